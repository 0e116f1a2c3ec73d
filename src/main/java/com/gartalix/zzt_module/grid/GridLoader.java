/*
 * Turns a quote response packet into a GridPage of display rows. buildModel reads the text grid,
 * the per-cell color bytes and the market and property columns from the packet's callback fields
 * into a GridModel. buildPage then turns that model into QuotationRow objects that carry colors
 * and market tags. buildModel runs first inside buildPage because it fills the binValues,
 * hideSegmentIndex, ykIndex and hqIndex fields that buildPage reads, and each call overwrites
 * them. The remaining public methods derive short tag labels and icon names from a stock's
 * property string, and getNewStockCodes turns a JSON list of new stocks into a code string.
 */
package com.gartalix.zzt_module.grid;

import android.graphics.Color;
import android.util.Base64;

import com.gartalix.zzt_module.BinaryPacket;
import com.gartalix.zzt_module.ProtocolUtils;
import com.gartalix.zzt_module.StockUtils;
import com.gartalix.zzt_module.bean.HqIndex;
import com.gartalix.zzt_module.bean.TodayNewStocksData;
import com.gartalix.zzt_module.grid.model.GridModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 根据BinaryPacket构建表格数据
 */
public class GridLoader {

    /**
     * One decoded color byte per grid cell, in row-major order with the header row included;
     * written by buildModel and read by buildPage.
     */
    int[] binValues;
    private GridModel model;
    /**
     * When above zero, only this many leading columns receive colors in buildPage; it is -1 when
     * the packet omits it.
     */
    private int hideSegmentIndex;
    /**
     * Column whose leading '-' selects the down color; it is -1 when absent, and 0 never applies
     * because buildPage requires a value above zero.
     */
    private int ykIndex;
    private HqIndex hqIndex;

