/*
 * Builds the quotation tab: a toolbar with a fixed title, a search icon that opens
 * StockSearchActivity, and a ViewPager filled by QuotationPagerAdapter whose pages are mirrored in
 * a TabLayout. setupWithViewPager first creates one tab per adapter page with its title. Only
 * after that are those tabs given custom views inflated from view_stock_tab, so these two steps
 * must stay in this order.
 */
package com.gartalix.gwms_client.fragment.main_tab

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock.StockSearchActivity
import com.gartalix.gwms_client.adapter.QuotationPagerAdapter
import com.gartalix.gwms_client.fragment.BaseFragment
import com.jaeger.library.StatusBarUtil

class TabHkOmsQuotationFragment : BaseFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.tab_hk_oms_quotation_fragment_main
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Translucent status bar styling is applied only above API level 19, and devices at 19 or
        // older skip it.
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarUtil.setTranslucentForImageView(activity, requireView().findViewById<RelativeLayout>(R.id.vToolbar))
        }
        requireView().findViewById<AutoResizeTextView>(R.id.vTitle).apply {
            text = "行情"
        }

        requireView().findViewById<ImageView>(R.id.search_view)?.let {
            it.setOnClickListener {
                startActivity(Intent(activity, StockSearchActivity::class.java))
            }
        }

        val adapter = QuotationPagerAdapter(childFragmentManager,true)
        requireView().findViewById<ViewPager>(R.id.vViewpager).apply {
            setAdapter(adapter)
            // Keeps up to six pages on each side of the current one alive, so switching between
            // quotation pages does not rebuild them.
            offscreenPageLimit = 6
        }
        requireView().findViewById<TabLayout>(R.id.vTabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.vViewpager))
        requireView().findViewById<ViewPager>(R.id.vViewpager).setCurrentItem(0)

        // Each custom tab view shows the same page title the adapter returns for that index, and
        // the safe call on getTabAt leaves any index that has no tab untouched.
        adapter.count.let {
            for (i in 0..it) {
                LayoutInflater.from(context).inflate(R.layout.view_stock_tab, null)
                    .apply {
                        findViewById<TextView>(R.id.tabTextView).apply {
                            text = adapter.getPageTitle(i)
                        }
                    }.let {
                        requireView().findViewById<TabLayout>(R.id.vTabLayout).getTabAt(i)?.let { tab ->
                            tab.customView = it
                        }

                    }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
