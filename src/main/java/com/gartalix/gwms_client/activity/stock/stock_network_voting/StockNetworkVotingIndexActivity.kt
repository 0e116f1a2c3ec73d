/*
 * Shows the network voting home screen: a toolbar with a title and a back button, plus two entries
 * that open the voting screen and the voting query screen. The activity is the single click
 * listener for all three views and tells them apart by view id in onClick.
 */
package com.gartalix.gwms_client.activity.stock.stock_network_voting

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_stock_network_voting_index.*

/*网络投票主页*/
class StockNetworkVotingIndexActivity : BaseActivity(),View.OnClickListener{
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_network_voting_index)
        initUI()
    }

    private fun initUI() {
        toolbar_title.text = resources.getString(R.string.stock_network_voting)

        /*标题栏返回*/
        toolbar_back.setOnClickListener(this)

        vLayoutNetworkVoting.setOnClickListener(this)
        vLayoutQueryNetworkVoting.setOnClickListener(this)

    }

    // A null view or an id not in this list falls through and does nothing.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                onBackPressed()
            }
            R.id.vLayoutNetworkVoting -> {
                startActivity(Intent(this, StockNetworkVotingActivity::class.java))
            }
            R.id.vLayoutQueryNetworkVoting -> {
                startActivity(Intent(this, StockQueryNetworkVotingActivity::class.java))
            }
        }
    }

    // Back only finishes this screen, so the toolbar button and the system back key both close it
    // the same way.
    override fun onBackPressed() {
        finish()
    }
}
