/*
 * Shows Hong Kong Connect trades in one fragment container and uses a two-button segmented control
 * to switch between the today query view and the history view. The query fragment is loaded first
 * in initUI. Each button press replaces the container with a newly created fragment, so the view
 * you switch away from loses its state.
 */
package com.gartalix.gwms_client.activity.stock_hk_connect

import android.os.Bundle
import android.widget.LinearLayout
import co.ceryle.segmentedbutton.SegmentedButtonGroup
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import android.support.v4.app.Fragment
import com.gartalix.gwms_client.fragment.hkconnect.DealHistoryFragment
import com.gartalix.gwms_client.fragment.hkconnect.HkConnectQueryDealFragment
import com.gartalix.gwms_client.view.TitleBarItem

//港股通历史成交 & 当日成交
class StockHkConnectDealActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_hk_connect_deal_main)
        initUI()
    }

    private fun initUI() {
        // The back control calls finish() directly instead of going through onBackPressed.
        findViewById<TitleBarItem>(R.id.titleItem).findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener {
            finish()
        }
        findViewById<TitleBarItem>(R.id.titleItem).setText("查询成交")

        supportFragmentManager.beginTransaction().run {
            replace(R.id.containerFragment, HkConnectQueryDealFragment())
            // commitAllowingStateLoss does not throw if the activity's state has already been
            // saved, but in that case the transaction may be lost when the activity is restored.
            commitAllowingStateLoss()
        }

        findViewById<SegmentedButtonGroup>(R.id.switch_menu).setOnClickedButtonListener(object : SegmentedButtonGroup.OnClickedButtonListener {
            override fun onClickedButton(position: Int) {
                // Only positions 0 and 1 are handled, and any other position leaves the current
                // fragment in place.
                if (position == 0) {
                    showFragment(HkConnectQueryDealFragment())
                }else if (position == 1) {
                    showFragment(DealHistoryFragment())
                }
            }
        })
    }



    /**
     * replace removes whatever fragment is in the container, so only one fragment is attached to
     * it at a time.
     */
    private fun showFragment(newfragment: Fragment) {
        supportFragmentManager.beginTransaction().run {
            replace(R.id.containerFragment, newfragment)
            commitAllowingStateLoss()
        }
    }


}
