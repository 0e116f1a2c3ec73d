/*
 * Step C of the fund buy opens the client's account at the fund's TA. initStep shows the fund name
 * and wires the open button. A tap is only accepted when the agreement box is checked. openAccount
 * then posts the fund code and TA number as JSON. On success it clears the need-to-open flag and
 * moves to the next step; on any failure it shows a dialog and stays on this step.
 */
package com.gartalix.gwms_client.biz.new_public_fund.adequacy

import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.new_public_fund.ZjextacctSecumacctOpenRequest
import com.gartalix.gwms_client.api.model.new_public_fund.ZjextacctSecumacctOpenResponse
import com.gartalix.gwms_client.biz.ServiceLocator
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.ClickObservables
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * 开立基金账户 (step C of the new public fund buy): opens the client's account at the fund's TA
 * (zjextacctSecumacctOpen), then goes on to the order step. Step B only leads here while the fund
 * company account is not open yet.
 */
class PofFoundAccountFragment : BasePofStepFragment() {

    /**
     * The layout that the base fragment will inflate for this step.
     */
    override fun getLayoutResId() = R.layout.pof_new_c_found_account_main

    override fun getCiccPageName() = "PofStepBuyFoundAccount"

    /**
     * Runs only on the first show, so the click subscription is made once.
     */
    override fun initStep() {
        // Shows an empty name while the support values are not yet loaded.
        requireView().findViewById<TextView>(R.id.vFundCompanyName).text = supportValuesResponse?.fundName ?: ""
        ClickObservables.onClick(requireView().findViewById<Button>(R.id.vOpenAccountButton)).subscribe {
            // Without the agreement checked, the request is never sent and only a reminder dialog
            // appears.
            if (requireView().findViewById<CheckBox>(R.id.vAgreeCheckbox).isChecked) {
                openAccount()
            } else {
                DialogToastHelper.showResourceDialog(activity, R.string.pof_b_tip_read_already)
            }
        }
    }

    private fun openAccount() {
        // Both fields come from the host activity and are null if it is missing.
        val request = ZjextacctSecumacctOpenRequest().apply {
            prodCode = buyActivity?.fundCode
            prodtaNo = buyActivity?.taNo
        }
        // The body is the Gson JSON of the request, sent with a UTF-8 JSON media type.
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        LoadingDialog.show(activity, R.string.base_requesting)
        addSubscription(ServiceLocator.getInstance2().positionApi
                .zjextacctSecumacctOpen(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<ZjextacctSecumacctOpenResponse>>())
                .subscribe(object : Subscriber<ApiBaseMessage<ZjextacctSecumacctOpenResponse>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        // A network or transport failure shows the exception message in a confirm
                        // dialog.
                        DialogToastHelper.showConfirmDialog(activity, e.message)
                    }

                    override fun onNext(message: ApiBaseMessage<ZjextacctSecumacctOpenResponse>) {
                        LoadingDialog.dismiss()
                        if (message.isSuccess) {
                            // Clears the flag before moving on, so needsRiskDisclose now returns
                            // false and later steps see the account as open.
                            setVisibleState(false)
                            buyActivity?.toNextStep()
                        } else {
                            // A server rejection keeps the user on this step and shows the
                            // returned error.
                            DialogToastHelper.showConfirmDialog(activity, message.error)
                        }
                    }
                }))
    }
}
