/*
 * Turns a binary quote packet into an intraday trend snapshot, then into a display result with
 * header fields, five order book levels per side and per-minute points. It also has helpers that
 * derive badge and status labels from flag characters in a code string. buildResult calls
 * buildSnapshot, which reads Base64 fields from packet.callback and fills a QuoteSeries kept
 * between calls. buildSnapshot then moves the startIndex/endIndex cursor, so the next packet
 * writes from the last record onward. The trade times, session minute counts, parsed fundamentals
 * and level-2 offset also persist in fields, so results depend on the order of packets fed to one
 * instance.
 */
package com.gartalix.zzt_module.detail;

import android.text.SpannableString;
import android.util.Base64;
import android.util.Log;

import com.gartalix.cicc_chartview.chartview.CiccTradeType;
import com.gartalix.cicc_chartview.model.TrendData;
import com.gartalix.zzt_module.AppLog;
import com.gartalix.zzt_module.BinaryPacket;
import com.gartalix.zzt_module.ProtocolUtils;
import com.gartalix.zzt_module.StockUtils;
import com.gartalix.zzt_module.quotation.DateUtils;
import com.gartalix.zzt_module.quotation.format.ValueFormatter;
import com.gartalix.zzt_module.detail.model.OrderBook;
import com.gartalix.zzt_module.detail.model.QuoteSeries;
import com.gartalix.zzt_module.stockdata.StockDataParser;
import com.gartalix.zzt_module.quote.StockQuote;

import java.util.ArrayList;
import java.util.List;

public class QuoteParser {
    /**
     * Index of the first record the next packet writes to. A value of 0 means a full reload, which
     * rebuilds the series and the session table. After each snapshot it is set to endIndex - 1, so
     * the last record is read again and overwritten.
     */
    private int startIndex;
    /**
     * One past the last record filled, clamped to the series length; buildResult also uses it as
     * the number of trend points to emit.
     */
    private int endIndex;
    /**
     * 分时走势相关字段
     */
    private String[] tradeTimes;
    /**
     * Fundamentals from the most recent packet whose AccountIndex was positive; other packets
     * leave the previous value in place, and getQuoteAdd reads its code.
     */
    private StockQuote account;
    /**
     * Value of the first four bytes of level2bin, kept from the last level-2 packet and copied
     * into every snapshot.
     */
    private int offset;
    /**
     * Minutes in each trading session, one entry per tradeTimes pair; null means it must be
     * recomputed before use.
     */
    private int[] sessionMinutes;
    /**
     * Reused across packets so incremental loads extend earlier records; replaced when a full
     * reload starts or the expected length changes.
     */
    private QuoteSeries trend;

    public QuoteParser() {
        // An empty array rather than null, but the first snapshot still recomputes it because
        // startIndex is 0 at that point.
        sessionMinutes = new int[0];
        offset = 0;
        startIndex = 0;
        endIndex = 0;
    }

