/*
 * First step of the fund redeem flow. When the parent step shows it, isParentHidden wires the
 * redeem button and loads the holding's redeem values into the host activity. The TA serial
 * number, the fund company, the usable shares and the pre-redeem flag are stored there for later
 * use. submitRedeem validates the entered shares against the stored usable shares, then posts the
 * redeem. On success it asks the activity to show the second step.
 */
package com.gartalix.gwms_client.biz.new_public_fund.adequacy

import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.new_public_fund.SecumRedeemRequest
import com.gartalix.gwms_client.api.model.new_public_fund.SecumRedeemResponse
import com.gartalix.gwms_client.api.model.new_public_fund.SecumRedeemValuesResponse
import com.gartalix.gwms_client.api.model.new_public_fund.SecumWithdrawRequest
import com.gartalix.gwms_client.biz.ServiceLocator
import com.gartalix.gwms_client.biz.new_public_fund.NewPublicFundRedeemActivity
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.fragment.private_fund.PrivateFundBaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * 赎回确认 (first step of the new public fund redeem): loads the redeem values of the holding
 * (getRedeemValues) into the activity, checks the shares entered against the usable shares and
 * sends the redeem (secumRedeem); on success the activity shows the result step.
 */
class PofRedeemFirstFragment : PrivateFundBaseFragment() {

    /**
     * Assigned in onAttach by a hard cast, so this fragment must be hosted by
     * NewPublicFundRedeemActivity; any other host throws ClassCastException.
     */
    private var redeemActivity: NewPublicFundRedeemActivity? = null

    override fun getLayoutId(): Int = R.layout.pof_new_redeem_first_main

    override fun onAttach(context: Context) {
        super.onAttach(context)
        redeemActivity = context as NewPublicFundRedeemActivity
    }

    override fun isParentHidden() {
        // setOnClickListener replaces any earlier listener, so repeated calls never stack
        // handlers, but each call reloads the values. It needs the view to exist or the !! throws.
        view!!.findViewById<Button>(R.id.vRedeemButton).setOnClickListener { submitRedeem() }
        loadRedeemValues()
    }

    /**
     * Every request here is sent as UTF-8 JSON built by Gson.
     */
    private fun jsonBody(any: Any): RequestBody =
            RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(any))

    private fun loadRedeemValues() {
        // The query names the holding as a withdraw request does: fund code and TA code.
        val request = SecumWithdrawRequest().apply {
            prodCode = redeemActivity!!.fundCode
            prodtaNo = redeemActivity!!.mTaNo
        }
        // Loading is dismissed on both paths of the subscriber.
        LoadingDialog.show(activity, R.string.base_requesting)
        addSubscription(ServiceLocator.getInstance2().positionApi
                .getRedeemValues(SessionState.getChannelCode(), jsonBody(request))
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<SecumRedeemValuesResponse>>())
                .subscribe(object : Subscriber<ApiBaseMessage<SecumRedeemValuesResponse>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(activity, e.message)
                    }

                    override fun onNext(message: ApiBaseMessage<SecumRedeemValuesResponse>) {
                        LoadingDialog.dismiss()
                        val values = message.data
                        if (message.isSuccess && values != null) {
                            // Null fields fall back to defaults: serial number and company become
                            // "", usable shares 0.0 and pre-redeem false.
                            redeemActivity!!.mTaserialno = values.taserialno ?: ""
                            redeemActivity!!.mFundCompany = values.fundCompany ?: ""
                            // With 0.0 usable shares, any positive entry fails the usable check in
                            // submitRedeem.
                            redeemActivity!!.mUsableVol = values.usableVol ?: 0.0
                            redeemActivity!!.isPreRedeem = values.preRedeem ?: false
                            view!!.findViewById<TextView>(R.id.vFundCompany).text = redeemActivity!!.mFundCompany
                            view!!.findViewById<TextView>(R.id.vUsableVol).text =
                                    NumberFormatter.toThousandSeparate2Decimal(redeemActivity!!.mUsableVol)
                        } else {
                            // On a rejection the activity fields keep whatever they held before.
                            DialogToastHelper.showConfirmDialog(activity, message.error)
                        }
                    }
                }))
    }

    private fun submitRedeem() {
        // The entry is trimmed and parsed; blank or non-numeric text gives null.
        val shares = view!!.findViewById<EditText>(R.id.vRedeemAmount).text.toString().trim().toDoubleOrNull()
        // Zero and negative share counts are rejected like empty input.
        if (shares == null || shares <= 0) {
            DialogToastHelper.showResourceDialog(activity, R.string.redeem_tip_amount_empty)
            return
        }
        // The check compares against the activity's stored usable shares; with 100.5 usable, 101
        // is rejected and 100.5 is accepted.
        if (shares > redeemActivity!!.mUsableVol) {
            DialogToastHelper.showResourceDialog(activity, R.string.prodme_redeem_tip_over_usable)
            return
        }
        val request = SecumRedeemRequest().apply {
            prodCode = redeemActivity!!.fundCode
            prodtaNo = redeemActivity!!.mTaNo
            // The serial number comes from the last successful redeem-values load, or "" if that
            // load found none.
            taserialno = redeemActivity!!.mTaserialno
            // The shares go out as Double.toString, so 50 becomes "50.0".
            entrustAmount = shares.toString()
        }
        LoadingDialog.show(activity, R.string.base_requesting)
        addSubscription(ServiceLocator.getInstance2().positionApi
                .secumRedeem(SessionState.getChannelCode(), jsonBody(request))
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<SecumRedeemResponse>>())
                .subscribe(object : Subscriber<ApiBaseMessage<SecumRedeemResponse>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(activity, e.message)
                    }

                    override fun onNext(message: ApiBaseMessage<SecumRedeemResponse>) {
                        LoadingDialog.dismiss()
                        if (message.isSuccess) {
                            // Only a successful reply advances; failures show a dialog and leave
                            // the user on this step.
                            redeemActivity!!.toSecondStep()
                        } else {
                            DialogToastHelper.showConfirmDialog(activity, message.error)
                        }
                    }
                }))
    }
}
