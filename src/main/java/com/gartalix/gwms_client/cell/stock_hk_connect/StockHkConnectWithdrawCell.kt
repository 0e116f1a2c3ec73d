/*
 * Binds one Hong Kong Connect entrust record (AssetHksecuprtTradeQryResponse) into a list row
 * built from stock_hk_connect_withdraw_item. onBindViewHolder copies the record's fields into the
 * row's text views, then restores an expand/collapse section from a flag kept on the record
 * itself. It then colors the summary fields and a side badge according to entrustBs through
 * changeStyle. The record's flag is the state shared between binding and the expand icon's click
 * handler.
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
import com.gartalix.gwms_client.api.model.stock.hk_connect.AssetHksecuprtTradeQryResponse
import com.gartalix.gwms_client.helper.Dictionaries
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.StockColors
import com.jaychang.srv.SimpleViewHolder

class StockHkConnectWithdrawCell(position: Int, item: AssetHksecuprtTradeQryResponse) : BaseCell<AssetHksecuprtTradeQryResponse, StockHkConnectWithdrawCell.ViewHolder>(position, item) {

    /**
     * Both colors are read once, when the cell is constructed, and are later passed to changeStyle
     * for the "2" and "1" sides.
     */
    private val green = StockColors.getGreenColor()
    private val red = StockColors.getRedColor()

    override fun getLayoutRes(): Int {
        return R.layout.stock_hk_connect_withdraw_item
    }

    override fun onCreateViewHolder(parent: ViewGroup?, itemView: View?): ViewHolder {
        return ViewHolder(itemView)
    }

    /**
     * Views are looked up again with findViewById on every bind rather than cached in the holder.
     * The side styling runs last, so its text colors override any set earlier in this method.
     */
    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context, payloads: Any?) {
        val itemView = holder?.itemView!!

        itemView.findViewById<TextView>(R.id.vStockNameTextView)
                ?.setText(item.stockName)

        itemView.findViewById<AppCompatTextView>(R.id.vStockTimeTextView)
                .setText(DateUtils2.formatTimeHHmmss(item.currTime))

        // The price keeps three fixed decimals, while the two amounts below are shown grouped with
        // zero decimals.
        itemView.findViewById<AppCompatTextView>(R.id.vEntrustPrice)
                .setText(NumberFormatter.toGroupedFixedDecimalString(item.entrustPrice, 3))

        itemView.findViewById<AppCompatTextView>(R.id.vEntrustAmount)
                .setText(NumberFormatter.toGroupedFixedDecimalString(item.entrustAmount, 0))

        itemView.findViewById<AppCompatTextView>(R.id.vBusinessAmount)
                .setText(NumberFormatter.toGroupedFixedDecimalString(item.businessAmount, 0))

        // The same formatted entrust property appears twice: here in the always-visible summary,
        // and again as vEntrustProp inside the expandable details.
        itemView.findViewById<AppCompatTextView>(R.id.vEntrustProp1)
                .setText(Dictionaries.EntrustPropFormatter.format(item.entrustProp))

        itemView.findViewById<AppCompatTextView>(R.id.vEntrustStatus)
                .setText(StockRepurchaseUtil.getRealStatusString(item.entrustStatus))

        itemView.findViewById<AppCompatTextView>(R.id.vCurrDate)
                .setText(item.currDate)
        itemView.findViewById<AppCompatTextView>(R.id.vStockAccount)
                .setText(item.stockAccount)
        itemView.findViewById<AppCompatTextView>(R.id.vFundAccount)
                .setText(item.fundAccount)
        itemView.findViewById<AppCompatTextView>(R.id.vEntrustProp)
                .setText(Dictionaries.EntrustPropFormatter.format(item.entrustProp))
        itemView.findViewById<AppCompatTextView>(R.id.vEntrustNo)
                .setText(item.entrustNo)
        itemView.findViewById<AppCompatTextView>(R.id.vCancelInfo)
                .setText(item.cancelInfo)

        // 展开部分的逻辑
        itemView.findViewById<LinearLayout>(R.id.vExpandable).visibility = if (item.isExpandFlag) View.VISIBLE else View.GONE
        // The arrow is chosen from the same flag as the visibility above, so a recycled row
        // rebound to another record shows that record's own collapsed or expanded look.
        itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(
                VectorDrawableCompat.create(itemView.resources,
                        if (item.isExpandFlag) R.drawable.v_base_arrow_up else R.drawable.v_base_arrow_down, null)
        )
        // The click flips the flag on the record rather than on the view, so the choice survives
        // scrolling the row away and rebinding it. The listener then updates the section and icon
        // in place instead of asking the adapter to rebind.
        itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).setOnClickListener {
            item.setExpandFlag(!item.isExpandFlag)
            if (item.isExpandFlag) {
                itemView.findViewById<LinearLayout>(R.id.vExpandable).visibility = View.VISIBLE
                itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(
                        VectorDrawableCompat.create(itemView.resources, R.drawable.v_base_arrow_up, null)
                )
            } else {
                itemView.findViewById<LinearLayout>(R.id.vExpandable).visibility = View.GONE
                itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(
                        VectorDrawableCompat.create(itemView.resources, R.drawable.v_base_arrow_down, null)
                )
            }
        }
        // entrustBs is compared as a string, ignoring case. "1" gives red text and the badge 买;
        // "2" gives green text and 卖. Any other value, including null, gives the text4_default
        // color, a green badge background and "--".
        if ("1".equals(item.entrustBs, ignoreCase = true)) {
            changeStyle(holder, red, R.drawable.sh_rectangle_red_2, "买")

        } else if ("2".equals(item.entrustBs, ignoreCase = true)) {
            changeStyle(holder, green, R.drawable.sh_rectangle_green_2,"卖")


        } else {
            changeStyle(holder, context.resources.getColor(R.color.text4_default), R.drawable.sh_rectangle_green_2,"--")
        }
    }

    /**
     * Applies one text color to the name, time, badge, summary entrust property, price, both
     * amounts and status. res becomes the badge background and name becomes its text. Fields in
     * the expandable section are left uncolored.
     */
    private fun changeStyle(holder: ViewHolder, color:Int, res:Int,name:String) {
        holder.itemView.findViewById<TextView>(R.id.vStockNameTextView)
                .setTextColor(color);
        holder.itemView.findViewById<AppCompatTextView>(R.id.vStockTimeTextView)
                .setTextColor(color);
        holder.itemView.findViewById<TextView>(R.id.vStockbsNameTextView)
                .setTextColor(color);

        holder.itemView.findViewById<TextView>(R.id.vStockbsNameTextView)
                .setText(name)
        holder.itemView.findViewById<AppCompatTextView>(R.id.vEntrustProp1)
                .setTextColor(color);
        holder.itemView.findViewById<AppCompatTextView>(R.id.vEntrustPrice)
                .setTextColor(color);
        holder.itemView.findViewById<AppCompatTextView>(R.id.vEntrustAmount)
                .setTextColor(color);
        holder.itemView.findViewById<AppCompatTextView>(R.id.vBusinessAmount)
                .setTextColor(color);
        holder.itemView.findViewById<AppCompatTextView>(R.id.vEntrustStatus)
                .setTextColor(color);

        holder.itemView.findViewById<TextView>(R.id.vStockbsNameTextView)
                .setBackgroundResource(res);

    }

    /**
     * Adds nothing to SimpleViewHolder, so the cell reaches its child views only through itemView
     * lookups.
     */
    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)
}
