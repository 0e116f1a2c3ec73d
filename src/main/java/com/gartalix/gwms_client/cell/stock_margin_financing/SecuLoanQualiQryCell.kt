/*
 * Binds one margin-financing qualification record to a list row. BaseCell supplies the item and
 * the layout, onCreateViewHolder wraps the inflated view, and onBindViewHolder writes the stock
 * name, code, two balances and a today-status label into that view.
 */
package com.gartalix.gwms_client.cell.stock_margin_financing

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuLoanQualiQryResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.item_margin_financing_quali_qry.view.*

class SecuLoanQualiQryCell(position: Int, item: SecuLoanQualiQryResponse) : BaseCell<SecuLoanQualiQryResponse, SecuLoanQualiQryCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int {
        return R.layout.item_margin_financing_quali_qry
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, position: Int, context: Context?, payload: Any?) {
        // Marking the holder non-recyclable keeps its view from being reused for another row, so
        // value3, which is not written when todayEnable is null, cannot carry over another row's
        // status.
        viewHolder?.setIsRecyclable(false)
        val view = viewHolder?.itemView!!
        view.vStockName.text = item.stockName
        view.vStockCode.text = item.stockCode
        // Both balances go through the same NumberFormatter call with 2 as the decimal count, so
        // value1 and value2 share one display format.
        view.value1.text = NumberFormatter.toGroupedFixedDecimalString(item.shortsellAllBalance, 2)
        view.value2.text = NumberFormatter.toGroupedFixedDecimalString(item.shortsellOneBalance, 2)
        // The status is left untouched when it is missing
        item.todayEnable?.let {
            // Only the exact strings "0" and "1" map to a label; any other non-null code, such as
            // "2", shows "--".
            when (it) {
                "0" -> view.value3.text = "正常"
                "1" -> view.value3.text = "暂停"
                else -> {
                    view.value3.text = "--"
                }
            }
        }
    }

    // Adds nothing to SimpleViewHolder; fields are reached through the synthetic accessors on
    // itemView.
    inner class ViewHolder(view: View?) : SimpleViewHolder(view)

}
