/*
 * Hosts a query screen with two tabs: a segmented button group switches one shared container
 * between a deal query fragment and a deal summary fragment. Both fragments are created once in
 * initUI and reused on every switch, and the query fragment is shown first.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing

import android.os.Bundle
import android.view.View

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.fragment.stock_margin_financing.MFDealQueryFragment
import com.gartalix.gwms_client.fragment.stock_margin_financing.DealSummaryFragment

import kotlinx.android.synthetic.main.mf_deal_query_main.*

class MFDealQueryActivity : BaseActivity()
{
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mf_deal_query_main)
        initUI()
    }

    private fun initUI()
    {
        toolbar_title.text = "查询成交"
        // 退出处理
        toolbar_back.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(view: View?)
            {
                onBackPressed()
            }
        })

        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        val dealQueryFragment = MFDealQueryFragment()
        val dealSummaryFragment = DealSummaryFragment()
        ft.replace(R.id.containerFragment, dealQueryFragment)
        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, at the cost of that change possibly being lost when the state is restored.
        ft.commitAllowingStateLoss()
        vSegmentedButtonGroup.setOnClickedButtonListener { position ->
            when (position)
            {
                0 ->
                {
                    showFragment(dealQueryFragment)
                }
                1 ->
                {
                    showFragment(dealSummaryFragment)
                }
            }
        }
    }

    private fun showFragment(newfragment: BaseFragment)
    {
        var fm = supportFragmentManager
        var ft = fm.beginTransaction()
        // replace removes whatever fragment is in the container before adding the chosen one;
        // positions other than 0 and 1 change nothing.
        ft.replace(R.id.containerFragment, newfragment)
        ft.commitAllowingStateLoss()
    }
}
