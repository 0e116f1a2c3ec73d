/*
 * Holds one historical deal row as a mutable bean whose private fields are read and written only
 * through matching getter and setter pairs that store values unchanged. Most fields are Strings
 * that start null, but businessPrice and occurAmount are primitive doubles that start at 0.0, so
 * an unset price cannot be told apart from a real zero. Nothing here computes one field from
 * another: amounts, fees, balances and profit are each kept exactly as set. The market field here
 * is a String, unlike the Object-typed market in the holding row.
 */
package com.gartalix.gwms_client.api.model.stock;

public class StockQueryHisDeal {

   /**
    * positionStr has no stated meaning or format in this class; it is only stored and returned.
    */
   private String positionStr;
	/**
	 * date and orderDate are separate text fields; nothing relates or parses them.
	 */
	private String date;//交易日期
	private String serialNo;//流水号
	/**
	 * Each code and its name (businessFlag and businessName, likewise entrustBs and bsName) are
	 * independent fields, so setting a code never fills in its name.
	 */
	private String businessFlag;//业务代码
	private String businessName;//业务名称
	private String businessType;//委托品种
    private String typeName;//委托品种名称
    private String exchangeType;//交易市场 
    private String exchangeName;//交易市场名称 
    private String seatNo;//联系席位 
    private String stockAccount;//股东账户 
    private String stockCode;//证券代码 
    private String stockName;//证券名称 
    private String entrustBs;//购销方向 
    private String bsName;//购销方向名称 
    /**
     * Primitive double, defaulting to 0.0 when never set; the setter takes a double, so a missing
     * value has to be mapped before the call.
     */
    private double businessPrice;//成交价格 
    /**
     * Same primitive rule as businessPrice: an unset quantity reads as 0.0, and fractional values
     * are accepted.
     */
    private double occurAmount;//成交数量 
    /**
     * Held as text and never computed from businessPrice and occurAmount; a price of 10.5 and a
     * quantity of 200 sit beside whatever string was set here, even if it is not 2100.
     */
    private String businessBalance;//成交金额 
    private String occurBalance;//发生金额 
    private String postBalance;//资金余额 
    private String postAmount;//持仓数量 
    private String entrustNo;//合同编号 
   /**
    * businessNo, reportTime and businessTime are plain text with no format check; times are not
    * parsed or compared here.
    */
   private String businessNo;//成交编号
   private String reportTime;//申报时间
   private String businessTime;//成交时间
   /**
    * fare0 to fare3 and farex are separate text amounts; no total of them is kept, so a caller
    * summing fees parses each one.
    */
   private String fare0;//印花税 
   private String fare1;//过户费 
   private String fare2;//委托费 
   private String fare3;//佣金 
   private String farex;//其他费用 
   private String remark;//备注 
   private String reportNo;//申报号 
   private String exchangeFare0;//交易所印花税 
   private String exchangeFare1;//证管费 
   /**
    * exchangeFare2 to exchangeFare6 and exchangeFarex carry no description; like the other fees
    * they are stored and returned unchanged.
    */
   private String exchangeFare2;
   private String exchangeFare3;
   private String exchangeFare4;
   private String exchangeFare5;
   private String exchangeFare6;
   private String exchangeFarex;
   private String clearFare0;//清算费 
   /**
    * profit is text set from outside; the class does not derive it from prices, amounts or fees.
    */
   private String profit;//盈亏 
   private String businessId;//成交序号 
   /**
    * Declared String here, so getMarket and setMarket work on text rather than the Object used by
    * the holding row.
    */
   private String  market;//交易市场 
   private String orderDate;//委托日期

    public void setPositionStr(String positionStr) {
        this.positionStr = positionStr;
    }

