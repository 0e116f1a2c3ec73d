/*
 * Shows one historical order record as a list row with a collapsible detail section, coloured by
 * the record's entrustBs code. The list library inflates the layout from getLayoutRes, wraps it in
 * onCreateViewHolder, and then calls onBindViewHolder. That method copies the record's fields into
 * the views, restores the expanded state, installs the tap toggle, and hands the colouring to
 * changeStyle. The expanded state lives in the record's isExpandFlag, so binding and tapping share
 * it.
 */
package com.gartalix.gwms_client.biz.stock_crdt.cell

import android.content.Context
import android.support.graphics.drawable.VectorDrawableCompat
import android.view.View
import android.view.ViewGroup

import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock_repurchase.StockRepurchaseUtil
import com.gartalix.gwms_client.api.model.stock.crdt.response.HisEntrustQryResponse
import com.gartalix.gwms_client.helper.Dictionaries
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.StockColors
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.crdt_cell_mf_his_order_query_item.view.*

class CrdtMFHisOrderQryCell(position: Int, item: HisEntrustQryResponse): BaseCell<HisEntrustQryResponse, CrdtMFHisOrderQryCell.ViewHolder>(position, item) {
    // Both colours are read once when the cell is built, not on every bind.
    private val red = StockColors.getRedColor()
    private val green = StockColors.getGreenColor()

    inner class ViewHolder internal constructor(itemView: View?): SimpleViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun getLayoutRes(): Int =
            R.layout.crdt_cell_mf_his_order_query_item

    override fun onBindViewHolder(viewHolder: ViewHolder?, i: Int, context: Context, o: Any?) {
        // A null viewHolder throws here, so every later step can assume the row view exists.
        val itemView = viewHolder?.itemView!!
        itemView.vStockName.text = item.stockName
        itemView.vStockTime.text = item.entrustDate
        // Prices are formatted with three fractional digits and amounts with none, so 12.5 becomes
        // a 3-place string and 300 shows no decimals.
        itemView.vBusinessPrice.text = NumberFormatter.toGroupedFixedDecimalString(item.businessPrice, 3)
        itemView.vBusinessAmount.text = NumberFormatter.toGroupedFixedDecimalString(item.businessAmount, 0)
        itemView.vEntrustPrice.text = NumberFormatter.toGroupedFixedDecimalString(item.entrustPrice, 3)
        itemView.vEntrustAmount.text = NumberFormatter.toGroupedFixedDecimalString(item.entrustAmount,0)
        itemView.vEntrustStatus.text = item.entrustStatusName
        itemView.vEntrustProp.text=Dictionaries.EntrustPropFormatter.format(item.entrustProp)
        itemView.vEntrustNo.text = item.entrustNo
        itemView.vStockAccount.text = item.stockAccount
        itemView.vEntrustType.text = StockRepurchaseUtil.getEntrustTypeString(item.entrustType)
        itemView.vExchangeType.text = item.exchangeTypeName
        // Visibility and arrow are set from the stored flag on every bind, so a rebound row shows
        // the same expanded state as before instead of whatever the previous row left behind.
        itemView.vExpandable.visibility =  if (item.isExpandFlag) View.VISIBLE else View.GONE
        itemView.vExpandIcon.setImageDrawable(
                VectorDrawableCompat.create(
                        itemView.resources,
                        if (item.isExpandFlag) R.drawable.v_base_arrow_up else R.drawable.v_base_arrow_down,null))
        // Tapping the row toggles the expanded detail section
        itemView.vItemLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The flag is flipped on the record itself, so the next bind of this record
                // reproduces the state the user chose.
                item.isExpandFlag = !item.isExpandFlag
                if (item.isExpandFlag) {
                    itemView.vExpandable.visibility = View.VISIBLE
                    itemView.vExpandIcon.setImageDrawable(
                            VectorDrawableCompat.create(
                                    itemView.resources, R.drawable.v_base_arrow_up, null))
                } else {
                    itemView.vExpandable.visibility = View.GONE
                    itemView.vExpandIcon.setImageDrawable(
                            VectorDrawableCompat.create(
                                    itemView.resources, R.drawable.v_base_arrow_down, null))
                }
            }
        })
        // Only "1" and "2" get the red and green styles; any other value, including null, falls to
        // the grey default.
        if ("1" == item.entrustBs){
            changeStyle(viewHolder,red,R.drawable.sh_rectangle_red_2,"买")
        }else if ("2" == item.entrustBs){
            changeStyle(viewHolder,green,R.drawable.sh_rectangle_green_2,"卖")
        }else{
            // The fallback reuses the green badge background but pairs it with the default text
            // colour and the label "--".
            changeStyle(viewHolder,context.resources.getColor(R.color.text4_default),R.drawable.sh_rectangle_green_2,"--")
        }
    }
    // Applies one colour to the nine text views, including the badge, and sets the badge's label
    // and background drawable.
    private fun changeStyle(vh:ViewHolder,color:Int,bgResourse:Int,bsName:String){
        vh.itemView.vStockName.setTextColor(color)
        vh.itemView.vStockTime.setTextColor(color)
        vh.itemView.vBusinessPrice.setTextColor(color)
        vh.itemView.vBusinessAmount.setTextColor(color)
        vh.itemView.vEntrustPrice.setTextColor(color)
        vh.itemView.vEntrustAmount.setTextColor(color)
        vh.itemView.vEntrustStatus.setTextColor(color)
        vh.itemView.vEntrustProp.setTextColor(color)
        vh.itemView.vStockbsName.setTextColor(color)
        bgResourse.apply {
            vh.itemView.vStockbsName.text = bsName
            vh.itemView.vStockbsName.setBackgroundResource(bgResourse)
        }
    }
}
