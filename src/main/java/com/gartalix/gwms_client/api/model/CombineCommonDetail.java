/*
 * Holds a title and a content string, both settable after creation; both start as null when the
 * no-argument constructor is used.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class CombineCommonDetail implements Serializable {

    private String title;
    private String content;

    /**
     * Needed explicitly because declaring the two-argument constructor removes Java's implicit
     * default one.
     */
    public CombineCommonDetail() {
    }

    public CombineCommonDetail(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
