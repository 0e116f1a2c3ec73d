/*
 * Shows one historical deal record (OmsHkHisBusinessQryResponse) as a row in a BaseCell-based
 * list, reusing the hk_today_order_item layout. The list calls getLayoutRes to inflate the row and
 * onCreateViewHolder to wrap it. It then calls onBindViewHolder, which copies the record's fields
 * into text views value1 to value7 and colors the trade direction by the raw entrustBs code.
 */
package com.gartalix.gwms_client.cell.hktoday

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkHisBusinessQryResponse
import com.gartalix.gwms_client.constant.stock.StockTradeRelatedConstant
import com.jaychang.srv.SimpleViewHolder

// 港股通-交易-历史成交列表项
class StockHkTradeHisDealCell(position: Int, item: OmsHkHisBusinessQryResponse) : BaseCell<OmsHkHisBusinessQryResponse, StockHkTradeHisDealCell.ViewHolder>(position, item) {

    /**
     * This layout is shared with StockHkTradeHisOrderCell, but this cell fills only value1 through
     * value7 and never writes value8.
     */
    override fun getLayoutRes(): Int {
        return R.layout.hk_today_order_item
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    inner class ViewHolder internal constructor(itemView: View?) : SimpleViewHolder(itemView)

    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context, o: Any?): Unit {
        /**
         * The holder is asserted non-null here and item below, so a null for either throws
         * NullPointerException during binding.
         */
        val view = vh!!.itemView

        view.findViewById<AppCompatTextView>(R.id.value1).text = item!!.stockName  // 代码名称
        view.findViewById<AppCompatTextView>(R.id.value2).text = item!!.stockCode  // 代码
        view.findViewById<AppCompatTextView>(R.id.value3).text = item!!.entrustAmount  // 买入数量/卖出数量
        view.findViewById<AppCompatTextView>(R.id.value4).text = item!!.entrustPrice // 委托价格
        view.findViewById<AppCompatTextView>(R.id.value5).text = item!!.businessPrice // 成交价格
        view.findViewById<AppCompatTextView>(R.id.value6).text = item!!.knockTime // 成交时间
        /**
         * The raw direction code is turned into display text through HKTradeDirection with the
         * binding context; when entrustBs is null this block is skipped and the text of value7 is
         * not set.
         */
        item!!.entrustBs?.let {
            val bsDisplayName = StockTradeRelatedConstant.HKTradeDirection.getDisplayString(context, it)
            view.findViewById<AppCompatTextView>(R.id.value7).text = bsDisplayName // 交易方向
        }

        /**
         * The color is picked from the raw code, not the display text: "Buy" gives _496EAF, "Sell"
         * gives _BA201D, and null or any other value, such as "buy" in lower case, gives _333333.
         */
        if ("Buy" == item!!.entrustBs) {
            view.findViewById<AppCompatTextView>(R.id.value7).setTextColor(view.resources.getColor(R.color._496EAF))
        } else if ("Sell" == item!!.entrustBs) {
            view.findViewById<AppCompatTextView>(R.id.value7).setTextColor(view.resources.getColor(R.color._BA201D))
        } else {
            view.findViewById<AppCompatTextView>(R.id.value7).setTextColor(view.resources.getColor(R.color._333333))
        }
    }

}
