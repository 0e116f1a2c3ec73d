/*
 * Decodes a BinaryPacket's Base64 fields into a SeriesBuffer of price bars kept across calls, and
 * turns that buffer into KlineData for charting. getKLineBeanList calls loadSeries first, so the
 * scale and decimals from the BinData header are set before any price is formatted. loadSeries
 * builds the buffer on its first call. Later calls either place records found ahead of the stored
 * first time in front of the old data, or extend the tail when the packet is marked cancelled,
 * growing and copying the buffer when it needs room. pack.errorCode serves as the record count and
 * is rewritten during the merge. Grid records fill times, prices and volumes; AccountList,
 * level2bin and Account then add amounts, level values and the hasAccount flag.
 */
package com.gartalix.zzt_module.cache;

import android.util.Base64;

import com.gartalix.cicc_chartview.model.KlineData;
import com.gartalix.zzt_module.AppLog;
import com.gartalix.zzt_module.BinaryPacket;
import com.gartalix.zzt_module.StockUtils;
import com.gartalix.zzt_module.quotation.DateUtils;
import com.gartalix.zzt_module.cache.model.SeriesBuffer;
import com.gartalix.zzt_module.cache.model.SeriesSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class BinaryDataParser {

    public BinaryDataParser() {

    }


    /**
     * Converts every slot of the loaded buffer into one KlineData per index, or returns an empty
     * list when loadSeries gives null. Categories 1, 2, 3, 4, 8 and 9 format the stored integer
     * time with formatTime and all others with formatDate, and the formatted string is then parsed
     * to millis. Prices are scaled by formatDouble using the decimals and scale from the last
     * accepted header.
     */
    public List<KlineData> getKLineBeanList(BinaryPacket pack, int category) {
        SeriesBuffer cache = loadSeries(pack);
        List<KlineData> result = new ArrayList<KlineData>();

        boolean isMinuteCycle = false;
        switch (category) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 8:
            case 9:
                isMinuteCycle = true;
                break;
        }

        if (cache != null) {
            for (int i = 0; i < cache.times.length; i++) {
                String dateString = String.valueOf(cache.times[i]);

                if (isMinuteCycle) {
                    dateString = DateUtils.formatTime(dateString);
                } else {
                    dateString = DateUtils.formatDate(dateString);
                }

                KlineData item = new KlineData();
                item.setDateString(dateString);
                item.setTime(DateUtils.parseDateToMillis(dateString));
                item.setClose(StockUtils.formatDouble(cache.highs[i], this.decimals, this.scale));
                item.setTurnover(StockUtils.formatDouble(cache.lows[i], this.decimals, this.scale));

                Double double1 = StockUtils.formatDouble(cache.opens[i], this.decimals, this.scale);
                item.setHigh(double1);
                item.setLow(StockUtils.formatDouble(cache.closes[i], this.decimals, this.scale));

                // Each bar after the first takes as its open the stored close of the slot before
                // it; the first bar reuses the value read from its own opens slot.
                if (i == 0) {
                    item.setOpen(double1);
                } else {
                    item.setOpen(StockUtils.formatDouble(cache.closes[i - 1], this.decimals, this.scale));
                }

                item.setVolume(cache.volumes[i]);

                result.add(item);
            }
        }

        return result;
    }

    private long contactId;
    private int decimals;
    private int count;
    private String binTag;
    private int marketNo;
    private boolean flag;
    private long lastTime;
    private int baseCount;
    private long maxAbs;
    private int scale;
    private int baseValue;
    private int levelCount;
    private boolean hasAccount;
    private SeriesSnapshot previousSeries;
    /**
     * series persists across loadSeries calls and is the object both methods read, while count
     * tracks the slots in use after duplicates are dropped.
     */
    private SeriesBuffer series;
    private final int initialCount = 5;
    private final int maxCount = 10;
    private final int windowSize = 30;

    /**
     * Reads the packet's fields in a fixed order and merges the Grid records into series, then
     * returns it. A null Grid field returns null. Any exception is logged, and the buffer is
     * returned as it stands, which may be only partly updated.
     */
    private SeriesBuffer loadSeries(BinaryPacket pack) {
        try {

            byte[] bs = pack.callback.getBytes("BinData");
            int n = bs == null ? -1 : bs.length;

            // Only a non-empty BinData updates the header fields: the text before the first
            // separator becomes binTag and the rest is Base64-decoded.
            if (n > 0) {
                int p = 0;

                // 分段解析
                int sp = BinaryPacket.indexOfSeparator(bs, p);
                this.binTag = new String(bs, p, sp - p).trim();
                p = sp + 1;

                byte[] bs2 = Base64.decode(bs, p, bs.length - p, 0);
                if (bs2.length > 0) {

                    p = 0;

                    int n1 = pack.readBcdInt(bs2, p, 1);
                    p += 1;

                    // A first byte above 4 skips the whole header, so scale, decimals, lastTime
                    // and baseValue keep the values from earlier calls.
                    if (n1 <= 4) {
                        this.scale = n1;

                        // 小数位数
                        n1 = pack.readBcdInt(bs2, p, 1);
                        p += 1;

                        this.decimals = n1;

                        // 开始时间
                        long n2 = pack.readBcdInt(bs2, p, 4);
                        p += 4;

                        // lastTime keeps the largest start time seen so far, never a smaller one.
                        if (this.lastTime < n2)
                            this.lastTime = n2;

                        // 结束时间
                        n2 = pack.readBcdInt(bs2, p, 4);
                        p += 4;

                        // 昨收盘价
                        n2 = pack.readBcdInt(bs2, p, 8);
                        p += 8;

                        // The cast keeps only the low 32 bits of the 8-byte value.
                        this.baseValue = (int) n2;
                    }
                }
            }

            bs = pack.callback.getBytes("Grid");

            if (bs != null)
                bs = Base64.decode(bs, 0, bs.length, 0);

            // A null Grid yields -1 and falls to the null return; an empty Grid passes with zero
            // records.
            if ((bs == null ? -1 : bs.length) >= 0) {

                int p = 0;

                Vector dups = new Vector();
                // Each Grid record is 24 bytes: a 4-byte time, four 4-byte prices and a 4-byte
                // volume. errorCode is clamped to the whole records present. For example, 100
                // bytes hold 4 records, so an errorCode of 7 becomes 4 and a negative one becomes
                // 0.
                int records = bs.length / (4 + 20);
                if (pack.errorCode < 0)
                    pack.errorCode = 0;
                else if (pack.errorCode > records)
                    pack.errorCode = records;
                int[] times = new int[pack.errorCode];

                p = 0;
                // Only the leading time of each record is read here, stepping 24 bytes at a time,
                // so duplicates and matches are known before anything is written.
                for (int i = 0; i < times.length; i++) {
                    int n1 = pack.readBcdInt(bs, p, 4);
                    p += 4 + 20;

                    times[i] = n1;
                }


                int startIndex = 0, resultIndex = 0, endIndex = 0;
                // On the first call, capacity is baseCount plus the record count, less one for
                // each record whose positive time equals the one before it. For example, times 5,
                // 6, 6, 7 give 4 - 1 = 3 slots.
                if (this.series == null) {
                    this.count = this.baseCount + pack.errorCode;

                    endIndex = pack.errorCode;

                    for (int i = 1; i < pack.errorCode; i++) {
                        if (times[i] > 0) {
                            if (times[i - 1] == times[i])
                                dups.add("" + i);
                        }
                    }
                    this.count -= dups.size();
                    this.series = new SeriesBuffer(this.count);
                    p = 0;
                } else {

                    if (!pack.cancelled) {

                        // The loop ends at the first record whose time equals the stored first
                        // time, because setting errorCode to i stops it. The records before that
                        // one are those placed in front: incoming 3, 4, 8, 9 with a stored first
                        // time of 8 leave errorCode at 2. With no match, all records count.
                        for (int i = 0; i < pack.errorCode; i++) {
                            if (times[i] == this.series.times[0])
                                pack.errorCode = i;

                        }

                        this.count += pack.errorCode;

                        endIndex = pack.errorCode;

                        for (int i = 1; i < pack.errorCode; i++) {
                            if (times[i] > 0) {
                                if (times[i - 1] == times[i])
                                    dups.add("" + i);
                            }
                        }

                        this.count -= dups.size();
                        p = 0;
                    } else {
                        // Cancelled: the records extend the tail. Writing starts at count - 1 so
                        // the last stored bar is overwritten by the matching record. Reading
                        // starts at the first match, 24 bytes per record skipped. With no match,
                        // the records are appended after the last stored bar.
                        int matchIndex = -1;
                        // Only the first matching record sets matchIndex, and errorCode drops by
                        // its position, so it then counts that record and the ones after it.
                        for (int i = 0; i < pack.errorCode; i++) {
                            if (times[i] == this.series.times[this.series.times.length - 1]) {
                                if (matchIndex < 0) {
                                    pack.errorCode -= i;
                                    matchIndex = i;
                                }
                            }
                        }

                        if (matchIndex < 0) {
                            matchIndex = 0;
                            startIndex = this.count;
                            this.count += pack.errorCode;
                        } else {
                            startIndex = this.count - 1;
                            this.count += pack.errorCode - 1;
                        }

                        endIndex = this.count;

                        for (int i = 1; i < pack.errorCode; i++) {
                            if (times[i - 1] == times[i])
                                dups.add("" + i);
                        }

                        this.count -= dups.size();
                        p = matchIndex * (4 + 20);
                    }

                    // copyOffset is how far the existing slots move right, which is the number of
                    // new non-duplicate records placed ahead of them, or 0 when the tail is
                    // extended.
                    int copyOffset;
                    if (pack.cancelled) {
                        copyOffset = 0;
                    } else {
                        copyOffset = pack.errorCode - dups.size();
                    }

                    // The buffer grows when the tail needs room or older records are prepended.
                    // Old arrays are copied shifted by copyOffset and their references dropped.
                    if (copyOffset > 0 || this.series.times.length < this.count) {

                        // 容量不足时扩容并复制原有数据
                        if (this.series.times.length < this.count) {

                            this.previousSeries = null;
                            SeriesBuffer tempSeries = this.series;
                            this.series = null;
                            this.series = new SeriesBuffer(this.count);

                            // total is the old capacity, so each old slot lands at its index plus
                            // copyOffset. For example, 10 old slots with 3 records placed in front
                            // fill slots 3 to 12 of a 13-slot buffer.
                            int total = (tempSeries.times.length);

                            System.arraycopy(tempSeries.times, 0, this.series.times, copyOffset, total);

                            tempSeries.times = null;

                            System.arraycopy(tempSeries.opens, 0, this.series.opens, copyOffset, total);
                            tempSeries.opens = null;
                            System.arraycopy(tempSeries.highs, 0, this.series.highs, copyOffset, total);
                            tempSeries.highs = null;
                            System.arraycopy(tempSeries.lows, 0, this.series.lows, copyOffset, total);
                            tempSeries.lows = null;
                            System.arraycopy(tempSeries.closes, 0, this.series.closes, copyOffset, total);
                            tempSeries.closes = null;
                            System.arraycopy(tempSeries.volumes, 0, this.series.volumes, copyOffset, total);
                            tempSeries.volumes = null;

                            System.arraycopy(tempSeries.levelBases, 0, this.series.levelBases, copyOffset, total);
                            tempSeries.levelBases = null;

                            System.arraycopy(tempSeries.amounts, 0, this.series.amounts, copyOffset, total);
                            tempSeries.amounts = null;

                            System.arraycopy(tempSeries.statuses, 0, this.series.statuses, copyOffset, total);
                            tempSeries.statuses = null;

                            System.arraycopy(tempSeries.levelSecond, 0, this.series.levelSecond, copyOffset, total);
                            tempSeries.levelSecond = null;

                            System.arraycopy(tempSeries.levelFourth, 0, this.series.levelFourth, copyOffset, total);
                            tempSeries.levelFourth = null;

                            System.arraycopy(tempSeries.levelThird, 0, this.series.levelThird, copyOffset, total);
                            tempSeries.levelThird = null;

                            System.arraycopy(tempSeries.levelFirst, 0, this.series.levelFirst, copyOffset, total);
                            tempSeries.levelFirst = null;

                            System.arraycopy(tempSeries.levelSums, 0, this.series.levelSums, copyOffset, total);
                            tempSeries.levelSums = null;

                            System.arraycopy(tempSeries.colorHigh, 0, this.series.colorHigh, copyOffset, total);
                            tempSeries.colorHigh = null;

                            System.arraycopy(tempSeries.colorClose, 0, this.series.colorClose, copyOffset, total);
                            tempSeries.colorClose = null;

                            System.arraycopy(tempSeries.colorLow, 0, this.series.colorLow, copyOffset, total);
                            tempSeries.colorLow = null;

                            System.arraycopy(tempSeries.colorOpen, 0, this.series.colorOpen, copyOffset, total);
                            tempSeries.colorOpen = null;

                            // names is copied only when the old buffer has that array.
                            if (tempSeries.names != null)
                                System.arraycopy(tempSeries.names, 0, this.series.names, copyOffset, total);

                            tempSeries.names = null;
                        }
                    }

                    // resultIndex marks the first slot that the extra fields below fill; it stays
                    // 0 on the first call and on a non-cancelled call.
                    resultIndex = startIndex;
                }

                int n1, m = 0;
                long n2;

                int n4 = pack.callback.getInt("Volume");
                // The Volume field multiplies every raw volume and is floored at 1. Volume 100
                // turns a raw 35 into 3500, and Volume 0 leaves it at 35.
                int hands = Math.max(1, n4);

                // m counts the duplicates already passed. Each record writes to slot index - m,
                // and when index equals the next listed duplicate, m grows, so the following
                // record overwrites that duplicate's slot. With a duplicate at 2, records 0, 1, 2,
                // 3 end in slots 0, 1, 2, 2.
                for (int index = startIndex; index < endIndex; index++) {

                    this.series.times[index - m] = pack.readBcdInt(bs, p, 4);
                    p += 4;

                    // 开盘价
                    this.series.opens[index - m] = pack.readBcdInt(bs, p, 4);

                    // Beyond the first slot, a zero open takes the previous slot's close, and a
                    // zero high, low or close below takes the previous slot's value for the same
                    // field, so the last value carries forward over gaps.
                    if (index - m > 0)
                        if (this.series.opens[index - m] == 0)
                            this.series.opens[index - m] = this.series.closes[index - m - 1];
                    p += 4;

                    // 最高价
                    this.series.highs[index - m] = pack.readBcdInt(bs, p, 4);

                    if (index - m > 0)
                        if (this.series.highs[index - m] == 0)
                            this.series.highs[index - m] = this.series.highs[index - m - 1];
                    p += 4;

                    // 最低价
                    this.series.lows[index - m] = pack.readBcdInt(bs, p, 4);

                    if (index - m > 0)
                        if (this.series.lows[index - m] == 0)
                            this.series.lows[index - m] = this.series.lows[index - m - 1];
                    p += 4;

                    // 收盘价
                    this.series.closes[index - m] = pack.readBcdInt(bs, p, 4);

                    if (index - m > 0)
                        if (this.series.closes[index - m] == 0)
                            this.series.closes[index - m] = this.series.closes[index - m - 1];
                    p += 4;

                    // 成交量
                    n2 = pack.readUnsignedInt(bs, p, 4);
                    p += 4;

                    // 转换成手
                    n2 *= hands;
                    this.series.volumes[index - m] = n2;

                    // Only the next entry of dups is compared, so the entries must stay in the
                    // ascending order in which they were added.
                    if (index > 0) {
                        if (dups.size() > m) {
                            if (index == StockUtils.parseIntSafe((String) dups.elementAt(m)))
                                m++;
                        }
                    }
                }

                // The extra fields are read only when this call covered at least one slot from
                // resultIndex onward.
                if (resultIndex < endIndex) {

                    this.marketNo = pack.callback.getInt("NewMarketNo");

                    // contactId is read from the packet only until a positive value has been
                    // stored.
                    if (this.contactId <= 0)
                        this.contactId = StockUtils.parseLongSafe(pack.callback.getString("ContactID"));

                    // 成交额
                    bs = pack.callback.getBytes("AccountList");
                    if (bs != null)
                        bs = Base64.decode(bs, 0, bs.length, 0);

                    if ((bs == null ? -1 : bs.length) > 0) {
                        p = 0;
                        // Amounts are read as one 4-byte BCD value per slot, from resultIndex up
                        // to endIndex - 1.
                        for (int index = resultIndex; index < endIndex; index++) {
                            n2 = pack.readBcdInt(bs, p, 4);
                            p += 4;

                            this.series.amounts[index] = n2;
                        }
                    }

                    // 四档盘口数据
                    String level = pack.callback.getString("level");
                    bs = pack.callback.getBytes("level2bin");
                    if (bs != null)
                        bs = Base64.decode(bs, 0, bs.length, 0);

                    n1 = bs == null ? -1 : bs.length;

                    // Level data is read only when level is "2" and level2bin decodes to some
                    // bytes. Each slot takes 16 bytes as four BCD values, and every value is
                    // passed to trackMaxAbs.
                    if (level != null && level.equals("2") && n1 > 0) {
                        p = 0;
                        // The pre-increment in the test makes this loop cover resultIndex to
                        // endIndex - 1, the same range as the other field loops.
                        for (int index = resultIndex - 1; ++index < endIndex; ) {
                            n2 = pack.readBcdInt(bs, p, 4);
                            p += 4;
                            this.series.levelFirst[index] = n2;

                            // 跟踪最大绝对值
                            this.trackMaxAbs(this.series.levelFirst[index]);

                            n2 = pack.readBcdInt(bs, p, 4);
                            p += 4;
                            this.series.levelSecond[index] = n2;

                            // 跟踪最大绝对值
                            this.trackMaxAbs(this.series.levelSecond[index]);

                            n2 = pack.readBcdInt(bs, p, 4);
                            p += 4;
                            this.series.levelThird[index] = n2;

                            // 跟踪最大绝对值
                            this.trackMaxAbs(this.series.levelThird[index]);

                            n2 = pack.readBcdInt(bs, p, 4);
                            p += 4;
                            this.series.levelFourth[index] = n2;

                            // 跟踪最大绝对值
                            this.trackMaxAbs(this.series.levelFourth[index]);

                            // levelSums holds the sum of the first and second level values only.
                            this.series.levelSums[index] = this.series.levelFirst[index] + this.series.levelSecond[index];
                        }
                    }


                    bs = pack.callback.getBytes("Account");
                    if (bs != null)
                        bs = Base64.decode(bs, 0, bs.length, 0);

                    if ((bs == null ? -1 : bs.length) > 0) {

                        // hasAccount records whether Account decoded to any bytes on this call.
                        hasAccount = true;

                        p = 0;
                        for (int index = resultIndex; index < endIndex; index++) {
                            n1 = pack.readBcdInt(bs, p, 1);
                            p += 1;
                        }
                    } else {
                        hasAccount = false;
                    }

                    this.flag = false;

                    pack.callback.getInt("AccountIndex");
                }

            } else {
                return null;
            }
        } catch (Exception e) {
            AppLog.log("error", AppLog.describe(e));
        }

        return this.series;
    }


    /**
     * Keeps in maxAbs the largest absolute value passed in so far. The comparison spans calls, and
     * this method never lowers it.
     */
    private void trackMaxAbs(long v) {
        long pv = Math.abs(v);
        if (this.maxAbs < pv)
            this.maxAbs = pv;
    }

}
