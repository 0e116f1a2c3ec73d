/*
 * One hot-topic entry holding a concept, a hot count and a summary, all as Strings.
 */
package com.gartalix.gwms_client.api.model.stock;

public class StockHotInfoItem {

    private String concept;
    /**
     * The count is held as text, so sorting or summing it needs parsing by the caller.
     */
    private String hotCount;
    private String summary;

    public String getConcept() {
        return concept;
    }

    public void setConcept(String concept) {
        this.concept = concept;
    }

    public String getHotCount() {
        return hotCount;
    }

    public void setHotCount(String hotCount) {
        this.hotCount = hotCount;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

}
