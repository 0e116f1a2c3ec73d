/*
 * A menu screen that routes the user into trading and query screens for this market. Its initUI
 * registers the activity itself as click listener on the back icon and on each menu row, so every
 * tap arrives in onClick. onClick picks the target by view id. Each trade row starts
 * NewOTCMarketTradeActivity with a trade type from that class's companion plus a direction string:
 * rows whose ids end in ForPurse pass "1", and rows ending in ForSale pass "2". The two order
 * query rows open NewOTCMarketEntrustedQueryActivity with mode 0 or 1.
 */
package com.gartalix.gwms_client.activity.stock.new_otc_market

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity

class NewOTCMarketIndexActivity : BaseActivity(), View.OnClickListener
{
	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_new_otcmarket_index)
		initUI()
	}

	// Rows only respond if they are registered here and also have a branch in onClick. A new row
	// needs both.
	private fun initUI()
	{
		//Title
		findViewById<AutoResizeTextView>(R.id.toolbar_title).text = resources.getString(R.string.stock_newotcmarket_title)
		//Back
		findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(this)

		findViewById<RelativeLayout>(R.id.vLayoutLimitPriceForPurse).setOnClickListener(this)
		findViewById<RelativeLayout>(R.id.vLayoutLimitPriceForSale).setOnClickListener(this)

		findViewById<RelativeLayout>(R.id.vLayoutCallAuctionForPurse).setOnClickListener(this)
		findViewById<RelativeLayout>(R.id.vLayoutCallAuctionForSale).setOnClickListener(this)

		findViewById<RelativeLayout>(R.id.vLayoutAfterhourBlockTradeForPurse).setOnClickListener(this)
		findViewById<RelativeLayout>(R.id.vLayoutAfterhourBlockTradeForSale).setOnClickListener(this)

		findViewById<RelativeLayout>(R.id.vLayoutQueryEntrusted).setOnClickListener(this)
		findViewById<RelativeLayout>(R.id.vLayoutEntrustedWithdraw).setOnClickListener(this)
		findViewById<RelativeLayout>(R.id.vLayoutQueryTradestock).setOnClickListener(this)
	}

	override fun onClick(v: View?)
	{
		// The null-safe id lets a null view match nothing. Because the when has no else branch, an
		// unmatched id is ignored silently.
		when (v?.id)
		{
			R.id.toolbar_back -> finish()

			// 限价委托
			R.id.vLayoutLimitPriceForPurse -> NewOTCMarketTradeActivity.Companion.start(this, NewOTCMarketTradeActivity.Companion.getTypeTradeLimitPrice(), "1")
			// This row uses the same limit-price type as the row above it, but passes direction
			// "2" instead of "1".
			R.id.vLayoutLimitPriceForSale -> NewOTCMarketTradeActivity.Companion.start(this, NewOTCMarketTradeActivity.Companion.getTypeTradeLimitPrice(), "2")

			// 集合竞价
			R.id.vLayoutCallAuctionForPurse -> NewOTCMarketTradeActivity.Companion.start(this, NewOTCMarketTradeActivity.Companion.getTypeTradeCallAuction(), "1")
			R.id.vLayoutCallAuctionForSale -> NewOTCMarketTradeActivity.Companion.start(this, NewOTCMarketTradeActivity.Companion.getTypeTradeCallAuction(), "2")

			// 盘后定价交易
			R.id.vLayoutAfterhourBlockTradeForPurse -> NewOTCMarketTradeActivity.Companion.start(this, NewOTCMarketTradeActivity.Companion.getTypeTradeAfterHour(), "1")
			// The after-hour pair repeats the same pattern: one trade type, with direction "1" or
			// "2".
			R.id.vLayoutAfterhourBlockTradeForSale -> NewOTCMarketTradeActivity.Companion.start(this, NewOTCMarketTradeActivity.Companion.getTypeTradeAfterHour(), "2")

			// 委托查询
			R.id.vLayoutQueryEntrusted -> NewOTCMarketEntrustedQueryActivity.Companion.start(this, 0)
			// 委托撤单
			R.id.vLayoutEntrustedWithdraw -> NewOTCMarketEntrustedQueryActivity.Companion.start(this, 1)
			// 可交易证券查询
			R.id.vLayoutQueryTradestock -> startActivity(Intent(this, NewOTCMarketStockQueryActivity::class.java))
		}
	}

	override fun onBackPressed()
	{
		super.onBackPressed()
		// finish() runs after the default back handling so the screen closes.
		finish()
	}
}
