/*
 * Presents a dialog for stock account login. It checks the typed account and password, can
 * remember the account in shared preferences, then asks the server which entities the account
 * belongs to. With one entity it logs in at once; with several it opens a selection dialog first.
 * The chosen entry's company, connection and department ids set the HTTP router before the login
 * request goes out as JSON. On success the returned user is copied into SessionState, the host
 * activity and an optional callback are told, and the dialog closes; on failure the router is
 * reset and an error dialog shows.
 */
package com.gartalix.gwms_client.activity.stock

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import com.gartalix.cicc_commonlib.util.SharedPrefsUtils
import com.gartalix.gwms_client.AZManager
import com.gartalix.gwms_client.GwmsApplication
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.BasicCurrentUser
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.login.CapitalAcctInfo
import com.gartalix.gwms_client.api.model.login.StockLoginRequest
import com.gartalix.gwms_client.auth.NewAuthHelper
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.biz.HttpClientFactory
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.AccountSelectDialog
import com.gartalix.gwms_client.dialog.BaseDialogFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DeviceInfoUtils
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.google.gson.Gson
import com.pririvan.android.push_mqtt.connection.MQTTConnectionHelper
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.stock_login_fragment.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * The login click writes mAccount and mPassword, and both request callbacks read them later, so a
 * second tap overwrites them for any request still in progress.
 */
class StockLoginFragment : BaseDialogFragment() {
    var mAccount: String = ""
    private var mPassword = ""
    @Suppress("PrivatePropertyName")
    private val mValidateCode = ""

    // account type sent with the login request; 3 marks a registered account
    @Suppress("PrivatePropertyName")
    private var mLoginType = 2
    /**
     * Runs on the first successful login and is then cleared, so a later success in the same
     * fragment does not run it again.
     */
    private var loginCallback: (() -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog, so the no-title
        // rounded theme applies to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.stock_login_radius_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.stock_login_fragment, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    fun setLoginCallback(callback: () -> Unit) {
        this.loginCallback = callback
    }

