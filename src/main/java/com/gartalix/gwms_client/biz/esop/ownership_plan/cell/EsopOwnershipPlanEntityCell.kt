/*
 * Fills one list row with an OwnershipPlanEntity's name, share quantities and money amounts, and
 * opens EsopOwnershipPlanSubActivity for that entity when the detail view is tapped. The BaseCell
 * list code asks getLayoutRes for the row layout, wraps the inflated view in onCreateViewHolder,
 * then calls onBindViewHolder to write the item's values into the row's text views.
 */
package com.gartalix.gwms_client.biz.esop.ownership_plan.cell

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.esop.OwnershipPlanEntity
import com.gartalix.gwms_client.biz.esop.ownership_plan.activity.EsopOwnershipPlanSubActivity
import com.gartalix.gwms_client.util.toGroupedFixedDecimalOrDash
import com.gartalix.gwms_client.util.toThousandSeparateLongOrDash
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.item_esop_ownership_plan_entity.view.*

class EsopOwnershipPlanEntityCell (position: Int, item: OwnershipPlanEntity) : BaseCell<OwnershipPlanEntity, EsopOwnershipPlanEntityCell.ViewHolder>(position, item) {
    // Keeps no view references of its own; binding reaches the row's views through synthetic
    // properties on itemView.
    inner class ViewHolder(itemView: View?) :
        SimpleViewHolder(itemView) {

    }

    override fun getLayoutRes(): Int =
        R.layout.item_esop_ownership_plan_entity

    override fun onCreateViewHolder(parent: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder?,
        position: Int,
        context: Context?,
        payloads: Any?
    ) {
        // Binding assumes a non-null holder and itemView, since the !! throws when either is null.
        with (holder?.itemView!!) {
            tv_entity_name.text = item?.entityAbName
            // Share counts go through the Long thousand-separator formatter, while payment and
            // market value below use the decimal formatter fixed at two places.
            tv_given_quantity_value.text = item?.givenQuantity.toThousandSeparateLongOrDash()
            tv_payment_value.text = item?.payment.toGroupedFixedDecimalOrDash(2)
            tv_dividend_quantity_value.text = item?.dividendQuantity.toThousandSeparateLongOrDash()
            tv_cancel_quantity_value.text = item?.cancleQuantity.toThousandSeparateLongOrDash()
            tv_release_quantity_value.text = item?.releaseQuantity.toThousandSeparateLongOrDash()
            tv_available_quantity_value.text = item?.avaliableQuantity.toThousandSeparateLongOrDash()
            tv_frozen_quantity_value.text = item?.frozenQuantity.toThousandSeparateLongOrDash()
            tv_sold_quantity_value.text = item?.soldQuantity.toThousandSeparateLongOrDash()
            tv_market_value_value.text = item?.marketValue.toGroupedFixedDecimalOrDash(2)
            // The listener reads item when tapped and passes the whole entity as an extra under
            // the string key ownership_plan_entity, so the receiving screen must read that same
            // literal.
            tv_to_detail.setOnClickListener {
                context?.startActivity(
                    Intent(context,
                        EsopOwnershipPlanSubActivity::class.java).apply {
                        putExtra("ownership_plan_entity", item)
                    }
                )
            }
        }
    }
}
