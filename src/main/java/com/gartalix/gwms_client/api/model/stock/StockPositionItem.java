/*
 * Carries one holding row from a position query as a plain mutable bean: each private field is
 * reached only through its getter and setter, which store and return the value unchanged with no
 * validation or conversion. Almost every quantity, price and balance is kept as a String, so any
 * arithmetic or comparison needs parsing by the caller, and an unset field reads as null. The
 * exceptions are the Object-typed market and the boolean isQry, which starts true. profitRatio is
 * written through setProfixRatio but read through getProfitRatio.
 */
package com.gartalix.gwms_client.api.model.stock;

/**
 * 单条持仓数据结构
 * <p>
 * 说明：
 * 用于查询持仓数据
 */

public class StockPositionItem {
    /**
     * Typed Object rather than String, so getMarket hands back whatever instance was set, and
     * callers must check or cast its type before use.
     */
    private Object market;//交易市场
	/**
	 * Initialised to true on every new instance, so a row that never calls setQry reports true;
	 * the accessors are getQry and setQry, not the isQry form.
	 */
	private boolean isQry = true;//返回值是否支持
	/**
	 * inputAmount, highAmount and positionStr carry no unit or format rule here; like the other
	 * text fields they start null and are returned exactly as set.
	 */
	private String inputAmount;
	private String highAmount;
	private String positionStr;
    private String handFlag;//同花顺交易标识 
    private String exchangeType;//市场 
    private String stockAccount;//股东账户 
    private String stockCode;//证券代码 
    private String stockName;//证券名称 
    private String stockType;//股票类型 
    /**
     * Held as free text, so a check on this flag must compare strings, and a value other than the
     * two listed is stored without complaint.
     */
    private String delistFlag;//退市标志 YES/NO 
    /**
     * Stored as plain text; nothing here parses it or checks its format.
     */
    private String delistDate;//退市日期 20121001 
    private String parValue;//面值 
    private String seat;//配股代码 
    private String beginAmount;//期初余额 
    /**
     * currentAmount and correctAmount are set separately and nothing keeps them equal, so a reader
     * must use whichever one its source fills.
     */
    private String currentAmount;//当前拥股 
    private String enableAmount;//可用余额 
    private String uncomeBuyAmount;//总买入未成交数量 
    private String uncomeSellAmount;//总卖出未成交数量 
    /**
     * Both prices are text, so a caller computing a gain such as lastPrice minus costPrice must
     * parse each first; the class never derives incomeBalance or profitRatio from them.
     */
    private String lastPrice;//市价 
    private String costPrice;//均价 
    private String incomeBalance;//浮动盈亏 
    private String incomeBalanceNofare;//净浮动盈亏 
    /**
     * Written only through setProfixRatio, the single setter that touches this field.
     */
    private String profitRatio;//盈亏比例(%) ,收益率 
    private String marketValue;//市值 
    private String sumBuyAmount;//当天总买入成交数量 
    private String sumBuyBalance;//当天总买入成交金额 
    private String realBuyAmount;//当天实际买入成交数量 
    private String realBuyBalance;//当天实际买入成交金额 
    private String sumSellAmount;//当天总卖出成交数量 
    private String sumSellBalance;//当天总卖出成交金额 
    private String realSellAmount;//当天实际卖出成交数量 
    private String realSellBalance;//当天实际卖出成交金额 
    private String correctAmount;//目前拥股

    public String getInputAmount() {
        return inputAmount;
    }

    public void setInputAmount(String inputAmount) {
        this.inputAmount = inputAmount;
    }

