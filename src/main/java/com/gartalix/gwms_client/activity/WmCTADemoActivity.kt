package com.gartalix.gwms_client.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.ServiceUtils
import com.gartalix.gwms_client.auth.ActionCallback
import com.gartalix.gwms_client.auth.NewAuthHelper

/**
 * CTA Demo 页面
 */
class WmCTADemoActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_wm_ctademo)

        findViewById<AutoResizeTextView>(R.id.toolbar_title).apply {
            text = "宽立CTA量化策略1期"
        }

        // 返回按钮
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }

        findViewById<LinearLayout>(R.id.demo_phone_call).setOnClickListener {
            // ACTION_DIAL only fills in the number in the dialer, so the user still has to confirm
            // the call and no CALL_PHONE permission is needed.
            val intent = Intent(Intent.ACTION_DIAL,
                Uri.parse(ServiceUtils.getServiceTelText(this))).apply {
                // FLAG_ACTIVITY_NEW_TASK makes the dialer open in its own task rather than
                // stacking onto this screen's back stack.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        }

        findViewById<TextView>(R.id.demo_buy_button).setOnClickListener {
            // Opening the product detail waits until NewAuthHelper has handled the
            // "PE-ProductList"/"List" action; if the check does not call onAction, nothing opens.
            NewAuthHelper.instance.performAction(this, "PE-ProductList", "List",
                object: ActionCallback {
                override fun onPass() {
                    // "PF" and "2801" are fixed values, so this demo page always opens the same
                    // product.
                    ProductDetailActivity.start(this@WmCTADemoActivity, "PF", "2801")
                }
            })
        }
    }
}
