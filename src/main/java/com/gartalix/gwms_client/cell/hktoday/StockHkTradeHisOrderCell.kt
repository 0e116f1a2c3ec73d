/*
 * Shows one historical order record (OmsHkHisEntrustQryResponse) as a row in a BaseCell-based
 * list, using the same hk_today_order_item layout as the deal cell. After getLayoutRes and
 * onCreateViewHolder set up the inflated view, onBindViewHolder copies the record into text views
 * value1 to value8. It shows the average price and the order time where the deal cell shows the
 * deal price and the deal time, and it adds the order status.
 */
package com.gartalix.gwms_client.cell.hktoday

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkHisEntrustQryResponse
import com.gartalix.gwms_client.constant.stock.StockTradeRelatedConstant
import com.jaychang.srv.SimpleViewHolder

// 港股通-交易-历史委托列表项
class StockHkTradeHisOrderCell(position: Int, item: OmsHkHisEntrustQryResponse) : BaseCell<OmsHkHisEntrustQryResponse, StockHkTradeHisOrderCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int {
        return R.layout.hk_today_order_item
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    inner class ViewHolder internal constructor(itemView: View?) : SimpleViewHolder(itemView)

    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context, o: Any?): Unit {
        /**
         * Both vh and item are asserted non-null with !!, so binding a cell without a holder or
         * record throws NullPointerException.
         */
        val view = vh!!.itemView

        view.findViewById<AppCompatTextView>(R.id.value1).text = item!!.stockName // 代码名称
        view.findViewById<AppCompatTextView>(R.id.value2).text = item!!.stockCode // 代码
        view.findViewById<AppCompatTextView>(R.id.value3).text = item!!.entrustAmount // 买入数量/卖出数量
        view.findViewById<AppCompatTextView>(R.id.value4).text = item!!.entrustPrice // 委托价格
        view.findViewById<AppCompatTextView>(R.id.value5).text = item!!.averagePrice // 成交均价
        view.findViewById<AppCompatTextView>(R.id.value6).text = item!!.entrustTime // 委托时间
        // 交易方向
        item!!.entrustBs?.let {
            // The context is passed so the raw code can be turned into display text; a null
            // entrustBs skips this block and leaves the text of value7 unset.
            val bsDisplayName = StockTradeRelatedConstant.HKTradeDirection.getDisplayString(context, it)
            view.findViewById<AppCompatTextView>(R.id.value7).text = bsDisplayName // 交易方向
        }

        /**
         * The color follows the raw code: for example, "Sell" selects _BA201D, while null or an
         * unrecognised code such as "SELL" falls through to _333333.
         */
        if ("Buy" == item!!.entrustBs) {
            view.findViewById<AppCompatTextView>(R.id.value7).setTextColor(view.resources.getColor(R.color._496EAF))
        } else if ("Sell" == item!!.entrustBs) {
            view.findViewById<AppCompatTextView>(R.id.value7).setTextColor(view.resources.getColor(R.color._BA201D))
        } else {
            view.findViewById<AppCompatTextView>(R.id.value7).setTextColor(view.resources.getColor(R.color._333333))
        }

        /**
         * The status is written as the raw entrustStatus string, without the display mapping that
         * the direction gets.
         */
        view.findViewById<AppCompatTextView>(R.id.value8).text = item!!.entrustStatus // 委托状态
    }

}
