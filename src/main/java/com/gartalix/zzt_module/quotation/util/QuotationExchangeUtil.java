/*
 * Converts between exchange codes, market numbers and the server's exchange names using fixed
 * tables. getNewMarketNumDecimal goes through getExchangeName, and getFullExchange decides from
 * the type prefix first and the code's shape second. Every method returns "" rather than null for
 * anything it does not know.
 */
package com.gartalix.zzt_module.quotation.util;

/**
 * Exchange codes of the quote server's market numbers. A market number is one byte for the
 * exchange and one for the kind of security (0x1101: Shanghai A shares, 0x1201: Shenzhen A
 * shares); the old one-byte numbers keep the exchange in the high nibble (0x11, 0x21).
 */
public class QuotationExchangeUtil {

    /**
     * The market number to ask the quote server with, from an exchange code ("sh", "sz", "hk",
     * any case): its first kind of security (0x1101, 0x1201, 0x2100); a market number is kept as
     * it is; "" for another exchange. The answer names the stock's own market number.
     */
    public static String getNewMarketNo(String exchangeCode) {
        // Numbers pass through trimmed, but exchange codes are compared untrimmed, so " sh" gives
        // "". The results are decimal text: "4353", "4609" and "8448".
        if (exchangeCode != null && exchangeCode.trim().matches("\\d+")) {
            return exchangeCode.trim();
        } else if ("sh".equalsIgnoreCase(exchangeCode)) {
            return String.valueOf(0x1101);
        } else if ("sz".equalsIgnoreCase(exchangeCode)) {
            return String.valueOf(0x1201);
        } else if ("hk".equalsIgnoreCase(exchangeCode)) {
            return String.valueOf(0x2100);
        }
        return "";
    }

    /** "sh", "sz" or "hk"; "" for another exchange or text that is not a number. */
    public static String getExchangeName(String marketNo) {
        int no;
        try {
            no = Integer.parseInt(marketNo == null ? "" : marketNo.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        // Numbers from 0x1000 up keep their high byte: 0x1101 (4353) gives 0x11 and "sh", and
        // 0x2100 gives 0x21 and "hk". Smaller numbers keep their high nibble.
        int exchange = no >= 0x1000 ? no >> 8 : no >> 4;
        if (no < 0x1000) {
            // Only nibbles 1 and 2 map to Shanghai and Shenzhen, so an old 0x11 gives "sh" and
            // 0x21 gives "sz". Other small numbers, negatives included, give "".
            exchange = exchange == 1 ? 0x11 : exchange == 2 ? 0x12 : 0;
        }
        switch (exchange) {
            case 0x11:
                return "sh";
            case 0x12:
                return "sz";
            // Hong Kong owns three high bytes, 0x21 to 0x23.
            case 0x21:
            case 0x22:
            case 0x23:
                return "hk";
            default:
                return "";
        }
    }

    /**
     * The exchange code ("sh", "sz" or "hk") of a security from its market prefix: a letter code
     * ("SH...", "SZ...", "HK...") or the first digit of a market number ("1" Shanghai, "2"
     * Shenzhen). Without a known prefix the code decides: six digits from 6 or 9 are Shanghai,
     * other six digits Shenzhen, five digits Hong Kong; "" otherwise.
     */
    public static String getFullExchange(String secType, String stockCode) {
        String type = secType == null ? "" : secType.trim().toUpperCase();
        // The digit forms must match exactly, while letter codes only need the prefix: "SZA" gives
        // "sz", and "12" falls through to the code.
        if (type.startsWith("SH") || type.equals("1")) {
            return "sh";
        } else if (type.startsWith("SZ") || type.equals("2")) {
            return "sz";
        } else if (type.startsWith("HK")) {
            return "hk";
        }
        String code = stockCode == null ? "" : stockCode.trim();
        // Only length and first digit are checked: "600000" gives "sh", "000001" gives "sz" and
        // "00700" gives "hk".
        if (code.length() == 6) {
            return code.startsWith("6") || code.startsWith("9") ? "sh" : "sz";
        } else if (code.length() == 5) {
            return "hk";
        }
        return "";
    }

    /** The exchange of a (decimal) market number as the server names it: "SSE", "SZSE"; "" otherwise. */
    public static String getNewMarketNumDecimal(String marketNo) {
        // Hong Kong numbers give "" as well, since only "sh" and "sz" have a server name here.
        String exchange = getExchangeName(marketNo);
        if ("sh".equals(exchange)) {
            return "SSE";
        } else if ("sz".equals(exchange)) {
            return "SZSE";
        }
        return "";
    }

    /** Index codes whose detail page ranks the stocks of their market (RankPagerAdapter). */
    public static final String SH_A_SHARES = "1A0001";
    public static final String SZ_A_SHARES = "2A01";
    public static final String GEM = "399006";
    public static final String NEW_THIRD_BOARD = "899002";
    /**
     * These two take their values from MarketCategories instead of literals.
     */
    public static final String SH_HK_CONNECT = com.gartalix.zzt_module.constant.MarketCategories.SH_HK_CONNECT;
    public static final String SZ_HK_CONNECT = com.gartalix.zzt_module.constant.MarketCategories.SZ_HK_CONNECT;
    public static final String HANG_SENG = "HSI";
    public static final String RED_CHIPS = "HSCCI";
    public static final String H_SHARES = "HSCEI";
}
