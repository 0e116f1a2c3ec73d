/*
 * Shows one historical margin-financing order as a list row, filling the row's views from a
 * HisEntrustQryResponse. Prices and amounts are formatted through NumberFormatter, and coded
 * fields are turned into display text through helper formatters. Each row has a collapsible detail
 * section. Its open state is stored on the response object's isExpandFlag, so it outlives view
 * recycling and is restored on every bind. After the text is bound, onBindViewHolder colours the
 * row and sets its direction badge through applyStyle, chosen by the order's entrustBs code.
 */
package com.gartalix.gwms_client.cell.stock_margin_financing

import android.content.Context
import android.support.graphics.drawable.VectorDrawableCompat
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.ViewTypeItem
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock_repurchase.StockRepurchaseUtil
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.HisEntrustQryResponse
import com.gartalix.gwms_client.helper.Dictionaries.EntrustPropFormatter
import com.gartalix.gwms_client.helper.ExchangeType
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.StockColors
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.mf_his_order_query_item.view.*

class HisOrderQryCell(position: Int, item: HisEntrustQryResponse) : ViewTypeItem<HisEntrustQryResponse, HisOrderQryCell.ViewHolder>(position,item){

    // Both market colours are read once, when the cell is built, and reused for every bind of this
    // cell.
    private val redColor = StockColors.getRedColor()
    private val greenColor = StockColors.getGreenColor()

    // Adds nothing to SimpleViewHolder; the row's views are reached through Kotlin synthetic
    // properties on itemView.
    inner class ViewHolder(view: View?): SimpleViewHolder(view)

    override fun getLayoutRes(): Int = R.layout.mf_his_order_query_item

    protected override fun onCreateViewHolder(group: ViewGroup?, view: View?): ViewHolder = ViewHolder(view)

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context, o: Any?){
        val item = getItem()
        holder?.itemView!!.let {
            it.vStockName.setText(getItem().stockName)
            it.vStockTime.setText(getItem().entrustDate)

            // Prices are shown grouped with three decimal places, while amounts are shown with
            // none.
            it.vBusinessPrice.setText(NumberFormatter.toGroupedFixedDecimalString(getItem().businessPrice,3))
            it.vBusinessAmount.setText(NumberFormatter.toGroupedFixedDecimalString(getItem().businessAmount,0))

            it.vEntrustPrice.setText(NumberFormatter.toGroupedFixedDecimalString(getItem().entrustPrice,3))
            it.vEntrustAmount.setText(NumberFormatter.toGroupedFixedDecimalString(getItem().entrustAmount,0))

            it.vEntrustStatus.setText(getItem().statusName)
            it.vEntrustProp.setText(EntrustPropFormatter.format(getItem().entrustProp))
            it.vEntrustNo.setText(getItem().entrustNo)
            it.vStockAccount.setText(getItem().stockAccount)
            it.vEntrustWayName.setText(getItem().entrustWay)
            it.vEntrustType.setText(StockRepurchaseUtil.getEntrustTypeString(getItem().entrustType))
            it.vExchangeType.setText(ExchangeType.getExchangeName(getItem().exchangeType))
            // Visibility and arrow are set again from the stored flag on each bind, because a
            // recycled view may still show another item's expanded state.
            it.vExpandable.visibility = if(item.isExpandFlag) View.VISIBLE else View.GONE
            it.vExpandIcon.setImageDrawable(VectorDrawableCompat.create(it.resources,if(item.isExpandFlag) R.drawable.v_base_arrow_up else R.drawable.v_base_arrow_down,null))
            // The click flips the flag on the data item itself and updates the views directly,
            // without a rebind. Each bind sets a new listener that replaces the one left by the
            // previous bind.
            it.vItemLayout.setOnClickListener{ _ ->
                item.isExpandFlag = !item.isExpandFlag
                if(item.isExpandFlag){
                    it.vExpandable.visibility  = View.VISIBLE
                    it.vExpandIcon.setImageDrawable(VectorDrawableCompat.create(it.resources,R.drawable.v_base_arrow_up,null))
                }else{
                    it.vExpandable.visibility  = View.GONE
                    it.vExpandIcon.setImageDrawable(VectorDrawableCompat.create(it.resources,R.drawable.v_base_arrow_down,null))
                }

            }
            // "1" is a buy order, "2" a sell order
            if("1" == item.entrustBs)
                // Any entrustBs value other than these two codes falls through to the default text
                // colour with a "--" badge.
                applyStyle(holder,redColor,R.drawable.sh_rectangle_red_2,"买")
            else if("2" == item.entrustBs)
                applyStyle(holder,greenColor,R.drawable.sh_rectangle_green_2,"卖")
            else
                applyStyle(holder,context.resources.getColor(R.color.text4_default),R.drawable.sh_rectangle_green_2,"--")
        }
    }

    // Only the summary text fields and the direction badge are recoloured; the detail fields keep
    // whatever colour they already have.
    private fun applyStyle(holder: ViewHolder,color: Int,backgroud: Int,bsName: String) {
        holder.itemView.let {
            it.vStockName.setTextColor(color)
            it.vStockTime.setTextColor(color)
            it.vBusinessPrice.setTextColor(color)
            it.vBusinessAmount.setTextColor(color)
            it.vEntrustPrice.setTextColor(color)
            it.vEntrustAmount.setTextColor(color)
            it.vEntrustStatus.setTextColor(color)
            it.vEntrustProp.setTextColor(color)

            it.vStockbsName.setTextColor(color)
            it.vStockbsName.setText(bsName)
            // The badge background is a drawable resource id, so each direction needs its own
            // shape drawable.
            it.vStockbsName.setBackgroundResource(backgroud)
        }
    }
}
