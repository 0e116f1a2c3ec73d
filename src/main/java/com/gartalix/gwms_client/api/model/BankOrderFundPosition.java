/*
 * Maps one fund order record from JSON through Gson. Each field is tied to its JSON key by
 * @SerializedName and kept as a String, and the getters and setters only read and write the
 * fields.
 */
package com.gartalix.gwms_client.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankOrderFundPosition implements Serializable {

    /**
     * Withdrawability arrives as a String, not a boolean, so comparing it against the server's
     * value is left to callers, and a missing key leaves it null.
     */
    @Expose
    @SerializedName("iswithdrawable")
    private String iswithdrawable;  //是否可撤单
    /**
     * The serial number and the contract number are kept verbatim as Strings, so leading zeros
     * survive, which a numeric type would drop.
     */
    @Expose
    @SerializedName("appsheetserialno")
    private String appsheetserialno; //申请序号流水号
    @Expose
    @SerializedName("contractnum")
    private String contractnum; //合同序号
    @Expose
    @SerializedName("name")
    private String name; //产品名称
    @Expose
    @SerializedName("taname")
    private String taname; //TA名称
    /**
     * orderstatusName and orderstatus come from two separate JSON keys and are held side by side.
     * Nothing in this class derives one from the other or checks that they agree.
     */
    @Expose
    @SerializedName("orderstatusName")
    private String orderstatusName; //交易状态
    @Expose
    @SerializedName("fundcode")
    private String fundcode; //基金代码
    /**
     * businesscode and businessname are likewise two independent keys. The class holds no mapping
     * between a code and its name.
     */
    @Expose
    @SerializedName("businesscode")
    private String businesscode;//  业务类型代码
    /**
     * The application amount and the application volume are text. Callers parse them and must
     * allow null for any key the reply leaves out.
     */
    @Expose
    @SerializedName("applicationamount")
    private String applicationamount; //申请金额
    @Expose
    @SerializedName("applicationvol")
    private String applicationvol; // 申请份额
    /**
     * occurtime keeps the raw string the server sends; no date parsing or time zone handling
     * happens here.
     */
    @Expose
    @SerializedName("occurtime")
    private String occurtime;  // 申请时间
    @Expose
    @SerializedName("orderstatus")
    private String orderstatus;  //交易状态
    @Expose
    @SerializedName("productid")
    private String productid;  //产品编号
    @Expose
    @SerializedName("businessname")
    private String businessname; //业务类型名称

    public String getIswithdrawable() {
        return iswithdrawable;
    }

    public void setIswithdrawable(String iswithdrawable) {
        this.iswithdrawable = iswithdrawable;
    }

    public String getAppsheetserialno() {
        return appsheetserialno;
    }

    public void setAppsheetserialno(String appsheetserialno) {
        this.appsheetserialno = appsheetserialno;
    }

    public String getContractnum() {
        return contractnum;
    }

    public void setContractnum(String contractnum) {
        this.contractnum = contractnum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTaname() {
        return taname;
    }

    public void setTaname(String taname) {
        this.taname = taname;
    }

    public String getFundcode() {
        return fundcode;
    }

    public void setFundcode(String fundcode) {
        this.fundcode = fundcode;
    }

    public String getBusinesscode() {
        return businesscode;
    }

    public void setBusinesscode(String businesscode) {
        this.businesscode = businesscode;
    }

    public String getApplicationamount() {
        return applicationamount;
    }

    public void setApplicationamount(String applicationamount) {
        this.applicationamount = applicationamount;
    }

    public String getApplicationvol() {
        return applicationvol;
    }

    public void setApplicationvol(String applicationvol) {
        this.applicationvol = applicationvol;
    }

    public String getOccurtime() {
        return occurtime;
    }

    public void setOccurtime(String occurtime) {
        this.occurtime = occurtime;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getBusinessname() {
        return businessname;
    }

    public void setBusinessname(String businessname) {
        this.businessname = businessname;
    }

    /**
     * These accessors sit after the others but read and write the orderstatusName field declared
     * among the status fields above.
     */
    public String getOrderstatusName() {
        return orderstatusName;
    }

    public void setOrderstatusName(String orderstatusName) {
        this.orderstatusName = orderstatusName;
    }
}
