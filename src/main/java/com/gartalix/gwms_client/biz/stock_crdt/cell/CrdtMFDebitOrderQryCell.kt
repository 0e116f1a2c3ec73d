/*
 * Shows one margin-financing debit order record as a cell in a recycler list, using a layout that
 * holds a CustomExpandableLinearLayout. On each bind the cell sets the layout's parameters, then
 * adds three pair rows (stock name and code, entrust price and quantity, business balance and
 * amount), then an info line with the return end date, then a grid of labelled contract fields.
 * Numbers go through NumberFormatter with a fixed count of decimals, while dates and names are
 * passed as they are. Whether the cell is expanded is stored on the item, and a click listener
 * toggles that flag.
 */
package com.gartalix.gwms_client.biz.stock_crdt.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.crdt.response.FinancingDebitOrderQryResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.view.CustomExpandableLinearLayout
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.crdt_cell_margin_financing_common_cell.view.customExpandableLinearLayout

/**
 * The position and the response item go straight to BaseCell, and the bind code below reads the
 * item through the inherited item property.
 */
class CrdtMFDebitOrderQryCell(position: Int, item: FinancingDebitOrderQryResponse) : BaseCell<FinancingDebitOrderQryResponse, CrdtMFDebitOrderQryCell.ViewHolder>(position, item) {

    /**
     * Adds nothing to SimpleViewHolder, because child views are reached through the synthetic
     * customExpandableLinearLayout property on itemView.
     */
    inner class ViewHolder(view: View?) : SimpleViewHolder(view)

    /**
     * Wraps the view inflated from getLayoutRes without looking up any children.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, itemView: View?): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context?, payload: Any?) {
        // The holder must not be null, because a null holder throws at this line before anything
        // is bound.
        val itemView = holder?.itemView!!
        itemView.customExpandableLinearLayout.setParams(4, 3, 20)
        itemView.customExpandableLinearLayout
                .addPairItem(item.stockName, item.stockCode)
        // The entrust price gets two decimal places and the entrust quantity gets none, and the
        // business pair on the next row follows the same pattern.
        itemView.customExpandableLinearLayout
                .addPairItem(NumberFormatter.toGroupedFixedDecimalString(item.entrustPrice, 2),
                        NumberFormatter.toGroupedFixedDecimalString(item.entrustAmount, 0))
        itemView.customExpandableLinearLayout
                .addPairItem(NumberFormatter.toGroupedFixedDecimalString(item.businessBalance, 2),
                        NumberFormatter.toGroupedFixedDecimalString(item.businessAmount, 0))
        // The return end date is shown as it arrives, with no date formatting applied.
        itemView.customExpandableLinearLayout
                .setInfoLinearLayout(item.retEndDate)
        // Grid rows are added in this order, and each one pairs a fixed label with a value that is
        // either raw text or a number formatted to two decimals.
        itemView.customExpandableLinearLayout
                .addGridItem("开仓日期", item.openDate)
        itemView.customExpandableLinearLayout
                .addGridItem("保证金比例", NumberFormatter.toGroupedFixedDecimalString(item.crdtRatio, 2))
        itemView.customExpandableLinearLayout
                .addGridItem("合约编号", item.compactId)
        itemView.customExpandableLinearLayout
                .addGridItem("合约开仓费用", NumberFormatter.toGroupedFixedDecimalString(item.businessFare, 2))
        itemView.customExpandableLinearLayout
                .addGridItem("合约类型", item.compactTypeName)
        itemView.customExpandableLinearLayout
                .addGridItem("合约状态", item.compactStatusName)
        itemView.customExpandableLinearLayout
                .addGridItem("未还金额", NumberFormatter.toGroupedFixedDecimalString(item.realCompactBalance, 2))
        // Unlike the entrust and business quantities above, the unpaid and repaid quantities are
        // formatted with two decimals.
        itemView.customExpandableLinearLayout
                .addGridItem("未还数量", NumberFormatter.toGroupedFixedDecimalString(item.realCompactAmount, 2))
        itemView.customExpandableLinearLayout
                .addGridItem("未还合约费用", NumberFormatter.toGroupedFixedDecimalString(item.realCompactFare, 2))
        itemView.customExpandableLinearLayout
                .addGridItem("未还合约利息", NumberFormatter.toGroupedFixedDecimalString(item.realCompactInterest, 2))
        itemView.customExpandableLinearLayout
                .addGridItem("已还利息", NumberFormatter.toGroupedFixedDecimalString(item.repaidInterest, 2))
        itemView.customExpandableLinearLayout
                .addGridItem("已还数量", NumberFormatter.toGroupedFixedDecimalString(item.repaidAmount, 2))
        itemView.customExpandableLinearLayout
                .addGridItem("已还金额", NumberFormatter.toGroupedFixedDecimalString(item.repaidBalance, 2))
        itemView.customExpandableLinearLayout
                .addGridItem("合约总利息", NumberFormatter.toGroupedFixedDecimalString(item.compactInterest, 2))
        itemView.customExpandableLinearLayout
                .addGridItem("保证金", NumberFormatter.toGroupedFixedDecimalString(item.usedBailBalance, 2))
        itemView.customExpandableLinearLayout
                .addGridItem("合约年利率", NumberFormatter.toGroupedFixedDecimalString(item.yearRate, 2))
        itemView.customExpandableLinearLayout
                .addGridItem("了结日期", item.dateClear)
        itemView.customExpandableLinearLayout
                .addGridItem("币种", item.moneyTypeName)
        itemView.customExpandableLinearLayout
                .addGridItem("交易所名称", item.exchangeTypeName)
        itemView.customExpandableLinearLayout
                .addGridItem("累计未还金额", NumberFormatter.toGroupedFixedDecimalString(item.totalDebit, 2))
        // The expanded state comes from the item rather than the view, so a recycled view shows
        // whatever flag its current item holds.
        itemView.customExpandableLinearLayout
                .setExpanded(item.isExpanded)
        // The listener only flips the item's flag and does not call setExpanded itself, so the
        // stored flag is what the next bind applies.
        itemView.customExpandableLinearLayout.setOnItemClickListener(object: CustomExpandableLinearLayout.OnItemClickListener{
            override fun onItemClick() {
                item.isExpanded = !item.isExpanded
            }
        })
    }

    /**
     * The layout must contain the view with id customExpandableLinearLayout, because the synthetic
     * import used throughout the bind resolves against it.
     */
    override fun getLayoutRes(): Int = R.layout.crdt_cell_margin_financing_common_cell
}
