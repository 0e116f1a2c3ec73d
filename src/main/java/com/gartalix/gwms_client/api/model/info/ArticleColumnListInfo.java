/*
 * Carries one article entry from a column list: an id, title, plain and formatted content, an
 * abstract, publication date and path, file type, a count and an entity id. All of them are
 * Strings behind plain accessors with no checks.
 */
package com.gartalix.gwms_client.api.model.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArticleColumnListInfo {
    private String id;
    private String title;
    private String contentWithFormat;
    private String content;
    @Expose@SerializedName("abstract")
    private String abstractString;
    private String publishDate;
    private String publishPath;
    private String fileType;
    /**
     * Kept as a String, so numeric use needs parsing. A value such as "ten" makes Integer.parseInt
     * throw NumberFormatException.
     */
    private String maxCount;
    private String entityId;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContentWithFormat(String contentWithFormat) {
        this.contentWithFormat = contentWithFormat;
    }

    public String getContentWithFormat() {
        return contentWithFormat;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    /**
     * The accessors are named setAbstract and getAbstract, not after the field. Bean-style tools
     * therefore see a property called abstract, while Gson works on the field through its
     * annotation.
     */
    public void setAbstract(String abstractString) {
        this.abstractString = abstractString;
    }

    public String getAbstract() {
        return abstractString;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishPath(String publishPath) {
        this.publishPath = publishPath;
    }

    public String getPublishPath() {
        return publishPath;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileType() {
        return fileType;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

    public String getMaxCount() {
        return maxCount;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityId() {
        return entityId;
    }
}
