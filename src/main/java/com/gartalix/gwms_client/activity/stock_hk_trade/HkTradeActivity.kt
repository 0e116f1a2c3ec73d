/*
 * Shows a buy or sell screen for a Hong Kong trade. launchActivity stores the direction string in
 * the intent, and initUI reads it back, sets the title and passes the string to an HkTradeFragment
 * placed in the container. Only the exact string "Buy" gives the buy title; any other value, null
 * included, gives the sell title.
 */
package com.gartalix.gwms_client.activity.stock_hk_trade

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.fragment.hktrade.HkTradeFragment
import kotlinx.android.synthetic.main.activity_hk_trade.*

class HkTradeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hk_trade)
        initUI()
    }

    private fun initUI() {
        // This is null when the extra is absent, and the null is still handed to the fragment
        // unchanged.
        val tradeDirection = intent.getStringExtra(HKTRADE_DIRECTION)

        backLinearLayout.setOnClickListener { finish() }

        if ("Buy" == tradeDirection) {
            titleItem.setText("买入")
        } else {
            titleItem.setText("卖出")
        }

        val hkTradeFragment = HkTradeFragment()
        hkTradeFragment.setTradeDirection(tradeDirection)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // replace swaps out any fragment already in containerFragment, so the container holds a
        // single HkTradeFragment.
        fragmentTransaction.replace(R.id.containerFragment, hkTradeFragment)
        fragmentTransaction.commit()
    }

    companion object {

        /**
         * This is the intent extra key, not a direction value, even though its text equals the
         * "Buy" direction.
         */
        private const val HKTRADE_DIRECTION = "Buy"

        /**
         * Pass "Buy" for the buy screen; any other string opens the sell screen.
         */
        fun launchActivity(context: Context, tradeDirection: String) {
            val intent = Intent(context, HkTradeActivity::class.java)
            intent.putExtra(HKTRADE_DIRECTION, tradeDirection)
            context.startActivity(intent)
        }
    }
}
