/*
 * Request parameter names and small codes kept as constants. ServerAddresses uses the four
 * Custom*Address keys as preference names when it reads stored address lists. Most other string
 * keys are lowercase field names, while TradeState and OfferType are mixed case; because they are
 * plain strings, any match against them is case-sensitive.
 */
package com.gartalix.zzt_module.constant;

/**
 * 请求参数Key
 */
public interface RequestKeys {
    /**
     * 行情地址
     */
    String CUSTOM_HQ_ADDRESS_KEY = "CustomHqAddress";
    /**
     * 交易地址
     */
    String CUSTOM_TRADE_ADDRESS_KEY = "CustomTradeAddress";
    /**
     * 资讯地址
     */
    String CUSTOM_INFO_ADDRESS_KEY = "CustomInfoAddress";
    /**
     * Jh地址
     */
    String CUSTOM_JH_ADDRESS_KEY = "CustomJhAddress";
    /**
     * 动作
     */
    String ACTION = "action";
    /**
     * 证券类型
     */
    String STOCK_TYPE = "stocktype";
    /**
     * 证券代码
     */
    String STOCK_CODE = "stockcode";
    /**
     * 市场代码
     */
    String NEW_MARKET_NO = "newmarketno";
    /**
     * 账户索引
     */
    String ACCOUNT_INDEX = "accountindex";
    /**
     * 开始位置
     */
    String START_POS = "startpos";
    /**
     * 请求编号
     */
    String REQ_NO = "reqno";
    /**
     * 列表
     */
    String GRID = "grid";
    /**
     * 最大数
     */
    String MAX_COUNT = "maxcount";
    /**
     * 开始日期
     */
    String BEGIN_DATE = "begindate";
    /**
     * 错误编号
     */
    String ERROR_NO = "errorno";
    /**
     * 空字段
     */
    String EMPTY_FIELDS = "emptyfields";
    /**
     * 交易状态
     */
    String TRADE_STATE = "TradeState";
    /**
     * 状态代码 0
     */
    String STATE_ZERO = "0";
    /**
     * 状态代码 1
     */
    String STATE_ONE = "1";
    /**
     * 报价类型
     */
    String OFFER_TYPE = "OfferType";
    /**
     * 报价代码 0
     */
    String OFFER_ZERO = "0";
    /**
     * 报价代码 1
     */
    String OFFER_ONE = "1";
    /**
     * 股票索引
     */
    String STOCK_INDEX = "stockindex";
    /**
     * 字符串版本的-5
     */
    String MINUS_FIVE = "-5";

    /**
     * The order in which interface constants are declared means nothing, so TYPE_NINE coming
     * before TYPE_EIGHT changes nothing; each value equals the number in its name.
     */
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
    int TYPE_THREE = 3;
    int TYPE_FOUR = 4;
    int TYPE_NINE = 9;
    int TYPE_EIGHT = 8;
}
