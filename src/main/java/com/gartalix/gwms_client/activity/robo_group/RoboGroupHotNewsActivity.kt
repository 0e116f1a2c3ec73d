/*
 * Hosts the hot-stocks fragment under a toolbar and adds a link to the market insight screen. The
 * companion launch is the entry point from Java callers, and onCreate sets the title, the back and
 * link clicks, and the fragment.
 */
package com.gartalix.gwms_client.activity.robo_group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.fragment.robo.stock.market_insight.StockMarketInsightHotFragment

/**
 * 热点资讯: the market's hot stocks (heat chart and ranking, with their more-page), opened from
 * the "more" of the hot concepts on the stock detail page.
 */
class RoboGroupHotNewsActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, RoboGroupHotNewsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_robo_group_hot_news)
        findViewById<TextView>(R.id.toolbar_title).setText(R.string.robo_group_hot_news_title)
        // Back goes through onBackPressed rather than finish, so the activity's own back handling
        // applies.
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
        // 市场洞察
        findViewById<TextView>(R.id.vMarketInsight).setOnClickListener { startActivity(Intent(this, com.gartalix.gwms_client.activity.stock.StockMarketInsightActivity::class.java)) }
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the one already added, so this avoids a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.hot_news_container, StockMarketInsightHotFragment())
                    .commit()
        }
    }
}
