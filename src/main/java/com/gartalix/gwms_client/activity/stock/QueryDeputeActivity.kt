/*
 * Shows one fragment container that starts with StockQueryOrderFragment, and lets a segmented
 * button group swap it for DeputeHistoryFragment and back. Each switch builds a new fragment
 * instance and replaces whatever the container holds. The transactions are never added to the back
 * stack, so switching leaves no history to step back through.
 */
package com.gartalix.gwms_client.activity.stock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout

import co.ceryle.segmentedbutton.SegmentedButtonGroup

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.fragment.robo.stock.DeputeHistoryFragment
import com.gartalix.gwms_client.fragment.robo.stock.StockQueryOrderFragment
import com.gartalix.gwms_client.view.TitleBarItem

class QueryDeputeActivity : BaseActivity() {

    companion object {

        fun launchActivity(context: Context) {
            val intent = Intent(context, QueryDeputeActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_with_fragment_container)
        initUI()
    }

    private fun initUI() {
        // The back area inside the title bar closes this activity, not just the current fragment.
        findViewById<TitleBarItem>(R.id.titleItem).findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener { finish() }
        findViewById<TitleBarItem>(R.id.titleItem).setText("查询委托")

        // savedInstanceState is not checked, so after recreation a fresh StockQueryOrderFragment
        // replaces any fragment the manager restored.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.containerFragment, StockQueryOrderFragment())
        fragmentTransaction.commitAllowingStateLoss()

        // Index 0 selects the order query and index 1 the history; any other index changes
        // nothing.
        findViewById<SegmentedButtonGroup>(R.id.switch_menu).setOnClickedButtonListener({
            if (it == 0) showFragment(StockQueryOrderFragment())
            else if (it == 1) showFragment(DeputeHistoryFragment())
        })
    }

    /**
     * Shared by both tabs: replace removes the current fragment, and commitAllowingStateLoss
     * commits even after state is saved, at the cost of that change possibly not being restored.
     */
    private fun showFragment(fragment: BaseFragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.containerFragment, fragment)
        fragmentTransaction.commitAllowingStateLoss()
    }

}
