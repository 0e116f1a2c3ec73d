package com.android.jalvirex.framework.push.utils.manger;

import android.content.Context;
import android.database.Observable;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * desc:
 * 推送消息管理
 */
public class PushMessageManger extends Observable<PushMessageManger.PushMessageCall> {

    private PushMessageManger() {
    }

    private final static PushMessageManger PUSH_MESSAGE_MANGER = new PushMessageManger();

    public static PushMessageManger getInstance() {

        return PUSH_MESSAGE_MANGER;
    }

    /**
     * 发送消息
     *
     * @param eventId
     * @param context
     * @param msg
     */
    public void sendMessage(int eventId, Context context, String msg) {
        ArrayList<PushMessageCall> observers;
        synchronized (mObservers) {
            // Copies the observer list under the same lock Observable uses for register and
            // unregister; callbacks run from the copy, outside that lock, so they may register or
            // unregister observers.
            observers = new ArrayList<>(mObservers);
        }
        for (Iterator i = observers.iterator(); i.hasNext(); ) {
            PushMessageCall pushMessageCall = (PushMessageCall) i.next();
            pushMessageCall.receiveMessage(eventId, context, msg);
        }
    }

    /**
     * Observer contract: every registered callback receives each event id, context and message
     * passed to sendMessage.
     */
    public interface PushMessageCall {
        void receiveMessage(int eventId, Context context, String msg);
    }
}
