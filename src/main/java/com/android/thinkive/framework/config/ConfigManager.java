package com.android.thinkive.framework.config;

import android.content.Context;

import com.android.jalvirex.framework.config.SocketAddressBean;
import com.android.jalvirex.framework.config.parse.WebViewFilterConfigParser;
import com.android.thinkive.framework.config.parse.CatalogXmlParser;
import com.android.thinkive.framework.config.parse.ConfigurationXmlParser;
import com.android.thinkive.framework.config.parse.SocketAddressParser;
import com.android.thinkive.framework.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The framework configuration: system items (res/xml/tk_config.xml), catalog items
 * (tk_catalog_config.xml), socket servers (socket_address.xml) and the web-view filter
 * (webview_filter.xml, when the app has one).
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private Context mContext;
    private ConfigurationXmlParser mConfigurationParser;
    private CatalogXmlParser mCatalogParser;
    private SocketAddressParser mSocketAddressParser;
    private WebViewFilterConfigParser mWebViewFilterParser;
    private final HttpAddressBean mHttpAddressBean = new HttpAddressBean();
    private final Map<String, String> urlName2RefMap = new HashMap<>();
    private final Map<String, String> urlName2SocketTypeMap = new HashMap<>();
    private final Map<String, String> urlFunctionConfigMap = new HashMap<>();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** The same configuration; the context is not needed once the framework has read it. */
    public static ConfigManager getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Reads the configuration files; the system items first, since the others read them.
     */
    public synchronized void init(Context context) {
        mContext = context.getApplicationContext();
        mConfigurationParser = new ConfigurationXmlParser(mContext);
        mConfigurationParser.parseXml(null);
        mCatalogParser = new CatalogXmlParser(mContext);
        mCatalogParser.parseXml(null);
        mSocketAddressParser = new SocketAddressParser(mContext);
        mSocketAddressParser.parseXml(null);
        mWebViewFilterParser = new WebViewFilterConfigParser(mContext);
        mWebViewFilterParser.parseXml(null);
    }

    public String getSystemConfigValue(String key) {
        return mConfigurationParser == null ? null : mConfigurationParser.getSystemConfigValue(key);
    }

    public String getSystemConfigValue(String key, String defaultValue) {
        return mConfigurationParser == null ? defaultValue : mConfigurationParser.getSystemConfigValue(key, defaultValue);
    }

    public String getItemConfigValue(String key) {
        return mConfigurationParser == null ? null : mConfigurationParser.getItemConfigValue(key);
    }

    /** The HTTP server rooms (no configuration file fills them yet). */
    public HttpAddressBean getHttpAddressBean() {
        return mHttpAddressBean;
    }

    /** The server that an entry of room roomName refers to by ref, or null when it refers to none. */
    public AddressConfigBean getHttpRefAddressConfigBean(String roomName, String ref) {
        if (ref == null || ref.length() == 0) {
            return null;
        }
        for (HttpAddressBean.Room room : mHttpAddressBean.getRoomList()) {
            if (room.getName() != null && room.getName().equals(roomName)) {
                for (AddressConfigBean bean : room.getServerList()) {
                    if (ref.equals(bean.getName())) {
                        return bean;
                    }
                }
            }
        }
        return null;
    }

    public String getWebViewFilterConfigValue(String key) {
        return mWebViewFilterParser == null ? null : mWebViewFilterParser.getWebViewFilterConfigValue(key);
    }

    public ArrayList<ModuleConfigBean> getWebViewFilterModuleConfig() {
        return mWebViewFilterParser == null ? new ArrayList<ModuleConfigBean>() : mWebViewFilterParser.getWebViewFilterModuleConfig();
    }

    public CatalogBean getCatalogConfig(String catalogName, String itemName) {
        return mCatalogParser == null ? null : mCatalogParser.getCatelogBean(catalogName, itemName);
    }

    public SocketAddressBean getSocketAddressBean() {
        return mSocketAddressParser == null ? new SocketAddressBean() : mSocketAddressParser.getSocketAddressBean();
    }

    /** The server named urlName (or the server it refers to). */
    public AddressConfigBean getAddressConfigBean(String urlName) {
        return mSocketAddressParser == null ? null : mSocketAddressParser.getAddressConfigBean(urlName);
    }

    /** Makes address the one in use for server name; save keeps it for the next start. */
    public void setSocketPriorityValue(String name, String address, boolean save) {
        AddressConfigBean bean = getAddressConfigBean(name);
        if (bean != null) {
            bean.setPriorityValue(address);
        }
        if (save && mContext != null) {
            PreferencesUtil.putString(mContext, name + "_PriorityValue", address);
        }
    }

    public void putUrlName2RefMap(String urlName, String ref) {
        urlName2RefMap.put(urlName, ref);
    }

    public void putUrlName2SocketTypeMap(String urlName, String socketType) {
        urlName2SocketTypeMap.put(urlName, socketType);
    }

    /** The server name a url name refers to, or the url name itself. */
    public String getRefFromUrlName(String urlName) {
        String ref = urlName2RefMap.get(urlName);
        return ref == null ? urlName : ref;
    }

    /** Notes which function configuration file serves a url name. */
    public void initUrlConfigFile(Context context, String urlName, String functionConfig) {
        if (functionConfig != null) {
            urlFunctionConfigMap.put(urlName, functionConfig);
        }
    }
}