    /**
     * Decodes one packet into a StockDetail and updates the cursor and cached state. Returns null
     * when packet.errorCode is negative; otherwise errorCode is taken as the count of new records.
     * If a step throws, the exception is logged and the StockDetail created up front is returned
     * with none or only some setters applied. The cursor update after the try block still runs
     * with whatever endIndex holds.
     */
    private synchronized StockDetail buildSnapshot(BinaryPacket packet, boolean requestExtend) {
        StockDetail data = null;
        try {
            data = new StockDetail();
            if (packet.errorCode < 0)
                return null;
            // Eleven axis labels: 0 to 4 are the price scale from top to bottom, 5 to 7 the volume
            // scale, and the rest keep the default text.
            String[] tags = {"0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00",
                    "0.00", "0.00"};

            packet.callback.getInt("StartPos");
            int maxCount = packet.callback.getInt("MaxCount");

            //日期字段
            String endDate = packet.callback.getString("EndDate");
            // EndDate holds one date per chart day separated by '|'; only the first row of the
            // split table is used.
            String[][] asExShortDate = StockUtils.splitTable(endDate, "|");
            String[] cols = new String[asExShortDate[0].length];

            int totalCount;
            if (requestExtend) {//五日分时 根据返回的日期数量动态设置每日分钟数
                // Extended mode keeps at least five date columns, so fewer returned dates leave
                // trailing null labels. Example: MaxCount 723 with 3 dates gives 241 records per
                // day and totalCount 5 * 241 = 1205.
                if (asExShortDate[0].length < 5) {
                    cols = new String[5];
                }
                maxCount /= asExShortDate[0].length;
                totalCount = cols.length * maxCount;
            } else {
                totalCount = maxCount;
            }
            //日期转成 多日分时
            for (int i = 0; i < asExShortDate[0].length; i++) {
                // Dates that don't parse to a positive number leave their column null.
                if (StockUtils.parseIntSafe(asExShortDate[0][i]) > 0) {
                    cols[i] = DateUtils.formatDate(asExShortDate[0][i]);
                }
            }
            //横坐标标签数组
            String beginDate = packet.callback.getString("BeginDate");
            if (beginDate.endsWith("|")) {
                beginDate += "\r\n";
            }
            String[][] asBeginDate = StockUtils.splitTable(beginDate, "|");
            // tradeTimes is replaced on every packet, but sessionMinutes only follows it on a full
            // reload.
            tradeTimes = new String[asBeginDate[0].length];
            for (int i = 0; i < tradeTimes.length; i++) {
                tradeTimes[i] = asBeginDate[0][i];
            }
            //每个交易时段的分钟数量
            if (startIndex == 0) {
                sessionMinutes = null;
            }
            if (sessionMinutes == null) {
                computeSessionMinutes();
            }

            String warningMessage;
            long basePrice;
            long prevClose;
            int precision;
            int period;
            long highPrice;
            long totalVolume;
            long lowPrice;
            long turnover;
            long openPrice;
            // BinData is a text warning up to the first separator byte, then Base64 of a fixed
            // header. The header holds basePrice 4 bytes, prevClose 4, precision 1, period 1,
            // highPrice 4, totalVolume 8, lowPrice 4, a reload flag 1 and turnover 4, at offsets
            // 0, 4, 8, 9, 10, 14, 22, 26 and 27.
            byte[] bytes = packet.callback.getBytes("BinData");
            int size = bytes == null ? -1 : bytes.length;
            if (size > 0) {
                StockUtils.isBlank("");
                int off = BinaryPacket.indexOfSeparator(bytes, 0);
                warningMessage = new String(bytes, 0, off).trim();
                int dataStart = off + 1;
                byte[] decBytes = Base64.decode(bytes, dataStart, bytes.length - dataStart, Base64.DEFAULT);
                int pos = 0;

                basePrice = packet.readBcdInt(decBytes, pos, 4);
                pos += 4;
                prevClose = packet.readBcdInt(decBytes, pos, 4);
                pos += 4;
                precision = packet.readBcdInt(decBytes, pos, 1);
                pos += 1;
                period = packet.readBcdInt(decBytes, pos, 1);
                pos += 1;
                highPrice = packet.readBcdInt(decBytes, pos, 4);
                pos += 4;
                totalVolume = packet.readBcdInt(decBytes, pos, 8);
                pos += 8;
                lowPrice = packet.readBcdInt(decBytes, pos, 4);
                pos += 4;
                // A flag of 1 forces a full reload: startIndex goes back to 0, so the series is
                // rebuilt below and records are written from the start.
                if (packet.readBcdInt(decBytes, pos, 1) == 1) {
                    startIndex = 0;
                }
                pos += 1;
                // Integer division, so a raw 12345 becomes 123.
                turnover = packet.readBcdInt(decBytes, pos, 4) / 100;
                // openPrice takes the value read into highPrice and serves as the base to which
                // every grid price and average delta is added.
                openPrice = highPrice;
            } else {
                // Without BinData every price is 0 and precision defaults to 2; the basePrice
                // fallbacks below then also yield 0.
                warningMessage = "";
                basePrice = 0;
                openPrice = 0;
                prevClose = 0;
                highPrice = 0;
                lowPrice = 0;
                turnover = 0;
                totalVolume = 0;
                period = 0;
                precision = 2;
            }
            // Reusing trend lets an incremental packet keep records below startIndex; the first
            // new record needs the cumulative volume of record startIndex - 1.
            if (startIndex == 0 || trend == null || trend.prices.length != totalCount) {
                trend = new QuoteSeries(totalCount);
            }
            QuoteSeries kd = trend;
            OrderBook ob = new OrderBook(totalCount);//与分时条数相同
            // history and his are allocated fresh on every packet, so in a snapshot only rows from
            // startIndex up to endIndex hold level-2 data.
            long[][] history = new long[totalCount][7];//历史
            long[] his = new long[totalCount];
            // Example: startIndex 99 and errorCode 5 give endIndex 104, so records 99 to 103 are
            // written; a value beyond totalCount is cut to totalCount.
            endIndex = startIndex + packet.errorCode;
            if (endIndex > totalCount) {
                endIndex = totalCount;
            }
            // Grid is Base64 of 12 bytes per new record: price delta, average delta and volume,
            // each 4 bytes.
            byte[] gridBytes = packet.callback.getBytes("Grid");
            byte[] tmpBytes = gridBytes == null ? null : Base64.decode(gridBytes, 0, gridBytes.length, Base64.DEFAULT);
            int nLen = tmpBytes == null ? -1 : tmpBytes.length;
            int prevEndIndex = startIndex;
            Log.e("nLen", "nLen = " + nLen);
            long maxVolume = 0;
            if (nLen > 0) {
                int pos = 0;
                for (int i = prevEndIndex; i < endIndex; i++) {
                    // The price is the delta plus openPrice, passed through the packet's unsigned
                    // conversions.
                    kd.prices[i] = packet.toUint32(packet.toUnsignedLong(packet.readBcdInt(tmpBytes, pos, 4)) + openPrice);
                    pos += 4;

                    kd.averages[i] = packet.toUnsignedLong(packet.readBcdInt(tmpBytes, pos, 4));
                    // A negative average or the value 0x7FFFFFFF is stored as 0 instead of being
                    // offset by openPrice.
                    if (kd.averages[i] < 0 || kd.averages[i] == 0x7FFFFFFF) {
                        kd.averages[i] = 0;
                    } else {
                        kd.averages[i] = packet.toUint32(kd.averages[i] + openPrice);
                    }
                    pos += 4;

                    long volumeValue = packet.readBcdInt(tmpBytes, pos, 4);
                    pos += 4;
                    // Negative volumes count as 0, so they neither raise maxVolume nor lower the
                    // running total.
                    if (volumeValue < 0) {
                        volumeValue = 0;
                    }

                    if (maxVolume < volumeValue)
                        maxVolume = volumeValue;

                    kd.volumes[i] = volumeValue;
                    // Running total: volumes 300, 200 and 500 give cumulative values 300, 500 and
                    // 1000; record 0 has no predecessor and starts from 0.
                    long prevCumulative = (i > 0 ? kd.cumulativeVolumes[i - 1] : 0);
                    kd.cumulativeVolumes[i] = prevCumulative + volumeValue;
                }
            }

            // Missing header prices fall back to basePrice. prevClose and lowPrice fall back
            // independently, while openPrice falls back together with highPrice when highPrice is
            // 0.
            if (prevClose == 0) {
                prevClose = basePrice;
            }
            if (highPrice == 0) {
                openPrice = basePrice;
                highPrice = openPrice;
            }
            if (lowPrice == 0) {
                lowPrice = basePrice;
            }

            // Lead carries one 4-byte value per new record; when the field is absent the whole
            // leadValues array is dropped, not just the new range.
            byte[] lc = packet.callback.getBytes("Lead");
            byte[] bLead = lc == null ? null : Base64.decode(lc, 0, lc.length, Base64.DEFAULT);
            if ((bLead == null ? -1 : bLead.length) > 0) {
                if (kd.leadValues == null) {
                    kd.leadValues = new int[totalCount];
                }
                int pos = 0;
                for (int i = prevEndIndex; i < endIndex; i++) {
                    kd.leadValues[i] = packet.readBcdInt(bLead, pos, 4);
                    pos += 4;
                }
            } else {
                kd.leadValues = null;
            }

            long maxPositions = 0;
            long minPositions = 0;
            // ChiCangL carries one 4-byte value per new record. Max and min cover only this
            // packet's range, and min starts from the first new value so the initial 0 does not
            // mask it.
            lc = packet.callback.getBytes("ChiCangL");
            bLead = lc == null ? null : Base64.decode(lc, 0, lc.length, Base64.DEFAULT);
            if ((bLead == null ? -1 : bLead.length) > 0) {
                if (kd.positions == null) {
                    kd.positions = new long[totalCount];
                }
                int pos = 0;
                for (int i = prevEndIndex; i < endIndex; i++) {
                    kd.positions[i] = packet.readBcdInt(bLead, pos, 4);
                    pos += 4;
                    if (maxPositions < kd.positions[i])
                        maxPositions = kd.positions[i];

                    if (minPositions > kd.positions[i] || i == prevEndIndex)
                        minPositions = kd.positions[i];
                }
            } else {
                // An absent field clears the positions from earlier packets too.
                if (kd.positions != null) {
                    kd.positions = null;
                }
            }

            //触点
            lc = packet.callback.getBytes("Title");
            // Title is a 4-byte count followed by that many 2-byte indexes relative to startIndex,
            // each marking its record in flags; flags set by earlier packets stay set while the
            // series is reused.
            bLead = lc == null ? null : Base64.decode(lc, 0, lc.length, Base64.DEFAULT);
            if ((bLead == null ? -1 : bLead.length) > 0) {
                if (kd.flags == null) {
                    kd.flags = new boolean[totalCount];
                }
                int count = packet.readBcdInt(bLead, 0, 4);
                int pos = 4;

                for (int i = count; i > 0; i--) {
                    int flagIndex = startIndex + packet.readBcdInt(bLead, pos, 2);
                    pos += 2;
                    kd.flags[flagIndex] = true;
                }
            }

            int newMarketNo = packet.callback.getInt("NewMarketNo");
            String level = packet.callback.getString("level");
            boolean isLevel2 = false;
            if (level != null && level.equals("2")) {
                isLevel2 = true;
            }
            lc = packet.callback.getBytes("level2bin");
            bLead = lc == null ? null : Base64.decode(lc, 0, lc.length, Base64.DEFAULT);
            int leadLen = bLead == null ? -1 : bLead.length;
            // Level-2 data is decoded only when level is "2" and level2bin is non-empty.
            isLevel2 = isLevel2 & leadLen > 0;
            if (isLevel2) {
                // After this 4-byte value, each record takes 24 bytes: a 4-byte time and five
                // 4-byte values stored in history columns 2 to 6.
                offset = packet.readBcdInt(bLead, 0, 4);
                int pos = 4;
                if (leadLen > 0) {
                    for (int i = prevEndIndex; i < endIndex; i++) {

                        // When the data runs out before endIndex, the row repeats the previous one
                        // and its his entry is 0.
                        if (pos >= leadLen) {
                            System.arraycopy(history[i - 1], 0, history[i], 0, history[i].length);
                            his[i] = 0;
                        } else {
                            history[i][0] = packet.readBcdInt(bLead, pos, 4);
                            pos += 4;
                            // Column 1 is the sum of columns 2 and 3 and is also copied into his;
                            // for example, values 10, 20, 5, 0, 7 give column 1 = 30.
                            if (i == 0 || (i > 0 && history[i][0] != 0)) {
                                int y = 1;
                                history[i][y] = 0;
                                for (y += 1; y < history[i].length; y++) {
                                    history[i][y] = packet.readBcdInt(bLead, pos, 4);
                                    pos += 4;
                                    //第2、3个字段累加到下标1
                                    if (y < 4) {
                                        history[i][1] += history[i][y];
                                    }
                                }
                                // If columns 2 to 5 are all 0, columns 1 to 6 are copied from the
                                // previous row, overwriting what was just read, column 6 included.
                                if (i != 0 && history[i][2] == 0 && history[i][3] == 0 && history[i][4] == 0 && history[i][5] == 0) {
                                    //全为0时沿用上一条的值
                                    System.arraycopy(history[i - 1], 1, history[i], 1, history[i].length - 1);
                                }
                                his[i] = history[i][1];
                            } else {//时间为0，沿用上一条并跳过其余字段
                                // A zero time after the first record keeps the previous row's
                                // values and skips the remaining 20 bytes of the record, so the
                                // next record stays aligned.
                                System.arraycopy(history[i - 1], 1, history[i], 1, history[i].length - 1);
                                pos += 4 + 4 * 4;
                                his[i] = his[i - 1];
                            }
                        }
                    }
                }
            }

            // A positive AccountIndex replaces the cached fundamentals; otherwise the value from
            // an earlier packet is returned again.
            int settleKind = packet.callback.getInt("AccountIndex");
            if (settleKind > 0) {
                account = StockDataParser.parseCachedRecord(packet, newMarketNo);
            }

            if (0 <= maxVolume || maxVolume == 0) {
                // Volume axis labels: the maximum, half of it by integer division, and zero.
                tags[5] = StockUtils.formatUnitValue(maxVolume, 0, 2);
                tags[6] = StockUtils.formatUnitValue(maxVolume / 2, 0, 2);
                tags[7] = "0";
            }

            long lowerBound = 0;
            long upperBound = 0;
            if (0 > lowPrice && highPrice < openPrice && openPrice != 0 && lowPrice != 0) {
                //do nothing
            } else {
                // The price scale is symmetric around basePrice in tenths: the step is half the
                // larger distance to lowPrice or openPrice, and two steps reach each edge.
                // Example: base 1000, low 980 and open 1030 give offsets 200 and 300 and a step of
                // 150. The edges are then 10300 and 9700, so upperBound is 1030 and lowerBound
                // 970.
                long iOffsetX = Math.abs(basePrice - lowPrice) * 10;
                long iOffsetY = Math.abs(basePrice - openPrice) * 10;
                long iTemp = (iOffsetX >= iOffsetY ? iOffsetX : iOffsetY) / 2;
                long baseValue = basePrice * 10;
                long span = 2 * iTemp;
                long upperValue = baseValue + span;
                upperBound = upperValue / 10;
                long lowerValue = baseValue - span;
                lowerBound = lowerValue / 10;
                // Edge and middle values are ten times the price, which is why their labels use
                // one more decimal than the base label.
                int nPrec2 = period + 1;//多1位
                //5个刻度标签
                tags[0] = StockUtils.formatDecimal(upperValue, nPrec2, precision);
                tags[1] = StockUtils.formatDecimal(baseValue + iTemp, nPrec2, precision);
                tags[2] = StockUtils.formatDecimal(basePrice, period, precision);
                tags[3] = StockUtils.formatDecimal(baseValue - iTemp, nPrec2, precision);
                tags[4] = StockUtils.formatDecimal(lowerValue, nPrec2, precision);

                // A middle label that formats the same as a neighbour is blanked so the axis never
                // shows the same text twice.
                if (tags[1].equals(tags[0]) || tags[1].equals(tags[2])) {
                    tags[1] = "";
                }
                if (tags[3].equals(tags[4]) || tags[3].equals(tags[2])) {
                    tags[3] = "";
                }
            }
            if (0 >= maxVolume) {
                maxVolume = 0;
            }
            // A negative lowPrice is reported as 0.
            long lowValue = (0 < lowPrice) ? lowPrice : 0L;
            if (highPrice <= openPrice) {
                openPrice = highPrice;
            }

            // getQuoteAdd runs after account may have been refreshed above, so when AccountIndex
            // was positive it checks this packet's code.
            data.setQuoteAdd(getQuoteAdd(packet, newMarketNo));
            data.setTotalCount(totalCount);
            data.setMaxCount(maxCount);
            data.setDates(cols);
            data.setTradeTimes(tradeTimes);
            data.setSessionMinutes(sessionMinutes);
            data.setWarningMessage(warningMessage);
            data.setBasePrice(basePrice);
            data.setPrevClose(prevClose);
            data.setPrecision(precision);
            data.setPeriod(period);
            data.setMaxVolume(maxVolume);
            data.setLowPrice(lowValue);
            data.setOpenPrice(openPrice);
            data.setTurnover(turnover);
            data.setTotalVolume(totalVolume);
            data.setMaxPositions(maxPositions);
            data.setMinPositions(minPositions);
            data.setTrend(kd);
            data.setOrderBook(ob);
            data.setHistory(history);
            data.setHistoryVolumes(his);
            data.setEndIndex(endIndex);
            data.setMarketNo(newMarketNo);
            data.setLevel2(isLevel2);
            data.setDataState(0);
            data.setOffset(offset);
            data.setTags(tags);
            data.setFundamentals(account);
            data.setUpperBound(upperBound);
            data.setLowerBound(lowerBound);
        } catch (Exception e) {
            AppLog.log("error", AppLog.format(e));
        }

        // Runs even after an exception. Stepping back one record makes the next packet rewrite the
        // last record; an endIndex of 0 leaves the cursor unchanged.
        if (endIndex > 0) {
            startIndex = endIndex - 1;//重置分时字段游标指针
        }
        return data;
    }

