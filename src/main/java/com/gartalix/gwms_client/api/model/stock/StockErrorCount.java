/*
 * Bean of eight String values whose names end in the numbers 5, 10, 20, 30, 60, 90, 250 and 500.
 * Each has a matching getter and setter.
 */
package com.gartalix.gwms_client.api.model.stock;

public class StockErrorCount {


    /**
     * The fields are declared out of numeric order, but no code here depends on their order. Each
     * value is text that stays null until its setter is called.
     */
    private String avg30;
    private String avg60;
    private String avg500;
    private String avg90;
    private String avg20;
    private String avg5;
    private String avg250;
    private String avg10;

    public void setAvg30(String avg30) {
        this.avg30 = avg30;
    }

    public String getAvg30() {
        return avg30;
    }

    public void setAvg60(String avg60) {
        this.avg60 = avg60;
    }

    public String getAvg60() {
        return avg60;
    }

    public void setAvg500(String avg500) {
        this.avg500 = avg500;
    }

    public String getAvg500() {
        return avg500;
    }

    public void setAvg90(String avg90) {
        this.avg90 = avg90;
    }

    public String getAvg90() {
        return avg90;
    }

    public void setAvg20(String avg20) {
        this.avg20 = avg20;
    }

    public String getAvg20() {
        return avg20;
    }

    public void setAvg5(String avg5) {
        this.avg5 = avg5;
    }

    public String getAvg5() {
        return avg5;
    }

    public void setAvg250(String avg250) {
        this.avg250 = avg250;
    }

    public String getAvg250() {
        return avg250;
    }

    public void setAvg10(String avg10) {
        this.avg10 = avg10;
    }

    public String getAvg10() {
        return avg10;
    }

}