    /**
     * Sets up the buttons and restores the remembered account. It runs from onViewCreated because
     * the synthetic view references need the inflated layout.
     */
    private fun initUI() {
        vLogin.setOnClickListener {
            // Both inputs are trimmed, so an entry made only of spaces counts as empty in the
            // checks below.
            mAccount = vAccount.text.toString().trim()
            mPassword = vPassword.text.toString().trim()
            if (TextUtils.isEmpty(mAccount)) {
                DialogToastHelper.showResourceDialog(activity, R.string.login_user_name_blank_remind)
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(mPassword)) {
                DialogToastHelper.showResourceDialog(activity, R.string.login_user_password_blank_remind)
                return@setOnClickListener
            }

            // Preferences are written only after both checks pass. Unchecking the box also blanks
            // the stored account, so it cannot be restored later.
            if (vRememberAccount.isChecked) {
                SharedPrefsUtils.putStringPref(activity, "LAST_LOGIN_ACCOUNT", mAccount)
                SharedPrefsUtils.putBooleanPref(activity, "IS_SAVE_ACCOUNT", true)
            } else {
                SharedPrefsUtils.putStringPref(activity, "LAST_LOGIN_ACCOUNT", "")
                SharedPrefsUtils.putBooleanPref(activity, "IS_SAVE_ACCOUNT", false)
            }
            toRequestLoginAccountAffiliation()
        }
        vClose.setOnClickListener { dismiss() }
        // Tapping the label toggles the checkbox, so the text works as part of the box.
        vRememberAccountText.setOnClickListener { vRememberAccount.isChecked = !vRememberAccount.isChecked }
        // The last account is restored only when the save flag is true; otherwise the field is
        // blank and the box is unticked.
        if (SharedPrefsUtils.getBooleanPref(activity, "IS_SAVE_ACCOUNT", false)) {
            val lastLoginAccount = SharedPrefsUtils.getStringPref(activity, "LAST_LOGIN_ACCOUNT", "")
            vAccount.setText(lastLoginAccount)
            vRememberAccount.isChecked = true
        } else {
            vAccount.setText("")
            vRememberAccount.isChecked = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Asks the dialog itself for no title and gives its window the animation style; the window is
     * expected to exist once the dialog has been built.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setWindowAnimations(R.style.dialog_anim)
        return dialog
    }

    /**
     * Uses the dialog's focused view, not the activity's, because the input fields are in the
     * dialog window. If nothing has focus it does nothing.
     */
    override fun hideKeyboard() {
        if (dialog!!.currentFocus != null) {
            val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(dialog!!.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * 获取当前登录帐号所属主体
     */
    private fun toRequestLoginAccountAffiliation() {
        // The loading indicator covers the affiliation lookup, and the result handling below
        // dismisses it.
        LoadingDialog.show(activity, R.string.base_requesting)
        addSubscription(BizRequestSet.getInstance().userApi.getAccountAffiliation(mAccount)
                .compose(SchedulerTransformers.getApiTransformer()).subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {}
                    // Network or transformer errors show the exception message inside the
                    // login-failure text.
                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(activity, getString(R.string.login_tip_fail_login, e.message))
                    }

                    @Suppress("UNCHECKED_CAST")
                    override fun onNext(message: Any?) = handleAffiliation(message as ApiBaseMessage<List<CapitalAcctInfo>>?)

                    // Branches on the returned list. More than one entry opens
                    // AccountSelectDialog, exactly one logs in directly, and an empty or null list
                    // shows a fixed failure message. For example, two entries wait for the user's
                    // choice, and cancelling that dialog ends the flow without a login request.
                    private fun handleAffiliation(message: ApiBaseMessage<List<CapitalAcctInfo>>?) {
                        // Dismissed before branching so it is not left on screen while the
                        // selection dialog waits for input; toRequestLoginAction shows it again.
                        LoadingDialog.dismiss()
                        if (message!!.isSuccess) {
                            val data = message.data
                            if (data != null && data.isNotEmpty()) {
                                if (data.size > 1) {
                                    val selectDialog = AccountSelectDialog()
                                    selectDialog.setAccounts(data, object : AccountSelectDialog.OnAccountSelectListener {
                                        override fun onCancel() {}
                                        override fun onAccountSelected(acctInfo: CapitalAcctInfo?) {
                                            toRequestLoginAction(acctInfo)
                                        }
                                    })
                                    selectDialog.show(fragmentManager, "")
                                } else {
                                    val acctInfo = data[0]
                                    toRequestLoginAction(acctInfo)
                                }
                            } else {
                                DialogToastHelper.showConfirmDialog(activity, getString(R.string.login_tip_fail_login, "获取账号所属信息失败"))
                            }
                        } else {
                            LoadingDialog.dismiss()
                            DialogToastHelper.showConfirmDialog(activity, getString(R.string.login_tip_fail_login, message.error))
                        }
                    }
                }))
    }

    /**
     * Builds and sends the login request for the chosen affiliation. A null entry falls back to
     * the company id from AZManager, with empty connection and department ids.
     */
    private fun toRequestLoginAction(acctInfo: CapitalAcctInfo?) {
        val mainCompanyId: String
        val connectionId: String
        val departmentId: String
        if (acctInfo == null) {
            mainCompanyId = AZManager.getAZloginCompanyId()
            connectionId = ""
            departmentId = ""
        } else {
            mainCompanyId = acctInfo.mainCompanyId
            connectionId = acctInfo.connectionId
            departmentId = acctInfo.departmentId
        }
        val requestInfo = DeviceInfoUtils.buildRequestInfo()
        // The guard stops a second loading indicator from being shown when one is already up.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.show(activity, R.string.base_requesting)
        }
        // The router is set before the request is sent so this login call goes to the chosen
        // entity. It stays set on success and is reset on each failure path below.
        HttpClientFactory.setRouter(mainCompanyId, connectionId, departmentId)
        val deviceInfo = com.an.deviceinfo.device.DeviceInfo(GwmsApplication.getInstance())
        val stockLoginRequest = StockLoginRequest()
        stockLoginRequest.account = mAccount
        stockLoginRequest.password = mPassword
        // mLoginType is sent as its decimal text, so 2 becomes "2".
        stockLoginRequest.accountType = mLoginType.toString()
        stockLoginRequest.mainCompanyId = mainCompanyId
        stockLoginRequest.deviceInfo = requestInfo
        stockLoginRequest.connectionId = connectionId
        stockLoginRequest.departmentId = departmentId
        stockLoginRequest.imei = DeviceInfoUtils.getImei(deviceInfo)
        // Gson serializes the request, which is posted as a UTF-8 JSON body.
        val gson = Gson()
        val jsonStr = gson.toJson(stockLoginRequest)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonStr)
        addSubscription(BizRequestSet.getInstance().userApi.stockLogin(body).compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        // Reset so later calls do not keep going to an entity whose login failed.
                        HttpClientFactory.resetRouter()
                        DialogToastHelper.showConfirmDialog(activity, getString(R.string.login_tip_fail_login, e.message))
                    }

