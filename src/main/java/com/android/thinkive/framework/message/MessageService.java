package com.android.thinkive.framework.message;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.View;

import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.ResourceUtil;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * The handler registry: function numbers mapped to handler classes, read from res/xml/tk_message_handler.xml
 * ({@code <handler funcNo="50114" class="..."/>}). A handler object is made on its first call and
 * kept until removeMsgHandler drops it.
 */
public class MessageService {

    public static final String REGISTRY_XML = "tk_message_handler";

    private static final MessageService INSTANCE = new MessageService();

    private final Map<String, String> handlerClasses = new HashMap<>();
    private final Map<String, IMessageHandler> handlers = new HashMap<>();
    private boolean loaded;

    public static MessageService getInstance() {
        return INSTANCE;
    }

    public synchronized void loadRegistry(Context context) {
        if (loaded || context == null) {
            return;
        }
        int xmlId = ResourceUtil.getResourceID(context, "xml", REGISTRY_XML);
        if (xmlId <= 0) {
            Log.e("message handler registry " + REGISTRY_XML + ".xml not found");
            return;
        }
        XmlResourceParser parser = context.getResources().getXml(xmlId);
        try {
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && "handler".equals(parser.getName())) {
                    handlerClasses.put(parser.getAttributeValue(null, "funcNo"),
                            parser.getAttributeValue(null, "class"));
                }
                eventType = parser.next();
            }
            loaded = true;
        } catch (Exception e) {
            Log.e("message handler registry parse error", e);
        } finally {
            parser.close();
        }
    }

    public synchronized void registerMsgHandler(String funcNo, IMessageHandler handler) {
        handlers.put(funcNo, handler);
    }

    public synchronized void registerMsgHandler(String funcNo, String className) {
        handlerClasses.put(funcNo, className);
    }

    /**
     * The handler for a function number, or null when none is registered or its class cannot be made.
     */
    public synchronized IMessageHandler getMsgHandler(String funcNo) {
        return getMsgHandler(funcNo, null);
    }

    /**
     * As getMsgHandler(funcNo); a handler whose class is built on a view (a picker shown over the page) is made
     * for each call on the calling page's web view, and not kept.
     */
    public synchronized IMessageHandler getMsgHandler(String funcNo, View target) {
        IMessageHandler handler = handlers.get(funcNo);
        if (handler != null) {
            return handler;
        }
        String className = handlerClasses.get(funcNo);
        if (className == null) {
            return null;
        }
        try {
            Class<?> handlerClass = Class.forName(className);
            Constructor<?> onView = viewConstructor(handlerClass);
            if (onView != null) {
                return target == null ? null : (IMessageHandler) onView.newInstance(target);
            }
            handler = (IMessageHandler) handlerClass.newInstance();
            handlers.put(funcNo, handler);
        } catch (Throwable e) {
            Log.e("message handler " + className + " can not be created", e);
        }
        return handler;
    }

    private static Constructor<?> viewConstructor(Class<?> handlerClass) {
        for (Constructor<?> constructor : handlerClass.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length == 1 && types[0] == View.class) {
                return constructor;
            }
        }
        return null;
    }

    public synchronized void removeMsgHandler(String funcNo) {
        handlers.remove(funcNo);
    }
}
