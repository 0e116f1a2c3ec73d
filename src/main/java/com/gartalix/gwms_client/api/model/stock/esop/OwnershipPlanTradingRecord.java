/*
 * Holds one ownership-plan trading row as a mutable bean. It carries plan and entity identifiers
 * and names, the application date, quantities and price, and the transaction date, price, quantity
 * and amount. It also holds two status texts, a withdraw flag and two remarks. Each field is only
 * stored and returned by its accessor pair, with no validation, conversion or derivation, so
 * values stay exactly as whoever fills them supplied them. The class is Serializable and declares
 * no serialVersionUID, so the runtime computes one from its shape; adding, removing or retyping a
 * field makes earlier serialized forms unreadable.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;

public class OwnershipPlanTradingRecord implements Serializable {

    private String planName;
    /**
     * Kept apart from status further down; neither is derived from or checked against the other
     * here.
     */
    private String statusValue;
    private String applyDate;
    private String entityAbName;
    private String ccyValue;
    /**
     * Quantities, and all the transaction figures below, are text. Arithmetic or comparison needs
     * the caller to parse them, and a null or non-numeric value is stored as given.
     */
    private String adjustQuantity;
    private String applyQuantity;
    /**
     * The only boxed Double here; it is null until set, so unboxing it into a double without a
     * null check throws NullPointerException.
     */
    private Double applyPrice;
    private String transDate;
    private String transPrice;
    private String transQuantity;
    private String transAmount;
    private String entityId;
    private String planId;
    /**
     * A primitive, so a record never given a value reads false.
     */
    private boolean withdraw;
    private String status;
    private String remark;
    private String remark1;

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public void setStatusValue(String statusValue) {
        this.statusValue = statusValue;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getEntityAbName() {
        return entityAbName;
    }

    public void setEntityAbName(String entityAbName) {
        this.entityAbName = entityAbName;
    }

    public String getCcyValue() {
        return ccyValue;
    }

    public void setCcyValue(String ccyValue) {
        this.ccyValue = ccyValue;
    }

    public String getAdjustQuantity() {
        return adjustQuantity;
    }

    public void setAdjustQuantity(String adjustQuantity) {
        this.adjustQuantity = adjustQuantity;
    }

    public String getApplyQuantity() {
        return applyQuantity;
    }

    public void setApplyQuantity(String applyQuantity) {
        this.applyQuantity = applyQuantity;
    }

    public Double getApplyPrice() {
        return applyPrice;
    }

    public void setApplyPrice(Double applyPrice) {
        this.applyPrice = applyPrice;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getTransPrice() {
        return transPrice;
    }

    public void setTransPrice(String transPrice) {
        this.transPrice = transPrice;
    }

    public String getTransQuantity() {
        return transQuantity;
    }

    public void setTransQuantity(String transQuantity) {
        this.transQuantity = transQuantity;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    /**
     * Named getWithdraw rather than isWithdraw, so callers must use this exact name.
     */
    public boolean getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(boolean withdraw) {
        this.withdraw = withdraw;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }
}
