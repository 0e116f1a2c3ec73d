/*
 * Holds one client order as a flat set of properties, each a private field with a public getter
 * and setter that read or write it directly, with no validation, conversion or cross-field checks.
 * Callers fill it through the setters and read it back through the getters; no method depends on
 * another, so calls may come in any order. It implements Serializable, so Java serialization
 * writes every field declared here. String fields start as null and numeric ones as 0, except the
 * status id noted below.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit public no-argument constructor is the only way to
 * create one, and every property has to be set afterwards through its setter.
 */
public class ClientOrder implements Serializable {

    /**
     * The name starts with two capitals, so under the JavaBeans naming rules the property behind
     * getIPAddress and setIPAddress stays IPAddress rather than having its first letter lowered.
     * This matters to any tool that maps properties by name.
     */
    private String IPAddress;
    private String accountId;
    /**
     * The time-like fields (actualDeadline, createTime, lastUpdateTime, productDeadline, reckDate)
     * are plain longs. The class applies no unit or time zone, so callers must agree on what the
     * number counts.
     */
    private long actualDeadline;
    private String actualStepId;
    private String appSerialNum;
    /**
     * Amounts such as applyVol and claimAmount are stored as doubles exactly as set, with no
     * rounding or scale applied here.
     */
    private double applyVol;
    private String businessCode;
    private String chargeType;
    private double claimAmount;
    private String clientId;
    private String contractNum;
    private long createTime;
    private String currentOrderStatus;
    private String currentStepId;
    private String currentStepName;
    private String currentStepStatusName;
    /**
     * expireTo and redemptionDate are Strings, unlike the long time fields, so their format is
     * whatever text the setter was given.
     */
    private String expireTo;
    private String fundCode;
    private String fundName;
    /**
     * Yes/no style properties such as isAppointed, isCanBuy, isWithdrawable and
     * largeRedemptionFlag are Strings, not booleans. Null is therefore a possible third state, and
     * the class does not restrict which text is stored.
     */
    private String isAppointed;
    private String isCanBuy;
    private String isWithdrawable;
    private String largeRedemptionFlag;
    private long lastUpdateTime;
    /**
     * This memo is free text kept as given; ClientOrderCombined has its own memo field, and the
     * two are not linked.
     */
    private String memo;
    /**
     * orderId is an ordinary settable String, and this class overrides neither equals nor
     * hashCode. Two orders with the same orderId are therefore still different objects to
     * collections.
     */
    private String orderId;
    private String originalSerialNo;
    private String paymentMethod;
    private String permitMac;
    private String permitPhone;
    private String portfolioId;
    private long productDeadline;
    private String productDuration;
    private String productInnerType;
    private String productRiskLevel;
    private String productType;
    private String productUnitId;
    private long reckDate;
    private String redeemMethod;
    private String redemptionDate;
    /**
     * stepSequence, currentStepId and actualStepId are independent Strings, so setting one never
     * updates the others. currentStepName and currentStepStatusName are likewise stored separately
     * from the ids they sit next to.
     */
    private String stepSequence;
    /**
     * Starts at -1 rather than the int default of 0, so an order whose status id was never set
     * reports -1. A caller can tell that apart from an explicitly set 0.
     */
    private int currentStepStatusId = -1;
    /**
     * userRiskId has no initializer, so it reads 0 until set.
     */
    private int userRiskId;

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getContractNum() {
        return contractNum;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }

    public String getAppSerialNum() {
        return appSerialNum;
    }

