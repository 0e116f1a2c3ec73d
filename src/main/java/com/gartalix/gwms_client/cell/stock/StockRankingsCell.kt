/*
 * Renders one row of a stock ranking list from a StockInfoListBean. onBindViewHolder passes the
 * adapter position, context and item to ViewHolder.bind. bind colors the order number and name by
 * selection state, prints a 1-based zero-padded order number, and draws indexValue as a bar
 * measured against maxIndex, with both values scaled through getIntValue. The bar's drawable
 * follows the sign of indexValue, and the value text is a percentage or the raw number depending
 * on isShowPercentValue.
 */
package com.gartalix.gwms_client.cell.stock

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.StockRankingsBean
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

class StockRankingsCell(position: Int, listItem: StockRankingsBean.StockInfoListBean) : BaseCell<StockRankingsBean.StockInfoListBean, StockRankingsCell.ViewHolder>(position, listItem) {
    override fun onCreateViewHolder(viewGroup: ViewGroup, view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun getLayoutRes(): Int {
        return R.layout.stock_value_item_rankings
    }



    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int, context: Context, o: Any?) {
        // With a null item nothing is bound, so the row keeps whatever its views last showed.
        if (item != null)
        viewHolder.bind(i, context, item!!)
    }

    inner class ViewHolder(itemView: View) : SimpleViewHolder(itemView){

        fun bind(position: Int, context: Context, item: StockRankingsBean.StockInfoListBean) {
            // Both branches set both colors, so a row that was selected and is bound again as
            // unselected loses the highlight.
            if (item.isSelected) {
                itemView.findViewById<TextView>(R.id.vTvOrderNum)?.setTextColor(context.resources.getColor(R.color._6a8dc8))
                itemView.findViewById<AppCompatTextView>(R.id.vTvStockname)?.setTextColor(context.resources.getColor(R.color._6a8dc8))
            } else {
                itemView.findViewById<TextView>(R.id.vTvOrderNum)?.setTextColor(context.resources.getColor(R.color._333333))
                itemView.findViewById<AppCompatTextView>(R.id.vTvStockname)?.setTextColor(context.resources.getColor(R.color._333333))
            }
            // The position is 0-based: position 0 shows "01" and position 9 shows "10".
            itemView.findViewById<TextView>(R.id.vTvOrderNum)?.text = if (position + 1 < 10) "0" + (position + 1) else "" + (position + 1)
            itemView.findViewById<AppCompatTextView>(R.id.vTvStockname)?.text = item.secName
            itemView.findViewById<ProgressBar>(R.id.vProgressBarRate)?.max = getIntValue(item.maxIndex)
            // Bar length is the absolute scaled value, truncated toward zero: maxIndex 2.5 gives
            // max 250, and indexValue -0.734 gives progress 73. indexValue must be non-null here
            // and in the lines below.
            itemView.findViewById<ProgressBar>(R.id.vProgressBarRate)?.progress = Math.abs(getIntValue(item.indexValue!!.toDouble()))
            // A value of zero counts as positive and gets the positive drawable.
            if (item.indexValue!!.toDouble() < 0) {
                itemView.findViewById<ProgressBar>(R.id.vProgressBarRate)?.progressDrawable = context.resources.getDrawable(R.drawable.layer_stock_rankings_progressbar_bg_negative)
            } else {
                itemView.findViewById<ProgressBar>(R.id.vProgressBarRate)?.progressDrawable = context.resources.getDrawable(R.drawable.layer_stock_rankings_progressbar_bg_positive)
            }
            if (item.isShowPercentValue) {
                itemView.findViewById<AppCompatTextView>(R.id.vTvStockRate)?.text = NumberFormatter.parseToPercent2Decimal(item.indexValue!!)
            } else {
                itemView.findViewById<AppCompatTextView>(R.id.vTvStockRate)?.text = item.indexValue!!.toString()
            }
        }
    }

    // Scales the value by 100 so fractional values fit the progress bar's int range
    private fun getIntValue(indexValue: Double): Int = (indexValue*100).toInt()
}
