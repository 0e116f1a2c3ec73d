/*
 * Hosts two history pages in one container and switches between them with a segmented button
 * group. The first page is placed in the container as soon as the view is created. Each later tap
 * replaces the container's content with the chosen page.
 */
package com.gartalix.gwms_client.fragment.hktrade

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.fragment.BaseFragment

import kotlinx.android.synthetic.main.fragment_hk_trade_his_tab.*

class HkTradeHisTabFragment : BaseFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_hk_trade_his_tab
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        // Both pages are created once per view creation, so repeated taps reuse these same
        // instances instead of building new ones.
        val frag1 = HkTradeOrderHisFragment()
        val frag2 = HkTradeFundHisFragment()

        childFragmentManager.beginTransaction().apply {
            replace(R.id.vHkTradeHisContainer, frag1)
            // Unlike commit, this does not throw if state has already been saved, but the change
            // can be lost on restore.
            commitAllowingStateLoss()
        }

        // Segment 0 shows the first history page, segment 1 the second
        vSegmentedButtonGroup.setOnClickedButtonListener {
            // Any index other than 0 or 1 is ignored.
            if (it == 0) {
                showFragment(frag1)
            } else if (it == 1) {
                showFragment(frag2)
            }
        }
    }

    // replace removes whatever fragment currently occupies the container, so only one history page
    // is attached at a time.
    private fun showFragment(frag: Fragment) {
        childFragmentManager.beginTransaction().apply {
            replace(R.id.vHkTradeHisContainer, frag)
            commitAllowingStateLoss()
        }
    }
}
