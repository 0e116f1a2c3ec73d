/*
 * Hosts two order-query fragments in a single container and switches between them with a segmented
 * button group. MFOrderQueryFragment is shown first, and position 1 shows QueryFragment. Both
 * instances are created once in initUI and reused on every switch.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing

import android.os.Bundle
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.fragment.stock_margin_financing.MFOrderQueryFragment
import com.gartalix.gwms_client.fragment.stock_margin_financing.QueryFragment
import kotlinx.android.synthetic.main.mf_order_query_main.*

class MFOrderQueryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mf_order_query_main)
        initUI()
    }

    private fun initUI() {
        //set title
        toolbar_title.text = "查询委托"
        toolbar_back.setOnClickListener { onBackPressed() }

        //init fragment and button group
        var transaction = supportFragmentManager.beginTransaction()
        // Both fragments are created here and captured by the button listener, so switching back
        // and forth reuses the same instances instead of building new ones.
        val orderQueryFragment = MFOrderQueryFragment()
        val queryFragment = QueryFragment()
        transaction.replace(R.id.containerFragment, orderQueryFragment)
        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // has been saved, at the cost of the change not being restored.
        transaction.commitAllowingStateLoss()

        // Positions other than 0 and 1 are ignored.
        vSegmentedButtonGroup.setOnClickedButtonListener {
            position ->
            if (position == 0) {
                showFragment(orderQueryFragment)
            } else if (position == 1) {
                showFragment(queryFragment)
            }
        }
    }

    private fun showFragment(newfragment: BaseFragment) {
        var transaction = supportFragmentManager.beginTransaction()
        // replace removes whatever fragment is currently in the container before adding the new
        // one.
        transaction.replace(R.id.containerFragment, newfragment)
        transaction.commitAllowingStateLoss()
    }

}