    /**
     * Returns null when ErrorNo is zero or less, when Grid is empty, or when reading the color
     * bytes fails; otherwise it fills and returns the model field.
     */
    private GridModel buildModel(BinaryPacket msg) {
        model = new GridModel();
        int maxCount = msg.callback.getInt("MaxCount");
        // count, taken from ErrorNo, is passed to splitRecords as the number of fields per record,
        // and count - 1 becomes the model's rowCount.
        int count = msg.callback.getInt("ErrorNo");
        if (count <= 0)
            return null;
        String wholeGridStr = msg.callback.getString("Grid");
        if (wholeGridStr == null || wholeGridStr.equals(""))
            return null;
        hideSegmentIndex = msg.callback.getIntOrDefault("HideSegmentIndex", -1);
        ykIndex = msg.callback.getIntOrDefault("ykindex", -1);

        String[][] dataValues = BinaryPacket.splitRecords(wholeGridStr, count);
        ///添加在第一列上的, 是市场编号
        for (int i = 0; i < dataValues.length; i++) {
            // Example: "12.600000" becomes "600000"; a cell with no dot, or whose prefix parses
            // below zero, is left as it is.
            if (dataValues[i][0].indexOf(".") < 0
                    || StockUtils.parseIntSafe(
                    dataValues[i][0].substring(0, dataValues[i][0].indexOf("."))) < 0)
                continue;
            dataValues[i][0] = dataValues[i][0].substring(
                    dataValues[i][0].indexOf(".") + 1,
                    dataValues[i][0].length());
        }
        int columnCount = count - 1;
        byte[] bin = msg.callback.getBytes("BinData");
        if (bin != null) {
            // BinData arrives Base64 encoded; after decoding, each byte from offset 2 on is one
            // cell color.
            bin = Base64.decode(bin, 0, bin.length, Base64.DEFAULT);
        }
        int binLength = bin == null ? -1 : bin.length;
        if (binLength >= 0 && binLength <= 20000)
            ;
        else {
            binValues = new int[dataValues.length * dataValues[0].length];
            Arrays.fill(binValues, 0);
        }
        try {
            msg.readBcdInt(bin, 0, 1);
            msg.readBcdInt(bin, 1, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The first two bytes are read apart from the cell colors, so the per-cell values start at
        // offset 2.
        int offset = 2;
        try {
            binValues = null;
            // When BinData is missing, binLength is -1, and any length below 2 makes this size
            // negative. The NegativeArraySizeException lands in the catch, which sizes the array
            // to one slot per grid cell instead.
            binValues = new int[binLength - 2];
        } catch (Exception ex) {
            binValues = new int[dataValues.length * dataValues[0].length];
        }
        try {
            for (int i = 0; i < binValues.length; i++) {
                binValues[i] = msg.readBcdInt(bin, offset, 1);
                offset++;
            }
        } catch (Exception ee) {
            // Any read failure marks every slot -1 and abandons the model, so buildPage returns an
            // empty page.
            Arrays.fill(binValues, -1);
            return null;
        }
        String headerString = msg.callback.getString("DeviceType");
        String[] headerValues = null;
        if (headerString == null || headerString.equals("")) {
            // Without DeviceType, every column title is "0", one for each of the columnCount
            // entries.
            headerValues = new String[columnCount];
            Arrays.fill(headerValues, "0");
        } else
            headerValues = StockUtils.splitByChar(headerString, '|');
        String marketString = msg.callback.getString("NewMarketNo");
        String[] marketValues = null;
        // Market numbers fall back to the DeviceType values. They become the model's column
        // titles, which buildPage passes to getMarketTag as market numbers.
        if (marketString == null || marketString.equals(""))
            marketValues = headerValues;
        else
            marketValues = StockUtils.splitByChar(marketString, '|');//market的index和header的index要对齐.
        String stkPropInfo = msg.callback.getString("StockProp");
        String[] stkProps = null;
        // stkProps stays null when StockProp is absent, and buildPage then sets no market tag.
        if (stkPropInfo == null || stkPropInfo.equals(""))
            stkProps = null;
        else
            stkProps = StockUtils.splitByChar(stkPropInfo, '|');
        hqIndex = new HqIndex(dataValues, msg);
        // strInfo holds three "key=value" lines joined by CRLF and is stored as the model's extra
        // info.
        String strInfo = "Price=" + msg.callback.getString("Price") + "\r\n";
        strInfo += "Volume=" + msg.callback.getString("Volume") + "\r\n";
        strInfo += "ContactID=" + msg.callback.getString("ContactID") + "\r\n";
        // maxCount becomes totalCount, columnCount becomes rowCount, and binValues becomes the
        // model's colors.
        model.setDataWithInfo(maxCount, columnCount, dataValues, binValues,
                marketValues, false, strInfo,
                stkProps);
        model.setPrice(msg.callback.getString("Price"));
        model.setVolume(msg.callback.getString("Volume"));
        model.setContactId(msg.callback.getString("ContactID"));
        model.setHqIndex(hqIndex);
        return model;
    }

    /**
     * Always returns a GridPage; when buildModel yields null, every page field keeps its default,
     * so titles and rows are null. Grid row 0 is the header, and each later row becomes one
     * QuotationRow.
     */
    public GridPage buildPage(BinaryPacket packet) {
        GridModel model = buildModel(packet);
        List<String> list = new ArrayList<>();
        List<QuotationRow> rows = new ArrayList<>();
        GridPage gridPage = new GridPage();
        if (model != null) {
            String[][] grid = model.getGrid();
            String[] headerNames = grid[0];
            int greyColor = Color.parseColor("#666666");
            int[] colors = new int[binValues.length];

            if (headerNames != null) {
                list.addAll(Arrays.asList(grid[0]));
                // Titles are the header row with its last entry dropped; the header needs at least
                // one entry, because remove(-1) throws on an empty list.
                list.remove(list.size() - 1);
            }
            // 每个字节按 3-3-2 位拆分为 RGB 分量
            for (int i = 0; i < binValues.length; i++) {
                // Example: byte 229 gives rr 7, gg 1 and bb 1, so red is (7*9)*4 = 252, green is
                // 9*4 = 36 and blue is 21*4 = 84; each channel reaches at most 252.
                int rgbValue = (binValues[i]);
                int rr = (rgbValue >> 5) % 8;
                int gg = (rgbValue >> 2) % 8;
                int bb = rgbValue % 4;
                colors[i] = toRgb(((rr << 3) + rr) * 4,
                        ((gg << 3) + gg) * 4, ((bb << 4) + (bb << 2) + bb) * 4);
            }
            // Columns beyond hideSegmentIndex get no color entry, though their values are still
            // copied into the row.
            final int allColumnCount = hideSegmentIndex > 0 ? hideSegmentIndex : grid[0].length;
            for (int i = 1; i < grid.length; i++) {
                QuotationRow row = new QuotationRow();
                row.setValues(new ArrayList<>(Arrays.asList(grid[i])));

                List<Integer> newColor = new ArrayList<>();
                //设置颜色
                for (int j = 0; j < allColumnCount; j++) {
                    // colors is row-major with the header included, so with 5 columns, row 2
                    // column 3 reads index 13; an index outside the array falls back to greyColor.
                    int index = grid[0].length * i + j;
                    int color = index >= 0 && index < colors.length ? colors[index] : greyColor;
                    // A leading '-' in the ykIndex cell selects the down color; anything else,
                    // including an empty cell, selects the up color.
                    if (ykIndex > 0 && ykIndex == j) {
                        color = (grid[i][ykIndex]).length() > 0
                                && (grid[i][ykIndex]).charAt(0) == '-'
                                ? StockUtils.colorDown : StockUtils.colorUp;
                    }
                    newColor.add(color);
                }
                row.setColors(newColor);
                row.setColumnTitles(model.getColumnTitles());
                // Row i pairs with column title i - 1 and property i - 1 because grid row 0 is the
                // header.
                if (model.getStockProps() != null
                        && model.getStockProps().length > (i - 1)) {
                    // getMarketTag parses the title with Integer.parseInt, so a non-numeric market
                    // number throws NumberFormatException out of buildPage.
                    row.setMarketTag(getMarketTag(model.getColumnTitles()[i - 1], model.getStockProps()[i - 1]));
                }
                rows.add(row);
            }
            gridPage.setTitles(list);
            gridPage.setRows(rows);
            gridPage.setGrid(grid);
            gridPage.setPrice(model.getPrice());
            gridPage.setVolume(model.getVolume());
            gridPage.setContactId(model.getContactId());
            gridPage.setTotalCount(model.getTotalCount());
            gridPage.setHqIndex(model.getHqIndex());
        }

        return gridPage;
    }

    private int toRgb(int newRed, int newGreen, int newBlue) {
        return Color.rgb(newRed, newGreen, newBlue);
    }

    /**
     * 获取市场类型标签
     *
     * @param marketNo 市场编号
     * @param info     股票属性
     */
    public String getMarketTag(String marketNo, String info) {
        // Checks run in priority order: Hong Kong markets give "港" and US gives "US". For other
        // markets, margin status comes before the type label, then warning "警", flag 33 "注" and
        // valid flags "科"; the "退" result of getWarnTag is never returned here.
        if (ProtocolUtils.isHongKong(Integer.parseInt(marketNo)) || ProtocolUtils.isHongKongRelated(Integer.parseInt(marketNo))) {
            return "港";
        } else if (ProtocolUtils.isUs(Integer.parseInt(marketNo))) {
            return "US";
        } else {
            String s = ProtocolUtils.getTypeLabel(info);
            // s is computed first, but a margin stock still returns "融" before the type label is
            // used.
            if (hasMarginTag(info)) {
                return "融";
            }
            if (!StockUtils.isBlank(s))
                return s;
            if (getWarnTag(info).equals("警")) {
                return "警";
            }
            if (ProtocolUtils.hasFlagAt33(info)) {
                return "注";
            }
            if (ProtocolUtils.hasValidFlags(info)) {
                return "科";
            }
            return "";
        }
    }

    /**
     * 是否是两融标的
     */
    private boolean hasMarginTag(String info) {
        if (StockUtils.isBlank(info)) {
            return false;
        }
        // Reads the characters at indexes 3 and 4; for example, "00010" has '1' at index 3 and
        // returns true. Strings shorter than 5 characters return false.
        if (info.length() >= 5) {
            int recordMarginStatus =
                    StockUtils.parseIntSafe(info.substring(3, 4));
            int targetMarginStatus =
                    StockUtils.parseIntSafe(info.substring(4, 5));
            return recordMarginStatus == 1
                    || targetMarginStatus == 1;
        }
        return false;
    }

    /**
     * 获取标签对应的图片名
     *
     * @param info 股票类型标签
     * @return 图片名
     */
    public String getTagIcon(String info) {
        if (StockUtils.isBlank(info)) {
            return "";
        }
        // Any label other than these four maps to an empty icon name.
        if (info.equals("挂牌")) {
            return "tzt_gjsc_stockiconsanban_guapai";
        } else if (info.equals("两网")) {
            return "tzt_gjsc_stockiconsanban_liangwang";
        } else if (info.equals("行权")) {
            return "tzt_gjsc_stockiconsanban_xingquan";
        } else if (info.equals("限制")) {
            return "tzt_gjsc_stockiconsanban_xianzhi";
        }
        return "";
    }

    /**
     * 获取警示或退市标签
     */
    public String getWarnTag(String info) {
        if (StockUtils.isBlank(info)) {
            return "";
        }
        // Requires at least 9 characters, though only indexes 5 and 6 are read. A positive value
        // at index 5 gives "警"; otherwise a positive value at index 6 gives "退".
        if (info.length() >= 9) {
            int zt = StockUtils.parseIntSafe(info.substring(5, 6));
            int ztStatus =
                    StockUtils.parseIntSafe(info.substring(6, 7));
            if (zt > 0) {
                return "警";
            } else if (ztStatus > 0) {
                return "退";
            }
        }
        return "";
    }

    /**
     * 获取今日新股代码
     */
    public String getNewStockCodes(BinaryPacket msg){
        // Appends "|0" to each code and separates entries with commas, so codes A and B give
        // "A|0,B|0". Returns null when the JSON yields no array or an empty one, since str is only
        // set inside the loop.
        String todayNewStocks =  msg.callback.getString("todayNewStocks");
        TodayNewStocksData[] stockData = new Gson().fromJson(todayNewStocks,TodayNewStocksData[].class);
        String str = null;
        if (stockData != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < stockData.length; i++) {
                if (i == stockData.length - 1) {
                    sb.append(stockData[i].getStockCode() + "|0");
                }else {
                    sb.append(stockData[i].getStockCode() + "|0" + ",");
                }
                str = sb.toString();
            }
        }

        return str;
    }
}
