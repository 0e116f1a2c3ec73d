/*
 * Runs a suitability questionnaire screen: it loads the questions, builds one QuestionCell per
 * question, and submits the chosen answers as JSON. It then fetches the client's rating and shows
 * a confirmation dialog. AppConfig.ENABLE_PORTRAIT_ONLY picks the legacy or the portfolio-based
 * dialog and confirm request. A successful confirmation sets result 1, refreshes registration and
 * the current user, then finishes. questionType picks the submit endpoint, and cancelType decides
 * whether cancelling the dialog restarts the questionnaire or closes the screen. answerMap is the
 * one answer store shared by every cell and by submission.
 */
package com.gartalix.gwms_client.activity

import android.os.Bundle
import android.support.v4.util.SimpleArrayMap
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import butterknife.ButterKnife

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.cicc_commonlib.util.ThemeUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.ClientRating
import com.gartalix.gwms_client.api.model.ClientRatingQ
import com.gartalix.gwms_client.api.model.CurrentUser
import com.gartalix.gwms_client.api.model.SpecificResult
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.suit.RequestNewConfirmRating
import com.gartalix.gwms_client.api.model.suit.SuitQuestionnaire
import com.gartalix.gwms_client.api.model.suit.UserPortfolioSuit
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.QuestionCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.AppConfig
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.model.AdequacyAnswerItemToSubmit
import com.gartalix.gwms_client.model.AdequacyAnswerListToSubmit
import com.gartalix.gwms_client.model.AdequacyAnswerOptionItem
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Subscriber

/**
 * Every network step follows the same pattern: show LoadingDialog, subscribe through
 * SchedulerTransformers.applyApiTransformer(), register with addSubscription, and dismiss the
 * dialog in onError or onNext before acting on the result.
 */
class QuestionnaireActivity : BaseActivity() {
    /**
     * Null until the first successful load; toSubmitQuestionnaire returns silently while it is
     * null.
     */
    private var questionnaire: SuitQuestionnaire? = null

    companion object QuestionnaireRequestCodes {
        /**
         * Declared var, so getRequestCode returns whatever value it holds at call time, starting
         * at 1.
         */
        var REQUEST_CODE_POF_STEP = 1

        fun getRequestCode() = REQUEST_CODE_POF_STEP
    }

