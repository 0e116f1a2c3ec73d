/*
 * Acts as a menu screen: on a tap it either leaves the screen or opens another activity. onCreate
 * inflates the layout and then makes this activity the one click listener for every entry. All
 * taps therefore go to onClick, which picks the target by view id.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import kotlinx.android.synthetic.main.crdt_activity_margin_financing_qry.*

class CrdtMarginFinancingQryActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crdt_activity_margin_financing_qry)
        // Must come after setContentView, because the synthetic view properties look up views in
        // the inflated layout.
        setClickListeners()
    }
    // Each view registered here needs a matching branch in onClick; a view added here without one
    // does nothing when tapped.
    private fun setClickListeners(){
        backLinearLayout.setOnClickListener(this)
        vFundQry.setOnClickListener(this)
        vcrdtAssert.setOnClickListener(this)
        vFinancingDebitQry.setOnClickListener(this)
        vcrdtDebit.setOnClickListener(this)
        vFinancingDebitOrderQry.setOnClickListener(this)
        vSecuLoanDebitOrderQry.setOnClickListener(this)
        vStockDebitQry.setOnClickListener(this)

        vDealTotal.setOnClickListener(this)

        vQualiQry.setOnClickListener(this)
        vPosition.setOnClickListener(this)
        vStatementQry.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the tap is ignored.
        when(v?.id){
            // The back entry behaves like the system back key instead of starting an activity.
            R.id.backLinearLayout->{
                onBackPressed()
            }
            // Every other branch starts an activity with a bare Intent that carries no extras, so
            // nothing is handed to the target screen.
            R.id.vFundQry->{
                startActivity(Intent(this, CrdtMFcrdtFundStockQryActivity::class.java))
            }
            R.id.vcrdtAssert->{
                startActivity(Intent(this, CrdtMarginFinancingcrdtAssertActivity::class.java))
            }
            R.id.vFinancingDebitQry->{
                startActivity(Intent(this, CrdtMarginFinancingFinancingDebitQryActivity::class.java))
            }
            R.id.vcrdtDebit->{
                startActivity(Intent(this, CrdtMarginFinancingcrdtDebitActivity::class.java))
            }
            R.id.vFinancingDebitOrderQry->{
                startActivity(Intent(this, CrdtFinancingDebitOrderQryActivity::class.java))
            }
            R.id.vSecuLoanDebitOrderQry->{
                startActivity(Intent(this, CrdtSecuLoanDebitOrderQryActivity::class.java))
            }
            R.id.vStockDebitQry->{
                startActivity(Intent(this, CrdtMFStockDebitQryActivity::class.java))
            }
            R.id.vDealTotal->{
                startActivity(Intent(this, CrdtMFDealTotalActivity::class.java))
            }
            R.id.vQualiQry->{
                startActivity(Intent(this, CrdtMFQualiQryActivity::class.java))
            }
            R.id.vPosition->{
                startActivity(Intent(this, CrdtMFPositionActivity::class.java))
            }
            R.id.vStatementQry->{
                startActivity(Intent(this, CrdtMFBankStatementActivity::class.java))
            }
        }
    }
}
