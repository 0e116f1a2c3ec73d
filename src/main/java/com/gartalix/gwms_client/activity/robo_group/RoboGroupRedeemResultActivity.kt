/*
 * Shows the result screen after a portfolio redemption, with the group name taken from the
 * launching intent. The system back key, the toolbar back button and the complete button all go
 * through onBackPressed. That method opens MainTabActivity instead of calling the default back
 * behaviour. The to_order button switches to RoboGroupRecordListActivity and closes this screen.
 */
package com.gartalix.gwms_client.activity.robo_group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.MainTabActivity
import kotlinx.android.synthetic.main.robo_group_redeem_result_main.*

// 组合赎回完成界面
class RoboGroupRedeemResultActivity: BaseActivity(), View.OnClickListener {

    companion object {
        fun launchActivity(context: Context, groupName: String) {
            var intent = Intent(context, RoboGroupRedeemResultActivity::class.java)
            intent.putExtra("KEY_WSC_RESULT_NAME", groupName)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.robo_group_redeem_result_main)

        initUI()
    }

    override fun onBackPressed() {
        // 智能投顾 - 赎回完成页面 - 点击完成/后退按钮，跳转至首页
        val intent = Intent(this@RoboGroupRedeemResultActivity, MainTabActivity::class.java)
        // CLEAR_TOP removes the activities above an existing MainTabActivity, including this one,
        // because super.onBackPressed is never called.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    private fun initUI() {
        toolbar_title.text = "赎回"
        toolbar_back.setOnClickListener { onBackPressed() }
        complete_button.setOnClickListener(this)
        to_order.setOnClickListener(this)
        group_name.text = intent.getStringExtra("KEY_WSC_RESULT_NAME")
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.complete_button -> onBackPressed()
            // 跳转至交易记录
            R.id.to_order -> {
                var intent = Intent(this, RoboGroupRecordListActivity::class.java)
                startActivity(intent)
                // Finishing here means pressing back from the record list does not return to this
                // result screen.
                finish()
            }
        }
    }
}
