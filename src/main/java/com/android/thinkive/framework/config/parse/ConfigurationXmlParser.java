/*
 * Reads the app's main configuration resource into four stores: name/value system items, module
 * entries, request-queue entries and plugin entries keyed by id. It prefers tk_config and falls
 * back to configuration. parseXml makes one pass over the pull-parser events, creating a bean on
 * each start tag and adding it to its store on the matching end tag, then hands the module list to
 * the ModuleManager singleton. The getters return the live lists and maps, so they see data only
 * after parseXml, and release empties the item, queue and module stores.
 */
package com.android.thinkive.framework.config.parse;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.android.thinkive.framework.config.ModuleConfigBean;
import com.android.thinkive.framework.config.PluginConfigBean;
import com.android.thinkive.framework.config.RequestQueueBean;
import com.android.thinkive.framework.config.SystemConfigBean;
import com.android.thinkive.framework.module.ModuleManager;
import com.android.thinkive.framework.util.FormatUtil;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.ResourceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConfigurationXmlParser implements IParse {
    private ModuleManager mModuleManager;
    private Context mContext;
    private ArrayList<ModuleConfigBean> mModuleConfigInfo;
    private ArrayList<RequestQueueBean> mRequestQueueConfigInfo;
    /**
     * System items by name; a repeated name keeps the last value read.
     */
    private HashMap<String, String> mItemConfig;
    //插件配置
    private ConcurrentHashMap<String, PluginConfigBean> mPluginConfig;
    private static final String CONFIG_FILE_NAME_NEW = "tk_config";
    private static final String CONFIG_FILE_NAME_OLD = "configuration";

    public ConfigurationXmlParser(Context context) {
        mContext = context;
        mModuleManager = ModuleManager.getInstance();
        mModuleConfigInfo = new ArrayList<ModuleConfigBean>();
        mRequestQueueConfigInfo = new ArrayList<>();
        mItemConfig = new HashMap<>();
        mPluginConfig = new ConcurrentHashMap<>();
    }

    @Override
    public void parseXml(String xmlFileName) {
        int xmlFileId = ResourceUtil.getResourceID(mContext, "xml", CONFIG_FILE_NAME_NEW);
        // Falls back to the older resource name only when the new one is not found.
        if (xmlFileId <= 0) {
            xmlFileId = ResourceUtil.getResourceID(mContext, "xml", CONFIG_FILE_NAME_OLD);
        }

        XmlResourceParser xmlParser = null;
        if (xmlFileId <= 0) {
            Log.d("xmlParser = null !!!,please check the configuration.xml file");
            return;
        } else {
            xmlParser = mContext.getResources().getXml(xmlFileId);
        }

        if (xmlParser != null) {
            try {
                int eventType = xmlParser.getEventType();
                // These hold the bean under construction between its start and end tags; each end
                // tag stores whatever the variable holds at that moment.
                ModuleConfigBean moduleConfigBean = null;
                RequestQueueBean requestQueueBean = null;
                // Set by a plugin-config tag and copied into every plugin that follows, until the
                // next plugin-config tag.
                String parentPath = null;
                PluginConfigBean pluginConfigBean = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT: {

                        }
                        break;
                        case XmlPullParser.START_TAG: {
                            String tagName = xmlParser.getName();
                            //将插件的父节点的path保存下来，待用
                            switch (tagName) {
                                case "plugin-config":
                                    parentPath = xmlParser.getAttributeValue(null, "path");
                                    break;
                                case "plugin":
                                    // The plugin bean is stored only at the plugin end tag, keyed
                                    // by its id attribute; a repeated id replaces the earlier
                                    // entry.
                                    pluginConfigBean = new PluginConfigBean();
                                    pluginConfigBean.setParentPath(parentPath);
                                    pluginConfigBean.setDescription(xmlParser.getAttributeValue(null, "description"));
                                    pluginConfigBean.setId(xmlParser.getAttributeValue(null, "id"));
                                    pluginConfigBean.setPath(xmlParser.getAttributeValue(null, "path"));
                                    break;
                            }

                            //系统配置item
                            if ("item".equals(tagName)) {
                                // Items with an empty value are still stored; the two-argument
                                // getSystemConfigValue later treats them like absent ones.
                                String keyString = xmlParser.getAttributeValue(null, "name");
                                String valueString = xmlParser.getAttributeValue(null, "value");
                                mItemConfig.put(keyString, valueString);
                            }
                            //模块配置item
                            else if ("module".equals(tagName)) {
                                moduleConfigBean = new ModuleConfigBean();
                                moduleConfigBean.setModuleName(xmlParser.getAttributeValue(null, "name"));
                                moduleConfigBean.setModuleClassName(xmlParser.getAttributeValue(null, "class"));
                                moduleConfigBean.setDescription(xmlParser.getAttributeValue(null, "description"));
                            }
                            //队列功能配置item
                            else if ("requestQueue".equals(tagName)) {
                                requestQueueBean = new RequestQueueBean();
                                requestQueueBean.setName(xmlParser.getAttributeValue(null, "name"));
                                requestQueueBean.setDescription(xmlParser.getAttributeValue(null, "description"));
                                String countStr = xmlParser.getAttributeValue(null, "threadCount");
                                // threadCount is set only when present. An absent or empty
                                // attribute leaves the bean's own default, and a non-numeric one
                                // throws NumberFormatException, which neither catch below handles.
                                if(!TextUtils.isEmpty(countStr)){
                                    requestQueueBean.setThreadCount(Integer.parseInt(countStr));
                                }
                                requestQueueBean.setValue(FormatUtil.getAddressList(xmlParser.getAttributeValue(null, "value")));
                            }

                        }
                        break;
                        case XmlPullParser.END_TAG: {
                            String tagName = xmlParser.getName();

                            if ("item".equals(tagName)) {

                            } else if ("module".equals(tagName)) {
                                // Adds the bean made at the matching start tag, so modules keep
                                // file order.
                                mModuleConfigInfo.add(moduleConfigBean);
                            } else if ("requestQueue".equals(tagName)) {
                                mRequestQueueConfigInfo.add(requestQueueBean);
                            } else if ("plugin".equals(tagName)) {
                                mPluginConfig.put(pluginConfigBean.getId(), pluginConfigBean);
                            }
                        }
                        break;
                        default:
                            break;
                    }
                    eventType = xmlParser.next();
                }
            } catch (XmlPullParserException e) {
                // On a parse error the loop stops, and the entries read so far are still passed to
                // the module manager below.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Runs after the loop whether or not parsing failed, passing the mModuleConfigInfo
            // reference itself.
            mModuleManager.setModuleConfigInfo(mModuleConfigInfo);

        }
    }

    @Override
    public void release() {
        // After this, item lookups return null and the module and queue lists are empty until
        // parseXml runs again.
        mItemConfig.clear();

        mRequestQueueConfigInfo.clear();

        mModuleConfigInfo.clear();
    }

    public String getSystemConfigValue(String key) {
        return mItemConfig.get(key);
    }

    public String getSystemConfigValue(String key, String defaultValue) {
        // Example: a stored value of "" and a missing key both return defaultValue, since
        // TextUtils.isEmpty is true for both empty and null.
        String temp = getSystemConfigValue(key);
        if (TextUtils.isEmpty(temp)) {
            temp = defaultValue;
        }
        return temp;
    }

    //根据名称获取系统配置
    public SystemConfigBean getSystemConfigBean(String value) {
        // Always returns a new bean; its value is null when the name has no item.
        SystemConfigBean systemConfigBean = new SystemConfigBean();
        systemConfigBean.setName(value);
        systemConfigBean.setValue(mItemConfig.get(value));
        return systemConfigBean;
    }

    public ArrayList<ModuleConfigBean> getModuleConfig() {
        return mModuleConfigInfo;
    }

    public ArrayList<RequestQueueBean> getRequestQueueConfig() {
        return mRequestQueueConfigInfo;
    }

    /**
     * Reads the same map as the one-argument getSystemConfigValue.
     */
    public String getItemConfigValue(String key) {
        return mItemConfig.get(key);
    }

    public ConcurrentHashMap<String, PluginConfigBean> getPluginConfig() {
        return mPluginConfig;
    }
}
