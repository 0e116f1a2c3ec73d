/*
 * Shows one securities-loan debt order as an expandable card. On bind, the cell looks up a single
 * CustomExpandableLinearLayout and feeds it, in order: layout parameters, three header pairs, an
 * info line, eleven labelled grid rows and the expanded flag. Expansion state lives on the item.
 * The click listener flips item.isExpanded, and the next bind passes that flag back through
 * setExpanded.
 */
package com.gartalix.gwms_client.cell.stock_margin_financing

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuLoanDebitOrderQryResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.view.CustomExpandableLinearLayout
import com.jaychang.srv.SimpleViewHolder

class SecuLoanDebitOrderQryCell(position: Int, item: SecuLoanDebitOrderQryResponse)
    : BaseCell<SecuLoanDebitOrderQryResponse, SecuLoanDebitOrderQryCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int =
            R.layout.item_margin_financing_common_cell

    inner class ViewHolder(view: View?) : SimpleViewHolder(view)

    override fun onCreateViewHolder(group: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, position: Int, context: Context?, o: Any?) {
        // The !! makes a null holder throw before any view is touched.
        val itemView = viewHolder?.itemView!!

        with(itemView) {
            // Every call below repeats findViewById with the same id, so they all configure one
            // view, and setParams runs before any item is added.
            findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).setParams(4, 3, 11)
            findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addPairItem(item.stockName, item.stockCode)
            // Balances use the two-decimal thousands formatter, while share amounts go through
            // toGroupedFixedDecimalString with 0 digits, so they show no fraction.
            findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addPairItem(NumberFormatter.toThousandSeparate2DecimalSafe(item.businessBalance), NumberFormatter.toGroupedFixedDecimalString(item.businessAmount, 0))
            findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addPairItem(NumberFormatter.toThousandSeparate2DecimalSafe(item.debitBalance), NumberFormatter.toGroupedFixedDecimalString(item.debitAmount, 0))
            // The return date goes to the info line rather than to a pair or a grid row.
            findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).setInfoLinearLayout(item.backDate)
            findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addGridItem("发生日期", item.initDate)
            findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addGridItem("成交价格", NumberFormatter.toGroupedFixedDecimalString(item.businessPrice, 2))
            findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addGridItem("清算金额", NumberFormatter.toThousandSeparate2DecimalSafe(item.clearBalance))
            findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addGridItem("利息负债", NumberFormatter.toThousandSeparate2DecimalSafe(item.debitInterest))
            // The rate goes through the percent formatter, unlike the balance rows around it.
            findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addGridItem("负债利率", NumberFormatter.toPercent2DecimalOrDash(item.debitRate))
            findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addGridItem("已经还款本金", NumberFormatter.toThousandSeparate2DecimalSafe(item.debitReturnBalance))
            findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addGridItem("已经还款利息", NumberFormatter.toThousandSeparate2DecimalSafe(item.debitReturnInterest))
            findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addGridItem("已经还款数量", NumberFormatter.toThousandSeparate2DecimalSafe(item.debitReturnAmount))
            findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addGridItem("融券权利数量", NumberFormatter.toGroupedFixedDecimalString(item.shortsellRightAmount, 0))
            findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addGridItem("融券权利金", NumberFormatter.toThousandSeparate2DecimalSafe(item.shortsellRightBalance))
            findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addGridItem("最近归还日期", item.lastDate)
            // Reapplies the stored flag on each bind, so a recycled view shows the state of the
            // item it now displays.
            findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).setExpanded(item.isExpanded)
            findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).setOnItemClickListener(object : CustomExpandableLinearLayout.OnItemClickListener {
                override fun onItemClick() {
                    // This handler only flips the model flag and calls nothing on the view, so
                    // setExpanded receives the new value on the next bind.
                    item.isExpanded = !item.isExpanded
                }
            })
        }
    }
}
