/*
 * Shows the result of a one-click portfolio order: the portfolio name, the amount and the fee,
 * which the caller passes as intent extras through launchActivity. Back and the complete button
 * both lead to the main tab screen, while the order-record button opens the record list and closes
 * this screen.
 */
package com.gartalix.gwms_client.activity.wsc_group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.MainTabActivity
import com.gartalix.gwms_client.util.NumberFormatter

class WscGroupOrderResultActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Extra keys here must match the ones initUI reads; amt and fee are stored as doubles.
         */
        fun launchActivity(context: Context, groupName: String, amt: Double, fee: Double) {
            val intent = Intent(context, WscGroupOrderResultActivity::class.java)
            intent.putExtra("KEY_WSC_RESULT_NAME", groupName)
            intent.putExtra("KEY_WSC_RESULT_AMT", amt)
            intent.putExtra("KEY_WSC_RESULT_FEE", fee)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wsc_group_result_main)
        initUI()
    }

    private fun initUI() {

        //标题栏
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "一键下单"
        //返回
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }

        val name = intent.getStringExtra("KEY_WSC_RESULT_NAME")
        // A missing amount or fee shows as 0.0; a missing name yields null, which is set as the
        // text as is.
        val amt = intent.getDoubleExtra("KEY_WSC_RESULT_AMT", 0.0)
        val fee = intent.getDoubleExtra("KEY_WSC_RESULT_FEE", 0.0)

        findViewById<TextView>(R.id.group_name).text = name
        findViewById<TextView>(R.id.group_amt).text = NumberFormatter.toThousandSeparate2DecimalSafe(amt)
        findViewById<TextView>(R.id.group_fee).text = NumberFormatter.toThousandSeparate2DecimalSafe(fee)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Goes through the overridden onBackPressed, so completing leads to the main tab
            // screen, not to the previous screen.
            R.id.complete_button -> onBackPressed()
            R.id.to_order -> {
                startActivity(Intent(this, WscGroupRecordListActivity::class.java))
                finish()
            }
        }
    }

    /**
     * super is not called, so back does not simply finish this screen; with
     * FLAG_ACTIVITY_CLEAR_TOP, when MainTabActivity is already in the task, every activity above
     * it, this one included, is closed.
     */
    override fun onBackPressed() {
        val main = Intent(this, MainTabActivity::class.java)
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(main)
    }
}
