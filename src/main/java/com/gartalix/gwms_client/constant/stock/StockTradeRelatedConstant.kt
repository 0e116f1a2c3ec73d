/*
 * Collects the string codes used by stock trading screens: order status codes 0 to 9, quote sort
 * directions, a query flag and a default price step. It also holds three nested objects for trade
 * direction, HKTradeDirection words and price strategy. Each nested getDisplayString maps a known
 * code to display text and returns any other value unchanged, so callers always get something to
 * show. TradeDirection and HKTradeDirection need a Context to read localized strings.
 * PriceStrategyType returns fixed Chinese text and needs no Context.
 */
package com.gartalix.gwms_client.constant.stock

import android.content.Context
import com.gartalix.gwms_client.R

//股票交易使用常量
object StockTradeRelatedConstant{

    // 委托状态：状态码0~9
    //0-未上报；
    const val ENENTRUST_STATUS_0_NOT_REPORTED = "0"
    //1-待上报；
    const val ENENTRUST_STATUS_1_TO_REPORTED = "1"
    //2-已上报；
    const val ENENTRUST_STATUS_2_REPORTED = "2"
    //3-已上报待撤；
    const val ENENTRUST_STATUS_3_REPORTED_FOR_WITHDRAW = "3"
    //4-部成待撤；
    const val ENENTRUST_STATUS_4_PART_SUCCESS_TO_WITHDRAW = "4"
    //5-部撤；
    const val ENENTRUST_STATUS_5_PART_WITHDRAW = "5"
    //6-已撤；
    const val ENENTRUST_STATUS_6_WITHDRAWN = "6"
    //7-部成；
    const val ENENTRUST_STATUS_7_PART_SUCCESS = "7"
    //8-已成；
    const val ENENTRUST_STATUS_8_SUCCESS = "8"
    //9-废单；
    const val ENENTRUST_STATUS_9_ABOLISH_ORDER = "9"

    //行情排序：正序
    const val SORT_DIRECTION_NORMAL = "0"
    //行情排序：倒序
    const val SORT_DIRECTION_REVERSE = "1"

    const val FLAG_NEW_OTC_MARKET_STOCK_QUERY = "!"

    //默认的变价格档位
    val DEFAULT_PRICE_STEP = 0.01

    object TradeDirection{
        const val BUY = "1"
        const val SELL = "2"

        /**
         * For example, "1" yields the trade_buy string, while "3" comes back as "3".
         */
        fun getDisplayString(context: Context, param:String): String {
            return when (param) {
                BUY -> context.getString(R.string.trade_buy)
                SELL -> context.getString(R.string.trade_sell)
                else -> param
            }
        }
    }

    object HKTradeDirection{
        const val Buy = "Buy"
        const val Sell = "Sell"
        const val Short = "Short"
        const val Cover = "Cover"

        /**
         * Only Buy and Sell reuse the trade_buy and trade_sell strings. Short, Cover and any other
         * word are returned as given, so "Short" displays as "Short".
         */
        fun getDisplayString(context: Context, param:String): String {
            return when (param) {
                Buy -> context.getString(R.string.trade_buy)
                Sell -> context.getString(R.string.trade_sell)
                else -> param
            }
        }
    }

    //报单策略
    object PriceStrategyType{

        //限价
        val LimitOrder = "0"

        //市价
        val MarketOrder = "1"

        /**
         * The match is plain string equality, so "0" gives 限价委托, "1" gives 市价委托, and an unknown
         * code such as "2" is returned unchanged.
         */
        fun getDisplayString(priceStrategy:String):String{
            return when(priceStrategy){
                LimitOrder ->  "限价委托"
                MarketOrder -> "市价委托"
                else -> priceStrategy
            }
        }
    }

}
