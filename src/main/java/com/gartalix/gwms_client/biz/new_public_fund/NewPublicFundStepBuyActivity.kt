/*
 * Runs the purchase wizard for a public fund. Before the stepper is shown, it makes a chain of
 * requests, each started from the success handler of the one before: the user-info completeness
 * check (skipped when the session token is "1"), then the TA-number lookup, then the order-data
 * query, then an optional disclosure PDF. The cached GetSupportValuesResponse, held in mAllData,
 * decides whether the stepper or the risk-rating reminder is shown. The stepper is built with the
 * product's proFlag, and fragments can move it through toNextStep and toSkipOpenAccountStep. Any
 * failed step in the chain shows a dialog whose confirm closes the activity.
 */
package com.gartalix.gwms_client.biz.new_public_fund

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.QuestionnaireActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.new_public_fund.GetSupportValuesRequest
import com.gartalix.gwms_client.api.model.new_public_fund.GetSupportValuesResponse
import com.gartalix.gwms_client.api.model.new_public_fund.SecumProdcodeSimplyQryRequest
import com.gartalix.gwms_client.api.model.new_public_fund.SecumProdcodeSimplyQryResponse
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.StepConstant
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.helper.UserInfoHelper
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.CiccPdfView
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import rx.Subscriber

/**
 * 公募基金分步购买Activity
 */
class NewPublicFundStepBuyActivity : BaseActivity(), StepperLayout.StepperListener {

    /**
     * 产品代码
     */
    var fundCode: String = ""

    /**
     * 产品名称
     */
    var fundName: String = ""

    /**
     * TA代码
     */
    var taNo: String = ""

    /**
     * 基金下单资格
     */
    var orderStatus: String = "2"

    /**
     * 开始的向导步骤，主要用于恢复数据使用
     */
    private var mStartingStepPosition = 0
    /**
     * Created only in toGetUserRiskLevel, when the client rating is available. toNextStep
     * dereferences it with !!, so that method must not run before the stepper has been set up.
     */
    private var mAdapter: PublicFundStepBuyAdapter? = null

    /**
     * 下单金额
     */
    private var mOrderSum = 0.0
    /**
     * 是否需要开通账户
     */
    var isNeedOpenAccount: Boolean = true
    /**
     * 是否是专业投资者
     */
    private var mIsProfessionalInvestor = false
    /**
     * 获取所有数据
     */
    var mAllData: GetSupportValuesResponse? = null

    /**
     * 订单金额（格式化）
     */
    val orderNum: String
        get() = NumberFormatter.toThousandSeparateIntOrDash(mOrderSum)

    /**
     * Fixed page name that this screen reports through BaseActivity.
     */
    override fun getCiccPageName(): String? {
        return "PofStepBuyAdequacyResult"
    }

