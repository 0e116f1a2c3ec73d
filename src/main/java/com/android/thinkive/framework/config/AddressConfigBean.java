package com.android.thinkive.framework.config;

import android.content.Context;
import android.text.TextUtils;

import com.android.thinkive.framework.speed.IRoute;
import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One server of socket_address.xml: its address list and the routing state (the chosen, the
 * user-selected and the manually pinned address).
 */
public class AddressConfigBean {
    private String name;
    private String description;
    private String lbMode;
    private String lbModeDescription;
    private String vityifyMode;
    private String vityifyModeDescription;
    private String routeStrategy;
    private IRoute router;
    private String clientCerPath;
    private String serverCerPath;
    private String rsaPrivatePath;
    private int timeout;
    private int heartTime;
    private int saveCacheTime;
    private ArrayList<String> domainList;
    private ArrayList<String> value;
    private ArrayList<String> validValue;
    private String priorityValue;
    private long prioritySpentMillis;
    private long priorityLevel;
    private String selectPriorityValue;
    private String refServerName;
    private String socketType;
    private String speedPath;
    private String functionConfig;
    private boolean route = true;
    private final AtomicBoolean isSpeeded = new AtomicBoolean(false);

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLbMode() {
        return lbMode == null ? "" : lbMode;
    }

    public void setLbMode(String lbMode) {
        this.lbMode = lbMode;
    }

    public void setLbModeDescription(String lbModeDescription) {
        this.lbModeDescription = lbModeDescription;
    }

    public String getVityifyMode() {
        return vityifyMode;
    }

    public void setVityifyMode(String vityifyMode) {
        this.vityifyMode = vityifyMode;
    }

    public void setVityifyModeDescription(String vityifyModeDescription) {
        this.vityifyModeDescription = vityifyModeDescription;
    }

    public String getRouteStrategy() {
        return routeStrategy;
    }

    public void setRouteStrategy(String routeStrategy) {
        this.routeStrategy = routeStrategy;
    }

    public IRoute getRouter() {
        return router;
    }

    public void setRouter(IRoute router) {
        this.router = router;
    }

    public void setClientCerPath(String clientCerPath) {
        this.clientCerPath = clientCerPath;
    }

    public void setServerCerPath(String serverCerPath) {
        this.serverCerPath = serverCerPath;
    }

    public void setRsaPrivatePath(String rsaPrivatePath) {
        this.rsaPrivatePath = rsaPrivatePath;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setHeartTime(int heartTime) {
        this.heartTime = heartTime;
    }

    public void setSaveCacheTime(int saveCacheTime) {
        this.saveCacheTime = saveCacheTime;
    }

    public ArrayList<String> getDomainList() {
        return domainList;
    }

    public void setDomainList(ArrayList<String> domainList) {
        this.domainList = domainList;
    }

    public ArrayList<String> getValue() {
        return value;
    }

    public void setValue(ArrayList<String> value) {
        this.value = value;
    }

    public void setValidValue(ArrayList<String> validValue) {
        this.validValue = validValue;
    }

    public String getPriorityValue() {
        return priorityValue;
    }

    public void setPriorityValue(String priorityValue) {
        this.priorityValue = priorityValue;
    }

    /** The address in use now: the chosen (priority) one. */
    public String getCurrentAddress() {
        return priorityValue;
    }

    public String getPrioritySpentMillis() {
        return String.valueOf(prioritySpentMillis);
    }

    public void setPrioritySpentMillis(long prioritySpentMillis) {
        this.prioritySpentMillis = prioritySpentMillis;
    }

    public String getPriorityLevel() {
        return String.valueOf(priorityLevel);
    }

    public void setPriorityLevel(long priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public String getSelectPriorityValue() {
        return selectPriorityValue;
    }

    public void setSelectPriorityValue(String selectPriorityValue) {
        this.selectPriorityValue = selectPriorityValue;
    }

    public boolean isHasSelectPriorityValue() {
        return !TextUtils.isEmpty(selectPriorityValue);
    }

    /** The manually pinned address; kept in the settings so it outlives a restart. */
    public String getManualSelectPriorityValue() {
        Context context = JalvirexInitializer.getInstance().getContext();
        return context == null ? null : PreferencesUtil.getString(context, name + "_ManualPriorityValue");
    }

    public void setManualSelectPriorityValue(String manualSelectPriorityValue) {
        Context context = JalvirexInitializer.getInstance().getContext();
        if (context != null) {
            PreferencesUtil.putString(context, name + "_ManualPriorityValue", manualSelectPriorityValue);
        }
    }

    /** True when no manually pinned address is kept any more. */
    public boolean isManualSelectPriorityValueOver() {
        return TextUtils.isEmpty(getManualSelectPriorityValue());
    }

    /** The chosen address saved by the router ("time@@address" or "address"). */
    public String getDiskPriorityValue() {
        Context context = JalvirexInitializer.getInstance().getContext();
        return context == null ? null : PreferencesUtil.getString(context, name + "_PriorityValue");
    }

    public String getRefServerName() {
        return refServerName;
    }

    public void setRefServerName(String refServerName) {
        this.refServerName = refServerName;
    }

    /** The server this entry refers to (ref), as NetworkAddrRouter calls it. */
    public String getRef() {
        return refServerName;
    }

    /** The IP addresses (the value list), beside the domain ones. */
    public ArrayList<String> getIpList() {
        return value;
    }

    /** Set once a speed test has chosen this server's address. */
    public AtomicBoolean getIsSpeeded() {
        return isSpeeded;
    }

    public String getSocketType() {
        return socketType;
    }

    public void setSocketType(String socketType) {
        this.socketType = socketType;
    }

    public String getSpeedPath() {
        return speedPath;
    }

    public void setSpeedPath(String speedPath) {
        this.speedPath = speedPath;
    }

    public String getFunctionConfig() {
        return functionConfig;
    }

    public void setFunctionConfig(String functionConfig) {
        this.functionConfig = functionConfig;
    }

    public boolean isRoute() {
        return route;
    }

    public void setRoute(boolean route) {
        this.route = route;
    }

    @Override
    public String toString() {
        return "{name=" + name + ", value=" + value + ", priorityValue=" + priorityValue + "}";
    }
}
