/*
 * Binds one order record (SecuEntrustQryResponse) into a recycler list cell and lets the user
 * expand or collapse a detail section. onBindViewHolder fills each text view from the item, with
 * prices at 3 decimals and amounts at 0. It then sets the detail panel and arrow icon from
 * item.isExpandFlag. The flag is stored on the data item, so the open or closed state is restored
 * when a recycled view is bound again. Last, the entrustBs code picks a color, badge background
 * and label, and changeStyle applies them across the row.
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
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuEntrustQryResponse
import com.gartalix.gwms_client.helper.Dictionaries
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.StockColors
import com.jaychang.srv.SimpleViewHolder

/**
 * Cell pairing an order record with the layout and view holder below; the record is read on every
 * bind and its expand flag is changed by the toggle.
 */
class CrdtMFOrderQueryCell(
    position: Int,
    item: SecuEntrustQryResponse
) : BaseCell<SecuEntrustQryResponse, CrdtMFOrderQueryCell.ViewHolder>(position, item) {

    /**
     * Looked up once when the cell is constructed, so this cell keeps whatever values StockColors
     * returned then.
     */
    private val red = StockColors.getRedColor()

    private val green = StockColors.getGreenColor()

    override fun getLayoutRes(): Int = R.layout.crdt_cell_mf_order_query_item


    /**
     * The holder only wraps the inflated view; views are looked up with findViewById on each bind
     * rather than cached.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder?,
        position: Int,
        context: Context,
        payloads: Any?
    ) {
        // Throws NullPointerException if the holder is null, so the steps below can assume a bound
        // view.
        val itemView = viewHolder?.itemView!!
        itemView.findViewById<TextView>(R.id.vStockName).text = item.stockName

        itemView.findViewById<AppCompatTextView>(R.id.vStockTime).text =
                DateUtils2.formatTimeHHmmss(item.entrustTime)

        // Prices are shown grouped with 3 decimal places; amounts are grouped with 0 decimals.
        itemView.findViewById<AppCompatTextView>(R.id.vBusinessPrice).text =
                NumberFormatter.toGroupedFixedDecimalString(item.businessPrice, 3)

        itemView.findViewById<AppCompatTextView>(R.id.vBusinessAmount).text =
                NumberFormatter.toGroupedFixedDecimalString(item.businessAmount, 0)

        itemView.findViewById<AppCompatTextView>(R.id.vEntrustPrice).text =
                NumberFormatter.toGroupedFixedDecimalString(item.entrustPrice, 3)

        itemView.findViewById<AppCompatTextView>(R.id.vEntrustAmount).text =
                NumberFormatter.toGroupedFixedDecimalString(item.entrustAmount, 0)

        itemView.findViewById<AppCompatTextView>(R.id.vEntrustStatus).text =
                item.entrustStatusName

        itemView.findViewById<AppCompatTextView>(R.id.vEntrustProp).text =
                Dictionaries.EntrustPropFormatter.format(item.entrustProp)

        itemView.findViewById<AppCompatTextView>(R.id.vEntrustNo).text =
                item.entrustNo

        itemView.findViewById<AppCompatTextView>(R.id.vStockAccount).text =
                item.stockAccount

        // Initial state comes from the item, not the view, because a recycled view may still show
        // another row's expanded panel.
        itemView.findViewById<LinearLayout>(R.id.vExpandable).visibility =
                if (item.isExpandFlag) View.VISIBLE else View.GONE

        itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon)
                .setImageDrawable(
                        VectorDrawableCompat.create(
                                itemView.resources,
                                if (item.isExpandFlag) R.drawable.v_base_arrow_up else R.drawable.v_base_arrow_down,
                                null
                        )
                )

        // Each bind sets a new listener in place of the old one, so the closure always toggles the
        // item currently shown in this view.
        itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).setOnClickListener {
            // The stored flag is flipped first so a later rebind shows the state the user just
            // chose; e.g. false becomes true, the panel turns VISIBLE and the arrow points up.
            item.isExpandFlag = !item.isExpandFlag

            if (item.isExpandFlag) {
                itemView.findViewById<LinearLayout>(R.id.vExpandable).visibility = View.VISIBLE
                itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon)
                        .setImageDrawable(
                                VectorDrawableCompat.create(
                                        itemView.resources,
                                        R.drawable.v_base_arrow_up,
                                        null
                                )
                        )
            } else {
                itemView.findViewById<LinearLayout>(R.id.vExpandable).visibility = View.GONE
                itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon)
                        .setImageDrawable(
                                VectorDrawableCompat.create(
                                        itemView.resources,
                                        R.drawable.v_base_arrow_down,
                                        null
                                )
                        )
            }
        }

        // "1" gives red text, a red badge and 买. "2" gives green with 卖. Any other value uses the
        // default text color, a green badge and "--".
        when (item.entrustBs) {
            "1" -> changeStyle(viewHolder, red, R.drawable.sh_rectangle_red_2, "买")
            "2" -> changeStyle(viewHolder, green, R.drawable.sh_rectangle_green_2, "卖")
            else -> changeStyle(
                viewHolder,
                context.resources.getColor(R.color.text4_default),
                R.drawable.sh_rectangle_green_2,
                "--"
            )
        }
    }

    /**
     * Applies one color to the row's main text fields and sets the badge's text, color and
     * background; the entrust number and stock account keep their layout color.
     */
    private fun changeStyle(
        vh: ViewHolder,
        color: Int,
        bgResourse: Int,
        bsName: String
    ) {
        val itemView = vh.itemView
        itemView.findViewById<TextView>(
            R.id.vStockName
        ).setTextColor(color)

        itemView.findViewById<AppCompatTextView>(
            R.id.vStockTime
        ).setTextColor(color)

        itemView.findViewById<AppCompatTextView>(
            R.id.vBusinessPrice
        ).setTextColor(color)

        itemView.findViewById<AppCompatTextView>(
            R.id.vBusinessAmount
        ).setTextColor(color)

        itemView.findViewById<AppCompatTextView>(
            R.id.vEntrustPrice
        ).setTextColor(color)

        itemView.findViewById<AppCompatTextView>(
            R.id.vEntrustAmount
        ).setTextColor(color)

        itemView.findViewById<AppCompatTextView>(
            R.id.vEntrustStatus
        ).setTextColor(color)

        itemView.findViewById<AppCompatTextView>(
            R.id.vEntrustProp
        ).setTextColor(color)

        itemView.findViewById<TextView>(R.id.vStockbsName).setTextColor(color)
        itemView.findViewById<TextView>(R.id.vStockbsName).text = bsName

        itemView.findViewById<TextView>(R.id.vStockbsName).setBackgroundResource(bgResourse)
    }

    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)
}
