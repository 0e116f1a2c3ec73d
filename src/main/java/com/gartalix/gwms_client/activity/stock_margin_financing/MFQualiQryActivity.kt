/*
 * Hosts the margin financing qualification query as tabbed pages. The adapter supplies the pages
 * through the support fragment manager, the tab layout is linked to the view pager so the tabs and
 * pages switch together, and the back control closes the screen.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing

import android.os.Bundle
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.adapter.MarginFinancingQualiPagerAdapter
import kotlinx.android.synthetic.main.activity_margin_financing_quali_qry.*

class MFQualiQryActivity : BaseActivity2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_margin_financing_quali_qry)

        val pagerAdapter = MarginFinancingQualiPagerAdapter(supportFragmentManager)
        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)

        backLinearLayout.setOnClickListener {
            onBackPressed()
        }
    }
}
