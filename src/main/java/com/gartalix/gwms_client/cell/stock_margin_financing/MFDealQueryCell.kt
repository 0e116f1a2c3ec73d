/*
 * Renders one SecuRealtimeQryResponse record as a list row with a summary that is always shown and
 * a detail area that can be collapsed. onBindViewHolder fills the text views from the item and
 * then restores the expanded state from item.isExpanded, so the flag lives on the data object and
 * survives view recycling. A tap on the row flips that flag and updates the detail visibility and
 * arrow icon in place, without a rebind. Last, entrustBs picks a color, a badge label and a
 * background, which changeStyle applies to the row.
 */
package com.gartalix.gwms_client.cell.stock_margin_financing

import android.content.Context
import android.support.graphics.drawable.VectorDrawableCompat
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuRealtimeQryResponse
import com.gartalix.gwms_client.helper.ExchangeType
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.StockColors
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.mf_deal_qry_item.view.*

/**
 * 融资融券成交查询 cell
 */
class MFDealQueryCell(position: Int, item: SecuRealtimeQryResponse) :
    BaseCell<SecuRealtimeQryResponse, MFDealQueryCell.ViewHolder>(position, item) {
    // Read once when the cell is constructed; later changes in StockColors do not reach an
    // existing cell.
    private val red: Int = StockColors.getRedColor()//红色买入


    private val green: Int = StockColors.getGreenColor()//绿色卖出

    override fun getLayoutRes(): Int {
        return R.layout.mf_deal_qry_item
    }

    override fun onCreateViewHolder(parent: ViewGroup?, itemView: View?): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, pos: Int, ctx: Context, payload: Any?) {
        // Runs on the holder's root view so the synthetic view ids resolve against this row's
        // layout.
        viewHolder?.itemView!!.run {
            vStockName.text = item.stockName
            vStockTime.text = DateUtils2.formatTimeHHmmss(item.businessTime)
            // Price keeps three decimals, amount none and balance two; for example, a price of
            // 12.5 is shown as 12.500.
            vBusinessPrice.text = NumberFormatter.toGroupedFixedDecimalString(item.businessPrice, 3)
            vBusinessAmount.text = NumberFormatter.toGroupedFixedDecimalString(item.businessAmount, 0)
            vBusinessBalance.text = NumberFormatter.toGroupedFixedDecimalString(item.businessBalance, 2)
            vEntrustStatus.text = item.statusName
            // The type name and direction name are joined with no separator between them.
            vEntrustProp.text = item.typeName + item.bsName
            vEntrustNo.text = item.entrustNo
            vBusinessId.text = item.businessNo
            vExchangeType.text = ExchangeType.getExchangeName(item.exchangeType)
            // Visibility and icon are set on every bind because a recycled view may still show
            // another record's expanded state.
            vExpandable.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
            vExpandIcon.setImageDrawable(
                VectorDrawableCompat.create(
                    resources,
                    if (item.isExpanded)
                        R.drawable.v_base_arrow_up
                    else
                        R.drawable.v_base_arrow_down, null
                )
            )
            // The listener changes the shared item and redraws only this row; the lines above pick
            // up the new state again on the next bind.
            vItemLayout.setOnClickListener {
                item.isExpanded = !item.isExpanded
                if (item.isExpanded) {
                    vExpandable.visibility = View.VISIBLE
                    vExpandIcon.setImageDrawable(
                        VectorDrawableCompat.create(resources, R.drawable.v_base_arrow_up, null)
                    )
                } else {
                    vExpandable.visibility = View.GONE
                    vExpandIcon.setImageDrawable(
                        VectorDrawableCompat.create(resources, R.drawable.v_base_arrow_down, null)
                    )
                }
            }
            // Any code other than "1" or "2", null included, takes the neutral text color with the
            // green badge background and a "--" label.
            if (item.entrustBs == "1") {
                changeStyle(
                    viewHolder,
                    red,
                    R.drawable.sh_rectangle_red_2, "买"
                )
            } else if (item.entrustBs == "2") {
                changeStyle(
                    viewHolder,
                    green,
                    R.drawable.sh_rectangle_green_2, "卖"
                )
            } else {
                changeStyle(
                    viewHolder,
                    ctx.resources.getColor(R.color.text4_default),
                    R.drawable.sh_rectangle_green_2, "--"
                )
            }
        }
    }

    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)

    // Sets the color of all eight text views it touches, plus the badge label and background. It
    // must run on each bind so a recycled row does not keep the previous record's colors. Detail
    // fields such as vEntrustNo and vExchangeType keep their layout color.
    private fun changeStyle(viewHolder: ViewHolder, color: Int, bgResourse: Int, bsName: String) {
        viewHolder.itemView.run {
            vStockName.setTextColor(color)
            vStockTime.setTextColor(color)
            vBusinessPrice.setTextColor(color)
            vBusinessAmount.setTextColor(color)
            vBusinessBalance.setTextColor(color)
            vEntrustStatus.setTextColor(color)
            vEntrustProp.setTextColor(color)
            vStockbsName.setTextColor(color)
            vStockbsName.text = bsName
            vStockbsName.setBackgroundResource(bgResourse)
        }
    }

}
