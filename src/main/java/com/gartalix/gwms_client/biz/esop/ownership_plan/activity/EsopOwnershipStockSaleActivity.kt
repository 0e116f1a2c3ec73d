package com.gartalix.gwms_client.biz.esop.ownership_plan.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.stock.esop.OwnershipPlan
import com.gartalix.gwms_client.util.NumberFormatter

/**
 * Sale page of an ownership plan (extra "ownership_plan"): the plan, its stock and the quantity
 * available to sell.
 */
class EsopOwnershipStockSaleActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_esop_ownership_stock_sale)

        val plan = intent?.getSerializableExtra(EsopOwnershipPlanDetailActivity.OWNERSHIP_PLAN) as OwnershipPlan?

        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
        plan?.let {
            findViewById<TextView>(R.id.tv_plan_name).text = it.planName
            findViewById<TextView>(R.id.tv_stock_code_value).text = it.stockCode + "." + it.market
            findViewById<TextView>(R.id.tv_available_quantity_value).text =
                NumberFormatter.toThousandSeparateLongOrDash(it.avaliableQuantity)
        }
    }

    override fun getCiccPageName(): String {
        return "EsopOwnershipStockSale"
    }
}
