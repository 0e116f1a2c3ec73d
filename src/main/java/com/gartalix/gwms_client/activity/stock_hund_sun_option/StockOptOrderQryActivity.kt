/*
 * Hosts the order-query screen, titled 委托查询, in which a single container holds either a current
 * order query fragment or an order history fragment. A two-position segmented button group
 * switches between them. Both fragments are built once in initUI and reused on every switch. The
 * current-query fragment is placed in the container first.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option

import android.os.Bundle
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.fragment.hundsunoption.StockOptOrderFragmentHistory
import com.gartalix.gwms_client.fragment.hundsunoption.StockOptOrderQryFragment
import kotlinx.android.synthetic.main.stock_opt_order_qry_main.*

class StockOptOrderQryActivity : BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_opt_order_qry_main)
        initUI()
    }

    private fun initUI() {
        toolbar_title.setText("委托查询")

        toolbar_back.setOnClickListener { v -> onBackPressed() }

        val queryFragment =  StockOptOrderQryFragment()
        val historyFragment = StockOptOrderFragmentHistory()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.containerFragment, queryFragment)
        // commitAllowingStateLoss commits even after the activity state has been saved, but the
        // change may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss()
        // Position 0 shows the current-order fragment and position 1 shows the history fragment;
        // any other position leaves the container unchanged.
        vSegmentedButtonGroup.setOnClickedButtonListener{position ->
            when (position) {
                0 -> {
                    showFragment(queryFragment)

                }
                1 ->{
                    showFragment(historyFragment)
                }
            }
        }
    }

    // The new fragment replaces whatever containerFragment holds, so only one of the two is shown
    // at a time.
    private fun showFragment(newfragment: BaseFragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.containerFragment,newfragment).commitAllowingStateLoss()
    }
}
