/*
 * Holds the fields shared by OwnershipPlanEntity and OwnershipPlanSub: entityAbName, nine quantity
 * and value strings, and two Long ids, planId and subEntityId, each with a plain getter and
 * setter. OwnershipPlanEntity adds a list of OwnershipPlanSub, so these base fields repeat at both
 * levels of that tree, and nothing here sums sub values into the entity.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;

public class OwnershipPlanBase implements Serializable {

    /**
     * Every String field starts null and is stored exactly as set, so the quantities and
     * marketValue need parsing before arithmetic.
     */
    private String entityAbName;
    private String givenQuantity;
    private String payment;
    private String dividendQuantity;
    /**
     * No relation among the quantity fields is enforced, because each setter writes only its own
     * field. Totals such as given against released plus frozen stay whatever was set.
     */
    private String cancleQuantity;
    private String releaseQuantity;
    private String avaliableQuantity;
    private String frozenQuantity;
    private String soldQuantity;
    private String marketValue;

    /**
     * planId and subEntityId are boxed Longs that may be null. They share names and type with the
     * fields of EsopOwnershipPlanSubRequest, but nothing here copies one to the other.
     */
    private Long planId;
    private Long subEntityId;

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public Long getSubEntityId() {
        return subEntityId;
    }

    public void setSubEntityId(Long subEntityId) {
        this.subEntityId = subEntityId;
    }

    public String getEntityAbName() {
        return entityAbName;
    }

    public void setEntityAbName(String entityAbName) {
        this.entityAbName = entityAbName;
    }

    public String getGivenQuantity() {
        return givenQuantity;
    }

    public void setGivenQuantity(String givenQuantity) {
        this.givenQuantity = givenQuantity;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getDividendQuantity() {
        return dividendQuantity;
    }

    public void setDividendQuantity(String dividendQuantity) {
        this.dividendQuantity = dividendQuantity;
    }

    public String getCancleQuantity() {
        return cancleQuantity;
    }

    public void setCancleQuantity(String cancleQuantity) {
        this.cancleQuantity = cancleQuantity;
    }

    public String getReleaseQuantity() {
        return releaseQuantity;
    }

    public void setReleaseQuantity(String releaseQuantity) {
        this.releaseQuantity = releaseQuantity;
    }

    public String getAvaliableQuantity() {
        return avaliableQuantity;
    }

    public void setAvaliableQuantity(String avaliableQuantity) {
        this.avaliableQuantity = avaliableQuantity;
    }

    public String getFrozenQuantity() {
        return frozenQuantity;
    }

    public void setFrozenQuantity(String frozenQuantity) {
        this.frozenQuantity = frozenQuantity;
    }

    public String getSoldQuantity() {
        return soldQuantity;
    }

    public void setSoldQuantity(String soldQuantity) {
        this.soldQuantity = soldQuantity;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }
}
