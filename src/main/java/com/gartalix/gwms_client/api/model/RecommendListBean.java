/*
 * Holds one row of tabular data under upper-case field names, every value stored as a String. It
 * has no getters or setters, and its fields are private, so only code in this class or reflection
 * reaches them. Dates, prices, ratios and quantities alike are text, so any sorting or arithmetic
 * on them must parse the strings first.
 */
package com.gartalix.gwms_client.api.model;

import android.text.TextUtils;

import com.bin.david.form.annotation.SmartTable;

/**
 * The annotation's name is a literal string equal to the class name, not derived from it, so
 * renaming the class leaves it unchanged.
 */
@SmartTable(name = "RecommendListBean")
public class RecommendListBean {
    private String NATIONALITY;
    private String APPOINTMENT_DATE;
    private String UPPER_LIMIT_PRICE;
    private String PER_CASH_DIV_AFTER_TAX;
    private String ANNOUNCE_DATE;
    private String PRICE;
    private String DEPARTMENT_SELL;
    private String LOWER_CH_PROFIT;
    private String PLAN_TEMPO;
    private String PLAN_ANNOUNCE_DATE;
    private String CH_PROFIT_RANGE;
    private String RAISED_FUND_TOTAL;
    private String CASH_DIVIDEND_DATE;
    private String SEC_NAME_ENG;
    private String PER_CASH_DIV;
    private String HOLDER_NAME;
    private String VOLUME;
    private String AVG_PRICE;
    private String ISSUE_PRICE;
    private String TRANSACT_QUANTITY_RATIO;
    private String PURPOSE;
    private String MY_ROWNUM;
    private String LAST_CLOSE_PRICE;
    private String DUTY;
    private String ROLE_TYPE;
    private String RECORD_DATE;
    private String LOWER_PROFIT;
    private String FORECAST_TYPE;
    private String IS_DIV;
    private String TRANSACT_TYPE;
    private String TOTAL_CASH_DIV;
    private String ALLOT_AMOUNT;
    private String ALLOTMENT_RATIO;
    private String DIV_IMPLEMENT_ANNOUNCE_DATE;
    private String HOLDER_TYPE;
    private String PER_EARNINGS;
    private String ALLOT_SHARE_ANNOUNCE_DATE;
    private String ALLOT_SHARE_PRICE;
    private String DIV_OBJECT;
    private String LEAVE_DATE;
    private String DEPARTMENT_BUY;
    private String TRANSACT_QUANTITY;
    private String GENDER;
    private String PUBLISHED_TIMES;
    private String PURCHASE_TIME;
    private String SOURCE_SYSTEM;
    private String UPPER_PROFIT;
    private String BONUS_SHARE_LIST_DATE;
    private String HOLDER_QUANTITY_NEW;
    private String CURRENCY;
    private String SEC_NAME;
    private String UPPER_CH_PROFIT;
    private String PER_SHARE_TRANS_RATIO;
    private String CREATE_DATE;
    private String BASE_SHARE;
    private String TOTAL_SHARE_RATIO;
    private String TICKER;
    private String MANAGEMENT_LAYER;
    private String PUBLISH_DATE;
    private String ISSUE_SHARES_PUL;
    private String QUANTITY;
    private String ANN_DT;
    private String BIRTH_DATE;
    private String ALLOT_ABBR;
    private String PER_SHARE_DIV_RATIO;
    private String END_DATE;
    private String STATUS;
    private String SHARES_AFTER_DIV;
    private String BASE_SHARES;
    private String ISSUE_QUANTITY;
    private String LIST_DATE;
    private String AMOUNT;
    private String DR_DATE;
    private String HOLDER_QUANTITY_NEW_RATIO;
    private String EDUCATION;
    private String EXCHANGE_CODE;
    private String B_LAST_TRADE_DATE;
    private String LISTED_DATE;
    private String EXCHANGE;
    private String LOWER_LIMIT_PRICE;
    private String CICC_STOCK_DIVIDEND_INFO_SN;
    private String EXECUTIVE_NAME;
    private String TRADING_DATE;
    private String MARKET_VALUE;

    /**
     * Returns "--" when s is null or has length zero, which is what TextUtils.isEmpty tests, and
     * otherwise returns s unchanged; for example null and "" both become "--", while " " stays " "
     * because a blank string is not empty.
     */
    private String checkNull(String s) {
        if (TextUtils.isEmpty(s))
            return "--";
        return s;
    }
}
