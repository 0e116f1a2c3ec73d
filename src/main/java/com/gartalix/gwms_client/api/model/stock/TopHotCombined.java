/*
 * Groups three ranked stock lists under wordHot, moneyHot and totalHot, each a HotBean that wraps
 * a list of rows. Every row has the same seven text fields as StockTopHot, but it is a separate
 * nested type without Gson annotations, so moving data between the two means copying each field.
 * Under reflective JSON mapping the keys must match the Java field names.
 */
package com.gartalix.gwms_client.api.model.stock;

import java.util.List;

public class TopHotCombined {
    /**
     * Any of the three may be null when the matching part is missing, and a HotBean may hold a
     * null rows list; callers need both checks.
     */
    private HotBean wordHot;
    private HotBean moneyHot;
    private HotBean totalHot;

    public HotBean getWordHot() {
        return wordHot;
    }

    public void setWordHot(HotBean wordHot) {
        this.wordHot = wordHot;
    }

    public HotBean getMoneyHot() {
        return moneyHot;
    }

    public void setMoneyHot(HotBean moneyHot) {
        this.moneyHot = moneyHot;
    }

    public HotBean getTotalHot() {
        return totalHot;
    }

    public void setTotalHot(HotBean totalHot) {
        this.totalHot = totalHot;
    }

    public static class HotBean {
        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            private String ticker;
            private String exchange;
            /**
             * superInflow and the two ratios stay as text; sorting or comparing them by value
             * means parsing them first.
             */
            private String superInflow;
            private String average;
            private String wordRatio;
            private String totalRatio;
            private String secName;

            public String getTicker() {
                return ticker;
            }

            public void setTicker(String ticker) {
                this.ticker = ticker;
            }

            public String getExchange() {
                return exchange;
            }

            public void setExchange(String exchange) {
                this.exchange = exchange;
            }

            public String getSuperInflow() {
                return superInflow;
            }

            public void setSuperInflow(String superInflow) {
                this.superInflow = superInflow;
            }

            public String getAverage() {
                return average;
            }

            public void setAverage(String average) {
                this.average = average;
            }

            public String getWordRatio() {
                return wordRatio;
            }

            public void setWordRatio(String wordRatio) {
                this.wordRatio = wordRatio;
            }

            public String getTotalRatio() {
                return totalRatio;
            }

            public void setTotalRatio(String totalRatio) {
                this.totalRatio = totalRatio;
            }

            public String getSecName() {
                return secName;
            }

            public void setSecName(String secName) {
                this.secName = secName;
            }
        }

        /**
         * rows is declared after the nested class but is an ordinary instance field of HotBean;
         * where it sits in the file has no effect.
         */
        private List<RowsBean> rows;
    }
}
