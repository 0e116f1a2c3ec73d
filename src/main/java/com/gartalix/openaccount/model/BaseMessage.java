/*
 * A mutable pair of a type string and untyped data; a reader has to cast getData according to
 * getType, as nothing here ties one to the other.
 */
package com.gartalix.openaccount.model;

/**
 * A typed message passed to the agent with a video call (e.g. type "productInfo" with the product
 * as data).
 */
public class BaseMessage {
    private String type;
    private Object data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
