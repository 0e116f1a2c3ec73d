package com.gartalix.zzt_module.quotation.util;

/**
 * Exchange codes of the quote server's market numbers. A market number is one byte for the
 * exchange and one for the kind of security (0x1101: Shanghai A shares, 0x1201: Shenzhen A
 * shares); the old one-byte numbers keep the exchange in the high nibble (0x11, 0x21).
 */
public class QuotationExchangeUtil {

    /** "sh", "sz" or "hk"; "" for another exchange or text that is not a number. */
    public static String getExchangeName(String marketNo) {
        int no;
        try {
            no = Integer.parseInt(marketNo == null ? "" : marketNo.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        int exchange = no >= 0x1000 ? no >> 8 : no >> 4;
        if (no < 0x1000) {
            exchange = exchange == 1 ? 0x11 : exchange == 2 ? 0x12 : 0;
        }
        switch (exchange) {
            case 0x11:
                return "sh";
            case 0x12:
                return "sz";
            case 0x21:
            case 0x22:
            case 0x23:
                return "hk";
            default:
                return "";
        }
    }

    /**
     * The market number (decimal text) the quote server is first asked with for an exchange code
     * ("sh", "sz" or "hk", any case): Shanghai and Shenzhen A shares, the Hong Kong main board;
     * "" for another code. The server's answer carries the stock's own market number.
     */
    public static String getNewMarketNo(String exchangeCode) {
        if ("sh".equalsIgnoreCase(exchangeCode)) {
            return String.valueOf(0x1101);
        }
        if ("sz".equalsIgnoreCase(exchangeCode)) {
            return String.valueOf(0x1201);
        }
        if ("hk".equalsIgnoreCase(exchangeCode)) {
            return String.valueOf(0x2100);
        }
        return "";
    }
}
