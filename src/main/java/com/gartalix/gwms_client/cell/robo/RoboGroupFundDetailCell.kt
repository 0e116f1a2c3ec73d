/*
 * Shows one fund row of a robo portfolio: name with code, market value, available units and
 * current units. onBindViewHolder passes the cell's item to ViewHolder.bind, which builds every
 * string inline and formats the amounts through NumberFormatter.
 */
package com.gartalix.gwms_client.cell.robo

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.robo.RoboPortfolioFundRow
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

class RoboGroupFundDetailCell(position: Int, row: RoboPortfolioFundRow?) : BaseCell<RoboPortfolioFundRow?, RoboGroupFundDetailCell.ViewHolder>(position, row) {

    override fun getLayoutRes() = R.layout.wsc_group_fund_list_item

    override fun onCreateViewHolder(parent: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context?, payload: Any?) {
        // The row is nullable in this cell, so !! throws if the cell was built with a null row. A
        // null holder skips binding.
        holder?.bind(item!!)
    }

    inner class ViewHolder(view: View?) : SimpleViewHolder(view) {
        /**
         * Lint's SetTextI18n warning is suppressed because the labels and the 元 unit are joined
         * into the text in code.
         */
        @SuppressLint("SetTextI18n")
        fun bind(item: RoboPortfolioFundRow) {
            with(itemView) {
                // The name is followed by the code in parentheses; for example, secName "A" and
                // fundCode "001" give "A (001)".
                findViewById<AppCompatTextView>(R.id.fund_name).text = "${item.secName} (${item.fundCode})"
                findViewById<TextView>(R.id.amountTextView).text = "${NumberFormatter.toThousandSeparate2Decimal(item.marketValue)}元"
                // enablevol is shown as is, while marketValue and currencyvol both pass through
                // toThousandSeparate2Decimal first.
                findViewById<AppCompatTextView>(R.id.perAmountTextView).text = "可用份额：${item.enablevol}"
                findViewById<TextView>(R.id.currentVolTextView).text = "当前份额：${NumberFormatter.toThousandSeparate2Decimal(item.currencyvol)}"
            }
        }
    }

}
