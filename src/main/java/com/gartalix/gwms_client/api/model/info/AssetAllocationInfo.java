/*
 * Holds one asset allocation entry: an entity id, title, summary, a report URL, two image URLs,
 * and an action code and resource code. All are Strings behind plain getters and setters that do
 * no checking.
 */
package com.gartalix.gwms_client.api.model.info;

public class AssetAllocationInfo {
    /**
     * Field names use snake_case. A mapper that binds by field name, such as Gson under its
     * default naming, matches each one to a JSON key spelled the same way, so renaming a field or
     * its accessor pair changes which key fills it.
     */
    private String entity_id;
    private String summary;
    private String report_url;
    /**
     * Both image URLs are kept side by side and the class never chooses between them; the caller
     * decides which to use. Each stays null until set.
     */
    private String image_permit_url;
    private String image_no_permit_url;
    /**
     * action_code and resource_code are opaque Strings here; no lookup or validation happens in
     * this class.
     */
    private String action_code;
    private String resource_code;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEntity_id(String entity_id) {
        this.entity_id = entity_id;
    }

    public String getEntity_id() {
        return entity_id;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }

    public String getReport_url() {
        return report_url;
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
}
