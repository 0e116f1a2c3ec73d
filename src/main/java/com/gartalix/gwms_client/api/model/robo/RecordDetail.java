/*
 * Records one transaction entry as Strings behind getter/setter pairs: volume and amount, product
 * and manager identification, type and status, free-text comments, and creation, settlement and
 * revenue times. The time fields are unparsed text, so ordering records by time depends on the
 * format of the supplied data. Numeric text such as amount must be parsed before arithmetic, and
 * any field may be null if its setter was never called.
 */
package com.gartalix.gwms_client.api.model.robo;

public class RecordDetail {
    /**
     * vol and amount are stored independently; neither is computed from the other or from a price.
     */
    private String vol;         //交易份额
    private String settleTime;  //清算时间
    private String amount;      //交易金额
    private String fundCode;    //交易账户代码
    /**
     * Comments may be any text, including empty.
     */
    private String comments;    //备注信息
    private String fundType;    //账户代码
    private String fundName;    //产品名称
    private String status;      //交易状态
    /**
     * optType and status are open text values, and no set of allowed codes is enforced here.
     */
    private String optType;     //交易类型
    private String taName;      //管理人
    private String createdtime; //创建时间
    private String revenueTime; //收益时间

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getFundName() {
        return fundName;
    }

    public void setTaName(String taName) {
        this.taName = taName;
    }

    public String getTaName() {
        return taName;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public String getFundType() {
        return fundType;
    }

    public void setOptType(String optType) {
        this.optType = optType;
    }

    public String getOptType() {
        return optType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setVol(String vol) {
        this.vol = vol;
    }

    public String getVol() {
        return vol;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getComments() {
        return comments;
    }

    public void setCreatedtime(String createdtime) {
        this.createdtime = createdtime;
    }

    public String getCreatedtime() {
        return createdtime;
    }

    public void setSettleTime(String settleTime) {
        this.settleTime = settleTime;
    }

    public String getSettleTime() {
        return settleTime;
    }

    public void setRevenueTime(String revenueTime) {
        this.revenueTime = revenueTime;
    }

    public String getRevenueTime() {
        return revenueTime;
    }
}
