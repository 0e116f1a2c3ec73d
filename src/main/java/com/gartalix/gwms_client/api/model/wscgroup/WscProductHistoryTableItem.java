/*
 * Holds one row of a history table: a ticker, a trade date and returns over a day, week, one,
 * three and six months, year to date, one and three years, all as strings with plain getters and
 * setters.
 */
package com.gartalix.gwms_client.api.model.wscgroup;

public class WscProductHistoryTableItem {
    /**
     * Fields are declared in no period order; the accessors below run roughly from shortest to
     * longest period, with return_1day last.
     */
    private String return_6mtd;
    private String return_1mtd;
    private String return_1year;
    private String ticker;
    private String return_1day;
    private String return_ytd;
    private String return_3mtd;
    private String return_3year;
    private String trade_date;
    private String return_1wtd;

    /**
     * trade_date is kept as given, with no format check, so compare dates only after parsing.
     */
    public String getTrade_date() {
        return trade_date;
    }

    public void setTrade_date(String trade_date) {
        this.trade_date = trade_date;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    /**
     * Each return getter hands back the raw string, which may be null or non-numeric; nothing here
     * converts it, so parse before arithmetic.
     */
    public String getReturn_1wtd() {
        return return_1wtd;
    }

    public void setReturn_1wtd(String return_1wtd) {
        this.return_1wtd = return_1wtd;
    }

    public String getReturn_1mtd() {
        return return_1mtd;
    }

    public void setReturn_1mtd(String return_1mtd) {
        this.return_1mtd = return_1mtd;
    }

    public String getReturn_3mtd() {
        return return_3mtd;
    }

    public void setReturn_3mtd(String return_3mtd) {
        this.return_3mtd = return_3mtd;
    }

    public String getReturn_6mtd() {
        return return_6mtd;
    }

    public void setReturn_6mtd(String return_6mtd) {
        this.return_6mtd = return_6mtd;
    }

    public String getReturn_ytd() {
        return return_ytd;
    }

    public void setReturn_ytd(String return_ytd) {
        this.return_ytd = return_ytd;
    }

    public String getReturn_1year() {
        return return_1year;
    }

    public void setReturn_1year(String return_1year) {
        this.return_1year = return_1year;
    }

    public String getReturn_3year() {
        return return_3year;
    }

    public void setReturn_3year(String return_3year) {
        this.return_3year = return_3year;
    }

    public String getReturn_1day() {
        return return_1day;
    }

    public void setReturn_1day(String return_1day) {
        this.return_1day = return_1day;
    }
}
