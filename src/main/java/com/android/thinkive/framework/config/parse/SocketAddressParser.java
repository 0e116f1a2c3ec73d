/*
 * Reads the socket server list from an XML resource bundled with the app into a SocketAddressBean,
 * then answers lookups by server name, by URL alias or by address. parseXml walks the pull-parser
 * events, builds one AddressConfigBean per `server` tag that has no `ref`, and records `ref`
 * aliases and per-server setup in the ConfigManager singleton. While parsing, and again once at
 * the end, it consults an optional ServerAddressUpdateParser: each server's site list is copied
 * under its refServer name, and any server with update data gets its addresses rebuilt from the
 * updated sites. The update parser therefore has to be set before parseXml runs, or both steps are
 * skipped. The static refServiceNameList is shared by all instances and is cleared at the start of
 * each successful parse.
 */
package com.android.thinkive.framework.config.parse;

import android.content.Context;
import android.text.TextUtils;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.config.AddressConfigBean;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.jalvirex.framework.config.SocketAddressBean;
import com.android.thinkive.framework.site.ServerAddressBean;
import com.android.thinkive.framework.site.ServerSiteBean;
import com.android.thinkive.framework.speed.RouteStrategyFactory;
import com.android.thinkive.framework.speed.SpeedHelper;
import com.android.thinkive.framework.util.FormatUtil;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.PreferencesUtil;
import com.android.thinkive.framework.util.RandomUtil;
import com.android.thinkive.framework.util.ResourceUtil;
import com.android.thinkive.framework.util.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SocketAddressParser implements IParse {

    private Context mContext;

    /**
     * Holds the `servers` attributes and, once the closing `servers` tag is read, the list of
     * parsed server beans that every lookup method scans.
     */
    private SocketAddressBean mSocketAddressBean;
    /**
     * Optional source of updated site data; while it is null, refServer and replaceSite return at
     * once.
     */
    private ServerAddressUpdateParser serverAddressUpdateParser;
    //被引用的服务名称列表
    public static List<String> refServiceNameList = new ArrayList<>();

    public SocketAddressParser(Context context) {
        mContext = context;
        mSocketAddressBean = new SocketAddressBean();
    }

    //设置服务其实地址更新解析器
    public void setServerAddressUpdateParser(ServerAddressUpdateParser serverAddressUpdateParser) {
        // Call this before parseXml, since the parse reads the field both per server and at the
        // end.
        this.serverAddressUpdateParser = serverAddressUpdateParser;
    }

    @Override
    public void parseXml(String xml) {
        // The xml argument is not read; the resource name comes from the system config key,
        // falling back to "socket_address" when that value is empty.
        String mXmlName = ConfigManager.getInstance().getSystemConfigValue("socket-address-xml");
        if( TextUtils.isEmpty(mXmlName) ){
            mXmlName = "socket_address";
        }

        // A non-positive ID means the resource lookup failed, so the method returns before the
        // static reference list is cleared.
        int mSocketaddress = ResourceUtil.getResourceID(mContext, "xml", mXmlName);
        if (mSocketaddress <= 0) {
            Log.d("can't find socket_address.xml file in xml dir!!!,return");
            return;
        }
        refServiceNameList.clear();
        XmlPullParser mXmlPullParser = mContext.getResources().getXml(mSocketaddress);
        try {
            int event = mXmlPullParser.getEventType();
            String tagName = "";
            AddressConfigBean configBean = null;
            ArrayList<AddressConfigBean> mAddressConfigBeanList = null;
            // configBean carries the bean of the current `server` tag from its start tag to its
            // end tag; mAddressConfigBeanList exists only after a `servers` start tag has been
            // seen.
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        tagName = mXmlPullParser.getName();
                        if (tagName.equals("servers")) {
                            mAddressConfigBeanList = new ArrayList<>();
                            mSocketAddressBean.setUpdateUrlName(mXmlPullParser.getAttributeValue(null, "updateUrlName"));
                            mSocketAddressBean.setUpdateUrl(mXmlPullParser.getAttributeValue(null, "updateUrl"));
                            mSocketAddressBean.setSpeedUrl(mXmlPullParser.getAttributeValue(null, "speedUrl"));
                            mSocketAddressBean.setDescription(mXmlPullParser.getAttributeValue(null, "description"));
                            // A missing attribute yields null from getAttributeValue, so parseInt
                            // throws and the speed time falls back to 1000; a non-numeric value
                            // falls back the same way.
                            String speedTimeStr = mXmlPullParser.getAttributeValue(null, "speedTime");
                            try {
                                int speedTime = Integer.parseInt(speedTimeStr);
                                mSocketAddressBean.setSpeedTime(speedTime);
                            } catch (Exception e) {
                                mSocketAddressBean.setSpeedTime(1000);
                            }
                        } else if (tagName.equals("server")) {
                            String name = mXmlPullParser.getAttributeValue(null, "name");
                            String ref = mXmlPullParser.getAttributeValue(null, "ref");
                            String functionConfig = mXmlPullParser.getAttributeValue(null, "functionConfig");
                            String socketType = mXmlPullParser.getAttributeValue(null, "socketType");
                            // Only servers without `ref` get their own bean; a `ref` server is
                            // only recorded as an alias in ConfigManager.
                            if (TextUtils.isEmpty(ref)) {
                                configBean = new AddressConfigBean();
                                configBean.setName(name);
                                String route = mXmlPullParser.getAttributeValue(null, "route");
                                // An absent or empty route attribute counts as "true", and any
                                // text other than "true" (case-insensitive) parses as false.
                                if( TextUtils.isEmpty(route) ){
                                    route = "true";
                                }
                                configBean.setRoute(Boolean.parseBoolean(route));
                                configBean.setDescription(mXmlPullParser.getAttributeValue(null, "description"));
                                configBean.setLbMode(mXmlPullParser.getAttributeValue(null, "lbMode"));
                                configBean.setLbModeDescription(mXmlPullParser.getAttributeValue(null, "lbModeDescription"));
                                configBean.setVityifyMode(mXmlPullParser.getAttributeValue(null, "vityifyMode"));
                                configBean.setVityifyModeDescription(mXmlPullParser.getAttributeValue(null, "vModeDescription"));
                                String routeName = mXmlPullParser.getAttributeValue(null, "routeStrategy");
                                configBean.setRouteStrategy(routeName);
                                // The strategy object is built from the same routeStrategy name
                                // that is stored next to it.
                                configBean.setRouter(RouteStrategyFactory.createRouteStrategy(routeName));
                                configBean.setClientCerPath(mXmlPullParser.getAttributeValue(null, "clientCerPath"));
                                configBean.setServerCerPath(mXmlPullParser.getAttributeValue(null, "serverCerPath"));
                                configBean.setRsaPrivatePath(mXmlPullParser.getAttributeValue(null, "rsaPrivatePath"));
                                String timeOut = mXmlPullParser.getAttributeValue(null, "timeout");
                                try {
                                    configBean.setTimeout(Integer.parseInt(timeOut));
                                } catch (Exception e) {
                                    if (configBean.getTimeout() < 3000) {
                                        configBean.setTimeout(10000);
                                    }
                                } finally {
                                    // Whatever the outcome of the parse, any timeout below 3000
                                    // ends up as 10000; for example "2000" becomes 10000, while
                                    // "5000" stays 5000.
                                    if (configBean.getTimeout() < 3000) {
                                        configBean.setTimeout(10000);
                                    }
                                }

                                // Heart time defaults to 5000 when the attribute is empty or not a
                                // number; a parsed value is used as is, with no lower bound.
                                int heartTime = 5000;
                                String heartTimeText = mXmlPullParser.getAttributeValue(null, "heartTime");
                                if (!TextUtils.isEmpty(heartTimeText)) {
                                    try {
                                        heartTime = Integer.parseInt(heartTimeText);
                                    } catch (Exception e) {
                                        //解析失败时使用默认值
                                    }
                                }
                                configBean.setHeartTime(heartTime);

                                // Cache time defaults to -1 when the attribute is missing or
                                // unparsable.
                                int cachetime = -1;
                                String cachetimeText = mXmlPullParser.getAttributeValue(null, "saveCacheTime");
                                if (!TextUtils.isEmpty(cachetimeText)) {
                                    try {
                                        cachetime = Integer.parseInt(cachetimeText);
                                    } catch (Exception e) {
                                        //解析失败时使用默认值
                                    }
                                }
                                configBean.setSaveCacheTime(cachetime);

                                configBean.setDomainList(FormatUtil.getAddressList(mXmlPullParser.getAttributeValue(null, "domain")));
                                ArrayList<String> valueList = FormatUtil.getAddressList(mXmlPullParser.getAttributeValue(null, "value"));
                                configBean.setValue(valueList);
                                // Builds the candidates for a random first pick, leaving out each
                                // address whose stop flag, as read by FormatUtil, is "0"; the full
                                // list is still stored as the value.
                                ArrayList<String> validValueList = new ArrayList<String>();
                                for (int i = 0; i < valueList.size(); i++) {
                                    String value = valueList.get(i);
                                    String useAddresss = FormatUtil.formatUrlToNoStationSelectFlag(value);
                                    if (!"0".equals(useAddresss)) {//非停用站点添加入背选站点
                                        validValueList.add(value);
                                    }
                                }
                                // In manual mode the hand-picked address is used first, so the
                                // random pick below runs only if that leaves the priority empty.
                                if (SpeedHelper.isServerUseAddressManualMode(configBean.getName()) && !configBean.isManualSelectPriorityValueOver()) {//手选模式不为空
                                    String manualSelectPriorityValue = configBean.getManualSelectPriorityValue();
                                    if (!TextUtils.isEmpty(manualSelectPriorityValue)) {
                                        configBean.setPriorityValue(manualSelectPriorityValue);
                                        configBean.setSelectPriorityValue(manualSelectPriorityValue);
                                    }
                                }
                                // Picks one of the valid addresses at random; for example, with
                                // three addresses of which one is stopped, one of the other two is
                                // chosen. If every address is stopped, the priority stays empty.
                                if(TextUtils.isEmpty(configBean.getPriorityValue())){
                                    if (validValueList.size() > 0) {
                                        configBean.setPriorityValue(validValueList.get(RandomUtil.getRandom(validValueList.size())));
                                    }else if( validValueList.size() == 1){//如果可用集合只有一个需要 赋值
                                        configBean.setPriorityValue(validValueList.get(0));
                                    }
                                }
                                String refServerName = mXmlPullParser.getAttributeValue(null, "refServer");
                                configBean.setRefServerName(refServerName);
                                // Keeps each refServer name only once in the shared static list,
                                // no matter how many servers point to it.
                                if( !refServiceNameList.contains(refServerName) ){
                                    refServiceNameList.add(refServerName);
                                }
                                // Runs during parsing, so replaceSite at the end can already see
                                // the copied site list under the ref name.
                                refServer(configBean.getName(), configBean.getRefServerName());
                                configBean.setSocketType(socketType);
                                // The speed path comes from the `servers` tag, which must come
                                // before the `server` tags for this value to be set.
                                configBean.setSpeedPath(mSocketAddressBean.getSpeedUrl());
                                configBean.setValidValue(new ArrayList<String>());
                                configBean.setFunctionConfig(functionConfig);
                            } else {
                                // Setting configBean to null keeps the end tag from adding a bean
                                // for this alias server.
                                ConfigManager.getInstance().putUrlName2RefMap(name, ref);
                                ConfigManager.getInstance().putUrlName2SocketTypeMap(name, socketType);
                                configBean = null;
                            }
                            // Runs for every `server` tag, with or without `ref`.
                            ConfigManager.getInstance().initUrlConfigFile(mContext, name, functionConfig);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tagName = mXmlPullParser.getName();
                        // A bean is added only when a `servers` list exists and the current server
                        // had no `ref`.
                        if (tagName.equals("server") && mAddressConfigBeanList != null && configBean != null) {
                            mAddressConfigBeanList.add(configBean);
                        } else if (tagName.equals("servers")) {
                            // Until this tag closes, the server list stays unset, so lookups made
                            // before then, or when the file has no `servers` tag, find nothing.
                            mSocketAddressBean.setServerList(mAddressConfigBeanList);
                        }
                        break;
                }
                event = mXmlPullParser.next();
            }
            // Runs once, after the whole document, over the finished server list; it is skipped
            // when parsing throws.
            replaceSite();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成模拟站点
     *
     * @param name 服务名称
     * @param refName 引用服务名称
     */
    private void refServer(String name, String refName) {
        // Copies the update data of server `name` to a synthetic entry keyed by `refName` and
        // flagged as a ref server, so that a server with that name is later given push ports.
        if (serverAddressUpdateParser == null) {
            return;
        }
        ServerAddressBean serverBean = serverAddressUpdateParser.getServerAddressUpdateBean(name);
        // Nothing is copied when the server has no update data or no refServer name.
        if (serverBean == null || TextUtils.isEmpty(refName)) {
            return;
        }
        ServerAddressBean refAddressBean = new ServerAddressBean();
        refAddressBean.setRefServerType(true);
        refAddressBean.setServerId(refName);
        refAddressBean.setDescription(serverBean.getDescription());
        // ArrayList.clone copies the list but not the ServerSiteBean objects, so both entries
        // share the same site objects.
        refAddressBean.setServerSiteBeans((ArrayList<ServerSiteBean>) serverBean.getServerSiteBeans().clone());
        serverAddressUpdateParser.putRefServer(refName, refAddressBean);
    }

    /**
     * 用更新后的站点替换服务器地址
     */
    private void replaceSite() {
        // Rewrites each parsed server that has update data: its value list becomes the sites'
        // addresses and its description becomes the site names, each joined with "|".
        if (serverAddressUpdateParser == null) {
            return;
        }
        ArrayList<AddressConfigBean> mSocketAddressList = mSocketAddressBean.getServerList();
        if (mSocketAddressList == null) {
            return;
        }
        for (AddressConfigBean addressConfigBean : mSocketAddressList) {
            if (addressConfigBean.getName() == null) {
                continue;
            }
            ServerAddressBean serverAddressBean = serverAddressUpdateParser.getServerAddressUpdateBean(addressConfigBean.getName());
            if (serverAddressBean != null) {
                StringBuilder serverSiteNameBuilder = new StringBuilder();
                StringBuilder serverAddressBuilder = new StringBuilder();
                ArrayList<ServerSiteBean> serverSiteBeans = serverAddressBean.getServerSiteBeans();
                // Ref-type entries, created by refServer, take each site's push port instead of
                // its normal port.
                boolean isPushSite = serverAddressBean.isRefServerType();//引用服务器地址均为推送服务器
                boolean parseSuccess = false;
                for (int i = 0; i < serverSiteBeans.size(); i++) {
                    ServerSiteBean serverSiteBean = serverSiteBeans.get(i);
                    String diskPriorityValue = addressConfigBean.getDiskPriorityValue();//从缓存文件中获取到的站点地址
                    // The cached priority is kept only when it contains the IP of at least one
                    // updated site.
                    if (!TextUtils.isEmpty(diskPriorityValue) && diskPriorityValue.contains(serverSiteBean.getIp())) {
                        parseSuccess = true;
                    }
                    serverSiteNameBuilder.append(serverSiteBean.getName());
                    if (i < (serverSiteBeans.size() - 1)) {
                        serverSiteNameBuilder.append("|");
                    }
                    serverAddressBuilder.append(serverSiteBean.getIp());
                    serverAddressBuilder.append(":");
                    if (isPushSite) {
                        serverAddressBuilder.append(serverSiteBean.getPushPort());
                    } else {
                        serverAddressBuilder.append(serverSiteBean.getPort());
                    }
                    if( !TextUtils.isEmpty(serverSiteBean.getCompanyId()) ){
                        serverAddressBuilder.append(":").append(serverSiteBean.getCompanyId());
                    }
                    if (i < (serverSiteBeans.size() - 1)) {
                        serverAddressBuilder.append("|");
                    }
                }
                ArrayList<String> addressList= FormatUtil.getAddressList(serverAddressBuilder.toString());
                addressConfigBean.setValue(addressList);
                addressConfigBean.setDescription(serverSiteNameBuilder.toString());
                // When no updated site matches the cached priority, the first rebuilt address
                // becomes the new priority and is saved to preferences under name +
                // "_PriorityValue".
                if (!parseSuccess && addressList != null && addressList.size() > 0) {
                    addressConfigBean.setPriorityValue(addressList.get(0));
                    PreferencesUtil.putString(JalvirexInitializer.getInstance().getContext(), addressConfigBean.getName()+"_PriorityValue", addressConfigBean.getPriorityValue());
                }
            }
        }
        Logger.d("更新替换Socket服务器地址：", mSocketAddressList);
    }


    /**
     * Matches the key directly against server names, ignoring `ref` aliases; returns null when
     * nothing matches or no list has been parsed.
     */
    public AddressConfigBean getSrcAddressConfigBean(String key) {
        if (mSocketAddressBean != null && mSocketAddressBean.getServerList() != null) {
            for (AddressConfigBean configBean : mSocketAddressBean.getServerList()) {
                if (configBean.getName().equals(key)) {
                    return configBean;
                }
            }
        }
        return null;
    }

    /**
     * Like getSrcAddressConfigBean, but returns the chosen priority address, or "" when no server
     * matches.
     */
    public String getSrcAddressConfigValue(String key){
        String value = "";
        if (mSocketAddressBean != null && mSocketAddressBean.getServerList() != null) {
            for (AddressConfigBean configBean : mSocketAddressBean.getServerList()) {
                if (configBean.getName().equals(key)) {
                    value = configBean.getPriorityValue();
                    break;
                }
            }
        }
        return value;
    }

    /**
     * First maps the URL key through ConfigManager's alias table, then looks for the server bean
     * with the resulting name; returns null when none matches.
     */
    public AddressConfigBean getAddressConfigBean(String mUrlKey) {
        String key = ConfigManager.getInstance().getRefFromUrlName(mUrlKey);
        if (mSocketAddressBean != null && mSocketAddressBean.getServerList() != null) {
            for (AddressConfigBean configBean : mSocketAddressBean.getServerList()) {
                if (configBean.getName().equals(key)) {
                    return configBean;
                }
            }
        }
        return null;
    }

    /**
     * Alias-resolving version of getSrcAddressConfigValue; returns "" when no server matches.
     */
    public String getAddressConfigValue(String mUrlKey){
        String value = "";
        String key = ConfigManager.getInstance().getRefFromUrlName(mUrlKey);
        if (mSocketAddressBean != null && mSocketAddressBean.getServerList() != null) {
            for (AddressConfigBean configBean : mSocketAddressBean.getServerList()) {
                if (configBean.getName().equals(key)) {
                    value = configBean.getPriorityValue();
                    break;
                }
            }
        }
        return value;
    }

    public String getUpdateUrl() {
        return mSocketAddressBean != null ? mSocketAddressBean.getUpdateUrl() : "";
    }

    /**
     * Returns the name of the first server, in list order, whose priority value contains the given
     * text as a substring, or null when none does.
     */
    public String getUrlName(String mAddress) {
        if (mSocketAddressBean != null && mSocketAddressBean.getServerList() != null) {
            for (AddressConfigBean configBean : mSocketAddressBean.getServerList()) {
                if (configBean.getPriorityValue().contains(mAddress)) {
                    return configBean.getName();
                }
            }
        }
        return null;
    }

    /**
     * Returns null until a `servers` tag has been fully parsed.
     */
    public ArrayList<AddressConfigBean> getAddressConfig() {
        return mSocketAddressBean.getServerList();
    }

    public SocketAddressBean getSocketAddressBean() {
        return mSocketAddressBean;
    }

    @Override
    public void release() {

    }
}
