/*
 * Holds one ranked value series: a current value, its trade date, a rank and a total count kept as
 * text, and a list of dated rows. The class has no Gson annotations, so under reflective mapping
 * the JSON keys must match the Java field names exactly. Each RowsBean carries a date string and
 * two float values for that date.
 */
package com.gartalix.gwms_client.api.model.stock;

import java.util.List;

public class StockValueChart {
    private String curIndexValue;
    private String tradeDate;
    private String rankNumStr;
    private String allNumStr;

    public String getCurIndexValue() {
        return curIndexValue;
    }

    public void setCurIndexValue(String curIndexValue) {
        this.curIndexValue = curIndexValue;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getRankNumStr() {
        return rankNumStr;
    }

    public void setRankNumStr(String rankNumStr) {
        this.rankNumStr = rankNumStr;
    }

    public String getAllNumStr() {
        return allNumStr;
    }

    public void setAllNumStr(String allNumStr) {
        this.allNumStr = allNumStr;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * rows stays null until set, so a response without the list gives null rather than an empty
     * list; check it before iterating.
     */
    private List<RowsBean> rows;

    public static class RowsBean {

        private String statisticDate;
        private float perDay;
        private float allPerDay;

        public String getStatisticDate() {
            return statisticDate;
        }

        public void setStatisticDate(String statisticDate) {
            this.statisticDate = statisticDate;
        }

        public float getPerDay() {
            return perDay;
        }

        public void setPerDay(float perDay) {
            this.perDay = perDay;
        }

        public float getAllPerDay() {
            return allPerDay;
        }

        public void setAllPerDay(float allPerDay) {
            this.allPerDay = allPerDay;
        }
    }
}
