/*
 * Shows one fund holding inside a portfolio list. The cell returns its layout, wraps the inflated
 * view in a ViewHolder, and on bind hands its item to the holder. The holder fills four text
 * views: the fund name with its code in brackets, the market value in 元, the unit net value
 * labelled with its compactly formatted trade date, and the current share count.
 */
package com.gartalix.gwms_client.cell.wscgroup

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.robo.RoboPortfolioFundRow
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

class WscGroupFundDetailCell(position: Int, item: RoboPortfolioFundRow?) : BaseCell<RoboPortfolioFundRow?, WscGroupFundDetailCell.ViewHolder>(position, item) {

    override fun onCreateViewHolder(group: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view);
    }

    override fun onBindViewHolder(vh: ViewHolder?, position: Int, context: Context?, o: Any?) {
        if (vh != null) {
            // The item is asserted non-null, so binding a cell built with a null row throws a
            // NullPointerException; the null check above covers only the holder.
            val row = item!!
            vh.bind(row);
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.wsc_group_fund_list_item;
    }

    inner class ViewHolder(view: View?) : SimpleViewHolder(view) {

        @SuppressLint("SetTextI18n")
        fun bind(item: RoboPortfolioFundRow) {
            val itemTitle = itemView.findViewById<AppCompatTextView>(R.id.fund_name)
            itemTitle.text = item.secName + " ("+ item.fundCode + ")"

            val item2 = itemView.findViewById<TextView>(R.id.amountTextView)
            item2.text = NumberFormatter.toThousandSeparate2Decimal(item.marketValue) + "元"

            val item3 = itemView.findViewById<AppCompatTextView>(R.id.perAmountTextView)
            item3.text = "单位净值（${DateUtils2.formatCompactDate(item.tradeDate)}）：${item.nav}"

            val item4 = itemView.findViewById<TextView>(R.id.currentVolTextView)
            // The share count goes through the same two-decimal thousands formatter as the money
            // amount, but it gets no 元 suffix.
            item4.text = "当前份额：${NumberFormatter.toThousandSeparate2Decimal(item.currencyvol)}"
        }
    }
}
