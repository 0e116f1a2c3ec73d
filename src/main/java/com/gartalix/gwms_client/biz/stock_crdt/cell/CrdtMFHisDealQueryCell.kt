/*
 * Binds one historical trade record into a list row and lets the user expand it for more detail.
 * onBindViewHolder fills the summary fields and the detail fields, then sets up a click toggle for
 * the detail panel. It finishes by calling changeStyle, which colours the row and labels it by
 * buy/sell side. The expanded state is stored on the model's isExpanded flag rather than on the
 * view, so a row keeps its state when it is rebound.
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
import com.gartalix.gwms_client.api.model.stock.crdt.response.HisBusinessQryResponse
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.StockColors
import com.jaychang.srv.SimpleViewHolder

/**
 * 历史成交查询
 */
class CrdtMFHisDealQueryCell(position : Int,
                             item : HisBusinessQryResponse)
    :  BaseCell<HisBusinessQryResponse, CrdtMFHisDealQueryCell.ViewHolder>(position, item)
{
    /**
     * Both colours are read once, when the cell is built. Buy rows use red and sell rows use
     * green.
     */
    private val red = StockColors.redColor
    private val green = StockColors.greenColor


    /**
     * Every id looked up in onBindViewHolder and changeStyle must exist in this layout. Otherwise
     * findViewById returns null and the non-null cast throws.
     */
    override fun getLayoutRes(): Int {
        return  R.layout.crdt_cell_mf_his_deal_query_item
    }


    /**
     * Wraps the inflated row view. No views are cached here, so every bind looks them up again by
     * id.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return  ViewHolder(view)
    }


    /**
     * The holder is asserted non-null with !!, so a null holder throws here instead of being
     * skipped.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder?, i: Int, context: Context, o: Any?) {
        val itemView = viewHolder!!.itemView


        val vStockName = itemView.findViewById(R.id.vStockName) as TextView
        vStockName.text = item.stockName

        val vStockCode = itemView.findViewById(R.id.vStockCode) as AppCompatTextView
        vStockCode.text = item.stockCode

        val vDate = itemView.findViewById(R.id.vDate) as AppCompatTextView
        vDate.text = item.initDate

        val vBusinessPrice = itemView.findViewById(R.id.vBusinessPrice) as AppCompatTextView
        // The second argument asks the formatter for a fixed number of decimals. Price uses 3,
        // amount uses 0 and balance uses 2.
        vBusinessPrice.text = NumberFormatter.toGroupedFixedDecimalString(item.businessPrice,3)


        val vBusinessAmount = itemView.findViewById(R.id.vBusinessAmount) as AppCompatTextView
        vBusinessAmount.text = NumberFormatter.toGroupedFixedDecimalString(item.businessAmount,0)


        val vBusinessBalance = itemView.findViewById(R.id.vBusinessBalance) as AppCompatTextView
        vBusinessBalance.text = NumberFormatter.toGroupedFixedDecimalString(item.businessBalance,2)


        val vBusinessStatus = itemView.findViewById(R.id.vBusinessStatus) as AppCompatTextView
        vBusinessStatus.text = item.businessStatus


        //--------------------展开view-----------------------------------------------
        val vTime = itemView.findViewById(R.id.vTime) as AppCompatTextView
        // Only the trade time goes through a formatter. The other detail fields are shown exactly
        // as the response gives them.
        vTime.text = DateUtils2.formatTimeHHmmss(item.businessTime)

        val vBusinessNo= itemView.findViewById(R.id.vBusinessNo) as AppCompatTextView
        vBusinessNo.text = item.businessNo

        val vStockAccount= itemView.findViewById(R.id.vStockAccount) as AppCompatTextView
        vStockAccount.text = item.stockAccount

        val vRemark= itemView.findViewById(R.id.vRemark) as AppCompatTextView
        vRemark.text = item.remark


        val vExpandable = itemView.findViewById(R.id.vExpandable) as LinearLayout
        // Visibility is reset from the model on every bind. A recycled view could otherwise keep
        // the expanded or collapsed state of an earlier row.
        vExpandable.visibility = if (item.isExpanded) View.VISIBLE else View.GONE

        val vExpandIcon = itemView.findViewById(R.id.vExpandIcon) as AppCompatImageView
        // The arrow points up when the row is expanded and down when it is collapsed, matching the
        // panel.
        vExpandIcon.setImageDrawable(VectorDrawableCompat.create(itemView.resources,if (item.isExpanded) R.drawable.v_base_arrow_up else R.drawable.v_base_arrow_down,null))

        val vItemLayout =  itemView.findViewById(R.id.vItemLayout) as LinearLayout
        // A new listener replaces the old one on each bind and captures this cell's item. Flipping
        // item.isExpanded first means a later rebind shows the same state the click produced.
        vItemLayout.setOnClickListener {
            item.isExpanded = !item.isExpanded

            if (item.isExpanded) {
                ( itemView.findViewById(R.id.vExpandable) as LinearLayout).visibility = View.VISIBLE
                (itemView.findViewById(R.id.vExpandIcon) as AppCompatImageView).setImageDrawable(VectorDrawableCompat.create(itemView.resources,R.drawable.v_base_arrow_up,null))
            }else{
                ( itemView.findViewById(R.id.vExpandable) as LinearLayout).visibility = View.GONE
                (itemView.findViewById(R.id.vExpandIcon) as AppCompatImageView).setImageDrawable(VectorDrawableCompat.create(itemView.resources,R.drawable.v_base_arrow_down,null))
            }
        }
        //--------------------展开view-------------------------------------------------

        //不同业务类型颜色不一样
        when {
            "1" == item.entrustBs -> changeStyle(viewHolder, red, R.drawable.sh_rectangle_red_2, "买")
            "2" == item.entrustBs -> changeStyle(viewHolder, green, R.drawable.sh_rectangle_green_2, "卖")
            else -> changeStyle(viewHolder, context.resources.getColor(R.color.text4_default), R.drawable.sh_rectangle_green_2, "--")
        }
    }


    /**
     * Applies one colour to every summary text and to the time. It then sets the side label's text
     * and background. For example, entrustBs "1" gives red with "买", and "2" gives green with "卖".
     * Any other value, including null, gives the text4_default colour, the green background and
     * "--".
     */
    private fun changeStyle(vh: ViewHolder, color: Int, bgResourse: Int, bsName: String) {

        val itemView = vh.itemView

        val vStockName = itemView.findViewById(R.id.vStockName) as TextView
        vStockName.setTextColor(color)

        val vStockCode = itemView.findViewById(R.id.vStockCode) as AppCompatTextView
        vStockCode.setTextColor(color)

        val vDate = itemView.findViewById(R.id.vDate) as AppCompatTextView
        vDate.setTextColor(color)

        val vTime = itemView.findViewById(R.id.vTime) as AppCompatTextView
        vTime.setTextColor(color)

        val vBusinessPrice = itemView.findViewById(R.id.vBusinessPrice) as AppCompatTextView
        vBusinessPrice.setTextColor(color)

        val vBusinessAmount = itemView.findViewById(R.id.vBusinessAmount) as AppCompatTextView
        vBusinessAmount.setTextColor(color)

        val vBusinessBalance = itemView.findViewById(R.id.vBusinessBalance) as AppCompatTextView
        vBusinessBalance.setTextColor(color)

        val vBusinessStatus = itemView.findViewById(R.id.vBusinessStatus) as AppCompatTextView
        vBusinessStatus.setTextColor(color)

        val vStockbsName = itemView.findViewById(R.id.vStockbsName) as TextView
        vStockbsName.setTextColor(color)
        vStockbsName.text = bsName


        // This lookup uses the vStockbsName id again, so the background is set on the same
        // side-label view that just got its text.
        val vRightTagLayout = itemView.findViewById(R.id.vStockbsName) as TextView
        vRightTagLayout.setBackgroundResource(bgResourse)
    }



    /**
     * Adds nothing to SimpleViewHolder. Views are looked up through itemView on each bind.
     */
    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)


}
