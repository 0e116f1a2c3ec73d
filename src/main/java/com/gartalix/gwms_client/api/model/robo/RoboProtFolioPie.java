/*
 * Holds a portfolio's split across five asset classes, read from JSON whose keys are the Chinese
 * names for fixed income, cash, overseas, commodity and stock. Besides plain accessors, it offers
 * two no-argument builders that copy the five current values into lists in two different orders.
 * Each list is a snapshot, so its builder must run after the values are set and again after any of
 * them change.
 */
package com.gartalix.gwms_client.api.model.robo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RoboProtFolioPie {
    /**
     * Gson matches these keys exactly as written, so JSON that used the English field names would
     * leave these fields null.
     */
    @SerializedName("固定收益") @Expose private String fixincome;
    @SerializedName("现金") @Expose private String cash;
    @SerializedName("海外") @Expose private String outsea;
    @SerializedName("商品") @Expose private String commodity;
    @SerializedName("股票") @Expose private String stock;
    private List<String> properties;
    private List<String> properties2;
    /**
     *
     * @return
     * The fixincome
     */
    public String getFixincome() {
        return fixincome;
    }

    /**
     *
     * @param fixincome
     * The fixincome
     */
    public void setFixincome(String fixincome) {
        this.fixincome = fixincome;
    }

    /**
     *
     * @return
     * The cash
     */
    public String getCash() {
        return cash;
    }

    /**
     *
     * @param cash
     * The cash
     */
    public void setCash(String cash) {
        this.cash = cash;
    }

    /**
     *
     * @return
     * The outsea
     */
    public String getOutsea() {
        return outsea;
    }

    /**
     *
     * @param outsea
     * The outsea
     */
    public void setOutsea(String outsea) {
        this.outsea = outsea;
    }

    /**
     *
     * @return
     * The commodity
     */
    public String getCommodity() {
        return commodity;
    }

    /**
     *
     * @param commodity
     * The commodity
     */
    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    /**
     *
     * @return
     * The stock
     */
    public String getStock() {
        return stock;
    }

    /**
     *
     * @param stock
     * The stock
     */
    public void setStock(String stock) {
        this.stock = stock;
    }

    /**
     * Builds the list in the order fixincome, cash, outsea, commodity, stock. Null values stay in
     * as null elements, so the list always has five entries. For example, with fixincome "30",
     * cash "10", outsea "20", commodity "5" and stock "35", it holds [30, 10, 20, 5, 35].
     */
    public void setProperties(){
        List<String> properties = new ArrayList<String>();
        properties.add(this.getFixincome());
        properties.add(this.getCash());
        properties.add(this.getOutsea());
        properties.add(this.getCommodity());
        properties.add(this.getStock());
        // Replaces any earlier list rather than adding to it, so calling the builder twice does
        // not duplicate entries.
        this.properties = properties;
    }

    public List<String> getProperties(){
        return this.properties;
    }
    /**
     * Same five values with cash and stock swapped, giving the order fixincome, stock, outsea,
     * commodity, cash. The example above then gives [30, 35, 20, 5, 10].
     */
    public void setProperties2(){
        List<String> properties = new ArrayList<String>();
        properties.add(this.getFixincome());
        properties.add(this.getStock());
        properties.add(this.getOutsea());
        properties.add(this.getCommodity());
        properties.add(this.getCash());
        this.properties2 = properties;
    }

    public List<String> getProperties2(){
        return this.properties2;
    }
}
