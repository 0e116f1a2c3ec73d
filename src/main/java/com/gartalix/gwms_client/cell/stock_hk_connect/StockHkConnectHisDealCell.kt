/*
 * Binds one historical Hong Kong Connect deal record onto a recycled list row, filling the summary
 * fields and a collapsible detail section. The expand/collapse state lives on the record itself as
 * isExpandFlag, so it survives recycling: onBindViewHolder restores it from the record, and
 * ExpandClickListener flips it and updates the same views in place. After the text is set,
 * changeStyle tints the summary fields by the record's entrustBs value.
 */
package com.gartalix.gwms_client.cell.stock_hk_connect

import android.content.Context
import android.support.graphics.drawable.VectorDrawableCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.hk_connect.HkHisBusinessQryResponse
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.StockColors
import com.jaychang.srv.SimpleViewHolder

/**
 * The position and record go to BaseCell, and the bind code reads the record back through item.
 */
class StockHkConnectHisDealCell(position: Int, item: HkHisBusinessQryResponse) : BaseCell<HkHisBusinessQryResponse, StockHkConnectHisDealCell.ViewHolder>(position, item) {

    /**
     * These two fields are fixed at construction: green holds the value from
     * StockColors.getRedColor() and red holds the value from getGreenColor(), and entrustBs "1"
     * and "2" pick them in that order.
     */
    private val green = StockColors.getRedColor()
    private val red = StockColors.getGreenColor()

