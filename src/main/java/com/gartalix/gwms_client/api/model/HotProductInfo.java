/*
 * Holds one product entry as plain text fields, each with a get_/set_ pair named after its
 * snake_case field, such as getProduct_name. The field declarations are spread between the
 * accessors, but in Java their position has no effect. Every field is a String, and none is
 * parsed, checked or derived here.
 */
package com.gartalix.gwms_client.api.model;

public class HotProductInfo {


    /**
     * This field is declared here with three others, while its accessors sit further down, next to
     * those of resource_code.
     */
    private String action_code;
    private String entity_id;
    /**
     * Permission is a free-form string, and nothing in this class checks against it.
     */
    private String permission;
    private String product_raise_period;

    public String getProduct_raise_period() {
        return product_raise_period;
    }

    public void setProduct_raise_period(String product_raise_period) {
        this.product_raise_period = product_raise_period;
    }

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

    /**
     * Returns are stored as text, so any sorting or arithmetic on them needs parsing first.
     */
    private String product_return;

    public void setProduct_return(String product_return) {
        this.product_return = product_return;
    }

    public String getProduct_return() {
        return product_return;
    }


    private String product_return_description;

    public void setProduct_return_description(String product_return_description) {
        this.product_return_description = product_return_description;
    }

    public String getProduct_return_description() {
        return product_return_description;
    }


    private String product_name;

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_name() {
        return product_name;
    }


    private String product_type;

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getProduct_type() {
        return product_type;
    }


    private String product_type_description;

    public void setProduct_type_description(String product_type_description) {
        this.product_type_description = product_type_description;
    }

    public String getProduct_type_description() {
        return product_type_description;
    }


    /**
     * All tags sit in one string; this class does not split them into a list.
     */
    private String product_tags;

    public void setProduct_tags(String product_tags) {
        this.product_tags = product_tags;
    }

    public String getProduct_tags() {
        return product_tags;
    }


    private String fund_code;

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    public String getFund_code() {
        return fund_code;
    }


    private String product_description;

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


    private String resource_code;

    public void setResource_code(String resource_code) {
        this.resource_code = resource_code;
    }

    public String getResource_code() {
        return resource_code;
    }


    /**
     * Creation and update times are plain strings, and nothing here parses them or checks their
     * format.
     */
    private String create_time;

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time() {
        return create_time;
    }


    private String update_time;

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

}
