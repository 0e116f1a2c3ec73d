/*
 * Holds one product record as a flat set of text properties with paired getters and setters and no
 * other behaviour. Every field is a String, including those whose names suggest amounts, rates,
 * order positions and timestamps, so parsing, sorting and arithmetic are left to the caller. An
 * instance starts with all fields null through the implicit no-argument constructor. Nothing here
 * validates, trims or defaults a value.
 */
package com.gartalix.gwms_client.api.model;

public class IncomeDocument {

    /**
     * product_type : 类型
     * product_subtype : 子类型
     * product_subtype_order : 子类型顺序
     * product_name : 产品名称
     * product_raise_period : 预计发行周期
     * product_min_subscription : 最低认购金额
     * product_return : 收益率
     * product_tags :  产品标签("tag1,tag2,tag3...")
     * product_description : 产品描述
     * action_code : 动作类型
     * resource_code : 资源ID
     * action_type : 操作类型
     * fund_code : 基金代码
     * create_time : 创建时间
     * update_time : 更新时间
     */

    private String entity_id;
    private String product_type;
    /**
     * Stored and returned exactly as set; no method in this class reads it for any other purpose.
     */
    private String permission;
    private String product_subtype;
    /**
     * Kept as text, so sorting by it with string comparison puts "10" before "9"; convert it to a
     * number first when ordering records.
     */
    private String product_subtype_order;
    private String product_name;
    private String product_raise_period;
    /**
     * A String rather than a number, so any comparison against an amount needs parsing in the
     * caller, and an empty or non-numeric value makes that parse fail there.
     */
    private String product_min_subscription;
    private String product_return;
    /**
     * Stored whole with no splitting in this class, so callers must handle null, and also an empty
     * string, which String.split(",") turns into a single empty element.
     */
    private String product_tags;
    private String product_description;
    private String action_code;
    private String resource_code;
    private String action_type;
    private String fund_code;
    private String source_url;
    /**
     * Both timestamps are opaque text with no parsing here, so their format is whatever the setter
     * received.
     */
    private String create_time;
    private String update_time;
    private String product_invest_period;

    /**
     * Returns the stored reference unchanged, so it is null until setPermission is called.
     */
    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setEntity_id(String entity_id) {
        this.entity_id = entity_id;
    }

    public String getEntity_id() {
        return entity_id;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_subtype(String product_subtype) {
        this.product_subtype = product_subtype;
    }

    public String getProduct_subtype() {
        return product_subtype;
    }

    public void setProduct_subtype_order(String product_subtype_order) {
        this.product_subtype_order = product_subtype_order;
    }

    public String getProduct_subtype_order() {
        return product_subtype_order;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_raise_period(String product_raise_period) {
        this.product_raise_period = product_raise_period;
    }

    public String getProduct_raise_period() {
        return product_raise_period;
    }

    public void setProduct_min_subscription(String product_min_subscription) {
        this.product_min_subscription = product_min_subscription;
    }

    public String getProduct_min_subscription() {
        return product_min_subscription;
    }

    public void setProduct_return(String product_return) {
        this.product_return = product_return;
    }

    public String getProduct_return() {
        return product_return;
    }

    public void setProduct_invest_period(String product_invest_period) {
        this.product_invest_period = product_invest_period;
    }

    public String getProduct_invest_period() {
        return product_invest_period;
    }

    public void setProduct_tags(String product_tags) {
        this.product_tags = product_tags;
    }

    public String getProduct_tags() {
        return product_tags;
    }

    public void setProduct_description(String product_description) {
        this.product_description = product_description;
    }

    public String getProduct_description() {
        return product_description;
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

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    public String getFund_code() {
        return fund_code;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
