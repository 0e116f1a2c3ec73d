/*
 * Collects the stock module's shared static helpers and constants. Number formatters turn scaled
 * long values into display strings by dividing by powers of ten from priceScales, optionally
 * adding a 万 or 亿 unit, a sign or a placeholder. Text parsers split pipe or CRLF tables and
 * `&&`-separated key=value strings with <GRID> blocks, and parseStockAction uses them to turn an
 * action URL into a StockTableBean. For code 10075 it looks the row up in the quote menu, which
 * updateHqMenu caches in SharedPreferences and getHqMenu reads back or loads from an asset.
 * initHttpServer starts the single LocalProxyServer and copies assets in the background, and
 * records the outcome in cacheReady.
 */
package com.gartalix.zzt_module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.gartalix.zzt_module.bean.StockTableBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;

/**
 * 公共常用静态存储
 *
 */
public final class StockUtils {
    /**
     * getActionPrefix recognises only this prefix and tradeActionPrefix; a URL starting with
     * browserOpenPrefix gets an empty prefix there.
     */
    private static final String actionUrlPrefix = "http://action:";
    public static final String browserOpenPrefix = "http://browseropen:";
    public static final String tradeActionPrefix = "http://tradeaction:";
    public static final String separator = "|";
    /**
     * Holds at most one server; initHttpServer stops and drops any previous instance before
     * creating and starting a new one.
     */
    private static LocalProxyServer httpServer;
    /**
     * Set true by initHttpServer once the server has started and the asset-copy thread has been
     * launched, not when copying has finished; set false if startup throws.
     */
    public static Boolean cacheReady = false;

    public final static int actionCode10000 = 10000; // 直接使用后台返回代码
    // 组别跳转&功能跳转
    private final static int actionCode1000 = 1000; // 组别跳转(从actionCode下面的ProductCode来判断是哪个Activity页面进行跳转（ProductCode也许为0，0可视为不存在）)
    private final static int actionCode1500 = 1500; // 功能跳转,直接跳转到ActionCode对应的界面
    private final static int actionCode1505 = 1505; // 功能最终跳转，根据ProductCode和ActionCode组成的ActionCode（可以用这个跳转）
    public final static int actionCode1530 = 1530; // 弹出web页面


    // 行情跳转
    public final static int actionCode1050 = 1050; // 分时图
    public final static int actionCode1112 = 1112; // 证券详情
    public final static int actionCode1113 = 1113; // 个股新闻
    public final static int actionCode1287 = 1287; // 公司资料
    public final static int actionCode1009 = 1009; // 五档报价
    public final static int actionCode1008 = 1008; // 分时成交
    public final static int actionCode1516 = 1516; // F10
    public final static int actionCode1012 = 1012; // k线图
    public final static int actionCode1206 = 1206; // 走势
    public static final int actionCode11272 = 11272; // 键盘精灵
    public static final int actionCode10061 = 10061; // 委托下单

    // 筛选
    private final static int actionCode2000 = 2000; // 选股器
    public final static int actionCode2500 = 2500; // 智能选股
    /**
     * Has the same value as actionCode2500, so a switch cannot use both as separate cases.
     */
    private final static int actionCode2500Public = 2500; // 选股器公有代码

    //对应弹出委托界面的四个按钮
    public final static int actionCode1196 = 1196;//集团买入
    public final static int actionCode1197 = 1197;//集团卖出
    public final static int actionCode1205 = 1205;//交易程序
    public final static int actionCode1207 = 1207;//融资买入

    // 新股申购
    public final static int actionCode1192 = 1192; // 新股申购

    //集团版换肤
    public final static int actionCode10075 = 10075;//页签设置
    public final static int actionCode61004=61004;
    public final static int actionCode12051 = 12051;//系统设置


    //切换交易股东代码
    public final static int actionCode1081 = 1081;//切换交易股东代码

    private final static int actionCode1187 = 1187; // 组合股票在线交易
    private final static int actionCode1188 = 1188; // 组合股票同键盘精灵
    private final static int actionCode1189 = 1189; // 组合股票同股本流通
    private final static int actionCode1190 = 1190; // 组合股票同分时
    private final static int actionCode1191 = 1191; // 组合股票同行情
    private final static int actionCode1193 = 1193; // 组合股票同操作指引
    public final static int actionCode1100 = 1100; // 版块筛选

    private final static int actionCode1198 = 1198; // 组合股票同F10
    private final static int actionCode1199 = 1199; // 组合股票同深度研报
    public final static int actionCode1090 = 1090; // 组合股票三方单交易快选

    /**
     * 对应不同的ActionCode 标示各个不同的栏目
     */
    public final static int actionCode1040 = 1040; // 操作指引
    public final static int actionCode1041 = 1041; // 理财风采
    public final static int actionCode1042 = 1042; // 热点精选
    public final static int actionCode1043 = 1043; // 晨会早刊
    public final static int actionCode1044 = 1044; // 每日分析
    public final static int actionCode1045 = 1045; // 券商财富
    public final static int actionCode1046 = 1046; // 证券投资基金
    public final static int actionCode1047 = 1047; // 房地产
    public final static int actionCode1048 = 1048; // 美股动态


    /**
     * 配置信息
     */
    public static int colorUp = 0xFFFC0000; //红
    public static int colorDown = 0xFF00B454; //绿
    public static int colorUnchanged = 0xFF000000; //黑
    public final static int colorHighlight = 0xFFFFAA00; //亮
    public final static int colorWhite = 0xFFFFFFFF; // 白
    /**
     * This and the COLOR_ finals below copy colorUnchanged's value when the class is initialised,
     * so later assignments to colorUnchanged do not change them.
     */
    public static int defaultColor = colorUnchanged;
    public static final int COLOR_UNCHANGED = colorUnchanged;
    public static final int COLOR_DEFAULT = colorUnchanged;
    public static final int COLOR_LABEL = colorUnchanged;
    public static final int COLOR_HINT = colorHighlight;
    public static final int COLOR_BACKGROUND = colorWhite;
    /** A number field that holds no value yet. */
    public static final int N_VALUE = Integer.MIN_VALUE;
    /** Volume units (shares per unit); a unit's position is its unit index. */
    public static final int[] marketTypes = {1, 10, 100};


