/*
 * Shows one HisFundstockQryResponse history record as a list row whose extra details open and
 * close on tap. getLayoutRes names the layout, onCreateViewHolder wraps the inflated view, and
 * onBindViewHolder fills text views. Some fields are shown raw, some go through NumberFormatter,
 * and two go through code helpers. Expansion state is kept in item.isExpandFlag, so it stays with
 * the record when the row's view is reused, and the click handler changes it directly.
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
import com.gartalix.gwms_client.activity.stock_repurchase.StockRepurchaseUtil
import com.gartalix.gwms_client.api.model.stock.hk_connect.HisFundstockQryResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.gwms_client.util.StockHkConnectUtil
import com.jaychang.srv.SimpleViewHolder

/**
 * The item is passed to BaseCell and read back later through its item property.
 */
class StockCapitalDetailCell(position: Int, item: HisFundstockQryResponse) : BaseCell<HisFundstockQryResponse, StockCapitalDetailCell.ViewHolder>(position, item) {
    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun getLayoutRes(): Int {
        return R.layout.stock_capital_detail_item
    }

    /**
     * The holder must not be null: vh?.itemView gives null, and !! then throws. The i, context and
     * o arguments are ignored.
     */
    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context?, o: Any?) {
        vh?.itemView!!.let { itemView ->
            itemView.findViewById<AppCompatTextView>(R.id.vSerialNo)?.text = item.serialNo // 流水号
            itemView.findViewById<AppCompatTextView>(R.id.vBusinessDate).text = item.businessDate // 业务日期
            itemView.findViewById<AppCompatTextView>(R.id.vBusinessName).text = item.businessName // 业务名称
            // Balances and price pass 3 as the second NumberFormatter argument, and the amount
            // passes 0.
            itemView.findViewById<AppCompatTextView>(R.id.vOccurBalance).text = NumberFormatter.toGroupedFixedDecimalString(item.occurBalance, 3)
            itemView.findViewById<AppCompatTextView>(R.id.vPostBalance).text = NumberFormatter.toGroupedFixedDecimalString(item.postBalance, 3) // 发生后余额
            // Direction and currency show whatever the helpers return for the raw codes, not the
            // codes themselves.
            itemView.findViewById<AppCompatTextView>(R.id.vEntrustBs).text = StockRepurchaseUtil.getEntrustBsString(item.entrustBs) // 买卖方向
            itemView.findViewById<AppCompatTextView>(R.id.vMoneyType).text = StockHkConnectUtil.getMoneyType(item.moneyType) // 币种
            itemView.findViewById<AppCompatTextView>(R.id.vBusinessPrice).text = NumberFormatter.toGroupedFixedDecimalString(item.businessPrice, 3) // 成交价格
            itemView.findViewById<AppCompatTextView>(R.id.vOccurAmount).text = NumberFormatter.toGroupedFixedDecimalString(item.occurAmount, 0)
            itemView.findViewById<AppCompatTextView>(R.id.vStockAccount).text = item.stockAccount // 股东代码
            itemView.findViewById<AppCompatTextView>(R.id.vStockCode).text = item.stockCode // 证券代码
            itemView.findViewById<AppCompatTextView>(R.id.vStockName).text = item.stockName // 证券名称
            itemView.findViewById<AppCompatTextView>(R.id.vRemark).text = item.remark // 摘要

            // This is re-applied on each bind so that a recycled view does not keep another row's
            // open state or arrow.
            itemView.findViewById<LinearLayout>(R.id.vExpandable).visibility = if (item.isExpandFlag) View.VISIBLE else View.GONE //展开/收缩布局
            itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(
                    VectorDrawableCompat.create(itemView.resources, if (item.isExpandFlag) com.gartalix.gwms_client.R.drawable.v_base_arrow_up else com.gartalix.gwms_client.R.drawable.v_base_arrow_down, null)) // 展开/收缩icon

            // 展开和收缩
            itemView.findViewById<LinearLayout>(R.id.vItemLayout).setOnClickListener {
                // The flag is flipped first and the views are then updated directly, with no
                // rebind. For example, an open row (true) becomes false, hides vExpandable and
                // shows the down arrow. The listener is set again on each bind, so it always
                // points at the current item.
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
     * This is a plain holder with no cached views. Each bind looks every view up by id.
     */
    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)
}
