/*
 * Hosts a tab bar linked to a ViewPager, with a TabPagerAdapter that is created empty. The shown
 * code adds no pages, so the tabs reflect only what the adapter itself holds.
 */
package com.gartalix.gwms_client.fragment.stock_margin_financing

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.adapter.TabPagerAdapter
import com.gartalix.gwms_client.fragment.BaseFragment

/**
 * 两融券
 */
class MFSecuTransferFragment: BaseFragment() {

    override fun getLayoutResId() = R.layout.fragment_margin_financing_secu_transfer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        // Built on childFragmentManager so that page fragments are nested inside this fragment.
        // setupWithViewPager then builds the tabs from the adapter's pages.
        val adapter = TabPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
    }
}
