/*
 * Holds one industry's ranking result: the industry name, a rank, an average value and a list of
 * StockInfoListBean entries, one per security. The nested class carries each security's index
 * value, name, ticker, a maximum index and two display flags. The rank and average are text while
 * maxIndex is a double, so comparing an entry's indexValue with maxIndex means parsing the text
 * first.
 */
package com.gartalix.gwms_client.api.model.stock;

import java.io.Serializable;
import java.util.List;

public class StockRankingsBean implements Serializable {

    /**
     * Stays null until setStockInfoList is called, so a missing list and an empty list are two
     * distinct states for readers to handle.
     */
    private List<StockInfoListBean> stockInfoList;
    private String industryName;
    private String rank;
    private String avgValue;

    public List<StockInfoListBean> getStockInfoList() {
        return stockInfoList;
    }

    public void setStockInfoList(List<StockInfoListBean> stockInfoList) {
        this.stockInfoList = stockInfoList;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getAvgValue() {
        return avgValue;
    }

    public void setAvgValue(String avgValue) {
        this.avgValue = avgValue;
    }

    /**
     * Static nested class, so entries can be created without an enclosing StockRankingsBean
     * instance.
     */
    public static class StockInfoListBean implements Serializable {
        private String indexValue;
        private boolean selected;
        private String secName;
        private double maxIndex;
        private boolean showPercentValue;
        private String ticker;

        public String getIndexValue() {
            return indexValue;
        }

        public void setIndexValue(String indexValue) {
            this.indexValue = indexValue;
        }

        /**
         * isSelected and getSelected both return the same field, so tools that look for either
         * getter naming style find the property, and a call to setSelected is seen through both.
         */
        public boolean isSelected() {
            return selected;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getSecName() {
            return secName;
        }

        public void setSecName(String secName) {
            this.secName = secName;
        }

        public double getMaxIndex() {
            return maxIndex;
        }

        public void setMaxIndex(double maxIndex) {
            this.maxIndex = maxIndex;
        }

        /**
         * Like selected, this flag has both an is-style and a get-style getter returning the same
         * field, and it starts as false.
         */
        public boolean isShowPercentValue() {
            return showPercentValue;
        }

        public boolean getShowPercentValue() {
            return showPercentValue;
        }

        public void setShowPercentValue(boolean showPercentValue) {
            this.showPercentValue = showPercentValue;
        }

        public String getTicker() {
            return ticker;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }
    }
}
