/*
 * Base class for each step of the new public fund buy flow. It keeps a reference to the host
 * activity and reads shared values through it. On the first show it runs initStep, and on each
 * selection it runs isParentHidden. Moving forward is delegated to the activity. Subclasses supply
 * the layout and the page name. Steps that must record a trace text call showLeaveTraceDialog: the
 * dialog calls submitAnswers on confirm, and the listener runs after the server reply.
 */
package com.gartalix.gwms_client.biz.new_public_fund.adequacy

import android.content.Context
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.new_public_fund.GetSupportValuesResponse
import com.gartalix.gwms_client.biz.ServiceLocator
import com.gartalix.gwms_client.biz.new_public_fund.NewPublicFundStepBuyActivity
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.fragment.LazyBaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.stepstone.stepper.Step
import com.stepstone.stepper.VerificationError
import rx.Subscriber

/**
 * Base of the steps of the new public fund buy flow. The shared state (support values, order
 * status and amount) lives in the hosting NewPublicFundStepBuyActivity.
 */
abstract class BasePofStepFragment : LazyBaseFragment(), Step {

    /**
     * Set in onAttach only when the host is the buy activity; otherwise it stays null, the getters
     * return null and the navigation calls do nothing.
     */
    protected var buyActivity: NewPublicFundStepBuyActivity? = null

    /** Support values of the fund being bought, or null before they are loaded. */
    val supportValuesResponse: GetSupportValuesResponse?
        get() = buyActivity?.getAllData()

    /**
     * Order status as held by the host activity, or null without one.
     */
    val orderStatus: String?
        get() = buyActivity?.orderStatus

    /** Order amount, formatted. */
    val amount: String?
        get() = buyActivity?.orderNum

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host of any other type is ignored rather than cast, so no exception occurs here.
        if (context is NewPublicFundStepBuyActivity) {
            buyActivity = context
        }
    }

    /**
     * Returns 0 by default; each concrete step overrides it with its own layout.
     */
    public override fun getLayoutResId(): Int = 0

    /**
     * LazyBaseFragment asks for getLayoutId, so this routes that request to the step's
     * getLayoutResId.
     */
    override fun getLayoutId(): Int = getLayoutResId()

    public override fun getCiccPageName(): String? = null

    /**
     * Routes the page name asked for by the base fragment to getCiccPageName, which is null unless
     * a step overrides it.
     */
    override fun getPageName(): String? = getCiccPageName()

    /** Runs once, when the step is first shown. */
    open fun initStep() {}

    /** Runs each time the stepper selects this step. */
    open fun isParentHidden() {}

    override fun onFirstShow() {
        super.onFirstShow()
        // Called after super so the base fragment's first-show work is done before the step builds
        // its UI.
        initStep()
    }

    /**
     * Returning null tells the stepper the step is valid, so any checks must happen before calling
     * toNextStep.
     */
    override fun verifyStep(): VerificationError? = null

    override fun onSelected() {
        // Each time the stepper selects the step, the selection is passed on as isParentHidden.
        isParentHidden()
    }

    /**
     * Verification never fails, so there is no error to show.
     */
    override fun onError(error: VerificationError) {}

    /**
     * Shows the trace text for confirmation; on confirm it is recorded as the given step, then the
     * listener runs.
     */
    protected fun showLeaveTraceDialog(step: String, content: String, listener: LeavePofTraceListener) {
        val dialog = BaseConfirmDialogFragment()
        dialog.setContent(content, object : ConfirmDialogListener {
            override fun onConfirm() {
                // The same text the user confirmed is the text that gets submitted.
                submitAnswers(step, content, listener)
            }

            // Cancelling just closes the dialog; nothing is recorded and the listener never runs.
            override fun onCancel() {}
        })
        dialog.show(childFragmentManager, "")
    }

    /** Records the trace text of a step; the listener runs once the server accepts it. */
    protected fun submitAnswers(step: String, content: String, listener: LeavePofTraceListener) {
        // The loading dialog is dismissed in both onError and onNext, so every outcome clears it.
        LoadingDialog.show(activity, R.string.base_requesting)
        // The first argument is passed as an empty string and the product type is fixed as "POF".
        addSubscription(ServiceLocator.getInstance2().messageApi
                .confirmOrder("", "POF", step, content)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<*>>())
                .subscribe(object : Subscriber<ApiBaseMessage<*>>() {
                    // All handling happens in onNext and onError, so completion needs no work.
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        showRequestFailed()
                    }

                    override fun onNext(message: ApiBaseMessage<*>) {
                        LoadingDialog.dismiss()
                        // The listener runs only on success; on a rejection the server's error
                        // text is toasted and the step stays where it is.
                        if (message.isSuccess) {
                            listener.onSuccess()
                        } else {
                            DialogToastHelper.showShortReusableToast(activity, message.error)
                        }
                    }
                }))
    }

    /** Records whether the client still has to open a fund account. */
    fun setVisibleState(needOpenAccount: Boolean) {
        // Stored on the activity so that every step sees the same flag; with no activity it is
        // dropped.
        buyActivity?.isNeedOpenAccount = needOpenAccount
    }

    /** True while the client still has to open a fund account (the next step). */
    fun needsRiskDisclose(): Boolean = buyActivity?.isNeedOpenAccount ?: true

    /** Goes on to the next step, the account opening. */
    fun goToRiskDisclose() {
        // Takes a single step forward through the host activity.
        buyActivity?.toNextStep()
    }

    /** Moves the given number of steps forward. */
    fun goToStep(steps: Int) {
        // Passes the step count on to the activity's toNextStep overload.
        buyActivity?.toNextStep(steps)
    }
}