    /**
     * 3 sends answers to submitRegisterQuestionnaire and 4 to submitQuestionnaire; onCreate
     * defaults it to 4 when the extra is absent.
     */
    private var questionType = 0
    /**
     * 3 labels the dialog's cancel button and makes cancel restart the questionnaire; 4 makes
     * cancel close the screen. Defaults to 4.
     */
    private var cancelType = 0
    /**
     * Keyed by question id, holding the options chosen for that question. The same instance goes
     * to every QuestionCell, and toSubmitQuestionnaire reads it, so it must not be replaced, only
     * cleared.
     */
    private val answerMap = SimpleArrayMap<Int, List<AdequacyAnswerOptionItem>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.questionnaire_main)
        // Binding must follow setContentView so the views exist when ButterKnife looks them up.
        ButterKnife.bind(this)

        with(intent) {
            questionType = getIntExtra("KEY_QUESTION_TYPE", 4)
            cancelType = getIntExtra("KEY_QUESTION_CANCEL_TYPE", 4)
        }

        // Extras are read first because later steps branch on questionType and cancelType.
        initUI()
    }

    /*
     * 当前角色发生变化的时候
     *
     * @see com.gartalix.gwms_client.activity.BaseActivity#onAuthChanged()
     */
    override fun onAuthChanged() {
        // Rebuilding the UI also refetches the questionnaire, so the question list matches the new
        // role.
        super.onAuthChanged()
        initUI()
    }

    /**
     * 初始化界面
     */
    private fun initUI() {
        // initUI may run several times, from onCreate, onAuthChanged and a cancel with cancelType
        // 3. setOnClickListener replaces the old listener, so repeated calls do not stack click
        // handlers.
        findViewById<AutoResizeTextView>(R.id.toolbar_title).setText(R.string.questionnaire_title)
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
        findViewById<Button>(R.id.complete_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                toSubmitQuestionnaire()
            }
        })

        // Always ends by reloading questions, so every call to initUI triggers a network fetch.
        toGetQuestion()
    }

    /**
     * 进入适当性问卷
     */
    private fun toGetQuestion() {
        // The dialog shown here is dismissed in both onError and onNext, so it closes whatever the
        // outcome.
        LoadingDialog.show(this@QuestionnaireActivity, R.string.base_requesting)

        val requestSet = BizRequestSet.getInstance()
        val api = requestSet.adequacyApi
        addSubscription(api.clientRatingQ
                .compose(SchedulerTransformers.applyApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<ClientRatingQ?>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(this@QuestionnaireActivity, e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<ClientRatingQ?>) {
                        LoadingDialog.dismiss()
                        // A missing payload or questionnaire leaves the previous list and
                        // questionnaire untouched, with no message shown.
                        if (result.data == null || result.data!!.questionnaire == null) {
                            return
                        }
                        questionnaire = result.data!!.questionnaire
                        val questionTitleView = findViewById<TextView>(R.id.questionnaire_title)
                        // questionDesc serves as the heading above the list.
                        questionTitleView.text = questionnaire!!.questionDesc
                        val questionList = questionnaire!!.questionList
                        // Cells are removed first, so a reload after cancel or a role change shows
                        // each question only once.
                        findViewById<SimpleRecyclerView>(R.id.question_list).removeAllCells()
                        for (i in questionList.indices) {
                            val questionitem = questionList[i]
                            // Index i and the shared answerMap are passed to each cell; the map is
                            // where submission later looks for that question's choices.
                            val questionCell = QuestionCell(i, questionitem, answerMap, ThemeUtils.getThemeColor(this@QuestionnaireActivity, R.attr.c_text))
                            findViewById<SimpleRecyclerView>(R.id.question_list).addCell(questionCell)
                        }
                    }
                }))
    }


    /**
     * 提交适当性评估问卷
     */
    private fun toSubmitQuestionnaire() {
        // Without a loaded questionnaire there is nothing to validate or submit, so the button
        // does nothing.
        if (questionnaire == null || questionnaire!!.questionList == null) {
            return
        }

        val size = answerMap.size()
        // Fewer map entries than questions means some question was never answered. For example, 5
        // questions with 4 entries shows the incomplete-questionnaire dialog.
        if (size < questionnaire!!.questionList.size) {
            DialogToastHelper.showResourceDialog(this@QuestionnaireActivity, R.string.questionnaire_not_complete)
            return
        }

        // An entry can exist with an empty list, for instance after an option is deselected. This
        // catches it, since the size check alone would pass.
        for (i in 0 until size) {
            val list = answerMap.valueAt(i)
            if (list == null || list.isEmpty()) {
                DialogToastHelper.showResourceDialog(this@QuestionnaireActivity, R.string.questionnaire_not_complete)
                return
            }
        }

        // process data to submit
        val submitQuestionList = ArrayList<AdequacyAnswerItemToSubmit>()
        // Pairs the i-th question with the i-th map entry. SimpleArrayMap orders entries by key
        // hash, which for an Int key is its value, so keys {0,1,2} line up with questions 0, 1 and
        // 2. The id sent comes from the map key, not from questionItem.
        for (i in questionnaire!!.questionList.indices) {
            val questionItem = questionnaire!!.questionList[i]
            val questionID = answerMap.keyAt(i)
            val optionAnswerList = answerMap.valueAt(i)
            // The question's own describeflagFlag travels with each answer unchanged.
            val flagFlag = questionItem.describeflagFlag
            submitQuestionList.add(AdequacyAnswerItemToSubmit(questionID, optionAnswerList, flagFlag))
        }

        val dataToSubmit = AdequacyAnswerListToSubmit()
        dataToSubmit.questId = questionnaire!!.questId
        dataToSubmit.paperId = questionnaire!!.paperId
        dataToSubmit.questionList = submitQuestionList

        // build request body
        val strJSON = Gson().toJson(dataToSubmit)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), strJSON)

        LoadingDialog.show(this@QuestionnaireActivity, R.string.base_requesting)

        // Only types 3 and 4 start a request. The two branches differ only in endpoint, and both
        // go on to getClientRating on success.
        if (questionType == 3) {
            val requestSet = BizRequestSet.getInstance()
            addSubscription(requestSet.adequacyApi.submitRegisterQuestionnaire(body)
                    .compose(SchedulerTransformers.applyApiTransformer())
                    .subscribe(object : Subscriber<ApiBaseMessage<*>>() {

                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable) {
                            LoadingDialog.dismiss()
                            DialogToastHelper.showConfirmDialog(this@QuestionnaireActivity, e.message)
                        }

                        override fun onNext(result: ApiBaseMessage<*>) {
                            LoadingDialog.dismiss()
                            // A server-side failure arrives in onNext with isSuccess false and is
                            // shown as a short toast; transport errors go to onError instead.
                            if (result.isSuccess) {
                                getClientRating()
                            } else {
                                DialogToastHelper.showShortReusableToast(this@QuestionnaireActivity, result.error)
                            }
                        }
                    }))
        } else if (questionType == 4) {
            val requestSet = BizRequestSet.getInstance()
            addSubscription(requestSet.adequacyApi.submitQuestionnaire(body)
                    .compose(SchedulerTransformers.applyApiTransformer())
                    .subscribe(object : Subscriber<ApiBaseMessage<*>>() {

                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable) {
                            LoadingDialog.dismiss()
                            DialogToastHelper.showConfirmDialog(this@QuestionnaireActivity, e.message)
                        }

                        override fun onNext(result: ApiBaseMessage<*>) {
                            LoadingDialog.dismiss()
                            if (result.isSuccess) {
                                // Same continuation as the type 3 branch: fetch the rating that
                                // the submitted answers produced.
                                getClientRating()
                            } else {
                                DialogToastHelper.showShortReusableToast(this@QuestionnaireActivity, result.error)
                            }
                        }
                    }))
        }
    }


    /**
     * 获取投资者的适当性结果
     */
    private fun getClientRating() {
        // The flag selects the data source and the dialog together. Legacy mode reads clientRating
        // for toShowConfirmQuestionnaireDialog; portrait mode reads userPortfolioSuit for
        // toShowNewConfirmQuestionnaireDialog.
        if (!AppConfig.ENABLE_PORTRAIT_ONLY) {
            LoadingDialog.show(this@QuestionnaireActivity, R.string.base_requesting)

            val requestSet = BizRequestSet.getInstance()
            val api = requestSet.adequacyApi
            addSubscription(api.clientRating
                    .compose(SchedulerTransformers.applyApiTransformer())
                    .subscribe(object : Subscriber<ApiBaseMessage<ClientRating?>>() {
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable) {
                            LoadingDialog.dismiss()
                            DialogToastHelper.showConfirmDialog(this@QuestionnaireActivity, e.message)
                        }

                        override fun onNext(result: ApiBaseMessage<ClientRating?>) {
                            LoadingDialog.dismiss()
                            // The dialog needs rating fields for its text, so a success without
                            // data is handled like a failure and only shows result.error.
                            if (result.isSuccess && result.data != null) {
                                toShowConfirmQuestionnaireDialog(false, result.data)
                            } else {
                                DialogToastHelper.showShortReusableToast(this@QuestionnaireActivity, result.error)
                            }
                        }
                    }))
        } else {
            LoadingDialog.show(this@QuestionnaireActivity, R.string.base_requesting)

            val requestSet = BizRequestSet.getInstance()
            val api = requestSet.adequacyApi
            addSubscription(api.userPortfolioSuit
                    .compose(SchedulerTransformers.applyApiTransformer())
                    .subscribe(object : Subscriber<ApiBaseMessage<UserPortfolioSuit?>>() {
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable) {
                            LoadingDialog.dismiss()
                            DialogToastHelper.showConfirmDialog(this@QuestionnaireActivity, e.message)
                        }

                        override fun onNext(result: ApiBaseMessage<UserPortfolioSuit?>) {
                            LoadingDialog.dismiss()
                            // Mirrors the legacy branch; isRetry is false because this is the
                            // first confirmation prompt.
                            if (result.isSuccess && result.data != null) {
                                toShowNewConfirmQuestionnaireDialog(false, result.data)
                            } else {
                                DialogToastHelper.showShortReusableToast(this@QuestionnaireActivity, result.error)
                            }
                        }
                    }))
        }
    }

    /**
     * 显示确认适当性界面
     */
    private fun toShowConfirmQuestionnaireDialog(isRetry: Boolean, ratingData: ClientRating?) {
        val dialog = BaseConfirmDialogFragment()

        val cancelBtnName: String
        // The custom cancel label is set only for type 3, where cancel means answering again.
        // Other types keep the dialog's default text.
        if (cancelType == 3) {
            cancelBtnName = getString(R.string.questionnaire_tip_confirm_cancel)
            dialog.setCancelText(cancelBtnName)
        }

        var content = ""
        // A retry prompt replaces the rating summary after a failed confirm call, which passes
        // null ratingData. If neither branch applies, content stays empty.
        if (isRetry) {
            content = getString(R.string.questionnaire_tip_confirm_retry)
        } else if (ratingData != null) {
            // clientId and four rating fields fill the format placeholders of
            // questionnaire_tip_confirm, in the order given here.
            content = getString(R.string.questionnaire_tip_confirm, SessionState.clientId, ratingData.scoreMemo, ratingData.investDuration, ratingData.investVariety, ratingData.expectedRevenue)
        }

        dialog.setContent(content, object : ConfirmDialogListener {
            override fun onConfirm() {
                // The legacy confirm request takes no body, so reason and the sign flag are passed
                // as null and false.
                toRequestConfirmResult(null, false)
            }

            override fun onCancel() {
                if (cancelType == 3) {
                    // 转到再次作答界面
                    answerMap.clear()
                    initUI()
                    dialog.dismiss()
                } else if (cancelType == 4) {
                    // 点击取消按钮，关闭当前页面
                    questionnaireFinished(false)
                }
            }
        })
        // An empty tag is used, so the fragment cannot be looked up by tag later.
        dialog.show(supportFragmentManager, "")
    }

    /**
     * 请求认申结果
     *
     * @param reason    弹窗内容
     * @param ifNeedSign 是否需要签署
     */
    private fun toRequestConfirmResult(reason: CharSequence?, ifNeedSign: Boolean) {
        // Must agree with the branch taken in getClientRating, because each failure path reopens
        // the dialog version that matches its own request.
        if (!AppConfig.ENABLE_PORTRAIT_ONLY) {
            LoadingDialog.show(this@QuestionnaireActivity, R.string.base_requesting)

            val requestSet = BizRequestSet.getInstance()
            addSubscription(requestSet.adequacyApi.confirmRating()
                    .compose(SchedulerTransformers.applyApiTransformer())
                    .subscribe(object : Subscriber<ApiBaseMessage<*>>() {

                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable) {
                            LoadingDialog.dismiss()
                            DialogToastHelper.showConfirmDialog(this@QuestionnaireActivity, e.message)
                        }

                        override fun onNext(result: ApiBaseMessage<*>) {
                            LoadingDialog.dismiss()
                            if (result.isSuccess) {
                                DialogToastHelper.showShortReusableResToast(this@QuestionnaireActivity, R.string.adequacy_tip_confirm_success)
                                // Result code 1 reports a confirmed rating to the caller; it is
                                // set before questionnaireFinished(true) starts the refresh that
                                // finishes the activity.
                                setResult(1)
                                questionnaireFinished(true)
                            } else {
                                DialogToastHelper.showShortReusableToast(this@QuestionnaireActivity, result.error)
                                // After a failed confirm, the dialog reopens in retry mode, so the
                                // user can confirm again without answering again.
                                toShowConfirmQuestionnaireDialog(true, null)
                            }
                        }
                    }))
        } else {
            LoadingDialog.show(this@QuestionnaireActivity, R.string.base_requesting)
            val confirm = RequestNewConfirmRating()
            // In the new flow the text the user saw in the dialog is sent back as plain text; any
            // span styling is lost in toString.
            confirm.content = reason?.toString()
            if (ifNeedSign) {
                // The server receives the flag as the string "1" or "0", not as a boolean.
                confirm.ifNeedSign = "1"
            } else {
                confirm.ifNeedSign = "0"
            }

            val data = Gson().toJson(confirm)
            val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), data)

            val requestSet = BizRequestSet.getInstance()
            addSubscription(requestSet.adequacyApi.confirmClientRating(body)
                    .compose(SchedulerTransformers.applyApiTransformer())
                    .subscribe(object : Subscriber<ApiBaseMessage<*>>() {

                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable) {
                            LoadingDialog.dismiss()
                            DialogToastHelper.showConfirmDialog(this@QuestionnaireActivity, e.message)
                        }

                        override fun onNext(result: ApiBaseMessage<*>) {
                            LoadingDialog.dismiss()
                            if (result.isSuccess) {
                                DialogToastHelper.showShortReusableResToast(this@QuestionnaireActivity, R.string.adequacy_tip_confirm_success)
                                setResult(1)
                                questionnaireFinished(true)
                            } else {
                                DialogToastHelper.showShortReusableToast(this@QuestionnaireActivity, result.error)
                                // The retry uses the new-style dialog, so onConfirm passes the
                                // retry text as the reason.
                                toShowNewConfirmQuestionnaireDialog(true, null)
                            }
                        }
                    }))

        }
    }

    /**
     * 显示新版本的适当性界面
     */
    private fun toShowNewConfirmQuestionnaireDialog(isRetry: Boolean, ratingData: UserPortfolioSuit?) {
        val dialog = BaseConfirmDialogFragment()
        // Never reassigned in this method, so onConfirm passes ifNeedSign as true only if it is
        // non-blank.
        var traceContent = ""

        if (cancelType == 3) {
            val cancelBtnName = getString(R.string.questionnaire_tip_confirm_cancel)
            dialog.setCancelText(cancelBtnName)
        }

        var extraContent: CharSequence = ""
        var content: CharSequence = ""

        if (isRetry) {
            val contentPlain = getString(R.string.questionnaire_tip_confirm_retry)
            content = contentPlain
        } else if (ratingData != null) {
            // Each portfolio becomes one bullet line. Name "A" with risk memo "R2" gives "●A(R2)";
            // a null memo gives "●A"; two portfolios are joined by a newline. A null list yields
            // null.
            val portfolioPlain = ratingData.portfolioInfoList?.joinToString(separator = "\n") { suit ->
                "●${suit.portfolioName
                        ?: ""}${if (suit.riskLevelMemo == null) "" else "(${suit.riskLevelMemo})"}"
            }

            // Catches both a null and an empty portfolio list, in which case extraContent stays
            // empty and no portfolio section appears.
            if (!portfolioPlain.isNullOrBlank()) {
                extraContent = SpanUtils.concat(getString(R.string.questionnaire_tip_new_portfolio),
                        SpanUtils.foregroundColor(ThemeUtils.getThemeColor(this, R.attr.c_text_highlight2), portfolioPlain))
            }

            // Builds one styled message: each rating memo is coloured with the c_text_highlight2
            // theme colour, and the fixed lines are plain text.
            val contentPlain = SpanUtils.concat("尊敬的",
                    SessionState.clientId, // 客户号
                    getString(R.string.questionnaire_tip_new_1),

                    SpanUtils.foregroundColor(ThemeUtils.getThemeColor(this, R.attr.c_text_highlight2), ratingData.userRiskMemo),
                    "\n您的拟投资期限为：",
                    SpanUtils.foregroundColor(ThemeUtils.getThemeColor(this, R.attr.c_text_highlight2), ratingData.investDurationMemo),
                    "\n您的拟投资品种为：",
                    SpanUtils.foregroundColor(ThemeUtils.getThemeColor(this, R.attr.c_text_highlight2), ratingData.investVarietyMemo),
                    "\n您的期望收益为：",
                    SpanUtils.foregroundColor(ThemeUtils.getThemeColor(this, R.attr.c_text_highlight2), ratingData.expectedRevenueMemo),
                    extraContent,
                    getString(R.string.questionnaire_tip_new_2))

            content = contentPlain
        }

        dialog.setContent(content, object : ConfirmDialogListener {
            override fun onConfirm() {
                // content is read when the button is pressed; it holds the last value assigned
                // above, which is the text the dialog shows.
                toRequestConfirmResult(content, !traceContent.isNullOrBlank())
            }

            override fun onCancel() {
                if (cancelType == 3) {
                    // 转到再次作答界面
                    answerMap.clear()
                    initUI()
                    dialog.dismiss()
                } else if (cancelType == 4) {
                    // 点击取消按钮，关闭当前页面
                    questionnaireFinished(false)
                }
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onBackPressed()
     */
    override fun onBackPressed() {
        // super is not called, so going back always goes through questionnaireFinished(false) and
        // leaves without refreshing.
        questionnaireFinished(false)
    }

    private fun questionnaireFinished(forceRefresh: Boolean) {
        // Only a confirmed rating passes true. That path refreshes server-side registration and
        // the cached role before closing, while false finishes at once.
        if (forceRefresh) {
            refreshSavedDataAndFinish()
        } else {
            finish()
        }
    }

    fun refreshSavedDataAndFinish() {
        // On success this loading dialog stays up and refreshUser dismisses it, so one spinner
        // covers both requests.
        LoadingDialog.show(this@QuestionnaireActivity, R.string.base_requesting)
        val requestSet = BizRequestSet.getInstance()
        addSubscription(requestSet.myApi.refreshRegister()
                .compose(SchedulerTransformers.applyApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<SpecificResult?>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(this@QuestionnaireActivity, e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<SpecificResult?>) {
                        if (result.isSuccess) {
                            refreshUser()
                        } else {
                            // The retry dialog calls this method again, starting a fresh
                            // subscription for as many attempts as the user confirms.
                            DialogToastHelper.showMessageDialog(this@QuestionnaireActivity, "提交失败，点击确定重试", object : ConfirmCallback {
                                override fun onConfirm() {
                                    refreshSavedDataAndFinish()
                                }
                            })
                        }
                    }
                }))
    }

    private fun refreshUser() {
        val requestSet = BizRequestSet.getInstance()
        val api = requestSet.myApi
        addSubscription(api.currentUser
                .compose(SchedulerTransformers.applyApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<CurrentUser?>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(this@QuestionnaireActivity, e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<CurrentUser?>) {
                        LoadingDialog.dismiss()
                        if (result.getData() != null) {
                            // The cached role is updated before finish, so the screens beneath see
                            // the role produced by the new rating.
                            SessionState.currentRole = result.getData()!!.role
                            finish()
                        } else {
                            // Missing user data is treated as a failure, and the user can retry
                            // this call alone without repeating the registration refresh.
                            DialogToastHelper.showMessageDialog(this@QuestionnaireActivity, "权限获取失败，请点击重试", object : ConfirmCallback {
                                override fun onConfirm() {
                                    refreshUser()
                                }
                            })
                        }
                    }
                }))
    }

    /**
     * Returns a fixed name for this screen to BaseActivity's getCiccPageName hook.
     */
    override fun getCiccPageName(): String? {
        return "Questionnaire"
    }
}
