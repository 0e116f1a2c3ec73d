/*
 * Fills one price cell of a quote table from a QuoteRow, picking the header-column value whose
 * index matches the position handed to the bind and writing it into the vPrice text view.
 */
package com.gartalix.gwms_client.cell.a

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.zzt_module.parser.model.QuoteRow
import com.jaychang.srv.SimpleViewHolder

class GgqqTBlockCell constructor(position: Int, item: QuoteRow) : BaseCell<QuoteRow, GgqqTBlockCell.ViewHolder>(position, item) {
  inner class ViewHolder(view: View?) : SimpleViewHolder(view)

  override fun onCreateViewHolder(parent: ViewGroup?, itemView: View?): ViewHolder {
    return ViewHolder(itemView)
  }

  override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context?, payloads: Any?) {
    // Marks the holder non-recyclable so the RecyclerView does not reuse its view for another row.
    holder?.setIsRecyclable(false)
    val itemView =  holder?.itemView
    val textView = itemView!!.findViewById<TextView>(R.id.vPrice)
    // The bind position indexes the header column, so position 2 shows headerColumn.values[2]; it
    // must lie within that list.
    textView.text = (item as QuoteRow).headerColumn.values.get(position)
  }

  override fun getLayoutRes(): Int {
    return R.layout.item_tblock
  }
}
