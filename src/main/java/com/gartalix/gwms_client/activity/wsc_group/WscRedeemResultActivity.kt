/*
 * Shows the result screen after a portfolio redemption, with the group name taken from a string
 * extra. The toolbar back button, the system back key and the complete button all route through
 * onBackPressed. That method returns to MainTabActivity with FLAG_ACTIVITY_CLEAR_TOP instead of
 * simply finishing this screen. The to_order button opens the trade record list and finishes this
 * activity.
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

class WscRedeemResultActivity : BaseActivity() ,
        View.OnClickListener{
    companion object {
        private val KEY_WSC_RESULT_NAME = "KEY_WSC_RESULT_NAME"
        fun launchActivity(context: Context,groupName : String) {
            val intent = Intent(context, WscRedeemResultActivity::class.java)
            intent.putExtra(KEY_WSC_RESULT_NAME,groupName)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wsc_group_redeem_result_main)
        initUI()
    }

    /**
     * super is not called, so back never just pops this screen. If MainTabActivity is already in
     * the task, CLEAR_TOP closes every activity above it, including this one.
     */
    override fun onBackPressed() {
        val intent = Intent(this, MainTabActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        this.startActivity(intent)
    }


    private fun initUI() {

        val titleTv = findViewById<AutoResizeTextView>(R.id.toolbar_title)
        titleTv.text = "赎回"
        val backIb = findViewById<ImageView>(R.id.toolbar_back)
        backIb.setOnClickListener { onBackPressed() }
        // Null when launched without the extra, which leaves the name view empty.
        val stringExtra = intent.getStringExtra(KEY_WSC_RESULT_NAME)
        val tv = findViewById<TextView>(R.id.group_name)
        tv.text = stringExtra
    }

    override fun onClick(view : View?) {
        when (view?.id) {
            R.id.complete_button -> {
                onBackPressed()
            }
            R.id.to_order -> {
                startActivity(Intent(this, WscGroupRecordListActivity::class.java))
                // finish removes this result screen, so backing out of the record list does not
                // return to it.
                finish()
            }
        }
    }
}
