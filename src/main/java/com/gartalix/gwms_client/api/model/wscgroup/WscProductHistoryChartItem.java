/*
 * Holds one dated point of a history chart with several net-value series, each a string, and plain
 * getters and setters.
 */
package com.gartalix.gwms_client.api.model.wscgroup;

public class WscProductHistoryChartItem {
    /**
     * No value is parsed or checked; any of them may be null, so chart code must handle missing
     * points.
     */
    private String china_securities_net;
    private String create_time;
    private String hs300_net;
    private String wsc_net;
    private String china_debt_net;

    /**
     * create_time is a string in whatever format the source supplies; sort or compare by it only
     * after parsing.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getWsc_net() {
        return wsc_net;
    }

    public void setWsc_net(String wsc_net) {
        this.wsc_net = wsc_net;
    }

    public String getChina_debt_net() {
        return china_debt_net;
    }

    public void setChina_debt_net(String china_debt_net) {
        this.china_debt_net = china_debt_net;
    }

    public String getHs300_net() {
        return hs300_net;
    }

    public void setHs300_net(String hs300_net) {
        this.hs300_net = hs300_net;
    }

    public String getChina_securities_net() {
        return china_securities_net;
    }

    public void setChina_securities_net(String china_securities_net) {
        this.china_securities_net = china_securities_net;
    }
}
