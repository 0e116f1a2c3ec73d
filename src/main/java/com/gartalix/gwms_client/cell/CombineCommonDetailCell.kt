/*
 * Shows one title and content pair of a combined order detail as a row built from
 * combine_order_detail_item. Binding reads this cell's item, stops early when it is null, and
 * otherwise writes the title and content into two TextViews through the holder's itemView.
 */
package com.gartalix.gwms_client.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.CombineCommonDetail
import com.jaychang.srv.SimpleViewHolder

class CombineCommonDetailCell(item:CombineCommonDetail?):BaseCell<CombineCommonDetail?,CombineCommonDetailCell.ViewHolder?>(item) {
    override fun onCreateViewHolder(parent: ViewGroup, cellView: View): ViewHolder {
        return ViewHolder(cellView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, i: Int, context: Context?, o: Any?) {
        val  detail = item
        // With no item, the method returns before touching any view, so the row's text is left as
        // it was.
        detail?:return
        // The holder must be non-null once an item exists, because the !! operator throws
        // NullPointerException otherwise.
        val itemView = viewHolder?.itemView!!
        itemView.findViewById<TextView>(R.id.vContentTitle).text = detail.title
        itemView.findViewById<TextView>(R.id.vContentTxt).text = detail.content
    }

    override fun getLayoutRes(): Int {
        return R.layout.combine_order_detail_item
    }

    inner class ViewHolder internal constructor(itemView:View?):SimpleViewHolder(itemView)
}
