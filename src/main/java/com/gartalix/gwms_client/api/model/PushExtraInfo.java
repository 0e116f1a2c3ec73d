/*
 * Holds the action and target details of a push message, all as Strings: action id, code and type,
 * resource code, content type, fund code, product id and type, source URL and a toolbar flag. It
 * implements Serializable, so instances can pass through Java serialization, and since every field
 * is a String the whole object can be written without further work.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class PushExtraInfo implements Serializable {
    private String action_id;
    private String action_code;
    private String resource_code;
    private String action_type;
    private String content_type;
    private String fund_code;
    private String product_id;
    /**
     * Unlike the other fields this one is public, so it can be read or assigned directly as well
     * as through its accessors.
     */
    public String is_no_toolbar;
    private String product_type;
    private String source_url;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public String getAction_id() {
        return action_id;
    }

    public void setAction_code(String action_code) {
        this.action_code = action_code;
    }

    public String getAction_code() {
        return action_code;
    }

    public void setResource_code(String resource_code) {
        this.resource_code = resource_code;
    }

    public String getResource_code() {
        return resource_code;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    public String getFund_code() {
        return fund_code;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public String getSource_url() {
        return source_url;
    }

    /**
     * Despite the is prefix this getter returns the raw String, not a boolean; null or any text
     * comes back unchanged, so callers compare the value themselves.
     */
    public String isIs_no_toolbar() {
        return is_no_toolbar;
    }

    public void setIs_no_toolbar(String is_no_toolbar) {
        this.is_no_toolbar = is_no_toolbar;
    }
}
