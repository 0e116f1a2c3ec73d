/*
 * Models one related-news item for Gson using the same JSON keys as HotInfoBatch. Here the news,
 * link, industry, exchange and stock fields are typed as String, and only position, hisPosition,
 * concerned and stkRelatedReport remain Object. With String binding, a JSON number or boolean
 * under one of those keys is read as its text, while a JSON object or array makes Gson fail.
 */
package com.gartalix.gwms_client.api.model.robo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HotInfoRelated implements Serializable{

	/**
	 * Pins Java serialization compatibility for this class. Gson skips it as a static field.
	 */
	private static final long serialVersionUID = 3993807198789567754L;
	@SerializedName("newsId")
	@Expose
	private String newsId;
	@SerializedName("title")
	@Expose
	private String title;
	/**
	 * stCount and totalCnt are Long, so whole numbers up to 2^63-1 fit. A fractional value fails
	 * the parse, and an absent key leaves null.
	 */
	@SerializedName("stCount")
	@Expose
	private Long stCount;
	@SerializedName("totalCnt")
	@Expose
	private Long totalCnt;
	@SerializedName("link")
	@Expose
	private String link;
	@SerializedName("l1CsrcIndustryName")
	@Expose
	private String l1CsrcIndustryName;
	@SerializedName("l2CsrcIndustryName")
	@Expose
	private String l2CsrcIndustryName;
	/**
	 * These four stay Object, so Gson builds a Double for numbers, a Boolean, a String, or a map
	 * or list for nested JSON. Callers check the type before use.
	 */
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
	private String exchange;
	/**
	 * The boxed prices are null when absent, and unboxing a null one in arithmetic throws
	 * NullPointerException.
	 */
	@SerializedName("fPreClose")
	@Expose
	private Double fPreClose;
	@SerializedName("fLast")
	@Expose
	private Double fLast;
	@SerializedName("stockcode")
	@Expose
	private String stockcode;
	@SerializedName("stock")
	@Expose
	private String stock;

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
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

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getL1CsrcIndustryName() {
		return l1CsrcIndustryName;
	}

	public void setL1CsrcIndustryName(String l1CsrcIndustryName) {
		this.l1CsrcIndustryName = l1CsrcIndustryName;
	}

	public String getL2CsrcIndustryName() {
		return l2CsrcIndustryName;
	}

	public void setL2CsrcIndustryName(String l2CsrcIndustryName) {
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

	public String getExchange() {
		return exchange;
	}

	public void setExchange(String exchange) {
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

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

}