    public void setAppSerialNum(String appSerialNum) {
        this.appSerialNum = appSerialNum;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getProductUnitId() {
        return productUnitId;
    }

    public void setProductUnitId(String productUnitId) {
        this.productUnitId = productUnitId;
    }

    public String getPortfolioId() {
        return portfolioId;
    }

    public void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public double getClaimAmount() {
        return claimAmount;
    }

    public void setClaimAmount(double claimAmount) {
        this.claimAmount = claimAmount;
    }

    public String getStepSequence() {
        return stepSequence;
    }

    public void setStepSequence(String stepSequence) {
        this.stepSequence = stepSequence;
    }

    public String getCurrentStepId() {
        return currentStepId;
    }

    public void setCurrentStepId(String currentStepId) {
        this.currentStepId = currentStepId;
    }

    public int getCurrentStepStatusId() {
        return currentStepStatusId;
    }

    /**
     * Accepts any int, including -1, so setting -1 makes the status id look unset again.
     */
    public void setCurrentStepStatusId(int currentStepStatusId) {
        this.currentStepStatusId = currentStepStatusId;
    }

    public int getUserRiskId() {
        return userRiskId;
    }

    public void setUserRiskId(int userRiskId) {
        this.userRiskId = userRiskId;
    }

    public String getProductRiskLevel() {
        return productRiskLevel;
    }

    public void setProductRiskLevel(String productRiskLevel) {
        this.productRiskLevel = productRiskLevel;
    }

    public String getProductDuration() {
        return productDuration;
    }

    public void setProductDuration(String productDuration) {
        this.productDuration = productDuration;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getCurrentOrderStatus() {
        return currentOrderStatus;
    }

    public void setCurrentOrderStatus(String currentOrderStatus) {
        this.currentOrderStatus = currentOrderStatus;
    }

    public long getProductDeadline() {
        return productDeadline;
    }

    public void setProductDeadline(long productDeadline) {
        this.productDeadline = productDeadline;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getCurrentStepName() {
        return currentStepName;
    }

    public void setCurrentStepName(String currentStepName) {
        this.currentStepName = currentStepName;
    }

    public String getCurrentStepStatusName() {
        return currentStepStatusName;
    }

    public void setCurrentStepStatusName(String currentStepStatusName) {
        this.currentStepStatusName = currentStepStatusName;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public double getApplyVol() {
        return applyVol;
    }

    public void setApplyVol(double applyVol) {
        this.applyVol = applyVol;
    }

    public String getRedemptionDate() {
        return redemptionDate;
    }

    public void setRedemptionDate(String redemptionDate) {
        this.redemptionDate = redemptionDate;
    }

    public String getOriginalSerialNo() {
        return originalSerialNo;
    }

    public void setOriginalSerialNo(String originalSerialNo) {
        this.originalSerialNo = originalSerialNo;
    }

    public String getRedeemMethod() {
        return redeemMethod;
    }

    public void setRedeemMethod(String redeemMethod) {
        this.redeemMethod = redeemMethod;
    }

    public String getLargeRedemptionFlag() {
        return largeRedemptionFlag;
    }

    public void setLargeRedemptionFlag(String largeRedemptionFlag) {
        this.largeRedemptionFlag = largeRedemptionFlag;
    }

    public String getPermitPhone() {
        return permitPhone;
    }

    public void setPermitPhone(String permitPhone) {
        this.permitPhone = permitPhone;
    }

    public String getPermitMac() {
        return permitMac;
    }

    public void setPermitMac(String permitMac) {
        this.permitMac = permitMac;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getIsCanBuy() {
        return isCanBuy;
    }

    public void setIsCanBuy(String isCanBuy) {
        this.isCanBuy = isCanBuy;
    }

    public long getReckDate() {
        return reckDate;
    }

    public void setReckDate(long reckDate) {
        this.reckDate = reckDate;
    }

    public String getActualStepId() {
        return actualStepId;
    }

    public void setActualStepId(String actualStepId) {
        this.actualStepId = actualStepId;
    }

    public long getActualDeadline() {
        return actualDeadline;
    }

    public void setActualDeadline(long actualDeadline) {
        this.actualDeadline = actualDeadline;
    }

    public String getProductInnerType() {
        return productInnerType;
    }

    public void setProductInnerType(String productInnerType) {
        this.productInnerType = productInnerType;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getExpireTo() {
        return expireTo;
    }

    public void setExpireTo(String expireTo) {
        this.expireTo = expireTo;
    }

}
