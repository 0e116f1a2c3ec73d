/*
 * Replaces the inherited clientLogin with its own request. It posts accountContent and the typed
 * credit password as a JSON body to clientLogin, and a loading dialog stays up until the request
 * ends. A successful response that carries data is stored in SessionState; the fragment then opens
 * CrdtMarginFinancingHomeActivity and dismisses itself. Any other response shows a 信用账户登录失败
 * dialog, and an error shows an error dialog.
 */
package com.gartalix.gwms_client.biz.stock_crdt.fragment

import android.content.Intent
import android.widget.EditText
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock_margin_financing.MFCrdtClientLoginFragment
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.biz.stock_crdt.activity.CrdtMarginFinancingHomeActivity
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Credit account login of the crdt margin pages: the margin login dialog, logging in through
 * CrdtApi (/crdt/crdtClientLogin) and opening the crdt margin home once granted.
 */
class CrdtClientLoginFragment : MFCrdtClientLoginFragment() {

    override fun clientLogin() {
        LoadingDialog.show(context)
        val json = JSONObject()
        json.put("accountContent", accountContent)
        // view!! requires the fragment's view to exist when the login is triggered.
        json.put("password", view!!.findViewById<EditText>(R.id.vCrdtPassword).text.toString())
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString())
        // The subscription is stored in the inherited pendingLogin field.
        pendingLogin = BizRequestSet.getInstance().questionnaireApi.clientLogin(SessionState.getCounterId(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate { LoadingDialog.dismiss() }
                .subscribe({
                    // The result is dropped once the fragment is detached, because the dialogs,
                    // startActivity and dismiss below all need an attached fragment.
                    if (!isAdded) {
                        return@subscribe
                    }
                    if (it != null && it.isSuccess && it.data != null) {
                        // The login data is saved before the home activity starts and before this
                        // dialog closes.
                        SessionState.setCrdtLoginResponse(it.data)
                        startActivity(Intent(context, CrdtMarginFinancingHomeActivity::class.java))
                        dismiss()
                    } else {
                        DialogToastHelper.showConfirmDialog(context, "信用账户登录失败${it?.error}")
                    }
                }, { if (isAdded) DialogToastHelper.showErrorDialog(context, it.message) })
    }
}
