/*
 * Turns callback data into StockInfo beans and display tables. buildStockInfos makes one bean per
 * usable code row and matches each bean with the '|'-separated StockProp and NewMarketNo lists by
 * position. parseStockTable reads the Level2Bin records from a BinaryPacket's callback and, for
 * type 20173 or 20174, reorders their columns into a table whose first row is a header. It then
 * wraps each data row as a QuotationRow that carries a type label, the market-number list and a
 * color list. The two methods share no state; each call reads the callback fields it needs.
 */
package com.gartalix.zzt_module.stock;

import app.link.PropertyBag;

import com.gartalix.zzt_module.BinaryPacket;
import com.gartalix.zzt_module.ProtocolUtils;
import com.gartalix.zzt_module.StockUtils;
import com.gartalix.zzt_module.grid.GridPage;
import com.gartalix.zzt_module.grid.QuotationRow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Parses callback property bag into upcoming-stock info list
 * and builds grid pages.
 */
public class StockInfoParser {
    /**
     * A null row, or one with fewer than 5 columns, is skipped, but row still advances, so
     * propParts and rowIndices are indexed by input row and not by output position. Example: with
     * three input rows where row 1 has 4 columns, the result holds two beans, and the second takes
     * StockProp entry 2. Only columns 0 and 1 are read.
     */
    public ArrayList<StockInfo> buildStockInfos(PropertyBag callback, String[][] codeRows) {
        // Get stock types and row indices
        String stockProp = callback.getString("StockProp");
        // A blank StockProp leaves propParts null, so no bean gets an issuerCode and issueCode
        // stays null.
        String[] propParts = StockUtils.isBlank(stockProp) ? null
                : StockUtils.splitByChar(stockProp, '|');

        String marketNo = callback.getString("NewMarketNo");
        // A blank NewMarketNo leaves rowIndices null, and every bean keeps rowIndex 0.
        String[] rowIndices = StockUtils.isBlank(marketNo) ? null
                : StockUtils.splitByChar(marketNo, '|');

        ArrayList<StockInfo> stockInfos = new ArrayList<>();
        for (int row = 0; row < codeRows.length; row++) {
            String[] cols = codeRows[row];
            if (cols == null || cols.length < 5) {
                continue;
            }

            StockInfo info = new StockInfo();
            info.setStockCode(cols[0]);
            info.setStockName(cols[1]);
            info.setListingDate("--");
            info.setLowerPrice("--");

            // The length check lets StockProp hold fewer entries than there are rows; later rows
            // keep the defaults.
            if (propParts != null && propParts.length > row) {
                info.setIssuerCode(propParts[row]);
                info.setIssueCode(ProtocolUtils.getTypeLabel(propParts[row]));
            }
            if (rowIndices != null && rowIndices.length > row) {
                info.setRowIndex(StockUtils.parseIntSafe(rowIndices[row]));
            }
            stockInfos.add(info);
        }
        return stockInfos;
    }

