/*
 * Represents one row of a fund list: ticker, name, classification, status, sale and listing flags,
 * period averages, values and a date. Every field is a snake_case String, and each getter and
 * setter simply passes the reference through. Unlike in POFFundDetail, the numeric-looking fields
 * are not parsed, so the caller must convert them before doing arithmetic or sorting.
 */
package com.gartalix.gwms_client.api.model.pof;

public class POFFundListItem {
    /**
     * Field names use underscores, and the accessors capitalise only the first letter (getM3_avg,
     * getIs_a_gwms_sale). Bean-style property names derived from these accessors therefore equal
     * the field names exactly.
     */
    private String ticker;
    private String name;
    private String investment_type;
    private String wind_category;
    private String wind_risk_level;
    private String status;
    /**
     * is_a_gwms_sale, is_z_gwms_sale and is_thirdparty_pay are Strings, not booleans, so their
     * getters start with getIs_ and keep the full field name; this class does not limit their
     * values.
     */
    private String is_a_gwms_sale;
    private String is_z_gwms_sale;
    private String is_thirdparty_pay;
    private String a_listed;
    private String z_listed;
    /**
     * m3_avg, m6_avg, y1_avg, d1_avg and ytd_avg hold text as received, and a missing value is
     * null. Compared as Strings, "10" sorts before "9", so ordering by these fields needs parsed
     * numbers.
     */
    private String m3_avg;
    private String m6_avg;
    private String y1_avg;
    private String d1_avg;
    private String ytd_avg;
    /**
     * nav, mf_nav and nav_date are also plain Strings; nothing here ties nav_date to either value
     * or enforces a date format.
     */
    private String nav;
    private String mf_nav;
    private String mf_d7_avg;
    private String nav_date;

    public String getIs_a_gwms_sale() {
        return is_a_gwms_sale;
    }

    public void setIs_a_gwms_sale(String is_a_gwms_sale) {
        this.is_a_gwms_sale = is_a_gwms_sale;
    }

    public String getIs_z_gwms_sale() {
        return is_z_gwms_sale;
    }

    public void setIs_z_gwms_sale(String is_z_gwms_sale) {
        this.is_z_gwms_sale = is_z_gwms_sale;
    }

    public String getIs_thirdparty_pay() {
        return is_thirdparty_pay;
    }

    public void setIs_thirdparty_pay(String is_thirdparty_pay) {
        this.is_thirdparty_pay = is_thirdparty_pay;
    }

    public String getA_listed() {
        return a_listed;
    }

    public void setA_listed(String a_listed) {
        this.a_listed = a_listed;
    }

    public String getZ_listed() {
        return z_listed;
    }

    public void setZ_listed(String z_listed) {
        this.z_listed = z_listed;
    }

    public String getWind_risk_level() {
        return wind_risk_level;
    }

    public void setWind_risk_level(String wind_risk_level) {
        this.wind_risk_level = wind_risk_level;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getM3_avg() {
        return m3_avg;
    }

    public void setM3_avg(String m3_avg) {
        this.m3_avg = m3_avg;
    }

    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public String getD1_avg() {
        return d1_avg;
    }

    public void setD1_avg(String d1_avg) {
        this.d1_avg = d1_avg;
    }

    public String getNav_date() {
        return nav_date;
    }

    public void setNav_date(String nav_date) {
        this.nav_date = nav_date;
    }

    public String getYtd_avg() {
        return ytd_avg;
    }

    public void setYtd_avg(String ytd_avg) {
        this.ytd_avg = ytd_avg;
    }

    public String getMf_d7_avg() {
        return mf_d7_avg;
    }

    public void setMf_d7_avg(String mf_d7_avg) {
        this.mf_d7_avg = mf_d7_avg;
    }

    public String getInvestment_type() {
        return investment_type;
    }

    public void setInvestment_type(String investment_type) {
        this.investment_type = investment_type;
    }

    public String getY1_avg() {
        return y1_avg;
    }

    public void setY1_avg(String y1_avg) {
        this.y1_avg = y1_avg;
    }

    public String getWind_category() {
        return wind_category;
    }

    public void setWind_category(String wind_category) {
        this.wind_category = wind_category;
    }

    public String getMf_nav() {
        return mf_nav;
    }

    public void setMf_nav(String mf_nav) {
        this.mf_nav = mf_nav;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getM6_avg() {
        return m6_avg;
    }

    public void setM6_avg(String m6_avg) {
        this.m6_avg = m6_avg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
