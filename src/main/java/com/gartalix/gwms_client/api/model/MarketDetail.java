/*
 * Carries one market item: an id, title, content, source and URL, several code lists each held as
 * a single string, two long dates, and mode and sentiment text. It has the same fields as
 * MarketInfo and adds getSafeContent. Each accessor reads or writes one field directly, with no
 * copying or checks.
 */
package com.gartalix.gwms_client.api.model;

public class MarketDetail {
    private String id;
    private String mainSection;
    /**
     * publishDate and OPDate are primitive longs, so an unset value reads as 0 rather than null;
     * this class does not fix their unit.
     */
    private long publishDate;
    private String title;
    private String content;
    private String source;
    private String url;
    /**
     * Sections and the various code fields are single strings; any list structure inside them is
     * parsed by callers, not here.
     */
    private String sections;
    private String areaCodes;
    private String windCodes;
    private String industryCodes;
    private String secterCodes;
    private String keyWords;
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

    public void setMktSentiments(String mktSentiments) {
        // No this. prefix is needed because the parameter name differs from the field name only in
        // the case of its first letter, so nothing is shadowed.
        MktSentiments = mktSentiments;
    }

    /**
     * Returns the content field as stored, the same value getContent returns; no filtering or
     * escaping happens here.
     */
    public String getSafeContent() {
        return content;
    }
}
