/*
 * Shows one financing-qualification record as a list cell built on a shared expandable layout.
 * Binding fills the layout in a fixed order. It first sets the column parameters. It then adds
 * four header values: stock code, stock name, financing status name and securities-lending status
 * name. After that come labelled detail rows, and finally the expanded state. That state lives on
 * the data item, not the view, so a recycled view shows whatever the item last recorded.
 */
package com.gartalix.gwms_client.biz.stock_crdt.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.crdt.response.FinancingQualiQryResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.view.CustomExpandableLinearLayout
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.crdt_cell_margin_financing_common_cell.view.*

class CrdtExpandedFinancingQualiQryCell(position: Int, item: FinancingQualiQryResponse) : BaseCell<FinancingQualiQryResponse, CrdtExpandedFinancingQualiQryCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int {
        return R.layout.crdt_cell_margin_financing_common_cell
    }

    override fun onCreateViewHolder(parent: ViewGroup?, rootView: View?): ViewHolder {
        return ViewHolder(rootView)
    }

    // The holder and its itemView are dereferenced with !!, so a null holder throws instead of
    // skipping the bind.
    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context?, payload: Any?) {
        //设置列数
        holder?.itemView!!.customExpandableLinearLayout
                .setParams(4, 2, 4)

        //股票代码，股票名称，融资状态，融券状态，融资保证金比例，融券保证金比例，融资保证金个浮比例，备注
        holder?.itemView!!.customExpandableLinearLayout.apply {
            setInfoLinearLayout(this@CrdtExpandedFinancingQualiQryCell.item.stockCode)
            setInfoLinearLayout(this@CrdtExpandedFinancingQualiQryCell.item.stockName)
            setInfoLinearLayout(this@CrdtExpandedFinancingQualiQryCell.item.finStatusName)
            setInfoLinearLayout(this@CrdtExpandedFinancingQualiQryCell.item.sloStatusName)
            // Both margin ratios pass through NumberFormatter.toThousandSeparate3Decimal, while
            // the floating ratio and remark below are shown as received.
            addSingleItem("融资保证金比例", NumberFormatter.toThousandSeparate3Decimal(this@CrdtExpandedFinancingQualiQryCell.item.finRatio))
            addSingleItem("融券保证金比例", NumberFormatter.toThousandSeparate3Decimal(this@CrdtExpandedFinancingQualiQryCell.item.sloRatio))
            addSingleItem("融资保证金个浮比例", this@CrdtExpandedFinancingQualiQryCell.item.finFloatRatio)
            addSingleItem("备注", this@CrdtExpandedFinancingQualiQryCell.item.remark)
            // This restores the stored state on every bind, so a rebound or recycled view matches
            // the item rather than the view's previous occupant.
            setExpanded(this@CrdtExpandedFinancingQualiQryCell.item.isExpanded)
            setOnItemClickListener(object : CustomExpandableLinearLayout.OnItemClickListener {
                override fun onItemClick() {
                    // The click only flips the flag on the data item; the next bind reads it back
                    // through setExpanded.
                    item.isExpanded = !item.isExpanded
                }
            })
        }
    }

    // This is a plain wrapper around the root view; child views are reached through synthetic
    // accessors on itemView.
    inner class ViewHolder(view: View?) : SimpleViewHolder(view)
}
