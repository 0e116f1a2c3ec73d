/*
 * Holds one market item with the same sixteen fields and accessors as MarketDetail, without
 * getSafeContent. Strings are stored and returned as given, and the two long fields default to 0
 * when never set.
 */
package com.gartalix.gwms_client.api.model;

public class MarketInfo {

    private String id;
    private String mainSection;
    /**
     * A primitive long, so a record with no date cannot be told apart by value from one dated 0.
     */
    private long publishDate;
    private String title;
    private String content;
    private String source;
    private String url;
    /**
     * Code and section lists arrive as single strings; this class does no splitting, so empty and
     * null values reach callers unchanged.
     */
    private String sections;
    private String areaCodes;
    private String windCodes;
    private String industryCodes;
    private String secterCodes;
    private String keyWords;
    /**
     * The fields OPDate, OPMode and MktSentiments start with capitals while their setters take
     * lower-case parameters; the accessors still pair as getOPDate with setOPDate, and so on.
     */
    private long OPDate;
    private String OPMode;
    private String MktSentiments;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainSection() {
        return mainSection;
    }

    public void setMainSection(String mainSection) {
        this.mainSection = mainSection;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSections() {
        return sections;
    }

    public void setSections(String sections) {
        this.sections = sections;
    }

    public String getAreaCodes() {
        return areaCodes;
    }

    public void setAreaCodes(String areaCodes) {
        this.areaCodes = areaCodes;
    }

    public String getWindCodes() {
        return windCodes;
    }

    public void setWindCodes(String windCodes) {
        this.windCodes = windCodes;
    }

    public String getIndustryCodes() {
        return industryCodes;
    }

    public void setIndustryCodes(String industryCodes) {
        this.industryCodes = industryCodes;
    }

    public String getSecterCodes() {
        return secterCodes;
    }

    public void setSecterCodes(String secterCodes) {
        this.secterCodes = secterCodes;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getKeyWords() {
        return keyWords;
    }

    /**
     * Returns 0 until setOPDate is called.
     */
    public long getOPDate() {
        return OPDate;
    }

    public void setOPDate(long opDate) {
        this.OPDate = opDate;
    }

    public String getOPMode() {
        return OPMode;
    }

    public void setOPMode(String opMode) {
        this.OPMode = opMode;
    }

    public String getMktSentiments() {
        return MktSentiments;
    }

    /**
     * The parameter mktSentiments and the field MktSentiments differ in case, so the assignment
     * needs no this. prefix.
     */
    public void setMktSentiments(String mktSentiments) {
        MktSentiments = mktSentiments;
    }
}
