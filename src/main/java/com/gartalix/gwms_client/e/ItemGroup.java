/*
 * Serializable group of ColumnSpec entries under a title, code and remark, with a stored count.
 */
package com.gartalix.gwms_client.e;

import java.io.Serializable;
import java.util.List;

public class ItemGroup implements Serializable {
    private String title;
    private String code;
    private String remark;
    /**
     * Serializing this object also needs the given list implementation to be serializable.
     */
    private List<ColumnSpec> items;
    /**
     * Not derived from items.size(); stored exactly as given.
     */
    private int count;

    public ItemGroup(String t, String c, String r, List<ColumnSpec> items,
                     int count) {
        this.title = t;
        this.code = c;
        this.remark = r;
        this.items = items;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public String getRemark() {
        return remark;
    }

    public List<ColumnSpec> getItems() {
        return items;
    }

    public int getCount() {
        return count;
    }

}
