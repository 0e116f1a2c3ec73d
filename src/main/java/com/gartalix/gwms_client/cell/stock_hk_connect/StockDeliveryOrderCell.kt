/*
 * Fills one list row from a HisDeliverQryResponse record: the summary fields are always shown, and
 * the remaining amounts, fees and IDs sit in a collapsible section. The row's expanded state lives
 * on the item's isExpandFlag, not in the view. Binding reads that flag to restore visibility and
 * the arrow icon, and tapping the row flips the flag and updates the same views straight away. The
 * grid-style layout comes from getLayoutRes, and onCreateViewHolder only wraps the inflated view.
 */
package com.gartalix.gwms_client.cell.stock_hk_connect

import android.content.Context
import android.support.graphics.drawable.VectorDrawableCompat
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.hk_connect.HisDeliverQryResponse
import com.gartalix.gwms_client.util.DateUtils2
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.stock_delivery_order_item.view.*

class StockDeliveryOrderCell(position: Int, item: HisDeliverQryResponse):BaseCell<HisDeliverQryResponse, StockDeliveryOrderCell.ViewHolder>(position, item) {
    override fun onCreateViewHolder(group: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    // The holder is force-unwrapped, so a null holder throws instead of skipping the bind.
    override fun onBindViewHolder(holder: ViewHolder?, i: Int, context: Context?, o: Any?) {
        val view = holder?.itemView!!

        view.vStockName.text = item.stockName
        view.vStockCode.text = item.stockCode
        // Price is grouped with 3 decimals, while the amount on the next line is grouped with 0
        // decimals, so a share count never shows a fraction.
        view.vBusinessPrice.text = NumberFormatter.toGroupedFixedDecimalString(item.businessPrice, 3)
        view.vBusinessAmount.text = NumberFormatter.toGroupedFixedDecimalString(item.businessAmount, 0)
        view.vBusinessTime.text = DateUtils2.formatTimeHHmmss(item.businessTime)
        // A null or empty status shows "--", code "0" shows the success label, and every other
        // code also falls back to "--".
        view.vBusinessStatus.text = if (TextUtils.isEmpty(item.businessStatus)) "--" else when (item.businessStatus) {
            "0" -> "成功"
            else -> "--"
        }

        view.vInitDate.text = item.initDate
        view.vStockAccount.text = item.stockAccount
        view.vEntrustNo.text = item.entrustNo
        view.vOrderId.text = item.orderId
        // All detail money fields use 3 decimals, including postAmount, unlike businessAmount
        // above.
        view.vPostBalance.text = NumberFormatter.toGroupedFixedDecimalString(item.postBalance, 3)
        view.vBusinessBalance.text = NumberFormatter.toGroupedFixedDecimalString(item.businessBalance, 3)
        view.vFare0.text = NumberFormatter.toGroupedFixedDecimalString(item.fare0, 3)
        view.vPostAmount.text = NumberFormatter.toGroupedFixedDecimalString(item.postAmount, 3)
        view.vOccurBalance.text = NumberFormatter.toGroupedFixedDecimalString(item.occurBalance, 3)
        view.vFare1.text = NumberFormatter.toGroupedFixedDecimalString(item.fare1, 3)
        view.vFare2.text = NumberFormatter.toGroupedFixedDecimalString(item.fare2, 3)
        view.vFare3.text = NumberFormatter.toGroupedFixedDecimalString(item.fare3, 3)
        view.vExchangeFare6.text = NumberFormatter.toGroupedFixedDecimalString(item.exchangeFare6, 3)
        view.vRemark.text = item.remark

        // Visibility and icon are restored from the item's flag on every bind, so a recycled row
        // never keeps the previous item's expanded state.
        view.vExpandable.visibility = if (item.isExpandFlag) View.VISIBLE else View.GONE
        view.vExpandIcon.setImageDrawable(VectorDrawableCompat.create(view.resources, if (item.isExpandFlag) R.drawable.v_base_arrow_up else R.drawable.v_base_arrow_down, null))
        // The click flips the flag first and then updates the views directly without a rebind, so
        // this mapping must stay the same as the one at bind time.
        view.vItemLayout.setOnClickListener {
            item.isExpandFlag = !item.isExpandFlag

            if (item.isExpandFlag) {
                view.vExpandable.visibility = View.VISIBLE
                view.vExpandIcon.setImageDrawable(VectorDrawableCompat.create(view.resources, R.drawable.v_base_arrow_up, null))
            } else {
                view.vExpandable.visibility = View.GONE
                view.vExpandIcon.setImageDrawable(VectorDrawableCompat.create(view.resources, R.drawable.v_base_arrow_down, null))
            }
        }
    }

    protected override fun getLayoutRes(): Int {
        return R.layout.stock_delivery_order_item
    }

    inner class ViewHolder(view: View?): SimpleViewHolder(view)
}
