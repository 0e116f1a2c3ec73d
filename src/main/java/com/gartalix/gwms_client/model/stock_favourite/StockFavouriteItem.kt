/*
 * Holds three nullable strings, all of which can be changed after construction.
 */
package com.gartalix.gwms_client.model.stock_favourite

/**
 * One favourite stock as kept in the local list (stored as JSON by StockFavouriteHelper): the
 * quote market number, the stock code and the name. A stock is identified by code and market.
 */
class StockFavouriteItem(marketNum: String?, var stockCode: String?, var stockName: String?) {

    /**
     * The constructor's marketNum is kept only here, so it is read and written as newMarketNum.
     */
    var newMarketNum: String? = marketNum
}
