/*
 * Shows a tabbed pager. Once the view exists, a MarginTabPagerAdapter built on this fragment's
 * child fragment manager fills the view pager, and the tab layout is bound to that pager.
 */
package com.gartalix.gwms_client.biz.stock_crdt.repayment

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.biz.stock_crdt.adapter.MarginTabPagerAdapter
import com.gartalix.gwms_client.fragment.LazyBaseFragment
import kotlinx.android.synthetic.main.crdt_fragment_margin_financing_secu_transfer.*

/**
 * 融资融券转账
 */
class MarginTransferFragment : LazyBaseFragment() {

    override fun getLayoutId(): Int = R.layout.crdt_fragment_margin_financing_secu_transfer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }

    private fun setupViewPager() {
        val tabPagerAdapter = MarginTabPagerAdapter(childFragmentManager)
        viewPager.adapter = tabPagerAdapter
        // Binding comes after the adapter is set because the tab layout builds its tabs from the
        // pager's current adapter.
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
