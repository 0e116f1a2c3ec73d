/*
 * Binds one margin-financing history deal record to a list row. onBindViewHolder fills the row's
 * text fields from the item and formats the numbers, then hands the buy/sell colouring to
 * changeStyle. The expanded state lives in item.isExpanded rather than in the view, so it survives
 * when the row is recycled and bound again. The click listener flips that flag and updates the
 * views in place, without a rebind.
 */
package com.gartalix.gwms_client.cell.stock_margin_financing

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
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.HisBusinessQryResponse
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.StockColors
import com.jaychang.srv.SimpleViewHolder

class MFHisDealQueryCell(position: Int, item: HisBusinessQryResponse) : BaseCell<HisBusinessQryResponse, MFHisDealQueryCell.ViewHolder>(position, item) {

    /**
     * Both colours are read once per cell instance, when the cell is constructed.
     */
    private val red = StockColors.getRedColor()
    private val green = StockColors.getGreenColor()


    override fun getLayoutRes(): Int=R.layout.mf_his_deal_query_item
    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder = ViewHolder(view)

    override fun onBindViewHolder(viewHolder: ViewHolder?, i: Int, context: Context, o: Any?) {
        // If viewHolder is null, the safe call yields null and the `!!` then throws, so binding
        // requires a holder.
        viewHolder?.itemView!!.run {
            findViewById<TextView>(R.id.vStockName).text = item.stockName
            findViewById<AppCompatTextView>(R.id.vStockCode).text = item.stockCode
            findViewById<AppCompatTextView>(R.id.vDate).text = item.date
            // Each amount uses a fixed number of decimal places: price 3, quantity 0 and balance
            // 2.
            findViewById<AppCompatTextView>(R.id.vBusinessPrice).text = NumberFormatter.toGroupedFixedDecimalString(item.businessPrice, 3)
            findViewById<AppCompatTextView>(R.id.vBusinessAmount).text = NumberFormatter.toGroupedFixedDecimalString(item.businessAmount,0)
            findViewById<AppCompatTextView>(R.id.vBusinessBalance).text = NumberFormatter.toGroupedFixedDecimalString(item.businessBalance, 2)
            findViewById<AppCompatTextView>(R.id.vBusinessStatus).text = item.businessStatus
            findViewById<AppCompatTextView>(R.id.vTime).text = DateUtils2.formatTimeHHmmss(item.businessTime)
            //展开内容
            findViewById<AppCompatTextView>(R.id.vBusinessNo).text = item.businessNo
            findViewById<AppCompatTextView>(R.id.vStockAccount).text = item.stockAccount
            findViewById<AppCompatTextView>(R.id.vRemark).text = item.remark
            // Visibility and icon are always set from the item on every bind, because a recycled
            // row may still show another record's expanded state.
            findViewById<LinearLayout>(R.id.vExpandable).visibility = if (item.isExpanded) View.VISIBLE else View.GONE
            findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(VectorDrawableCompat.create(resources, if (item.isExpanded) R.drawable.v_base_arrow_up else R.drawable.v_base_arrow_down, null))
            // The listener mutates the bound item, so the toggled state persists for this record
            // across later binds.
            findViewById<LinearLayout>(R.id.vItemLayout).setOnClickListener {
                item.isExpanded = !item.isExpanded
                if (item.isExpanded) {
                    findViewById<LinearLayout>(R.id.vExpandable).visibility = View.VISIBLE
                    findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(VectorDrawableCompat.create(resources, R.drawable.v_base_arrow_up, null))
                } else {
                    findViewById<LinearLayout>(R.id.vExpandable).visibility = View.GONE
                    findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(VectorDrawableCompat.create(resources, R.drawable.v_base_arrow_down, null))
                }
            }

            // A direction code of "1" styles the row red with the buy label 买, and "2" styles it
            // green with the sell label 卖. Any other value, including null, gets the default text
            // colour, the green background and "--".
            if ("1" == item.entrustBs) {
                changeStyle(viewHolder, red, R.drawable.sh_rectangle_red_2, "买")
            } else if ("2" == item.entrustBs) {
                changeStyle(viewHolder, green, R.drawable.sh_rectangle_green_2, "卖")
            } else {
                changeStyle(viewHolder, context.resources.getColor(R.color.text4_default), R.drawable.sh_rectangle_green_2, "--")
            }


        }

    }

    /**
     * Applies one text colour to every data field and to the direction badge. It also sets the
     * badge's label and background drawable. The fields in the expandable section are left
     * uncoloured.
     */
    private fun changeStyle(vh: ViewHolder, color: Int, bgResourse:Int, bsName: String) {
        vh.itemView.run {
            findViewById<TextView>(R.id.vStockName).setTextColor(color)
            findViewById<AppCompatTextView>(R.id.vStockCode).setTextColor(color)
            findViewById<AppCompatTextView>(R.id.vDate).setTextColor(color)
            findViewById<AppCompatTextView>(R.id.vTime).setTextColor(color)
            findViewById<AppCompatTextView>(R.id.vBusinessPrice).setTextColor(color)
            findViewById<AppCompatTextView>(R.id.vBusinessAmount).setTextColor(color)
            findViewById<AppCompatTextView>(R.id.vBusinessBalance).setTextColor(color)
            findViewById<AppCompatTextView>(R.id.vBusinessStatus).setTextColor(color)
            findViewById<TextView>(R.id.vStockbsName).setTextColor(color)
            findViewById<TextView>(R.id.vStockbsName).text = bsName
            findViewById<TextView>(R.id.vStockbsName).setBackgroundResource(bgResourse)
        }
    }


    /**
     * Holds no cached views, so each bind looks up every child with findViewById.
     */
    inner class ViewHolder internal constructor(itemView: View?) : SimpleViewHolder(itemView) {

    }
}
