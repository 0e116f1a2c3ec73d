/*
 * Holds one server entry of the address update file: its id, description, whether it copies
 * another server's sites, and its site list.
 */
package com.android.thinkive.framework.site;

import java.util.ArrayList;

/**
 * One server of the server-address update file with its sites; a ref server copies the sites of
 * the server that names it.
 */
public class ServerAddressBean {
    private String serverId;
    private String description;
    private boolean refServerType;
    /**
     * Starts as an empty list, so getServerSiteBeans returns null only after
     * setServerSiteBeans(null).
     */
    private ArrayList<ServerSiteBean> serverSiteBeans = new ArrayList<>();

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isRefServerType() {
        return refServerType;
    }

    public void setRefServerType(boolean refServerType) {
        this.refServerType = refServerType;
    }

    /**
     * Returns the live list, not a copy; changes made by the caller show up in this bean.
     */
    public ArrayList<ServerSiteBean> getServerSiteBeans() {
        return serverSiteBeans;
    }

    public void addServerSiteBean(ServerSiteBean serverSiteBean) {
        serverSiteBeans.add(serverSiteBean);
    }

    public void setServerSiteBeans(ArrayList<ServerSiteBean> serverSiteBeans) {
        // Keeps the caller's list by reference, so later addServerSiteBean calls add to that same
        // list.
        this.serverSiteBeans = serverSiteBeans;
    }
}
