/*
 * The outer type has no members of its own and only scopes the nested row type; all data sits in
 * RowsBean.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class HotInfoRows implements Serializable {

    /**
     * One hot-concept row as RoboGroupHotInfoCell reads it (field names as in StockHotInfoItem).
     */
    public static class RowsBean implements Serializable {
        private String concept;
        /**
         * hotCount is a String, not a number, so a caller that sorts or compares counts must parse
         * it and handle non-numeric text.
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
}
