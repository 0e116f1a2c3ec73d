/*
 * Holds the four strings of one share item: desc, title, link and imgUrl. link and imgUrl are kept
 * as raw strings and are never parsed or checked as URLs, so a malformed value reaches whoever
 * reads it unchanged.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class ShareData implements Serializable {

    private String desc;
    private String title;
    private String link;
    private String imgUrl;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
