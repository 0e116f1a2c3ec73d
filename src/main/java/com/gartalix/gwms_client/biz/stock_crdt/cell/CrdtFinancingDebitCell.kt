/*
 * Binds one financing-debt record to a list row through a single CustomExpandableLinearLayout that
 * is filled on every bind. It adds a header pair of stock name and code, then begin and real
 * compact pairs, an info line with finIncome, and five labelled grid entries. The row's open or
 * closed state lives on the item's isExpanded flag. Each bind reads that flag back, and a click
 * flips it.
 */
package com.gartalix.gwms_client.biz.stock_crdt.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.crdt.response.FinancingDebitQryResponse
import com.gartalix.gwms_client.helper.ExchangeType
import com.gartalix.gwms_client.helper.StockMoneyTypeHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.view.CustomExpandableLinearLayout
import com.jaychang.srv.SimpleViewHolder

/**
 * 融资负债查询列表项，点击可展开/收起详情
 */
class CrdtFinancingDebitCell(position: Int, item: FinancingDebitQryResponse) : BaseCell<FinancingDebitQryResponse, CrdtFinancingDebitCell.ViewHolder>(position, item) {
    /**
     * The inflated layout must hold a CustomExpandableLinearLayout with id
     * customExpandableLinearLayout, because every bind step below looks it up by that id.
     */
    override fun getLayoutRes(): Int {
        return R.layout.crdt_cell_margin_financing_common_cell
    }

    /**
     * Wraps the already inflated layoutView; parent is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, layoutView: View?): ViewHolder {
        return ViewHolder(layoutView)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context?, payload: Any?) {
        // Keeps this holder out of RecyclerView's recycled-view pool, so a row filled with one
        // item's pairs and grid entries is not handed to another position.
        holder?.setIsRecyclable(false)
        // Throws a NullPointerException if holder or its itemView is null.
        val view = holder?.itemView!!

        // Each step looks the same layout up again by id, and setParams is called before any pair,
        // grid or info item is added.
        view.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout)
                .setParams(4, 3, 5)
        view.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout)
                .addPairItem(item.stockName, item.stockCode)
        // Balance fields are formatted with 2 as the second argument and amount fields with 0, the
        // same pairing used for the real compact pair and the grid entries below.
        view.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout)
                .addPairItem(NumberFormatter.toGroupedFixedDecimalString
                (item.beginCompactBalance, 2),
                        NumberFormatter.toGroupedFixedDecimalString(item.beginCompactAmount, 0))
        view.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout)
                .setInfoLinearLayout(NumberFormatter.toGroupedFixedDecimalString(item.finIncome,2))
        view.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout)
                .addPairItem(NumberFormatter.toGroupedFixedDecimalString
                (item.realCompactBalance, 2),
                        NumberFormatter.toGroupedFixedDecimalString(item.realCompactAmount, 0))
        view.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout)
                .addGridItem("证券市场", ExchangeType.getExchangeName(item.exchangeType))
        view.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout)
                .addGridItem("负债买入数量", NumberFormatter.toGroupedFixedDecimalString
                (item.entrustAmount, 0))
        view.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout)
                .addGridItem("负债买入金额", NumberFormatter.toGroupedFixedDecimalString
                (item.businessBalance, 2))
        view.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout)
                .addGridItem("卖出还款金额", NumberFormatter.toGroupedFixedDecimalString
                (item.repaidBalance, 2))
        // The currency label is resolved from the raw moneyType through StockMoneyTypeHelper.
        view.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout)
                .addGridItem("币种", StockMoneyTypeHelper.showDisplayString(item.moneyType))
        // Restores the state from the item, so a rebind shows the row open or closed as it was
        // last left.
        view.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout)
                .setExpanded(item.isExpanded)
        view.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout)
                .setOnItemClickListener(object : CustomExpandableLinearLayout.OnItemClickListener {
                    // Only flips the flag on the item, which the next bind passes back through
                    // setExpanded.
                    override fun onItemClick() {
                        item.isExpanded = !item.isExpanded
                    }

                })
    }

    /**
     * Inner class, so each holder keeps a reference to its cell; it adds nothing to
     * SimpleViewHolder.
     */
    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)
}
