/*
 * Shows one holding record (OmsHkSecuStockQryResponse) as a row inflated from
 * hk_trade_position_item in a BaseCell-based list. onBindViewHolder writes the name, code, held
 * quantity, available quantity and market value into value1 to value5 as they arrive, with no
 * formatting or coloring.
 */
package com.gartalix.gwms_client.cell.hktoday

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkSecuStockQryResponse
import com.jaychang.srv.SimpleViewHolder

// 港股通-交易-持仓列表项
class StockHkTradePositionCell(position: Int, item: OmsHkSecuStockQryResponse) : BaseCell<OmsHkSecuStockQryResponse, StockHkTradePositionCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int {
        return R.layout.hk_trade_position_item
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    inner class ViewHolder internal constructor(itemView: View?) : SimpleViewHolder(itemView)

    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context, o: Any?): Unit {
        /**
         * vh and item are asserted non-null with !!, so a missing holder or record throws
         * NullPointerException rather than showing a blank row.
         */
        val view = vh!!.itemView

        view.findViewById<AppCompatTextView>(R.id.value1).text = item!!.stockName  // 名称
        view.findViewById<AppCompatTextView>(R.id.value2).text = item!!.stockCode  // 代码
        /**
         * currentAmount and enableAmount go into neighboring views, so the total holding appears
         * next to the available amount.
         */
        view.findViewById<AppCompatTextView>(R.id.value3).text = item!!.currentAmount // 持仓
        view.findViewById<AppCompatTextView>(R.id.value4).text = item!!.enableAmount // 可用
        view.findViewById<AppCompatTextView>(R.id.value5).text = item!!.marketValue // 市值
    }
}
