/*
 * Holds one product record for a group listing as a Serializable bean of private fields with plain
 * getters and setters: amounts, identifiers, names, weights, status flags, return and risk
 * figures, and a list of RsFee entries. Nothing is computed or checked; each setter stores its
 * argument and each getter returns the stored value. Most figures are kept as strings, while
 * productFee and productAmt are doubles that read 0.0 until set. The class keeps no shared state
 * and needs no call order.
 */
package com.gartalix.gwms_client.api.model.wscgroup;

import com.gartalix.gwms_client.api.model.robo.RsFee;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the rsFee list and each RsFee in it, so those must
 * be serializable as well; with no declared serialVersionUID the stream id is derived from the
 * class shape, so adding, removing or retyping a field changes it.
 */
public class WSCGroupProduct implements Serializable {
    /**
     * 最低起点金额
     */
    private String min_STARTING_POINT;
    /**
     * 起点金额
     */
    private String starting_POINT;

    /**
     * 被选择的SAI费用
     */
    private double productFee;
    /**
     * 投资金额
     */
    private double productAmt;

    /**
     * 产品代码
     */
    private String portfolio_id;
    /**
     * 产品名称
     */
    private String portfolio_name;
    /**
     * 产品成立日期
     */
    private String create_time;
    /**
     * Kept as the string it is given, like the other identifiers here; no format or range is
     * checked.
     */
    private String component_id;
    /**
     * Stored and returned unchanged, with no validation.
     */
    private String tacode_exchid;
    /**
     * 简称
     */
    private String sec_name;
    /**
     * 管理机构
     */
    private String management_short_name;
    /**
     * 权重
     */
    private String component_weight;
    /**
     * 基金类型
     */
    private String fundclass;
    /**
     * 基金类别
     */
    private String fundtype;
    /**
     * 状态
     */
    private String status;
    /**
     * 规模
     */
    private String value_item;
    /**
     * Stored and returned as given; nothing in this class reads it.
     */
    private String constdisplayname;
    /**
     * 3个月收益
     */
    private String return_3month;
    /**
     * 1个月收益
     */
    private String return_1month;
    /**
     * 1年回撤率
     */
    private String dd_1year;
    /**
     * 1年波动率
     */
    private String valitality_1year;

    /**
     * 赎回费率区间
     */
    private List<RsFee> rsFee;
    /**
     * 个人申购状态
     */
    private String subs_indi;
    /**
     * 机构申购状态
     */
    private String subs_inst;
    /**
     * 个人赎回状态
     */
    private String bids_indi;
    /**
     * 机构赎回状态
     */
    private String bids_inst;
    /**
     * Both starting-point values are strings, so any numeric comparison between them has to be
     * done by the caller after parsing; this class does not relate them.
     */
    public String getMin_STARTING_POINT() {
        return min_STARTING_POINT;
    }

    public void setMin_STARTING_POINT(String min_STARTING_POINT) {
        this.min_STARTING_POINT = min_STARTING_POINT;
    }
    public String getStarting_POINT() {
        return starting_POINT;
    }

    public void setStarting_POINT(String starting_POINT) {
        this.starting_POINT = starting_POINT;
    }

    /**
     * Primitive double, so it can't be null and returns 0.0 when never set; a caller cannot tell
     * an unset fee from a real zero.
     */
    public double getProductFee() {
        return productFee;
    }

    public void setProductFee(double productFee) {
        this.productFee = productFee;
    }

    /**
     * Like productFee, this defaults to 0.0 and is not range-checked, so a negative amount is
     * stored as given.
     */
    public double getProductAmt() {
        return productAmt;
    }

    public void setProductAmt(double productAmt) {
        this.productAmt = productAmt;
    }

    public void setPortfolio_id(String portfolio_id) {
        this.portfolio_id = portfolio_id;
    }
    
    public String getPortfolio_id() {
        return portfolio_id;
    }
    
