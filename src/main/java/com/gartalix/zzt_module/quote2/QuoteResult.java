package com.gartalix.zzt_module.quote2;

/**
 * Arrays are stored and returned as given, with no copying; all three have one entry per 11-byte
 * record.
 */
public class QuoteResult {

    /**
     * 分时图显示数据，共三行：第 0 行为时间，第 1 行为价格，第 2 行为成交量。
     */
    private String[][] grid;

    /**
     * 各点价格与前收盘价之差。
     */
    private int[] changes;

    /**
     * 价格变化方向标志：
     * <ul>
     * <li>{@code -1}：方向标志为 1；</li>
     * <li>{@code 1}：方向标志为 2；</li>
     * <li>{@code 0}：其他。</li>
     * </ul>
     */
    private int[] trends;

    public String[][] getGrid() {
        return grid;
    }

    public void setGrid(String[][] grid) {
        this.grid = grid;
    }

    public int[] getChanges() {
        return changes;
    }

    public void setChanges(int[] changes) {
        this.changes = changes;
    }

    public int[] getTrends() {
        return trends;
    }

    public void setTrends(int[] trends) {
        this.trends = trends;
    }
}
