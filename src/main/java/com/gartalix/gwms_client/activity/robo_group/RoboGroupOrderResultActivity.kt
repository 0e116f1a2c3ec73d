/*
 * Shows the outcome of a one-click robo group order and decides where the user goes next. A caller
 * starts it with launchActivity, which packs the group name, amount, fee and result type into
 * extras. initUI reads these back under the same keys and stores the type. onBackPressed later
 * reads that type, and the back arrow and complete button both go through it.
 */
package com.gartalix.gwms_client.activity.robo_group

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

class RoboGroupOrderResultActivity : BaseActivity(), View.OnClickListener {

    // 结果类型，决定返回时跳转的页面
    val ALLOCATION = 0
    val PORTFOLIO = 1
    /**
     * Stays ALLOCATION unless initUI finds a type extra; only the values 0 and 1 lead to another
     * screen on back.
     */
    var resultType = ALLOCATION

    companion object {
        /**
         * The extra keys here must match the ones initUI reads, or the screen shows defaults.
         */
        fun launchActivity(context: Context, groupName: String, sum: Double, type: Int, fee: Double) {
            val intent1 = Intent(context, RoboGroupOrderResultActivity::class.java)
            intent1.putExtra("KEY_ROBO_GROUP_NAME", groupName)
            intent1.putExtra("KEY_ROBO_ORDER_AMOUNT", sum)
            intent1.putExtra("KEY_ROBO_ORDER_RESULT_TYPE", type)
            intent1.putExtra("KEY_ROBO_ORDER_FEE", fee)
            context.startActivity(intent1)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wsc_group_result_main)
        initUI()
    }

    private fun initUI() {
        val toolbar_title = findViewById<AutoResizeTextView>(R.id.toolbar_title)
        toolbar_title.text = "一键下单"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
        val groupName = intent.getStringExtra("KEY_ROBO_GROUP_NAME")
        val amount = intent.getDoubleExtra("KEY_ROBO_ORDER_AMOUNT", 0.0)
        val fee = intent.getDoubleExtra("KEY_ROBO_ORDER_FEE", 0.0)
        // A missing type extra falls back to ALLOCATION, so back returns to the product detail.
        resultType = intent.getIntExtra("KEY_ROBO_ORDER_RESULT_TYPE", ALLOCATION)
        val nameView = findViewById<TextView>(R.id.group_name)
        nameView.text = groupName
        val orderAmount = findViewById<TextView>(R.id.group_amt)
        orderAmount.text = NumberFormatter.toThousandSeparate2DecimalSafe(amount)
        val orderFee = findViewById<TextView>(R.id.group_fee)
        orderFee.text = NumberFormatter.toThousandSeparate2Decimal(fee)
        // Opening the record list finishes this screen, so going back from the list does not
        // return here.
        findViewById<TextView>(R.id.to_order).setOnClickListener {
            val intent = Intent(this, RoboGroupRecordListActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Super is not called. ALLOCATION clears back to the product detail, and SINGLE_TOP reuses
     * that screen if it is on top. PORTFOLIO clears back to the main tabs. Any other type starts
     * nothing, so this screen stays open.
     */
    override fun onBackPressed() {
        if (resultType == ALLOCATION) {
            val intent1 = Intent(this, RoboGroupProductDetailActivity::class.java)
            intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent1)
        } else if (resultType == PORTFOLIO) {
            val intent = Intent(this, MainTabActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.complete_button -> onBackPressed()
        }
    }


}
