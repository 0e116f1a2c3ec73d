/*
 * Runs a fund redeem flow as steps in a StepperLayout. launchActivity packs the fund code, name
 * and TA number into intent extras, and onCreate reads them back into fields, builds the adapter
 * and selects the starting step. The public fields and toSecondStep are open to other code, and
 * toSecondStep moves the stepper from position 0 to 1. The current step is saved under the same
 * key that onCreate reads, so a recreated activity resumes on that step. Both toolbar and system
 * back finish with RESULT_FIRST_USER.
 */
package com.gartalix.gwms_client.biz.new_public_fund

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import butterknife.ButterKnife
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError

class NewPublicFundRedeemActivity: BaseActivity(), StepperLayout.StepperListener {
    private var mAdapter: NewPublicFundRedeemAdapter? = null
    //产品代码
    var fundCode: String = ""
        private set
    //产品名
    private var mFundName: String = ""
    //TA编号
    var mTaNo: String = ""
    //产品流水号
    var mTaserialno: String = ""
    //产品所属基金公司
    var mFundCompany: String = ""
    //可用份额
    var mUsableVol: Double = 0.0
    //是否为预约赎回
    var isPreRedeem: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.step_buy_main)
        ButterKnife.bind(this)
        // The extra keys must match those written by launchActivity; a missing or null extra falls
        // back to an empty string in these non-null fields.
        fundCode = intent.getStringExtra("KEY_POF_FUND_CODE") ?: ""
        mFundName = intent.getStringExtra("KEY_POF_FUND_NAME") ?: ""
        mTaNo = intent.getStringExtra("KEY_POF_FUND_TA_NO") ?: ""
        val position: Int
        // Without a saved bundle the stepper starts on step 0; after recreation it uses the
        // position stored by onSaveInstanceState.
        if (savedInstanceState != null)
            position = savedInstanceState.getInt("KEY_CURRENT_STEP_POSITION")
        else
            position = 0
        mAdapter = NewPublicFundRedeemAdapter(supportFragmentManager, this)
        // The adapter was assigned on the line above, so the non-null assertion holds here.
        findViewById<StepperLayout>(R.id.stepperLayout).setAdapter(mAdapter!!, position)
        findViewById<StepperLayout>(R.id.stepperLayout).setListener(this)

        initUI()
        initData()
    }

    /**
     * 初始化界面
     */
    private fun initUI() {
        // For name "Alpha" and code "000001" this shows "Alpha(000001)"; if both extras were
        // missing it shows "()".
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "$mFundName($fundCode)"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
    }

    /**
     * 初始化数据
     */
    private fun initData() {

    }

    override fun onBackPressed() {
        // super is not called, so the result is set explicitly before finishing; the toolbar back
        // button also comes through here.
        setResult(RESULT_FIRST_USER)
        finish()
    }

    override fun onCompleted(completeButton: View) {
    }

    override fun onError(verificationError: VerificationError) {
    }

    override fun onStepSelected(newStepPosition: Int) {

    }

    override fun onReturn() {

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under the key onCreate reads, so restoration picks up the same step.
        outState.putInt("KEY_CURRENT_STEP_POSITION", findViewById<StepperLayout>(R.id.stepperLayout).currentStepPosition)
        super.onSaveInstanceState(outState)
    }

    /**
     * 从第一页跳转到第二页
     */
    fun toSecondStep() {
        // Position 1 is the second step the redeem adapter creates, PofRedeemSecondFragment.
        findViewById<StepperLayout>(R.id.stepperLayout).currentStepPosition = 1
    }

    companion object {
        /**
         * All three values may be null; onCreate turns a null extra into an empty string.
         */
        fun launchActivity(context: Context, fundName: String?, fundCode: String?, taNo: String?) {
            val intent = Intent(context, NewPublicFundRedeemActivity::class.java)
            intent.putExtra("KEY_POF_FUND_CODE", fundCode)
            intent.putExtra("KEY_POF_FUND_NAME", fundName)
            intent.putExtra("KEY_POF_FUND_TA_NO", taNo)
            context.startActivity(intent)
        }
    }
}
