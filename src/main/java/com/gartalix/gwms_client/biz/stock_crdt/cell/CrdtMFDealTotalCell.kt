/*
 * Fills a CustomExpandableLinearLayout from a realtime deal record. The header info strings are
 * passed in this order: time, stock code, stock name, direction. Labelled grid entries follow for
 * status, price, amount, balance, deal number and shareholder account. The expanded state is read
 * from the record's isExpanded on each bind. The click listener only flips that stored flag, so
 * the record carries the state to the next bind.
 */
package com.gartalix.gwms_client.biz.stock_crdt.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuRealtimeQryResponse
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.view.CustomExpandableLinearLayout
import com.jaychang.srv.SimpleViewHolder

class CrdtMFDealTotalCell(position: Int, item: SecuRealtimeQryResponse) : BaseCell<SecuRealtimeQryResponse, CrdtMFDealTotalCell.ViewHolder>(position, item) {


    override fun getLayoutRes(): Int {
        return R.layout.crdt_cell_margin_financing_common_cell
    }

    override protected fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override protected fun onBindViewHolder(viewHolder: ViewHolder?, i: Int, context: Context?, o: Any?) {
        // A null holder throws here through `!!`.
        val itemView = viewHolder?.itemView!!

        //初始化布局参数
        itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).setParams(4, 3, 6)
        //动态生成LinearLayout下部信息
        itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).setInfoLinearLayout(DateUtils2.formatTimeHHmmss(getItem().businessTime))
        // The info calls are made in a fixed order; moving one changes the order in which the
        // values are handed to the layout.
        itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).setInfoLinearLayout(getItem().stockCode)
        itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).setInfoLinearLayout(getItem().stockName)
        itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).setInfoLinearLayout(getItem().entrustBsName)
        //动态生成Grid元素
        itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addGridItem("状态说明", getItem().realStatusName)
        // Price is passed with two decimal places here, where the query cell uses three. Amount
        // gets none and balance two.
        itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addGridItem("成交价格", NumberFormatter.toGroupedFixedDecimalString(getItem().businessPrice.toDouble(), 2))
        itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addGridItem("成交数量", NumberFormatter.toGroupedFixedDecimalString(getItem().businessAmount, 0))
        itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addGridItem("成交金额", NumberFormatter.toGroupedFixedDecimalString(getItem().businessBalance.toDouble(), 2))
        // The deal number entry is filled from serialNo, whereas the query cell shows businessNo
        // as its deal number.
        itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addGridItem("成交编号", getItem().serialNo)
        itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).addGridItem("股东代码", getItem().stockAccount)

        //是否需要展开
        itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).setExpanded(getItem().isExpanded)
        // Changes only the record's isExpanded, so each later bind hands the new value to
        // setExpanded. Nothing in this cell redraws the layout after the click.
        itemView.findViewById<CustomExpandableLinearLayout>(R.id.customExpandableLinearLayout).setOnItemClickListener(object : CustomExpandableLinearLayout.OnItemClickListener{
            override fun onItemClick() {
                getItem().isExpanded = !getItem().isExpanded
            }
        })
    }

    /**
     * A plain SimpleViewHolder; onBindViewHolder finds the layout through itemView.
     */
    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)
}
