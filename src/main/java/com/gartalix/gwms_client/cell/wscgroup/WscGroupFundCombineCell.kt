/*
 * Shows one portfolio row in a list. The cell supplies the layout resource, wraps the inflated
 * view in a ViewHolder, and on bind passes its stored item to that holder. The holder then writes
 * the net value into the row, formatted with thousands separators and two decimals and followed by
 * 元, and writes the portfolio name.
 */
package com.gartalix.gwms_client.cell.wscgroup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.wscgroup.WSCPostionInfo
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.view.ItemWithContent
import com.jaychang.srv.SimpleViewHolder

class WscGroupFundCombineCell(position: Int, item: WSCPostionInfo?) : BaseCell<WSCPostionInfo?, WscGroupFundCombineCell.ViewHolder>(position, item) {

    override fun onCreateViewHolder(group: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view);
    }

    override fun onBindViewHolder(vh: ViewHolder?, position: Int, context: Context?, o: Any?) {
        vh?.bind(item)
    }

    override fun getLayoutRes(): Int {
        return R.layout.wsc_group_list_item;
    }

    inner class ViewHolder(view: View?) : SimpleViewHolder(view) {
        fun bind(info:WSCPostionInfo?) {
            // A null item shows a zero total and leaves the fund_name text as it was, because only
            // the non-null branch sets the title.
            if (info == null){
                itemView.findViewById<ItemWithContent>(R.id.totalAssertItem).setInfoText("0.00元")
            } else{
                itemView.findViewById<ItemWithContent>(R.id.totalAssertItem).setInfoText(NumberFormatter.toThousandSeparate2Decimal(info.netvalue)+"元")
                val itemTitle = itemView.findViewById<TextView>(R.id.fund_name)
                itemTitle.text = info.portfolio_name
            }
        }
    }
}
