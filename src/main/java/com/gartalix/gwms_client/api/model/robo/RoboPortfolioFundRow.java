/*
 * Holds one fund row as text values with plain accessors. Numeric figures such as net value,
 * income and market value are stored as Strings, so any arithmetic or sorting on them needs
 * parsing first.
 */
package com.gartalix.gwms_client.api.model.robo;

public class RoboPortfolioFundRow {
    /**
     * Each field starts null and is filled only by its own setter; no constructor sets several at
     * once.
     */
    private String secName;
    private String category;

    private String fundCode;
    private String fundMgtName;
    private String nav; //净值
    private String tradeDate;//时间
    /**
     * The digits are part of the name and appear in getRevenue10000 and setRevenue10000, so
     * mappings by name must use revenue10000 exactly.
     */
    private String revenue10000;  //万份收益
    /**
     * currencyvol and enablevol keep a lower-case vol in their accessor names (getCurrencyvol,
     * getEnablevol), and name-based mappings must match that.
     */
    private String currencyvol;   //货币份额
    private String marketValue;   //资产
    private String enablevol;   //可赎份额

    public String getSecName() {
        return secName;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }

    public String getFundMgtName() {
        return fundMgtName;
    }

    public void setFundMgtName(String fundMgtName) {
        this.fundMgtName = fundMgtName;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getRevenue10000() {
        return revenue10000;
    }

    public void setRevenue10000(String revenue10000) {
        this.revenue10000 = revenue10000;
    }

    public String getCurrencyvol() {
        return currencyvol;
    }

    public void setCurrencyvol(String currencyvol) {
        this.currencyvol = currencyvol;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public String getEnablevol() {
        return enablevol;
    }

    public void setEnablevol(String enablevol) {
        this.enablevol = enablevol;
    }
}
