/*
 * Static helpers that build the text keys of a search or quote request, and read row cells and
 * column values without throwing on null or out-of-range input.
 */
package com.gartalix.zzt_module.quotation.search;

/**
 * Parameters of a stock search request.
 */
public class StockSearchParams {

    /**
     * The market numbers to search, joined by '|'; blank ones are skipped, so no market given
     * yields "".
     */
    public static String buildMarketNo(String... marketNos) {
        StringBuilder sb = new StringBuilder();
        for (String no : marketNos) {
            if (no == null || no.trim().length() == 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('|');
            }
            // Items are trimmed: (" 4353", null, "", "4609") gives "4353|4609".
            sb.append(no.trim());
        }
        return sb.toString();
    }

    /** The key of one stock in a quote request: "code|marketNo". */
    public static String buildStockKey(String stockCode, String marketNo) {
        // A null part becomes empty, so (null, "4353") gives "|4353".
        return (stockCode == null ? "" : stockCode) + "|" + (marketNo == null ? "" : marketNo);
    }

    /** The cell at index, "- -" when the row has no such cell. */
    public static String formatField(java.util.List<String> values, int index) {
        // A null list, a negative index or a null cell also gives "- -".
        if (values == null || index < 0 || index >= values.size() || values.get(index) == null) {
            return "- -";
        }
        return values.get(index);
    }

    /** The column of the given title, or defaultIndex when no title matches. */
    public static int getColumnIndex(java.util.List<String> titles, String title, int defaultIndex) {
        // indexOf compares with equals, so a null title matches the first null entry. Titles
        // ["Name", "Last"] with "Last" give 1.
        int index = titles == null ? -1 : titles.indexOf(title);
        return index < 0 ? defaultIndex : index;
    }

    /** The value at index, "" when there is none. */
    public static String getColumnValue(String[] values, int index) {
        if (values == null || index < 0 || index >= values.length || values[index] == null) {
            return "";
        }
        return values[index];
    }
}
