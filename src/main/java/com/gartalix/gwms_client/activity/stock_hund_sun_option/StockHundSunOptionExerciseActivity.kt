/*
 * Hosts the exercise screen. It fills the shared fragment-container layout, wires the toolbar back
 * arrow to onBackPressed and shows the title 行权. It then places an OptionTradeFragment into
 * vContainer, set up with the exercise category, a non-covered flag, direction "2" and the same
 * title before the transaction commits.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.fragment.hundsunoption.OptionTradeFragment

/**
 * @description  行权Activity
 */
class StockHundSunOptionExerciseActivity : BaseActivity() {

    companion object {
        fun launchActivity(context: Context) {
            val intent = Intent(context, StockHundSunOptionExerciseActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_fragment_container_universal_main)
        val vToolBarBack = findViewById<ImageView>(R.id.toolbar_back)
        vToolBarBack.setOnClickListener { onBackPressed() }
        val vToolbarTitle = findViewById<AutoResizeTextView>(R.id.toolbar_title)
        val title = "行权"
        vToolbarTitle.text = title

        // Reusing title here keeps the toolbar text and the fragment's title identical.
        val optionTradeFragment = OptionTradeFragment()
        optionTradeFragment.tradeDirection = "2"
        optionTradeFragment.tradeCategory = OptionTradeFragment.TradeCategory.exercise()
        optionTradeFragment.setCoveredOption(false)
        optionTradeFragment.setTitle(title)
        // replace clears vContainer first, so any fragment already in it is swapped out rather
        // than stacked.
        supportFragmentManager.beginTransaction().replace(R.id.vContainer, optionTradeFragment).commit()
    }


}