    /**
     * Returns the raw split records as the grid, without setting rows, in three cases: there are
     * no records, the first record has fewer than 7 columns, or type is neither 20173 nor 20174.
     * Only the reordered path builds QuotationRow objects.
     */
    public GridPage parseStockTable(String type, BinaryPacket packet) {
        // Parse Level2Bin field from callback; records are terminated by character 13
        String binData = packet.callback.getString("Level2Bin");
        // The count of carriage returns tells splitRecords how many records to produce.
        int rowCount = BinaryPacket.countChar(binData, 13);
        String[][] dataGrid = BinaryPacket.splitRecords(binData, rowCount);
        if (dataGrid == null || dataGrid.length == 0) {
            GridPage gridPage = new GridPage();
            gridPage.setGrid(dataGrid);
            return gridPage;
        }

        // If fewer than 7 columns, return the raw grid.
        if (dataGrid[0].length < 7) {
            GridPage gridPage = new GridPage();
            gridPage.setGrid(dataGrid);
            return gridPage;
        }

        // Build the table with a header row
        String[][] dataTable = null;
        // type is compared as a string, so it must be exactly "20173", with no padding or sign.
        if (type.equals(String.valueOf(20173))) {
            final String[] headerRow = new String[]{"名称", "开始日期", "终止日期",
                    "收购价格", "收购人编码", "收购人名称", "股票代码"};
            dataTable = new String[dataGrid.length + 1][headerRow.length];
            dataTable[0] = headerRow;
            // Each record moves column 0 to the end and shifts columns 1 to 6 left, so
            // [c0,c1,…,c6] becomes [c1,c2,c3,c4,c5,c6,c0] to match the header order. Row 0 holds
            // the header, so record k lands at row k+1.
            for (int rowIdx = 0; rowIdx < dataGrid.length; rowIdx++) {
                int targetRow = rowIdx + 1;
                dataTable[targetRow][0] = dataGrid[rowIdx][1];
                dataTable[targetRow][1] = dataGrid[rowIdx][2];
                dataTable[targetRow][2] = dataGrid[rowIdx][3];
                dataTable[targetRow][3] = dataGrid[rowIdx][4];
                dataTable[targetRow][4] = dataGrid[rowIdx][5];
                dataTable[targetRow][5] = dataGrid[rowIdx][6];
                dataTable[targetRow][6] = dataGrid[rowIdx][0];
            }
        } else if (type.equals(String.valueOf(20174))) {
            // Column positions come from the callback
            int stockCodeIndex = packet.callback.getInt("StockCodeIndex");
            int stockNameIndex = packet.callback.getInt("StockNameIndex");
            int ulCodeIndex = packet.callback.getInt("UlCodeIndex");
            int ulNameIndex = packet.callback.getInt("UlNameIndex");
            int minPriceIndex = packet.callback.getInt("MinPriceIndex");
            int maxPriceIndex = packet.callback.getInt("MaxPriceIndex");
            int minVolumeIndex = packet.callback.getInt("MinVolumeIndex");
            int maxVolumeIndex = packet.callback.getInt("MaxVolumeIndex");
            int issueVolumeIndex = packet.callback.getInt("IssueVolumeIndex");
            int priceGearIndex = packet.callback.getInt("PriceGearIndex");
            int volumeGearIndex = packet.callback.getInt("VolumeGearIndex");
            int pervalueIndex = packet.callback.getInt("PervalueIndex");
            int tradeStateIndex = packet.callback.getInt("TradeStateIndex");
            int issueDateIndex = packet.callback.getInt("IssueDateIndex");
            int beginDateIndex = packet.callback.getInt("BeginDateIndex");
            int endDateIndex = packet.callback.getInt("EndDateIndex");
            // headerRow and columnIndices are parallel arrays: output column j takes its label
            // from headerRow[j] and its value from record field columnIndices[j]. Both layouts end
            // with the stock code column, and the two arrays must stay the same length when
            // edited.
            String headerRow[] = null;
            int[] columnIndices = null;
            if ("0".equals("")) {
                headerRow = new String[]{
                        "发行名称", "标的券代码", "标的券名称", "价格下限", "价格上限", "数量下限", "数量上限",
                        "开始日期", "截止日期", "发行数量", "价格档位", "数量档位", "每股面值", "交易状态", "发行代码"
                };
                columnIndices = new int[]{
                        stockNameIndex, ulCodeIndex,
                        ulNameIndex, minPriceIndex,
                        maxPriceIndex, minVolumeIndex,
                        maxVolumeIndex, beginDateIndex,
                        endDateIndex, issueVolumeIndex,
                        priceGearIndex, volumeGearIndex,
                        pervalueIndex, tradeStateIndex,
                        stockCodeIndex
                };
            } else {
                headerRow = new String[]{
                        "发行名称", "标的券代码", "标的券名称", "价格下限", "价格上限", "数量下限", "数量上限",
                        "发行日期", "发行数量", "价格档位", "数量档位", "每股面值", "交易状态", "发行代码"
                };
                columnIndices = new int[]{
                        stockNameIndex, ulCodeIndex,
                        ulNameIndex, minPriceIndex,
                        maxPriceIndex, minVolumeIndex,
                        maxVolumeIndex, issueDateIndex,
                        issueVolumeIndex, priceGearIndex,
                        volumeGearIndex, pervalueIndex,
                        tradeStateIndex, stockCodeIndex
                };
            }
            // Example: if StockNameIndex is 2, output column 0 of every data row is record field
            // 2. With 5 records the table has 6 rows.
            dataTable = new String[dataGrid.length + 1][headerRow.length];
            dataTable[0] = headerRow;
            for (int rowIdx = 0; rowIdx < dataGrid.length; rowIdx++) {
                for (int colIdx = 0; colIdx < columnIndices.length; colIdx++) {
                    dataTable[rowIdx + 1][colIdx] =
                            dataGrid[rowIdx][columnIndices[colIdx]];
                }
            }
        }

        // Types other than 20173 and 20174 leave dataTable null and fall back to the raw grid.
        if (dataTable == null) {
            GridPage gridPage = new GridPage();
            gridPage.setGrid(dataGrid);
            return gridPage;
        }

        String stockProp = packet.callback.getString("StockProp");
        String[] typeArray = StockUtils.isBlank(stockProp) ? null
                : StockUtils.splitByChar(stockProp, '|');

        // MaxCount + 1 only sets the size of the default market-number array, which is used when
        // NewMarketNo is blank.
        int colorGridSize = packet.callback.getInt("MaxCount") + 1;

        // Process parsed data into gui format and return it
        int[] intColorGrid = new int[dataTable.length * dataTable[0].length];
        Arrays.fill(intColorGrid, StockUtils.COLOR_UNCHANGED);
        List<Integer> colorGrid = Arrays.stream(intColorGrid).boxed().collect(Collectors.toList());

        String[] rowIndexArray = new String[colorGridSize];
        Arrays.fill(rowIndexArray, "0");
        String selectMarketNo = packet.callback.getString("NewMarketNo");
        // A non-empty NewMarketNo replaces the default array, so its length becomes the number of
        // '|' fields rather than MaxCount + 1.
        if (selectMarketNo != null && !selectMarketNo.equals("")) {
            rowIndexArray = StockUtils.splitByChar(selectMarketNo, '|');
        }

        GridPage gridPage = new GridPage();
        ArrayList<QuotationRow> rowObjList = new ArrayList<>();
        // The loop starts at 1 to skip the header, so typeArray[i - 1] matches data record i - 1.
        for (int i = 1; i < dataTable.length; i++) {
            QuotationRow rowObj = new QuotationRow();
            rowObj.setCells(new ArrayList<String>(Arrays.asList(dataTable[i])));
            // Each row is given the full market-number array and the whole color list, not a part
            // for that row alone.
            rowObj.setMarketNos(rowIndexArray);
            rowObj.setColors(colorGrid);
            if (typeArray == null) {
                rowObj.setTypeLabel("");
            } else {
                rowObj.setTypeLabel(ProtocolUtils
                        .getTypeLabel(typeArray[i - 1]));
            }

            rowObjList.add(rowObj);
        }

        // The grid keeps the header as row 0, while rows holds only data rows, so rows entry k
        // matches grid row k + 1.
        gridPage.setGrid(dataTable);
        gridPage.setRows(rowObjList);
        return gridPage;
    }
}
