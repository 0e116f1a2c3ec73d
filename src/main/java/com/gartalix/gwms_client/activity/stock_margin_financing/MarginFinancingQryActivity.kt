/*
 * Serves as the menu screen for margin-financing queries. onCreate inflates the layout and
 * registers this activity as the click listener for the back row and every menu entry. onClick
 * then matches the clicked view's id and starts the screen for that id. An id registered in
 * setClickListeners but missing from onClick does nothing when tapped, and an id handled in
 * onClick but never registered is never reached, so the two lists must be kept in step.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.view.SimpleMenuLayout

class MarginFinancingQryActivity : BaseActivity(), View.OnClickListener{
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_margin_financing_qry)
        setClickListeners()
    }

    /**
     * Called from onCreate only after setContentView, because findViewById cannot find these views
     * before the layout is set. Each view gets this activity as its listener, so every tap goes to
     * onClick.
     */
    private fun setClickListeners(){
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener(this)
        findViewById<SimpleMenuLayout>(R.id.vFundQry).setOnClickListener(this)
        findViewById<SimpleMenuLayout>(R.id.vcrdtAssert).setOnClickListener(this)
        findViewById<SimpleMenuLayout>(R.id.vFinancingDebitQry).setOnClickListener(this)
        findViewById<SimpleMenuLayout>(R.id.vcrdtDebit).setOnClickListener(this)
        findViewById<SimpleMenuLayout>(R.id.vFinancingDebitOrderQry).setOnClickListener(this)
        findViewById<SimpleMenuLayout>(R.id.vSecuLoanDebitOrderQry).setOnClickListener(this)
        findViewById<SimpleMenuLayout>(R.id.vStockDebitQry).setOnClickListener(this)
        findViewById<SimpleMenuLayout>(R.id.vDealTotal).setOnClickListener(this)
        findViewById<SimpleMenuLayout>(R.id.vQualiQry).setOnClickListener(this)
        findViewById<SimpleMenuLayout>(R.id.vPosition).setOnClickListener(this)
        findViewById<SimpleMenuLayout>(R.id.vStatementQry).setOnClickListener(this)
    }

    /**
     * A null view gives a null id, which matches no branch, so nothing happens; any other unlisted
     * id is ignored the same way. Each branch starts its activity with an Intent that carries no
     * extras, and this menu stays on the back stack underneath.
     */
    override fun onClick(view : View?){
        when(view?.id) {
            // The back row acts like the system back key and leaves this menu.
            R.id.backLinearLayout -> onBackPressed()
            R.id.vFundQry -> startActivity(Intent(this, MFcrdtFundStockQryActivity::class.java))
            R.id.vcrdtAssert -> startActivity(Intent(this, MarginFinancingcrdtAssertActivity::class.java))
            R.id.vFinancingDebitQry -> startActivity(Intent(this, MarginFinancingFinancingDebitQryActivity::class.java))
            R.id.vcrdtDebit -> startActivity(Intent(this, MarginFinancingcrdtDebitActivity::class.java))
            R.id.vFinancingDebitOrderQry -> startActivity(Intent(this, FinancingDebitOrderQryActivity::class.java))
            R.id.vSecuLoanDebitOrderQry -> startActivity(Intent(this, SecuLoanDebitOrderQryActivity::class.java))
            R.id.vStockDebitQry -> startActivity(Intent(this, MFStockDebitQryActivity::class.java))
            R.id.vDealTotal -> startActivity(Intent(this, MFDealTotalActivity::class.java))
            R.id.vQualiQry -> startActivity(Intent(this, MFQualiQryActivity::class.java))
            R.id.vPosition -> startActivity(Intent(this, MFPositionActivity::class.java))
            R.id.vStatementQry -> startActivity(Intent(this, MFBankStatementActivity::class.java))
        }
    }

}
