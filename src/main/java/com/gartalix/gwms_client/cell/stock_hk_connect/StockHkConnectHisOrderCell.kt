/*
 * Binds one historical order record into a list row and lets the row expand or collapse its detail
 * section. onBindViewHolder looks up each view in the inflated layout, writes the record's fields
 * into it, and then hands the entrustBs code to changeStyle, which colours the summary fields and
 * sets the direction badge. The expanded state is stored on the item (isExpandFlag), not on the
 * view. The click listener flips that flag, and any later bind reads it back, so a recycled row
 * always shows the state of the record it currently holds.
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
import com.gartalix.gwms_client.activity.stock_repurchase.StockRepurchaseUtil
import com.gartalix.gwms_client.api.model.stock.hk_connect.HisHksecuprtTradeQryResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.StockColors
import com.jaychang.srv.SimpleViewHolder

/**
 * The position and item go to BaseCell, and item is the record read by every bind and click in
 * this cell.
 */
class StockHkConnectHisOrderCell(position: Int, item: HisHksecuprtTradeQryResponse) : BaseCell<HisHksecuprtTradeQryResponse, StockHkConnectHisOrderCell.ViewHolder>(position, item) {
    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)

    /**
     * Both colours are fetched once when the cell is built and reused on every bind.
     */
    private val red = StockColors.getRedColor()
    private val green = StockColors.getGreenColor()

    override fun getLayoutRes(): Int = R.layout.stock_hk_connect_his_order_item

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder = ViewHolder(view)

    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context, o: Any?) {
        // vh is declared nullable but is dereferenced with !!, so a null holder throws a
        // NullPointerException here.
        val itemView = vh?.itemView!!

        val vStockNameTextView : TextView = itemView.findViewById(R.id.vStockNameTextView) as TextView
        vStockNameTextView.setText(item.stockName)

        val vInitDate : AppCompatTextView = itemView.findViewById(R.id.vInitDate) as AppCompatTextView
        vInitDate.setText(item.initDate)

        val vEntrustPrice : AppCompatTextView = itemView.findViewById(R.id.vEntrustPrice) as AppCompatTextView
        // The price is shown with three fixed decimals, while the entrust and business amounts
        // below use zero.
        vEntrustPrice.setText(NumberFormatter.toGroupedFixedDecimalString(item.entrustPrice, 3))

        val vEntrustAmount : AppCompatTextView = itemView.findViewById(R.id.vEntrustAmount) as AppCompatTextView
        vEntrustAmount.setText(NumberFormatter.toGroupedFixedDecimalString(item.entrustAmount, 0))

        val vBusinessAmount : AppCompatTextView = itemView.findViewById(R.id.vBusinessAmount) as AppCompatTextView
        vBusinessAmount.setText(NumberFormatter.toGroupedFixedDecimalString(item.businessAmount, 0))

        val vEntrustStatus : AppCompatTextView = itemView.findViewById(R.id.vEntrustStatus) as AppCompatTextView
        // The raw entrustStatus code goes through StockRepurchaseUtil to get its display text
        // rather than being shown as is.
        vEntrustStatus.setText(StockRepurchaseUtil.getRealStatusString(item.entrustStatus))

        val vEntrustNo : AppCompatTextView = itemView.findViewById(R.id.vEntrustNo) as AppCompatTextView
        vEntrustNo.setText(item.entrustNo)

        val vStockAccount : AppCompatTextView = itemView.findViewById(R.id.vStockAccount) as AppCompatTextView
        vStockAccount.setText(item.stockAccount)

        val vCapitalAccount : AppCompatTextView = itemView.findViewById(R.id.vCapitalAccount) as AppCompatTextView
        vCapitalAccount.setText(item.fundAccount)

        val vExchangeRate : AppCompatTextView = itemView.findViewById(R.id.vExchangeRate) as AppCompatTextView
        // exchangeRate is written with plain toString, so it gets none of the grouping or fixed
        // decimals used for price and amounts.
        vExchangeRate.setText(item.exchangeRate.toString())

        val vExpandable = itemView.findViewById(R.id.vExpandable) as LinearLayout
        // The section's visibility and the arrow icon both come from the stored flag, so they
        // always agree after a bind.
        vExpandable.setVisibility(if (item.isExpandFlag) View.VISIBLE else View.GONE)
        (itemView.findViewById(R.id.vExpandIcon) as AppCompatImageView)
                .setImageDrawable(VectorDrawableCompat.create(itemView.getResources(), if (item.isExpandFlag) R.drawable.v_base_arrow_up else R.drawable.v_base_arrow_down, null))
        (itemView.findViewById(R.id.vItemLayout) as LinearLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The flag is flipped on the item before the views change, so the next bind of
                // this record shows the same expanded or collapsed state.
                item.isExpandFlag = !item.isExpandFlag
                // Flag true shows the section with the up arrow, and false hides it with GONE and
                // shows the down arrow, the same mapping used at bind time.
                if (item.isExpandFlag) {
                    var expandable = itemView.findViewById(R.id.vExpandable) as LinearLayout
                    expandable.setVisibility(View.VISIBLE)

                    (itemView.findViewById(R.id.vExpandIcon) as AppCompatImageView)
                            .setImageDrawable(VectorDrawableCompat.create(itemView.getResources(), R.drawable.v_base_arrow_up , null))
                } else {
                    var expandable = itemView.findViewById(R.id.vExpandable) as LinearLayout
                    expandable.setVisibility(View.GONE)

                    (itemView.findViewById(R.id.vExpandIcon) as AppCompatImageView)
                            .setImageDrawable(VectorDrawableCompat.create(itemView.getResources(), R.drawable.v_base_arrow_down, null))
                }
            }
        })


        /** 买卖方向 */
        if ("1".equals(item.entrustBs, ignoreCase = true)) {
            // A code of "1" gives red text, a red badge and the 买 label. The match ignores case,
            // and a null entrustBs fails both tests and falls to the last branch.
            changeStyle(vh, red, R.drawable.sh_rectangle_red_2, "买")
        } else if ("2".equals(item.entrustBs, ignoreCase = true)) {
            changeStyle(vh, green, R.drawable.sh_rectangle_green_2, "卖")
        } else {
            // Any other code gets the neutral text4_default colour and the "--" label but still
            // uses the green badge background.
            changeStyle(vh, context.getResources().getColor(R.color.text4_default), R.drawable.sh_rectangle_green_2, "--")
        }
    }

    /**
     * Recolours the summary fields: name, date, direction label, price, entrust amount, business
     * amount and status. The fields in the expandable section keep the colour set by the layout.
     */
    private fun changeStyle (vh: ViewHolder, color: Int, bgResourse: Int, bsName: String) {
        val itemView = vh.itemView
        (itemView.findViewById(R.id.vStockNameTextView) as TextView)
                .setTextColor(color)
        (itemView.findViewById(R.id.vInitDate) as AppCompatTextView)
                .setTextColor(color)
        (itemView.findViewById(R.id.vStockbsNameTextView) as TextView)
                .setTextColor(color)
        // The same view is looked up a second time here so that its label text can be set.
        val vStockbsNameTextView : TextView = itemView.findViewById(R.id.vStockbsNameTextView) as TextView
        vStockbsNameTextView.setText(bsName)
        (itemView.findViewById(R.id.vEntrustPrice) as AppCompatTextView)
                .setTextColor(color)
        (itemView.findViewById(R.id.vEntrustAmount) as AppCompatTextView)
                .setTextColor(color)
        (itemView.findViewById(R.id.vBusinessAmount) as AppCompatTextView)
                .setTextColor(color)
        (itemView.findViewById(R.id.vEntrustStatus) as AppCompatTextView)
                .setTextColor(color)
        (itemView.findViewById(R.id.vStockbsNameTextView) as TextView)
                .setBackgroundResource(bgResourse)
    }
}
