/*
 * Holds one position record of a securities holding query, covering account and security
 * identifiers, amounts, prices, balances and flags, each with a public getter and setter that
 * store and return the value unchanged. Fields come in three kinds: Strings defaulting to null,
 * doubles defaulting to 0.0, and untyped Object fields that accept any value. Readers must handle
 * each kind differently. No method derives one value from another, so marketValue, costPrice and
 * the amounts are only as consistent as whoever set them.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

public class SecuStockQueryResponse {
	
	private double assetPrice;
	/**
	 * Object-typed fields such as this one impose no type: getAvBuyPrice returns whatever was
	 * stored, so a String "10.5" and a Double 10.5 both pass through, and a caller casting to the
	 * wrong class gets a ClassCastException.
	 */
	private Object avBuyPrice;
	private Object avCostPrice;
	private Object avIncomeBalance;
	private String clientId;
	private Object costBalance;
	/**
	 * 	CostPrice 成本价
	 */
	private double costPrice;
	/**
	 * 	CurrentAmount 证券数量
	 */
	private double currentAmount; 
	/**
	 * delistDate and delistFlag are untyped and start as null, so any check on them must handle
	 * null before comparing or casting.
	 */
	private Object delistDate; 
	private Object delistFlag; 
	/**
	 * 	EnableAmount 可用数量
	 */
	private String enableAmount; 
	/**
	 * 	EntrustSellAmount 委托卖出数量
	 */
	private double entrustSellAmount; 
	/**
	 * 	ExchangeType 交易所类型
	 */
	private String exchangeType; 
	/**
	 * 	FrozenAmount 冻结数量
	 */
	private double frozenAmount; 
	/**
	 * 	FundAccount 资金账号
	 */
	private String fundAccount; 
	/**
	 * handFlag is untyped like the fields above, and an unset value is null rather than a default
	 * flag.
	 */
	private Object handFlag;
	/**
	 * 	HoldAmount 持有数量
	 */
	private Object holdAmount;
	/**
	 * incomeBalance is a double while incomeBalanceNofare below is an Object, so the two cannot be
	 * subtracted directly; the second must be checked and converted first.
	 */
	private double incomeBalance;
	private Object incomeBalanceNofare;
	/**
	 * 	KeepCostPrice 参考成本价
	 */
	private double keepCostPrice;
	/**
	 * 	LastPrice 最新参考价
	 */
	private double lastPrice;
	/**
	 * 	MarketValue 市值
	 */
	private double marketValue;
	/**
	 * 	ParValue 面值
	 */
	private double parValue;
	/**
	 * 	PositionStr 头寸串
	 */
	private String positionStr;
	/**
	 * profitRatio is stored as given, and nothing here computes it from costPrice and lastPrice;
	 * an unset ratio reads 0.0.
	 */
	private double profitRatio;
	/**
	 * 	RealBuyAmount 实际买入数量
	 */
	private double realBuyAmount;
	/**
	 * 	RealSellAmount 实际卖出数量
	 */
	private double realSellAmount;
	/**
	 * stbLayerFlag and stbtransType are untyped and stay null until set.
	 */
	private Object stbLayerFlag;
	private Object stbtransType;
	/**
	 * 	StockAccount 证券账号
	 */
	private String stockAccount;
	/**
	 * 	StockCode 证券代码
	 */
	private String stockCode;
	/**
	 * 	StockName 证券名称
	 */
	private String stockName;
	/**
	 * 	StockType 证券类型
	 */
	private String stockType;
	/**
	 * subStockType is an Object while stockType is a String, so comparing the two needs a type
	 * check first.
	 */
	private Object subStockType;
	/**
	 * uncomeBuyAmount and uncomeSellAmount default to 0.0 and are independent of realBuyAmount and
	 * realSellAmount; no method here adds or nets them.
	 */
	private double uncomeBuyAmount;
	private double uncomeSellAmount;
	
	public String getFundAccount(){
		return fundAccount;
	}
	public void setFundAccount(String fundAccount){
		this.fundAccount = fundAccount;
	}
	public String getExchangeType(){
		return exchangeType;
	}
	public void setExchangeType(String exchangeType){
		this.exchangeType = exchangeType;
	}
	public String getStockAccount(){
		return stockAccount;
	}
	public void setStockAccount(String stockAccount){
		this.stockAccount = stockAccount;
	}
	public String getStockCode(){
		return stockCode;
	}
	public void setStockCode(String stockCode){
		this.stockCode = stockCode;
	}
	public String getStockName(){
		return stockName;
	}
	public void setStockName(String stockName){
		this.stockName = stockName;
	}
	public String getStockType(){
		return stockType;
	}
	public void setStockType(String stockType){
		this.stockType = stockType;
	}
	/**
	 * Returns the stored Object as is; holdAmount is untyped, unlike currentAmount, so numeric use
	 * needs an instanceof check first, after which a Number can be read with doubleValue().
	 */
	public Object getHoldAmount(){
		return holdAmount;
	}
	public void setHoldAmount(Object holdAmount){
		this.holdAmount = holdAmount;
	}
	public double getCurrentAmount(){
		return currentAmount;
	}
	public void setCurrentAmount(double currentAmount){
		this.currentAmount = currentAmount;
	}
	/**
	 * enableAmount is a String while the other amounts are doubles, so arithmetic needs parsing
	 * first: Double.parseDouble("100") gives 100.0, while a null value throws NullPointerException
	 * and a non-numeric one throws NumberFormatException.
	 */
	public String getEnableAmount(){
		return enableAmount;
	}
	public void setEnableAmount(String enableAmount){
		this.enableAmount = enableAmount;
	}
	public double getRealBuyAmount(){
		return realBuyAmount;
	}
	public void setRealBuyAmount(double realBuyAmount){
		this.realBuyAmount = realBuyAmount;
	}
	public double getRealSellAmount(){
		return realSellAmount;
	}
	public void setRealSellAmount(double realSellAmount){
		this.realSellAmount = realSellAmount;
	}
	public double getUncomeBuyAmount(){
		return uncomeBuyAmount;
	}
	public void setUncomeBuyAmount(double uncomeBuyAmount){
		this.uncomeBuyAmount = uncomeBuyAmount;
	}
	public double getUncomeSellAmount(){
		return uncomeSellAmount;
	}
	public void setUncomeSellAmount(double uncomeSellAmount){
		this.uncomeSellAmount = uncomeSellAmount;
	}
	public double getEntrustSellAmount(){
		return entrustSellAmount;
	}
	public void setEntrustSellAmount(double entrustSellAmount){
		this.entrustSellAmount = entrustSellAmount;
	}
	public double getLastPrice(){
		return lastPrice;
	}
	public void setLastPrice(double lastPrice){
		this.lastPrice = lastPrice;
	}
	public double getCostPrice(){
		return costPrice;
	}
	public void setCostPrice(double costPrice){
		this.costPrice = costPrice;
	}
	public double getKeepCostPrice(){
		return keepCostPrice;
	}
	public void setKeepCostPrice(double keepCostPrice){
		this.keepCostPrice = keepCostPrice;
	}
	public double getIncomeBalance(){
		return incomeBalance;
	}
	public void setIncomeBalance(double incomeBalance){
		this.incomeBalance = incomeBalance;
	}
	public Object getHandFlag(){
		return handFlag;
	}
	public void setHandFlag(Object handFlag){
		this.handFlag = handFlag;
	}
	public double getMarketValue(){
		return marketValue;
	}
	public void setMarketValue(double marketValue){
		this.marketValue = marketValue;
	}
	public Object getAvBuyPrice(){
		return avBuyPrice;
	}
	public void setAvBuyPrice(Object avBuyPrice){
		this.avBuyPrice = avBuyPrice;
	}
	public Object getAvIncomeBalance(){
		return avIncomeBalance;
	}
	public void setAvIncomeBalance(Object avIncomeBalance){
		this.avIncomeBalance = avIncomeBalance;
	}
	public Object getCostBalance(){
		return costBalance;
	}
	public void setCostBalance(Object costBalance){
		this.costBalance = costBalance;
	}
	public Object getDelistFlag(){
		return delistFlag;
	}
	public void setDelistFlag(Object delistFlag){
		this.delistFlag = delistFlag;
	}
	public Object getDelistDate(){
		return delistDate;
	}
	public void setDelistDate(Object delistDate){
		this.delistDate = delistDate;
	}
	public double getParValue(){
		return parValue;
	}
	public void setParValue(double parValue){
		this.parValue = parValue;
	}
	public Object getIncomeBalanceNofare(){
		return incomeBalanceNofare;
	}
	public void setIncomeBalanceNofare(Object incomeBalanceNofare){
		this.incomeBalanceNofare = incomeBalanceNofare;
	}
	public double getFrozenAmount(){
		return frozenAmount;
	}
	public void setFrozenAmount(double frozenAmount){
		this.frozenAmount = frozenAmount;
	}
	public double getProfitRatio(){
		return profitRatio;
	}
	public void setProfitRatio(double profitRatio){
		this.profitRatio = profitRatio;
	}
	public Object getStbLayerFlag(){
		return stbLayerFlag;
	}
	public void setStbLayerFlag(Object stbLayerFlag){
		this.stbLayerFlag = stbLayerFlag;
	}
	public Object getStbtransType(){
		return stbtransType;
	}
	public void setStbtransType(Object stbtransType){
		this.stbtransType = stbtransType;
	}
	public Object getSubStockType(){
		return subStockType;
	}
	public void setSubStockType(Object subStockType){
		this.subStockType = subStockType;
	}
	public String getClientId(){
		return clientId;
	}
	public void setClientId(String clientId){
		this.clientId = clientId;
	}
	public double getAssetPrice(){
		return assetPrice;
	}
	public void setAssetPrice(double assetPrice){
		this.assetPrice = assetPrice;
	}
	public Object getAvCostPrice(){
		return avCostPrice;
	}
	public void setAvCostPrice(Object avCostPrice){
		this.avCostPrice = avCostPrice;
	}
	/**
	 * positionStr is returned unchanged and is not parsed here; it is null until set.
	 */
	public String getPositionStr(){
		return positionStr;
	}
	public void setPositionStr(String positionStr){
		this.positionStr = positionStr;
	}
	

}
