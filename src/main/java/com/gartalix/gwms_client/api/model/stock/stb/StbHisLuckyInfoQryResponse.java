/*
 * Extends LuckyInfoQryBase with two display Strings, businessName and remark, so a result row
 * carries the inherited fields plus these two; both stay null until set.
 */
package com.gartalix.gwms_client.api.model.stock.stb;

import com.gartalix.gwms_client.api.model.stock.new_stock_apply.LuckyInfoQryBase;

public class StbHisLuckyInfoQryResponse extends LuckyInfoQryBase {
    private String businessName;
    private String remark;

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
