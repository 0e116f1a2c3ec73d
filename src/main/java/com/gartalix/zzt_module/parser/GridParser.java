/*
 * Turns the string and byte fields of a BinaryPacket callback into model objects: a StockInfo
 * list, a GridTable or an OrderBook. Each method returns null unless ErrorNo is positive and its
 * grid string is non-empty, then passes that string through BinaryPacket.splitRecords into a
 * string matrix. parseStocks reads cells through column positions supplied by the packet and pairs
 * each row with a market number. parseOrderBook joins two parallel grids row by row, decodes
 * base64 colour data into one colour per cell, and keeps row 0 apart as a summary. The class holds
 * no state between calls.
 */
package com.gartalix.zzt_module.parser;

import android.graphics.Color;
import android.util.Base64;

import com.gartalix.zzt_module.BinaryPacket;
import com.gartalix.zzt_module.StockUtils;
import com.gartalix.zzt_module.parser.model.GridTable;
import com.gartalix.zzt_module.parser.model.OrderBook;
import com.gartalix.zzt_module.parser.model.QuoteRow;
import com.gartalix.zzt_module.parser.model.StockInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GridParser {

    /**
     * Row 0 of the grid is never turned into a stock, so grid row i pairs with market entry i - 1;
     * rows too short for the requested columns are dropped, so the list can be shorter than the
     * grid or empty.
     */
    public ArrayList<StockInfo> parseStocks(BinaryPacket packet) {

        packet.callback.getInt("MaxCount");
        // ErrorNo is both the success test and the second argument to splitRecords below, so zero
        // or a negative value stops parsing here.
        int errorNo = packet.callback.getInt("ErrorNo");
        if (errorNo <= 0) {
            return null;
        }
        String gridString = packet.callback.getString("Grid");
        if(gridString==null||gridString.equals("")){
            return null;
        }
        String[][] grid = BinaryPacket.splitRecords(gridString, errorNo);
        // At least two rows are needed because the loop below starts at row 1.
        if (grid == null || grid.length < 2) {
            return null;
        }

        String market = packet.callback.getString("DeviceType");
        String[] marketNums;
        if (market == null || market.equals("")) {
            // Sized grid.length - 1 because row 0 has no market entry.
            marketNums = new String[grid.length - 1];
            Arrays.fill(marketNums, "0");
        } else {
            marketNums = StockUtils.splitByChar(market, '|');
        }

        // A non-empty NewMarketNo replaces the list built from DeviceType, so it wins when both
        // are present.
        market = packet.callback.getString("NewMarketNo");
        if (market != null && !market.equals("")) {
            marketNums = StockUtils.splitByChar(market, '|');
        }

        // All four column positions come from the packet; any missing one defaults to -1 and makes
        // the whole call return null.
        int codeIndex = packet.callback.getIntOrDefault("StockCodeIndex", -1);
        int nameIndex = packet.callback.getIntOrDefault("StockNameIndex", -1);
        int newPriceIndex = packet.callback.getIntOrDefault("NewPriceIndex", -1);
        int upDownIndex = packet.callback.getIntOrDefault("UpDownPIndex", -1);
        if (codeIndex < 0 || nameIndex < 0 || newPriceIndex < 0 || upDownIndex < 0) {
            return null;
        }
        // Rows need more than maxIndex cells; e.g. positions 0, 1, 2 and 5 give maxIndex 5, so
        // rows with fewer than 6 cells are skipped.
        int maxIndex = Math.max(Math.max(codeIndex, nameIndex), Math.max(newPriceIndex, upDownIndex));

        ArrayList<StockInfo> stocks = new ArrayList<StockInfo>();
        for (int i = 1; i < grid.length; i++) {
            if (grid[i] == null || grid[i].length <= maxIndex) {
                continue;
            }
            // A null market list, or one shorter than the grid, gives "0" for the remaining rows.
            String marketNo = marketNums != null && i - 1 < marketNums.length ? marketNums[i - 1] : "0";
            // Arguments go name, code, market; StockInfo maps market numbers below 0x1000 to 0 and
            // strips any name prefix up to the first '.'.
            StockInfo stock = new StockInfo(grid[i][nameIndex], grid[i][codeIndex], marketNo);
            stock.newPrice = grid[i][newPriceIndex];
            stock.upDownPercent = grid[i][upDownIndex];
            stocks.add(stock);
        }
        return stocks;
    }

    /**
     * Returns the split grid as is, row 0 included, with one empty label list per row.
     */
    public GridTable parseTable(BinaryPacket packet) {
        int errorNo = packet.callback.getInt("ErrorNo");
        if (errorNo <= 0) {
            return null;
        }
        String gridString = packet.callback.getString("Grid");
        if(gridString==null||gridString.equals("")){
            return null;
        }

        String[][] grid = BinaryPacket.splitRecords(gridString, errorNo);
        // Java forbids creating generic arrays, so a raw List array is made and each slot gets its
        // own empty ArrayList.
        List<String>[] labels = new List[grid.length];
        for (int i = 0; i < grid.length; i++) {
            labels[i] = new ArrayList<String>();
        }

        GridTable t = new GridTable();
        t.setLabels(labels);
        t.setCells(grid);

        return t;
    }

    /**
     * Builds an order book from two parallel grids plus colour bytes for each. Returns null when
     * ErrorNo is not positive or a required field is empty; a colour payload that is absent or
     * longer than 20000 bytes gives the unchanged colour.
     */
    public OrderBook parseOrderBook(BinaryPacket packet) {

        // Filled only while handling grid row 0, so it holds at most one row.
        List<QuoteRow> summaryRows = new ArrayList<>();

        int errorNo = packet.callback.getInt("ErrorNo");
        if (errorNo <= 0) {
            return null;
        }

        String strField = packet.callback.getString("BuySell");
        if (strField == null || strField.equals("")) {
            return null;
        }
        // The value returned for character code 13 (carriage return) splits BuySell here, and one
        // more than it splits Grid and Grid2.
        int fields = BinaryPacket.countChar(strField, 13);
        String[][] buysell = BinaryPacket.splitRecords(strField, fields);
        String[] fieldNames = new String[buysell.length];
        // The first cell of each BuySell record becomes a field name; this one array is the header
        // of every non-summary row.
        for (int i = 0; i < fieldNames.length; i++) {
            fieldNames[i] = buysell[i][0];
        }

        fields++;
        strField = packet.callback.getString("Grid");
        if (strField == null || strField.equals("")) {
            return null;
        }
        String[][] grid = BinaryPacket.splitRecords(strField, fields);
        // grid[0] must exist because its length sizes the fallback colour array.
        if (grid == null || grid.length == 0 || grid[0] == null) {
            return null;
        }

        byte[] bytesData = packet.callback.getBytes("BinData");
        if (bytesData != null) {
            bytesData = Base64.decode(bytesData, 0, bytesData.length, Base64.DEFAULT);
        }

        // -1 marks missing colour data so the range check below falls back to the unchanged colour.
        int len = bytesData == null ? -1 : bytesData.length;

        int[] colors;
        // Only lengths from 0 to 20000 are decoded; outside that range every cell gets
        // StockUtils.colorUnchanged directly, with no toColors pass.
        if (len < 0 || len > 20000) {
            colors = new int[grid.length * grid[0].length];
            Arrays.fill(colors, StockUtils.colorUnchanged);
        } else {
            int[] noBcd;
            // Reading starts at byte 2, hence len - 2 entries; with 0 or 1 decoded bytes the size
            // is negative, the allocation throws NegativeArraySizeException and a grid-sized array
            // is used instead.
            try {
                noBcd = new int[len - 2];
            } catch (Exception ex) {
                noBcd = new int[grid.length * grid[0].length];
            }

            // Any exception while reading replaces every entry, including ones already read, with
            // colorUnchanged.
            try {
                for (int bytesIndex = 2, noBcdIndex = 0; noBcdIndex < noBcd.length; bytesIndex++, noBcdIndex++) {
                    noBcd[noBcdIndex] = packet.readBcdInt(bytesData, bytesIndex, 1);
                }
            } catch (Exception ex) {
                Arrays.fill(noBcd, StockUtils.colorUnchanged);
            }

            colors = toColors(noBcd);
        }

        strField = packet.callback.getString("Grid2");
        if (strField == null || strField.equals("")) {
            return null;
        }
        String[][] grid2 = BinaryPacket.splitRecords(strField, fields);
        if (grid2 == null || grid2.length == 0 || grid2[0] == null) {
            return null;
        }

        bytesData = packet.callback.getBytes("BinData2");
        if (bytesData != null) {
            bytesData = Base64.decode(bytesData, 0, bytesData.length, Base64.DEFAULT);
        }
        len = bytesData == null ? -1 : bytesData.length;

        int[] colors2;
        // An out-of-range length here does not return either; colors2 is overwritten by toColors
        // below.
        if (len < 0 || len > 20000) {
            colors2 = new int[grid2.length * grid2[0].length];
            Arrays.fill(colors2, StockUtils.colorUnchanged);
        }
        // an invalid length falls back to a grid-sized array filled with the default color
        int[] noBcd2;
        try {
            noBcd2 = new int[len - 2];
        } catch (Exception ex) {
            noBcd2 = new int[grid2.length * grid2[0].length];
        }
        try {
            for (int bytesIndex = 2, noBcdIndex = 0; noBcdIndex < noBcd2.length; bytesIndex++, noBcdIndex++) {
                noBcd2[noBcdIndex] = packet.readBcdInt(bytesData, bytesIndex, 1);
            }
        } catch (Exception ex) {
            Arrays.fill(noBcd2, StockUtils.colorUnchanged);
        }
        colors2 = toColors(noBcd2);

        // String.split takes a regular expression, so the pipe is escaped; entry i - 1 of each
        // list belongs to grid row i.
        String str = packet.callback.getString("Filename");
        String[] allFileNames = str.split("\\|");
        str = packet.callback.getString("Filename2");
        String[] allFileNames2 = str.split("\\|");

        str = packet.callback.getString("NewMarketNo");
        String[] allMarketNo = str.split("\\|");

        List<QuoteRow> rows = new ArrayList<QuoteRow>();
        // Rows are paired by index up to the shorter grid; a row empty in either grid is skipped
        // without shifting the others.
        for (int i = 0; i < grid2.length && i < grid.length; i++) {
            if (grid[i] == null || grid[i].length == 0 || grid2[i] == null || grid2[i].length == 0) {
                continue;
            }
            // drop any prefix up to the first '.'
            if (grid[i][0].indexOf(".") >= 0) {
                // The cell is rewritten in place, so the grids later stored in the book carry the
                // shortened text; e.g. "A.B.C" becomes "B.C".
                grid[i][0] = grid[i][0].substring(grid[i][0].indexOf(".") + 1, grid[i][0].length());
            }

            if (grid2[i][0].indexOf(".") >= 0) {
                grid2[i][0] = grid2[i][0].substring(grid2[i][0].indexOf(".") + 1, grid2[i][0].length());
            }

            if (i == 0) { //第一行增加 summary
                if (summaryRows.size() <= 0) {
                    // The summary keeps row 0 of both grids as values, under the single header
                    // label 行权价格 (strike price), with empty filenames and market numbers.
                    QuoteRow oRow = new QuoteRow();
                    oRow.headerColumn.values = new String[]{"行权价格"};
                    oRow.headerColumn.colors = new int[]{StockUtils.colorUnchanged};
                    oRow.gridColumn.values = grid[i];
                    oRow.gridColumn.filename = "";
                    oRow.gridColumn.marketNo = "";
                    oRow.secondColumn.values = grid2[i];
                    oRow.secondColumn.filename = "";
                    oRow.secondColumn.marketNo = "";

                    summaryRows.add(oRow);
                }

            } else {
                QuoteRow oRow = new QuoteRow();

                oRow.stockCodeIndex = packet.callback.getIntOrDefault("StockCodeIndex", grid2[i].length - 1);// defaults to the last column

                oRow.headerColumn.values = fieldNames;

                // Colours are read row-major at offset width * i; e.g. row 2 of a 5-cell-wide grid
                // starts at index 10. The result has grid2's row width, so a wider grid row is cut
                // and a narrower one is padded with 0.
                int[] subrows = rowColors(colors, grid[i].length * i, grid[i].length, grid2[i].length);
                oRow.gridColumn.colors = subrows;
                oRow.gridColumn.values = grid[i];
                // Entry i - 1 because row 0 went to the summary; rows past the end of a list keep
                // a null filename or market number.
                if (allFileNames != null && i - 1 < allFileNames.length)
                    oRow.gridColumn.filename = allFileNames[i - 1];

                if (allMarketNo != null && i - 1 < allMarketNo.length)
                    oRow.gridColumn.marketNo = allMarketNo[i - 1];

                subrows = rowColors(colors2, grid2[i].length * i, grid2[i].length, grid2[i].length);
                oRow.secondColumn.colors = subrows;
                oRow.secondColumn.values = grid2[i];
                if (allFileNames2 != null && i - 1 < allFileNames2.length)
                    oRow.secondColumn.filename = allFileNames2[i - 1];

                if (allMarketNo != null && i - 1 < allMarketNo.length)
                    oRow.secondColumn.marketNo = allMarketNo[i - 1];

                rows.add(oRow);
            }
        }

        // The book holds the same grid arrays trimmed above, not copies.
        OrderBook book = new OrderBook();
        book.setRows(rows);
        book.setGridCells(grid);
        book.setSecondGridCells(grid2);
        book.setSummaryRows(summaryRows);

        return book;
    }

    /**
     * Copies at most min(count, size) colours from offset into a new array of length size, leaving
     * other slots 0. E.g. 10 colours, offset 8, count 4, size 5 give n = 2: slots 0 and 1 come
     * from colors[8] and colors[9], slots 2 to 4 stay 0. A null array or an offset outside it
     * gives all zeros.
     */
    private static int[] rowColors(int[] colors, int offset, int count, int size) {
        int[] row = new int[size];
        if (colors == null || offset < 0 || offset >= colors.length) {
            return row;
        }
        int n = Math.min(Math.min(count, size), colors.length - offset);
        if (n > 0) {
            System.arraycopy(colors, offset, row, 0, n);
        }
        return row;
    }

    /**
     * Reads each int as a packed byte: bits 7-5 red, bits 4-2 green, bits 1-0 blue. E.g. 182
     * (binary 10110110) gives red 5, green 5, blue 2, hence rgb(180, 180, 168). Null input returns
     * null.
     */
    private int[] toColors(int[] int2color) {
        if (int2color == null) {
            return null;
        }
        int[] cs = new int[int2color.length];
        for (int i = 0; i < int2color.length; i++) {
            int byt = int2color[i];
            int byt_r = (byt >> 5) % 8;
            int byt_g = (byt >> 2) % 8;
            int byt_b = byt % 4;

            // Times 9 then 4 stretches 0-7 to 0-252 in steps of 36; blue's 0-3 times 21 then 4
            // reaches 252 in steps of 84.
            int r = ((byt_r << 3) + byt_r) * 4;
            int g = ((byt_g << 3) + byt_g) * 4;
            int b = ((byt_b << 4) + (byt_b << 2) + byt_b) * 4;

            cs[i] = Color.rgb(r, g, b);
        }
        return cs;
    }
}
