/*
 * Presents the stock repurchase menu and sends each tapped entry to its screen. onCreate inflates
 * the layout and then initUI registers the activity itself as the click listener on each menu
 * view, so every tap arrives in onClick, which dispatches on the view id. Most entries start a
 * screen directly. Several entries share one screen and differ only in the mode string or flag
 * they pass, and one entry is gated on the session's channel code.
 */
package com.gartalix.gwms_client.activity.stock_repurchase

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.view.SimpleMenuLayout

class StockRepurchaseHomeActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_repurchase_home)
        initUI()
    }


    /**
     * Must run after setContentView in onCreate, because findViewById searches the content view
     * set there; the type parameter on each lookup has to match the view class used in the layout.
     */
    private fun initUI() {
        findViewById<LinearLayout>(R.id.vQrpTrade).setOnClickListener(this)
        findViewById<SimpleMenuLayout>(R.id.vEntrustQry).setOnClickListener(this)
        findViewById<SimpleMenuLayout>(R.id.vReptQry).setOnClickListener(this)
        findViewById<SimpleMenuLayout>(R.id.vHisEntrustQry).setOnClickListener(this)
        findViewById<SimpleMenuLayout>(R.id.vHisReptQry).setOnClickListener(this)
        findViewById<SimpleMenuLayout>(R.id.vEnpreendQry).setOnClickListener(this)
        findViewById<SimpleMenuLayout>(R.id.vPledgeQry).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.vQrpBusin).setOnClickListener(this)
        findViewById<SimpleMenuLayout>(R.id.vQrpbusinjourGet).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.vOrderWithDraw).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.vIsEarlyRepurchase).setOnClickListener(this)
        findViewById<SimpleMenuLayout>(R.id.vSecuQrpOrderPrecall).setOnClickListener(this)
        findViewById<SimpleMenuLayout>(R.id.vCancelPrecall).setOnClickListener(this)
        findViewById<SimpleMenuLayout>(R.id.vQryEnpreend).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored; ids not
        // listed here are ignored the same way.
        when (v?.id) {
            R.id.backLinearLayout -> onBackPressed()
            R.id.vQrpTrade -> startActivity(Intent(this, AssertQprTradeActivity::class.java))
            R.id.vEntrustQry -> startActivity(Intent(this, SecuQprEntrustQryActivity::class.java))
            R.id.vReptQry -> startActivity(Intent(this, SecuQprReptQryActivity::class.java))
            R.id.vHisEntrustQry -> startActivity(Intent(this, SecuQprHisEntrustQryActivity::class.java))
            R.id.vHisReptQry -> startActivity(Intent(this, SecuQprHisReptQryActivity::class.java))
            // SecuQprEnpreendQryActivity serves four menu entries, told apart only by the mode
            // string: "0" comes from this entry, and "1", "2" and "3" come from the entries
            // further down.
            R.id.vEnpreendQry -> SecuQprEnpreendQryActivity.launchActivity(this,"0")
            R.id.vPledgeQry -> startActivity(Intent(this, ClientPledgeDetailQryActivity::class.java))
            R.id.vQrpBusin -> SecuQprBusinQryActivity.launcher.launchActivity(this)
            // Opens the same screen as vQrpBusin, but with the extra true argument instead of the
            // default launch.
            R.id.vQryEnpreend -> SecuQprBusinQryActivity.launcher.launchActivity(this,true)
            R.id.vQrpbusinjourGet -> {
                // With the literal on the left, a null channel code simply fails the test, so null
                // or any value other than "03" shows the dialog instead of opening the screen.
                if("03" == SessionState.getChannelCode()) {
                    startActivity(Intent(this, QrpbusinjourGetActivity::class.java))
                } else {
                    DialogToastHelper.showConfirmDialog(this,"敬请期待")
                }
            }

            R.id.vIsEarlyRepurchase -> SecuQprEnpreendQryActivity.launchActivity(this,"1")
            R.id.vSecuQrpOrderPrecall -> SecuQprEnpreendQryActivity.launchActivity(this,"2")
            R.id.vCancelPrecall -> SecuQprEnpreendQryActivity.launchActivity(this,"3")
            R.id.vOrderWithDraw -> startActivity(Intent(this, SecuQprEntrustCancelActivity::class.java))
        }
    }


}
