/*
 * Shows trading records for one plan in tabs. The plan id read from the intent is handed to
 * TradingRecordPagerAdapter, which supplies the pages of the ViewPager, and the tab layout is then
 * bound to those pages.
 */
package com.gartalix.gwms_client.biz.esop.ownership_plan.activity

import android.os.Bundle

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.biz.esop.ownership_plan.adapter.TradingRecordPagerAdapter

import kotlinx.android.synthetic.main.activity_esop_trading_record.*

class EsopTradingRecordActivity : BaseActivity2() {
    companion object {
        const val KEY_PLAN_ID = "plan_id"
    }

    private var mPlanId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_esop_trading_record)

        if (intent != null) {
            // getLongExtra returns 0 when the extra is missing, so mPlanId stays null only when
            // there is no intent.
            mPlanId = intent.getLongExtra(KEY_PLAN_ID, 0)
        }

        initView()
    }

    private fun initView() {
        backImageView.setOnClickListener {
            onBackPressed()
        }

        if (mPlanId != null) {
            view_pager.adapter = TradingRecordPagerAdapter(mPlanId!!, supportFragmentManager)
            // Tabs are linked after the adapter is set, so they are built from the adapter's
            // pages.
            tab_layout.setupWithViewPager(view_pager)
        }
    }

}
