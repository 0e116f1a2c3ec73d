/*
 * Shows one address as a row in a list by writing the AddressItem's name into the vAddressName
 * label of layout_address_item. onCreateViewHolder wraps the cell view in a ViewHolder.
 * onBindViewHolder then hands this cell's item to ViewHolder.bind, which sets the text.
 */
package com.gartalix.gwms_client.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.model.AddressItem
import com.jaychang.srv.SimpleViewHolder

/**
 * 地址选择CELL
 */
class AddressChooseCell(position: Int, item: AddressItem?) :
        BaseCell<AddressItem?, AddressChooseCell.ViewHolder>(position, item) {

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context?, o: Any?) {
        // A null holder skips binding. A null item or name passes null to setText, which leaves
        // the label empty.
        vh?.bind(item)
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_address_item
    }

    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView) {
        fun bind(item: AddressItem?) {
            itemView?.let {
                it.findViewById<TextView>(R.id.vAddressName).text = item?.name
            }
        }
    }
}
