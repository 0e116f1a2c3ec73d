/*
 * Hosts two child screens in one container and lets a segmented button group switch between them.
 * When the view is created, the withdraw screen, set up with initParam(false), is placed in the
 * container. Both child instances are created once and reused. Clicking position 0 or 1 replaces
 * the container's content with the matching instance. Each swap uses replace, so the screen being
 * left is removed from the container rather than hidden.
 */
package com.gartalix.gwms_client.fragment.hkconnect

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import co.ceryle.segmentedbutton.SegmentedButtonGroup
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.fragment.LazyBaseFragment

class HkConnectQryTabFragment : LazyBaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_stock_hk_connect_qry_tab
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated so that requireView() inside the setup call finds this
        // fragment's view.
        isParentHidden()
    }

    private fun isParentHidden() {

        // Created once per setup and captured by the click listener, so switching back shows the
        // same instance rather than a new one.
        val hkConnectWithdrawFragment = StockHkConnectWithdrawFragment()
        hkConnectWithdrawFragment.initParam(false)
        val hkConnectQueryDealFragment = HkConnectQueryDealFragment()
        val childFragmentManager = childFragmentManager
        childFragmentManager.beginTransaction().replace(R.id.vHkConnectQryContainer, hkConnectWithdrawFragment).commitAllowingStateLoss()

        val buttonGroup = requireView().findViewById<SegmentedButtonGroup>(R.id.vSegmentedButtonGroup)
        buttonGroup.setOnClickedButtonListener(object : SegmentedButtonGroup.OnClickedButtonListener {
            override fun onClickedButton(position: Int) {
                // Positions other than 0 and 1 are ignored.
                if (position == 0) {
                    showFragment(hkConnectWithdrawFragment)
                } else if (position == 1) {
                    showFragment(hkConnectQueryDealFragment)
                }
            }
        })
    }

    /**
     * Used by every button click. It commits with state loss allowed, so a click after the state
     * is saved still swaps the child.
     */
    private fun showFragment(fragment: Fragment) {
        val childFragmentManager = childFragmentManager
        childFragmentManager.beginTransaction().replace(R.id.vHkConnectQryContainer, fragment).commitAllowingStateLoss()
    }
}
