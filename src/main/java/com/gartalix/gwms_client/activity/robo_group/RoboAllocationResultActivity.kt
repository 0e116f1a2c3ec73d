package com.gartalix.gwms_client.activity.robo_group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.MainTabActivity
import com.gartalix.gwms_client.util.NumberFormatter

/**
 * 下单成功页面
 */

class RoboAllocationResultActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.allocation_order_result_main)
        initUI()
    }

    private fun initUI() {
        val toolbarTitle = findViewById<AutoResizeTextView>(R.id.toolbar_title)
        toolbarTitle.text = "下单成功"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }

        // When the extra is absent the amount defaults to 0.0, so the page shows zero rather than
        // failing.
        val amount = intent.getDoubleExtra("KEY_ROBO_ORDER_AMOUNT", 0.0)
        findViewById<AppCompatTextView>(R.id.sum).text=NumberFormatter.toThousandSeparate2Decimal(amount)
    }

    /**
     * Only complete_button is handled (the layout attaches this activity as its click handler),
     * and it goes through onBackPressed.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.complete_button -> {
                onBackPressed()
            }
        }
    }


    /**
     * Back does not return to the order page: it goes to the main tab page, and CLEAR_TOP removes
     * the screens stacked above an existing instance of it, this order flow included.
     */
    override fun onBackPressed() {
        //禁止从该页面back回去
        val main = Intent(this, MainTabActivity::class.java)
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(main)
    }


    companion object {

        /**
         * Opens this page with the amount under the key initUI reads.
         */
        fun launchActivity(context: Context, sum: Double) {
            val intent = Intent(context, RoboAllocationResultActivity::class.java)
            intent.putExtra("KEY_ROBO_ORDER_AMOUNT", sum)
            context.startActivity(intent)
        }
    }
}
