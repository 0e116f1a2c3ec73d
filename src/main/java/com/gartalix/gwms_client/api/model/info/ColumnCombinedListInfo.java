/*
 * Carries one entry's article, column and author data as plain strings, each behind a setter and
 * getter that only store and return it. Nothing is derived, checked or converted, so every field
 * is null until set and keeps any text it is given, including empty or malformed dates and IDs.
 */
package com.gartalix.gwms_client.api.model.info;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null.
 */
public class ColumnCombinedListInfo {
    private String title;//标题
    /**
     * firstAuthorId and employeeId both hold an author's employee number but are separate fields.
     * Neither setter updates the other.
     */
    private String firstAuthorId;//第一作者员工号
    /**
     * Several authors go into one string, and this class does no splitting. The separator is
     * whatever the code that sets the value used, and authorNames works the same way.
     */
    private String authorIds;//后续作者员工号
    private String authorNames;//后续作者名称
    /**
     * Held as text with no date parsing, so its format and time zone are whatever the setter was
     * given. The same holds for createTime and updateTime.
     */
    private String publishDatetime;
    private String lableTag;
    private String summaryText;//摘要
    private String columnId;
    private String articleId;
    private String sourceLink;//外部链接地址
    /**
     * A number held as text: as strings, "10" sorts before "2", so numeric ordering needs parsing
     * first.
     */
    private String sortOrder;//排序
    private String sourceType;//资讯来源
    /**
     * publishFlag and status are separate strings, and nothing here links them.
     */
    private String publishFlag;
    private String pageType;
    private String createTime;
    private String updateTime;
    /**
     * authorName and ename carry the same description but are independent fields. A reader must
     * know which one the source fills.
     */
    private String authorName;//作者姓名
    private String authorTitle;//作者头衔
    private String employeeId;//作者员工号
    private String photo;//作者照片
    private String erawsId;
    private String status;//状态
    private String entityId;//实体Id
    private String ename;//作者姓名
    private String linkresourcecode;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setFirstAuthorId(String firstAuthorId) {
        this.firstAuthorId = firstAuthorId;
    }

    public String getFirstAuthorId() {
        return firstAuthorId;
    }

    public void setAuthorIds(String authorIds) {
        this.authorIds = authorIds;
    }

    public String getAuthorIds() {
        return authorIds;
    }

    public void setAuthorNames(String authorNames) {
        this.authorNames = authorNames;
    }

    public String getAuthorNames() {
        return authorNames;
    }

    public void setPublishDatetime(String publishDatetime) {
        this.publishDatetime = publishDatetime;
    }

    public String getPublishDatetime() {
        return publishDatetime;
    }

    public void setLableTag(String lableTag) {
        this.lableTag = lableTag;
    }

    public String getLableTag() {
        return lableTag;
    }

    public void setSummaryText(String summaryText) {
        this.summaryText = summaryText;
    }

    public String getSummaryText() {
        return summaryText;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setSourceLink(String sourceLink) {
        this.sourceLink = sourceLink;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setPublishFlag(String publishFlag) {
        this.publishFlag = publishFlag;
    }

    public String getPublishFlag() {
        return publishFlag;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getPageType() {
        return pageType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorTitle(String authorTitle) {
        this.authorTitle = authorTitle;
    }

    public String getAuthorTitle() {
        return authorTitle;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setErawsId(String erawsId) {
        this.erawsId = erawsId;
    }

    public String getErawsId() {
        return erawsId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getEname() {
        return ename;
    }

    /**
     * Like every accessor here, returns the stored reference unchanged, or null if
     * setLinkresourcecode was never called.
     */
    public String getLinkresourcecode() {
        return linkresourcecode;
    }

    public void setLinkresourcecode(String linkresourcecode) {
        this.linkresourcecode = linkresourcecode;
    }
}
