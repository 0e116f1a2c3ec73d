/*
 * Maps one order record to and from JSON through Gson; each field carries @Expose and a
 * @SerializedName equal to its own name. Values are kept as received: identifiers, codes,
 * statuses, flags and dates are all strings, and only the two application figures are doubles. The
 * class also supports Java serialization under a fixed serialVersionUID. Beyond its accessors it
 * has no logic.
 */
package com.gartalix.gwms_client.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyCombineOrder implements Serializable {
    /**
     * Keeping this fixed lets stored instances still deserialize after compatible field changes,
     * while changing the number makes previously serialized objects fail to load with
     * InvalidClassException. Gson skips it because it is static.
     */
    private static final long serialVersionUID = 5760996437117956088L;
    @Expose
    @SerializedName("taCode")
    private String taCode;
    @Expose
    @SerializedName("purchaseType")
    private String purchaseType;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("orderType")
    private String orderType;
    @Expose
    @SerializedName("orderId")
    private String orderId;
    @Expose
    @SerializedName("businessCode")
    private String businessCode;
    @Expose
    @SerializedName("businessName")
    private String businessName;
    @Expose
    @SerializedName("contractNum")
    private String contractNum;
    /**
     * This JSON key is all lower-case, unlike the camel-cased keys around it, and must match the
     * incoming JSON's spelling exactly because Gson matches keys case-sensitively.
     */
    @Expose
    @SerializedName("appsheetserialno")
    private String appsheetserialno;
    @Expose
    @SerializedName("fundName")
    private String fundName;
    @Expose
    @SerializedName("fundCode")
    private String fundCode;
    /**
     * A primitive double, so when the JSON has no such key Gson leaves it at 0.0, which reads the
     * same as a real zero amount.
     */
    @Expose
    @SerializedName("applicationAmount")
    private double applicationAmount;
    /**
     * Like applicationAmount, it stays 0.0 when the key is absent.
     */
    @Expose
    @SerializedName("applicationVol")
    private double applicationVol;
    /**
     * Time fields are plain strings with no parsing here, so their format and time zone are
     * whatever the source sent.
     */
    @Expose
    @SerializedName("createTime")
    private String createTime;
    @Expose
    @SerializedName("lastUpdateTime")
    private String lastUpdateTime;
    /**
     * occurTime, productDeadline and reckDate are copied as text like the other dates; comparing
     * them as strings orders them correctly only when every value uses the same fixed-width
     * format.
     */
    @Expose
    @SerializedName("occurTime")
    private String occurTime;
    @Expose
    @SerializedName("productDeadline")
    private String productDeadline;
    @Expose
    @SerializedName("reckDate")
    private String reckDate;
    /**
     * The status code and its display name are stored independently, so updating one does not
     * update the other.
     */
    @Expose
    @SerializedName("orderStatus")
    private String orderStatus;
    @Expose
    @SerializedName("orderStatusName")
    private String orderStatusName;
    /**
     * Flags are held as text rather than boolean, so callers compare string values; a missing key
     * leaves null, not false.
     */
    @Expose
    @SerializedName("isAppointed")
    private String isAppointed;
    @Expose
    @SerializedName("isWithdrawable")
    private String isWithdrawable;
    /**
     * Identifiers are opaque strings, and nothing here checks that they link to each other.
     */
    @Expose
    @SerializedName("rootId")
    private String rootId;
    @Expose
    @SerializedName("clientId")
    private String clientId;
    @Expose
    @SerializedName("acctId")
    private String acctId;
    /**
     * The step id and name, and the step status id and name, arrive as separate strings; this
     * class keeps no link between an id and its name.
     */
    @Expose
    @SerializedName("stepId")
    private String stepId;
    @Expose
    @SerializedName("stepName")
    private String stepName;
    @Expose
    @SerializedName("stepStatusId")
    private String stepStatusId;
    @Expose
    @SerializedName("stepStatusName")
    private String stepStatusName;
    @Expose
    @SerializedName("allotDate1")
    private String allotDate1;// 份额确认日
    /**
     * Both fund fields are plain strings set only through their setters or by Gson; nothing ties
     * them to fundCode.
     */
    @Expose
    @SerializedName("originalFund")
    private String originalFund;//原基金
    @Expose
    @SerializedName("targetFund")
    private String targetFund;//目标基金

    public String getTaCode() {
        return taCode;
    }

    public void setTaCode(String taCode) {
        this.taCode = taCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getContractNum() {
        return contractNum;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }

    public String getAppsheetserialno() {
        return appsheetserialno;
    }

    public void setAppsheetserialno(String appsheetserialno) {
        this.appsheetserialno = appsheetserialno;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    /**
     * Returns the stored primitive, so it is never null.
     */
    public double getApplicationAmount() {
        return applicationAmount;
    }

    public void setApplicationAmount(double applicationAmount) {
        this.applicationAmount = applicationAmount;
    }

    public double getApplicationVol() {
        return applicationVol;
    }

    public void setApplicationVol(double applicationVol) {
        this.applicationVol = applicationVol;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public String getProductDeadline() {
        return productDeadline;
    }

    public void setProductDeadline(String productDeadline) {
        this.productDeadline = productDeadline;
    }

    public String getReckDate() {
        return reckDate;
    }

    public void setReckDate(String reckDate) {
        this.reckDate = reckDate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getIsAppointed() {
        return isAppointed;
    }

    public void setIsAppointed(String isAppointed) {
        this.isAppointed = isAppointed;
    }

    public String getIsWithdrawable() {
        return isWithdrawable;
    }

    public void setIsWithdrawable(String isWithdrawable) {
        this.isWithdrawable = isWithdrawable;
    }

    public String getRootId() {
        return rootId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getAcctId() {
        return acctId;
    }

    public void setAcctId(String acctId) {
        this.acctId = acctId;
    }

    public String getStepId() {
        return stepId;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getStepStatusId() {
        return stepStatusId;
    }

    public void setStepStatusId(String stepStatusId) {
        this.stepStatusId = stepStatusId;
    }

    public String getStepStatusName() {
        return stepStatusName;
    }

    public void setStepStatusName(String stepStatusName) {
        this.stepStatusName = stepStatusName;
    }

    public String getAllotDate1() {
        return allotDate1;
    }

    public void setAllotDate1(String allotDate1) {
        this.allotDate1 = allotDate1;
    }

    public String getOriginalFund() {
        return originalFund;
    }

    public void setOriginalFund(String originalFund) {
        this.originalFund = originalFund;
    }

    public String getTargetFund() {
        return targetFund;
    }

    public void setTargetFund(String targetFund) {
        this.targetFund = targetFund;
    }

    /**
     * Static accessor returning the fixed serialVersionUID; it is not tied to any instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