    /**
     * Nothing is shown for the wizard here. onCreate only wires the buttons and remembers the
     * saved step, then starts the request chain, which later fills the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.step_buy_main)

        //1、从Intent中获取产品代码和基金名称
        if (intent != null) {
            // Both extras come from launchActivity, which accepts nulls, so a missing code or name
            // falls back to an empty string in these non-null fields.
            fundCode = intent.getStringExtra("KEY_POF_FUND_CODE") ?: ""
            fundName = intent.getStringExtra("KEY_POF_FUND_NAME") ?: ""
        }

        //2、设置返回按钮
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })

        // Opens the questionnaire. When it returns with result code 1, onActivityResult reruns the
        // order-data request.
        findViewById<Button>(R.id.questionnaire_trans_btn).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                toQuestionnaire()
            }
        })

        //3、向导相关设置
        mStartingStepPosition = savedInstanceState?.getInt("KEY_CURRENT_STEP_POSITION") ?: 0

        //4、检查用户基本信息是否完整
        toCheckBasicInfoComplete()
    }

    /**
     * 检查用户基本信息是否完整
     */
    private fun toCheckBasicInfoComplete() {
        // A token equal to "1" skips the completeness request and goes straight to the TA lookup.
        // Any other token must pass the server check first.
        if("1" != SessionState.getToken()) {
            LoadingDialog.show(this, R.string.base_requesting)

            // The Observable is composed with SchedulerTransformers and handed to addSubscription
            // below, so BaseActivity keeps track of it.
            val subscription = BizRequestSet.getInstance().quoteApi.isInfoComplete().compose(SchedulerTransformers.transformer<ApiBaseMessage<Boolean>>())
                    .subscribe(object : Subscriber<ApiBaseMessage<Boolean>>() {
                        override fun onNext(booleanBaseMessage: ApiBaseMessage<Boolean>) {
                            handleResult(booleanBaseMessage)
                        }

                        override fun onError(e: Throwable) {
                            LoadingDialog.dismiss()
                            DialogToastHelper.showMessageDialog(this@NewPublicFundStepBuyActivity, "检查用户信息是否完整失败 " + e.message
                                    , object : ConfirmCallback {
                                override fun onConfirm() {
                                    finish()
                                }
                            })
                        }

                        override fun onCompleted() {

                        }

                        // Every outcome dismisses the loading dialog first. Only a successful
                        // reply with data true moves on to the TA lookup. Every other outcome ends
                        // in a dialog.
                        private fun handleResult(result: ApiBaseMessage<Boolean>) {
                            LoadingDialog.dismiss()

                            if (result.isSuccess) {
                                val isInfoComplete = result.data

                                if (isInfoComplete) {
                                    //用户信息完整，则继续下一步
                                    toGetTaNo()
                                } else {
                                    // Both buttons end this activity. Confirm first opens the
                                    // user-info screen and cancel only finishes, so an incomplete
                                    // profile can never reach the wizard.
                                    val confirmDialogFragment: BaseConfirmDialogFragment = BaseConfirmDialogFragment().apply {
                                        setContent("您的用户资料不完整，请补充完善后进行下单", object : ConfirmDialogListener {
                                            override fun onConfirm() {
                                                //启动个人资料
                                                UserInfoHelper.launchUserInfo(this@NewPublicFundStepBuyActivity)
                                                this@NewPublicFundStepBuyActivity.finish()
                                            }

                                            override fun onCancel() {
                                                finish()
                                            }
                                        })
                                    }
                                    confirmDialogFragment.show(supportFragmentManager, "")
                                }
                            } else {
                                DialogToastHelper.showMessageDialog(this@NewPublicFundStepBuyActivity, "检查用户信息是否完整失败 " + result.error
                                        , object : ConfirmCallback {
                                    override fun onConfirm() {
                                        finish()
                                    }
                                })
                            }
                        }
                    })

            addSubscription(subscription)
        } else {
            toGetTaNo()
        }
    }

    /**
     * 获取TA代码
     */
    private fun toGetTaNo() {
        LoadingDialog.show(this, R.string.base_requesting)
        // The lookup sends an empty PageRequestBean together with the fund code taken from the
        // Intent. It is serialized to JSON with Gson and posted as the request body.
        val request = SecumProdcodeSimplyQryRequest().apply {
            pageRequest = PageRequestBean()
            prodCode = fundCode
        }

        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Gson().toJson(request))

        val subscription = BizRequestSet.getInstance()
                .getPositionApi()
                .secumProdcodeSimplyQry(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.transformer<ApiBaseMessage<List<SecumProdcodeSimplyQryResponse>>>())
                .subscribe(object : Subscriber<ApiBaseMessage<List<SecumProdcodeSimplyQryResponse>>>() {
                    override fun onNext(result: ApiBaseMessage<List<SecumProdcodeSimplyQryResponse>>) {
                        handleResult(result)
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()

                        DialogToastHelper.showMessageDialog(this@NewPublicFundStepBuyActivity, "功能号: 337403 证券理财代码信息精简查询失败 " + e.message, object : ConfirmCallback {
                            override fun onConfirm() {
                                finish()
                            }
                        })
                    }

                    override fun onCompleted() {

                    }

                    // Only the first element of the returned list is used. For example, if the
                    // reply lists two products, taNo comes from index 0. A null prodtaNo becomes
                    // "", and a null or empty list counts as a failure.
                    private fun handleResult(result: ApiBaseMessage<List<SecumProdcodeSimplyQryResponse>>) {
                        LoadingDialog.dismiss()

                        val data = result.data
                        if (result.isSuccess && data != null && data!!.isNotEmpty()) {
                            taNo = data!![0].prodtaNo ?: ""
                            // The order-data request needs taNo, so it can start only after this
                            // assignment.
                            toGetOrderInfo()
                        } else {
                            DialogToastHelper.showMessageDialog(this@NewPublicFundStepBuyActivity, "功能号: 337403 证券理财代码信息精简查询失败 " + result.error
                                    , object : ConfirmCallback {
                                override fun onConfirm() {
                                    finish()
                                }
                            })
                        }
                    }
                })

