/*
 * Shows one string as a titled label row: the cell holds the title passed in, inflates
 * stock_label_item, and each bind writes the title into its labelTitle text view.
 */
package com.gartalix.gwms_client.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.jaychang.srv.SimpleViewHolder

class StockLabelCell(position: Int, item: String?) : BaseCell<String?, StockLabelCell.ViewHolder>(position, item) {

  inner class ViewHolder(view: View?) : SimpleViewHolder(view) {
    fun bind(title: String) {
      // labelTitle must exist in stock_label_item, or findViewById yields null and setting text
      // fails.
      val textView = itemView.findViewById<TextView>(R.id.labelTitle)
      textView.text = title
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup?, itemView: View?): ViewHolder {
    return ViewHolder(itemView)
  }

  override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context?, payloads: Any?) {
    // Only the holder is checked here; the item goes straight to the String cast.
    if (holder != null) {
      holder.bind(item as String)
    }
  }

  override fun getLayoutRes(): Int {
    return R.layout.stock_label_item
  }
}
