/*
 * Fills one list row with an OwnershipPlanSub batch (plan name, batch code, grant date, share
 * quantities and money amounts) and opens EsopOwnershipPlanBatchDetailActivity for that batch when
 * the detail view is tapped. BaseCell takes the layout from getLayoutRes, wraps the inflated view
 * in onCreateViewHolder and writes the values in onBindViewHolder. The quantity and amount fields
 * match those of EsopOwnershipPlanEntityCell.
 */
package com.gartalix.gwms_client.biz.esop.ownership_plan.cell

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.esop.OwnershipPlanSub
import com.gartalix.gwms_client.biz.esop.ownership_plan.activity.EsopOwnershipPlanBatchDetailActivity
import com.gartalix.gwms_client.util.toGroupedFixedDecimalOrDash
import com.gartalix.gwms_client.util.toThousandSeparateLongOrDash
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.item_esop_ownership_plan_sub.view.*

class EsopOwnershipPlanSubCell (position: Int, item: OwnershipPlanSub) : BaseCell<OwnershipPlanSub, EsopOwnershipPlanSubCell.ViewHolder>(position, item) {
    // An empty holder: the views are reached through synthetic properties on itemView rather than
    // through cached fields.
    inner class ViewHolder(itemView: View?) :
        SimpleViewHolder(itemView) {

    }

    override fun getLayoutRes(): Int =
        R.layout.item_esop_ownership_plan_sub

    override fun onCreateViewHolder(parent: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: EsopOwnershipPlanSubCell.ViewHolder?,
        position: Int,
        context: Context?,
        payloads: Any?
    ) {
        // Binding assumes a non-null holder and itemView, since the !! throws when either is null.
        with (holder?.itemView!!) {
            tv_plan_name.text = item?.planName
            // Batch code and grant date are shown as the item's raw strings, with no formatting
            // applied.
            tv_batch_code_value.text = item?.batchCode
            tv_given_date.text = item?.givenDate
            // Quantities use the Long thousand-separator formatter; payment and market value use
            // the decimal formatter with two fixed places.
            tv_given_quantity_value.text = item?.givenQuantity.toThousandSeparateLongOrDash()
            tv_payment_value.text = item?.payment.toGroupedFixedDecimalOrDash(2)
            tv_dividend_quantity_value.text = item?.dividendQuantity.toThousandSeparateLongOrDash()
            tv_cancel_quantity_value.text = item?.cancleQuantity.toThousandSeparateLongOrDash()
            tv_release_quantity_value.text = item?.releaseQuantity.toThousandSeparateLongOrDash()
            tv_available_quantity_value.text = item?.avaliableQuantity.toThousandSeparateLongOrDash()
            tv_frozen_quantity_value.text = item?.frozenQuantity.toThousandSeparateLongOrDash()
            tv_sold_quantity_value.text = item?.soldQuantity.toThousandSeparateLongOrDash()
            tv_market_value_value.text = item?.marketValue.toGroupedFixedDecimalOrDash(2)
            // The tap sends the current item as an extra under the string key batch_info, which
            // the detail screen has to read with the same literal.
            tv_to_detail.setOnClickListener {
                context?.startActivity(
                    Intent(context, EsopOwnershipPlanBatchDetailActivity::class.java).apply {
                        putExtra("batch_info", item)
                    }
                )
            }
        }
    }
}
