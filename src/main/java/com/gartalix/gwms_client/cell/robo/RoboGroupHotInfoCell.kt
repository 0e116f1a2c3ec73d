/*
 * Fills one row of a hot-topic list from a HotInfoRows.RowsBean. The cell supplies the row layout
 * and creates its ViewHolder. On binding, it hands the item and list position to ViewHolder.bind,
 * which sets the rank badge, rank number, summary, concept and hot count.
 */
package com.gartalix.gwms_client.cell.robo

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.HotInfoRows
import com.jaychang.srv.SimpleViewHolder

class RoboGroupHotInfoCell(position: Int, item: HotInfoRows.RowsBean?) : BaseCell<HotInfoRows.RowsBean?, RoboGroupHotInfoCell.ViewHolder>(position, item) {
    override fun getLayoutRes(): Int {
        return R.layout.stock_hot_info_item_layout
    }

    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context?, o: Any?) {
        vh?.run {
            // The item must be non-null by the time the row is bound, since the !! throws
            // otherwise.
            val infoRow = item!!
            bind(infoRow, i)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, view: View) = ViewHolder( view )

    inner class ViewHolder( itemView: View) : SimpleViewHolder( itemView ){

        fun bind(info: HotInfoRows.RowsBean, pos: Int){
            // Ranks 1 to 3 get their own badge, all later ranks share one
            val rankImageResRId = when (pos - 1) {
                0 -> R.mipmap.b_stock_hot_label_top1
                1 -> R.mipmap.b_stock_hot_label_top2
                2 -> R.mipmap.b_stock_hot_label_top3
                else -> R.mipmap.b_stock_hot_label_top4
            }
            itemView.findViewById<AppCompatImageView>(R.id.rank_bg).setImageResource(rankImageResRId)

            itemView.findViewById<TextView>(R.id.desc).text = info.summary

            // The rank text shows pos as is while the badge uses pos - 1, so positions are read as
            // 1-based ranks: pos 1 shows "1" with the top1 badge, and pos 4 shows "4" with the
            // shared badge.
            itemView.findViewById<TextView>(R.id.rank).text = pos.toString()

            itemView.findViewById<TextView>(R.id.category).text = info.concept

            itemView.findViewById<TextView>(R.id.hot_degree).text = info.hotCount
        }
    }
}
