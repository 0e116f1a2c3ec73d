/*
 * Shows one securities-loan debit order record as an expandable row in a list. The framework
 * inflates the view from getLayoutRes and passes it to onCreateViewHolder. onBindViewHolder then
 * fills the layout's customExpandableLinearLayout with pair rows, an info line and labelled grid
 * rows, and applies the expanded state. That expanded flag is stored on the data item rather than
 * on the view, so it survives when views are rebound or reused.
 */
package com.gartalix.gwms_client.biz.stock_crdt.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuLoanDebitOrderQryResponse
import com.gartalix.gwms_client.util.toGroupedFixedDecimalString
import com.gartalix.gwms_client.view.CustomExpandableLinearLayout
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.crdt_cell_margin_financing_common_cell.view.*

class CrdtSecuLoanDebitOrderQryCell(position: Int, item: SecuLoanDebitOrderQryResponse) : BaseCell<SecuLoanDebitOrderQryResponse, CrdtSecuLoanDebitOrderQryCell.ViewHolder>(position, item) {

    // Adds no members; it exists only to give BaseCell a concrete holder type for this cell.
    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)

    // Wraps the view inflated from getLayoutRes; no child views are looked up here.
    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, i: Int, context: Context?, o: Any?) {
        // The double-bang throws if the holder is null, so binding never proceeds on a missing
        // view.
        val view = viewHolder?.itemView!!

        // initialize the expandableLayout according to the data
        view.customExpandableLinearLayout.setParams(4, 3, 20)
        // Each pair call adds one two-value row. This first row holds the stock name and code as
        // plain text.
        view.customExpandableLinearLayout.addPairItem(item.stockName, item.stockCode)
        // Prices and balances are formatted with two decimals and share counts with zero, for
        // example a price and an order quantity in this row.
        view.customExpandableLinearLayout.addPairItem(item.entrustPrice.toGroupedFixedDecimalString(2), item.entrustAmount.toGroupedFixedDecimalString(0))
        view.customExpandableLinearLayout.addPairItem(item.businessBalance.toGroupedFixedDecimalString(2), item.businessAmount.toGroupedFixedDecimalString(0))
        // The return end date is shown as given, without formatting.
        view.customExpandableLinearLayout.setInfoLinearLayout(item.retEndDate)
        // Grid items appear in call order, so reordering these calls reorders the displayed
        // fields. Each label is a fixed literal paired with one item field; dates and names pass
        // through unformatted.
        view.customExpandableLinearLayout.addGridItem("开仓日期", item.openDate)
        view.customExpandableLinearLayout.addGridItem("保证金比例", item.crdtRatio.toGroupedFixedDecimalString(2))
        view.customExpandableLinearLayout.addGridItem("委托编号", item.compactId)
        view.customExpandableLinearLayout.addGridItem("合约开仓费用", item.businessFare.toGroupedFixedDecimalString(2))
        view.customExpandableLinearLayout.addGridItem("合约类型", item.compactTypeName)
        view.customExpandableLinearLayout.addGridItem("合约状态", item.compactStatusName)
        view.customExpandableLinearLayout.addGridItem("未还金额", item.realCompactBalance.toGroupedFixedDecimalString(2))
        view.customExpandableLinearLayout.addGridItem("未还数量", item.realCompactAmount.toGroupedFixedDecimalString(0))
        view.customExpandableLinearLayout.addGridItem("未还合约费用", item.realCompactFare.toGroupedFixedDecimalString(2))
        view.customExpandableLinearLayout.addGridItem("未还合约利息", item.realCompactInterest.toGroupedFixedDecimalString(2))
        view.customExpandableLinearLayout.addGridItem("已还利息", item.repaidInterest.toGroupedFixedDecimalString(2))
        view.customExpandableLinearLayout.addGridItem("已还数量", item.repaidAmount.toGroupedFixedDecimalString(2))
        view.customExpandableLinearLayout.addGridItem("已还金额", item.repaidBalance.toGroupedFixedDecimalString(2))
        view.customExpandableLinearLayout.addGridItem("合约总利息", item.compactInterest.toGroupedFixedDecimalString(2))
        view.customExpandableLinearLayout.addGridItem("保证金", item.usedBailBalance.toGroupedFixedDecimalString(2))
        view.customExpandableLinearLayout.addGridItem("合约年利率", item.yearRate.toGroupedFixedDecimalString(2))
        view.customExpandableLinearLayout.addGridItem("了结日期", item.dateClear)
        view.customExpandableLinearLayout.addGridItem("币种", item.moneyTypeName)
        view.customExpandableLinearLayout.addGridItem("交易所名称", item.exchangeTypeName)
        view.customExpandableLinearLayout.addGridItem("累计未还金额", item.totalDebit.toGroupedFixedDecimalString(2))
        // Runs after every row is added, and takes its value from item.isExpanded so a rebound
        // view shows the state the user last left it in.
        view.customExpandableLinearLayout.setExpanded(item.isExpanded)
        view.customExpandableLinearLayout.setOnItemClickListener(object : CustomExpandableLinearLayout.OnItemClickListener {
            override fun onItemClick() {
                // Only flips the flag on the data item; setExpanded reads it again on the next
                // bind.
                item.isExpanded = !item.isExpanded
            }
        })
    }

    // The synthetic import reads customExpandableLinearLayout from this same layout, so the two
    // must stay in step.
    override fun getLayoutRes(): Int {
        return R.layout.crdt_cell_margin_financing_common_cell
    }
}
