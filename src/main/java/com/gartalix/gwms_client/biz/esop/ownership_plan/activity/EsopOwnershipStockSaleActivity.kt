/*
 * Shows the sale page of one ownership plan read from the intent extra. The toolbar back arrow
 * goes back. When a plan is present it fills the plan name, the stock code with its market, and
 * the formatted available quantity. On a fresh start it also embeds a quotation fragment for that
 * stock. With no plan only the back arrow works.
 */
package com.gartalix.gwms_client.biz.esop.ownership_plan.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.stock.esop.OwnershipPlan
import com.gartalix.gwms_client.biz.esop.ownership_plan.fragment.EsopOwnershipStockQuotationFragment
import com.gartalix.gwms_client.util.NumberFormatter

/**
 * Sale page of an ownership plan (extra "ownership_plan"): the plan, its stock, the quantity
 * available to sell and the quotation of the stock.
 */
class EsopOwnershipStockSaleActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_esop_ownership_stock_sale)

        // A missing extra gives null, so the labels and the quotation are skipped.
        val plan = intent?.getSerializableExtra(EsopOwnershipPlanDetailActivity.OWNERSHIP_PLAN) as OwnershipPlan?

        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
        plan?.let {
            findViewById<TextView>(R.id.tv_plan_name).text = it.planName
            // Code and market are joined by a dot, so "600000" and "SH" give "600000.SH".
            findViewById<TextView>(R.id.tv_stock_code_value).text = it.stockCode + "." + it.market
            findViewById<TextView>(R.id.tv_available_quantity_value).text =
                NumberFormatter.toThousandSeparateLongOrDash(it.avaliableQuantity)
        }

        // After recreation the fragment manager restores the quotation fragment itself, so adding
        // it again here would stack a second copy.
        if (savedInstanceState == null && plan != null) {
            val fragment = EsopOwnershipStockQuotationFragment()
            // The stock code and market must be set before the transaction so the fragment knows
            // which quotation to show.
            fragment.setParam(plan.stockCode, plan.market)
            supportFragmentManager.beginTransaction().replace(R.id.quotation_container, fragment).commit()
        }
    }

    override fun getCiccPageName(): String {
        return "EsopOwnershipStockSale"
    }
}
