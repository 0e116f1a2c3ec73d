package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class ServiceTips implements Serializable {

    private String historyOrder;
    private String serviceHall;
    private String loginTip;

    public String getHistoryOrder() {
        return historyOrder;
    }

    public void setHistoryOrder(String historyOrder) {
        this.historyOrder = historyOrder;
    }

    public String getServiceHall() {
        return serviceHall;
    }

    public void setServiceHall(String serviceHall) {
        this.serviceHall = serviceHall;
    }

    public String getLoginTip() {
        return loginTip;
    }

    public void setLoginTip(String loginTip) {
        this.loginTip = loginTip;
    }
}
