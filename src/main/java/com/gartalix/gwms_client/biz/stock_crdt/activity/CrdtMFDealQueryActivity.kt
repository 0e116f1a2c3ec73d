/*
 * Shows the deal query screen with two segments that swap `DealQueryFragment` and
 * `DealHistoryFragment` in `containerFragment`. Both fragments are created once in `initUI` and
 * reused on every switch, and the first is shown at start. Each switch uses `replace` with
 * `commitAllowingStateLoss`, so a switch made after the state is saved is not rejected.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity

import android.os.Bundle
import android.widget.ImageView
import co.ceryle.segmentedbutton.SegmentedButtonGroup
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.biz.stock_crdt.repayment.DealHistoryFragment
import com.gartalix.gwms_client.biz.stock_crdt.repayment.DealQueryFragment
import com.gartalix.gwms_client.fragment.LazyBaseFragment

class CrdtMFDealQueryActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crdt_activity_mf_deal_query_main)
        initUI()
    }

    private fun initUI() {
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "查询成交"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }

        // This local value shadows the activity property of the same name for the rest of
        // `initUI`.
        val supportFragmentManager = supportFragmentManager
        val beginTransaction = supportFragmentManager.beginTransaction()
        val firstFragment = DealQueryFragment()
        val secondFragment = DealHistoryFragment()
        beginTransaction.replace(R.id.containerFragment, firstFragment)
        beginTransaction.commitAllowingStateLoss()
        findViewById<SegmentedButtonGroup>(R.id.vSegmentedButtonGroup).setOnClickedButtonListener(object : SegmentedButtonGroup.OnClickedButtonListener {
            // Positions other than 0 and 1 are ignored.
            override fun onClickedButton(position: Int) {
                if (position == 0) {
                    switchFragment(firstFragment)
                } else if (position == 1) {
                    switchFragment(secondFragment)
                }
            }
        })
    }

    /**
     * `replace` removes whatever is in the container and adds the given instance. No back stack
     * entry is added, so Back leaves the screen instead of returning to the previous tab.
     */
    private fun switchFragment(fragment: LazyBaseFragment) {
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.containerFragment, fragment)
        beginTransaction.commitAllowingStateLoss()
    }
}
