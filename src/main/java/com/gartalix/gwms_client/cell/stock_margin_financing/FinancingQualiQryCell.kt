/*
 * Shows one margin-financing eligible-security record as a list row, writing its name, code, two
 * balances and today's status straight into the views of item_margin_financing_quali_qry.
 * onCreateViewHolder wraps the inflated view and onBindViewHolder fills it, with both balances
 * shown to two decimal places.
 */
package com.gartalix.gwms_client.cell.stock_margin_financing

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.FinancingQualiQryResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.item_margin_financing_quali_qry.view.*

/**
 * 融资融券—融资融券标的证券展示cell
 */
class FinancingQualiQryCell(position: Int, item: FinancingQualiQryResponse)  : BaseCell<FinancingQualiQryResponse, FinancingQualiQryCell.ViewHolder>(position, item) {
    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, position: Int, context: Context?, payload: Any?) {
        // This keeps the holder out of the recycle pool, as in the debt cell.
        viewHolder?.setIsRecyclable(false)
        // The !! throws a NullPointerException if no holder is passed.
        val itemView = viewHolder?.itemView!!
        itemView.vStockName.text = item.stockName
        itemView.vStockCode.text = item.stockCode
        itemView.value1.text = NumberFormatter.toGroupedFixedDecimalString(item.financeAllBalance, 2)
        itemView.value2.text = NumberFormatter.toGroupedFixedDecimalString(item.financeOneBalance, 2)

        // 状态为空时不更新显示
        val todayEnable = item.todayEnable
        if (todayEnable != null) {
            // "0" maps to the normal text, "1" to the paused text, and any other non-null string
            // maps to "--".
            when (todayEnable) {
                "0" -> itemView.value3.text = "正常"
                "1" -> itemView.value3.text = "暂停"
                else -> itemView.value3.text = "--"
            }
        }

    }

    override fun getLayoutRes(): Int {
        return R.layout.item_margin_financing_quali_qry
    }

    // This holder is an empty subclass of SimpleViewHolder.
    inner class ViewHolder internal constructor(view : View?) : SimpleViewHolder(view) {
    }
}