    /**
     * Builds the display result from one packet. It copies the snapshot summary and the
     * fundamentals into header and chart objects, then turns records 0 to endIndex - 1 into
     * TrendData points. When buildSnapshot returns null, precision stays 2, period stays 0 and no
     * points are produced.
     */
    public synchronized QuoteResult buildResult(BinaryPacket packet, boolean zxks) {
        QuoteResult result = new QuoteResult();
        result.setExpanded(zxks);
        // The market number is the raw bytes of the newmarketno entry, converted with the platform
        // default charset.
        result.setNewMarketNo(new String(packet.callback.entries.get("newmarketno").value));
        List<Object> dataList = new ArrayList<>();
        StockHeaderData headerData = new StockHeaderData();
        ChartData chartData = new ChartData();
        StockDetail stockData = buildSnapshot(packet, zxks);
        QuoteSeries kd = null;
        StockQuote stockQuote = null;
        int period = 0;
        int precision = 2;
        if (stockData != null) {
            kd = stockData.getTrend();
            stockQuote = stockData.getFundamentals();
            period = stockData.getPeriod();
            precision = stockData.getPrecision();
            headerData.setStatusText(stockData.getStatusText());
            headerData.setActualDays(stockData.getQuoteAdd());
            result.setPrecision(precision);
            result.setLotSize(stockData.getLotSize());
            result.setDecimals(stockData.getDecimals());
            result.setRowNames(stockData.getRowNames());
            result.setSortKeys(stockData.getSortKeys());
        }
        // Header fields are filled only when the snapshot carried fundamentals, either from this
        // packet or cached from an earlier one.
        if (stockQuote != null) {
            headerData.setCode(stockQuote.getCode());
            headerData.setFullName(stockQuote.getFullName());
            headerData.setShortName(stockQuote.getShortName());
            headerData.setChangeRate(stockQuote.getChangeRate());
            headerData.setMinVolume(stockQuote.getMinVolume());
            headerData.setBidPrice(stockQuote.getBidPrice());
            headerData.setChangePercentText(stockQuote.getChangePercentText());
            headerData.setDateLabel(stockQuote.getDateLabel());
            headerData.setAmplitude(stockQuote.getAmplitude());
            headerData.setHighLimit(stockQuote.getHighLimit());
            headerData.setName(stockQuote.getName());
            headerData.setOpenPrice(stockQuote.getOpenPrice());
            headerData.setAveragePrice(stockQuote.getAveragePrice());
            headerData.setClosePrice(stockQuote.getClosePrice());
            String volumeText = ValueFormatter.format(stockQuote.getVolume());
            headerData.setVolumeText(volumeText);
            headerData.setOutstanding(stockQuote.getOutstanding());
            headerData.setTradeStatus(stockQuote.getTradeStatus());
            headerData.setRiseCount(stockQuote.getRiseCount());
            headerData.setDescription(stockQuote.getDescription());
            String turnoverText = ValueFormatter.format(stockQuote.getTurnover());
            headerData.setTurnoverText(turnoverText);
            headerData.setExchangeName(stockQuote.getExchangeName());
            headerData.setLimitUp(stockQuote.getLimitUp());
            headerData.setLimitDown(stockQuote.getLimitDown());
            headerData.setListDate(stockQuote.getListDate());
            headerData.setStatus(stockQuote.getStatus());
            headerData.setCurrency(stockQuote.getCurrency());
            headerData.setIndexValue(stockQuote.getIndexValue());
            headerData.setType(stockQuote.getType());
            headerData.setHkCanTradeFlag(stockQuote.getHkCanTradeFlag());
            headerData.setHkCanTradeLabel(getTradeTypeLabel(stockQuote.getHkCanTradeFlag()));
            headerData.setHkStatusLabel(getStatusLabel(stockQuote.getHkCanTradeFlag()));

            headerData.setYes(stockQuote.isYes());
            headerData.setLastPrice(stockQuote.getLastPrice());

            headerData.setAskPrice(stockQuote.getAskPrice());
            headerData.setAskVolume(stockQuote.getAskVolume());
            headerData.setBidVolume(stockQuote.getBidVolume());
            headerData.setTradeCount(stockQuote.getTradeCount());
            headerData.setVolumeRatio(stockQuote.getVolumeRatio());
            headerData.setLowPrice(stockQuote.getLowPrice());
            headerData.setHighPrice(stockQuote.getHighPrice());
            headerData.setMarketValue(stockQuote.getMarketValue());
            headerData.setBuyPrice1(stockQuote.getBuyPrice1());
            headerData.setSellPrice1(stockQuote.getSellPrice1());
            headerData.setLimitState(stockQuote.getLimitState());
            headerData.setMinPriceUnit(stockQuote.getMinPriceUnit());
            headerData.setTurnoverRate(stockQuote.getTurnoverRate());
            headerData.setWeightRatio(stockQuote.getWeightRatio());
            headerData.setRoe(stockQuote.getRoe());
            headerData.setEps(stockQuote.getEps());
            headerData.setBps(stockQuote.getBps());
            headerData.setCashFlow(stockQuote.getCashFlow());
            headerData.setRevenue(stockQuote.getRevenue());
            headerData.setProfit(stockQuote.getProfit());
            headerData.setTotalShares(stockQuote.getTotalShares());
            headerData.setFloatShares(stockQuote.getFloatShares());
            headerData.setOptionType(stockQuote.getOptionType());
            headerData.setNetAsset(stockQuote.getNetAsset());
            headerData.setDividend(stockQuote.getDividend());
            headerData.setYield(stockQuote.getYield());
            headerData.setExtra(stockQuote.getExtra());
            headerData.setIndustry(stockQuote.getIndustry());
            headerData.setRegion(stockQuote.getRegion());
            headerData.setSector(stockQuote.getSector());
            headerData.setCity(stockQuote.getCity());
            headerData.setProvince(stockQuote.getProvince());
            headerData.setCountry(stockQuote.getCountry());
            headerData.setBitmap(stockQuote.getBitmap());
            headerData.setAuxiliaryInfo(stockQuote.getAuxiliaryInfo());
            headerData.setLatestValue(stockQuote.getLatestValue());
            headerData.setMarketFlag(stockQuote.getMarketFlag());

            //以下为匹配交易类型
            if (ProtocolUtils.hasValidFlags(headerData.getCode())) {//科创板
                // The checks run in order and the first match wins, so a code passing an earlier
                // test never reaches the exchange-based ones; NormalStock is the fallback.
                headerData.setTradeType(CiccTradeType.KCB);
            } else if (ProtocolUtils.hasFlagAt33(headerData.getCode())) {//创业板
                headerData.setTradeType(CiccTradeType.CYB_Registration);
            } else if (ProtocolUtils.isValidPair(String.valueOf(headerData.getExchange()), headerData.getName())) {//债券质押式回购市场
                headerData.setTradeType(CiccTradeType.ZhaiquanPledgedRepoMarket);
            } else if (ProtocolUtils.isExchangeFund(headerData.getExchange())) {//交易所基金
                headerData.setTradeType(CiccTradeType.ExchangeFund);
            } else if (ProtocolUtils.isLof(headerData.getExchange())) {
                headerData.setTradeType(CiccTradeType.LOF);
            } else if (ProtocolUtils.isEtf(headerData.getExchange())) {
                headerData.setTradeType(CiccTradeType.ETF);
            } else if (ProtocolUtils.isHongKong(headerData.getExchange())) {
                headerData.setTradeType(CiccTradeType.HK);
            } else if (ProtocolUtils.isNeeq(headerData.getExchange())) {
                headerData.setTradeType(CiccTradeType.XINSANBAN);
            } else {
                headerData.setTradeType(CiccTradeType.NormalStock);
            }

            headerData.setRecentHigh(stockQuote.getRecentHigh());
            headerData.setRecentLow(stockQuote.getRecentLow());
            headerData.setRecentClose(stockQuote.getRecentClose());
            headerData.setUpdateDate(stockQuote.getUpdateDate());
            headerData.setTradeDate(stockQuote.getTradeDate());
            headerData.setNote(stockQuote.getNote());
            headerData.setTag(stockQuote.getTag());
            headerData.setRemark(stockQuote.getRemark());
            headerData.setSeq(stockQuote.getSeq());
            headerData.setTheme(stockQuote.getTheme());
            headerData.setRank(stockQuote.getRank());

            // Five levels per side. Buy prices and volume strings go to setPrices and
            // setPriceLabels, and sell prices and volume strings to setVolumes and
            // setVolumeLabels. Prices are parsed with parseDoubleSafe, while volumes stay text.
            List<Double> priceListTemp1 = new ArrayList<>();
            List<Double> priceListTemp2 = new ArrayList<>();
            List<String> volumeListTemp1 = new ArrayList<>();
            List<String> volumeListTemp2 = new ArrayList<>();

            priceListTemp1.add(StockUtils.parseDoubleSafe(stockQuote.getBuyPrice1()));
            priceListTemp1.add(StockUtils.parseDoubleSafe(stockQuote.getBuyPrice2()));
            priceListTemp1.add(StockUtils.parseDoubleSafe(stockQuote.getBuyPrice3()));
            priceListTemp1.add(StockUtils.parseDoubleSafe(stockQuote.getBuyPrice4()));
            priceListTemp1.add(StockUtils.parseDoubleSafe(stockQuote.getBuyPrice5()));

            priceListTemp2.add(StockUtils.parseDoubleSafe(stockQuote.getSellPrice1()));
            priceListTemp2.add(StockUtils.parseDoubleSafe(stockQuote.getSellPrice2()));
            priceListTemp2.add(StockUtils.parseDoubleSafe(stockQuote.getSellPrice3()));
            priceListTemp2.add(StockUtils.parseDoubleSafe(stockQuote.getSellPrice4()));
            priceListTemp2.add(StockUtils.parseDoubleSafe(stockQuote.getSellPrice5()));

            volumeListTemp1.add(stockQuote.getBuyVolume1());
            volumeListTemp1.add(stockQuote.getBuyVolume2());
            volumeListTemp1.add(stockQuote.getBuyVolume3());
            volumeListTemp1.add(stockQuote.getBuyVolume4());
            volumeListTemp1.add(stockQuote.getBuyVolume5());

            volumeListTemp2.add(stockQuote.getSellVolume1());
            volumeListTemp2.add(stockQuote.getSellVolume2());
            volumeListTemp2.add(stockQuote.getSellVolume3());
            volumeListTemp2.add(stockQuote.getSellVolume4());
            volumeListTemp2.add(stockQuote.getSellVolume5());

            chartData.setPrices(priceListTemp1);
            chartData.setPriceLabels(volumeListTemp1);
            chartData.setVolumes(priceListTemp2);
            chartData.setVolumeLabels(volumeListTemp2);
            chartData.setBaseValue(StockUtils.parseDoubleSafe(stockQuote.getIndexValue()));
        }


        long[] systime;
        long[] average;
        long[] iPriceList;
        // Without a series the three arrays are empty.
        if (kd != null) {
            systime = kd.getTimes();
            average = kd.getAverages();
            iPriceList = kd.getPrices();
        } else {
            systime = new long[0];
            average = new long[0];
            iPriceList = new long[0];
        }

        // The bound is the parser's endIndex from the snapshot just built. kd is non-null only
        // when stockData is, so getLotSize and getPrevClose are reachable here.
        if (kd != null && kd.getTimes() != null && kd.getTimes().length > 0) {
            for (int i = 0; i < endIndex; i++) {
                TrendData trendData = new TrendData();
                // The time label is derived from the record index and the session table, not from
                // systime.
                String timeText = formatTime(i, stockData.getLotSize());
                long times = StockUtils.scaleDown(systime[i], 0);
                float avgPrice = StockUtils.formatFloat(average[i], period, precision);
                float price = StockUtils.formatFloat(iPriceList[i], period, precision);
                // Every point carries the same low value, the previous close.
                float low = StockUtils.formatFloat(stockData.getPrevClose(), period, precision);

                trendData.setDateString(timeText);
                trendData.setAveragePrice(avgPrice);
                trendData.setPrice(price);
                trendData.setLow(low);
                trendData.setTime(times);
                dataList.add(trendData);
            }
        }

        result.setHeader(headerData);
        result.setQuotes(dataList);
        result.setChartData(chartData);
        if (stockData != null) {
            result.setColumnNames(stockData.getColumnNames());
        }
        return result;
    }

