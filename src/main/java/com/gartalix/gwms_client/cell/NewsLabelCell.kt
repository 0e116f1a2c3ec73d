/*
 * Shows one piece of text as a label row in a list: the cell keeps the string given at
 * construction, inflates wsc_group_news_label_item, and on each bind copies the string into that
 * layout's hot_header2 text view.
 */
package com.gartalix.gwms_client.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.jaychang.srv.SimpleViewHolder

class NewsLabelCell(position: Int, item: String?) : BaseCell<String?, NewsLabelCell.ViewHolder>(position, item) {

  inner class ViewHolder(view: View?) : SimpleViewHolder(view) {
    fun bind(time: String) {
      // The view is looked up on every bind, so hot_header2 must exist in the inflated layout.
      val textView = itemView.findViewById<TextView>(R.id.hot_header2)
      textView.text = time
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup?, itemView: View?): NewsLabelCell.ViewHolder {
    return ViewHolder(itemView)
  }

  override fun onBindViewHolder(holder: NewsLabelCell.ViewHolder?, position: Int, context: Context?, payloads: Any?) {
    // A null item or holder skips the bind, leaving whatever text the view already had.
    if (item != null && holder != null) {
      holder.bind(item as String)
    }
  }

  override fun getLayoutRes(): Int {
    return R.layout.wsc_group_news_label_item
  }
}
