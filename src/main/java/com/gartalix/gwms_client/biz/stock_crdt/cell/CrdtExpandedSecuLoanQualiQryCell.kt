/*
 * Shows one securities-lending qualification record using the same expandable layout and layout
 * resource as the financing cell. Binding sets the column parameters first. It then adds four
 * header values: stock type, stock code, stock name and securities-lending status name. Four
 * labelled detail rows follow, and last comes the expanded state kept on the item. Only one detail
 * row comes from the record; the others show fixed "- -" text.
 */
package com.gartalix.gwms_client.biz.stock_crdt.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.crdt.response.SecuLoanQualiQryResponse
import com.gartalix.gwms_client.util.StockHkConnectUtil
import com.gartalix.gwms_client.view.CustomExpandableLinearLayout
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.crdt_cell_margin_financing_common_cell.view.*

class CrdtExpandedSecuLoanQualiQryCell(position: Int, item: SecuLoanQualiQryResponse) : BaseCell<SecuLoanQualiQryResponse, CrdtExpandedSecuLoanQualiQryCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int {
        return R.layout.crdt_cell_margin_financing_common_cell
    }

    override fun onCreateViewHolder(parent: ViewGroup?, rootView: View?): ViewHolder {
        return ViewHolder(rootView)
    }

    // The holder is dereferenced with !!, so a null holder throws during binding.
    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context?, payload: Any?) {
        //设置列数
        holder?.itemView!!.customExpandableLinearLayout
                .setParams(4, 2, 4)

        // The status row in the details repeats the same sloStatusName already shown in the
        // header.
        holder?.itemView!!.customExpandableLinearLayout.apply {
            //股票类型
            setInfoLinearLayout(this@CrdtExpandedSecuLoanQualiQryCell.item.stockType?.let {
                // When stockType is null the let block is skipped, so null is passed straight to
                // setInfoLinearLayout; otherwise StockHkConnectUtil.getStockType converts the raw
                // value first.
                StockHkConnectUtil.getStockType(it)
            })
            //股票代码
            setInfoLinearLayout(this@CrdtExpandedSecuLoanQualiQryCell.item.stockCode)
            //股票名称
            setInfoLinearLayout(this@CrdtExpandedSecuLoanQualiQryCell.item.stockName)
            //融券状态
            setInfoLinearLayout(this@CrdtExpandedSecuLoanQualiQryCell.item.sloStatusName)

            //所有客户最大融券金额
            addSingleItem("所有客户最大融券金额", "- -")
            //单个客户最大融券金额
            addSingleItem("单个客户最大融券金额", "- -")
            //证券代码融券状态
            addSingleItem("证券代码融券状态", this@CrdtExpandedSecuLoanQualiQryCell.item.sloStatusName)
            //备注
            addSingleItem("备注", "- -")
            // The flag on the item, not the view, decides the shown state, so each rebind restores
            // it.
            setExpanded(this@CrdtExpandedSecuLoanQualiQryCell.item.isExpanded)
            setOnItemClickListener(object : CustomExpandableLinearLayout.OnItemClickListener {
                override fun onItemClick() {
                    // This toggles only the item's flag; later binds read the new value.
                    item.isExpanded = !item.isExpanded
                }
            })
        }

    }

    inner class ViewHolder(view: View?) : SimpleViewHolder(view)
}
