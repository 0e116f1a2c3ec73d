/*
 * Shows one securities-loan debt record as an expandable row built inside a
 * CustomExpandableLinearLayout. On bind, the cell configures the layout and adds the stock name
 * and code, the opening and current contract balances and amounts, an info value, and a grid of
 * labelled details. It then applies the expansion state kept on the item. A click listener flips
 * that state on the item itself, so the state stays with the record across rebinds rather than
 * living in the view.
 */
package com.gartalix.gwms_client.biz.stock_crdt.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuLoanDebitQryResponse
import com.gartalix.gwms_client.helper.ExchangeType
import com.gartalix.gwms_client.helper.StockMoneyTypeHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.view.CustomExpandableLinearLayout
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.crdt_cell_margin_financing_common_cell.view.*

class CrdtMFStockDebitQryCell(position: Int, item: SecuLoanDebitQryResponse) : BaseCell<SecuLoanDebitQryResponse, CrdtMFStockDebitQryCell.ViewHolder>(position, item) {
    override fun onCreateViewHolder(group: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context?, data: Any?) {
        // Keeps this holder out of RecyclerView's recycle pool, so a row view filled by the add
        // calls for one record is not handed to another record.
        holder?.setIsRecyclable(false)
        with(holder?.itemView!!) {
            // setParams runs before any item is added; the pair, info and grid calls below follow
            // a fixed order.
            customExpandableLinearLayout.setParams(4, 3, 5)
            customExpandableLinearLayout.addPairItem((item as SecuLoanDebitQryResponse).stockName, (item as SecuLoanDebitQryResponse).stockCode)

            // Balances pass 2 as the second formatter argument; contract amounts use the OrDash
            // variant with 0.
            customExpandableLinearLayout.addPairItem(NumberFormatter.toGroupedFixedDecimalString((item as SecuLoanDebitQryResponse).beginCompactBalance, 2), NumberFormatter.toGroupedFixedDecimalOrDash((item as SecuLoanDebitQryResponse).beginCompactAmount, 0))
            customExpandableLinearLayout.setInfoLinearLayout(NumberFormatter.toGroupedFixedDecimalString((item as SecuLoanDebitQryResponse).sloIncome, 2))
            customExpandableLinearLayout.addPairItem(NumberFormatter.toGroupedFixedDecimalString((item as SecuLoanDebitQryResponse).realCompactBalance, 2), NumberFormatter.toGroupedFixedDecimalOrDash((item as SecuLoanDebitQryResponse).realCompactAmount, 0))
            // Each grid row pairs a fixed Chinese label with a value; exchange and money type
            // codes go through ExchangeType and StockMoneyTypeHelper to get display names.
            customExpandableLinearLayout.addGridItem("证券市场", ExchangeType.getExchangeName((item as SecuLoanDebitQryResponse).exchangeType))
            customExpandableLinearLayout.addGridItem("负债卖出数量", NumberFormatter.toGroupedFixedDecimalString((item as SecuLoanDebitQryResponse).entrustAmount, 0))
            customExpandableLinearLayout.addGridItem("负债卖出金额", NumberFormatter.toGroupedFixedDecimalString((item as SecuLoanDebitQryResponse).businessBalance, 2))
            customExpandableLinearLayout.addGridItem("买入还券数量", NumberFormatter.toGroupedFixedDecimalString((item as SecuLoanDebitQryResponse).repaidAmount, 2))
            customExpandableLinearLayout.addGridItem("币种", StockMoneyTypeHelper.showDisplayString((item as SecuLoanDebitQryResponse).moneyType))
            customExpandableLinearLayout.setExpanded((item as SecuLoanDebitQryResponse).isExpanded)
            // The listener only negates isExpanded on the item; setExpanded above reads it back
            // the next time this cell binds.
            customExpandableLinearLayout.setOnItemClickListener(object : CustomExpandableLinearLayout.OnItemClickListener {
                override fun onItemClick() {
                    (item as SecuLoanDebitQryResponse).isExpanded = !(item as SecuLoanDebitQryResponse).isExpanded

                }
            })
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.crdt_cell_margin_financing_common_cell
    }

    inner class ViewHolder(view: View?) : SimpleViewHolder(view)
}
