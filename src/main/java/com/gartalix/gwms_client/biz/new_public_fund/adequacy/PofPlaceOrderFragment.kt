/*
 * Step D of the fund buy places the order. On the first show it loads the fund's amount limits and
 * shows the minimum. When next is tapped, submitOrder checks the entered amount against the limits
 * that are loaded. After the user confirms, placeOrder chooses a subscription or a purchase from
 * the order status. A success stores the amount in the activity and moves on.
 */
package com.gartalix.gwms_client.biz.new_public_fund.adequacy

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.new_public_fund.GetAmountLimitInfoResponse
import com.gartalix.gwms_client.api.model.new_public_fund.SecumSubApplyRequest
import com.gartalix.gwms_client.api.model.new_public_fund.SecumSubApplyResponse
import com.gartalix.gwms_client.biz.ServiceLocator
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.reactive.ClickObservables
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * 下单 (step D of the new public fund buy): reads the fund's limits (getAmountLimitInfo), checks
 * the amount, and after confirmation sends it as a subscription (secumSub, order status "1": the
 * fund is in its raising period) or a purchase (secumApply, any other status); the amount is kept
 * in the activity for the completion step.
 */
class PofPlaceOrderFragment : BasePofStepFragment() {

    /**
     * Null until getAmountLimitInfo succeeds, and it stays null if the call fails; submitOrder
     * then skips the min and max checks.
     */
    private var limitInfo: GetAmountLimitInfoResponse? = null

    override fun getLayoutResId() = R.layout.pof_new_d_place_order_main

    override fun getCiccPageName() = "PofStepBuyPlaceOrder"

    override fun initStep() {
        // Falls back to the activity's fund name when the support values are absent.
        requireView().findViewById<TextView>(R.id.vFundName).text = supportValuesResponse?.fundName ?: buyActivity?.fundName
        ClickObservables.onClick(requireView().findViewById<Button>(R.id.vNextButton)).subscribe { submitOrder() }
        // The limits load in the background; a tap before they arrive is checked without them.
        loadLimit()
    }

    private fun loadLimit() {
        addSubscription(ServiceLocator.getInstance2().positionApi
                .getAmountLimitInfo(buyActivity?.fundCode ?: "", buyActivity?.taNo ?: "")
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<GetAmountLimitInfoResponse>>())
                .subscribe(object : Subscriber<ApiBaseMessage<GetAmountLimitInfoResponse>>() {
                    override fun onCompleted() {}

                    // Without limits the amount is checked only for being given.
                    override fun onError(e: Throwable) {}

                    override fun onNext(message: ApiBaseMessage<GetAmountLimitInfoResponse>) {
                        // Limits are kept only on success with data; otherwise the earlier state
                        // (null) remains.
                        if (message.isSuccess && message.data != null) {
                            limitInfo = message.data
                            val min = limitInfo?.minAmount
                            // Only the minimum is shown as a tip; the maximum is used only for
                            // validation.
                            if (min != null) {
                                requireView().findViewById<TextView>(R.id.vLimitTip).text =
                                        getString(R.string.prodme_pof_d_min_amount, NumberFormatter.toThousandSeparate2Decimal(min))
                            }
                        }
                    }
                }))
    }

    private fun submitOrder() {
        // Text that is blank or not a number gives null; for example "abc" gives null and " 500 "
        // gives 500.0.
        val sum = requireView().findViewById<EditText>(R.id.vAmount).text.toString().trim().toDoubleOrNull()
        // Zero and negative amounts are rejected as well as missing ones.
        if (sum == null || sum <= 0) {
            DialogToastHelper.showResourceDialog(activity, R.string.f_tip_sum_empty)
            return
        }
        val min = limitInfo?.minAmount
        // With minAmount 1000.0, an entry of 500 is rejected.
        if (min != null && sum < min) {
            DialogToastHelper.showResourceDialog(activity, R.string.f_tip_sum_less_than_start_point)
            return
        }
        val max = limitInfo?.maxAmount
        // The maximum counts only when it is positive; with maxAmount 0.0 even 1e9 passes.
        if (max != null && max > 0 && sum > max) {
            DialogToastHelper.showResourceDialog(activity, R.string.f_tip_sum_greater_than_available)
            return
        }
        // The order is sent only after this confirmation, which shows the fund name and the amount
        // to two decimals.
        val dialog = BaseConfirmDialogFragment()
        dialog.setContent(getString(R.string.prodme_pof_d_confirm, supportValuesResponse?.fundName ?: "", NumberFormatter.toThousandSeparate2Decimal(sum)),
                object : ConfirmDialogListener {
                    override fun onConfirm() {
                        placeOrder(sum)
                    }

                    override fun onCancel() {}
                })
        dialog.show(childFragmentManager, "")
    }

    private fun placeOrder(sum: Double) {
        // Fund code and TA number come from the activity; the amount goes out as Double.toString,
        // so 1000 becomes "1000.0".
        val request = SecumSubApplyRequest().apply {
            prodCode = buyActivity?.fundCode
            prodtaNo = buyActivity?.taNo
            entrustBalance = sum.toString()
        }
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        val api = ServiceLocator.getInstance2().positionApi
        // Exactly "1" chooses secumSub; any other status, including null, chooses secumApply.
        val call = if ("1" == orderStatus) api.secumSub(SessionState.getChannelCode(), body) else api.secumApply(SessionState.getChannelCode(), body)
        LoadingDialog.show(activity, R.string.base_requesting)
        addSubscription(call
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<SecumSubApplyResponse>>())
                .subscribe(object : Subscriber<ApiBaseMessage<SecumSubApplyResponse>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(activity, e.message)
                    }

                    override fun onNext(message: ApiBaseMessage<SecumSubApplyResponse>) {
                        LoadingDialog.dismiss()
                        if (message.isSuccess) {
                            // The amount is stored before advancing so the next step can read it.
                            buyActivity?.setOrderNum(sum)
                            buyActivity?.toNextStep()
                        } else {
                            // A rejection keeps the user on this step with the server's error
                            // shown.
                            DialogToastHelper.showConfirmDialog(activity, message.error)
                        }
                    }
                }))
    }
}
