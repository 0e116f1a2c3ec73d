/*
 * Shows one margin-financing debt record as a list row by putting its fields, formatted through
 * NumberFormatter, into a CustomExpandableLinearLayout. onCreateViewHolder wraps the view inflated
 * from getLayoutRes. onBindViewHolder then fills the layout in this order: pair items, one info
 * value, labelled grid items, and finally the expanded state. The item's isExpanded flag is the
 * only state kept between binds: the click listener flips it, and each bind passes it back to
 * setExpanded.
 */
package com.gartalix.gwms_client.cell.stock_margin_financing

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.FinancingDebitQryResponse
import com.gartalix.gwms_client.helper.ExchangeType
import com.gartalix.gwms_client.helper.StockMoneyTypeHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.view.CustomExpandableLinearLayout
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.item_margin_financing_common_cell.view.*

/**
 * 融资融券—负债情况展示cell
 */
class FinancingDebitCell(position: Int, item: FinancingDebitQryResponse)  : BaseCell<FinancingDebitQryResponse, FinancingDebitCell.ViewHolder>(position, item) {


    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, position: Int, context: Context?, payload: Any?) {
        // This keeps the holder out of RecyclerView's recycle pool, so it is not handed to another
        // row for reuse.
        viewHolder?.setIsRecyclable(false)
        // The safe call gives null when viewHolder is null, and the !! then throws a
        // NullPointerException instead of carrying on.
        val itemView = viewHolder?.itemView!!
        itemView.customExpandableLinearLayout.setParams(4,3,5)
        itemView.customExpandableLinearLayout.addPairItem(item.stockName, item.stockCode)
        // Money balances are formatted with two decimal places and share amounts with none, and
        // the same split is used for the current pair and the grid items below.
        itemView.customExpandableLinearLayout.addPairItem(NumberFormatter.toGroupedFixedDecimalString(item.debitBeginBalance, 2), NumberFormatter.toGroupedFixedDecimalString(item.debitBeginAmount, 0))
        itemView.customExpandableLinearLayout.setInfoLinearLayout(NumberFormatter.toGroupedFixedDecimalString(item.financeProfit, 2))
        itemView.customExpandableLinearLayout.addPairItem(NumberFormatter.toGroupedFixedDecimalString(item.debitCurrentBalance, 2), NumberFormatter.toGroupedFixedDecimalString(item.debitCurrentAmount, 0))
        // ExchangeType turns the raw exchange code into a display name, while the grid labels are
        // fixed literals.
        itemView.customExpandableLinearLayout.addGridItem("证券市场", ExchangeType.getExchangeName(item.exchangeType))
        itemView.customExpandableLinearLayout.addGridItem("负债买入数量", NumberFormatter.toGroupedFixedDecimalString(item.debitEntBuyAmount, 0))
        itemView.customExpandableLinearLayout.addGridItem("负债买入金额", NumberFormatter.toGroupedFixedDecimalString(item.debitEntBuyBalance, 2))
        itemView.customExpandableLinearLayout.addGridItem("卖出还款金额", NumberFormatter.toGroupedFixedDecimalString(item.debitSellBalanceReturn, 2))
        itemView.customExpandableLinearLayout.addGridItem("币种", StockMoneyTypeHelper.showDisplayString(item.moneyType))
        // Reading the flag from the item, not from the view, lets the state shown survive a rebind
        // of this row.
        itemView.customExpandableLinearLayout.setExpanded(item.isExpanded)
        itemView.customExpandableLinearLayout.setOnItemClickListener(object :CustomExpandableLinearLayout.OnItemClickListener{
            override fun onItemClick() {
                // Only the model flag is flipped here, and the next bind passes it to setExpanded.
                item.isExpanded = !item.isExpanded
            }
        })
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_margin_financing_common_cell
    }

    // This holder adds nothing to SimpleViewHolder, and as an inner class it keeps a reference to
    // its cell.
    inner class ViewHolder internal constructor(view : View?) : SimpleViewHolder(view) {
    }
}
