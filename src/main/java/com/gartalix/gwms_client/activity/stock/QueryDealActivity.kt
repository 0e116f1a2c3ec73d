/*
 * Hosts a StockQueryDealMainFragment under a title bar captioned "查询成交". launchActivity starts it
 * with no extras; onCreate sets the layout, and initUI wires the title bar's back button to finish
 * and puts the fragment into containerFragment.
 */
package com.gartalix.gwms_client.activity.stock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.fragment.robo.stock.StockQueryDealMainFragment
import com.gartalix.gwms_client.view.TitleBarItem

class QueryDealActivity : BaseActivity() {
    companion object {
        fun launchActivity(context: Context) {
            val intent = Intent(context, QueryDealActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.query_deal_main)
        initUI()
    }

    private fun initUI() {
        (findViewById(R.id.titleItem) as TitleBarItem).findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener({
            finish()
        })
        (findViewById(R.id.titleItem) as TitleBarItem).setText("查询成交")

        val fragment = StockQueryDealMainFragment()
        val transaction = supportFragmentManager.beginTransaction()
        // replace drops any fragment already in containerFragment; with no back-stack entry, back
        // closes the activity.
        transaction.replace(R.id.containerFragment, fragment)
        transaction.commit()

    }
}
