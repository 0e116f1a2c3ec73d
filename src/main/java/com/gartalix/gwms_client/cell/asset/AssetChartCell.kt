/*
 * Fills one asset breakdown row from an AssetInfoDetail: a colour swatch, the name, a percentage
 * without its symbol, the amount as given, and a memo that appears only when present.
 */
package com.gartalix.gwms_client.cell.asset

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.my.AssetInfoDetail
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

/**
 * 资产图表项布局
 */
class AssetChartCell(position: Int, item: AssetInfoDetail) :
    BaseCell<AssetInfoDetail, AssetChartCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int {
        return R.layout.asset_chart_item
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }


    override fun onBindViewHolder(viewHolder: ViewHolder?, i: Int, context: Context?, o: Any?) {
        // Unlike a guarded return, the !! here throws if the holder is null.
        val itemView = viewHolder?.itemView!!
        // Color.parseColor throws IllegalArgumentException when the string is not a colour it
        // recognises, such as "#RRGGBB" or "#AARRGGBB".
        itemView.findViewById<View>(R.id.vIcon).setBackgroundColor(Color.parseColor(item.assetMatchColorsStr))
        itemView.findViewById<TextView>(R.id.vAssetNote).text = item.name
        itemView.findViewById<TextView>(R.id.vPercent).text =
            NumberFormatter.toPercentWithoutSymbol(item.percent)
        // The amount is shown exactly as stored, with no number formatting.
        itemView.findViewById<TextView>(R.id.vAsset).text = item.amount
        // Visibility is set in both branches because a recycled row may still carry the state of
        // the item it showed before.
        if (TextUtils.isEmpty(item.memo)) {
            itemView.findViewById<TextView>(R.id.vMemo).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.vMemo).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.vMemo).text = item.memo
        }

    }


    /**
     * Plain holder; every view is found by id during binding.
     */
    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)

}
