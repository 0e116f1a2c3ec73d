/*
 * Shows one FundstockQueryResponse record as a list row whose extra details open and close on tap.
 * getLayoutRes names the layout, onCreateViewHolder wraps the inflated view, and onBindViewHolder
 * copies fields into text views and wires the toggle. The open or closed state is stored in
 * item.isExpandFlag on the data object, not in the view, so the bind code and the click handler
 * both read and change the same flag.
 */
package com.gartalix.gwms_client.cell.stock_hk_connect

import android.content.Context
import android.support.graphics.drawable.VectorDrawableCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.FundstockQueryResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

/**
 * Position and item go straight to BaseCell, and the bind code reads the record back through the
 * inherited item property.
 */
class StockBankStatementCell(position: Int, item: FundstockQueryResponse) : BaseCell<FundstockQueryResponse, StockBankStatementCell.ViewHolder>(position, item) {
    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun getLayoutRes(): Int {
        return R.layout.stock_bank_statement_item
    }

    /**
     * The holder must not be null, because vh?.itemView gives null and !! then throws. The i,
     * context and o arguments are not used.
     */
    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context?, o: Any?) {
        vh?.itemView!!.let { itemView ->
            itemView.findViewById<AppCompatTextView>(R.id.vBusinessDate).text = item.businessDate // 业务日期
            itemView.findViewById<AppCompatTextView>(R.id.vStockCode).text = item.stockCode // 证券代码
            itemView.findViewById<AppCompatTextView>(R.id.vStockName).text = item.stockName // 证券名称
            // Price and balances pass 3 as the second NumberFormatter argument, and the amount
            // passes 0.
            itemView.findViewById<AppCompatTextView>(R.id.vBusinessPrice).text = NumberFormatter.toGroupedFixedDecimalString(item.businessPrice, 3) // 成交价格
            itemView.findViewById<AppCompatTextView>(R.id.vOccurAmount).text = NumberFormatter.toGroupedFixedDecimalString(item.occurAmount, 0)

            itemView.findViewById<AppCompatTextView>(R.id.vBusinessName).text = item.businessName // 业务名称
            itemView.findViewById<AppCompatTextView>(R.id.vOccurBalance).text = NumberFormatter.toGroupedFixedDecimalString(item.occurBalance, 3)
            itemView.findViewById<AppCompatTextView>(R.id.vPostBalance).text = NumberFormatter.toGroupedFixedDecimalString(item.postBalance, 3) // 发生后余额
            itemView.findViewById<AppCompatTextView>(R.id.vStockAccount).text = item.stockAccount // 股东代码
            itemView.findViewById<AppCompatTextView>(R.id.vRemark).text = item.remark // 摘要

            // Visibility and arrow are set from the flag on every bind, because a reused view may
            // still show the open state of the row it held before.
            itemView.findViewById<LinearLayout>(R.id.vExpandable).visibility = if (item.isExpandFlag) View.VISIBLE else View.GONE //展开/收缩布局
            itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(
                    VectorDrawableCompat.create(itemView.resources, if (item.isExpandFlag) com.gartalix.gwms_client.R.drawable.v_base_arrow_up else com.gartalix.gwms_client.R.drawable.v_base_arrow_down, null)) // 展开/收缩icon

            // 展开和收缩
            itemView.findViewById<LinearLayout>(R.id.vItemLayout).setOnClickListener {
                // A new listener is set on each bind, so it always acts on this cell's item. It
                // flips the flag and then updates the same views directly, with no rebind. For
                // example, a closed row (false) becomes true, shows vExpandable and gets the up
                // arrow.
                item.isExpandFlag = !item.isExpandFlag
                if (item.isExpandFlag) {
                    itemView.findViewById<LinearLayout>(R.id.vExpandable).visibility = View.VISIBLE
                    itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(
                            VectorDrawableCompat.create(itemView.resources, R.drawable.v_base_arrow_up, null))
                } else {
                    itemView.findViewById<LinearLayout>(R.id.vExpandable).visibility = View.GONE
                    itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(
                            VectorDrawableCompat.create(itemView.resources, R.drawable.v_base_arrow_down, null))
                }
            }
        }
    }

    /**
     * The holder adds nothing to SimpleViewHolder. Views are looked up by id on each bind, not
     * cached here.
     */
    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)
}