    /**
     * placeholderEmpty is what formatSigned returns for hidden values, and formatPercent returns
     * it with a "%" appended as "--%".
     */
    public final static String placeholderPrice = "--.--";
    public final static String placeholderPercent = "--.--%";
    public final static String placeholderEmpty = "--";
    public final static String emptyString = "";
    // 数值转换单位、精度有关的计算
    public static final long[] priceScales = {1, 10, 100, 1000, 10000, 100000,
            1000000, 10000000, 100000000, 1000000000, 10000000000L,
            100000000000L, 1000000000000L, 10000000000000L,
            100000000000000L, 1000000000000000L,};

    /**
     * Delegates to isBlank, so a string of only whitespace also counts as empty.
     */
    public static boolean isEmpty(String s) {
        return isBlank(s);
    }

    /**
     * trim strips characters up to U+0020, so a string of spaces, tabs or line breaks counts as
     * blank, and so does null.
     */
    public static boolean isBlank(String s) {
        if (s == null || s.trim().length() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Splits on the literal separator, not a regex. Inner empty fields are kept, a leading
     * separator gives a leading "", and a trailing separator adds no final empty field: "a||b"
     * gives a, "", b, and "a|" gives only a. The tokens are appended to the list passed in, after
     * anything it already holds.
     */
    public static void splitInto(String str, String seperator, ArrayList<String> result) {
        if (result == null) {
            result = new ArrayList<String>();
        }
        int head = 0;
        int tail = str.indexOf(seperator);
        // Each pass takes the text between head and the next separator, then moves head past the
        // whole separator, so multi-character separators such as "&&" work.
        while (tail < str.length() && tail != -1) {
            String tempStr = str.substring(head, tail);
            result.add(tempStr);
            head = tail + seperator.length();
            tail = str.indexOf(seperator, head);
        }
        // Adds the remainder after the last separator only when it is non-empty.
        if (head < str.length()) {
            result.add(str.substring(head));
        }
    }


    /**
     * Returns null, not an empty array, for null or blank input, and callers must check for that.
     * Otherwise the array has the same fields as splitInto.
     */
    public static String[] splitToArray(String str, String seperator) {
        if (isBlank(str)) {
            return null;
        }
        ArrayList<String> newStrings = new ArrayList<String>();
        splitInto(str, seperator, newStrings);
        String result[] = new String[newStrings.size()];
        for (int i = 0; i < newStrings.size(); i++) {
            result[i] = newStrings.get(i);
        }
        return result;
    }

    // 将股票数值数据的长度带上单位形式的ub字符串，像亿、万之类
    public static String formatUnitValue(long value, int pos, int pointNum) {
        // Scales value down by 10^pos, picks 亿 above 10^8 or 万 above 10^4 (both strict), then
        // rounds to pointNum decimals. Example value 123456789, pos 0, pointNum 2: 1.2345679
        // becomes "1.23亿". Value 10000 stays below the threshold and gives "10000.00". The lookups
        // go up to index 8 + pos, and priceScales ends at 10^15, so pos can be at most 7.
        boolean isNegative = false;
        String formatStr = "0";
        if (pointNum > 0) {
            formatStr = "0.";
        }
        for (int i = 0; i < pointNum; i++) {
            formatStr += "0";
        }
        final String TWO = "亿";
        final String THREE = "万";
        String unit = "";
        // The value goes through float, so only about seven significant digits survive before
        // rounding.
        float temp = (float) value / priceScales[pos];
        if (Math.abs(temp) > priceScales[8]) {
            temp = (float) value / priceScales[8 + pos];
            unit = TWO;
        } else if (Math.abs(temp) > priceScales[4]) {
            temp = (float) value / priceScales[4 + pos];
            unit = THREE;
        } else {
            temp = (float) value / priceScales[pos];
        }
        if (temp < 0) {
            isNegative = true;
        }
        if (isNegative) {
            temp = Math.abs(temp);
        }
        DecimalFormat df = new DecimalFormat(formatStr);
        // Rounds the magnitude half-up with Math.round before DecimalFormat formats it, so the
        // sign is added back afterwards and -1.235 and 1.235 round the same way.
        temp = (float) Math.round(temp * priceScales[pointNum])
                / priceScales[pointNum];
        String reVal = df.format(temp);
        if (reVal.startsWith(".")) {
            reVal = "0" + reVal;
        }
        if (isNegative) {
            reVal = "-" + reVal;
        }
        return reVal + unit;
    }

    /**
     * Integer division, so the fraction is truncated toward zero: 1999 with pos 3 gives 1, and
     * -1999 gives -1.
     */
    public static long scaleDown(long value, int pos) {
        return value / priceScales[pos];
    }

    // param_offset 原始数值偏移量,param_precision 保留位数
    public static String formatDecimal(long value, int param_offset, int param_precision) {
        // Keeps param_precision decimals of value / 10^param_offset. It multiplies by 10^precision
        // first so that Math.round works on the last kept digit. Example 12345, offset 3,
        // precision 2: 1234.5 rounds to 1235, then 12.35 gives "12.35".
        boolean isNegative = false;
        String formatStr = "0";
        if (param_precision > 0) {
            formatStr = "0.";
        }
        for (int i = 0; i < param_precision; i++) {
            formatStr += "0";
        }
        // Both indices must be within priceScales (0 to 15).
        float temp = (float) (value * priceScales[param_precision])
                / priceScales[param_offset];
        if (temp < 0) {
            isNegative = true;
        }
        if (isNegative) {
            temp = Math.abs(temp);
        }
        DecimalFormat df = new DecimalFormat(formatStr);
        // Rounds the absolute value, so halves round away from zero for negative inputs too:
        // -12345 gives "-12.35".
        float d = (float) Math.round(temp);
        d = d / priceScales[param_precision];

        String reVal = df.format(d);
        if (reVal.startsWith(".")) {
            reVal = "0" + reVal;
        }
        if (isNegative) {
            reVal = "-" + reVal;
        }
        return reVal;
    }

    /**
     * 返回浮点数类型的数值
     * @param value 数值
     * @param param_offset 位移量
     * @param param_precision 精度
     * @return
     */
    public static Float formatFloat(long value, int param_offset, int param_precision) {
        // Computes the same rounded value as formatDecimal but returns it as a Float parsed from
        // the formatted text instead of the string.
        boolean isNegative = false;
        String formatStr = "0";
        if (param_precision > 0) {
            formatStr = "0.";
        }
        for (int i = 0; i < param_precision; i++) {
            formatStr += "0";
        }
        float temp = (float) (value * priceScales[param_precision])
                / priceScales[param_offset];
        if (temp < 0) {
            isNegative = true;
        }
        if (isNegative) {
            temp = Math.abs(temp);
        }
        DecimalFormat df = new DecimalFormat(formatStr);
        float d = (float) Math.round(temp);
        d = d / priceScales[param_precision];

        String reVal = df.format(d);
        // The text holds only the magnitude, so the sign is restored by negating the parsed
        // number.
        return isNegative ? -Float.parseFloat(reVal) : Float.parseFloat(reVal);
    }

    /**
     * 根据单位确定是否显示小数位
     *
     * @param value
     * @param pos
     * @param pointNum
     * @param isNum
     * @return
     */
    public static String formatUnitValueTrimmed(long value, int pos,
                                                int pointNum, boolean isNum) {
        // Works like formatUnitValue, but when no unit applies and isNum is false it returns the
        // truncated integer with no decimals: 1234 with pos 0 gives "1234", while isNum true with
        // pointNum 2 gives "1234.00". Values with a unit always keep pointNum decimals.
        boolean isNegative = false;
        String formatStr = "0";
        if (pointNum > 0) {
            formatStr = "0.";
        }
        for (int i = 0; i < pointNum; i++) {
            formatStr += "0";
        }
        final String TWO = "亿";
        final String THREE = "万";
        String unit = "";
        float temp = (float) value / priceScales[pos];
        if (Math.abs(temp) > priceScales[8]) {
            temp = (float) value / priceScales[8 + pos];
            unit = TWO;
        } else if (Math.abs(temp) > priceScales[4]) {
            temp = (float) value / priceScales[4 + pos];
            unit = THREE;
        } else {
            temp = (float) value / priceScales[pos];
            // The int cast truncates toward zero and keeps the sign, so -1234.9 gives "-1234".
            if (!isNum) {
                return (int) temp + "";
            }
        }

        if (temp < 0) {
            isNegative = true;
        }
        if (isNegative) {
            temp = Math.abs(temp);
        }
        DecimalFormat df = new DecimalFormat(formatStr);
        temp = (float) Math.round(temp * priceScales[pointNum])
                / priceScales[pointNum];
        String reVal = df.format(temp);
        if (reVal.startsWith(".")) {
            reVal = "0" + reVal;
        }
        if (isNegative) {
            reVal = "-" + reVal;
        }
        return reVal + unit;
    }

    /**
     * Returns "--" when hasOuter is set and the value is zero or negative. Positive values get a
     * leading "+" when hasplus is set. The arguments go to formatFixed in the order offset, then
     * precision.
     */
    public static final String formatSigned(long value, boolean hasplus,
                                            boolean hasOuter, int precision, int param_offset) {
        if (hasOuter && value <= 0)
            return placeholderEmpty;

        String str = formatFixed(value, param_offset, precision);

        if (hasplus && value > 0)
            str = "+" + str;

        return str;
    }

    /**
     * Same as formatSigned except that the decimal offset comes from marketTypeOf(typeFlag).
     * Example: value 123456, precision 2 and typeFlag 82 uses offset 4 and gives "12.35"; any
     * unlisted flag uses offset 3 and gives "123.46".
     */
    public static final String formatSignedByType(long value, boolean hasplus,
                                                  boolean hasOuter, int precision, int typeFlag) {

        if (hasOuter && value <= 0)
            return placeholderEmpty;

        String str = formatFixed(value, marketTypeOf(typeFlag), precision);

        if (hasplus && value > 0)
            str = "+" + str;

        return str;
    }

    /**
     * Formats value / 10^offset with pointChange decimals. Unlike formatDecimal it does not call
     * Math.round, so rounding is DecimalFormat's default half-even. Example 12345, offset 2,
     * decimals 2 gives "123.45".
     */
    public static final String formatFixed(long value, int offset,
                                           int pointChange) {
        boolean isNegative = false;
        String formatStr = "0";

        if (pointChange > 0)
            formatStr = "0" + ".";

        for (int i = 0; i < pointChange; i++) {
            formatStr += "0";
        }

        // Multiplying by 10^pointChange and dividing by it again below leaves value / 10^offset,
        // computed through float.
        float temp = (float) (value * priceScales[pointChange])
                / priceScales[offset];

        if (temp < 0)
            isNegative = true;
        if (isNegative) {
            temp = Math.abs(temp);
        }

        DecimalFormat df = new DecimalFormat(formatStr);
        // DecimalFormat always puts a digit before the point with a "0." pattern. The sign is
        // formatted separately, so negative values become "-" plus the formatted magnitude.
        String reValue = df.format(temp / priceScales[pointChange]);
        if (reValue.startsWith("."))
            reValue = "0" + reValue;

        if (isNegative)
            reValue = "-" + reValue;
        return reValue;
    }

    /**
     * Returns -1 for null or unparseable text, which callers cannot tell apart from a real "-1".
     * parseLongSafe below does the same.
     */
    public static int parseIntSafe(String s) {
        int result = -1;
        try {
            result = Integer.parseInt(s);
        } catch (Exception e) {
        }
        return result;
    }

    public static long parseLongSafe(String s) {
        long result = -1;
        try {
            result = Long.parseLong(s);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Unlike the int and long versions, failure yields 0.
     */
    public static float parseFloatSafe(String s) {
        float result = 0;
        try {
            result = Float.parseFloat(s);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Formats value / diff as a percentage with two decimals. Example value 5, diff 200: 5 * 10000
     * / 200 = 250, then formatFixed(250, 2, 2) gives "2.50" and the result is "+2.50%" with
     * hasplus. A zero value or zero diff gives "--%", which also avoids dividing by zero.
     */
    public static String formatPercent(long value, int diff, boolean hasplus) {
        String valStr;
        if (value == 0 || diff == 0) {
            valStr = placeholderEmpty;
        } else {
            // Long integer division truncates after four extra digits, so the result is accurate
            // to 0.01%.
            long changeValue = value * 10000 / diff; // 扩大万倍
            valStr = formatFixed(changeValue, 2, 2); // offset为数值的真实偏移位,point为要保留点后的位数
            if (changeValue > 0 && hasplus)
                valStr = "+" + valStr;
        }
        // The "%" is added on both paths, including the placeholder.
        valStr += "%";
        return valStr;
    }

    /**
     * Returns decimal offset 4 for markets 81 to 83, 113 to 116, 120 and 24832, and 3 for every
     * other market. formatSignedByType uses it as the offset for formatFixed.
     */
    public final static int marketTypeOf(int mkt) {
        if (mkt > 80 && mkt < 84) {
            return 4;
        }
        if (mkt >= 113 && mkt <= 116) {
            return 4;
        }
        if (mkt == 120) {
            return 4;
        }
        if (isSpecialMarket(mkt)) {
            return 4;
        }

        return 3;
    }

    private static boolean isSpecialMarket(int mkt) {
        boolean valid = false;
        if (mkt == 24832) {
            valid = true;
        }
        return valid;
    }

    /**
     * Picks up, down or unchanged colour by comparing v1 with v2. A v1 of zero counts as unchanged
     * whatever v2 is, so an empty value is never coloured.
     */
    public final static int compareColor(long v1, long v2) {
        if (v1 == v2 || v1 == 0) {
            return StockUtils.colorUnchanged;
        }
        if (v1 > v2) {
            return StockUtils.colorUp;
        }
        return StockUtils.colorDown;
    }

    /**
     * Splits CRLF-separated rows, then splits each row on str with splitToArray. Input without any
     * CRLF becomes a single row. Blank rows keep their index but are left null, so every row must
     * be null-checked.
     */
    public static String[][] splitTable(String s, String str) {
        if (s == null) {
            return null;
        }
        if (s.indexOf("\r\n") < 0) {
            s += "\r\n";
        }
        // String.split drops trailing empty strings, so trailing CRLFs add no rows.
        String[] row = s.split("\r\n");
        String[][] table = new String[row.length][];
        for (int r = 0; r < row.length; r++) {
            String[] small = null;
            // A blank row is skipped, which leaves table[r] null.
            if (isBlank(row[r])) {
                continue;
            }
            small = splitToArray(row[r], str);
            if (small != null && small.length > 0) {
                table[r] = small;
            }
        }
        return table;
    }

    /**
     * Maps a minute offset to an "HH:MM" clock time across trading sessions. sTime holds start and
     * end pairs such as 09:30, 11:30, 13:00, 15:00, and nDiff holds the session lengths, computed
     * from sTime when null. Example nMin 150 with interval 241: session 0 covers 120 minutes, so
     * the offset falls 30 minutes into session 1 and gives "13:30". An offset beyond all sessions
     * returns "".
     */
    public static String timeAtOffset(int nMin, int[] nDiff, String[] sTime, int timeInterval) {
        int totalOffset = 0;
        int temp = 0;
        // Only the remainder counts, so offsets wrap every timeInterval minutes.
        int timeDiff = nMin % timeInterval;
        if (nDiff == null) {
            nDiff = computeMinuteDiffs(sTime);
        }
        for (int i = 0; i < nDiff.length; i++) {
            totalOffset += nDiff[i];
            // After this step temp is the sum of the lengths of all sessions before i (for i of 1
            // or more), and it is subtracted to get the minutes into session i.
            if ((i - 1) > 0) {
                temp += nDiff[i - 1];
            } else {
                temp = nDiff[0];
            }
            // The comparison is >=, so an offset that lands exactly on a session's end gives that
            // end time (120 gives 11:30), not the next session's start.
            if (totalOffset >= timeDiff) {
                if (i > 0) {
                    timeDiff = timeDiff - temp;
                }
                String hour = (sTime[i * 2]).substring(0, 2);
                String min = (sTime[i * 2]).substring(3, 5);
                int iHour = parseIntSafe(hour) + timeDiff / 60;
                int iMinute = parseIntSafe(min) + timeDiff % 60;
                // Carries or borrows one hour so the minutes end up in 0 to 59. The hour itself is
                // not wrapped at 24.
                if (iMinute >= 60) {
                    iHour++;
                    iMinute -= 60;
                } else if (iMinute < 0) {
                    iHour--;
                    iMinute += 60;
                }

                return (iHour < 10 ? "0" + iHour : new Integer(iHour)) + ":" + (iMinute < 10 ? "0" + iMinute : new Integer(iMinute));
            }
        }
        return "";
    }

    // 计算每个交易时段的分钟数
    private static int[] computeMinuteDiffs(String[] sTime) {
        // Each start and end pair is read as "HH:MM" (hours at positions 0 to 1, minutes at 3 to
        // 4). An odd final entry is ignored.
        int dN = sTime.length / 2;
        int[] nDiff = new int[dN];
        for (int i = 0; i < dN; i++) {
            int h1 = parseIntSafe((sTime[i * 2]).substring(0, 2));
            int m1 = parseIntSafe((sTime[i * 2]).substring(3, 5));
            int h2 = parseIntSafe((sTime[i * 2 + 1]).substring(0, 2));
            int m2 = parseIntSafe((sTime[i * 2 + 1]).substring(3, 5));
            nDiff[i] = (h2 - h1) * 60 + (m2 - m1);
        }
        return nDiff;
    }

    /**
     * 以字符分割
     *
     * @param src       :字符串
     * @param delimiter :分割符
     * @return
     */
    public static String[] splitByChar(String src, char delimiter) {
        // Inner empty fields are kept: "a,,b" gives a, "", b.
        Vector vector = new Vector();

        int fromIndex = 0;
        int index = src.indexOf(delimiter, 0);
        while (index >= 0) {
            vector.addElement(src.substring(fromIndex, index));
            fromIndex = index + 1;
            index = src.indexOf(delimiter, fromIndex);
        }
        if (fromIndex < src.length()) {
            String spareStr = src.substring(fromIndex);
            // A final field that contains CR or LF is dropped entirely rather than trimmed, so
            // "a,b,\r\n" gives only a and b.
            if (spareStr.indexOf("\r") < 0 && spareStr.indexOf("\n") < 0) {
                vector.addElement(spareStr);
            }
        }

        String[] returnStr = new String[vector.size()];
        vector.copyInto(returnStr);
        return returnStr;
    }


    /**
     * 返回浮点数类型的数值
     * @param value 数值
     * @param param_offset 位移量
     * @param param_precision 精度
     * @return
     */
    public static Double formatDouble(long value, int param_offset, int param_precision) {
        // Returns value / 10^param_offset as a Double with param_precision decimals. Rounding is
        // DecimalFormat's half-even with no Math.round step, and the sign is restored after
        // parsing the magnitude.
        boolean isNegative = false;
        String formatStr = "0";
        if (param_precision > 0) {
            formatStr = "0.";
        }
        for (int i = 0; i < param_precision; i++) {
            formatStr += "0";
        }
        float temp = (float) (value * priceScales[param_precision])
                / priceScales[param_offset];
        if (temp < 0) {
            isNegative = true;
        }
        if (isNegative) {
            temp = Math.abs(temp);
        }
        DecimalFormat df = new DecimalFormat(formatStr);

        String reVal = df.format(temp / priceScales[param_precision]);

        return isNegative ? -Double.valueOf(reVal) : Double.valueOf(reVal);
    }


    /**
     * 字符串转Double类型
     * @param st
     * @return
     */
    public static Double parseDoubleSafe(String st) {
        // Null or unparseable input prints a stack trace and returns 0.0.
        double temp = 0.0;
        try {
            temp = Double.valueOf(st);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /** The stock code of the last quote link opened (e.g. a search recommendation). */
    public static String lastStockCode = "";

    /**
     * Overwrites the shared lastStockCode; the last caller wins.
     */
    public static void rememberStockCode(String code) {
        lastStockCode = code;
    }

    /**
     * Returns the recognised prefix, or "" when the URL starts with neither actionUrlPrefix nor
     * tradeActionPrefix.
     */
    public static String getActionPrefix(String url) {
        String prefix = "";
        if (url.startsWith(actionUrlPrefix)) {
            prefix = actionUrlPrefix;
        } else if (url.startsWith(tradeActionPrefix)) {
            prefix = tradeActionPrefix;
        }
        return prefix;
    }

    public static String urlDecode(String s) {
        String result;
        try {
            // The one-argument decode uses the platform default charset. Malformed escapes throw
            // IllegalArgumentException, and then the input is returned unchanged.
            result = URLDecoder.decode(s);
        } catch (Exception ee) {
            result = s;
        }
        return result;
    }

    /*
     * 获取缓存的行情菜单，为空时读取默认菜单
     */
    public static String getHqMenu(Application context) {
        String resultStr = "";

        try {
            // Reads the "commonHqMenu" key from the default preferences. An empty value or any
            // exception falls back to the tzt_defaultHqMenu.ini asset, which may itself give "".
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            resultStr = preferences.getString("commonHqMenu", "");

            if (resultStr == null || resultStr.isEmpty()) {
                resultStr = loadDefaultHqMenu(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultStr = loadDefaultHqMenu(context);
        }

        return resultStr;
    }

    /*
     * 缓存行情菜单
     */
    private static void saveHqMenu(Application context, String hqMenu) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // getHqMenu call right after this already sees the new menu.
        preferences.edit().putString("commonHqMenu", hqMenu).apply();
    }

    /**
     * A missing or unreadable asset gives "". The bytes are decoded with the platform default
     * charset.
     */
    private static String loadDefaultHqMenu(Application context) {
        String defaultMenu = "";
        byte[] content = readAssetBytes(context, "tzt_defaultHqMenu.ini");

        if (content != null) {
            defaultMenu = new String(content);
        }

        return defaultMenu;
    }

    /**
     * 读取一个文件的放到byte的array中
     * 打开Asset文件
     *
     * @param fileName
     * @return
     */
    private static byte[] readAssetBytes(Context ctx, String fileName) {
        // Returns null when the asset cannot be opened or read; the error is logged.
        byte[] data = null;
        InputStream instream;
        try {
            instream = ctx.getAssets().open(fileName);
            if (instream != null) {
                // Sizes the buffer from available() and fills it with a single read call.
                data = new byte[instream.available()];
                instream.read(data);
                instream.close();
            } else {
                AppLog.warn("", "m_pActivity is null");
            }
        } catch (Exception ioe) {
            AppLog.log("error", AppLog.getStackTrace(ioe));
        }
        return data;
    }

    /**
     * Drops leading characters one at a time until the text before the first "|" parses as an int:
     * "x12|a" gives "12|a". If no "|" is left, substring throws and the method returns null.
     */
    private static String stripInvalidPrefix(String str) {
        try {
            String product = str.substring(0, str.indexOf("|"));
            if (StockUtils.parseIntSafe(product) == -1) {
                return stripInvalidPrefix(str.substring(1, str.length()));
            } else {
                return str;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 解析&lt;GRID&gt;块及key=value参数
     *
     * @param data          原始数据
     * @param gridMap       GRID块内容
     * @param paramMap      key=value参数
     * @param delimiter     分割符
     * @param upperCaseKeys 参数名是否转为大写
     */
    public static void parseGridAndParams(String data, Map<String, String[]> gridMap, Map<String, String> paramMap,
                                          String delimiter, boolean upperCaseKeys) {
        // Both maps are cleared first, so they hold only this call's results. Each
        // <GRIDn>...</GRIDn> block goes into gridMap under its tag name, split with String.split
        // (a regex) on delimiter. Text outside the blocks is parsed as key=value pairs. Example
        // "A=1&&<GRID0>x&&y</GRID0>&&B=2" gives GRID0 = [x, y] and params A=1, B=2.
        int gridStart = data.indexOf("<GRID");
        LinkedList<String> plainParts = new LinkedList<String>();
        if (gridMap != null) {
            gridMap.clear();
        }
        if (paramMap != null) {
            paramMap.clear();
        }
        int length = data.length();
        int head = 0;
        int tagEnd = -1;
        while (head < length) {
            // Once no further "<GRID" exists, tagEnd keeps its earlier value, which lies before
            // head, so the check below sends the rest to plainParts.
            if (gridStart >= 0) {
                tagEnd = data.indexOf(">", gridStart);
            }
            // No "<GRID" in the data, or no ">" after it, means the rest of the string is plain
            // parameters.
            if (tagEnd < head) {
                plainParts.add(data.substring(head));
                break;
            }
            if (tagEnd > head) {
                plainParts.add(data.substring(head, gridStart));
            }
            String tagName = data.substring(gridStart + 1, tagEnd);
            int closeStart = data.indexOf("</" + tagName + ">", tagEnd);
            if (closeStart < head) {
                plainParts.add(data.substring(head));
                break;
            }
            if (gridMap != null) {
                // The body starts after "<", the tag name and ">", which is 2 characters plus the
                // name length from gridStart.
                gridMap.put(tagName, data.substring(gridStart + tagName.length() + 2, closeStart).split(delimiter));
            }
            // Moves past "</", the tag name and ">", which is 3 characters plus the name length.
            head = closeStart + tagName.length() + 3;
            gridStart = data.indexOf("<GRID", head);
        }
        if (paramMap != null) {
            for (int i = 0; i < plainParts.size(); i++) {
                String[] pairs = splitToArray(plainParts.get(i), delimiter);
                if (pairs == null) {
                    continue;
                }
                for (int j = 0; j < pairs.length; j++) {
                    String pair = pairs[j];
                    int eqIndex = pair.indexOf("=");
                    // A pair needs a non-empty key, so "=x" and pairs without "=" are skipped. A
                    // later duplicate key overwrites an earlier one, and values are URL-decoded.
                    if (eqIndex > 0 && eqIndex < pair.length()) {
                        String key = pair.substring(0, eqIndex);
                        if (upperCaseKeys) {
                            key = key.toUpperCase();
                        }
                        paramMap.put(key, urlDecode(pair.substring(eqIndex + 1)));
                    }
                }
            }
        }
    }

    /**
     * 解析跳转地址，生成对应的股票页签信息
     */
    public static StockTableBean parseStockAction(Application application, int actionCode, String url) {
        // A positive actionCode is used as given, with url treated as the parameter string.
        // Otherwise the code is parsed from an action or trade URL. Codes other than 10075 and
        // 61004 return an empty bean, and 61004 sets only nAction.
        StockTableBean bean = new StockTableBean();
        if (actionCode <= 0) {
            String prefix = getActionPrefix(url);
            if (!isBlank(prefix)) {
                url.startsWith(tradeActionPrefix);
                if (url.endsWith("/")) {
                    url = url.substring(0, url.length() - 1);
                }
                String actionPart = url.substring(prefix.length(), url.length());
                int queryIndex = actionPart.indexOf("?");
                if (queryIndex > 0) {
                    String path = actionPart.substring(0, queryIndex);
                    url = actionPart.substring(queryIndex + 1, actionPart.length());
                    actionPart = path;
                } else {
                    url = actionPart;
                }
                // A non-numeric code makes parseIntSafe return -1, so nothing below runs and the
                // empty bean is returned.
                actionCode = parseIntSafe(actionPart.indexOf("/") > 0 ? actionPart.substring(0, actionPart.indexOf("/")) : actionPart);
            } else {
                actionCode = 0;
            }
        }
        if (actionCode > 0) {
            String params = urlDecode(url);
            Map<String, String> paramMap = new HashMap<>();
            if (!isBlank(params)) {
                // The whole string is URL-decoded first, then split on "&&" with upper-cased keys,
                // which is why the lookups below upper-case their names.
                parseGridAndParams(params, null, paramMap, "&&", true);
            }
            // Only 10075 does the menu lookup. For it, a missing SUBITEMSPOS parses to -1, which
            // matches no branch and leaves nAction at 10075.
            if (actionCode != actionCode10075) {
                if (actionCode == actionCode61004) {
                    bean.setnAction(actionCode);
                }
            } else {
                String menuItem = paramMap.get("hqmenuitem".toUpperCase());
                int subItemsPos = parseIntSafe(paramMap.get("subitemspos".toUpperCase()));
                // Returns null when the cached or default menu has no numeric field before its
                // first "|".
                String hqMenu = stripInvalidPrefix(getHqMenu(application));
                if (hqMenu == null) {
                    return null;
                }
                // Each fixed row below is appended only if the menu does not already contain it,
                // so repeated calls do not add duplicates.
                if (!hqMenu.contains("356||\u5f53\u65e5\u65b0\u80a1|48015|\u5f53\u65e5\u65b0\u80a1|||||")) {
                    hqMenu = hqMenu + "356||\u5f53\u65e5\u65b0\u80a1|48015|\u5f53\u65e5\u65b0\u80a1|||||";
                }
                if (!hqMenu.contains("361||\u5f53\u65e5\u65b0\u8f6c\u503a|48015|\u5f53\u65e5\u65b0\u8f6c\u503a|||||")) {
                    hqMenu = hqMenu + "\r\n361||\u5f53\u65e5\u65b0\u8f6c\u503a|48015|\u5f53\u65e5\u65b0\u8f6c\u503a|||||";
                }
                if (!hqMenu.contains("318||\u79d1\u521b\u677f|20192|\u79d1\u521b\u677f|||||")) {
                    hqMenu = hqMenu + "\r\n318||\u79d1\u521b\u677f|20192|\u79d1\u521b\u677f|||||";
                }
                if (!hqMenu.contains("519||\u80a1\u8f6c\u6307\u6570|20192|\u80a1\u8f6c\u6307\u6570|||||")) {
                    hqMenu = hqMenu + "\r\n519||\u80a1\u8f6c\u6307\u6570|20192|\u80a1\u8f6c\u6307\u6570|||||";
                }
                if (!hqMenu.contains("393|3|\u521b\u4e1a\u677f(\u6ce8\u518c\u5236)|20192|\u521b\u4e1a\u677f_\u6ce8\u518c\u5236|||3||")) {
                    hqMenu = hqMenu + "\r\n393|3|\u521b\u4e1a\u677f(\u6ce8\u518c\u5236)|20192|\u521b\u4e1a\u677f_\u6ce8\u518c\u5236|||3||";
                }
                if (!hqMenu.contains("394|3|\u521b\u4e1a\u677f(\u6838\u51c6\u5236)|20192|\u521b\u4e1a\u677f_\u6838\u51c6\u5236|||3||")) {
                    hqMenu = hqMenu + "\r\n394|3|\u521b\u4e1a\u677f(\u6838\u51c6\u5236)|20192|\u521b\u4e1a\u677f_\u6838\u51c6\u5236|||3||";
                }
                // Passes BinaryPacket.countChar's result for character code 13 (carriage return)
                // as the row count; only a positive count leads to splitting.
                int rowCount = BinaryPacket.countChar(hqMenu, 13);
                if (rowCount > 0) {
                    String[][] table;
                    try {
                        // A failing split is retried once with one more row; an exception from the
                        // retry propagates to the caller.
                        table = BinaryPacket.splitRecords(hqMenu, rowCount);
                    } catch (Exception e) {
                        table = BinaryPacket.splitRecords(hqMenu, rowCount + 1);
                    }
                    if (table != null) {
                        for (int i = 0; i < table.length; i++) {
                            // menuItem comes from the HQMENUITEM parameter and may be absent, in
                            // which case no row matches.
                            if (menuItem != null && menuItem.equals(table[i][0])) {
                                // For subitems position 3, the menu item's first digit (odd
                                // length) or first two digits (even length) are mapped back to a
                                // function code. Examples: "3" gives 1191, "405" gives 1205, "17"
                                // gives 1187, and unlisted digits fall back to 1505.
                                if (subItemsPos != 1 && subItemsPos != 2) {
                                    if (subItemsPos == 3) {
                                        actionCode = mapMenuCode(parseIntSafe(menuItem.length() % 2 == 1 ? menuItem.substring(0, 1) : menuItem.substring(0, 2)), false);
                                        if (actionCode <= 0) {
                                            actionCode = actionCode1505;
                                        }
                                    }
                                } else {
                                    String subItems = "";
                                    for (int j = i; j < table.length; j++) {
                                        if (table[j][1].equals(menuItem)) {
                                            for (int k = 0; k < table[j].length; k++) {
                                                subItems = subItems + table[j][k] + "|";
                                            }
                                            subItems = subItems + "\r\n";
                                        }
                                    }
                                }
                                // Columns used from the menu row: 0 type tag, 2 name, 3 action
                                // code, 4 stock code. If several rows match, the last one wins.
                                bean.setStockCode(table[i][4]);
                                bean.setStockName(table[i][2]);
                                bean.setActionCode(table[i][3]);
                                bean.setTypeTag(table[i][0]);
                                bean.setnAction(actionCode);
                            }
                        }
                    }
                }
            }
        }
        return bean;
    }

    /**
     * 功能号与菜单编号互相转换
     *
     * @param value   待转换的值
     * @param forward true:功能号转菜单编号, false:菜单编号转功能号
     * @return 未找到时返回-1
     */
    public static int mapMenuCode(int value, boolean forward) {
        // Maps function codes to menu numbers (forward) or back. For example 1190 forward gives
        // 405, and 405 reverse gives 1190. Both columns are distinct, so the two directions invert
        // each other; an unlisted value gives -1.
        for (int[] pair : new int[][]{{1191, 3}, {1190, 405}, {1205, 4}, {1196, 6}, {1197, 7}, {1198, 8}, {1207, 9},
                {1199, 10}, {1193, 11}, {1189, 13}, {1188, 14}, {1187, 17}}) {
            if (forward) {
                if (pair[0] == value) {
                    return pair[1];
                }
            } else if (pair[1] == value) {
                return pair[0];
            }
        }
        return -1;
    }

    /**
     * splitTable with a fixed "|" separator: input without CRLF is one row, and blank rows stay
     * null.
     */
    public static String[][] splitPipeTable(String s) {
        if (s == null) {
            return null;
        }
        if (s.indexOf("\r\n") < 0) {
            s += "\r\n";
        }
        String[] row = s.split("\r\n");
        String[][] table = new String[row.length][];
        for (int r = 0; r < row.length; r++) {
            if (isBlank(row[r])) {
                continue;
            }
            String[] small = splitToArray(row[r], "|");
            if (small != null && small.length > 0) {
                table[r] = small;
            }
        }
        return table;
    }

    /**
     * 从返回数据中取行情菜单并缓存，数据无效时使用已缓存的菜单
     */
    public static String updateHqMenu(Application application, BinaryPacket response) {
        String hqMenu = response.callback.getString("Grid");
        // Only a non-blank grid longer than 32 characters is cached and returned. Anything shorter
        // leaves the cache unchanged and returns the cached or default menu.
        if (!isBlank(hqMenu) && hqMenu.length() > 32) {
            AppLog.log("getCommonHqMenu", hqMenu);
            saveHqMenu(application, hqMenu);
        } else {
            hqMenu = getHqMenu(application);
        }
        return hqMenu;
    }

    /**
     * 初始化本地服务
     */
    public static void initHttpServer(final Application act) {

        try {

            // Stopping the previous server first means repeated calls leave a single running
            // instance.
            if (httpServer != null) {
                httpServer.stop();
                httpServer = null;
            }
            httpServer = new LocalProxyServer(act, false);
            httpServer.setEnabled(true);
            httpServer.start();
            httpServer.setVerbose(false);


            //复制资源文件到内部存储区
            copyAssetsIfNeeded(act);
            // Copying runs on another thread, so files may still be missing when this flag turns
            // true.
            cacheReady = true;
        } catch (Exception e) {
            cacheReady = false;
            e.printStackTrace();

            AppLog.log("NanoHTTPD", AppLog.getStackTrace(e));
        }

    }

    private static void copyAssetsIfNeeded(final Application act) {

        // Copies on a new background thread on every call. The copy is skipped when a "zlcftajax"
        // entry already exists in the files directory, which acts as the marker of an earlier
        // copy.
        Thread copyAssets = new Thread(new Runnable() {
            @Override
            public void run() {
                String targetDir = act.getFilesDir().getAbsolutePath();
                if (!new File(targetDir + "/zlcftajax").exists()) {
                    copyAssetsRecursive(act, "files", targetDir);
                }
            }
        });
        copyAssets.start();
    }

    private static void copyAssetsRecursive(Context cx, String appName, String targetDir) {
        try {
            // AssetManager.list returns an empty array for a file, so a non-empty listing is
            // handled as a directory and anything else as a file; an empty asset directory is
            // therefore opened as a file. An IOException is printed and stops only that entry.
            String[] assets = cx.getAssets().list(appName);
            if (assets.length > 0) {
                String dirname = "";
                // Drops the first path segment and puts the rest under targetDir: "files/a/b"
                // becomes targetDir + "/a/b", and the top-level "files" maps to targetDir itself.
                dirname = appName.indexOf('/') >= 0 ? targetDir + appName.substring(appName.indexOf('/')) : targetDir;
                File dir = new File(dirname);
                dir.mkdirs();
                for (String asset : assets) {
                    copyAssetsRecursive(cx, appName + "/" + asset, targetDir);
                }
            } else {
                String filename;
                // Copies in 1024-byte chunks; an existing file at the target path is overwritten.
                filename = appName.indexOf('/') >= 0 ? targetDir + appName.substring(appName.indexOf('/')) : targetDir;
                InputStream is = cx.getAssets().open(appName);
                FileOutputStream fos = new FileOutputStream(new File(filename));
                byte[] buffer = new byte[1024];
                int length = 0;
                while ((length = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                }
                is.close();
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 指定code是否为特殊产品
     *
     * @param productCode
     * @param code
     * @return
     */
    public static Boolean isSpecialCode(int productCode, String code) {
        Boolean result = false;
        // Only product 20191 is checked; any other product gives false. The code may be a
        // comma-separated list, and it is special if any element exactly equals one of the listed
        // codes.
        switch (productCode) {
            case 20191: {
                if (!TextUtils.isEmpty(code)) {
                    String[] shCodes = new String[]{"1101", "1102", "1201", "1202", "1206", "120B", "1107", "2104", "210A"};
                    // Elements are not trimmed, so "1101, 1102" matches only 1101.
                    String[] codes = code.split(",");
                    for (String c : codes) {
                        for (String shCode : shCodes) {
                            if (shCode.equals(c)) {
                                result = true;
                                break;
                            }
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        return result;
    }

    /**
     * byte转int
     * @param b
     * @param pos
     * @param n
     * @return
     * @throws Exception
     */
    public static int bytesToInt(byte[] b, int pos,int n)
            throws Exception {
        // Reads n bytes little-endian as unsigned values, adding each byte's low and high nibbles
        // at their bit positions. Example {0x34, 0x12} with pos 0 and n 2: 0x34 plus 0x1200 gives
        // 0x1234 (4660). A byte of 0xFF contributes 255, never -1.
        int result = 0;
        // pos + n must not exceed b.length, or an ArrayIndexOutOfBoundsException is thrown.
        for (int i = pos; i < pos+n; i++) {
            byte value = b[i];
            // Java masks int shift distances to their low five bits, so for i - pos of 4 or more the
            // shift wraps around rather than moving bits out of range.
            int shift = (i - pos) * 8;
            // Each byte is accumulated into result, least significant first, with the shift
            // growing with i - pos.
            result += ((value & 0xf) << shift) + ((value >> 4 & 0xf) << shift + 4);
        }

        return result;
    }
}