    /**
     * Maps a record index to a clock label by walking the sessions. n is the index modulo lotSize,
     * and the minutes of earlier sessions are subtracted before n is added to the matching
     * session's start. Example: with 09:30-11:30 and 13:00-15:00 and lotSize 241, index 45 gives
     * 10:15 and index 150 gives 13:30. An n beyond every session yields an empty string.
     */
    private String formatTime(int kd, int lotSize) {
        String res = "";
        int sum = 0;//合计
        int sum1 = 0;//此前各交易时段的合计
        if (sessionMinutes == null) {
            computeSessionMinutes();
        }
        int n = kd % lotSize;
        for (int i = 0; i < sessionMinutes.length; i++) {
            sum += sessionMinutes[i];
            // sum1 starts as the first session's length and, from the third session on, adds the
            // session just passed; it is subtracted only when i > 0.
            int index = i - 1;
            if (index > 0) {
                sum1 += sessionMinutes[index];
            } else {
                sum1 = sessionMinutes[0];
            }

            if (sum >= n) {
                if (i > 0) {
                    n = n - sum1;
                }
                index = i * 2;
                int hour = StockUtils.parseIntSafe(tradeTimes[index].substring(0, 2));
                int min = StockUtils.parseIntSafe(tradeTimes[index].substring(3, 5));

                // Minute overflow carries into the hour and hours wrap past midnight, so 23:50
                // plus 20 minutes becomes 00:10.
                hour += n / 60;
                min += n % 60;
                if (min >= 60) {
                    hour += 1;
                    min -= 60;
                } else if (min < 0) {
                    hour -= 1;
                    min += 60;
                }
                if (hour >= 24) {
                    hour = hour - 24;
                }
                // Both parts are zero-padded to two digits.
                res = "" + (hour < 10 ? "0" + hour : hour) + ":" + (min < 10 ? "0" + min : min);
                break;
            }
        }
        return res;
    }

