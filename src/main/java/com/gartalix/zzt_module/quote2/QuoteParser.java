/*
 * Turns one binary quote packet into the rows of a time-share chart. parseQuote reads the market
 * number and volume divisor from the packet's callback, then the previous close and decimal count
 * from a Base64 segment of BinData, then decodes Grid into fixed 11-byte records. Each record
 * becomes a formatted time, a price string, a volume string, a price change against the previous
 * close and a direction of -1, 0 or 1, all gathered into a QuoteResult. formatTime and the two
 * volume formatters do the string work; null comes back when BinData or Grid is missing or Grid's
 * size is out of range.
 */
package com.gartalix.zzt_module.quote2;

import android.util.Base64;

import com.gartalix.zzt_module.BinaryPacket;
import com.gartalix.zzt_module.ProtocolUtils;
import com.gartalix.zzt_module.StockUtils;

/**
 * 分时图数据解析器
 */
public class QuoteParser {

    /**
     * 解析分时图数据
     *
     * @param pk 解析后的数据包
     */
    public QuoteResult parseQuote(BinaryPacket pk) {
        // ========== 基础字段解析 ==========
        int nStockType = pk.callback.getInt("stocktype");
        int nMarketNo = pk.callback.getInt("NewMarketNo");
        // A positive NewMarketNo wins; otherwise the stock type is used as market number, e.g.
        // NewMarketNo 0 and stocktype 5 give 5.
        nMarketNo = (nMarketNo > 0 ? nMarketNo : nStockType);
        int nVolume = pk.callback.getInt("Volume");
        pk.callback.getInt("AccountIndex");

        // ========== 二进制数据段解析 ==========
        byte[] binStockNameAry = pk.callback.getBytes("BinData");
        int binStockNameLen = (binStockNameAry == null ? -1 : binStockNameAry.length);
        // Only a missing BinData gives -1 and a null result; an empty array goes on.
        if (binStockNameLen < 0) return null;

        int nIdx = 0;
        nIdx += BinaryPacket.indexOfSeparator(binStockNameAry, nIdx);

        // 股票名称（未使用）
        new String(binStockNameAry, 0, nIdx).trim();
        // Skips the separator so the Base64 segment starts on its first byte.
        nIdx++; // 跳过分隔符

        // 第二段为 Base64 编码的价格信息
        int nSeprecIdx2 = BinaryPacket.indexOfSeparator(binStockNameAry, nIdx);
        // Decodes just the bytes between the first and second separators.
        byte[] byteArray = Base64.decode(binStockNameAry, nIdx, nSeprecIdx2 - nIdx, Base64.DEFAULT);

        // 前收盘价（byteArray 的位置 0）
        int nHLM = 0;
        try {
            // If the read throws, nHLM stays 0, so each change then equals the raw price and
            // colours compare against 0.
            nHLM = pk.readBcdInt(byteArray, 0, 4);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // 小数位数（byteArray 的位置 4）
        int nPrecess = 0;
        try {
            // On failure the price strings are formatted with 0 decimals.
            nPrecess = pk.readBcdInt(byteArray, 4, 1);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // ========== 数据网格解析 ==========
        byte[] binGridAry = pk.callback.getBytes("Grid");
        byte[] grid = (binGridAry != null ? Base64.decode(binGridAry, 0, binGridAry.length, Base64.DEFAULT) : binGridAry);
        int binGridAryLen = (grid == null ? -1 : grid.length);

        if (binGridAryLen < 0) return null;

        // Rejects an empty Grid and one of 100000 bytes or more; bytes past the last full 11-byte
        // record are ignored, e.g. 25 bytes give 2 records.
        if (binGridAryLen <= 0 || binGridAryLen >= 100000) return null;

        // 每条记录 11 字节：时间(2) + 价格(4) + 成交量(4) + 方向(1)
        int nResult = binGridAryLen / 11;

        // Starts as an empty array so that a Grid of 1 to 10 bytes yields an empty QuoteResult
        // instead of null.
        int[][] gridAry = new int[0][];
        if (nResult > 0) {
            gridAry = new int[nResult][];
            nIdx = 0;
            for (int i = 0; i < nResult; i++) {
                gridAry[i] = new int[4];
                try {
                    // If a read throws, the fields of that record not yet read stay 0.
                    gridAry[i][0] = pk.readShortCode(grid, nIdx); nIdx += 2;
                    gridAry[i][1] = pk.readBcdInt(grid, nIdx, 4); nIdx += 4;
                    gridAry[i][2] = pk.readBcdInt(grid, nIdx, 4); nIdx += 4;
                    // Maps the raw direction d by (2*d)%3: 0 stays 0, 1 becomes 2, 2 becomes 1 and
                    // 3 becomes 0.
                    gridAry[i][3] = (2*pk.readBcdInt(grid, nIdx, 1))%3; nIdx += 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 第 0 行为时间，第 1 行为价格，第 2 行为成交量
        String[][] sGridDatas = new String[3][nResult];
        int[][] nGrdidDataDiffColor = new int[3][nResult];
        int[] nResultPrice = new int[nResult];
        int[] nResultNum = new int[nResult];
        String sStockProp = pk.callback.getString("stockprop");

        if (gridAry != null && nResult > 0) {

            for (int i = 0; i < nResult; i++) {
                sGridDatas[0][i] = formatTime(gridAry[i][0]);
                nGrdidDataDiffColor[0][i] = StockUtils.colorUnchanged;

                sGridDatas[1][i] = StockUtils.formatSignedByType(gridAry[i][1], false, true, nPrecess, nMarketNo);
                nGrdidDataDiffColor[1][i] = StockUtils.compareColor((long) gridAry[i][1], (long) nHLM);
                // Change is price minus previous close in the record's own integer units, e.g.
                // 1050 against 1000 gives 50.
                nResultPrice[i] = gridAry[i][1] - nHLM;

                // With valid stockprop flags the packet's Volume field can serve as divisor;
                // otherwise the compact form is used.
                if (ProtocolUtils.hasValidFlags(sStockProp)) {
                    String sNumValue = "" + formatVolume(gridAry[i][2], nMarketNo, nVolume);
                    sGridDatas[2][i] = "" + sNumValue;
                } else {
                    String sNumValue = "" + formatVolumeCompact(gridAry[i][2], nMarketNo);
                    sGridDatas[2][i] = "" + sNumValue;
                }
                nGrdidDataDiffColor[2][i] = gridAry[i][3];
                // Reads the mapped value, so raw direction 2 ends as -1 and raw direction 1 as 1.
                if (gridAry[i][3] == 1) nResultNum[i] = -1;
                else if (gridAry[i][3] == 2) nResultNum[i] = 1;
                else nResultNum[i] = 0;
            }
        }

        QuoteResult quoteResult = new QuoteResult();

        quoteResult.setChanges(nResultPrice);
        quoteResult.setGrid(sGridDatas);
        quoteResult.setTrends(nResultNum);

        return quoteResult;
    }

    /**
     * Splits the number into two-digit parts: 930 gives "09:30", 5 gives "00:05", and a value
     * above 9999 such as 93015 gives "09:30:15".
     */
    private String formatTime(int value) {

        int firstValue = value / 100;
        String firstValueStr = Integer.toString(firstValue);
        int thirdValue = value % 100;
        String secondValueStr = Integer.toString(thirdValue);
        String thirdValueStr = null;

        if (value > 9999) {
            int secondValue = firstValue;
            firstValueStr = Integer.toString(secondValue / 100);
            secondValueStr = Integer.toString(secondValue % 100);
            thirdValueStr = Integer.toString(thirdValue);
        }
        if (firstValueStr != null && firstValueStr.length() < 2) {
            firstValueStr = "0" + firstValueStr;
        }

        if (secondValueStr != null && secondValueStr.length() < 2) {
            secondValueStr = "0" + secondValueStr;
        }

        if (thirdValueStr != null && thirdValueStr.length() < 2) {
            thirdValueStr = "0" + thirdValueStr;
        }

        return firstValueStr + ':' + secondValueStr + (thirdValueStr != null ? (':' + thirdValueStr) : "");
    }

    // 格式化成交量显示（totalVolume 大于 0 时作为除数）
    public String formatVolume(int volume, int stockType, int totalVolume) {
        // L and T types divide by 1; others divide by totalVolume when it is positive, else by
        // 100, e.g. 12345 with totalVolume 0 gives "123".
        int divisor = (ProtocolUtils.isTypeL(stockType) || ProtocolUtils.isTypeT(stockType)) ? 1 : totalVolume > 0 ? totalVolume : 100;
        int isLargeStockSpecial = ProtocolUtils.isTypeL(stockType) || ProtocolUtils.isTypeT(stockType) ? 1 : 0;

        if (isLargeStockSpecial != 0) {
            // L/T 类型：按大小范围分级显示（千/百万单位）
            int threshold10k = 10000;
            int threshold10M = 10000000;
            String unit = "";

            // Only for L and T: above 10000000 divide by 1000000 with "m", above 10000 by 1000
            // with "k"; 20000000 gives "20m", 12345 gives "12k", and 10000 stays "10000".
            if (volume > threshold10M) {
                divisor = 1000000;
                unit = "m";
            } else if (volume > threshold10k) {
                divisor = 1000;
                unit = "k";
            }

            return (volume / divisor) + unit;
        } else {
            // 其他类型：直接除以divisor显示
            return "" + (volume / divisor);
        }
    }

    /**
     * 根据类型计算成交量显示
     * <p>
     * 不同类型的处理方式：
     * - L / T 类型：除以1，大数显示为k/m
     * - 其他类型：除以100
     *
     * @param volume    原始成交量
     * @param stockType 股票类型
     * @return 显示字符串
     */
    public String formatVolumeCompact(int volume, int stockType) {
        // Behaves as formatVolume with totalVolume 0: types other than L and T always divide by
        // 100, e.g. 250 gives "2".
        int divisor = (ProtocolUtils.isTypeL(stockType) || ProtocolUtils.isTypeT(stockType)) ? 1 : 100;
        int isLargeStockSpecial = (ProtocolUtils.isTypeL(stockType) || ProtocolUtils.isTypeT(stockType)) ? 1 : 0;

        if (isLargeStockSpecial != 0) {
            // L/T 类型大数值处理
            int threshold10k = 10000;
            int threshold10M = 10000000;
            String unit = "";

            if (volume > threshold10M) {
                divisor = 1000000;
                unit = "m";
            } else if (volume > threshold10k) {
                divisor = 1000;
                unit = "k";
            }
            return (volume / divisor) + unit;
        } else {
            // 其他类型：除以100
            return "" + (volume / divisor);
        }
    }
}
