/*
 * Fills one list row from a realtime deal record: name, time, price, amount, balance, status,
 * direction, entrust number, deal number and exchange, plus a badge that marks the deal as buy or
 * sell. The expanded or collapsed state is kept on the record itself in isExpanded. Each bind
 * restores the detail section and arrow icon from that flag, and a click flips the flag and
 * updates the views in place. After the texts are filled, changeStyle colors the main texts and
 * the badge according to entrustBs.
 */
package com.gartalix.gwms_client.biz.stock_crdt.cell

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
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuRealtimeQryResponse
import com.gartalix.gwms_client.helper.ExchangeType
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.StockColors
import com.jaychang.srv.SimpleViewHolder

class CrdtMFDealQueryCell(position: Int, item: SecuRealtimeQryResponse) : BaseCell<SecuRealtimeQryResponse, CrdtMFDealQueryCell.ViewHolder>(position, item) {

    /**
     * Read once when the cell is constructed from StockColors and reused on every bind for buy and
     * sell rows.
     */
    private val red:Int
    private val green:Int

    init {
        red = StockColors.getRedColor()
        green = StockColors.getGreenColor()
    }

    override fun getLayoutRes(): Int {
        return R.layout.crdt_cell_mf_deal_qry_item
    }

    override protected fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override protected fun onBindViewHolder(viewHolder: ViewHolder?, i: Int, context: Context, o: Any?) {
        // The signature allows a null holder, but `!!` makes a null one throw here rather than
        // leave the row half bound.
        val itemView = viewHolder?.itemView!!

        itemView.findViewById<TextView>(R.id.vStockName).setText(getItem().stockName)
        itemView.findViewById<AppCompatTextView>(R.id.vStockTime).setText(DateUtils2.formatTimeHHmmss(getItem().businessTime))

        // Price keeps three decimal places, amount none and balance two. The total cell shows
        // price with two.
        itemView.findViewById<AppCompatTextView>(R.id.vBusinessPrice).setText(NumberFormatter.toGroupedFixedDecimalString(getItem().businessPrice.toDouble(), 3))
        itemView.findViewById<AppCompatTextView>(R.id.vBusinessAmount).setText(NumberFormatter.toGroupedFixedDecimalString(getItem().businessAmount, 0))
        itemView.findViewById<AppCompatTextView>(R.id.vBusinessBalance).setText(NumberFormatter.toGroupedFixedDecimalString(getItem().businessBalance.toDouble(), 2))

        itemView.findViewById<AppCompatTextView>(R.id.vEntrustStatus).setText(getItem().realStatusName)
        // Joins the two names with no separator.
        itemView.findViewById<AppCompatTextView>(R.id.vEntrustProp).setText(getItem().realTypeName + getItem().entrustBsName)

        itemView.findViewById<AppCompatTextView>(R.id.vEntrustNo).setText(getItem().entrustNo)
        itemView.findViewById<AppCompatTextView>(R.id.vBusinessId).setText(getItem().businessNo)
        // Shows the exchange's display name from ExchangeType, not the raw exchangeType code.
        itemView.findViewById<AppCompatTextView>(R.id.vExchangeType).setText(ExchangeType.Companion.getExchangeName(getItem().exchangeType))

        // Visibility and arrow both come from the stored flag, so a recycled view shows the state
        // of the record it now holds, not that of its previous record.
        itemView.findViewById<LinearLayout>(R.id.vExpandable).visibility = if (getItem().isExpanded) View.VISIBLE else View.GONE
        itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(
                VectorDrawableCompat.create(
                        itemView.getResources(),
                        if (getItem().isExpanded) R.drawable.v_base_arrow_up else R.drawable.v_base_arrow_down,
                        null
                )
        )

        // A new listener replaces the old one on each bind, so it always captures the current item
        // and itemView. It flips the flag and then sets the section and arrow directly instead of
        // rebinding, keeping them in step with the flag.
        itemView.findViewById<LinearLayout>(R.id.vItemLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getItem().isExpanded = !getItem().isExpanded
                if (getItem().isExpanded) {
                    itemView.findViewById<LinearLayout>(R.id.vExpandable).visibility = View.VISIBLE
                    itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(
                            VectorDrawableCompat.create(
                                    itemView.getResources(),
                                    R.drawable.v_base_arrow_up,
                                    null
                            )
                    )
                } else {
                    itemView.findViewById<LinearLayout>(R.id.vExpandable).visibility = View.GONE
                    itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(
                            VectorDrawableCompat.create(
                                    itemView.getResources(),
                                    R.drawable.v_base_arrow_down,
                                    null
                            )
                    )
                }
            }
        })

        // Only "1" and "2" are matched. Any other value, null included, falls to the last branch,
        // which shows "--" on the green badge background in the text4_default color.
        if (getItem().entrustBs == "1") { //买
            changeStyle(viewHolder, red, R.drawable.sh_rectangle_red_2, "买")

        } else if(getItem().entrustBs == "2") { //卖
            changeStyle(viewHolder, green, R.drawable.sh_rectangle_green_2, "卖")

        } else {
            changeStyle(viewHolder, context.resources.getColor(R.color.text4_default), R.drawable.sh_rectangle_green_2, "--")
        }
    }

    /**
     * Sets the same color on all seven main texts and rewrites the badge's text, color and
     * background. Because every call overwrites all of them, a recycled view keeps no colors from
     * the row it showed before.
     */
    private fun changeStyle(vh: ViewHolder, color: Int, bgResourse: Int, bsName: String) {
        vh.itemView.findViewById<TextView>(R.id.vStockName).setTextColor(color)
        vh.itemView.findViewById<AppCompatTextView>(R.id.vStockTime).setTextColor(color)

        vh.itemView.findViewById<AppCompatTextView>(R.id.vBusinessPrice).setTextColor(color)
        vh.itemView.findViewById<AppCompatTextView>(R.id.vBusinessAmount).setTextColor(color)
        vh.itemView.findViewById<AppCompatTextView>(R.id.vBusinessBalance).setTextColor(color)

        vh.itemView.findViewById<AppCompatTextView>(R.id.vEntrustStatus).setTextColor(color)
        vh.itemView.findViewById<AppCompatTextView>(R.id.vEntrustProp).setTextColor(color)

        vh.itemView.findViewById<TextView>(R.id.vStockbsName).setTextColor(color)
        vh.itemView.findViewById<TextView>(R.id.vStockbsName).setText(bsName)
        vh.itemView.findViewById<TextView>(R.id.vStockbsName).setBackgroundResource(bgResourse)
    }

    /**
     * Adds nothing to SimpleViewHolder; views are looked up through itemView on each bind.
     */
    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)
}
