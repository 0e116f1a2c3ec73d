/*
 * Holds one key_item/value_item pair together with an entity_id and a pic_url, all as Strings read
 * and written unchanged through accessors.
 */
package com.gartalix.gwms_client.api.model;

public class ProductTypeInfo {
    /**
     * Field names keep their underscores, and so do the accessor names, such as getEntity_id.
     */
    private String entity_id;
    private String key_item;
    private String value_item;
    private String pic_url;


    public void setEntity_id(String entity_id) {
        this.entity_id = entity_id;
    }

    public String getEntity_id() {
        return entity_id;
    }


    public void setKey_item(String key_item) {
        this.key_item = key_item;
    }

    public String getKey_item() {
        return key_item;
    }


    public void setValue_item(String value_item) {
        this.value_item = value_item;
    }

    public String getValue_item() {
        return value_item;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
