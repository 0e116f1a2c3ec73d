package com.gartalix.gwms_client.activity.stock

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.auth.ActionCallback
import com.gartalix.gwms_client.auth.NewAuthHelper
import com.gartalix.gwms_client.reactive.ClickObservables

class StockMoreHomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_more_home_main)
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "更多"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }

        // Restricted stock query is shown only for channel "03"; "04" and every other code hide
        // it.
        when (SessionState.GetChannelCode()) {
            "03" -> findViewById<View>(R.id.vRestrictedStkQuery).visibility = View.VISIBLE
            "04" -> findViewById<View>(R.id.vRestrictedStkQuery).visibility = View.GONE
            else -> findViewById<View>(R.id.vRestrictedStkQuery).visibility = View.GONE
        }

        // Both entries first run the capital account existence check and open their screen only
        // from the callback, so nothing opens when the check does not call onAction.
        ClickObservables.onClick(findViewById<View>(R.id.vFundQuery) as RelativeLayout).subscribe { NewAuthHelper.getInstance().checkAccount(this, "Base-CapitalAccount", "Exist", object : ActionCallback {
            override fun onPass() {
                startActivity(Intent(this@StockMoreHomeActivity, StockFundQueryActivity::class.java))
            }
        })
        }
        // This view can be gone for most channels, yet the listener is still attached and simply
        // never fires while hidden.
        ClickObservables.onClick(findViewById<View>(R.id.vRestrictedStkQuery) as RelativeLayout).subscribe { NewAuthHelper.getInstance().checkAccount(this, "Base-CapitalAccount", "Exist", object : ActionCallback {
            override fun onPass() {
                startActivity(Intent(this@StockMoreHomeActivity, StockRestrictedQueryActivity::class.java))
            }
        })
        }
    }
}
