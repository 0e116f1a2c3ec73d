/*
 * One row of thirteen strings that can travel two ways: Java serialization, and an Android Parcel
 * through writeToParcel and the CREATOR factory, which rebuilds the object via the protected
 * Parcel constructor. The Parcel path writes and reads the fields by position, so both methods
 * must list them in the same order.
 */
package com.gartalix.gwms_client.api.model.stock.new_stock_apply;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The Serializable and Parcelable paths are independent, so a new field must be added to the
 * Parcel constructor and writeToParcel as well as declared here, or it is silently dropped when
 * parceled.
 */
public class AssetSecuIpoInfoResponse implements Serializable, Parcelable {

    private String stockName;
    private String stockCode;
    private String initDate;
    private String ipoLuckyAmount;
    private String luckyBalance;
    private String issuePrice;
    private String ipoPacancelAmount;
    private String ipoAccancelAmount;
    private String counterId;
    private String ipoShortBalance;
    private String ipoInfoStatus;
    private String ipoReportFlag;
    private String exchangeType;

    /**
     * Leaves every field null; values are filled in through the setters.
     */
    public AssetSecuIpoInfoResponse() {
    }

    // A row is handed to the detail screen in a Bundle ("item").
    protected AssetSecuIpoInfoResponse(Parcel in) {
        // Reads must follow writeToParcel's order exactly; a Parcel carries no field names, so
        // swapping two reads, e.g. stockCode and initDate, would put the date into stockCode
        // without any error.
        stockName = in.readString();
        stockCode = in.readString();
        initDate = in.readString();
        ipoLuckyAmount = in.readString();
        luckyBalance = in.readString();
        issuePrice = in.readString();
        ipoPacancelAmount = in.readString();
        ipoAccancelAmount = in.readString();
        counterId = in.readString();
        ipoShortBalance = in.readString();
        ipoInfoStatus = in.readString();
        ipoReportFlag = in.readString();
        exchangeType = in.readString();
    }

    /**
     * Writes every field in declaration order; writeString accepts null and the matching
     * readString returns null, so unset fields survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stockName);
        dest.writeString(stockCode);
        dest.writeString(initDate);
        dest.writeString(ipoLuckyAmount);
        dest.writeString(luckyBalance);
        dest.writeString(issuePrice);
        dest.writeString(ipoPacancelAmount);
        dest.writeString(ipoAccancelAmount);
        dest.writeString(counterId);
        dest.writeString(ipoShortBalance);
        dest.writeString(ipoInfoStatus);
        dest.writeString(ipoReportFlag);
        dest.writeString(exchangeType);
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up a public static field named CREATOR to unparcel this type, so its name and
     * modifiers must stay as they are.
     */
    public static final Creator<AssetSecuIpoInfoResponse> CREATOR = new Creator<AssetSecuIpoInfoResponse>() {
        @Override
        public AssetSecuIpoInfoResponse createFromParcel(Parcel in) {
            return new AssetSecuIpoInfoResponse(in);
        }

        @Override
        public AssetSecuIpoInfoResponse[] newArray(int size) {
            return new AssetSecuIpoInfoResponse[size];
        }
    };

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getInitDate() {
        return initDate;
    }

    public void setInitDate(String initDate) {
        this.initDate = initDate;
    }

    public String getIpoLuckyAmount() {
        return ipoLuckyAmount;
    }

    public void setIpoLuckyAmount(String ipoLuckyAmount) {
        this.ipoLuckyAmount = ipoLuckyAmount;
    }

    public String getLuckyBalance() {
        return luckyBalance;
    }

    public void setLuckyBalance(String luckyBalance) {
        this.luckyBalance = luckyBalance;
    }

    public String getIssuePrice() {
        return issuePrice;
    }

    public void setIssuePrice(String issuePrice) {
        this.issuePrice = issuePrice;
    }

    public String getIpoPacancelAmount() {
        return ipoPacancelAmount;
    }

    public void setIpoPacancelAmount(String ipoPacancelAmount) {
        this.ipoPacancelAmount = ipoPacancelAmount;
    }

    public String getIpoAccancelAmount() {
        return ipoAccancelAmount;
    }

    public void setIpoAccancelAmount(String ipoAccancelAmount) {
        this.ipoAccancelAmount = ipoAccancelAmount;
    }

    public String getCounterId() {
        return counterId;
    }

    public void setCounterId(String counterId) {
        this.counterId = counterId;
    }

    public String getIpoShortBalance() {
        return ipoShortBalance;
    }

    public void setIpoShortBalance(String ipoShortBalance) {
        this.ipoShortBalance = ipoShortBalance;
    }

    public String getIpoInfoStatus() {
        return ipoInfoStatus;
    }

    public void setIpoInfoStatus(String ipoInfoStatus) {
        this.ipoInfoStatus = ipoInfoStatus;
    }

    public String getIpoReportFlag() {
        return ipoReportFlag;
    }

    public void setIpoReportFlag(String ipoReportFlag) {
        this.ipoReportFlag = ipoReportFlag;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
}