        addSubscription(subscription)
    }

    /**
     * 获取下单信息
     */
    private fun toGetOrderInfo() {
        // Called from three places: after the TA lookup, after a finished questionnaire, and from
        // the retry dialog. Each call replaces mAllData and runs the disclosure and rating steps
        // again.
        LoadingDialog.show(this)
        val request = GetSupportValuesRequest().apply {
            prodtaNo = taNo
            prodCode = fundCode
        }

        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Gson().toJson(request))

        val subscription = BizRequestSet.getInstance()
                .getPositionApi()
                .getAllValues(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.transformer<ApiBaseMessage<GetSupportValuesResponse>>())
                .subscribe(object : Subscriber<ApiBaseMessage<GetSupportValuesResponse>>() {
                    override fun onNext(result: ApiBaseMessage<GetSupportValuesResponse>) {
                        handleResult(result)
                    }

                    // A transport error shows the raw exception message, while a failed reply
                    // shows result.error. Confirming either dialog finishes the activity.
                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()

                        DialogToastHelper.showMessageDialog(this@NewPublicFundStepBuyActivity, e.message, object : ConfirmCallback {
                            override fun onConfirm() {
                                finish()
                            }
                        })
                    }

                    override fun onCompleted() {

                    }

                    private fun handleResult(result: ApiBaseMessage<GetSupportValuesResponse>) {
                        LoadingDialog.dismiss()
                        val accountTradeBase = result.data
                        if (result.isSuccess && accountTradeBase != null) {
                            // Cached before the next step runs, because toShowDisclosureFile and
                            // toGetUserRiskLevel read mAllData rather than taking a parameter.
                            mAllData = accountTradeBase
                            toShowDisclosureFile()
                        } else {
                            DialogToastHelper.showMessageDialog(this@NewPublicFundStepBuyActivity, result.error, object : ConfirmCallback {
                                override fun onConfirm() {
                                    finish()
                                }
                            })
                        }
                    }

                })

        addSubscription(subscription)
    }

    /**
     * 获取信息披露文件，如果有则显示信息披露文件，没有则显示向导
     */
    private fun toShowDisclosureFile() {
        // When mAllData is null nothing happens, so neither the stepper nor the reminder is shown.
        mAllData?.let { data ->
            (findViewById<AutoResizeTextView>(R.id.toolbar_title)).text = data.fundName

            // The flag is a nullable Boolean, so null counts as false. A flag of true with a null
            // document also goes straight to the rating check.
            if (data.hasInfoDisclosureDoc == true && data.infoDisclosureDoc != null) {
                //1、隐藏向导和风险测评不足等相关布局
                findViewById<StepperLayout>(R.id.stepperLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.remind_layout).visibility = View.GONE

                //2、显示信息披露文件布局
                findViewById<ViewStub>(R.id.vViewStubDisclosureFileLayout).visibility = View.VISIBLE
                findViewById<CiccPdfView>(R.id.vDisclosurePdfView).showLoading()

                //获取信息披露文件
                val subscription = BizRequestSet.getInstance().getTradeApi()
                        .downloadDisclosureFile(SessionState.getChannelCode(), data.infoDisclosureDoc!!.fullPath)
                        .compose(SchedulerTransformers.ioTransformer<ResponseBody>())
                        .subscribe(object : Subscriber<ResponseBody>() {
                            override fun onNext(t: ResponseBody) {
                                showDisclosure(t)
                            }

                            // A failed download only shows a dialog and does not finish. The
                            // confirm button set below still lets the user go on to the rating
                            // check.
                            override fun onError(e: Throwable) {
                                DialogToastHelper.showResourceDialog(this@NewPublicFundStepBuyActivity,
                                        R.string.product_doc_view_fail)
                            }

                            override fun onCompleted() {

                            }

                            // The PDF is read straight from the response stream, opens at page 0,
                            // scrolls vertically, allows double-tap zoom and uses no password, no
                            // annotations and no scroll handle.
                            private fun showDisclosure(responseBody: ResponseBody) {
                                findViewById<CiccPdfView>(R.id.vDisclosurePdfView)
                                        .fromStream(responseBody.byteStream())
                                        .enableSwipe(true)
                                        .swipeHorizontal(false)
                                        .enableDoubletap(true)
                                        .defaultPage(0)
                                        .enableAnnotationRendering(false)
                                        .password(null)
                                        .scrollHandle(null)
                                        .load()
                            }
                        })

                addSubscription(subscription)

                //3、设置信息披露的确认按钮（点击后设置向导）
                findViewById<Button>(R.id.vDisclosureConfirmButton).setOnClickListener(object: View.OnClickListener {
                    override fun onClick(view: View?) {
                        findViewById<ConstraintLayout>(R.id.vDisclosureFileLayout).visibility = View.GONE
                        toGetUserRiskLevel()
                    }
                })
            } else {
                //如果没有信息披露文件，则直接显示向导
                toGetUserRiskLevel()
            }
        }
    }

    /**
     * 根据客户评级是否可用，设置向导或显示提醒布局
     */
    private fun toGetUserRiskLevel() {
        // The purchase is allowed only when clientRatingAvailable is exactly true. Both false and
        // null show the reminder layout, which holds the questionnaire button.
        mAllData?.let { data ->
            if(data.clientRatingAvailable == true) {
                //可以进行购买

                //设置向导
                findViewById<StepperLayout>(R.id.stepperLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.remind_layout).visibility = View.GONE

                // A null proFlag is passed as false. A new adapter is built on each call, so a
                // rerun after the questionnaire replaces the earlier one.
                mAdapter = PublicFundStepBuyAdapter(supportFragmentManager, this, data.proFlag ?: false)
                findViewById<StepperLayout>(R.id.stepperLayout).setAdapter(mAdapter!!, mStartingStepPosition)
                findViewById<StepperLayout>(R.id.stepperLayout).setListener(this)
            } else {
                //禁止购买
                findViewById<StepperLayout>(R.id.stepperLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.remind_layout).visibility = View.VISIBLE
            }
        }
    }

    /**
     * 去做问卷调查
     */
    private fun toQuestionnaire() {
        val intent = Intent(this, QuestionnaireActivity::class.java).apply {
            putExtra("KEY_QUESTION_TYPE", 4)
        }

        startActivityForResult(intent, QuestionnaireActivity.getRequestCode())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(requestCode == QuestionnaireActivity.getRequestCode()) {
            // Only result code 1 reloads the order data. Activity.RESULT_OK is -1, so a plain OK
            // from the questionnaire leaves the screen unchanged.
            if(resultCode == 1) {
                //问卷完成后重新获取下单信息
                toGetOrderInfo()
            }
        }
    }


    /**
     * 显示重试对话框
     *
     * @param tip 提示内容
     */
    private fun toShowRetryGetDataDialog(tip: String) {
        // Dismisses any loading dialog before asking. Confirm repeats toGetOrderInfo, and cancel
        // finishes the activity.
        LoadingDialog.dismiss()

        val confirmDialogFragment = BaseConfirmDialogFragment().apply {
            setContent(tip, object : ConfirmDialogListener {
                override fun onConfirm() {
                    toGetOrderInfo()
                }

                override fun onCancel() {
                    finish()
                }
            })
        }

        if(!confirmDialogFragment.isAdded) {
            confirmDialogFragment.show(supportFragmentManager, "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the stepper's current position, which onCreate restores into
        // mStartingStepPosition. If the state is saved before setAdapter has run, this stores
        // whatever position the unconfigured stepper reports.
        outState.putInt("KEY_CURRENT_STEP_POSITION", findViewById<StepperLayout>(R.id.stepperLayout).currentStepPosition)

        super.onSaveInstanceState(outState)
    }

    /**
     * Back from the system and from the toolbar arrow both go through the exit dialog, so leaving
     * always needs a confirm.
     */
    override fun onBackPressed() {
        showExitConfirmDialog()
    }

    /**
     * 显示退出确认对话框
     */
    private fun showExitConfirmDialog() {
        // Confirm finishes the activity. Cancel does nothing, so the dialog just closes and the
        // wizard stays where it was.
        val confirmDialogFragment = BaseConfirmDialogFragment().apply {
            setContent(getString(R.string.step_tip_exit_confirm), object : ConfirmDialogListener {
                override fun onConfirm() {
                    finish()
                }

                override fun onCancel() {

                }
            })
        }
        confirmDialogFragment.show(supportFragmentManager, "")
    }

    /**
     * The StepperListener callbacks are empty. Step changes are made by setting
     * currentStepPosition directly in toNextStep and toSkipOpenAccountStep.
     */
    override fun onReturn() {

    }

    override fun onCompleted(completeButton: View) {

    }

    override fun onError(verificationError: VerificationError) {

    }

    override fun onStepSelected(newStepPosition: Int) {

    }

    /**
     * Returns the response cached by toGetOrderInfo. It is null until that request has succeeded.
     */
    fun getAllData(): GetSupportValuesResponse? {
        return mAllData
    }

    /**
     * 设置下一步
     *
     * @param positionIncrement 前进的步数
     */
    @JvmOverloads
    fun toNextStep(positionIncrement: Int = 1) {
        // The target is the current position plus the increment, checked against the adapter's
        // count. For example, with position 2, increment 2 and count 4, the target is 4, so the
        // toast is shown and the stepper stays at step 2.
        val nextPosition = findViewById<StepperLayout>(R.id.stepperLayout).currentStepPosition + positionIncrement

        if (nextPosition < mAdapter!!.count) {
            findViewById<StepperLayout>(R.id.stepperLayout).currentStepPosition = nextPosition
        } else {
            DialogToastHelper.showShortReusableToast(this, "已完成所有步骤")
        }
    }

    /**
     * 跳过开户步骤
     */
    fun toSkipOpenAccountStep() {
        // With proFlag true the target is one position before AFTER_OPEN_ACCOUNT's ordinal. For
        // example, if that ordinal were 3, a professional product would land on position 2 and any
        // other product on position 3.
        findViewById<StepperLayout>(R.id.stepperLayout).currentStepPosition = if(mAllData?.proFlag == true) {
            StepConstant.BuyStep.AFTER_OPEN_ACCOUNT.ordinal - 1
        } else {
            StepConstant.BuyStep.AFTER_OPEN_ACCOUNT.ordinal
        }
    }

    /**
     * 设置订单金额
     * @param orderNum 订单金额
     */
    fun setOrderNum(orderNum: Double) {
        // Stores the raw amount. The orderNum getter formats it again with NumberFormatter on
        // every read, so it always reflects the latest value set here.
        this.mOrderSum = orderNum
    }

    companion object {
        /**
         * 打开一个公募基金分步购买Activity
         *
         * @param context 上下文
         * @param fundCode 产品代码
         * @param fundName 产品名称
         */
        fun launchActivity(context: Context, fundCode: String?, fundName: String?) {
            // The extra keys must match the ones onCreate reads. A null code or name is accepted
            // here and becomes "" in the activity.
            val intent = Intent(context, NewPublicFundStepBuyActivity::class.java)
            intent.putExtra("KEY_POF_FUND_CODE", fundCode)
            intent.putExtra("KEY_POF_FUND_NAME", fundName)
            context.startActivity(intent)
        }
    }
}
