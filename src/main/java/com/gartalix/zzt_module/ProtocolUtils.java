/*
 * Classifies integer market-type codes and reads one-character flags at fixed positions in model
 * strings, returning booleans or short display labels. Most type tests either compare against a
 * fixed set or first mask codes of 4096 and above with 65280 (0xFF00), so that only the high byte
 * decides and every low byte in that block matches. Several tests overlap, and the named wrappers
 * at the end share tests, so a caller that needs a single answer must check them in a deliberate
 * order. All methods are static and keep no state.
 */
package com.gartalix.zzt_module;

import android.text.TextUtils;

/**
 * ProtocolUtils - 协议验证和类型判断工具
 */
public class ProtocolUtils {

    /**
     * The signal is parsed as decimal, and the hex round trip returns the same value for any
     * non-negative int; a negative one prints as eight hex digits that overflow the parse, so
     * non-numeric and negative signals both reach the catch and give false.
     */
    public static boolean isValidPair(String signal, String value) {
        if(TextUtils.isEmpty(signal)) return false;
        try {
            int fullValue = Integer.parseInt(signal);
            String hexValue = Integer.toHexString(fullValue);
            int signalVal = Integer.valueOf(hexValue, 16);

            // 4099 is 0x1003, so those bits are required; e.g. 4355 (0x1103) passes and then needs
            // a value starting with "204", while 4611 (0x1203) fails the 4355 test and needs
            // "131". A code with both 0x100 and 0x200 set, such as 4867 (0x1303), takes the first
            // branch.
            if ((signalVal & 4099) != 4099) {
                return false;
            }

            if ((signalVal & 4355) == 4355) {
                return value != null && value.startsWith("204");
            }
            if ((signalVal & 4611) == 4611) {
                return value != null && value.startsWith("131");
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when any of the five tests holds; their order does not change the result.
     */
    public static boolean isSpecialType(int signal) {
        return isType5100Or2300(signal) || isType2300(signal) || isType00(signal) ||
                isType4660(signal) || isType5000(signal);
    }

    public static boolean isCheckedType(int signal) {
        try {
            // Commodity codes are rejected first because they would otherwise pass below: 18016
            // (0x4660) masks to 17920, which is in the list.
            if (isType4660(signal)) {
                return false;
            }
            // Codes from 4096 up are reduced to their high byte, e.g. 16657 (0x4111) becomes 16640
            // and passes, while smaller codes must be exactly 71-73 or 75-77.
            int baseSignal = signal >= 4096 ? signal & 65280 : signal;
            switch (baseSignal) {
                case 71:
                case 72:
                case 73:
                case 75:
                case 76:
                case 77:
                case 16640:
                case 16896:
                case 17152:
                case 17664:
                case 17920:
                case 17968:
                    return true;
                default:
                    return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Uses zero-based positions 30 and 31, which must read "0" and "7"; a string too short to
     * reach either position gives false.
     */
    public static boolean hasValidFlags(String model) {
        if (StockUtils.isBlank(model)) {
            return false;
        }
        String char30 = "";
        if (model.length() >= 31) {
            char30 = model.substring(30, 31);
        }
        String char31 = "";
        if (model.length() >= 32) {
            char31 = model.substring(31, 32);
        }
        return !StockUtils.isBlank(char30) && char30.equals("0") &&
                !StockUtils.isBlank(char31) && char31.equals("7");
    }

    /**
     * Needs both the model flags above and a separate value of exactly "7".
     */
    public static boolean isValidPairWithFlag(String model, String char34Value) {
        return hasValidFlags(model) && isFlagSeven(char34Value);
    }

    public static boolean isFlagSeven(String char34Value) {
        if (StockUtils.isBlank(char34Value)) {
            return false;
        }
        return char34Value.equals("7") ? true : false;
    }

    /**
     * True only when position 33 is "1"; blank or shorter strings give false.
     */
    public static boolean hasFlagAt33(String model) {
        if (StockUtils.isBlank(model)) {
            return false;
        }
        if (model.length() >= 34) {
            return "1".equals(model.substring(33, 34));
        }
        return false;
    }

    /**
     * Unlike its neighbours this method has no blank check, so arg7 must not be null; position 23
     * "0" gives 是, "1" gives 否, and anything else or a shorter string gives "--".
     */
    public static String getYesNoAt23(String arg7) {
        if (arg7.length() >= 24) {
            String s = arg7.substring(23, 24);
            if ("0".equals(s)) {
                return "是";
            }
            if ("1".equals(s)) {
                return "否";
            }
        }
        return "--";
    }


    /**
     * Not symmetric: only "0" at position 24 gives 是, and every other case, including a string too
     * short to reach it, gives 否; "--" comes only from blank input.
     */
    public static String getYesNoAt24(String model) {
        if (StockUtils.isBlank(model)) {
            return "--";
        }
        String char24 = "";
        if (model.length() >= 25) {
            char24 = model.substring(24, 25);
        }
        return "0".equals(char24) ? "是" : "否";
    }

    /**
     * Position 34 "1" gives 是 and "0" gives 否; blank, short or other input gives a single "-", not
     * the "--" of the two methods above.
     */
    public static String getYesNoAt34(String model) {
        if (StockUtils.isBlank(model)) {
            return "-";
        }
        if (model.length() >= 35) {
            String char34 = model.substring(34, 35);
            if ("1".equals(char34)) {
                return "是";
            }
            if ("0".equals(char34)) {
                return "否";
            }
        }
        return "-";
    }

    // 判断数组中是否包含 65536 或 32
    public static Boolean containsMarker(int[] marketTypes) {
        // Null or empty arrays give false, and the scan stops at the first match.
        if (marketTypes == null || marketTypes.length == 0) {
            return false;
        }
        for (int i = 0; i < marketTypes.length; i++) {
            if (marketTypes[i] == 65536) {
                return true;
            }
            if (marketTypes[i] == 32) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan for the single value 128, giving false for null or empty input.
     */
    public static Boolean containsFlag128(int[] flags1) {
        if (flags1 == null || flags1.length == 0) {
            return false;
        }
        for (int i = 0; i < flags1.length; i++) {
            if (flags1[i] == 128) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads position 9 and maps T, B, O and P to their labels; any other character, or a string
     * shorter than ten characters, gives an empty label.
     */
    public static String getTypeLabel(String stockType) {
        if (StockUtils.isBlank(stockType)) {
            return "";
        }
        if (stockType.length() >= 10) {
            String s2 = stockType.substring(9, 10);
            if (!StockUtils.isBlank(s2)) {
                if (s2.equals("T")) {
                    return "挂牌";
                }
                if (s2.equals("B")) {
                    return "两网";
                }
                if (s2.equals("O")) {
                    return "行权";
                }
                if (s2.equals("P")) {
                    return "限制";
                }
            }
        }
        return "";
    }

    /**
     * Exact codes with a shared shape: a small code, the code 16 higher, and the same low digit
     * under 0x1100 and 0x1200; here 19 (0x13), 35 (0x23), 4355 (0x1103) and 4611 (0x1203) all end
     * in 3.
     */
    public static boolean isType03(int signal) {
        return signal == 19 || signal == 35 || signal == 4355 || signal == 4611;
    }

    public static boolean isType04Or07(int signal) {
        return signal == 20 || signal == 23 || signal == 36 || signal == 39 || signal == 4356
                || signal == 4612;
    }

    public static boolean isType05Or0A(int signal) {
        return signal == 26 || signal == 37 || signal == 42 || signal == 4357 || signal == 4613
                || signal == 4618;
    }

    /**
     * Exact values only, with no masking: small codes from 17 to 43 and chosen codes under 0x1100
     * and 0x1200, so e.g. 4359 fails even though it sits in that block.
     */
    public static boolean isCommonType(int signal) {
        switch (signal) {
            case 17:
            case 18:
            case 19:
            case 21:
            case 22:
            case 23:
            case 26:
            case 27:
            case 33:
            case 34:
            case 35:
            case 37:
            case 38:
            case 39:
            case 42:
            case 43:
            case 4353:
            case 4354:
            case 4355:
            case 4356:
            case 4357:
            case 4358:
            case 4362:
            case 4364:
            case 4609:
            case 4610:
            case 4611:
            case 4612:
            case 4613:
            case 4614:
            case 4618:
            case 4619:
            case 4620:
                return true;
            default:
                return false;
        }
    }

    /**
     * Every value here also appears in isCommonType, so a true result here implies true there.
     */
    public static boolean isCommonTypeSubset(int signal) {
        switch (signal) {
            case 17:
            case 22:
            case 26:
            case 27:
            case 33:
            case 37:
            case 38:
            case 42:
            case 43:
            case 4353:
            case 4357:
            case 4358:
            case 4364:
            case 4609:
            case 4613:
            case 4614:
            case 4618:
            case 4619:
            case 4620:
                return true;
            default:
                return false;
        }
    }

    /**
     * Same four-code shape as isType03 with low digit 8: 0x18, 0x28, 0x1108 and 0x1208.
     */
    public static boolean isType08(int signal) {
        return signal == 24 || signal == 40 || signal == 4360 || signal == 4616;
    }

    /**
     * Low digit 9: 0x19, 0x29, 0x1109 and 0x1209.
     */
    public static boolean isType09(int signal) {
        return signal == 25 || signal == 41 || signal == 4361 || signal == 4617;
    }

    /**
     * Low digit 6: 0x16, 0x26, 0x1106 and 0x1206.
     */
    public static boolean isType06(int signal) {
        return signal == 22 || signal == 38 || signal == 4358 || signal == 4614;
    }

    /**
     * A single exact code, 4619 (0x120B), with no small-range or 0x1100 counterpart.
     */
    public static boolean isType120B(int signal) {
        return signal == 4619;
    }

    /**
     * Low digit 2: 0x12, 0x22, 0x1102 and 0x1202.
     */
    public static boolean isType02(int signal) {
        return signal == 18 || signal == 34 || signal == 4354 || signal == 4610;
    }


    public static boolean isInMainRange(int signal) {
        // 24832 (0x6100) is accepted first. Small codes use a fixed list that leaves out 20, 28-32
        // and 36; from 4096 up, the runs 4353-4367 (0x1101-0x110F) and 4609-4623 (0x1201-0x120F)
        // pass whole, while 0x1100 and 0x1200 themselves do not.
        if (signal == 24832) {
            return true;
        }
        switch (signal) {
            case 17:
            case 18:
            case 19:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 33:
            case 34:
            case 35:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
                return true;
            default:
                if (signal < 4096) {
                    return false;
                }
                if ((signal >= 4353 && signal <= 4367) ||
                        (signal >= 4609 && signal <= 4623)) {
                    return true;
                } else {
                    return false;
                }
        }
    }

    public static boolean isType2xxx(int signal) {
        // Codes from 4096 up keep only their high byte, e.g. 8961 (0x2301) becomes 8960; any code
        // from 0x2000 to 0x2FFF passes at the last test, while codes below 4096 pass only as 110,
        // 111 or 112.
        int baseSignal = signal >= 4096 ? signal & 65280 : signal;
        if (baseSignal == 8448 ||
                baseSignal == 8704 ||
                baseSignal == 8960) {
            return true;
        }
        switch (baseSignal) {
            case 110:
            case 111:
            case 112:
                return true;
            default:
                return (baseSignal & 61440) == 8192;
        }
    }

    public static boolean isType6100Or6200(int signal) {
        // Exact match with no masking, so 24833 fails even though 24832 passes.
        if (signal == 24832 ||
                signal == 25088) {
            return true;
        }
        return false;
    }

    public static boolean isType5xxxOr81To83(int signal) {
        // After masking, the accepted codes are 81-83 and 90-99 below 4096, and the high bytes
        // 0x51-0x59, 0x5B and 0x81-0x83 above it; e.g. 23040 (0x5A00) fails. The option codes of
        // isType81To83 are a subset of these.
        int baseSignal = signal >= 4096 ? signal & 65280 : signal;
        switch (baseSignal) {
            case 81:
            case 82:
            case 83:
                return true;
            default:
                switch (baseSignal) {
                    case 90:
                    case 91:
                    case 92:
                    case 93:
                    case 94:
                    case 95:
                    case 96:
                    case 97:
                    case 98:
                    case 99:
                        return true;
                    default:
                        switch (baseSignal) {
                            case 20736:
                            case 20992:
                            case 21248:
                            case 21504:
                            case 21760:
                            case 22016:
                            case 22272:
                            case 22528:
                            case 22784:
                            case 23296:
                            case 33024:
                            case 33280:
                            case 33536:
                                return true;
                            default:
                                return (baseSignal & 65280) == 20736;
                        }
                }
        }
    }

    public static boolean isType81To83(int signal) {
        // Same masking; passes the high bytes 0x81, 0x82 and 0x83 or the small codes 81-83.
        int baseSignal = signal >= 4096 ? signal & 65280 : signal;
        if (baseSignal == 33024 ||
                baseSignal == 33280 ||
                baseSignal == 33536) {
            return true;
        } else {
            switch (baseSignal) {
                case 81:
                case 82:
                case 83:
                    return true;
                default:
                    return false;
            }
        }

    }

    public static boolean isType5100Or2300(int signal) {
        // No masking here: 90, 112 and 20736 match exactly, 8960-8962 match but 8963 does not, and
        // any code whose bits 8-15 read 0x51 matches, e.g. 20740 (0x5104).
        if (signal == 90 ||
                signal == 112 ||
                signal == 20736) {
            return true;
        } else {
            switch (signal) {
                case 8960:
                case 8961:
                case 8962:
                    return true;
                default:
                    return (signal & 65280) == 20736;
            }
        }
    }

    public static boolean isType2300(int signal) {
        // Unlike isType5100Or2300, codes from 4096 up are masked first, so every code from 8960 to
        // 9215 (0x2300-0x23FF) matches, as does 112.
        int su = signal >= 4096 ? signal & 65280 : signal;
        if (su == 112 ||
                su == 8960) {
            return true;
        }
        return false;
    }

    public static boolean isType5000(int signal) {
        // The mask 1044480 is 0xFF000, so the result is true for any code whose bits 12-19 read
        // 0x05, such as 20480-24575 (0x5000-0x5FFF); 20752 already lies in that range. The forex
        // codes of isType5F4x also fall inside it.
        if (signal == 20752) {
            return true;
        }
        return (signal & 1044480) == 20480;
    }

    public static boolean isType5F4x(int signal) {
        // The sixteen consecutive codes 0x5F40 to 0x5F4F.
        switch (signal) {
            case 24384:
            case 24385:
            case 24386:
            case 24387:
            case 24388:
            case 24389:
            case 24390:
            case 24391:
            case 24392:
            case 24393:
            case 24394:
            case 24395:
            case 24396:
            case 24397:
            case 24398:
            case 24399:
                return true;
            default:
                return false;
        }
    }

    public static boolean isType4660(int signal) {
        // Codes of 18016 (0x4660) and up lose their low four bits and everything above bit 15, so
        // 18016-18031 all reduce to 18016 and match while 18032 fails; below 18016 only 51-54
        // match.
        int su = signal >= 18016 ? signal & 65520 : signal;
        if (su == 51 ||
                su == 52 ||
                su == 53 ||
                su == 54) {
            return true;
        }
        switch (su) {
            case 18016:
            case 18017:
            case 18018:
                return true;
            default:
                return false;
        }
    }

    public static boolean isType00(int signal) {
        // Exact codes 0x10, 0x20, 0x1100 and 0x1200, each with a low digit of 0.
        if (signal == 16 || signal == 32 || signal == 4352 || signal == 4608) {
            return true;
        }
        return false;
    }

    public static boolean matchesType05Or0A(int signal) {
        // The same six codes as isType05Or0A.
        if (signal == 26 || signal == 37 || signal == 42 || signal == 4357 || signal == 4613
                || signal == 4618) {
            return true;
        }
        return false;
    }

    // The market kinds by the names the parsers use, each the test above that covers it.
    public static boolean isIndex(int signal) { // 沪深指数
        return isType00(signal);
    }

    public static boolean isBShare(int signal) { // B股
        return isType02(signal);
    }

    public static boolean isBond(int signal) { // 债券
        return isType03(signal);
    }

    public static boolean isFund(int signal) { // 基金
        return isType04Or07(signal);
    }

    /**
     * isFund and isExchangeFund share one test, so they always agree and cannot tell the two
     * apart.
     */
    public static boolean isExchangeFund(int signal) { // 交易所基金
        return isType04Or07(signal);
    }

    public static boolean isShareTransfer(int signal) { // 股转
        return isType05Or0A(signal);
    }

    /**
     * Uses the same set as isShareTransfer through matchesType05Or0A, so the two always agree.
     */
    public static boolean isTypeW(int signal) { // 权证
        return matchesType05Or0A(signal);
    }

    public static boolean isSmeBoard(int signal) { // 中小板
        return isType06(signal);
    }

    public static boolean isLof(int signal) { // LOF
        return isType08(signal);
    }

    public static boolean isEtf(int signal) { // ETF
        return isType09(signal);
    }

    public static boolean isChiNext(int signal) { // 创业板
        return isType120B(signal);
    }

    public static boolean isAShare(int signal) { // A股
        return isCommonTypeSubset(signal);
    }

    public static boolean isShSz(int signal) { // 沪深
        return isCommonType(signal);
    }

    public static boolean isTypeA(int signal) { // 沪深主要市场
        return isInMainRange(signal);
    }

    public static boolean isHongKong(int signal) { // 港股
        return isType2xxx(signal);
    }

    /**
     * The same test as isHongKong.
     */
    public static boolean isTypeL(int signal) { // 港股
        return isType2xxx(signal);
    }

    public static boolean isHongKongRelated(int signal) { // 港股指数
        return isType2300(signal);
    }

    public static boolean isNeeq(int signal) { // 新三板
        return isType6100Or6200(signal);
    }

    /**
     * Option codes also pass here, so a check for options must come before this one when the two
     * need telling apart.
     */
    public static boolean isExternalMarket(int signal) { // 外盘
        return isType5xxxOr81To83(signal);
    }

    public static boolean isOption(int signal) { // 期权
        return isType81To83(signal);
    }

    /**
     * Every forex code also passes isUs and isTypeT, because 0x5F40-0x5F4F lies in the 0x5000
     * block.
     */
    public static boolean isForex(int signal) { // 外汇
        return isType5F4x(signal);
    }

    public static boolean isUs(int signal) { // 美股
        return isType5000(signal);
    }

    public static boolean isTypeT(int signal) { // 美股
        return isType5000(signal);
    }

    public static boolean isUsRelated(int signal) { // 美股相关指数
        return isType5100Or2300(signal);
    }

    public static boolean isTypeS(int signal) { // 商品
        return isType4660(signal);
    }

    /**
     * The same commodity test as isTypeS.
     */
    public static boolean isTypeV(int signal) { // 商品
        return isType4660(signal);
    }
}
