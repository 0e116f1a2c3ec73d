/*
 * Carries one carousel item: an id, thumbnail and source URLs, a title, content and action types
 * and codes, fund and product fields, its carousel type and order, and a permission value. All are
 * Strings with plain getters and setters that store any value, including null, without checks or
 * parsing.
 */
package com.gartalix.gwms_client.api.model.info;

public class Carouselinfo {
    /**
     * As in the other info classes, field names are snake_case. A field-name based mapper such as
     * Gson with default naming binds each to the JSON key of the same spelling, so renaming a
     * field changes which key fills it.
     */
    private String entity_id;
    /**
     * The URL fields are plain Strings that are never parsed here, so a malformed address only
     * fails where a caller loads it.
     */
    private String thumb_url;
    private String source_url;
    private String title;
    private String content_type;
    private String action_type;
    private String action_code;
    private String resource_code;
    private String fund_code;
    private String product_type;
    private String carousel_type;
    /**
     * The order is a String. Comparing two items by it as text puts "10" before "2", so sorting by
     * position means converting the value to a number first, and a blank or non-numeric value then
     * throws NumberFormatException from Integer.parseInt.
     */
    private String carousel_order;
    /**
     * Whatever text the source sends is stored unchanged; the class gives no meaning to it and
     * nothing here reads it to hide or show the item.
     */
    private String permission;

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

    public void setCarousel_type(String carousel_type) {
        this.carousel_type = carousel_type;
    }

    public String getCarousel_type() {
        return carousel_type;
    }

    public void setCarousel_order(String carousel_order) {
        this.carousel_order = carousel_order;
    }

    public String getCarousel_order() {
        return carousel_order;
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

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
