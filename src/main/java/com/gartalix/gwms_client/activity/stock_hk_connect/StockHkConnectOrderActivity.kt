/*
 * Shows the order query screen, with a segmented switch that swaps two fragments in one container.
 * The withdraw fragment is placed first, matching switch position 0. Position 1 swaps in the
 * entrust fragment. Each switch builds a new fragment instance, so no fragment state carries over
 * between switches.
 */
package com.gartalix.gwms_client.activity.stock_hk_connect

import android.os.Bundle
import android.widget.LinearLayout

import co.ceryle.segmentedbutton.SegmentedButtonGroup

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.fragment.hkconnect.StockHkConnectEntrustFragment
import com.gartalix.gwms_client.fragment.hkconnect.StockHkConnectWithdrawFragment
import com.gartalix.gwms_client.view.TitleBarItem

/**
 * desc 港股通委托单
 *
 */
class StockHkConnectOrderActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_with_fragment_container)

        initUI()
    }

    private fun initUI() {
        // The back control calls finish() directly rather than onBackPressed.
        findViewById<TitleBarItem>(R.id.titleItem).findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener {
            finish()
        }
        findViewById<TitleBarItem>(R.id.titleItem).setText("查询委托")

        // commitAllowingStateLoss avoids an IllegalStateException if state was already saved, at
        // the cost that this commit may be dropped on restore.
        supportFragmentManager.beginTransaction()
                .replace(R.id.containerFragment, StockHkConnectWithdrawFragment())
                .commitAllowingStateLoss()

        findViewById<SegmentedButtonGroup>(R.id.switch_menu).setOnClickedButtonListener(object : SegmentedButtonGroup.OnClickedButtonListener {
            override fun onClickedButton(position: Int) {
                // Tapping the current position again still replaces it with a new instance.
                // Positions other than 0 and 1 are ignored.
                when (position) {
                    0 -> showFragment(StockHkConnectWithdrawFragment())
                    1 -> showFragment(StockHkConnectEntrustFragment())
                    else -> {
                    }
                }
            }
        })


    }


    /**
     * 在容器中显示指定的Fragment
     *
     * @param newfragment
     */
    private fun showFragment(newfragment: BaseFragment) {
        // replace removes whatever fragment the container holds before adding the new one.
        supportFragmentManager.beginTransaction()
                .replace(R.id.containerFragment, newfragment)
                .commitAllowingStateLoss()
    }

}