    public String getPositionStr() {
        return positionStr;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setBusinessFlag(String businessFlag) {
        this.businessFlag = businessFlag;
    }

    public String getBusinessFlag() {
        return businessFlag;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockName() {
        return stockName;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setBsName(String bsName) {
        this.bsName = bsName;
    }

    public String getBsName() {
        return bsName;
    }

    /**
     * Accepts only a primitive double, so a null boxed value from the caller would throw during
     * unboxing before this method runs.
     */
    public void setBusinessPrice(double businessPrice) {
        this.businessPrice = businessPrice;
    }

    /**
     * Returns 0.0 both for a real zero price and for a row whose price was never set.
     */
    public double getBusinessPrice() {
        return businessPrice;
    }

    public void setOccurAmount(double occurAmount) {
        this.occurAmount = occurAmount;
    }

    /**
     * Returns the primitive quantity; like the price, it reads 0.0 when never set.
     */
    public double getOccurAmount() {
        return occurAmount;
    }

    /**
     * Stores the amount text as given, with no check against price times quantity.
     */
    public void setBusinessBalance(String businessBalance) {
        this.businessBalance = businessBalance;
    }

    public String getBusinessBalance() {
        return businessBalance;
    }

    public void setOccurBalance(String occurBalance) {
        this.occurBalance = occurBalance;
    }

    public String getOccurBalance() {
        return occurBalance;
    }

    public void setPostBalance(String postBalance) {
        this.postBalance = postBalance;
    }

    public String getPostBalance() {
        return postBalance;
    }

    public void setPostAmount(String postAmount) {
        this.postAmount = postAmount;
    }

    public String getPostAmount() {
        return postAmount;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public void setFare0(String fare0) {
        this.fare0 = fare0;
    }

    public String getFare0() {
        return fare0;
    }

    public void setFare1(String fare1) {
        this.fare1 = fare1;
    }

    public String getFare1() {
        return fare1;
    }

    public void setFare2(String fare2) {
        this.fare2 = fare2;
    }

    public String getFare2() {
        return fare2;
    }

    public void setFare3(String fare3) {
        this.fare3 = fare3;
    }

    public String getFare3() {
        return fare3;
    }

    public void setFarex(String farex) {
        this.farex = farex;
    }

    public String getFarex() {
        return farex;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public String getReportNo() {
        return reportNo;
    }

    public void setExchangeFare0(String exchangeFare0) {
        this.exchangeFare0 = exchangeFare0;
    }

    public String getExchangeFare0() {
        return exchangeFare0;
    }

    public void setExchangeFare1(String exchangeFare1) {
        this.exchangeFare1 = exchangeFare1;
    }

    public String getExchangeFare1() {
        return exchangeFare1;
    }

    public void setExchangeFare2(String exchangeFare2) {
        this.exchangeFare2 = exchangeFare2;
    }

    public String getExchangeFare2() {
        return exchangeFare2;
    }

    public void setExchangeFare3(String exchangeFare3) {
        this.exchangeFare3 = exchangeFare3;
    }

    public String getExchangeFare3() {
        return exchangeFare3;
    }

    public void setExchangeFare4(String exchangeFare4) {
        this.exchangeFare4 = exchangeFare4;
    }

    public String getExchangeFare4() {
        return exchangeFare4;
    }

    public void setExchangeFare5(String exchangeFare5) {
        this.exchangeFare5 = exchangeFare5;
    }

    public String getExchangeFare5() {
        return exchangeFare5;
    }

    public void setExchangeFare6(String exchangeFare6) {
        this.exchangeFare6 = exchangeFare6;
    }

    public String getExchangeFare6() {
        return exchangeFare6;
    }

    public void setExchangeFarex(String exchangeFarex) {
        this.exchangeFarex = exchangeFarex;
    }

    public String getExchangeFarex() {
        return exchangeFarex;
    }

    public void setClearFare0(String clearFare0) {
        this.clearFare0 = clearFare0;
    }

    public String getClearFare0() {
        return clearFare0;
    }

    /**
     * Sets the profit text without recomputing any other field.
     */
    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getProfit() {
        return profit;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getMarket() {
        return market;
    }

    /**
     * orderDate is set independently of date, so the two may differ for the same row.
     */
    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderDate() {
        return orderDate;
    }
}
