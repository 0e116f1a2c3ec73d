/*
 * Turns one cached quote record into a StockQuote. parseCachedRecord takes the record bytes from
 * the packet's callback and walks its separator-delimited fields in a fixed order, Base64-decoding
 * the binary ones and reading values at fixed byte offsets. The numbers go into a long array whose
 * layout depends on whether the market type is the W format or the standard one. It then reads an
 * optional ten-level snapshot and hands everything to fillRecord, which turns the numbers into
 * display text and colours. resolveMarketIndex picks the index into StockUtils.marketTypes that
 * sets the volume scale, and parseCachedRecord is synchronized on the class while fillRecord is
 * not.
 */
package com.gartalix.zzt_module.stockdata;

import android.util.Base64;

import com.gartalix.zzt_module.AppLog;
import com.gartalix.zzt_module.BinaryPacket;
import com.gartalix.zzt_module.ProtocolUtils;
import com.gartalix.zzt_module.StockUtils;
import com.gartalix.zzt_module.quote.StockQuote;

/**
 * 行情记录解析器 — 从原始 BinaryPacket 解析出 StockQuote
 *
 * 该类只负责"解码 + 填字段"，不做网络操作和缓存管理。
 */
public class StockDataParser {

    /**
     * 解析单条行情记录
     *
     * @param tablePacket  含缓存缓冲区的报文
     * @param fallbackType 报文中类型无效时使用的类型，大于 0 时优先使用
     * @return 解析后的 StockQuote，出错时返回已解析的部分
     */
    public static synchronized StockQuote parseCachedRecord(BinaryPacket tablePacket, int fallbackType) {
        // Created outside the try so that any failure below still returns this instance, holding
        // whatever fields were set before the failure.
        StockQuote stock = new StockQuote();

        try {
            // 取缓存缓冲区（WTAccount 或 BinData）
            byte[] buf = tablePacket.callback.getBytes("WTAccount");
            if (buf == null) buf = tablePacket.callback.getBytes("BinData");

            int bufLen = buf == null ? -1 : buf.length;
            // Only the absence of both keys ends parsing here. An empty array has length 0, passes
            // this check and goes on to the separator search.
            if (bufLen < 0) return stock;

            new String(buf).split("\\|");
            // pos is the read cursor. Each field runs from pos to the separator index end, and pos
            // = end + 1 steps over the separator. Every field must be consumed in this order, even
            // one whose value is ignored, or all later fields shift.
            int pos = 0;

            // field[0]: 记录键
            int end = BinaryPacket.indexOfSeparator(buf, pos);
            // The whole decoded field, whatever its length, goes through bytesToInt to make the
            // record key. Flag 0 is Base64.DEFAULT.
            byte[] b64 = Base64.decode(buf, pos, end - pos, 0);
            stock.setRecordKey(tablePacket.bytesToInt(b64, 0, b64.length));
            pos = end + 1;

            // field[1]: 名称
            end = BinaryPacket.indexOfSeparator(buf, pos);
            // Strips ideographic (full-width) spaces from the name. The bytes are decoded with the
            // platform default charset.
            stock.setName(new String(buf, pos, end - pos).replace("　", ""));
            AppLog.log("m_pStockData", "Action=" + tablePacket.action + ";m_pStockData=" + stock.getName());
            pos = end + 1;

            // field[2]: Base64打包的类型+代码+数值
            end = BinaryPacket.indexOfSeparator(buf, pos);
            b64 = Base64.decode(buf, pos, end - pos, 0);
            pos = end + 1;

            // The first decoded byte is the type. A byte is signed in Java, so raw values 128 to
            // 255 arrive negative and, like 0, are replaced by fallbackType.
            int packetType = b64[0];
            if (packetType <= 0) packetType = fallbackType;
            int marketType = packetType;
            // A positive fallbackType always wins for marketType, but packetType keeps the byte
            // when it was valid. Byte 5 with fallback 7 gives packetType 5 and marketType 7. Byte
            // 0 with fallback 7 gives both 7. marketType picks the layout below, while packetType
            // drives the later formatting and the scale rule.
            if (fallbackType > 0) marketType = fallbackType;
            // The symbol takes bytes 1 to 6, so the numeric block of both layouts starts at offset
            // 7.
            stock.setSymbol(tablePacket.readSafeString(b64, 1, 6, false));
            stock.setType(marketType);

            long[] values;
            byte timeStatusByte;
            String tradeTime;

            if (ProtocolUtils.isTypeW(marketType)) {
                // 权证格式
                values = new long[32];
                int wPos = 7;
                // Slots 0 to 5 are six 4-byte values read as unsigned, covering offsets 7 to 30.
                for (int i = 0; i < 6; i++) { values[i] = tablePacket.toUnsignedLong(tablePacket.bytesToInt(b64, wPos, 4)); wPos += 4; }
                // Slot 6 is the bytesToFloat result scaled by ten.
                values[6] = tablePacket.bytesToFloat(b64, wPos) * 10L;
                wPos += 4;
                values[7] = tablePacket.bytesToInt(b64, wPos, 2); wPos += 2;
                values[8] = tablePacket.bytesToInt(b64, wPos, 2); wPos += 4; // 跳过2字节
                values[9] = tablePacket.bytesToInt(b64, wPos, 4); wPos += 4;
                values[10] = tablePacket.bytesToInt(b64, wPos, 4); wPos += 20; // 跳过16字节
                // tradeNum is 2 bytes, and 56 more bytes are skipped after it to reach the status
                // byte.
                int tradeNum = tablePacket.bytesToInt(b64, wPos, 2); wPos += 2 + 56;
                // The status byte is kept in stock.index and in timeStatusByte. It is later passed
                // to several formatters and becomes fillRecord's first int argument, named
                // unitType there.
                timeStatusByte = (byte) (stock.index = b64[wPos]);
                wPos++;
                // The time is read now but only stored on the quote after field[29].
                tradeTime = tablePacket.readTimeData(b64, wPos);

                // 计算涨跌
                if (values[9] + values[10] != 0) {
                    values[13] = (values[9] - values[10]) * 1000 * 10 / (values[9] + values[10]);
                }
                values[14] = values[9] - values[10];
                // Can go negative, and fillRecord then shows "--" for VolumeB.
                values[15] = tradeNum - values[7] - values[8];
                values[29] = values[4] - values[0];
                if (values[1] != 0 && values[0] != 0) {
                    // Change ratio scaled by 10000. A reference of 1000 and a last price of 1050
                    // give 50 * 10000 / 1000 = 500. Both slot 29 and slot 30 are overwritten from
                    // field[3] just below.
                    values[30] = (values[4] - values[0]) * 1000 * 10 / values[0];
                }

                // field[3]: 扩展数据
                end = BinaryPacket.indexOfSeparator(buf, pos);
                b64 = Base64.decode(buf, pos, end - pos, 0);
                pos = end + 1;
                // These reads replace the change and ratio computed above.
                values[29] = tablePacket.bytesToInt(b64, 0, 4);
                values[30] = tablePacket.bytesToInt(b64, 4, 4);
                stock.setLimitRatioC(StockUtils.formatDecimal(tablePacket.bytesToInt(b64, 12, 4), 2, 2));

                // field[4]: 交易所
                end = BinaryPacket.indexOfSeparator(buf, pos);
                stock.setExchange(new String(buf, pos, end - pos));
                pos = end + 1;

                // field[5]: 类别
                end = BinaryPacket.indexOfSeparator(buf, pos);
                stock.setCategory(new String(buf, pos, end - pos));
                pos = end + 1;

                // field[6] - field[8]: 该格式不使用
                end = BinaryPacket.indexOfSeparator(buf, pos);
                // Fields 6 to 8 are decoded and discarded, so only the cursor moves. Invalid
                // Base64 here throws and ends parsing at the outer catch.
                Base64.decode(buf, pos, end - pos, 0);
                pos = end + 1;
                end = BinaryPacket.indexOfSeparator(buf, pos);
                Base64.decode(buf, pos, end - pos, 0);
                pos = end + 1;
                end = BinaryPacket.indexOfSeparator(buf, pos);
                Base64.decode(buf, pos, end - pos, 0);
                pos = end + 1;

                // field[9]: 备注
                end = BinaryPacket.indexOfSeparator(buf, pos);
                stock.setRemark(tablePacket.readSafeString(buf, pos, end - pos, false));
                pos = end + 1;

                // field[10]
                end = BinaryPacket.indexOfSeparator(buf, pos);
                b64 = Base64.decode(buf, pos, end - pos, 0);
                pos = end + 1;
                // Slots 13 and 14 are replaced only when field[10] carries at least 8 bytes.
                // Otherwise the computed values stay.
                if (b64 != null && b64.length >= 8) {
                    values[13] = tablePacket.bytesToInt(b64, 0, 4);
                    values[14] = tablePacket.bytesToInt(b64, 4, 4);
                }
            } else {
                // 标准个股格式
                values = new long[47];
                int vPos = 7;
                // 27 values of 4 bytes each span offsets 7 to 114. Slot 6 goes through
                // bytesToFloat. Slot 19 is read signed only for checked types. Slot 5 and all the
                // others are read as unsigned.
                for (int i = 0; i < 27; i++) {
                    if (i == 6) values[i] = tablePacket.bytesToFloat(b64, vPos);
                    else if (i == 5) values[i] = tablePacket.toUnsignedLong(tablePacket.bytesToInt(b64, vPos, 4));
                    else if (i == 19 && ProtocolUtils.isCheckedType(marketType)) values[i] = tablePacket.bytesToInt(b64, vPos, 4);
                    else values[i] = tablePacket.toUnsignedLong(tablePacket.bytesToInt(b64, vPos, 4));
                    vPos += 4;
                }
                // After the loop vPos is 115. The skip moves it to 119, so slot 27 is read at 119,
                // the status byte at 123 and the 2-byte time at 124. Slots 34, 35 and 36 follow at
                // 126, 130 and 134, and slot 28 at 138.
                vPos += 4; // 跳过4字节
                values[27] = tablePacket.bytesToInt(b64, vPos, 4); vPos += 4;
                timeStatusByte = (byte) (stock.index = b64[vPos]); vPos++;
                tradeTime = tablePacket.readTimeData(b64, vPos); vPos += 2;
                values[34] = tablePacket.bytesToInt(b64, vPos, 4); vPos += 4;
                values[35] = tablePacket.bytesToInt(b64, vPos, 4); vPos += 4;
                values[36] = tablePacket.bytesToInt(b64, vPos, 4); vPos += 4;

                // A turnover of 1000 and a slot 6 of 50 give 5000 / 1000 * 10 = 50. This slot is
                // replaced further down by the 4-byte read at offset 138.
                if (values[5] != 0) values[28] = (values[6] * 100 / values[5] * 10);
                if (values[4] != 0 && values[0] != 0) values[29] = values[4] - values[0]; else values[29] = 0;
                if (values[1] != 0 && values[0] != 0) {
                    // 多算一位小数后四舍五入
                    long rounded = StockUtils.parseIntSafe("" + (values[4] - values[0]) * 1000 * 100 / values[0]);
                    // The ratio is computed with one extra decimal and then rounded half up on
                    // that digit. A reference of 3000 and a last price of 3002 give 200000 / 3000
                    // = 66, and the remainder 6 rounds this to 7. A last price of 3001 gives 33,
                    // which rounds to 3.
                    values[30] = (int) (rounded % 10) >= 5 ? rounded / 10 + 1 : rounded / 10;
                }

                // Both groups are sums of unsigned reads, so neither is negative and |diff| never
                // exceeds total. Whenever |diff| is above 10000, total is above 10000 as well,
                // which keeps total / 100 at 100 or more.
                long groupOneSum = values[8] + values[10] + values[12] + values[20] + values[22];
                long groupTwoSum = values[14] + values[16] + values[18] + values[24] + values[26];
                long total = groupOneSum + groupTwoSum;
                if (total != 0) {
                    long diff = groupOneSum - groupTwoSum;
                    if (Math.abs(diff) <= 10000) {
                        // Small differences use diff * 10000 / total. Large ones divide total by
                        // 100 first, which keeps the intermediate product smaller. diff 20000 with
                        // total 80000 gives 2500 either way.
                        values[31] = diff * 1000 * 10 / total;
                    } else {
                        values[31] = diff * 100 / (total / 100);
                    }
                }
                // Slots 31 and 32 are replaced from field[10] when that field holds at least 8
                // bytes.
                values[32] = groupOneSum - groupTwoSum;
                if (values[1] != 0 && values[0] != 0) {
                    // High-minus-low range over the reference, scaled by 10000. Field[3]
                    // overwrites it below.
                    values[33] = (values[2] - values[3]) * 1000 * 10 / values[0];
                }
                values[28] = tablePacket.bytesToInt(b64, vPos, 4);

                // field[3]: 扩展数据
                end = BinaryPacket.indexOfSeparator(buf, pos);
                b64 = Base64.decode(buf, pos, end - pos, 0);
                pos = end + 1;
                // Field[3] overwrites slots 29, 30 and 33 computed above and sets slot 37. Reads
                // go to offset 15, so the field needs at least 16 bytes.
                values[29] = tablePacket.bytesToInt(b64, 0, 4);
                values[30] = tablePacket.bytesToInt(b64, 4, 4);
                values[33] = tablePacket.bytesToInt(b64, 8, 4);
                values[37] = tablePacket.bytesToInt(b64, 12, 4);

                // field[4]: 交易所
                end = BinaryPacket.indexOfSeparator(buf, pos);
                stock.setExchange(new String(buf, pos, end - pos));
                pos = end + 1;

                // field[5]: 类别
                end = BinaryPacket.indexOfSeparator(buf, pos);
                stock.setCategory(new String(buf, pos, end - pos));
                pos = end + 1;

                // field[6]
                end = BinaryPacket.indexOfSeparator(buf, pos);
                b64 = Base64.decode(buf, pos, end - pos, 0);
                pos = end + 1;
                // Slot 38 stays 0 unless this field decodes to at least 4 bytes.
                if (b64 != null && b64.length >= 4) values[38] = tablePacket.bytesToInt(b64, 0, 4);

                // field[7]
                end = BinaryPacket.indexOfSeparator(buf, pos);
                b64 = Base64.decode(buf, pos, end - pos, 0);
                pos = end + 1;
                // Slots 39 to 42 come from offsets 0, 4, 8 and 12 without the length check that
                // fields 6 and 8 use.
                values[39] = tablePacket.bytesToInt(b64, 0, 4);
                values[40] = tablePacket.bytesToInt(b64, 4, 4);
                values[41] = tablePacket.bytesToInt(b64, 8, 4);
                values[42] = tablePacket.bytesToInt(b64, 12, 4);

                // field[8]
                end = BinaryPacket.indexOfSeparator(buf, pos);
                b64 = Base64.decode(buf, pos, end - pos, 0);
                pos = end + 1;
                // Any non-empty field[8] is read at offsets 0, 4 and 8.
                if (b64 != null && b64.length > 0) {
                    values[43] = tablePacket.bytesToInt(b64, 0, 4);
                    values[44] = tablePacket.bytesToInt(b64, 4, 4);
                    values[45] = tablePacket.bytesToInt(b64, 8, 4);
                }

                // field[9]: 备注
                end = BinaryPacket.indexOfSeparator(buf, pos);
                stock.setRemark(tablePacket.readSafeString(buf, pos, end - pos, false));
                pos = end + 1;

                // field[10]
                end = BinaryPacket.indexOfSeparator(buf, pos);
                b64 = Base64.decode(buf, pos, end - pos, 0);
                pos = end + 1;
                if (b64 != null && b64.length >= 8) {
                    values[31] = tablePacket.bytesToInt(b64, 0, 4);
                    values[32] = tablePacket.bytesToInt(b64, 4, 4);
                }
            }

            // field[11]: 交易单位Base64
            end = BinaryPacket.indexOfSeparator(buf, pos);
            b64 = Base64.decode(buf, pos, end - pos, 0);
            pos = end + 1;
            // Without exactly 4 bytes the unit value defaults to 2. The index in slot 46 is
            // consulted only when the value is negative, which needs a 4-byte field decoding below
            // zero.
            int unitValue = (b64 != null && b64.length == 4) ? tablePacket.bytesToInt(b64, 0, 4) : 2;
            int unitType = resolveMarketIndex(unitValue, values, 46, marketType);

            // field[12]: 估值Base64
            end = BinaryPacket.indexOfSeparator(buf, pos);
            b64 = Base64.decode(buf, pos, end - pos, 0);
            pos = end + 1;
            // Only an exactly 20-byte field is used: five 4-byte values at offsets 0 to 16. The
            // valuation number is kept as plain integer text. The market and float values are
            // formatted with packetType.
            if (b64 != null && b64.length == 20) {
                stock.setPeRatio(StockUtils.formatDecimal(tablePacket.bytesToInt(b64, 0, 4), 4, timeStatusByte));
                stock.setPbRatio(StockUtils.formatDecimal(tablePacket.bytesToInt(b64, 4, 4), 3, timeStatusByte));
                stock.setValuationNumber(tablePacket.bytesToInt(b64, 8, 4) + "");
                long mktVal = tablePacket.bytesToInt(b64, 12, 4);
                stock.setMarketValue(StockUtils.formatSignedByType(mktVal, false, true, timeStatusByte, packetType));
                stock.setFloatValue(StockUtils.formatSignedByType(tablePacket.bytesToInt(b64, 16, 4), false, true, timeStatusByte, packetType));
            }

            // field[13]: 市盈率文本
            end = BinaryPacket.indexOfSeparator(buf, pos);
            // Empty text fields are skipped, so the quote keeps its default for them.
            if (end - pos >= 1) stock.setPeText(tablePacket.readSafeString(buf, pos, end - pos, false) + "");
            pos = end + 1;

            // field[14]: 五日涨幅文本
            end = BinaryPacket.indexOfSeparator(buf, pos);
            if (end - pos >= 1) stock.setFiveDayText(tablePacket.readSafeString(buf, pos, end - pos, false));
            pos = end + 1;

            // field[15]: 涨幅Base64
            end = BinaryPacket.indexOfSeparator(buf, pos);
            b64 = Base64.decode(buf, pos, end - pos, 0);
            pos = end + 1;
            if (b64 != null && b64.length == 20) {
                // stock.getType() holds marketType, so L-type records get 2 as the last formatter
                // argument and the rest get 3.
                int dp = ProtocolUtils.isTypeL(stock.getType()) ? 2 : 3;
                stock.setFiveDayChange(StockUtils.formatDecimal(tablePacket.bytesToInt(b64, 0, 4), 3, dp));
                stock.setTenDayChange(StockUtils.formatDecimal(tablePacket.bytesToInt(b64, 4, 4), 2, dp) + "%");
                // Bytes 8 to 15 are read as text, not as a number.
                stock.setTwentyDayChange(tablePacket.readSafeString(b64, 8, 8, false));
                stock.setYearChange(StockUtils.formatDecimal(tablePacket.bytesToInt(b64, 16, 4), 2, timeStatusByte) + "%");
            }

            // field[16]: 行业E
            end = BinaryPacket.indexOfSeparator(buf, pos);
            if (end - pos >= 1) stock.setSectorE(tablePacket.readSafeString(buf, pos, end - pos, false));
            pos = end + 1;

            // field[17]: 行业F
            end = BinaryPacket.indexOfSeparator(buf, pos);
            if (end - pos >= 1) stock.setSectorF(new String(buf, pos, end - pos));
            pos = end + 1;

            // field[18]: 多空天梯Base64 (62字节)
            end = BinaryPacket.indexOfSeparator(buf, pos);
            byte[] ladderBuf = null;
            // Only this field swallows its decode error. A bad ladder leaves the registers unset
            // while parsing goes on.
            try { ladderBuf = Base64.decode(buf, pos, end - pos, 0); } catch (Exception e) {}
            pos = end + 1;
            // Only exactly 62 bytes are used. RegisterD does not come from the buffer; it is the
            // colour of slot 1 compared with slot 0.
            if (ladderBuf != null && ladderBuf.length == 62) {
                stock.setRegisterA(tablePacket.readSafeString(ladderBuf, 0, 1, false) + "");
                stock.setRegisterB(tablePacket.readSafeString(ladderBuf, 1, 1, false) + "");
                long ladderVal = tablePacket.toUnsignedLong(tablePacket.bytesToInt(ladderBuf, 2, 4));
                stock.setRegisterC(StockUtils.formatUnitValueTrimmed(ladderVal, 4, timeStatusByte, true)+ "");
                stock.setRegisterD(StockUtils.compareColor(values[1], values[0]));
                stock.setRegisterE(tablePacket.readSafeString(ladderBuf, 6, 8, false));
                stock.setRegisterF(tablePacket.bytesToInt(ladderBuf, 14, 4) + "");
                if (tablePacket.bytesToInt(ladderBuf, 18, 4) != 0)
                    stock.setRegisterG(StockUtils.formatUnitValueTrimmed(tablePacket.toUnsignedLong(tablePacket.bytesToInt(ladderBuf, 18, 4)), 4, timeStatusByte, true) + "");
                if (tablePacket.bytesToInt(ladderBuf, 22, 4) != 0)
                    stock.setRegisterH(StockUtils.formatUnitValueTrimmed(tablePacket.toUnsignedLong(tablePacket.bytesToInt(ladderBuf, 22, 4)), 4, timeStatusByte, true) + "");
                if (tablePacket.bytesToInt(ladderBuf, 26, 4) != 0)
                    stock.setRegisterI(StockUtils.formatUnitValueTrimmed(tablePacket.bytesToInt(ladderBuf, 26, 4), 2, 2, true) + "%");
                stock.setRegisterJ(StockUtils.formatUnitValueTrimmed(tablePacket.bytesToInt(ladderBuf, 30, 4), 2, 2, true) + "%");
                stock.setRegisterK(tablePacket.bytesToInt(ladderBuf, 34, 4) + "");
                if (tablePacket.bytesToInt(ladderBuf, 38, 4) != 0)
                    stock.setRegisterL(StockUtils.formatUnitValueTrimmed(tablePacket.bytesToInt(ladderBuf, 38, 4), 2, 2, true) + "%");
                if (tablePacket.bytesToInt(ladderBuf, 42, 4) != 0)
                    stock.setRegisterM(StockUtils.formatUnitValueTrimmed(tablePacket.bytesToInt(ladderBuf, 42, 4), 4, timeStatusByte, true) + "");
                if (tablePacket.bytesToInt(ladderBuf, 46, 4) != 0)
                    stock.setRegisterN(StockUtils.formatUnitValueTrimmed(tablePacket.bytesToInt(ladderBuf, 46, 4), 4, timeStatusByte, true) + "");
                if (tablePacket.bytesToInt(ladderBuf, 50, 4) != 0)
                    stock.setRegisterO(StockUtils.formatUnitValueTrimmed(tablePacket.bytesToInt(ladderBuf, 50, 4), 4, timeStatusByte, true) + "");
                if (tablePacket.bytesToInt(ladderBuf, 54, 4) != 0)
                    stock.setRegisterP(StockUtils.formatUnitValueTrimmed(tablePacket.bytesToInt(ladderBuf, 54, 4), 4, timeStatusByte, true) + "");
                if (tablePacket.bytesToInt(ladderBuf, 58, 4) != 0)
                    stock.setRegisterQ(StockUtils.formatUnitValueTrimmed(tablePacket.bytesToInt(ladderBuf, 58, 4), 4, timeStatusByte, true) + "");
            }

            // field[19]: 状态值，决定数量换算比例
            end = BinaryPacket.indexOfSeparator(buf, pos);
            byte[] statusBuf = Base64.decode(buf, pos, end - pos, 0);
            // The whole decoded field becomes the status value. statusBuf is used without a null
            // check.
            int statusVal = tablePacket.bytesToInt(statusBuf, 0, statusBuf.length);
            int closePriceChangeSet;
            // For L-type packets the scale is fixed at 1. Otherwise a positive status value wins,
            // and the unit the index stands for (1, 10 or 100) is used when there is none.
            // fillRecord divides several volumes by this number.
            if (ProtocolUtils.isTypeL(packetType)) closePriceChangeSet = 1;
            else closePriceChangeSet = (statusVal > 0 ? statusVal : StockUtils.marketTypes[unitType]);
            pos = end + 1;

            // field[20]: 交易日期
            end = BinaryPacket.indexOfSeparator(buf, pos);
            byte[] dateBuf = Base64.decode(buf, pos, end - pos, 0);
            // The date text comes from the first five decoded bytes, and only when the field is
            // non-empty.
            if (dateBuf.length > 0) stock.setTradeDate(tablePacket.readSafeString(dateBuf, 0, 5, false));
            pos = end + 1;

            // field[21] - field[23]: 扩展文本字段
            end = BinaryPacket.indexOfSeparator(buf, pos);
            // Fields 21 to 23 are raw text, set only when non-empty.
            if (end > pos) stock.setSectorG(tablePacket.readSafeString(buf, pos, end - pos, false));
            pos = end + 1;
            end = BinaryPacket.indexOfSeparator(buf, pos);
            if (end > pos) stock.setSectorH(tablePacket.readSafeString(buf, pos, end - pos, false));
            pos = end + 1;
            end = BinaryPacket.indexOfSeparator(buf, pos);
            if (end > pos) stock.setSectorI(tablePacket.readSafeString(buf, pos, end - pos, false));
            pos = end + 1;

            // field[24]: 六个价位 + 标志 + 成交量
            end = BinaryPacket.indexOfSeparator(buf, pos);
            byte[] b64_23 = Base64.decode(buf, pos, end - pos, 0);
            // Each of the six 4-byte prices at offsets 0 to 20 gets text and a colour, comparing
            // slot 0 against the price in that argument order. A zero or negative price clears the
            // text and uses colorUnchanged.
            if (b64_23 != null && b64_23.length >= 24) {
                {
                    int val = tablePacket.bytesToInt(b64_23, 0, 4);
                    if (val > 0) {
                        stock.setA1Text(StockUtils.formatSignedByType(val, false, true, timeStatusByte, packetType));
                        stock.setA1Color(StockUtils.compareColor(values[0], val));
                    } else { stock.setA1Text(""); stock.setA1Color(StockUtils.colorUnchanged); }
                }
                {
                    int val = tablePacket.bytesToInt(b64_23, 4, 4);
                    if (val > 0) {
                        stock.setA2Text(StockUtils.formatSignedByType(val, false, true, timeStatusByte, packetType));
                        stock.setA2Color(StockUtils.compareColor(values[0], val));
                    } else { stock.setA2Text(""); stock.setA2Color(StockUtils.colorUnchanged); }
                }
                {
                    int val = tablePacket.bytesToInt(b64_23, 8, 4);
                    if (val > 0) {
                        stock.setA3Text(StockUtils.formatSignedByType(val, false, true, timeStatusByte, packetType));
                        stock.setA3Color(StockUtils.compareColor(values[0], val));
                    } else { stock.setA3Text(""); stock.setA3Color(StockUtils.colorUnchanged); }
                }
                {
                    int val = tablePacket.bytesToInt(b64_23, 12, 4);
                    if (val > 0) {
                        stock.setA4Text(StockUtils.formatSignedByType(val, false, true, timeStatusByte, packetType));
                        stock.setA4Color(StockUtils.compareColor(values[0], val));
                    } else { stock.setA4Text(""); stock.setA4Color(StockUtils.colorUnchanged); }
                }
                {
                    int val = tablePacket.bytesToInt(b64_23, 16, 4);
                    if (val > 0) {
                        stock.setA5Text(StockUtils.formatSignedByType(val, false, true, timeStatusByte, packetType));
                        stock.setA5Color(StockUtils.compareColor(values[0], val));
                    } else { stock.setA5Text(""); stock.setA5Color(StockUtils.colorUnchanged); }
                }
                {
                    int val = tablePacket.bytesToInt(b64_23, 20, 4);
                    if (val > 0) {
                        stock.setA6Text(StockUtils.formatSignedByType(val, false, true, timeStatusByte, packetType));
                        stock.setA6Color(StockUtils.compareColor(values[0], val));
                    } else { stock.setA6Text(""); stock.setA6Color(StockUtils.colorUnchanged); }
                }
                stock.setFlagA(tablePacket.readSafeString(b64_23, 24, 1, false));
                // The volume is 8 unsigned bytes from offset 25. Zero or below is stored as 0L.
                long volume = tablePacket.readUnsignedInt(b64_23, 25, 8);
                if (volume > 0) stock.setVolume(volume);
                else stock.setVolume(0L);
            }
            pos = end + 1;

            // field[25] - field[26]: 标志B, C
            end = BinaryPacket.indexOfSeparator(buf, pos);
            // Flags B and C take one raw byte straight from the record, with no Base64 decoding.
            if (end > pos) stock.setFlagB(tablePacket.readSafeString(buf, pos, 1, false));
            pos = end + 1;
            end = BinaryPacket.indexOfSeparator(buf, pos);
            if (end > pos) stock.setFlagC(tablePacket.readSafeString(buf, pos, 1, false));
            pos = end + 1;

            // field[27]: 行业Base64 (18字节)
            end = BinaryPacket.indexOfSeparator(buf, pos);
            b64 = Base64.decode(buf, pos, end - pos, 0);
            // Only an exactly 18-byte field is split, as int, int, one-byte flag, int, int,
            // one-byte flag.
            if (b64 != null && b64.length == 18) {
                stock.setSectorA(tablePacket.bytesToInt(b64, 0, 4));
                stock.setSectorB(tablePacket.bytesToInt(b64, 4, 4));
                stock.setFlagD(tablePacket.readSafeString(b64, 8, 1, false));
                stock.setSectorC(tablePacket.bytesToInt(b64, 9, 4));
                stock.setSectorD(tablePacket.bytesToInt(b64, 13, 4));
                stock.setFlagE(tablePacket.readSafeString(b64, 17, 1, false));
            }
            pos = end + 1;

            // field[28] - field[29]
            end = BinaryPacket.indexOfSeparator(buf, pos);
            // Fields 28 and 29 read 8 and 4 bytes straight from the record at pos, not
            // Base64-decoded, whenever the field is non-empty.
            if (end > pos) stock.setFlagF(StockUtils.formatUnitValueTrimmed(tablePacket.readUnsignedInt(buf, pos, 8), 0, 2, true));
            pos = end + 1;
            end = BinaryPacket.indexOfSeparator(buf, pos);
            if (end > pos) stock.setFlagG(StockUtils.formatUnitValueTrimmed(tablePacket.bytesToInt(buf, pos, 4), 0, 2, true));
            pos = end + 1;
            // 交易时间
            stock.setTradeTime(tradeTime);

            // field[30]: 扩展状态
            end = BinaryPacket.indexOfSeparator(buf, pos);
            // From here on each field has its own try. A bad field is logged and skipped while the
            // cursor still advances.
            try {
                byte[] noteBuf = Base64.decode(buf, pos, end - pos, 0);
                if (noteBuf != null && noteBuf.length > 0) stock.setStatusNote(tablePacket.bytesToInt(noteBuf, 0, noteBuf.length) + "");
            } catch (Exception e) { AppLog.logException(e); }
            pos = end + 1;

            // field[31]
            end = BinaryPacket.indexOfSeparator(buf, pos);
            try { Base64.decode(buf, pos, end - pos, 0); } catch (Exception e) { AppLog.logException(e); }
            pos = end + 1;

            // field[32]
            end = BinaryPacket.indexOfSeparator(buf, pos);
            try { Base64.decode(buf, pos, end - pos, 0); } catch (Exception e) { AppLog.logException(e); }
            pos = end + 1;

            // field[33]: 类型标志，每字节一个
            end = BinaryPacket.indexOfSeparator(buf, pos);
            try {
                byte[] flagBuf = Base64.decode(buf, pos, end - pos, 0);
                if (flagBuf != null && flagBuf.length > 0) {
                    int[] flags = new int[flagBuf.length];
                    // Each decoded byte becomes one int flag, in order.
                    for (int i = 0; i < flagBuf.length; i++) flags[i] = StockUtils.bytesToInt(flagBuf, i, 1);
                    stock.setFlags(flags);
                }
            } catch (Exception e) { AppLog.logException(e); }
            pos = end + 1;

            // field[34]: 状态标志
            end = BinaryPacket.indexOfSeparator(buf, pos);
            try {
                byte[] statusFlagBuf = Base64.decode(buf, pos, end - pos, 0);
                // This is the last field, so the cursor is not advanced afterwards.
                if (statusFlagBuf != null && statusFlagBuf.length > 0) stock.setStatusFlag(tablePacket.bytesToInt(statusFlagBuf, 0, statusFlagBuf.length) + "");
            } catch (Exception e) { AppLog.logException(e); }

            // ===== 十档快照 (AnswerNo) =====
            byte[] answerBuf = tablePacket.callback.getBytes("AnswerNo");
            // idx9 stays null unless the decoded AnswerNo holds exactly 108 bytes (27 ints).
            // fillRecord then skips the ten-level block.
            long[] idx9 = null;
            try {
                if (answerBuf != null && answerBuf.length > 0) {
                    byte[] decoded = Base64.decode(answerBuf,0, answerBuf.length, 0);
                    if (decoded != null && decoded.length > 0 && decoded.length == 108) {
                        idx9 = new long[27];
                        int aPos = 0;
                        for (int i = 0; i < 27; i++) { idx9[i] =  tablePacket.bytesToInt(decoded, aPos, 4); aPos += 4; }
                        stock.setAnswerNoLoaded(true);
                    }
                }
            } catch (Exception e) { AppLog.log("十档AnswerNo base64解码错误", e.getMessage()); }

            // === 填充显示字段 ===
            try {
                // Arguments map by position: timeStatusByte becomes unitType, the resolved index
                // becomes unitType1, the scale becomes unitIndex, packetType becomes marketType
                // and marketType becomes unitType2. Failures here are printed and the partly
                // filled quote is still returned.
                fillRecord(stock, values, idx9, timeStatusByte, unitType, closePriceChangeSet, packetType, marketType);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        catch (Exception e) {
        }
        // Exceptions from any earlier step end up in the empty catch above, so callers always get
        // a quote and never an exception.
        return stock;
    }


    /**
     * 将解析出的数值数组格式化后填充到 StockQuote
     */
    public static StockQuote fillRecord(StockQuote stock, long[] values, long[] idx9,int unitType, int unitType1, int unitIndex, int marketType, int unitType2) {
        // In this method unitType is the record's status byte and unitType1 is the marketTypes
        // index. unitIndex divides several volumes, marketType picks the layout, and unitType2 is
        // the type checked for showRange. A null values array returns the quote unchanged.
        if (values == null) return stock;

        // Slot 0 is the reference that most colours are compared against.
        long preClose = values[0];
        stock.setUnitScale(unitIndex);

        // === 主字段 ===
        stock.setLastPrice(StockUtils.formatSignedByType(values[4], false, true, unitType, marketType));
        stock.setLastPriceColor(StockUtils.compareColor(values[4], preClose));
        if (values[4] == 0) AppLog.log("m_pStockData","    m_pStockData="+stock.getCode()+";"+values[4]);
        // When the last price is 0, the change and its percent are forced to 0, and the third
        // formatter argument becomes true.
        stock.setChange(StockUtils.formatSignedByType(values[4] == 0 ? 0 : values[29], false, values[4] == 0,  unitType, marketType));
        stock.setChangeColor(StockUtils.compareColor(values[29], 0));
        stock.setChangePercent(StockUtils.formatPercent(values[4] == 0 ? 0 : values[30], 10000, false));

        // Copies whatever getTurnoverText returns at this point, before any turnover field below
        // is set in this call.
        stock.setChangePercentText(stock.getTurnoverText());

        stock.setOpenPrice(StockUtils.formatSignedByType(values[0], false, true, unitType, marketType));
        stock.setOpenPriceColor(StockUtils.compareColor(preClose, preClose));
        stock.setHighPrice(StockUtils.formatSignedByType(values[1], false, true, unitType, marketType));
        stock.setHighPriceColor(StockUtils.compareColor(values[1], preClose));
        stock.setLowPrice(StockUtils.formatSignedByType(values[2], false, true, unitType, marketType));
        stock.setLowPriceColor(StockUtils.compareColor(values[2], preClose));
        stock.setClosePrice(StockUtils.formatSignedByType(values[3], false,  true, unitType, marketType));
        stock.setClosePriceColor(StockUtils.compareColor(values[3], preClose));

        // These three groups of type codes pick the display layout. Any other code falls through
        // to the general branch.
        boolean isTypeMM = marketType == 16 || marketType == 32 ||  marketType == 4352 ||  marketType == 4608;
        boolean isTypeMMM = marketType == 33024 || marketType == 33280 || marketType == 33536;
        boolean isTypeTMM = marketType == 81 || marketType == 82 || marketType == 83;
        if (isTypeMM) {
            // Above 100000000 the value is divided by 100000 and formatted with the 亿 suffix.
            // Above 10000 it is divided by 10000 with integer division, so 35000 shows "3万".
            // Smaller values show as they are.
            stock.setTurnoverA(values[5] > 100000000 ? StockUtils.formatSignedByType(values[5] / 100000, false, true, 2, marketType) + "亿" : (values[5] > 10000 ? values[5] / 10000 + "万" : values[5] + ""));

            // Above 10000000 the value is divided by 10000 with the 亿 suffix. Above 1000 it is
            // divided by 1000, so 5000 shows "5万". Otherwise it is multiplied by ten, so 500 shows
            // "5000".
            stock.setVolumeText(values[6] > 10000000 ? StockUtils.formatSignedByType(values[6] / 10000, false, true, 2, marketType) + "亿" : (values[6] > 1000 ? values[6] / 1000 + "万" : values[6] * 10 + ""));
            String txt = values[9] > 100000000 ? (values[9] / 100000000 + "亿") : (values[9] > 10000 ? (values[9] / 10000 + "万") : values[9] + "");
            txt=StockUtils.formatUnitValue(values[9], 0, 2);

            // The buy and sell totals use formatUnitValue on slots 9 and 10.
            stock.setBuyTotal(txt);
            txt = values[10] > 100000000 ? (values[10] / 100000000 + "亿") : (values[10] > 10000 ? (values[10] / 10000 + "万") : values[10] + "");

            txt=StockUtils.formatUnitValue(values[10], 0, 2);
            stock.setSellTotal(txt);
            // BidPriceA shows slot 13 as a percent over 10000, and BidPriceB is its sign colour.
            stock.setBidPriceA(StockUtils. formatPercent(values[13], 10000, false));

            stock.setBidPriceB(StockUtils.compareColor(values[13], 0));
            stock.setBidVolumeA(values[14] + "");
            stock.setBidRatio(StockUtils.compareColor(values[14], 0));


            stock.setVolumeA(values[7] + "");
            // A negative slot 15 shows as "--".
            stock.setVolumeB(values[15] < 0 ? "--" :  values[15] + "");


            stock.setVolumeC(values[8] + "");


            stock.setLimitRatio(StockUtils.formatPercent(values[31], 10000, false));

        } else if (isTypeMMM || isTypeTMM) {

            // This layout shows a bid from slots 13 and 14 and an ask from slots 7 and 8, with
            // volumes formatted through the marketTypes index.
            stock.setLimitRatio(StockUtils.formatPercent(values[33], 10000, false));
            stock.setBidPrice(StockUtils.formatSignedByType(values[13], false, true, unitType, marketType));
            stock.setBidPriceColor(StockUtils.compareColor(values[13], preClose));
            stock.setBidVolume(  StockUtils.formatDecimal( values[14] ,unitType1,0)+"");
            stock.setAskPrice(StockUtils.formatSignedByType(values[7],false,true, unitType, marketType));
            stock.setAskPriceColor(StockUtils.compareColor(values[7], preClose));

            stock.setAskVolume(  StockUtils.formatDecimal( values[8] ,unitType1,0)+"");


            // Turnover is divided by the scale chosen in parseCachedRecord before formatting.
            stock.setTurnoverC( StockUtils.formatUnitValueTrimmed(values[27]/unitIndex, 0, unitType,false) +"");


        } else {

            stock.setBidPrice(StockUtils.formatSignedByType(values[13], false, true, unitType, marketType));
            stock.setBidPriceColor(StockUtils.compareColor(values[13], preClose));
            stock.setBidVolume(StockUtils.formatUnitValueTrimmed(values[14], unitType1, 1, false) + "");
            stock.setAskPrice(StockUtils.formatSignedByType(values[7], false, true, unitType, marketType));
            stock.setAskPriceColor(StockUtils.compareColor(values[7], preClose));
            stock.setAskVolume(StockUtils.formatUnitValueTrimmed(values[8], unitType1, 1, false) + "");

            // Range fields show when marketType is above 70 and either above 8192 or unitType2 is
            // a checked type. 9000 qualifies on its own. 100 qualifies only if unitType2 is
            // checked.
            boolean showRange = ((marketType > 70) && (!(marketType <= 8192) || ProtocolUtils.isCheckedType(unitType2)) );
            if (showRange) {
                stock.setBidPriceA( StockUtils.formatPercent(values[31], 10000, false));

                stock.setBidPriceB(StockUtils.compareColor(values[31], 0 ));
                stock.setBidVolumeA(StockUtils.formatDecimal(values[32], unitType1, 0) + "" );
                stock.setBidRatio(stock.getRatioText());


                // Several volumes are divided by unitIndex. TurnoverB, RatioB, RatioD and RatioF
                // divide by 100 with integer division.
                stock.setTurnoverA((StockUtils.formatUnitValueTrimmed((values[5]/unitIndex), 0, unitType, false) ) + "");
                stock.setTurnoverB((values[9]/100) + "");
                stock.setTurnoverC((StockUtils.formatUnitValueTrimmed((values[27]/unitIndex), 0, unitType, false) ) + "");


                stock.setTurnoverD((StockUtils.formatUnitValueTrimmed((values[19]/unitIndex), 0, 2, false)  ) + "");
                stock.setTurnoverE((StockUtils.formatUnitValueTrimmed( (values[35]/unitIndex), 0, unitType, false)  ) + "");
                stock.setTurnoverF((StockUtils.formatUnitValueTrimmed((values[36]/unitIndex), 0, unitType, false) ) + "");

                stock.setRatioA((StockUtils.formatDecimal( values[21] ,2,0)) + "");
                stock.setRatioB((values[22]/100) + "");
                stock.setRatioC(StockUtils.compareColor(values[22], preClose));
                stock.setRatioD((values[23]/100) + "");
                stock.setRatioE(StockUtils.compareColor(values[23], preClose));

                stock.setRatioF((values[25]/100) + "");
                stock.setRatioG(StockUtils.compareColor(values[25], preClose));

            } else {

                // Without range fields, slots 9 to 26 are read as alternating price and volume
                // slots. Each price is formatted and coloured against the reference, and each
                // volume goes through unitType1.
                stock.setAmplitude(StockUtils.formatSignedByType(values[28], false, true, unitType,marketType));

                stock.setAmplitudeColor(StockUtils.compareColor(values[28], preClose));

                // L-type markets get the 股 suffix.
                stock.setTurnoverA((StockUtils.formatUnitValueTrimmed((values[5]/ unitIndex ), 0, 2  ,false)) + (ProtocolUtils.isTypeL(marketType) ? "股" : ""));


                stock.setVolumeText(  StockUtils.formatUnitValueTrimmed(values[6], 0, 2,true) + "");

                stock.setTurnoverC(StockUtils.formatUnitValueTrimmed(  (values[27]/ unitIndex ), 0, 2  ,false)+ (ProtocolUtils.isTypeL(marketType) ? "股" : "") );

                // 换手率
                stock.setTurnoverRate(StockUtils.formatPercent(values[34], 10000,false));
                stock.setBidPriceA( StockUtils.formatPercent(values[31], 10000, false));
                stock.setBidPriceB(StockUtils.compareColor(values[31], 0 ));
                stock.setBidVolumeA(StockUtils.formatUnitValueTrimmed(values[32], unitType1, 2, true) + "" );
                stock.setBidRatio(StockUtils.compareColor(values[32], 0 ));

                stock.setTurnoverE((StockUtils.formatUnitValueTrimmed(  (values[35]/unitIndex), 0, unitType, false) ) + "");
                stock.setTurnoverF((StockUtils.formatUnitValueTrimmed( (values[36]/unitIndex), 0, unitType, false) ) + "");

                stock.setHighLimit(StockUtils.formatSignedByType(values[25], false, true, unitType, marketType));
                stock.setHighLimitColor( StockUtils.compareColor(values[25], preClose));
                stock.setLowLimit(StockUtils.formatUnitValueTrimmed(values[26], unitType1, 1, false) + "");


                stock.setLowLimitColor(StockUtils.formatSignedByType(values[23], false, true, unitType, marketType));
                stock.setLowLimitText(StockUtils.compareColor(values[23], preClose));
                stock.setLowLimitPrice(StockUtils.formatUnitValueTrimmed(values[24], unitType1, 1, false) + "");
                stock.setUpperLimit(StockUtils.formatSignedByType(values[17], false, true, unitType, marketType));

                stock.setUpperLimitColor( StockUtils.compareColor(values[17], preClose));
                 stock.setUpperLimitText(StockUtils.formatUnitValueTrimmed(values[18], unitType1, 1, false) + "");

                stock.setSellPrice(StockUtils.formatSignedByType(values[15], false, true, unitType, marketType)  );

                stock.setSellPriceColor(  StockUtils.compareColor(values[15], preClose));
                stock.setSellPriceText(StockUtils.formatUnitValueTrimmed(values[16], unitType1, 1, false) + "");

                stock.setBuyPrice(StockUtils.formatSignedByType(values[9], false, true, unitType, marketType));
                stock.setBuyPriceColor( StockUtils.compareColor(values[9], preClose));
                stock.setBuyVolume(StockUtils.formatUnitValueTrimmed(values[10], unitType1, 1, false) + "");

                stock.setSellVolume( StockUtils.formatSignedByType(values[11], false, true, unitType, marketType) );
                stock.setSellVolumeColor( StockUtils.compareColor(values[11], preClose));
                stock.setSellVolumeText(StockUtils.formatUnitValueTrimmed(values[12], unitType1, 1, false) + "");

                stock.setTradeCountText(StockUtils.formatSignedByType(values[19], false, true, unitType, marketType));
                stock.setTradeCountColor(StockUtils.compareColor(values[19], preClose));
                stock.setTradeCountValue( StockUtils.formatUnitValueTrimmed(values[20], unitType1, 1, false) + "");

                stock.setTradeVolume(StockUtils.formatSignedByType(values[21], false, true, unitType,  marketType ));

                stock.setTradeVolumeColor(StockUtils.compareColor(values[21], preClose));
                stock.setTradeVolumeText(StockUtils.formatUnitValueTrimmed(values[22], unitType1, 1, false) + "");

                stock.setLimitRatio(StockUtils.formatPercent(values[33], 10000, false));

                stock.setLimitRatioA(StockUtils.formatPercent(values[38], 10000, false));
                stock.setLimitRatioB(StockUtils.compareColor(values[38], 0));

                stock.setLimitRatioC(StockUtils.formatDecimal(values[37], 2, 2));

                stock.setLimitRatioD(StockUtils.formatDecimal( values[39], 3, unitType));
                stock.setLimitRatioE(StockUtils.formatDecimal( values[40], 4, unitType));

                stock.setLimitRatioF(StockUtils.compareColor(values[40], 0));
                // Only a non-zero slot 40 gives LimitRatioG, computed as the last price times
                // 10000 over slot 40.
                if( values[40] != 0 )
                stock.setLimitRatioG( StockUtils.formatDecimal( values[4] * 10000 / values[40], StockUtils.marketTypeOf(marketType), unitType ) );
                // 超过一万时以亿为单位显示，否则以万为单位
                stock.setCapitalA((StockUtils.formatUnitValue(values[41], ((values[41] > 10000) ? 4 : 0), unitType)+((values[41] > 10000) ? "亿" : "万")) );
                // The product of slot 41, the last price and 10000 is formatted with the precision
                // from marketTypeOf.
                stock.setCapitalB((StockUtils.formatUnitValueTrimmed(values[41]*values[4]*10000, StockUtils.marketTypeOf(marketType), unitType, true)) );
                stock.setCapitalC((StockUtils.formatUnitValue(values[42], ((values[42] > 10000) ? 4 : 0), unitType)+((values[42] > 10000) ? "亿" : "万")) );
                stock.setCapitalD((StockUtils.formatUnitValueTrimmed(values[42]*values[4]*10000, StockUtils.marketTypeOf(marketType), unitType, true) ));

                // V-type markets replace the three volume texts with slots 9, 11 and 10. A
                // negative slot 11 shows as "--".
                if (ProtocolUtils.isTypeV(marketType)) {
                    stock.setVolumeA( values[9] + "");
                    stock.setVolumeB(values[11] < 0 ? "--" : values[11] + "");
                    stock.setVolumeC(values[10] + "");
               }


            }

          }

        // === 十档快照 ===
        if (idx9!= null ) {
            // The ten levels use idx9[0] to idx9[19], price at even positions and volume at odd
            // positions. Entries 20 to 26 are not read here.
            stock.setIdx0Price(StockUtils.formatSignedByType(idx9[0], false, true, unitType, marketType));
            stock.setIdx0Color(StockUtils.compareColor(idx9[0], preClose));
            stock.setIdx0Change(StockUtils.formatUnitValueTrimmed(idx9[1], unitType1, 1, true)+"");
            stock.setIdx1Price(StockUtils.formatSignedByType(idx9[2], false, true, unitType, marketType));
            stock.setIdx1Color( StockUtils.compareColor(idx9[2], preClose));
            stock.setIdx1Change(StockUtils.formatUnitValueTrimmed(idx9[3], unitType1, 1, true) + "");
            stock.setIdx2Price(StockUtils.formatSignedByType(idx9[4], false, true, unitType, marketType));
            stock.setIdx2Color( StockUtils.compareColor(idx9[4], preClose));
            stock.setIdx2Change( StockUtils.formatUnitValueTrimmed(idx9[5], unitType1, 1, true) + "");
            stock.setIdx3Price( StockUtils.formatSignedByType(idx9[6], false, true, unitType, marketType));
            stock.setIdx3Color(StockUtils.compareColor(idx9[6], preClose));
            stock.setIdx3Change(StockUtils.formatUnitValueTrimmed(idx9[7], unitType1, 1, true) + "");
            stock.setIdx4Price(StockUtils.formatSignedByType(idx9[8], false, true, unitType, marketType));
            stock.setIdx4Color( StockUtils.compareColor(idx9[8], preClose));
            stock.setIdx4Change( StockUtils.formatUnitValueTrimmed(idx9[9], unitType1, 1, true) + "");
            stock.setIdx5Price(StockUtils.formatSignedByType(idx9[10], false, true, unitType, marketType));
            stock.setIdx5Color(StockUtils.compareColor(idx9[10], preClose));
            stock.setIdx5Change( StockUtils.formatUnitValueTrimmed(idx9[11], unitType1, 1, true) + "");
            stock.setIdx6Price(StockUtils.formatSignedByType(idx9[12], false, true, unitType, marketType));
            stock.setIdx6Color( StockUtils.compareColor(idx9[12], preClose));
            stock.setIdx6Change(StockUtils.formatUnitValueTrimmed(idx9[13], unitType1, 1, true)+ "" );
            stock.setIdx7Price(StockUtils.formatSignedByType(idx9[14], false, true, unitType, marketType));
            stock.setIdx7Color( StockUtils.compareColor(idx9[14], preClose));
            stock.setIdx7Change(StockUtils.formatUnitValueTrimmed( idx9[15] , unitType1, 1, true) + "" );
            stock.setIdx8Price(  StockUtils.formatSignedByType(idx9[16], false, true, unitType, marketType));
            stock.setIdx8Color( StockUtils.compareColor(idx9[16], preClose));
            stock.setIdx8Change(StockUtils.formatUnitValueTrimmed( idx9[17] , unitType1, 1, true) + "" );
            stock.setIdx9Price(StockUtils.formatSignedByType(idx9[18], false, true, unitType, marketType));
            stock.setIdx9Color( StockUtils.compareColor(idx9[18], preClose));
            stock.setIdx9Change(StockUtils.formatUnitValueTrimmed( idx9[19] , unitType1, 1, true) + "");

        }

        // Returns the same instance it was given, after filling it in place.
        return stock;
    }

    /**
     * Returns an index into StockUtils.marketTypes. A non-negative unitValue gives the first equal
     * entry, or 2 when none matches. A negative one looks at values[idx] when it is in range and
     * positive: 1 gives 0, 10 gives 1, anything else gives 2. Otherwise L, T and S types give 0, A
     * types give 1, and all others give 2.
     */
    private static int resolveMarketIndex(int unitValue, long[] values, int idx, int marketType) {
        if (unitValue >= 0) {
            for (int i = 0; i < StockUtils.marketTypes.length; i++) {
                if (StockUtils.marketTypes[i] == unitValue) return i;
            }
            return 2;
        }
        // For the W layout's 32 slots, idx 46 is out of range, so the type-based default applies.
        if (idx < 0 || idx >= values.length || values[idx] <= 0) {
            return ProtocolUtils.isTypeL(marketType) || ProtocolUtils.isTypeT(marketType)|| ProtocolUtils.isTypeS(marketType) ? 0 :  (ProtocolUtils.isTypeA(marketType) ? 1 : 2);
        }
        int value = (int) values[idx];
        if (value == 1) return 0;
        if (value == 10) return 1;
        return 2;
    }


}