    /**
     * Returns the primitive isQry, so it is never null; it reads true unless setQry(false) was
     * called.
     */
    public boolean getQry() {
		return isQry;
	}
	public void setQry(boolean isQry) {
		this.isQry = isQry;
	}
	public String getHighAmount() {
		return highAmount;
	}
	public void setHighAmount(String highAmount) {
		this.highAmount = highAmount;
	}
	public String getPositionStr() {
		return positionStr;
	}
	public void setPositionStr(String positionStr) {
		this.positionStr = positionStr;
	}
	public String getExchangeType() {
		return exchangeType;
	}
	public void setExchangeType(String exchangeType) {
		this.exchangeType = exchangeType;
	}
	public String getStockAccount() {
		return stockAccount;
	}
	public void setStockAccount(String stockAccount) {
		this.stockAccount = stockAccount;
	}
	public String getStockCode() {
		return stockCode;
	}
	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}
	public String getStockName() {
		return stockName;
	}
	public void setStockName(String stockName) {
		this.stockName = stockName;
	}
	public String getCurrentAmount() {
		return currentAmount;
	}
	public void setCurrentAmount(String currentAmount) {
		this.currentAmount = currentAmount;
	}
	public String getEnableAmount() {
		return enableAmount;
	}
	public void setEnableAmount(String enableAmount) {
		this.enableAmount = enableAmount;
	}
	public String getLastPrice() {
		return lastPrice;
	}
	public void setLastPrice(String lastPrice) {
		this.lastPrice = lastPrice;
	}
	public String getCostPrice() {
		return costPrice;
	}
	public void setCostPrice(String costPrice) {
		this.costPrice = costPrice;
	}
	public String getIncomeBalance() {
		return incomeBalance;
	}
	public void setIncomeBalance(String incomeBalance) {
		this.incomeBalance = incomeBalance;
	}
	public String getHandFlag() {
		return handFlag;
	}
	public void setHandFlag(String handFlag) {
		this.handFlag = handFlag;
	}
	public String getMarketValue() {
		return marketValue;
	}
	public void setMarketValue(String marketValue) {
		this.marketValue = marketValue;
	}
	public String getSumBuyAmount() {
		return sumBuyAmount;
	}
	public void setSumBuyAmount(String sumBuyAmount) {
		this.sumBuyAmount = sumBuyAmount;
	}
	public String getSumBuyBalance() {
		return sumBuyBalance;
	}
	public void setSumBuyBalance(String sumBuyBalance) {
		this.sumBuyBalance = sumBuyBalance;
	}
	public String getRealBuyAmount() {
		return realBuyAmount;
	}
	public void setRealBuyAmount(String realBuyAmount) {
		this.realBuyAmount = realBuyAmount;
	}
	public String getRealBuyBalance() {
		return realBuyBalance;
	}
	public void setRealBuyBalance(String realBuyBalance) {
		this.realBuyBalance = realBuyBalance;
	}
	public String getSumSellAmount() {
		return sumSellAmount;
	}
	public void setSumSellAmount(String sumSellAmount) {
		this.sumSellAmount = sumSellAmount;
	}
	public String getSumSellBalance() {
		return sumSellBalance;
	}
	public void setSumSellBalance(String sumSellBalance) {
		this.sumSellBalance = sumSellBalance;
	}
	public String getRealSellAmount() {
		return realSellAmount;
	}
	public void setRealSellAmount(String realSellAmount) {
		this.realSellAmount = realSellAmount;
	}
	public String getRealSellBalance() {
		return realSellBalance;
	}
	public void setRealSellBalance(String realSellBalance) {
		this.realSellBalance = realSellBalance;
	}
	public String getCorrectAmount() {
		return correctAmount;
	}
	public void setCorrectAmount(String correctAmount) {
		this.correctAmount = correctAmount;
	}
	public String getIncomeBalanceNofare() {
		return incomeBalanceNofare;
	}
	public void setIncomeBalanceNofare(String incomeBalanceNofare) {
		this.incomeBalanceNofare = incomeBalanceNofare;
	}
	public String getUncomeBuyAmount() {
		return uncomeBuyAmount;
	}
	public void setUncomeBuyAmount(String uncomeBuyAmount) {
		this.uncomeBuyAmount = uncomeBuyAmount;
	}
	public String getUncomeSellAmount() {
		return uncomeSellAmount;
	}
	public void setUncomeSellAmount(String uncomeSellAmount) {
		this.uncomeSellAmount = uncomeSellAmount;
	}
	public String getBeginAmount() {
		return beginAmount;
	}
	public void setBeginAmount(String beginAmount) {
		this.beginAmount = beginAmount;
	}
	public String getStockType() {
		return stockType;
	}
	public void setStockType(String stockType) {
		this.stockType = stockType;
	}
	public String getDelistFlag() {
		return delistFlag;
	}
	public void setDelistFlag(String delistFlag) {
		this.delistFlag = delistFlag;
	}
	public String getDelistDate() {
		return delistDate;
	}
	public void setDelistDate(String delistDate) {
		this.delistDate = delistDate;
	}
	public String getParValue() {
		return parValue;
	}
	public void setParValue(String parValue) {
		this.parValue = parValue;
	}
	public String getSeat() {
		return seat;
	}
	public void setSeat(String seat) {
		this.seat = seat;
	}

	/**
	 * Returns the stored reference as Object; no conversion to a market code happens here.
	 */
	public Object getMarket() {
		return market;
	}

	public void setMarket(Object market) {
		this.market = market;
	}

	public String getProfitRatio() {
		return profitRatio;
	}

	/**
	 * Sole writer of profitRatio, paired with getProfitRatio although the two names differ; the
	 * text is stored as given.
	 */
	public void setProfixRatio(String profitRatio) {
		this.profitRatio = profitRatio;
	}
}
