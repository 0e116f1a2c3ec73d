/*
 * Runs the option-account login and cancels it cleanly if the screen goes away. clientLogin shows
 * a loading dialog and posts the account and typed password as JSON. On a reply marked successful
 * that carries at least one entry, it stores the first entry in SessionState, opens the option
 * index screen and closes itself. Any other outcome shows an error dialog. The pending call is
 * kept in loginSubscription so onDestroyView can cancel it, while doOnTerminate hides the dialog
 * when the call finishes normally.
 */
package com.gartalix.gwms_client.fragment.hundsunoption

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock_hund_sun_option.StockHundSunOptionIndexActivity
import com.gartalix.gwms_client.activity.stock_margin_financing.MFCrdtClientLoginFragment
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.request.OptClientLoginRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscription
import rx.functions.Action0
import rx.functions.Action1

class OptionClientLoginFragment : MFCrdtClientLoginFragment() {

    /**
     * Replaced on every clientLogin call, so an earlier call still in flight stops being tracked
     * and cannot be cancelled here.
     */
    private var loginSubscription: Subscription? = null

    override fun onDestroyView() {
        val pending = loginSubscription
        // In RxJava 1, doOnTerminate does not fire on unsubscribe, so the dialog is hidden here,
        // but only for a call that has not already finished.
        if (pending != null && !pending.isUnsubscribed) {
            pending.unsubscribe()
            LoadingDialog.dismiss()
        }
        loginSubscription = null
        super.onDestroyView()
    }

    override fun setTitle() {
        view!!.findViewById<TextView>(R.id.vTitleBar).text = "期权登录"
    }

    override fun clientLogin() {
        LoadingDialog.show(context)
        val request = OptClientLoginRequest()
        request.accountContent = accountContent
        // view!! throws if clientLogin runs once the view is gone.
        request.password = view!!.findViewById<EditText>(R.id.vCrdtPassword).text.toString()
        val json = Gson().toJson(request)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

        loginSubscription = BizRequestSet.getInstance().messageCenterApi.optClientLogin(SessionState.channelCode, requestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate(HideLoadingAction)
                .subscribe({
                    // A result can arrive after the fragment is detached, and then context is
                    // unusable; the dialog is still hidden by doOnTerminate.
                    if (!isAdded) {
                        return@subscribe
                    }
                    if (it != null && it.isSuccess ) {
                        // A success flag with null or empty data still counts as a failure, and
                        // only the first element is kept.
                        if (it.data != null&&!it.data.isEmpty()) {
                            SessionState.optLoginResponse = it.data[0]
                            DialogToastHelper.showShortReusableToast(context,"期权账号登录成功")
                            startActivity(Intent(context,
                                    StockHundSunOptionIndexActivity::class.java))
                            dismiss()
                        } else {
                            DialogToastHelper.showConfirmDialog(context, "期权账号登录失败${it.error}")
                        }
                    } else {
                        DialogToastHelper.showConfirmDialog(context, "期权账号登录失败${it?.error}")
                    }
                }, Action1<Throwable> {
                    // A throwable with no message yields the text "null" in the dialog.
                    if (isAdded) DialogToastHelper.showErrorDialog(context, "期权账号登录失败 ${it?.message}")
                })
    }

    /**
     * Holds no state, so one shared instance serves every login call.
     */
    private object HideLoadingAction : Action0 {
        override fun call() {
            LoadingDialog.dismiss()
        }
    }
}
