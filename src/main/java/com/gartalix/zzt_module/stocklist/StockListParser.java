/*
 * Turns a list-quote packet into StockItem rows. parseStockList splits the Grid text into a header
 * row and data rows, reads one colour index per byte of decoded BinData after its first two bytes,
 * and maps each index to an RGB colour. It then fills each item with name, code, price, change,
 * change rate, two colours and a market number. When ErrorNo is above 4, rows keep server order;
 * otherwise three front slots are reserved for listed index codes and other rows follow them.
 * Missing or oversized inputs yield null.
 */
package com.gartalix.zzt_module.stocklist;

import android.graphics.Color;
import android.util.Base64;

import com.gartalix.zzt_module.BinaryPacket;
import com.gartalix.zzt_module.StockUtils;
import com.gartalix.zzt_module.stocklist.item.StockItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票列表响应解析器
 *
 * 响应特征：
 * - ErrorNo > 0
 * - Grid 为列表型数据，BinData 存放颜色字节
 */
public class StockListParser {

    // 解析股票列表 Grid/BinData 数据
    public List<StockItem> parseStockList(BinaryPacket pk) {
        // 预填充3条默认数据
        List<StockItem> items = new ArrayList<StockItem>() {{
            // These blanks stay in any front slot whose codes never arrive when ErrorNo is 1 to 4.
            add(new StockItem());
            add(new StockItem());
            add(new StockItem());
        }};

        int nErrorNo = pk.callback.getInt("ErrorNo");
        // ErrorNo <= 0 时，直接返回null
        if (nErrorNo <= 0) {
            // Checked after the placeholders are built, so a non-positive ErrorNo returns null
            // rather than an empty list.
            return null;
        }

        // Grid 用于主要数据，BinData 用于颜色数据
        String gridData = pk.callback.getString("Grid");

        // Grid 为空则直接返回 null
        if (gridData == null || gridData.equals("")) {
            return null;
        }

        String[][] grid = BinaryPacket.splitRecords(gridData, nErrorNo);

        if (grid == null || grid.length <= 0) {
            return null;
        }

        byte[] binDataBytes = pk.callback.getBytes("BinData");
        int binDataLen = -1;

        if (binDataBytes != null) {
            binDataBytes = Base64.decode(binDataBytes, 0, binDataBytes.length, Base64.DEFAULT);
        }

        if (binDataBytes != null) {
            binDataLen = binDataBytes.length;
        }

        // A missing BinData and one decoding to over 20000 bytes both give null; an empty one
        // passes with no colours.
        if (binDataLen < 0 || binDataLen > 20000) {
            return null;
        }

        // 解析颜色信息（从 BinData 第 2 个字节开始，每字节一个颜色索引）
        String refreshRanges = pk.callback.getString("newmarketno");
        String[] range = StockUtils.splitByChar(refreshRanges, '|');

        // The first two bytes are skipped, e.g. 10 bytes give 8 indices; 0 to 2 bytes give none.
        int[] colorIndices = new int[Math.max(0, binDataLen - 2)];
        for (int i = 2, j = 0; j < colorIndices.length; i++, j++) {
            try {
                // A failed read leaves the index 0, which toRgbColors turns into black.
                colorIndices[j] = pk.readBcdInt(binDataBytes, i, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 颜色转换为 RGB
        int[] rgbColors = toRgbColors(colorIndices);

        // 处理列表型数据（Grid）
        String[] filed = grid[0]; // 字段名
        // These defaults hold when the header row lacks a matching name; if a name repeats, the
        // last matching column wins.
        int nPrcIdx = 2;           // “最新”列索引
        int nUpDownIdx = 1;        // “幅度”列索引
        int nUpDownPrcIdx = 3;     // “涨跌”列索引

        // 查找字段索引
        for (int i = 0; i < filed.length; i++) {
            if ("最新".equals(filed[i])) nPrcIdx = i;
            if ("涨跌".equals(filed[i])) nUpDownPrcIdx = i;
            if ("幅度".equals(filed[i])) nUpDownIdx = i;
        }

        // ErrorNo > 4：先清除默认占位数据，直接使用服务器返回的数据
        if(nErrorNo > 4) items.clear();

        // 解析数据行（j 从 1 开始，跳过字段名行）
        for (int j = 1; j < grid.length; j++) {
            String[] rowData = grid[j];
            StockItem stockItem = new StockItem();

            stockItem._sStockName = rowData[0];
            // 股票代码：最后一列
            stockItem._sStockCode = rowData[rowData.length - 1];
            // 最新价格
            stockItem._sStockPrice = rowData[nPrcIdx];
            // 幅度
            stockItem._sStockUpDown = rowData[nUpDownIdx];
            // 涨跌
            stockItem._sStockZhangDie = rowData[nUpDownPrcIdx];

            // 颜色信息（从 rgbColors）
            stockItem._nStockPriceColor = colorAt(rgbColors, (rowData.length) * j + 1);
            // Colour slots are counted as if each row, header included, spans rowData.length
            // entries: with 5 columns, row 1 reads entries 6 and 7 for price and change rate;
            // out-of-range entries give 0.
            stockItem._nStockUpDownColor = colorAt(rgbColors, (rowData.length) * j + 2);

            // 去掉股票名称中“.”之前的前缀
            if (stockItem._sStockName.indexOf(".") > 0) {
                // Only a dot after the first character counts, e.g. "AB.Name" becomes "Name",
                // while ".Name" is kept.
                stockItem._sStockName = stockItem._sStockName.substring(stockItem._sStockName.indexOf(".") + 1);
            }

            // newMarketNum：取自 newmarketno 字段的对应项
            if (range != null && range.length > j - 1) {
                // Data row j takes entry j-1 of the newmarketno list; rows beyond that list keep
                // newMarketNum null.
                stockItem.newMarketNum = range[j - 1];
            }

            // ErrorNo > 4 已清空，直接添加所有数据
            if(nErrorNo > 4) {
                items.add(stockItem);
            } else {
                // Each listed code goes into its fixed slot, and a later row whose code maps to
                // the same slot replaces the earlier one.
                switch (stockItem._sStockCode) {
                    case "1A0001":
                    case "899001":
                    case "HSI":
                        // 固定放在第 1 位
                        items.set(0, stockItem);
                        break;

                    case "2A01":
                    case "899002":
                    case "HSCCI":
                        // 固定放在第 2 位
                        items.set(1, stockItem);
                        break;

                    case "399006":
                    case "HSCEI":
                    case "994364":
                        // 固定放在第 3 位
                        items.set(2, stockItem);
                        break;

                    default:
                        // Rows with other codes are appended after the three front slots in Grid
                        // order.
                        items.add(stockItem);
                        break;
                }
            }
        }

        return items;
    }

    private static int colorAt(int[] colors, int index) {
        if (colors == null || index < 0 || index >= colors.length) {
            // A null array or an index outside it gives 0, a fully transparent colour in Android's
            // ARGB ints, instead of throwing.
            return 0;
        }
        return colors[index];
    }

    /**
     * 将颜色索引转换为 RGB 颜色
     * 根据颜色索引计算对应的 RGB 值
     *
     * @param colorIndices 颜色索引数组
     * @return RGB 颜色数组
     */
    public int[] toRgbColors(int[] colorIndices) {
        if (colorIndices == null) return null;

        int[] rgbColors = new int[colorIndices.length];

        // 颜色映射规则：
        // 根据颜色索引的值，通过位运算和模运算计算 RGB
        for (int i = 0; i < colorIndices.length; i++) {
            int colorIndex = colorIndices[i];
            // Bits 5 and up (mod 8) give red, bits 2 to 4 give green and bits 0 to 1 give blue;
            // red and green levels 0 to 7 scale by 36 and blue levels 0 to 3 by 84, so each
            // reaches at most 252. For index 45: red 1*36=36, green (11%8=3)*36=108, blue 1*84=84.
            int shiftRed = colorIndex >> 5;     // right-shift 5
            int redLevel = shiftRed % 8;         // R 分量
            int shiftGreen = colorIndex >> 2;   // right-shift 2
            int greenLevel = shiftGreen % 8;     // G 分量
            int blueLevel = colorIndex % 4;      // B 分量

            // 构建 RGB 值（0-255 范围）
            int red = 4 * (8 * redLevel + redLevel);
            int green = 4 * (8 * greenLevel + greenLevel);
            int blue = 4 * (16 * blueLevel + 4 * blueLevel + blueLevel);

            rgbColors[i] = Color.rgb(red, green, blue);
        }

        return rgbColors;
    }
}
