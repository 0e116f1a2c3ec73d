/*
 * Carries one image entry as text properties: a type and an order, a title and summary, a resource
 * URL, two image URLs, action and resource codes, and two timestamps. The getters and setters only
 * store and return values. All fields begin null and nothing is checked.
 */
package com.gartalix.gwms_client.api.model;

public class LnCalendarInfo {
    private String entity_id;
    private String image_type;
    /**
     * The order is a String, so sorting entries by it as text ranks "10" ahead of "2" unless it is
     * parsed to a number first.
     */
    private String image_order;
    private String title;
    private String summary;
    private String resource_url;
    /**
     * Two image URLs are held side by side; this class does not choose between them, so the caller
     * decides which one to use.
     */
    private String image_permit_url;
    private String image_no_permit_url;
    private String action_code;
    private String resource_code;
    /**
     * Timestamps stay as raw strings with no parsing or format check.
     */
    private String create_time;
    private String update_time;
    /**
     * Setters assign without validation, so null or empty strings pass straight through to the
     * getters.
     */
    public void setEntity_id(String entity_id) {
        this.entity_id = entity_id;
    }
    public String getEntity_id() {
        return entity_id;
    }

    public void setImage_type(String image_type) {
        this.image_type = image_type;
    }
    public String getImage_type() {
        return image_type;
    }

    public void setImage_order(String image_order) {
        this.image_order = image_order;
    }
    public String getImage_order() {
        return image_order;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
    public String getSummary() {
        return summary;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }
    public String getResource_url() {
        return resource_url;
    }

    public void setImage_permit_url(String image_permit_url) {
        this.image_permit_url = image_permit_url;
    }
    public String getImage_permit_url() {
        return image_permit_url;
    }

    public void setImage_no_permit_url(String image_no_permit_url) {
        this.image_no_permit_url = image_no_permit_url;
    }
    public String getImage_no_permit_url() {
        return image_no_permit_url;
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
