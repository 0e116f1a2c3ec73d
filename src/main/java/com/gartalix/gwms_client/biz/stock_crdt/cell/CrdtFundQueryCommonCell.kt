/*
 * Shows one fund/stock query record as a list row whose detail section can be collapsed or
 * expanded. onBindViewHolder copies the record's fields into the row's views, formatting numbers
 * and the money type. The expanded state is kept on the record itself in isExpandFlag. Binding and
 * the row's click handler both read that flag, so a row rebound after scrolling shows the same
 * state the user last chose.
 */
package com.gartalix.gwms_client.biz.stock_crdt.cell

import android.content.Context
import android.support.graphics.drawable.VectorDrawableCompat
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.crdt.response.FundstockQueryResponse
import com.gartalix.gwms_client.helper.StockMoneyTypeHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.crdt_cell_mf_bank_transfer_common.view.*

class CrdtFundQueryCommonCell(position: Int, item: FundstockQueryResponse) : BaseCell<FundstockQueryResponse, CrdtFundQueryCommonCell.ViewHolder>(position, item) {

    // Adds nothing to SimpleViewHolder; views are reached through synthetic properties on
    // itemView.
    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)

    override fun getLayoutRes(): Int {
        return R.layout.crdt_cell_mf_bank_transfer_common
    }

    override fun onCreateViewHolder(parent: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(h: ViewHolder?, position: Int, context: Context?, payload: Any?) {
        // Assumes a non-null holder; a null one throws a NullPointerException here.
        val itemView = h?.itemView!!
        itemView.vBusinessDate.text = getItem().businessDate
        itemView.vStockCode.text = getItem().stockCode
        itemView.vStockName.text = getItem().stockName
        // Price and balances get two decimal places, and the occur amount gets none.
        itemView.vBusinessPrice.text = NumberFormatter.toGroupedFixedDecimalString(getItem().businessPrice, 2)
        itemView.vOccurAmount.text = NumberFormatter.toGroupedFixedDecimalString(getItem().occurAmount, 0)
        itemView.vBusinessName.text = getItem().businessName
        itemView.vOccurBalance.text = NumberFormatter.toGroupedFixedDecimalString(getItem().occurBalance, 2)
        itemView.vPostBalance.text = NumberFormatter.toGroupedFixedDecimalString(getItem().postBalance, 2)
        itemView.vStockAccount.text = getItem().stockAccount
        itemView.vMoneyType.text = StockMoneyTypeHelper.showDisplayString(getItem().moneyType)
        itemView.vRemark.text = getItem().remark

        // Both branches are needed because rows are recycled; without the GONE case, a reused row
        // could stay expanded from an earlier item.
        if (getItem().isExpandFlag) {
            itemView.vExpandable.visibility = View.VISIBLE
        } else {
            itemView.vExpandable.visibility = View.GONE
        }

        itemView.vExpandIcon.setImageDrawable(VectorDrawableCompat.create(itemView.resources, if (getItem().isExpandFlag) R.drawable.v_base_arrow_up else R.drawable.v_base_arrow_down, null))
        // Flips the flag on the item and updates the views in place, without asking for a rebind.
        itemView.vItemLayout.setOnClickListener {
            // 折叠切换
            getItem().isExpandFlag = !getItem().isExpandFlag

            // Uses the same flag-to-visibility and arrow mapping as the bind path above; change
            // both together.
            if (getItem().isExpandFlag) {
                itemView.vExpandable.visibility = View.VISIBLE
                itemView.vExpandIcon.setImageDrawable(VectorDrawableCompat.create(itemView.resources, R.drawable.v_base_arrow_up, null))
            }
            else {
                itemView.vExpandable.visibility = View.GONE
                itemView.vExpandIcon.setImageDrawable(VectorDrawableCompat.create(itemView.resources, R.drawable.v_base_arrow_down, null))
            }
        }
    }
}