    /**
     * Used only for the two repo code families. It returns "--" when account is not set yet, and
     * when the extra quote is absent or too short.
     */
    private String getQuoteAdd(BinaryPacket packet, int marketNo) {//特殊附加行情
        String qa = "--";
        byte[] bQueryData = packet.callback.getBytes("QuoteAdd");
        int size = bQueryData == null ? -1 : bQueryData.length;
        if (size <= 0) return qa;
        String code = account == null ? null : account.getCode();
        // Only the two market and code combinations accepted by the helpers below get a value; any
        // other instrument keeps the default.
        if (isCode204Flag(marketNo, code) || isCode131Flag(marketNo, code)) {
            int len = BinaryPacket.indexOfSeparator(bQueryData, 0);
            try {
                byte[] tmpBytes = Base64.decode(bQueryData, 0, len, Base64.DEFAULT);
                if (null != tmpBytes && tmpBytes.length >= 20) {
                    try {
                        StockUtils.formatSigned(packet.readBcdInt(tmpBytes, 0, 4), false, true, 5, 5);
                        packet.readBcdInt(tmpBytes, 4, 4);
                        StockUtils.formatSigned(packet.readBcdInt(tmpBytes, 8, 4), false, true, 5, 5);
                        packet.readBcdInt(tmpBytes, 12, 4);
                        qa = String.valueOf(packet.readBcdInt(tmpBytes, 16, 4));
                    } catch (Exception e) {
                        AppLog.format(e);
                    }
                }
            } catch (Exception e) {
                AppLog.format(e);
            }
            len++;

            int length = BinaryPacket.indexOfSeparator(bQueryData, len) - len;
            try {
                byte[] tmpBytes = Base64.decode(bQueryData, len, length, Base64.DEFAULT);
                if (null != tmpBytes && tmpBytes.length >= 4) {
                    packet.readBcdInt(tmpBytes, 0, tmpBytes.length);
                }
            } catch (Exception e) {
                AppLog.format(e);
            }
        }
        return qa;
    }

