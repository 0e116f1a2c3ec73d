/*
 * Represents one chart point: a date, a total amount and its breakdown as a list of
 * AssetInfoDetail entries.
 */
package com.gartalix.gwms_client.api.model.my;

import java.io.Serializable;
import java.util.List;

public class AssetChartInfo implements Serializable {

    private String date;
    /**
     * totalAmt is text, and nothing here checks that it equals the sum of the detail amounts.
     */
    private String totalAmt;
    private List<AssetInfoDetail> detailList;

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

    public List<AssetInfoDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<AssetInfoDetail> detailList) {
        this.detailList = detailList;
    }
}
