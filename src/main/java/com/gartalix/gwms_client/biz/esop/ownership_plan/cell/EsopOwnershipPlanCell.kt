/*
 * Shows one ownership plan as a list row with its name, type, stock code, three summary figures
 * and two actions. onBindViewHolder fills the views, then wires the detail and sale links to open
 * their screens, each passing the whole plan under the "ownership_plan" extra. The sale link is
 * enabled only for plans whose tradable flag is true.
 */
package com.gartalix.gwms_client.biz.esop.ownership_plan.cell

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.esop.OwnershipPlan
import com.gartalix.gwms_client.biz.esop.ownership_plan.activity.EsopOwnershipPlanDetailActivity
import com.gartalix.gwms_client.biz.esop.ownership_plan.activity.EsopOwnershipStockSaleActivity
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder
import java.io.Serializable

class EsopOwnershipPlanCell(
    position: Int,
    item: OwnershipPlan
) : BaseCell<OwnershipPlan, EsopOwnershipPlanCell.ViewHolder>(position, item) {

    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_esop_ownership_plan
    }

    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context?, o: Any?) {
        // The non-null assertion makes binding throw a NullPointerException if the holder or its
        // view is missing.
        val itemView = vh?.itemView!!
        itemView.findViewById<TextView>(R.id.tv_plan_name).text = item?.planName
        itemView.findViewById<TextView>(R.id.tv_plan_type_value).text = item?.planTypeValue
        // Joins code and market with a dot, so code 600000 and market SH give 600000.SH.
        itemView.findViewById<TextView>(R.id.tv_stock_code_value).text = "${item?.stockCode}.${item?.market}"
        itemView.findViewById<TextView>(R.id.tv_given_quantity_value).text =
            NumberFormatter.toThousandSeparateLongOrDash(item?.givenQuantity)

        itemView.findViewById<TextView>(R.id.tv_release_quantity_value).text =
            NumberFormatter.toThousandSeparateLongOrDash(item?.releaseQuantity)

        itemView.findViewById<TextView>(R.id.tv_market_value_value).text =
            NumberFormatter.toGroupedFixedDecimalOrDash(item?.marketValue, 2)

        // The cast to Serializable? throws a ClassCastException at click time if the plan object
        // isn't serializable; a null item passes through as a null extra.
        itemView.findViewById<TextView>(R.id.tv_to_detail).setOnClickListener {
            val intent = Intent(context, EsopOwnershipPlanDetailActivity::class.java).apply {
                putExtra("ownership_plan", item as Serializable?)
            }
            // With a null context the click starts nothing.
            context?.startActivity(intent)
        }
        // A false or null tradable disables the sale link, and taps on a disabled view don't reach
        // the listener set below.
        itemView.findViewById<TextView>(R.id.tv_to_sale).isEnabled = item?.tradable == true
        itemView.findViewById<TextView>(R.id.tv_to_sale).setOnClickListener {
            val intent = Intent(context, EsopOwnershipStockSaleActivity::class.java).apply {
                putExtra("ownership_plan", item as Serializable?)
            }
            context?.startActivity(intent)
        }
    }
}