    /**
     * The view passed in is inflated from getLayoutRes; the holder only wraps it, so each bind
     * looks views up with findViewById.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun getLayoutRes(): Int {
        return R.layout.stock_hk_connect_his_deal_item
    }

    inner class ViewHolder(view: View?) : SimpleViewHolder(view)

    /**
     * holder!! throws if the list passes a null holder. Every field is rewritten on each bind,
     * because a recycled row still shows the text and visibility from whatever record it last
     * displayed.
     */
    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context, payload: Any?) {
        holder!!.itemView.findViewById<TextView>(R.id.vStockNameTextView).text = item.stockName
        holder.itemView.findViewById<AppCompatTextView>(R.id.vStockCode).text = item.stockCode
        holder.itemView.findViewById<AppCompatTextView>(R.id.vDate).text = item.initDate
        holder.itemView.findViewById<AppCompatTextView>(R.id.vBusinessTime).text = DateUtils2.formatDate(item.businessTime)
        /**
         * Price, balances, post amount and fares pass 3 as the precision argument, while the
         * business amount on the next line passes 0.
         */
        holder.itemView.findViewById<AppCompatTextView>(R.id.vBusinessPrice).text = NumberFormatter.toGroupedFixedDecimalString(item.businessPrice, 3)
        holder.itemView.findViewById<AppCompatTextView>(R.id.vBusinessAmount).text = NumberFormatter.toGroupedFixedDecimalString(item.businessAmount, 0)
        /**
         * A status of "0" shows the success label and any other value shows "--". A null status
         * makes the whole let expression null, so the view's text is set to null.
         */
        holder.itemView.findViewById<AppCompatTextView>(R.id.vBusinessStatus).text = item.businessStatus?.let {
            when (it) {
                "0" -> "成功"
                else -> "--"
            }
        }
        holder.itemView.findViewById<AppCompatTextView>(R.id.vSerialNo).text = item.serialNo
        holder.itemView.findViewById<AppCompatTextView>(R.id.vStockAccount).text = item.stockAccount
        holder.itemView.findViewById<AppCompatTextView>(R.id.vEntrustNo).text = item.entrustNo
        holder.itemView.findViewById<AppCompatTextView>(R.id.vPostBalance).text = NumberFormatter.toGroupedFixedDecimalString(item.postBalance, 3)
        holder.itemView.findViewById<AppCompatTextView>(R.id.vBusinessBalance).text = NumberFormatter.toGroupedFixedDecimalString(item.businessBalance, 3)
        holder.itemView.findViewById<AppCompatTextView>(R.id.vOccurBalance).text = NumberFormatter.toGroupedFixedDecimalString(item.occurBalance, 3)
        holder.itemView.findViewById<AppCompatTextView>(R.id.vPostAmount).text = NumberFormatter.toGroupedFixedDecimalString(item.postAmount, 3)
        holder.itemView.findViewById<AppCompatTextView>(R.id.vFare0).text = NumberFormatter.toGroupedFixedDecimalString(item.fare0, 3)
        holder.itemView.findViewById<AppCompatTextView>(R.id.vFare1).text = NumberFormatter.toGroupedFixedDecimalString(item.fare1, 3)
        holder.itemView.findViewById<AppCompatTextView>(R.id.vFare2).text = NumberFormatter.toGroupedFixedDecimalString(item.fare2, 3)
        holder.itemView.findViewById<AppCompatTextView>(R.id.vFare3).text = NumberFormatter.toGroupedFixedDecimalString(item.fare3, 3)
        holder.itemView.findViewById<AppCompatTextView>(R.id.vExchangeFare6).text = NumberFormatter.toGroupedFixedDecimalString(item.exchangeFare6, 3)
        holder.itemView.findViewById<AppCompatTextView>(R.id.vRemark).text = item.remark
        /**
         * The detail section and the arrow icon must agree with isExpandFlag. Otherwise a recycled
         * row could show another record's expanded state.
         */
        var expand = holder.itemView.findViewById<LinearLayout>(R.id.vExpandable)
        expand.visibility = if (item.isExpandFlag) View.VISIBLE else View.GONE
        holder.itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(
                VectorDrawableCompat.create(
                        holder.itemView.resources,
                        if (item.isExpandFlag) R.drawable.v_base_arrow_up else R.drawable.v_base_arrow_down,
                        null))

        /**
         * A new listener is attached on every bind, replacing the previous one, so it always holds
         * this row's current view and record.
         */
        holder.itemView.findViewById<LinearLayout>(R.id.vItemLayout).setOnClickListener(
                ExpandClickListener(holder.itemView, this, holder, context))

        /**
         * entrustBs is compared ignoring case, with the literal as receiver. A null entrustBs
         * matches neither branch and falls to the default text color.
         */
        when {
            "1".equals(item.entrustBs, true) -> changeStyle(holder, green)
            "2".equals(item.entrustBs, true) -> changeStyle(holder, red)
            else -> changeStyle(holder, context.resources.getColor(R.color.text4_default))
        }
    }

    /**
     * Only the summary fields are tinted here. The expandable detail fields keep the color set in
     * the layout.
     */
    private fun changeStyle(vh: ViewHolder, color: Int) {
        vh.itemView.findViewById<TextView>(R.id.vStockNameTextView).setTextColor(color)
        vh.itemView.findViewById<AppCompatTextView>(R.id.vStockCode).setTextColor(color)
        vh.itemView.findViewById<AppCompatTextView>(R.id.vDate).setTextColor(color)
        vh.itemView.findViewById<AppCompatTextView>(R.id.vBusinessTime).setTextColor(color)
        vh.itemView.findViewById<AppCompatTextView>(R.id.vBusinessPrice).setTextColor(color)
        vh.itemView.findViewById<AppCompatTextView>(R.id.vBusinessAmount).setTextColor(color)
        vh.itemView.findViewById<AppCompatTextView>(R.id.vBusinessAmount).setTextColor(color)
        vh.itemView.findViewById<AppCompatTextView>(R.id.vBusinessStatus).setTextColor(color)
    }

    /**
     * Holds the row view and the cell so a click can change both the record's flag and the visible
     * state without a rebind. The holder and context are stored but unused in onClick.
     */
    class ExpandClickListener(
            private val itemView: View,
            private val cell: StockHkConnectHisDealCell,
            private val holder: ViewHolder,
            private val context: Context
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Toggles the flag before updating the views, so both the views here and a later
            // onBindViewHolder read the new state. For example, a collapsed row becomes expanded
            // with the up arrow after one tap.
            cell.item.isExpandFlag = !cell.item.isExpandFlag
            if (cell.item.isExpandFlag) {
                itemView.findViewById<LinearLayout>(R.id.vExpandable).visibility = View.VISIBLE
                itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(
                        VectorDrawableCompat.create(
                                itemView.resources,
                                R.drawable.v_base_arrow_up,
                                null
                        )
                )
            } else {
                itemView.findViewById<LinearLayout>(R.id.vExpandable).visibility = View.GONE
                itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(
                        VectorDrawableCompat.create(
                                itemView.resources,
                                R.drawable.v_base_arrow_down,
                                null
                        )
                )
            }
        }
    }

}