    public String getPortfolio_name() {
        return portfolio_name;
    }
    
    public void setPortfolio_name(String portfolio_name) {
        this.portfolio_name = portfolio_name;
    }
    
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    
    public String getCreate_time() {
        return create_time;
    }
    
    public void setComponent_id(String component_id) {
        this.component_id = component_id;
    }
    
    public String getComponent_id() {
        return component_id;
    }
    
    public void setTacode_exchid(String tacode_exchid) {
        this.tacode_exchid = tacode_exchid;
    }
    
    public String getTacode_exchid() {
        return tacode_exchid;
    }
    
    public void setSec_name(String sec_name) {
        this.sec_name = sec_name;
    }
    
    public String getSec_name() {
        return sec_name;
    }
    
    public void setManagement_short_name(String management_short_name) {
        this.management_short_name = management_short_name;
    }
    
    public String getManagement_short_name() {
        return management_short_name;
    }
    
    /**
     * The weight is a string; summing weights across components requires parsing each one, and
     * this class does not ensure they are numeric.
     */
    public void setComponent_weight(String component_weight) {
        this.component_weight = component_weight;
    }
    
    public String getComponent_weight() {
        return component_weight;
    }
    
    public void setFundclass(String fundclass) {
        this.fundclass = fundclass;
    }
    
    public String getFundclass() {
        return fundclass;
    }
    
    public void setFundtype(String fundtype) {
        this.fundtype = fundtype;
    }
    
    public String getFundtype() {
        return fundtype;
    }
    
    /**
     * status and the four subscription and redemption state fields further down accept any string,
     * including null.
     */
    public void setStatus(String status) {
        this.status = status;
    }
    
    public String getStatus() {
        return status;
    }
    
    public void setValue_item(String value_item) {
        this.value_item = value_item;
    }
    
    public String getValue_item() {
        return value_item;
    }
    
    public void setConstdisplayname(String constdisplayname) {
        this.constdisplayname = constdisplayname;
    }
    
    public String getConstdisplayname() {
        return constdisplayname;
    }
    
    /**
     * Return, drawdown and volatility figures are all strings with no unit or format enforced
     * here, so parse them before any arithmetic.
     */
    public void setReturn_3month(String return_3month) {
        this.return_3month = return_3month;
    }
    
    public String getReturn_3month() {
        return return_3month;
    }
    
    public void setReturn_1month(String return_1month) {
        this.return_1month = return_1month;
    }
    
    public String getReturn_1month() {
        return return_1month;
    }
    
    public void setDd_1year(String dd_1year) {
        this.dd_1year = dd_1year;
    }
    
    public String getDd_1year() {
        return dd_1year;
    }
    
    public void setValitality_1year(String valitality_1year) {
        this.valitality_1year = valitality_1year;
    }
    
    public String getValitality_1year() {
        return valitality_1year;
    }
    
    public void setSubs_indi(String subs_indi) {
        this.subs_indi = subs_indi;
    }
    
    public String getSubs_indi() {
        return subs_indi;
    }
    
    public void setSubs_inst(String subs_inst) {
        this.subs_inst = subs_inst;
    }
    
    public String getSubs_inst() {
        return subs_inst;
    }
    
    public void setBids_indi(String bids_indi) {
        this.bids_indi = bids_indi;
    }
    
    public String getBids_indi() {
        return bids_indi;
    }
    
    public void setBids_inst(String bids_inst) {
        this.bids_inst = bids_inst;
    }
    
    public String getBids_inst() {
        return bids_inst;
    }
    
    /**
     * Keeps the caller's list reference itself rather than a copy, so later changes to that list
     * show through getRsFee; null is accepted.
     */
    public void setRsFee(List<RsFee> rate) {
        this.rsFee = rate;
    }

    /**
     * Returns the stored reference, which is null if setRsFee was never called.
     */
    public List<RsFee> getRsFee() {
        return rsFee;
    }
}
