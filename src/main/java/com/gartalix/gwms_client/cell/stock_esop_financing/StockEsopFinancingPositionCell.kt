/*
 * Fills one row of the stock ESOP financing position list from an OptionsHold item. The holder is
 * empty, so onBindViewHolder writes all twelve views directly on the holder's itemView. It formats
 * amounts through NumberFormatter and the exchange name through StockExchangeUtil.
 */
package com.gartalix.gwms_client.cell.stock_esop_financing

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.option.OptionsHold
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

class StockEsopFinancingPositionCell(
    position: Int,
    item: OptionsHold
) : BaseCell<OptionsHold, StockEsopFinancingPositionCell.ViewHolder>(position, item) {

    override
    protected fun getLayoutRes(): Int {
        return R.layout.stock_esop_financing_position_item
    }

    override
    fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override
    fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context?, o: Any?) {
        // The !! throws if the holder is null, so this cell needs a non-null vh, while item is
        // non-null by its declared type.
        vh?.itemView!!.apply {
            findViewById<TextView>(R.id.vName).text = item.soptName
            findViewById<TextView>(R.id.vCode).text = item.soptCode
            findViewById<TextView>(R.id.vStockAccount).text = item.stockAccount
            // Joins stockName and sourceCode with one space; if either is null, the string
            // template shows it as the text null.
            findViewById<TextView>(R.id.vTableValue1).text = "${item.stockName} ${item.sourceCode}"
            findViewById<TextView>(R.id.vTableValue2).text =
                NumberFormatter.toThousandSeparateIntOrDash(item.registerAmount)
            findViewById<TextView>(R.id.vTableValue3).text =
                NumberFormatter.toThousandSeparateIntOrDash(item.usedAmount)
            findViewById<TextView>(R.id.vTableValue4).text =
                NumberFormatter.toThousandSeparateIntOrDash(item.enableAmount)
            findViewById<TextView>(R.id.vTableValue5).text =
                NumberFormatter.toThousandSeparateIntOrDash(item.frozenAmount)
            // Only the exact string 1 shows 是; any other value, including null, shows 否.
            findViewById<TextView>(R.id.vTableValue6).text =
                if ("1" == item.executivesFlag) "是" else "否"
            // The tax sums use the two-decimal formatter, while the four amounts above use the
            // integer-or-dash one.
            findViewById<TextView>(R.id.vTableValue7).text =
                NumberFormatter.toThousandSeparate2Decimal(item.sumPayableTax)
            findViewById<TextView>(R.id.vTableValue8).text =
                NumberFormatter.toThousandSeparate2Decimal(item.sumPaidTax)
            findViewById<TextView>(R.id.vTableValue9).text =
                StockExchangeUtil.getChineseExchNameFromEntrustNum(item.exchangeType)
        }
    }

    /**
     * Declared inner and left empty, because every view lookup happens in onBindViewHolder.
     */
    inner class ViewHolder internal constructor(itemView: View?) : SimpleViewHolder(itemView) {

    }
}