    /**
     * True only when the code is non-blank, marketNo is 4355 and the code starts with "204".
     */
    private static boolean isCode204Flag(int marketNo, String code) {
        try {
            if (StockUtils.isBlank(code))
                return false;
            if (marketNo != 4355)
                return false;
            if (code.startsWith("204")) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * True only when the code is non-blank, marketNo is 4611 and the code starts with "131".
     */
    private static boolean isCode131Flag(int marketNo, String code) {
        try {
            if (StockUtils.isBlank(code))
                return false;
            if (marketNo != 4611)
                return false;
            if (code.startsWith("131")) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 根据 tradeTimes 中成对的开始、结束时间计算每个交易时段的分钟数
     */
    private void computeSessionMinutes() {
        // Session k runs from tradeTimes[2k] to tradeTimes[2k+1], and an odd trailing entry is
        // ignored. An end hour below the start hour is moved to the next day: 21:00-02:30 gives
        // (26-21)*60 + 30 = 330 minutes, and 09:30-11:30 gives 120.
        int session = tradeTimes.length / 2;
        sessionMinutes = new int[session];
        for (int i = 0; i < session; i++) {
            int beginHour = StockUtils.parseIntSafe(tradeTimes[i * 2].substring(0, 2));
            int beginMin = StockUtils.parseIntSafe(tradeTimes[i * 2].substring(3, 5));
            int endHour = StockUtils.parseIntSafe(tradeTimes[i * 2 + 1].substring(0, 2));
            int endMin = StockUtils.parseIntSafe(tradeTimes[i * 2 + 1].substring(3, 5));
            if (endHour < beginHour) {
                endHour += 24;
            }
            sessionMinutes[i] = (endHour - beginHour) * 60 + (endMin - beginMin);
        }
    }

    /**
     * Returns a fixed label for status 2 or 3, and for 98 or 99 a label followed by sMarketDisp,
     * or a fixed fallback when that is blank. Every other status returns null, so callers must
     * handle null.
     */
    public String getHaltText(int status, String sMarketDisp) {
        //2、3 为 停牌
        if (status == 2 || status == 3) {
            return "停牌";
        } else if (status == 98 || status == 99) {
            return "熔断至" + (StockUtils.isBlank(sMarketDisp) ? "闭市" : " " + sMarketDisp);
        }
        return null;
    }


    /**
     * Builds the title as badges followed by the name. Badges come in the fixed order AH,
     * getMarketName, getWarningTag, 融, getSuspendTag, 科, 注, each padded with spaces and added only
     * when its check passes. A null quote gives an empty string.
     */
    public SpannableString buildTitle(StockHeaderData quote) {
        String m_sCodeRZRQ = "";
        String m_sCodeGT = "";
        String m_sCodeAH = "";
        String m_sCodeJJ = "";
        String sZNHC = "";
        String m_sCodeJC = "";
        String m_sTb = "";
        if (quote != null) {
            if (hasSpecialFlag(quote.getCode())) {
                m_sCodeRZRQ = " 融  ";
            }
            if (!StockUtils.isBlank(getMarketName(quote.getCode()))) {
                m_sCodeGT = " " + getMarketName(quote.getCode()) + "  ";
            }
            if (quote.isAh()) {
                m_sCodeAH = " AH  ";
            }
            if (!StockUtils.isBlank(getWarningTag(quote.getCode()))) {
                m_sCodeJJ = " " + getWarningTag(quote.getCode()) + "  ";
            }
            if (!StockUtils.isBlank(getSuspendTag(quote.getCode()))) {
                m_sCodeJC = " " + getSuspendTag(quote.getCode()) + "  ";
            }
            if (ProtocolUtils.hasValidFlags(quote.getCode())) {
                sZNHC = " 科  ";
            }
            if (ProtocolUtils.hasFlagAt33(quote.getCode())) {
                m_sTb = " 注  ";
            }
        }

        SpannableString titleText = new SpannableString(m_sCodeAH + m_sCodeGT + m_sCodeJJ + m_sCodeRZRQ + m_sCodeJC + sZNHC + m_sTb);
        // The text is rebuilt from strings each time, so the result carries no spans. A trade mode
        // suffix is considered only when the 科 badge was added, and isValidPairWithFlag takes
        // precedence over trade mode "3".
        if (quote != null) {
            titleText = new SpannableString(titleText + quote.getName());
            if (!StockUtils.isBlank(sZNHC)) {
                if (ProtocolUtils.isValidPairWithFlag(quote.getCode(), quote.getTradeMode())) {
                    titleText = new SpannableString(titleText + " 盘后交易");
                } else {
                    if ("3".equals(quote.getTradeMode())) {
                        titleText = new SpannableString(titleText + " 竞价中");
                    }
                }
            }
        }
        return titleText;
    }

    /**
     * 是否显示“融”标识：下标3或4为1
     */
    private boolean hasSpecialFlag(String code) {
        boolean flag = false;
        if (StockUtils.isBlank(code))
            return false;

        String codeForCheck = code;
        // Codes shorter than five characters never get the badge; a code with '1' at index 3, such
        // as "00010", does.
        if (codeForCheck.length() >= 5) {
            String sz1 = codeForCheck.substring(3, 4);
            int rz1 = StockUtils.parseIntSafe(sz1);
            String sz2 = codeForCheck.substring(4, 5);
            int rz2 = StockUtils.parseIntSafe(sz2);
            if (rz1 == 1 || rz2 == 1) {
                flag = true;
            }
        }
        return flag;
    }


    /**
     * 是否为沪港通或深港通产品：下标 7(沪港通) 8(深港通)，两个都大于0时为港股通
     */
    private String getMarketName(String code) {
        if (StockUtils.isBlank(code))
            return "";
        String res = "";
        // With at least nine characters, indexes 7 and 8 decide: both positive gives the combined
        // label, otherwise whichever one is positive. Shorter non-blank codes are judged by their
        // first character alone.
        if (code.length() >= 9) {
            String sz11 = code.substring(7, 8);
            int rz11 = StockUtils.parseIntSafe(sz11);
            String sz12 = code.substring(8, 9);
            int rz12 = StockUtils.parseIntSafe(sz12);
            if (rz11 > 0 && rz12 > 0) {
                res = "港股通";
            } else if (rz11 > 0) {
                res = "沪港通";
            } else if (rz12 > 0) {
                res = "深港通";
            }
        } else if (code.length() >= 1) {
            int rz = StockUtils.parseIntSafe(code.substring(0, 1));
            if (rz > 0) {
                res = "港股通";
            }
        }
        return res;
    }

    /**
     * 警（下标5）、退（下标6）标识
     */
    private String getWarningTag(String code) {
        if (StockUtils.isBlank(code))
            return "";
        String res = "";
        // Codes shorter than nine characters get no tag, and a positive index 5 wins over index 6.
        if (code.length() >= 9) {
            String z = code.substring(5, 6);
            int zz = StockUtils.parseIntSafe(z);
            if (zz > 0) {
                res = "警";
            } else {
                z = code.substring(6, 7);
                zz = StockUtils.parseIntSafe(z);
                if (zz > 0) {
                    res = "退";
                }
            }
        }
        return res;
    }

    /**
     * 下标9的标识：
     T 挂牌，B 两网，O 行权，P 限制
     */
    private String getSuspendTag(String code) {
        if (StockUtils.isBlank(code))
            return "";
        String res = "";
        // Only codes of ten or more characters are checked; a letter other than the four listed
        // gives an empty string.
        if (code.length() >= 10) {
            String m = code.substring(9, 10);
            if (!StockUtils.isBlank(m)) {
                if (m.equals("T")) {
                    res = "挂牌";
                } else if (m.equals("B")) {
                    res = "两网";
                } else if (m.equals("O")) {
                    res = "行权";
                } else if (m.equals("P")) {
                    res = "限制";
                }
            }
        }
        return res;
    }

    /**
     * Reads index 11 of the flag string passed in, here hkCanTradeFlag; strings shorter than
     * twelve characters or an unknown letter give an empty string.
     */
    private String getStatusLabel(String s) {
        if (StockUtils.isBlank(s))
            return "";
        String res = "";
        if (s.length() >= 12) {
            String t = s.substring(11, 12);
            if (StockUtils.isBlank(t)) {
                return "";
            }

            if (t.equals("N")) {//正常状态
                res = "正常状态";
            } else if (t.equals("Y")) {//首日挂牌
                res = "首日挂牌";
            } else if (t.equals("D")) {//新增股票挂牌转让
                res = "新增股票挂牌转让";
            }
        }
        return res;
    }

    /**
     * Reads index 10 of the same flag string; strings shorter than eleven characters or a letter
     * other than T, M, B, C or O give an empty string.
     */
    private String getTradeTypeLabel(String s) {
        if (StockUtils.isBlank(s))
            return "";
        String res = "";
        if (s.length() >= 11) {
            String t = s.substring(10, 11);
            if (StockUtils.isBlank(t)) {
                return "";
            }

            if (t.equals("T")) {
                res = "协议转让";
            } else if (t.equals("M")) {
                res = "做市转让";
            } else if (t.equals("B")) {
                res = "集合竞价+连续竞价转让";
            } else if (t.equals("C")) {
                res = "集合竞价";
            } else if (t.equals("O")) {
                res = "其他";
            }
        }
        return res;
    }
}