                    @Suppress("UNCHECKED_CAST")
                    override fun onNext(message: Any) {
                        handleLogin(message as ApiBaseMessage<BasicCurrentUser>)
                    }

                    // Only a successful result changes the session. NewAuthHelper is reset first,
                    // and mLoginType picks the analytics sign-in label: one label for 3, the other
                    // for any other value.
                    private fun handleLogin(result: ApiBaseMessage<BasicCurrentUser>) {
                        LoadingDialog.dismiss()
                        if (result.isSuccess) {
                            NewAuthHelper.getInstance().reset()
                            MobclickAgent.onProfileSignIn(if (mLoginType == 3) "注册户" else "资金户", mAccount)
                            val currentUser = result.data
                            // Session fields are filled before onLoginSuccess and the callback
                            // run, so both see the new session. With null data the session is left
                            // unchanged, but the dialog still closes.
                            if (currentUser != null) {
                                SessionState.setAccountId(mAccount)
                                SessionState.setInitialized(mLoginType == 3)
                                SessionState.setClientId(currentUser.name)
                                SessionState.setToken(currentUser.typeId)
                                SessionState.setOrgCode(currentUser.clientId)
                                // The device id is the capital account's acctId when the user has
                                // one, otherwise the typed account.
                                if (currentUser.capitalAccount != null) {
                                    val capitalAcctInfo = currentUser.capitalAccount
                                    SessionState.setDeviceId(capitalAcctInfo.acctId)
                                } else {
                                    SessionState.setDeviceId(mAccount)
                                }
                                SessionState.setCurrentRole(currentUser.role)
                                SessionState.setSessionActive(true)
                                SessionState.setProductCode(currentUser.department)
                                // The channel code is the affiliation's connection id, which is
                                // empty when no entry was chosen.
                                SessionState.setChannelCode(connectionId)
                                // The push connection is dropped after the session values are
                                // replaced.
                                MQTTConnectionHelper.disConnect()
                            }
                            hideKeyboard()
                            // The host is told only when it extends BaseActivity.
                            if (activity is BaseActivity) {
                                (activity as BaseActivity).onLoginSuccess()
                            }
                            loginCallback?.invoke()
                            loginCallback = null
                            dismiss()
                        } else {
                            // A rejection from the server also clears the router and shows the
                            // server's error text.
                            HttpClientFactory.resetRouter()
                            DialogToastHelper.showConfirmDialog(activity, getString(R.string.login_tip_fail_login, result.error))
                        }
                    }
                }))
    }
}
