/*
 * Configures the shared trade order screen from TradeOrderFragment for one order type. It fixes
 * the trade type, exchange code, time type and query type to constant values. It turns off auto
 * refresh and stops entered numbers from being kept when the screen is hidden. It hides the price
 * strategy spinner and the quantity level row, and it builds the confirmation text from the
 * selected account, stock, price and quantity held by the base class.
 */
package com.gartalix.gwms_client.fragment.hkconnect

import android.view.View
import android.widget.LinearLayout
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.ui.MaterialSpinner
import com.gartalix.gwms_client.util.NumberFormatter

class StockHkNotHandSellFragment : TradeOrderFragment() {

    /**
     * These values are set at construction, before any lifecycle callback of the base class can
     * read them.
     */
    init {
        tradeType = "2"
        isAutoRefresh = false
        isRetainNumberOnHide = false
    }

    override fun getPageName(): String {
        return "StockHkConnectNotHandSell"
    }

    override val exchangeTypeCode: String?
        get() = "HKO"

    override val defaultTradeTimeType: String?
        get() = "0"

    override val defaultQueryType: String?
        get() = "0"

    /**
     * Hides both views with GONE, so they take no layout space.
     */
    override fun hidePriceViews() {
        requireView().findViewById<MaterialSpinner>(R.id.vPriceStrategy).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.vQtyLevelLayout).visibility = View.GONE
    }

    /**
     * Joins label and value pairs in order, each label after the first starting a new line. The
     * first value is the exchange type text from StockExchangeUtil, then fixed text, then the
     * direction string. A null account passes a null exchange type. The price is formatted with
     * priceDecimals and the quantity with thousand separators. The text ends with a blank line and
     * the confirmation tip.
     */
    override fun buildEntrustConfirmText(valueDirectionString: String, directionColor: Int, selectedStockAccountString: String?, selectedStockAccount: ClientStkacctQryResponse?): CharSequence {
        return SpanUtils.concat(
                "操作类别：",
                StockExchangeUtil.getHkTradeExchangeType(selectedStockAccount?.exchangeType)
                        + "通零股" + valueDirectionString,
                "\n股票代码：", stockCode,
                "\n股票名称：", stockName,
                "\n委托价格：", NumberFormatter.toGroupedFixedDecimalString(entrustPrice, priceDecimals),
                "\n委托数量：", NumberFormatter.toThousandSeparateLong(entrustQuantity),
                "\n股东代码：", selectedStockAccountString, "\n\n",
                getString(R.string.stock_entrust_confirm_tip)
        )
    }
}
