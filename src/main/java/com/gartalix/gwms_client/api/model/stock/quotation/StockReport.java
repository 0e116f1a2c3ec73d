/*
 * Holds one research report entry: an id, title, authors, publish date, report type, rating and an
 * access flag, all as strings with plain getters and setters.
 */
package com.gartalix.gwms_client.api.model.stock.quotation;

public class StockReport {

    /**
     * hasDetailAuth is a String rather than a boolean, so callers must compare its text and treat
     * null as unset. Nothing here maps it to true or false.
     */
    private String hasDetailAuth;
    private String reportId;
    private String title;
    private String authors;
    /**
     * publishDate is kept as text, and no date format is checked here.
     */
    private String publishDate;
    private String reportType;
    private String rating;




    public String getHasDetailAuth() {
        return hasDetailAuth;
    }

    public void setHasDetailAuth(String hasDetailAuth) {
        this.hasDetailAuth = hasDetailAuth;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getReportId() {
        return reportId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public String getAuthors() {
        return authors;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getReportType() {
        return reportType;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRating() {
        return rating;
    }
}
