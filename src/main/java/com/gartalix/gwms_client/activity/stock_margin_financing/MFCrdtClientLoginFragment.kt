/*
 * Runs one login round trip from a dialog. onViewCreated fills in the account from the session and
 * wires the buttons. clientLogin shows a loading dialog and posts the account and the typed
 * password; on success it stores the answer in SessionState, opens the margin home and closes
 * itself. pendingLogin ties the request to the view's lifetime. An overriding clientLogin gets the
 * same cancelling only if it stores its subscription there.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import rx.Subscription

/**
 * Login dialog of the credit (margin) account: shows the client's account, takes the account's
 * password and logs in, then opens the margin home; subclasses (the option account login) swap
 * the title and the login call.
 */
open class MFCrdtClientLoginFragment : DialogFragment() {

    /** The login request under way, cancelled with the view. */
    protected var pendingLogin: Subscription? = null

    /**
     * The loading dialog is dismissed here only when a request was still running, because an
     * unsubscribed request never reaches doOnTerminate.
     */
    override fun onDestroyView() {
        val pending = pendingLogin
        if (pending != null && !pending.isUnsubscribed) {
            pending.unsubscribe()
            LoadingDialog.dismiss()
        }
        pendingLogin = null
        super.onDestroyView()
    }

    /** The account the dialog logs in: the client's account of this session. */
    protected val accountContent: String
        get() = SessionState.getClientId()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_mf_crdt_client_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle()
        view.findViewById<TextView>(R.id.vCrdtAccount).text = accountContent
        view.findViewById<Button>(R.id.vCrdtCancelButton).setOnClickListener { dismiss() }
        view.findViewById<Button>(R.id.vCrdtLoginButton).setOnClickListener { clientLogin() }
    }

    open fun setTitle() {
        view!!.findViewById<TextView>(R.id.vTitleBar).text = "信用账户登录"
    }

    /**
     * Each tap starts a new request and replaces pendingLogin. The loading dialog is shown before
     * the call and hidden by doOnTerminate on both success and error, and network or parse errors
     * reach an error dialog only while the fragment is still attached.
     */
    open fun clientLogin() {
        LoadingDialog.show(context)
        val json = JSONObject()
        json.put("accountContent", accountContent)
        // The password is read when the button is tapped and sent as typed, with no local check.
        json.put("password", view!!.findViewById<EditText>(R.id.vCrdtPassword).text.toString())
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString())
        pendingLogin = BizRequestSet.getInstance().agreementApi.crdtClientLogin(SessionState.getCounterId(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .doOnTerminate { LoadingDialog.dismiss() }
                .subscribe({
                    // The dialog may be gone by the time the answer arrives; this check keeps
                    // startActivity and dismiss from running on a detached fragment.
                    if (!isAdded) {
                        return@subscribe
                    }
                    // Success needs a message, its success flag and non-null data, since that data
                    // is what SessionState stores.
                    if (it != null && it.isSuccess && it.data != null) {
                        SessionState.setMfLoginResponse(it.data)
                        startActivity(Intent(context, MarginFinancingHomeActivity::class.java))
                        dismiss()
                    } else {
                        DialogToastHelper.showConfirmDialog(context, "信用账户登录失败${it?.error}")
                    }
                }, { if (isAdded) DialogToastHelper.showErrorDialog(context, it.message) })
    }
}
