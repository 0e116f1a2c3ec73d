/*
 * Models one item of a batch hot-info response for Gson, combining news, stock and industry fields
 * with two price values. Most fields are declared as Object, so their runtime type is whatever
 * Gson builds from the JSON value. Counts are Long, prices are Double and the stock code is a
 * String. Because the class implements Serializable, Java serialization succeeds only if every
 * field holds a serializable value at write time.
 */
package com.gartalix.gwms_client.api.model.robo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HotInfoBatch implements Serializable {

    /**
     * Gson ignores this static constant, and only Java serialization reads it. Editing it stops
     * earlier serialized objects from being read back.
     */
    private static final long serialVersionUID = -7722770942647986485L;

    /**
     * The Object-typed fields receive a String, Double, Boolean, map, list or null, depending on
     * the JSON. A numeric newsId such as 123, for example, arrives as the Double 123.0, not as an
     * Integer.
     */
    @SerializedName("newsId")
    @Expose
    private Object newsId;
    @SerializedName("title")
    @Expose
    private Object title;
    /**
     * Long fields accept whole JSON numbers or numeric strings. A value like 1.5 makes Gson throw,
     * and a missing key leaves null.
     */
    @SerializedName("stCount")
    @Expose
    private Long stCount;
    @SerializedName("totalCnt")
    @Expose
    private Long totalCnt;
    @SerializedName("link")
    @Expose
    private Object link;
    @SerializedName("l1CsrcIndustryName")
    @Expose
    private Object l1CsrcIndustryName;
    @SerializedName("l2CsrcIndustryName")
    @Expose
    private Object l2CsrcIndustryName;
    @SerializedName("position")
    @Expose
    private Object position;
    @SerializedName("hisPosition")
    @Expose
    private Object hisPosition;
    @SerializedName("concerned")
    @Expose
    private Object concerned;
    @SerializedName("stkRelatedReport")
    @Expose
    private Object stkRelatedReport;
    @SerializedName("exchange")
    @Expose
    private Object exchange;
    /**
     * The boxed Double prices stay null when their key is missing. Auto-unboxing that null in
     * arithmetic throws NullPointerException.
     */
    @SerializedName("fPreClose")
    @Expose
    private Double fPreClose;
    @SerializedName("fLast")
    @Expose
    private Double fLast;
    /**
     * stockcode is read as a String, so a JSON number such as 123 becomes the text "123", while a
     * JSON object under this key makes Gson fail.
     */
    @SerializedName("stockcode")
    @Expose
    private String stockcode;
    @SerializedName("stock")
    @Expose
    private Object stock;

    public Object getNewsId() {
        return newsId;
    }

    public void setNewsId(Object newsId) {
        this.newsId = newsId;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public Long getStCount() {
        return stCount;
    }

    public void setStCount(Long stCount) {
        this.stCount = stCount;
    }

    public Long getTotalCnt() {
        return totalCnt;
    }

    public void setTotalCnt(Long totalCnt) {
        this.totalCnt = totalCnt;
    }

    public Object getLink() {
        return link;
    }

    public void setLink(Object link) {
        this.link = link;
    }

    public Object getL1CsrcIndustryName() {
        return l1CsrcIndustryName;
    }

    public void setL1CsrcIndustryName(Object l1CsrcIndustryName) {
        this.l1CsrcIndustryName = l1CsrcIndustryName;
    }

    public Object getL2CsrcIndustryName() {
        return l2CsrcIndustryName;
    }

    public void setL2CsrcIndustryName(Object l2CsrcIndustryName) {
        this.l2CsrcIndustryName = l2CsrcIndustryName;
    }

    public Object getPosition() {
        return position;
    }

    public void setPosition(Object position) {
        this.position = position;
    }

    public Object getHisPosition() {
        return hisPosition;
    }

    public void setHisPosition(Object hisPosition) {
        this.hisPosition = hisPosition;
    }

    public Object getConcerned() {
        return concerned;
    }

    public void setConcerned(Object concerned) {
        this.concerned = concerned;
    }

    public Object getStkRelatedReport() {
        return stkRelatedReport;
    }

    public void setStkRelatedReport(Object stkRelatedReport) {
        this.stkRelatedReport = stkRelatedReport;
    }

    public Object getExchange() {
        return exchange;
    }

    public void setExchange(Object exchange) {
        this.exchange = exchange;
    }

    public Double getFPreClose() {
        return fPreClose;
    }

    public void setFPreClose(Double fPreClose) {
        this.fPreClose = fPreClose;
    }

    public Double getFLast() {
        return fLast;
    }

    public void setFLast(Double fLast) {
        this.fLast = fLast;
    }

    public String getStockcode() {
        return stockcode;
    }

    public void setStockcode(String stockcode) {
        this.stockcode = stockcode;
    }

    public Object getStock() {
        return stock;
    }

    public void setStock(Object stock) {
        this.stock = stock;
    }

}
