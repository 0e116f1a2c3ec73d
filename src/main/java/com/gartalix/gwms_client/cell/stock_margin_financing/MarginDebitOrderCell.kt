/*
 * Binds one financing-debt query record to a list cell built on a CustomExpandableLinearLayout.
 * getLayoutRes names the layout, onCreateViewHolder wraps the inflated view, and onBindViewHolder
 * fills the layout in a fixed order: grid parameters first, then three pair rows, the backDate
 * info line, the grid items, and finally the expansion state and click listener. The expanded flag
 * is kept on the item rather than the view, so a rebound cell shows the same state again.
 */
package com.gartalix.gwms_client.cell.stock_margin_financing

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.FinancingDebitOrderQryResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.view.CustomExpandableLinearLayout
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.item_margin_financing_common_cell.view.*

/**
 * @description: 融资负债查询列表项
 **/
class MarginDebitOrderCell(position: Int, item: FinancingDebitOrderQryResponse) : BaseCell<FinancingDebitOrderQryResponse, MarginDebitOrderCell.ViewHolder>(position, item) {
    override fun getLayoutRes(): Int = R.layout.item_margin_financing_common_cell

    // The holder only wraps the view; every field is written in onBindViewHolder on each bind.
    override fun onCreateViewHolder(parent: ViewGroup?, view: View?): ViewHolder = ViewHolder(view)

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context?, payloads: Any?) {
        with(holder?.itemView!!) {
            // The grid layout is configured before any pair or grid items are added; the day status
            // row below is one of the items only when realDropStatus is present.
            customExpandableLinearLayout.setParams(4, 3, if (item.realDropStatus != null) 16 else 15)
            /**
             * 相同部分
             */
            customExpandableLinearLayout.addPairItem(item.stockName, item.stockCode)
            // Money fields go through the thousand-separated two-decimal formatter, while share
            // counts are grouped with zero decimals, so each pair reads as balance and quantity.
            customExpandableLinearLayout.addPairItem(NumberFormatter.toThousandSeparate2DecimalSafe(item.businessBalance),
                    NumberFormatter.toGroupedFixedDecimalString(item.businessAmount,0))
            customExpandableLinearLayout.addPairItem(NumberFormatter.toThousandSeparate2DecimalSafe(item.debitBalance),
                     NumberFormatter.toGroupedFixedDecimalString(item.debitAmount,0))
            customExpandableLinearLayout.setInfoLinearLayout(item.backDate)

            /**
             * 不同部分
             * */
            customExpandableLinearLayout.addGridItem("开仓日期", item.initDate)
            customExpandableLinearLayout.addGridItem("委托编号", item.serialNo)
            // The trade price is formatted with two decimals, like the money fields.
            customExpandableLinearLayout.addGridItem("成交价格", NumberFormatter.toGroupedFixedDecimalString(item.businessPrice,2))
            customExpandableLinearLayout.addGridItem("清算金额", NumberFormatter.toThousandSeparate2DecimalSafe(item.clearBalance))
            customExpandableLinearLayout.addGridItem("利息负债", NumberFormatter.toThousandSeparate2DecimalSafe(item.debitInterest))
            customExpandableLinearLayout.addGridItem("负债利率", NumberFormatter.toPercent2DecimalOrDash(item.debitRate))
            //客户还款合计
            customExpandableLinearLayout.addGridItem("已经还款本金", NumberFormatter.toThousandSeparate2DecimalSafe(item.debitReturnBalance))
            customExpandableLinearLayout.addGridItem("已经还款利息", NumberFormatter.toThousandSeparate2DecimalSafe(item.debitReturnInterest))
            customExpandableLinearLayout.addGridItem("已经还款数量", NumberFormatter.toThousandSeparate2DecimalSafe(item.debitReturnAmount))
            customExpandableLinearLayout.addGridItem("最近归还日期", item.lastDate)

            //日间负债状态：0->未归还 1->部分归还 2->全部归还
            if (item.realDropStatus != null) {
                // The status row is added only when realDropStatus is non-null, which brings the
                // grid to 16 items and matches the third setParams argument (15 otherwise). Codes
                // other than "0", "1" and "2" show "--".
                when (item.realDropStatus) {
                    "0" -> customExpandableLinearLayout.addGridItem("融资负债日间状态", "未归还")
                    "1" -> customExpandableLinearLayout.addGridItem("融资负债日间状态", "部分归还")
                    "2" -> customExpandableLinearLayout.addGridItem("融资负债日间状态", "全部归还")
                    else -> customExpandableLinearLayout.addGridItem("融资负债日间状态", "--")
                }
            }

            // These intraday repayment rows are always added, whether or not the status row above
            // was shown.
            customExpandableLinearLayout.addGridItem("日间归还负债本金", NumberFormatter.toThousandSeparate2DecimalSafe(item.realDropBalance))
            customExpandableLinearLayout.addGridItem("日间归还利息负债", NumberFormatter.toThousandSeparate2DecimalSafe(item.realDropInterest))
            customExpandableLinearLayout.addGridItem("日间归还负债数量", NumberFormatter.toGroupedFixedDecimalString(item.realDropAmount,0))

            customExpandableLinearLayout.addGridItem("日间归还费用负债本金", NumberFormatter.toThousandSeparate2DecimalSafe(item.fareRealDropBalance))
            customExpandableLinearLayout.addGridItem("日间归还费用利息负债", NumberFormatter.toThousandSeparate2DecimalSafe(item.fareRealDropInterest))

            // Expansion is applied after all rows exist and is read from the item, so a recycled
            // view takes the state of the record it now shows.
            customExpandableLinearLayout.setExpanded(item.isExpanded)

            customExpandableLinearLayout.setOnItemClickListener(object : CustomExpandableLinearLayout.OnItemClickListener {
                override fun onItemClick() {
                    // The click only flips the flag stored on the item; setExpanded reapplies it
                    // to the view the next time this item is bound.
                    item.isExpanded = !item.isExpanded
                }
            })
        }
    }

    // Declared inner so that it is nested in the cell type used by BaseCell's generic parameter.
    inner class ViewHolder(view: View?) : SimpleViewHolder(view)

}
