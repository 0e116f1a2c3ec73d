/*
 * Renders one FundstockQueryResponse record as a collapsible list row. onBindViewHolder copies the
 * record's fields into text views and sets the details section and arrow icon from the record's
 * isExpandFlag. A tap on the row layout flips that flag through ExpandClickListener, which then
 * updates the same views directly. Because the flag is stored on the item rather than the view, a
 * recycled row shows the state of the record it is bound to.
 */
package com.gartalix.gwms_client.cell.stock_margin_financing

import android.content.Context
import android.support.graphics.drawable.VectorDrawableCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.FundstockQueryResponse
import com.gartalix.gwms_client.helper.StockMoneyTypeHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

class FundQueryCommonCell(position: Int, item: FundstockQueryResponse) : BaseCell<FundstockQueryResponse, FundQueryCommonCell.ViewHolder>(position, item) {
    override fun getLayoutRes(): Int {
        // This layout must contain every view id looked up in onBindViewHolder and
        // ExpandClickListener.
        return R.layout.mf_bank_transfer_common
    }

    override fun onCreateViewHolder(parent: ViewGroup?, itemView: View?): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context?, payloads: Any?) {
        // A null holder throws here, so binding requires a holder.
        val v = holder?.itemView!!

        v.findViewById<AppCompatTextView>(R.id.vBusinessDate).text = item.businessDate
        v.findViewById<AppCompatTextView>(R.id.vStockCode).text = item.stockCode
        v.findViewById<AppCompatTextView>(R.id.vStockName).text = item.stockName
        // The second argument is the number of decimals: prices and balances get 2, the occurred
        // amount gets 0.
        v.findViewById<AppCompatTextView>(R.id.vBusinessPrice).text = NumberFormatter.toGroupedFixedDecimalString(item.businessPrice,2)
        v.findViewById<AppCompatTextView>(R.id.vOccurAmount).text = NumberFormatter.toGroupedFixedDecimalString(item.occurAmount,0)
        v.findViewById<AppCompatTextView>(R.id.vBusinessName).text = item.businessName
        v.findViewById<AppCompatTextView>(R.id.vOccurBalance).text = NumberFormatter.toGroupedFixedDecimalString(item.occurBalance,2)
        v.findViewById<AppCompatTextView>(R.id.vPostBalance).text = NumberFormatter.toGroupedFixedDecimalString(item.postBalance,2)
        v.findViewById<AppCompatTextView>(R.id.vStockAccount).text = item.stockAccount
        // The raw money type code is turned into display text by the helper rather than shown as
        // is.
        v.findViewById<AppCompatTextView>(R.id.vMoneyType).text = StockMoneyTypeHelper.showDisplayString(item.moneyType)
        v.findViewById<AppCompatTextView>(R.id.vRemark).text = item.remark


        val vExpand = v.findViewById<LinearLayout>(R.id.vExpandable)
        // Both the visibility and the icon come from the item's flag, so nothing is left over from
        // a previously bound record.
        vExpand.visibility = if (item.isExpandFlag) View.VISIBLE else View.GONE
        v.findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(
                VectorDrawableCompat.create(v.resources, if (item.isExpandFlag) R.drawable.v_base_arrow_up
                else R.drawable.v_base_arrow_down, null)
        )

        val vListItem = v.findViewById<LinearLayout>(R.id.vItemLayout)
        // Each bind sets a new listener bound to this view and cell, replacing the one from an
        // earlier bind.
        vListItem.setOnClickListener(ExpandClickListener(v, this))
    }

    /**
     * Views are looked up on every bind instead of being cached in the holder.
     */
    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)

    // Toggles the item's expanded state and updates the details section and arrow icon.
    internal class ExpandClickListener(private val itemView: View, private val cell: FundQueryCommonCell) : View.OnClickListener {

        override fun onClick(v: View) {
            // The flag is flipped first, so the branch below shows the new state.
            cell.item.isExpandFlag = !cell.item.isExpandFlag
            if (cell.item.isExpandFlag) {
                val vExpandable = itemView.findViewById<LinearLayout>(R.id.vExpandable)
                vExpandable.visibility = View.VISIBLE
                itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(
                        VectorDrawableCompat.create(itemView.resources, R.drawable.v_base_arrow_up, null)
                )
            } else {
                val vExpandable = itemView.findViewById<LinearLayout>(R.id.vExpandable)
                vExpandable.visibility = View.GONE
                itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(
                        VectorDrawableCompat.create(itemView.resources, R.drawable.v_base_arrow_down, null)
                )
            }
        }
    }

}
