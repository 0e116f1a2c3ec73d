/*
 * Shows one batch-detail record as a list row. The list framework takes the layout from
 * getLayoutRes, wraps the inflated view in ViewHolder through onCreateViewHolder, then calls
 * onBindViewHolder, which copies each field of the item into its TextView by id. Share counts go
 * through the thousand-separator formatter, and payment and market value through the two-decimal
 * formatter. Each view lookup goes through holder, so binding needs a non-null holder whose item
 * view is present.
 */
package com.gartalix.gwms_client.biz.esop.ownership_plan.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.esop.OwnershipPlanBatchDetail
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

class EsopOwnershipPlanBatchDetailCell(
    position: Int,
    item: OwnershipPlanBatchDetail
) : BaseCell<OwnershipPlanBatchDetail, EsopOwnershipPlanBatchDetailCell.ViewHolder>(position, item) {

    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_esop_ownership_plan_batch_detail
    }

    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context?, o: Any?) {
        // The step number falls back to "-" when the item or its stepNo is null, so stepNo 3 shows
        // 第3期 and a missing one shows 第-期.
        holder(vh).findViewById<TextView>(R.id.tv_step_number).text = "第${item?.stepNo ?: "-"}期"
        // The release date is shown as delivered, with no formatting; a null value leaves the view
        // with empty text.
        holder(vh).findViewById<TextView>(R.id.tv_release_date).text = item?.releaseDate
        holder(vh).findViewById<TextView>(R.id.tv_given_quantity_value).text =
            NumberFormatter.toThousandSeparateLongOrDash(item?.givenQuantity)

        // The 2 fixes the payment at two decimal places, the same precision used for market value
        // below.
        holder(vh).findViewById<TextView>(R.id.tv_payment_value).text =
            NumberFormatter.toGroupedFixedDecimalOrDash(item?.payment, 2)

        holder(vh).findViewById<TextView>(R.id.tv_release_quantity_value).text =
            NumberFormatter.toThousandSeparateLongOrDash(item?.releaseQuantity)

        holder(vh).findViewById<TextView>(R.id.tv_dividend_quantity_value).text =
            NumberFormatter.toThousandSeparateLongOrDash(item?.dividendQuantity)

        holder(vh).findViewById<TextView>(R.id.tv_available_quantity_value).text =
            NumberFormatter.toThousandSeparateLongOrDash(item?.avaliableQuantity)

        holder(vh).findViewById<TextView>(R.id.tv_frozen_quantity_value).text =
            NumberFormatter.toThousandSeparateLongOrDash(item?.frozenQuantity)

        holder(vh).findViewById<TextView>(R.id.tv_sold_quantity_value).text =
            NumberFormatter.toThousandSeparateLongOrDash(item?.soldQuantity)

        holder(vh).findViewById<TextView>(R.id.tv_market_value_value).text =
            NumberFormatter.toGroupedFixedDecimalOrDash(item?.marketValue, 2)
    }

    // The bound view must exist; a missing holder or item view is an error.
    private fun holder(vh: ViewHolder?): View = vh?.itemView!!
}
