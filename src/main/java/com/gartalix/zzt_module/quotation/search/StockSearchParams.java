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
            sb.append(no.trim());
        }
        return sb.toString();
    }
}
