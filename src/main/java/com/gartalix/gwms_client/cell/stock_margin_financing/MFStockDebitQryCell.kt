/*
 * Shows one securities-lending debit record as an expandable list row built on
 * CustomExpandableLinearLayout. onBindViewHolder fills that layout in a fixed order: setParams,
 * two pair items, an info line, a third pair item, five labelled grid items, and finally the
 * expanded state and click listener. The expanded flag is kept on the SecuLoanDebitQryResponse
 * item itself, so it stays with the record rather than with the view.
 */
package com.gartalix.gwms_client.cell.stock_margin_financing

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuLoanDebitQryResponse
import com.gartalix.gwms_client.helper.ExchangeType
import com.gartalix.gwms_client.helper.StockMoneyTypeHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.view.CustomExpandableLinearLayout
import com.jaychang.srv.SimpleViewHolder

class MFStockDebitQryCell : BaseCell<SecuLoanDebitQryResponse, MFStockDebitQryCell.ViewHolder> {

    constructor(position: Int, item: SecuLoanDebitQryResponse) : super(position, item)

    override fun getLayoutRes(): Int = R.layout.item_margin_financing_common_cell

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder = ViewHolder(view)

    /**
     * Each step looks the layout up again by id, and every call targets the same
     * CustomExpandableLinearLayout. The click listener only flips item.isExpanded; the flag
     * reaches the view through setExpanded when the row is next bound.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder?, i: Int, context: Context?, o: Any?) {
        // Opts this holder out of RecyclerView reuse. Every bind issues add calls on the layout,
        // so the view is not handed to another row after those calls have run.
        viewHolder?.setIsRecyclable(false)
        // Balances and shortsellProfit use decimal count 2, and share amounts use 0. The two debit
        // amounts use the OrDash variant of the formatter. Exchange and money type codes are
        // turned into display text by ExchangeType and StockMoneyTypeHelper.
        viewHolder?.itemView?.let {
            (it.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout)).setParams(4, 3, 5)
            (it.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout))
                    .addPairItem(item.stockName, item.stockCode)
            (it.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout))
                    .addPairItem(NumberFormatter.toGroupedFixedDecimalString(item.debitBeginBalance, 2), NumberFormatter.toGroupedFixedDecimalOrDash(item.debitBeginAmount, 0))
            (it.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout))
                    .setInfoLinearLayout(NumberFormatter.toGroupedFixedDecimalString(item.shortsellProfit, 2))
            (it.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout))
                    .addPairItem(NumberFormatter.toGroupedFixedDecimalString(item.debitCurrentBalance, 2), NumberFormatter.toGroupedFixedDecimalOrDash(item.debitCurrentAmount, 0))
            (it.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout))
                    .addGridItem("证券市场", ExchangeType.getExchangeName(item.exchangeType))
            (it.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout))
                    .addGridItem("负债卖出数量", NumberFormatter.toGroupedFixedDecimalString(item.debitEntSellAmount, 0))
            (it.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout))
                    .addGridItem("负债卖出金额", NumberFormatter.toGroupedFixedDecimalString(item.debitEntSellBalance, 2))
            (it.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout))
                    .addGridItem("买入还券数量", NumberFormatter.toGroupedFixedDecimalString(item.debitBuyAmountReturn, 2))
            (it.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout))
                    .addGridItem("币种", StockMoneyTypeHelper.showDisplayString(item.moneyType))

            (it.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout)).setExpanded(item.isExpanded)
            (it.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout))
                    .setOnItemClickListener { item.isExpanded = !item.isExpanded }

        } ?: throw NullPointerException()
    }

    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)
}
