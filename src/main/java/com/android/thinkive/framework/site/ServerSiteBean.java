/*
 * Holds one site of a server from the address update file; every value stays the text read from
 * the file.
 */
package com.android.thinkive.framework.site;

/**
 * One site of a server in the server-address update file: name, IP, ports and company id.
 */
public class ServerSiteBean {
    private String name;
    private String ip;
    /**
     * Ports are kept as strings; callers must parse them and handle text that is not a number.
     */
    private String port;
    /**
     * The push port is separate from port, so the same IP can serve requests and pushes on
     * different ports.
     */
    private String pushPort;
    private String companyId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getPushPort() {
        return pushPort;
    }

    public void setPushPort(String pushPort) {
        this.pushPort = pushPort;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
