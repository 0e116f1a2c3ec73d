/*
 * Describes one order entry: fund name and code, a time, a type, an unsaleable flag, and three
 * title/value pairs held in ContentBean. The pairs are separate fields, not a list, so a fourth
 * pair needs a new field plus its accessors. Every value is a string except unsaleable.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class OrderQueryBean implements Serializable {

    private String fundName;
    private String fundCode;
    /**
     * Each of content1 to content3 may be null on its own, so a reader must check each one before
     * calling getTitle or getValue.
     */
    private ContentBean content1;
    private ContentBean content2;
    private ContentBean content3;
    private String time;
    private String type;
    /**
     * Primitive boolean, so an order whose flag was never set reads false.
     */
    private boolean unsaleable;

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public ContentBean getContent1() {
        return content1;
    }

    public void setContent1(ContentBean content1) {
        this.content1 = content1;
    }

    public ContentBean getContent2() {
        return content2;
    }

    public void setContent2(ContentBean content2) {
        this.content2 = content2;
    }

    public ContentBean getContent3() {
        return content3;
    }

    public void setContent3(ContentBean content3) {
        this.content3 = content3;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isUnsaleable() {
        return unsaleable;
    }

    public void setUnsaleable(boolean unsaleable) {
        this.unsaleable = unsaleable;
    }

    /**
     * Static nested class, so its instances exist without an outer OrderQueryBean.
     */
    public static class ContentBean implements Serializable {
        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
