package com.gartalix.zzt_module.stocklist.item;

/**
 * 股票列表数据项
 */
public class StockItem {

    /** 股票名称 */
    public String _sStockName;

    /** 股票代码 */
    public String _sStockCode;

    /** 股票类型 */
    public String _sStockType;

    /** newMarketNum：取自 newmarketno 字段 */
    public String newMarketNum;

    /** 最新价格 */
    public String _sStockPrice;

    /** 涨跌（“涨跌”列） */
    public String _sStockZhangDie;

    /** 涨跌幅度（“幅度”列） */
    public String _sStockUpDown;

    /** 最新价格颜色 */
    public int _nStockPriceColor;

    /** 涨跌幅度颜色 */
    public int _nStockUpDownColor;
}
