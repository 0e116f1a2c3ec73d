/*
 * Holds one real-time deal row of seventeen strings: the order property, contract and option, the
 * direction, open-close and covered flags, price, exchange, amount and balance, time and status,
 * the serial, order and business ids, and an init date. No field is parsed or derived, so all
 * arithmetic and comparison fall to the caller.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.response;

import java.io.Serializable;

public class OptRealtimeQryResponse implements Serializable {

    private String entrustProp;
    private String optcontractId;
    private String optionCode;
    private String optionName;
    private String entrustBs;
    private String entrustOc;
    /**
     * optBusinessPrice and businessAmount are never multiplied here, and businessBalance is kept
     * as given, so a price of 0.25 with an amount of 10 does not force a balance of 2.5.
     */
    private String optBusinessPrice;
    private String exchangeType;
    private String businessAmount;
    private String businessBalance;
    /**
     * coveredFlag is handled the same way as in the order and history rows, as a free string that
     * the caller compares.
     */
    private String coveredFlag;
    /**
     * businessTime and initDate are plain text, so sorting rows by them as strings works only when
     * all values share one fixed-width layout.
     */
    private String businessTime;
    /**
     * realStatus is a free string, and no allowed values are defined in this class.
     */
    private String realStatus;
    /**
     * serialNo, entrustNo and businessId are three separate identifiers with no link enforced.
     * Nothing here stops two rows from sharing an entrustNo, so this class alone gives no grounds
     * to treat any of them as unique.
     */
    private String serialNo;
    private String entrustNo;
    private String businessId;
    private String initDate;

    public String getEntrustProp() {
        return entrustProp;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

    public String getOptcontractId() {
        return optcontractId;
    }

    public void setOptcontractId(String optcontractId) {
        this.optcontractId = optcontractId;
    }

    public String getOptionCode() {
        return optionCode;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }

    public String getEntrustOc() {
        return entrustOc;
    }

    public void setEntrustOc(String entrustOc) {
        this.entrustOc = entrustOc;
    }

    public String getOptBusinessPrice() {
        return optBusinessPrice;
    }

    public void setOptBusinessPrice(String optBusinessPrice) {
        this.optBusinessPrice = optBusinessPrice;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(String businessAmount) {
        this.businessAmount = businessAmount;
    }

    public String getBusinessBalance() {
        return businessBalance;
    }

    public void setBusinessBalance(String businessBalance) {
        this.businessBalance = businessBalance;
    }

    public String getCoveredFlag() {
        return coveredFlag;
    }

    public void setCoveredFlag(String coveredFlag) {
        this.coveredFlag = coveredFlag;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public String getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(String realStatus) {
        this.realStatus = realStatus;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getInitDate() {
        return initDate;
    }

    public void setInitDate(String initDate) {
        this.initDate = initDate;
    }
}
