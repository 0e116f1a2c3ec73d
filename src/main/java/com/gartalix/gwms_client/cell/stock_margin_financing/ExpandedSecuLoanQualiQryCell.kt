/*
 * Binds one SecuLoanQualiQryResponse record into the same expandable layout as
 * ExpandedFinancingQualiQryCell, in the same order of calls. It fills the summary with type, code,
 * name and status, then adds short-sell balance rows, the status and the remark as detail lines.
 * Expansion is kept in item.isExpanded, so it outlives view reuse.
 */
package com.gartalix.gwms_client.cell.stock_margin_financing

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.SecuLoanQualiQryResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.StockHkConnectUtil
import com.gartalix.gwms_client.view.CustomExpandableLinearLayout
import com.jaychang.srv.SimpleViewHolder

class ExpandedSecuLoanQualiQryCell(position: Int, item: SecuLoanQualiQryResponse) :
    BaseCell<SecuLoanQualiQryResponse, ExpandedSecuLoanQualiQryCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int {
        return R.layout.item_margin_financing_common_cell
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View?) : SimpleViewHolder(view)

    override fun onBindViewHolder(viewHolder: ViewHolder?, i: Int, context: Context?, o: Any?) {

        val root = viewHolder?.itemView!!

        /**
         * Set once by the when. For example, todayEnable "1" makes both the summary and the
         * 证券代码融券状态 row show 暂停.
         */
        val tempString: String?

        val expandedLinearLayout: CustomExpandableLinearLayout = root.findViewById(R.id.customExpandableLinearLayout)

        expandedLinearLayout.setParams(4, 2, 4)
        /**
         * A null stock type stays null and getStockType is not called.
         */
        expandedLinearLayout.setInfoLinearLayout(item.stockType?.let { StockHkConnectUtil.getStockType(it) })
        expandedLinearLayout.setInfoLinearLayout(item.stockCode)
        expandedLinearLayout.setInfoLinearLayout(item.stockName)

        // A missing status stays empty; unknown codes show "--"
        when (item.todayEnable) {
            null -> tempString = null
            "0" -> tempString = "正常"
            "1" -> tempString = "暂停"
            else -> tempString = "--"
        }
        expandedLinearLayout.setInfoLinearLayout(tempString)

        /**
         * Short-sell limits for all clients and for a single client, each with two decimals.
         */
        expandedLinearLayout.addSingleItem("所有客户最大融券金额", NumberFormatter.toGroupedFixedDecimalString(item.shortsellAllBalance, 2))
        expandedLinearLayout.addSingleItem("单个客户最大融券金额", NumberFormatter.toGroupedFixedDecimalString(item.shortsellOneBalance, 2))
        expandedLinearLayout.addSingleItem("证券代码融券状态", tempString)
        expandedLinearLayout.addSingleItem("备注", item.remark)

        /**
         * Restores the flag kept on the item. The click handler below toggles only that flag,
         * which the next bind reads back.
         */
        expandedLinearLayout.setExpanded(item.isExpanded)
        expandedLinearLayout.setOnItemClickListener(object : CustomExpandableLinearLayout.OnItemClickListener {
            override fun onItemClick() {
                item.isExpanded = !item.isExpanded
            }
        })
    }

}
