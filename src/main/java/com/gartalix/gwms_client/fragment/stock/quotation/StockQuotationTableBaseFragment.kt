/*
 * Hosts the quotation tabs: a ViewPager filled by QuotationPagerAdapter and linked to a TabLayout,
 * whose tabs each get a custom view holding the page title.
 */
package com.gartalix.gwms_client.fragment.stock.quotation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.adapter.QuotationPagerAdapter
import com.gartalix.gwms_client.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_stock_quotation_table.*

class StockQuotationTableBaseFragment : BaseFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_stock_quotation_table
    }

    override fun getCiccPageName(): String {
        return "MainTab_StockQuotation"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }

    private fun setupViewPager() {
        val adapter = QuotationPagerAdapter(childFragmentManager)
        viewpager.adapter = adapter
        // Keeps up to six pages on each side of the current one alive, so they are not destroyed
        // and rebuilt while the user swipes between them.
        viewpager.offscreenPageLimit = 6
        // Must precede the loop, because setupWithViewPager creates the tabs that getTabAt then
        // looks up.
        tabLayout.setupWithViewPager(viewpager)

        // 添加Tab
        for (i in 0..adapter.count) {
            // With a null parent the root layout parameters from the XML are not applied to the
            // tab view.
            val tabView = LayoutInflater.from(context).inflate(R.layout.view_stock_tab, null)
            val title = tabView.findViewById<TextView>(R.id.tabTextView)
            title.text = adapter.getPageTitle(i)
            // getTabAt can return null, in which case no custom view is set for that index.
            tabLayout.getTabAt(i)?.customView = tabView
        }
    }

}
