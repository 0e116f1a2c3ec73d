/*
 * Maps one fund holding from JSON through Gson. Each field is marked @Expose and tied to a JSON
 * key with @SerializedName. Every value, numbers included, is kept as a String behind plain
 * getters and setters.
 */
package com.gartalix.gwms_client.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankFundPosition implements Serializable {
    @Expose
    @SerializedName("tacode")
    private String tacode;   //产品代码
    @Expose
    @SerializedName("taserialno")
    private String taserialno; //产品流水号
    @Expose
    @SerializedName("taname")
    private String taname; //产品简称
    @Expose
    @SerializedName("name")
    private String name; // 产品名称
    @Expose
    @SerializedName("fundcode")
    private String fundcode; //基金代码
    /**
     * Net value, volumes and market value arrive as text. Callers must parse them, for example
     * "1.2345" into a number, and must handle null when the reply omits the key.
     */
    @Expose
    @SerializedName("nav")
    private String nav; //基金净值
    /**
     * The JSON key is nav_date with an underscore, unlike the Java field navDate; the annotation
     * is what joins the two.
     */
    @Expose
    @SerializedName("nav_date")
    private String navDate; //净值日期
    @Expose
    @SerializedName("currentvol")
    private String currentvol; //持有份额
    @Expose
    @SerializedName("usablevol")
    private String usablevol; // 可用份额
    /**
     * The key is matched exactly as marletValue, so a reply that spells it any other way leaves
     * this field null.
     */
    @Expose
    @SerializedName("marletValue")
    private String marletValue; //最新市值

    public String getTacode() {
        return tacode;
    }

    public void setTacode(String tacode) {
        this.tacode = tacode;
    }

    public String getTaserialno() {
        return taserialno;
    }

    public void setTaserialno(String taserialno) {
        this.taserialno = taserialno;
    }

    public String getTaname() {
        return taname;
    }

    public void setTaname(String taname) {
        this.taname = taname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFundcode() {
        return fundcode;
    }

    public void setFundcode(String fundcode) {
        this.fundcode = fundcode;
    }

    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public String getNavDate() {
        return navDate;
    }

    public void setNavDate(String navDate) {
        this.navDate = navDate;
    }

    public String getCurrentvol() {
        return currentvol;
    }

    public void setCurrentvol(String currentvol) {
        this.currentvol = currentvol;
    }

    public String getUsablevol() {
        return usablevol;
    }

    public void setUsablevol(String usablevol) {
        this.usablevol = usablevol;
    }

    public String getMarletValue() {
        return marletValue;
    }

    public void setMarletValue(String marletValue) {
        this.marletValue = marletValue;
    }
}
