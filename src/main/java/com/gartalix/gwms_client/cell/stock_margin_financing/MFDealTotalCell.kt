/*
 * Renders one SecuRealtimeQryResponse record through a CustomExpandableLinearLayout rather than
 * through fixed views. Each bind calls setParams, passes four header values through
 * setInfoLinearLayout and adds six labeled grid entries, then applies item.isExpanded. The click
 * listener only toggles item.isExpanded, so the expanded state is held on the data object and
 * reapplied by setExpanded on later binds.
 */
package com.gartalix.gwms_client.cell.stock_margin_financing

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuRealtimeQryResponse
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.view.CustomExpandableLinearLayout
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.item_margin_financing_common_cell.view.*

class MFDealTotalCell(position: Int, item: SecuRealtimeQryResponse) :
    BaseCell<SecuRealtimeQryResponse, MFDealTotalCell.ViewHolder>(position, item) {
    override fun getLayoutRes(): Int = R.layout.item_margin_financing_common_cell

    override fun onCreateViewHolder(parent: ViewGroup?, itemView: View?): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, pos: Int, ctx: Context?, payload: Any?) {
        viewHolder?.itemView!!.run {
            customExpandableLinearLayout.setParams(4, 3, 6)
            // Header values go in the order time, stock code, stock name, direction name.
            customExpandableLinearLayout.setInfoLinearLayout(DateUtils2.formatTimeHHmmss(item.businessTime))
            customExpandableLinearLayout.setInfoLinearLayout(item.stockCode)
            customExpandableLinearLayout.setInfoLinearLayout(item.stockName)
            customExpandableLinearLayout.setInfoLinearLayout(item.bsName)
            customExpandableLinearLayout.addGridItem("状态说明", item.statusName)
            // Price uses two decimals here, where MFDealQueryCell uses three; for example, 12.5 is
            // shown as 12.50.
            customExpandableLinearLayout.addGridItem(
                "成交价格",
                NumberFormatter.toGroupedFixedDecimalString(item.businessPrice, 2)
            )
            customExpandableLinearLayout.addGridItem(
                "成交数量",
                NumberFormatter.toGroupedFixedDecimalString(item.businessAmount, 0)
            )
            customExpandableLinearLayout.addGridItem(
                "成交金额",
                NumberFormatter.toGroupedFixedDecimalString(item.businessBalance, 2)
            )
            customExpandableLinearLayout.addGridItem("成交编号", item.businessNo)
            customExpandableLinearLayout.addGridItem("股东代码", item.stockAccount)
            // Runs after the content is added and restores the state saved on the item the last
            // time the row was toggled.
            customExpandableLinearLayout.setExpanded(item.isExpanded)
            customExpandableLinearLayout.setOnItemClickListener(object :
                CustomExpandableLinearLayout.OnItemClickListener {
                // This callback changes no views; it only records the new state on the item for
                // the next bind.
                override fun onItemClick() {
                    item.isExpanded = !item.isExpanded
                }
            })
        }
    }

    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)
}
