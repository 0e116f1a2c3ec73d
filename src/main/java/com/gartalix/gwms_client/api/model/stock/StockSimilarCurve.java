/*
 * Holds the result of a similar-curve lookup as four lists: base rows, similar rows and similar
 * historical rows share the SimilarRowsBean shape, while prediction rows use PredictRowsBean. Each
 * bean names a ticker and a date range and nests a list of per-day rows: similar rows carry open,
 * high, low and close prices with volume, while prediction rows carry a close price with a maximum
 * and a minimum. Setters keep the caller's list reference itself, so later changes to that list
 * show through the getters. The similarRows field is reached only through getRows and setRows.
 */
package com.gartalix.gwms_client.api.model.stock;

import java.util.List;

public class StockSimilarCurve {

    /**
     * baseRows, similarHisRows and similarRows share one element type, so the same element
     * handling applies to each; only the list they sit in tells them apart.
     */
    private List<SimilarRowsBean> baseRows;
    /**
     * predictRows uses a different element type whose daily rows have no open, high or low price.
     */
    private List<PredictRowsBean> predictRows;
    private List<SimilarRowsBean> similarHisRows;
    /**
     * No accessor carries the similarRows name; it is exposed as the rows property through getRows
     * and setRows.
     */
    private List<SimilarRowsBean> similarRows;

    public List<SimilarRowsBean> getSimilarHisRows() {
        return similarHisRows;
    }

    public void setSimilarHisRows(List<SimilarRowsBean> similarHisRows) {
        this.similarHisRows = similarHisRows;
    }

    public List<SimilarRowsBean> getBaseRows() {
        return baseRows;
    }

    public void setBaseRows(List<SimilarRowsBean> baseRows) {
        this.baseRows = baseRows;
    }

    /**
     * Returns the similarRows list, or null if setRows was never called.
     */
    public List<SimilarRowsBean> getRows() {
        return similarRows;
    }

    /**
     * Stores the given list in similarRows without copying it.
     */
    public void setRows(List<SimilarRowsBean> rows) {
        this.similarRows = rows;
    }

    public List<PredictRowsBean> getPredictRows() {
        return predictRows;
    }

    public void setPredictRows(List<PredictRowsBean> predictRows) {
        this.predictRows = predictRows;
    }

    /**
     * Describes one predicted series: the ticker, its name, begin and end dates, and the daily
     * rows; the dates are text and are not checked against the rows.
     */
    public static class PredictRowsBean {

        private String beginDate;
        private String ticker;
        private String endDate;
        private List<PredictCureveDataRowsBean> cureveDataRows;
        private String tickerName;

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getTicker() {
            return ticker;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getTickerName() {
            return tickerName;
        }

        public void setTickerName(String tickerName) {
            this.tickerName = tickerName;
        }

        public List<PredictCureveDataRowsBean> getCureveDataRows() {
            return cureveDataRows;
        }

        public void setCureveDataRows(List<PredictCureveDataRowsBean> cureveDataRows) {
            this.cureveDataRows = cureveDataRows;
        }

        /**
         * One predicted day: closePrice, closePriceMax and closePriceMin are primitive doubles
         * that default to 0.0, and nothing here orders them relative to each other.
         */
        public static class PredictCureveDataRowsBean {

            private double closePriceMax;
            private double closePriceMin;
            private String tradeDate;
            private String ticker;
            private double closePrice;

            public String getTicker() {
                return ticker;
            }

            public void setTicker(String ticker) {
                this.ticker = ticker;
            }

            public double getClosePriceMax() {
                return closePriceMax;
            }

            public void setClosePriceMax(double closePriceMax) {
                this.closePriceMax = closePriceMax;
            }

            public double getClosePriceMin() {
                return closePriceMin;
            }

            public void setClosePriceMin(double closePriceMin) {
                this.closePriceMin = closePriceMin;
            }

            public String getTradeDate() {
                return tradeDate;
            }

            public void setTradeDate(String tradeDate) {
                this.tradeDate = tradeDate;
            }

            public double getClosePrice() {
                return closePrice;
            }

            public void setClosePrice(double closePrice) {
                this.closePrice = closePrice;
            }
        }
    }

    /**
     * Describes one matched series: the beginDate-to-endDate window, a second window from
     * similarBeginDate to similarEndDate, the pearson value as text, and the daily rows.
     */
    public static class SimilarRowsBean {

        private String beginDate;
        private String ticker;
        /**
         * Kept as a String, so sorting matches by it needs parsing; as text, "-0.5" sorts after
         * "-0.2" even though it is the smaller number.
         */
        private String pearson;
        private String similarBeginDate;
        private String similarEndDate;
        private String endDate;
        /**
         * Daily rows for this match; null when unset, so callers check before iterating.
         */
        private List<CureveDataRowsBean> cureveDataRows;
        private String tickerName;

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getTicker() {
            return ticker;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }

        public String getPearson() {
            return pearson;
        }

        public void setPearson(String pearson) {
            this.pearson = pearson;
        }

        public String getSimilarBeginDate() {
            return similarBeginDate;
        }

        public void setSimilarBeginDate(String similarBeginDate) {
            this.similarBeginDate = similarBeginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getTickerName() {
            return tickerName;
        }

        public void setTickerName(String tickerName) {
            this.tickerName = tickerName;
        }

        public String getSimilarEndDate() {
            return similarEndDate;
        }

        public void setSimilarEndDate(String similarEndDate) {
            this.similarEndDate = similarEndDate;
        }

        public List<CureveDataRowsBean> getCureveDataRows() {
            return cureveDataRows;
        }

        public void setCureveDataRows(List<CureveDataRowsBean> cureveDataRows) {
            this.cureveDataRows = cureveDataRows;
        }

        /**
         * One trading day with open, high, low and close as primitive doubles that read 0.0 when
         * unset, while volume stays text.
         */
        public static class CureveDataRowsBean {
            /**
             * Volume is a String, unlike the prices, so summing volumes over the rows means
             * parsing each entry.
             */
            private String volume;
            private String ticker;
            private double lowPrice;
            private double highPrice;
            private double openPrice;
            private double closePrice;
            private String tradeDate;

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public String getTicker() {
                return ticker;
            }

            public void setTicker(String ticker) {
                this.ticker = ticker;
            }

            public double getLowPrice() {
                return lowPrice;
            }

            public void setLowPrice(double lowPrice) {
                this.lowPrice = lowPrice;
            }

            public double getHighPrice() {
                return highPrice;
            }

            public void setHighPrice(double highPrice) {
                this.highPrice = highPrice;
            }

            public double getOpenPrice() {
                return openPrice;
            }

            public void setOpenPrice(double openPrice) {
                this.openPrice = openPrice;
            }

            public double getClosePrice() {
                return closePrice;
            }

            public void setClosePrice(double closePrice) {
                this.closePrice = closePrice;
            }

            public String getTradeDate() {
                return tradeDate;
            }

            public void setTradeDate(String tradeDate) {
                this.tradeDate = tradeDate;
            }
        }
    }
}
