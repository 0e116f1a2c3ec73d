/*
 * Hosts a QualiQryFragment in containerFrameLayout, under a back button that calls onBackPressed.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity

import android.os.Bundle
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.biz.stock_crdt.repayment.QualiQryFragment
import kotlinx.android.synthetic.main.crdt_activity_margin_financing_quali_qry.*

class CrdtMFQualiQryActivity : BaseActivity() {
    override fun getCiccPageName(): String {
        return "CrdtQualiQry"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crdt_activity_margin_financing_quali_qry)

        backLinearLayout.setOnClickListener { onBackPressed() }

        // The replace runs on every onCreate, including a recreation, so any fragment already in
        // the container is swapped for a new instance.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.containerFrameLayout, QualiQryFragment())
        transaction.commit()
    }
}
