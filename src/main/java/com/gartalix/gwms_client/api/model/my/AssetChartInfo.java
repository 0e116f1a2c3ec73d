package com.gartalix.gwms_client.api.model.my;

import java.io.Serializable;

public class AssetChartInfo implements Serializable {

    private String date;
    private String totalAmt;
    private String detailList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getDetailList() {
        return detailList;
    }

    public void setDetailList(String detailList) {
        this.detailList = detailList;
    }
}
