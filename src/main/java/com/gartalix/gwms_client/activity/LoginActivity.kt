/*
 * Runs the login screen for two login types, capital account (tab 0, type 2) and registered mobile
 * (tab 1, type 3), and handles what happens after a login succeeds or the user leaves. A login
 * follows a fixed chain of steps. checkUserLogin reads and checks the form and saves the
 * remember-account preferences. dealTopic may ask for phone-state permission.
 * toRequestLoginAccountAffiliation looks up which organisation a capital account belongs to and
 * may let the user pick one. toRequestLoginAction sets the HTTP router, calls the login service
 * and fills SessionState. toProcessAfterLogin and toLogin then go on to the unlock screen or the
 * main tab. These steps share state through the mAccount, mPassword, mLoginType, mIsToMainTab and
 * mUrlParam fields. Pressing back while mIsToMainTab is set runs a guest login or guest access
 * instead, then logs out to the main tab.
 */
package com.gartalix.gwms_client.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.gartalix.cicc_commonlib.util.SharedPrefsUtils
import com.gartalix.gwms_client.AZManager
import com.gartalix.gwms_client.GwmsApplication
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.ZJLoginCallbackListener
import com.gartalix.gwms_client.api.LoginApi
import com.gartalix.gwms_client.api.ProfileApi
import com.gartalix.gwms_client.api.model.BasicCurrentUser
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.login.CapitalAcctInfo
import com.gartalix.gwms_client.auth.NewAuthHelper
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.biz.HttpClientFactory
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.AppConfig
import com.gartalix.gwms_client.dialog.AccountSelectDialog
import com.gartalix.gwms_client.helper.PushActionHandler
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.ClearEditText
import com.gartalix.gwms_client.util.DeviceInfoUtils
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.openaccount.MainActivity
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.gigamole.library.navigationtabstrip.NavigationTabStrip
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener
import com.google.gson.Gson
import com.pririvan.android.push_mqtt.connection.MQTTConnectionHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Subscriber

/**
 * @desc 登录
 */
class LoginActivity : BaseActivity() {
    /**
     * Read from the INTENT_KEY_IS_TO_MAIN_TAB extra. When true, onBackPressed runs the guest
     * request and logout, and toLogin reopens the main tab activity after a successful login.
     */
    private var mIsToMainTab: Boolean = false
    /**
     * Holds the "url_param" extra, which is passed on unchanged to FirstMobileVerifyActivity,
     * UnlockActivity and the main tab activity.
     */
    private var mUrlParam: String? = null
    /**
     * mAccount and mPassword are filled only by checkUserLogin. The later request steps read them,
     * so they must be set before toRequestLoginAccountAffiliation runs.
     */
    private var mAccount = ""
    private var mPassword = ""
    private val mValidateCode = ""
    /**
     * Always one of the LOGIN_TYPE_ARRAY values. It is sent to the login service as a string, for
     * example "2" for capital login, and it is saved as LAST_LOGIN_TYPE.
     */
    private var mLoginType: Int = LOGIN_TYPE_CAPITAL

    companion object {
        const val LOGIN_TYPE_CAPITAL = 2
        const val LOGIN_TYPE_MOBILE = 3
        const val INTENT_KEY_IS_TO_MAIN_TAB = "INTENT_KEY_IS_TO_MAIN_TAB"
        const val INTENT_KEY_IS_CAPITAL_TAB = "INTENT_KEY_IS_CAPITAL_TAB"
        const val OPEN_ACCOUNT_URL = "OPEN_ACCOUNT_URL"
        /**
         * The index in this array equals the tab position: index 0 gives LOGIN_TYPE_CAPITAL (2)
         * and index 1 gives LOGIN_TYPE_MOBILE (3).
         */
        val LOGIN_TYPE_ARRAY = intArrayOf(LOGIN_TYPE_CAPITAL, LOGIN_TYPE_MOBILE)

        private var ztLoginCallbackListener: ZJLoginCallbackListener? = null

        /**
         * Stores the listener in the companion object, so it is shared by every LoginActivity
         * instance and outlives any single one.
         */
        fun setZTLoginCallBackListener(listener: ZJLoginCallbackListener) {
            ztLoginCallbackListener = listener
        }

        /**
         * The activity that toLogout and toLogin start with FLAG_ACTIVITY_CLEAR_TOP to get back to
         * the main screen.
         */
        private var mainTabActivityClass: Class<*> = MainTabActivity::class.java

        /**
         * 带result返回的
         *
         * @param activity 发起登录的页面
         * @param url 开户地址
         */
        @JvmStatic
        fun launchActivityForRefresh(activity: Activity?, url: String? = null) {
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra(OPEN_ACCOUNT_URL, url)
            // Uses request code 1000. toLogin calls setResult(1000), so the caller receives result
            // code 1000 after a successful login.
            activity?.startActivityForResult(intent, 1000)
        }

        /**
         * 打开登录页，并切换到资金账号登录
         *
         * @param context
         */
        @JvmStatic
        fun startActivityForCapital(context: Context?) {
            val intent = Intent(context, LoginActivity::class.java)
            // An Application context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK. The login task is also kept out of the recents list.
            if (context is Application) {
                intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            }
            // toProcessIntent and initUI both read this extra and force the capital-account tab
            // (index 0) when it is set.
            intent.putExtra(INTENT_KEY_IS_CAPITAL_TAB, true)
            context?.startActivity(intent)
        }

        @JvmStatic
        fun startActivity(context: Context?, url: String? = null) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(OPEN_ACCOUNT_URL, url)
            if (context is Application) {
                intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            }
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_main)
        initUI()
    }

    private fun initUI() {
        // Runs before the listeners are wired. It may already call changeLoginTab(0), which works
        // because setContentView in onCreate has already created the views.
        toProcessIntent(intent)
        // If no FIRST_LOGIN_MOBILE preference is stored and the app is not in test mode, the user
        // is sent to mobile verification and this activity finishes. mIsToMainTab and mUrlParam
        // have already been set by toProcessIntent, so they are passed on.
        if (TextUtils.isEmpty(SharedPrefsUtils.getStringPref(this, "FIRST_LOGIN_MOBILE", "")) && !AppConfig.IS_TEST_MODE) {
            toFirstLoginMobileVerify()
        }
        (findViewById(R.id.vTabOfLoginType) as NavigationTabStrip).setTitles(getString(R.string.login_type_capital_account),
                getString(R.string.login_type_capital_mobile))

        (findViewById(R.id.vTabOfLoginType) as NavigationTabStrip).setOnTabStripSelectedIndexListener(object : NavigationTabStrip.OnTabStripSelectedIndexListener {

            override fun onStartTabSelected(s: String, i: Int) {

            }

            override fun onEndTabSelected(s: String, i: Int) {
                // Maps the tab index to a login type, for example index 1 becomes type 3. Then it
                // reloads the account field, labels and hints for that tab.
                mLoginType = LOGIN_TYPE_ARRAY[i]
                changeLoginTab(i)
            }
        })
        // Restores the type that checkUserLogin saved on the last attempt. Any stored value other
        // than LOGIN_TYPE_CAPITAL selects tab 1.
        mLoginType = SharedPrefsUtils.getIntPref(this, "LAST_LOGIN_TYPE", LOGIN_TYPE_CAPITAL)
        changeLoginTab(if (mLoginType == LOGIN_TYPE_CAPITAL) 0 else 1)
        (findViewById(R.id.vTabOfLoginType) as NavigationTabStrip).setTabIndex(if (mLoginType == LOGIN_TYPE_CAPITAL) 0 else 1)

        //如果有提醒信息提示用户
        val intent = intent
        val msg = intent.getStringExtra("KEY_LOGIN_TIP")
        if (!TextUtils.isEmpty(msg)) {
            DialogToastHelper.showShortReusableToast(this, msg)
        }
        mIsToMainTab = intent.getBooleanExtra(INTENT_KEY_IS_TO_MAIN_TAB, false)

        (findViewById(R.id.toolbar_back) as ImageView).visibility = View.GONE
        (findViewById(R.id.right_button) as TextView).text = "注册新账户"

        //切换到资金账号登录
        if (intent.getBooleanExtra(INTENT_KEY_IS_CAPITAL_TAB, false)) {
            // The capital-tab extra overrides the tab restored from preferences above.
            changeLoginTab(0)
            (findViewById(R.id.vTabOfLoginType) as NavigationTabStrip).setTabIndex(0)
        }

        (findViewById(R.id.toolbar_back) as ImageView).setOnClickListener { onBackPressed() }
        (findViewById(R.id.vValidateCode) as SimpleDraweeView).setOnClickListener { refreshValidateCode() }
        (findViewById(R.id.vLogin) as Button).setOnClickListener { checkUserLogin() }
        (findViewById(R.id.toolbar_exit) as ImageView).setOnClickListener { onBackPressed() }
        (findViewById(R.id.right_button) as TextView).setOnClickListener { startActivityForResult(Intent(this@LoginActivity, SignUpActivity::class.java), 1) }
        (findViewById(R.id.vSignUp) as Button).setOnClickListener { startActivityForResult(Intent(this@LoginActivity, SignUpActivity::class.java), 1) }
        (findViewById(R.id.vOpenAccount) as Button).setOnClickListener {
            // Reads the local intent captured in initUI, so this is the launching intent's URL
            // even after onNewIntent delivers a new intent. The URL may be null.
            val openAccountUrl = intent.getStringExtra(OPEN_ACCOUNT_URL)
            MainActivity.openActivity(this@LoginActivity, openAccountUrl, LoginActivity::class.java.name)
        }
        (findViewById(R.id.vRememberAccountText) as TextView).setOnClickListener { (findViewById(R.id.vRememberAccount) as CheckBox).isChecked = !(findViewById(R.id.vRememberAccount) as CheckBox).isChecked }
        (findViewById(R.id.vForgetPassword) as TextView).setOnClickListener { showLoginProblemDialog() }

        // 根据配置项显示登录提示
        val tips = SessionState.getServiceTips()
        // Acts only when the server tips include a non-null openStatus. Otherwise vLoginTips keeps
        // the visibility set in the layout.
        if (tips != null && tips.loginTip != null && tips.loginTip?.openStatus != null) {
            if (tips.loginTip?.openStatus!!) {
                (findViewById(R.id.vLoginTips) as TextView).visibility = View.VISIBLE
                (findViewById(R.id.vLoginTips) as TextView).text = SessionState.getServiceTips()?.loginTip?.message
            } else {
                (findViewById(R.id.vLoginTips) as TextView).visibility = View.GONE
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // super.onNewIntent does not replace getIntent(), so only the values read here come from
        // the new intent.
        toProcessIntent(intent)
    }

    private fun toProcessIntent(intent: Intent?) {
        // A null intent gives a null URL parameter and false for the main-tab flag.
        mUrlParam = intent?.getStringExtra("url_param")
        mIsToMainTab = intent?.getBooleanExtra(INTENT_KEY_IS_TO_MAIN_TAB, false) ?: false

        //切换到资金账号登录
        if (intent != null && intent.getBooleanExtra(INTENT_KEY_IS_CAPITAL_TAB, false)) {
            changeLoginTab(0)
            (findViewById(R.id.vTabOfLoginType) as NavigationTabStrip).setTabIndex(0)
        }

        //如果有提醒信息提示用户
        val msg = intent?.getStringExtra("KEY_LOGIN_TIP")
        if (!TextUtils.isEmpty(msg)) {
            DialogToastHelper.showShortReusableToast(this, msg)
        }
    }

    private fun showLoginProblemDialog() {
        // The item ids 0, 1 and 2 set here are the values matched in the click handler below.
        val bottomSheetDialog = BottomSheetBuilder(this)
                .setMode(BottomSheetBuilder.MODE_LIST)
                .setDividerBackground(R.drawable.sh_divider_default)
                .addItem(0, "忘记资金账号", null).addDividerItem()
                .addItem(1, "忘记交易密码", null).addDividerItem()
                .addItem(2, "取消", null)
                .createDialog()
        bottomSheetDialog.setBottomSheetItemClickListener(object : BottomSheetItemClickListener {
            override fun onBottomSheetItemClick(item: MenuItem) {
                // Ids 0 and 1 open ServiceHallActivity with the page URL for forgotten fund
                // account or password reset. Any other id, here only "取消" (cancel) with id 2,
                // closes the sheet.
                when (item.itemId) {
                    0 -> {
                        val intent = Intent(this@LoginActivity, ServiceHallActivity::class.java)
                        intent.putExtra("KEY_INFO_URL", ProfileApi.forgetFundAcctUrl)
                        startActivity(intent)
                    }
                    1 -> {
                        val intent = Intent(this@LoginActivity, ServiceHallActivity::class.java)
                        intent.putExtra("KEY_INFO_URL", ProfileApi.resetPasswordUrl)
                        startActivity(intent)
                    }
                    else -> {
                        bottomSheetDialog.dismissWithAnimation()
                    }
                }
            }
        })
        bottomSheetDialog.show()
    }

    override fun getCiccPageName(): String? {
        return "Login"
    }

    /**
     * 切换登录Tab,0-资金账号登录；1-注册手机登录
     *
     * @param position 0-资金账号 1-手机用户
     */
    private fun changeLoginTab(position: Int) {
        // Each tab pre-fills the account field from its own preference pair: IS_SAVE_ACCOUNT and
        // LAST_LOGIN_ACCOUNT for tab 0, the *_REG_ACCOUNT_MOBILE pair for tab 1. Any other
        // position changes nothing.
        if (position == 0) {
            if (SharedPrefsUtils.getBooleanPref(this, "IS_SAVE_ACCOUNT", false)) {
                val lastAccount = SharedPrefsUtils.getStringPref(this, "LAST_LOGIN_ACCOUNT", "")
                (findViewById(R.id.vAccount) as ClearEditText).setText(lastAccount)
                (findViewById(R.id.vRememberAccount) as CheckBox).isChecked = true
            } else {
                (findViewById(R.id.vAccount) as ClearEditText).setText("")
                (findViewById(R.id.vRememberAccount) as CheckBox).isChecked = false
            }
            (findViewById(R.id.vAccountIcon) as TextView).text = getString(R.string.login_type_capital_account_label)
            (findViewById(R.id.vPasswordIcon) as TextView).text = getString(R.string.login_capital_password)
            val account = SpannableString(getString(R.string.login_account_hint))
            val pwd = SpannableString(getString(R.string.login_password_hint))
            // AbsoluteSizeSpan(15, true) sets the text to 15dp. The same span object is applied to
            // both hint strings.
            val ass = AbsoluteSizeSpan(15, true)
            account.setSpan(ass, 0, account.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            pwd.setSpan(ass, 0, pwd.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            (findViewById(R.id.vAccount) as ClearEditText).hint = SpannableString(account)
            (findViewById(R.id.vPassword) as EditText).hint = SpannableString(pwd)

            // The forgot-password link is shown only when AZManager is not enabled. This branch
            // never hides it, so if AZManager is enabled the link keeps whatever visibility it had
            // before, for example GONE after tab 1.
            if (!AZManager.isEnabled()) {
                (findViewById(R.id.vForgetPassword) as TextView).visibility = View.VISIBLE
            }
        } else if (position == 1) {
            if (SharedPrefsUtils.getBooleanPref(this, "IS_SAVE_REG_ACCOUNT_MOBILE", false)) {
                val lastAccountForMoblie = SharedPrefsUtils.getStringPref(this, "LAST_LOGIN_REG_ACCOUNT_MOBILE", "")
                (findViewById(R.id.vAccount) as ClearEditText).setText(lastAccountForMoblie)
                (findViewById(R.id.vRememberAccount) as CheckBox).isChecked = true
            } else {
                (findViewById(R.id.vAccount) as ClearEditText).setText("")
                (findViewById(R.id.vRememberAccount) as CheckBox).isChecked = false
            }
            (findViewById(R.id.vAccountIcon) as TextView).text = getString(R.string.login_type_registry)
            (findViewById(R.id.vPasswordIcon) as TextView).text = getString(R.string.login_capital_password_mobile)
            val account = SpannableString(getString(R.string.login_account_hint_mobile))
            val pwd = SpannableString(getString(R.string.login_capital_password_hint_mobile))
            val ass = AbsoluteSizeSpan(15, true)
            account.setSpan(ass, 0, account.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            pwd.setSpan(ass, 0, pwd.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            (findViewById(R.id.vAccount) as ClearEditText).hint = SpannableString(account)
            (findViewById(R.id.vPassword) as EditText).hint = SpannableString(pwd)

            (findViewById(R.id.vForgetPassword) as TextView).visibility = View.GONE
        }
    }

    /**
     * super.onBackPressed runs first. Then, if mIsToMainTab is set, the session is replaced by a
     * guest one and toLogout finishes the screen; otherwise the screen simply finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        if (mIsToMainTab) {
            // Cookies are cleared first so the guest request does not carry the previous login
            // session.
            HttpClientFactory.clearCookies() // 需要强制去除session

            LoadingDialog.show(this, R.string.base_requesting)

            // There are two guest paths. When AZManager is not enabled, guestLogin is called with
            // a JSON body. When it is enabled, guestAccess is called with the company id as an
            // argument.
            if (!AZManager.isEnabled()) {
                val acctInfo = CapitalAcctInfo()
                acctInfo.mainCompanyId = AZManager.getAZloginCompanyId()
                // Serialises a CapitalAcctInfo in which only mainCompanyId is set here. Its other
                // fields keep whatever defaults the class gives them.
                val jsonStr = Gson().toJson(acctInfo)
                val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonStr)
                BizRequestSet.getInstance().getLoginService().guestLogin(body)
                        .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<BasicCurrentUser>>())
                        .subscribe(object : Subscriber<Any>() {
                            override fun onCompleted() {

                            }

                            override fun onError(e: Throwable) {
                                LoadingDialog.dismiss()
                                toLogout()
                            }

                            override fun onNext(result: Any) {
                                handleResult(result as ApiBaseMessage<BasicCurrentUser>)
                            }

                            fun handleResult(result: ApiBaseMessage<BasicCurrentUser>) {
                                LoadingDialog.dismiss()
                                // The role is stored as both the current and the default role only
                                // on success. clearPendingState and toLogout run in every case,
                                // and toLogout also runs on error.
                                if (result.isSuccess) {
                                    SessionState.setCurrentRole(result.data!!.role)
                                    SessionState.setDefaultRole(result.data!!.role)
                                }
                                clearPendingState()
                                toLogout()
                            }
                        }
                        ).let { addToSubscription(it) }
            } else {
                BizRequestSet.getInstance().getLoginService().guestAccess(AZManager.getAZloginCompanyId())
                        .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<BasicCurrentUser>>())
                        .subscribe(object : Subscriber<Any>() {
                            override fun onCompleted() {

                            }

                            override fun onError(e: Throwable) {
                                LoadingDialog.dismiss()
                                toLogout()
                            }

                            override fun onNext(result: Any) {
                                handleResult(result as ApiBaseMessage<BasicCurrentUser>)
                            }

                            fun handleResult(result: ApiBaseMessage<BasicCurrentUser>) {
                                LoadingDialog.dismiss()
                                if (result.isSuccess) {
                                    SessionState.setCurrentRole(result.data!!.role)
                                    SessionState.setDefaultRole(result.data!!.role)
                                }
                                clearPendingState()
                                toLogout()
                            }
                        }
                        ).let { addToSubscription(it) }
            }
        } else {
            finish()
        }
        // Runs on every back press, in both branches, so a push notification stored for later is
        // dropped whenever the user leaves the login screen.
        PushActionHandler.getInstance().clearPendingPush()
    }

    /**
     * 退出登录并回到主页
     */
    private fun toLogout() {
        // Marks the session as logged out and returns to the main tab activity.
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above it from the stack.
        MobclickAgent.onProfileSignOff()

        SessionState.setLoggedIn(false)
        val intent = Intent(this, mainTabActivityClass)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    /**
     * 刷新验证码
     */
    private fun refreshValidateCode() {
        val imageCodeUri = LoginApi.drawImageUri
        val imagePipeline = Fresco.getImagePipeline()
        // Removes only the cached captcha image for this URI. A new image is fetched the next time
        // that URI is loaded.
        imagePipeline.evictFromCache(imageCodeUri)
    }

    /**
     * 校验用户登录参数
     */
    private fun checkUserLogin() {
        // The account is trimmed but the password is not, so spaces at either end stay part of the
        // password.
        mAccount = (findViewById(R.id.vAccount) as ClearEditText).text.toString().trim()
        if (TextUtils.isEmpty(mAccount)) {
            DialogToastHelper.showResourceDialog(this, R.string.login_user_name_blank_remind)
            return
        }

        mPassword = (findViewById(R.id.vPassword) as EditText).text.toString()
        if (TextUtils.isEmpty(mPassword)) {
            DialogToastHelper.showResourceDialog(this, R.string.login_user_password_blank_remind)
            return
        }

        // 保存最后一次用户登录的类型
        SharedPrefsUtils.putIntPref(this, "LAST_LOGIN_TYPE", mLoginType)

        //保存最后一次登录帐号
        if (mLoginType == LOGIN_TYPE_CAPITAL) {
            if ((findViewById(R.id.vRememberAccount) as CheckBox).isChecked) {
                SharedPrefsUtils.putStringPref(this, "LAST_LOGIN_ACCOUNT", mAccount)
                SharedPrefsUtils.putBooleanPref(this, "IS_SAVE_ACCOUNT", true)
            } else {
                SharedPrefsUtils.putStringPref(this, "LAST_LOGIN_ACCOUNT", "")
                SharedPrefsUtils.putBooleanPref(this, "IS_SAVE_ACCOUNT", false)
            }
        } else if (mLoginType == LOGIN_TYPE_MOBILE) {
            if ((findViewById(R.id.vRememberAccount) as CheckBox).isChecked) {
                SharedPrefsUtils.putStringPref(this, "LAST_LOGIN_REG_ACCOUNT_MOBILE", mAccount)
                SharedPrefsUtils.putBooleanPref(this, "IS_SAVE_REG_ACCOUNT_MOBILE", true)
            } else {
                SharedPrefsUtils.putStringPref(this, "LAST_LOGIN_REG_ACCOUNT_MOBILE", "")
                SharedPrefsUtils.putBooleanPref(this, "IS_SAVE_REG_ACCOUNT_MOBILE", false)
            }
        }

        dealTopic()
    }

    // 请求读取手机状态权限，不论结果如何都继续登录
    private fun dealTopic() {
        // Asks for the permission only when it is not yet granted and the SDK level is below 29.
        // The subscriber ignores the grant result, so the login continues either way.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < 29) {
            RxPermissions(this).request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE)
                    .subscribe { toRequestLoginAccountAffiliation() }
        } else {
            toRequestLoginAccountAffiliation()
        }
    }

    private fun toRequestLoginAccountAffiliation() {
        // Mobile login skips the organisation lookup and passes a null acctInfo, which makes
        // toRequestLoginAction use the configured company id.
        if (mLoginType == LOGIN_TYPE_MOBILE) { // 手机号登录，就不用查所属机构啊和营业部号啥的
            toRequestLoginAction(null)
            return
        }
        // This dialog stays up into toRequestLoginAction unless onAccountResult dismisses it.
        // toRequestLoginAction checks isShowing so it does not open a second one.
        LoadingDialog.show(this, R.string.base_requesting)
        BizRequestSet.getInstance().getLoginService().getAcctInfo(mAccount)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<CapitalAcctInfo>>>())
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(this@LoginActivity,
                                getString(R.string.login_tip_fail_login, e.message))
                    }

                    override fun onNext(result: Any) {
                        onAccountResult(result as ApiBaseMessage<List<CapitalAcctInfo>>)
                    }

                    fun onAccountResult(result: ApiBaseMessage<List<CapitalAcctInfo>>) {
                        LoadingDialog.dismiss()
                        if (result.isSuccess) {
                            // There are three cases: a null or empty list gives an error dialog,
                            // one account logs in directly, and two or more open a picker. For
                            // example, two accounts show AccountSelectDialog.
                            if (result.data != null && result.data!!.isNotEmpty()) {
                                if (result.data!!.size > 1) {   // 从多个帐号中选出一个
                                    val dialog = AccountSelectDialog()
                                    dialog.setAccounts(result.data, object : AccountSelectDialog.OnAccountSelectListener {
                                        // Cancelling the picker does nothing more. The loading
                                        // dialog was already dismissed, so the user is back at the
                                        // form.
                                        override fun onCancel() {

                                        }

                                        override fun onAccountSelected(accountInfo: CapitalAcctInfo?) {
                                            toRequestLoginAction(accountInfo)
                                        }
                                    })
                                    dialog.show(supportFragmentManager, "")
                                } else {    // 只有一个帐号时，使用此帐号进行登录
                                    val info = result.data!![0]
                                    toRequestLoginAction(info)
                                }
                            } else {
                                DialogToastHelper.showConfirmDialog(this@LoginActivity,
                                        getString(R.string.login_tip_fail_login, "获取账号所属信息失败"))
                            }
                        } else {
                            LoadingDialog.dismiss()
                            DialogToastHelper.showConfirmDialog(this@LoginActivity,
                                    getString(R.string.login_tip_fail_login, result.error))
                        }
                    }
                }
                ).let { addToSubscription(it) }
    }

    private fun toRequestLoginAction(acctInfo: CapitalAcctInfo?) {
        val companyCode: String         // 所属机构号
        val connectionId: String        // 所属分公司号
        val depID: String               // 营业部号
        // A null acctInfo means mobile login. The configured company id is used, and the
        // connection and department ids are left empty.
        if (acctInfo == null) { // 不区分机构，所有用户都使用配置的机构代码
            companyCode = AZManager.getAZloginCompanyId()
            connectionId = ""
            depID = ""
        } else {    // 区分机构，使用后台给的值，改变机构号参数
            companyCode = acctInfo.mainCompanyId
            connectionId = acctInfo.connectionId
            depID = acctInfo.departmentId
        }
        val requestIDForSmartImpl = DeviceInfoUtils.buildRequestInfo()
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.show(this, R.string.base_requesting)
        }
        // The router is set before the request and reset on an error or a failed result, so later
        // requests do not keep this routing after a failed login.
        HttpClientFactory.setRouter(companyCode, connectionId, depID)
        val deviceInfo = com.an.deviceinfo.device.DeviceInfo(GwmsApplication.getInstance())
        // When ENABLE_QUICK_TRADE is on, the same login request also carries the device IMEI,
        // taken from a DeviceInfo built on the application context.
        val observer = if (AppConfig.ENABLE_QUICK_TRADE) {
            BizRequestSet.getInstance().getLoginService().loginWithImei(
                    mAccount, mPassword, mValidateCode,
                    mLoginType.toString(), companyCode, requestIDForSmartImpl, connectionId, depID,
                    DeviceInfoUtils.getImei(deviceInfo))
        } else {
            BizRequestSet.getInstance().getLoginService().login(
                    mAccount, mPassword, mValidateCode,
                    mLoginType.toString(), companyCode, requestIDForSmartImpl, connectionId, depID)
        }
        observer.compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<BasicCurrentUser>>())
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        HttpClientFactory.resetRouter()
                        DialogToastHelper.showConfirmDialog(this@LoginActivity,
                                getString(R.string.login_tip_fail_login, e.message))
                    }

                    override fun onNext(result: Any) {
                        handleLoginResult(result as ApiBaseMessage<BasicCurrentUser>)
                    }

                    fun handleLoginResult(result: ApiBaseMessage<BasicCurrentUser>) {
                        LoadingDialog.dismiss()
                        // Only a successful result fills SessionState. A failure resets the router
                        // and shows the server's error text.
                        if (result.isSuccess) { //登录成功
                            NewAuthHelper.getInstance().reset()
                            var counterName = "资金户"
                            if (mLoginType == LOGIN_TYPE_MOBILE) {
                                counterName = "注册户"
                            }
                            // The profile label is "资金户" (capital account) for capital login and
                            // "注册户" (registered account) for mobile login. The typed account is
                            // the user id.
                            MobclickAgent.onProfileSignIn(counterName, mAccount)
                            val user = result.data
                            if (user != null) {
                                SessionState.setAccountId(mAccount)
                                // The initialized flag is true only for mobile login (type 3).
                                SessionState.setInitialized(mLoginType == LOGIN_TYPE_MOBILE)
                                SessionState.setClientId(user.name)
                                SessionState.setToken(user.typeId)
                                SessionState.setOrgCode(user.clientId)
                                // The device id comes from the capital account's acctId when the
                                // server returns one. Otherwise the typed account is used.
                                if (user.capitalAccount != null) {
                                    SessionState.setDeviceId(user.capitalAccount.acctId)
                                } else {
                                    SessionState.setDeviceId(mAccount)
                                }
                                SessionState.setCurrentRole(user.role)
                                SessionState.setLoggedIn(true)

                                SessionState.setProductCode(user.department)
                                SessionState.setChannelCode(connectionId)
                                MQTTConnectionHelper.disConnect()
                            }

                            this@LoginActivity.onLoginSuccess()

                            if (companyCode == AZManager.getCodeThree()) {
                                toProcessAfterLogin()
                            } else {
                                toProcessAfterLogin()
                            }
                        } else {    //登录失败
                            HttpClientFactory.resetRouter()
                            DialogToastHelper.showConfirmDialog(this@LoginActivity,
                                    getString(R.string.login_tip_fail_login, result.error))
                        }
                    }
                }
                ).let {
                    addToSubscription(it)
                }
    }

    /**
     * Finishes through toLogin, then shows the IM failure text. A non-empty error is appended
     * after a colon, for example err "timeout" gives "<tip>:timeout".
     */
    private fun errorIM(err: String?) {
        toLogin()
        LoadingDialog.dismiss()
        DialogToastHelper.showShortReusableToast(this@LoginActivity,
                getString(R.string.login_tip_fail_login_IM) + if (TextUtils.isEmpty(err)) "" else ":$err")
    }

    //跳转到首次登录验证手机页面
    private fun toFirstLoginMobileVerify() {
        // Passes the main-tab flag and URL parameter on, slides in from the right, and finishes
        // this screen.
        startActivity(Intent(this@LoginActivity, FirstMobileVerifyActivity::class.java).apply {
            putExtra(INTENT_KEY_IS_TO_MAIN_TAB, mIsToMainTab)
            putExtra("url_param", mUrlParam)
        })
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        finish()
    }

    /**
     * 登录后，处理更多的逻辑
     */
    private fun toProcessAfterLogin() {
        // Runs after SessionState has been filled, so state left from before the login is cleared
        // before moving on.
        this@LoginActivity.clearPendingState() //清除登录之前的推送缓存记录

        toLogin()
    }

    private fun toLogin() {
        LoadingDialog.dismiss()
        // The unlock mode is stored for each account, for example account "12345" uses key
        // "KEY_UNLOCK_MODE_12345". It defaults to 0 when nothing is stored.
        val unlockMode = SharedPrefsUtils.getIntPref(this, "KEY_UNLOCK_MODE_" + SessionState.getAccountId(), 0)
        // The unlock screen opens only for an unrestricted account that is logged in and has mode
        // 0. Otherwise the main tab is reopened, and only when mIsToMainTab is set.
        if (!AZManager.isRestrictedAccount() && SessionState.isLoggedIn() && unlockMode == 0) {
            UnlockActivity.launchActivity(this, 1, mIsToMainTab, mUrlParam)
        } else {
            if (mIsToMainTab) {
                //回到已有的主页面
                val intent = Intent(this, mainTabActivityClass)
                intent.putExtra("url_param", mUrlParam)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
        }
        // Result 1000 is set on both branches before finishing, which matches the request code
        // used by launchActivityForRefresh.
        setResult(1000)
        finish()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 (sign-up) with result 1 closes the login screen. Other results leave
        // it open.
        if (requestCode == 1 && resultCode == 1) {
            finish()
        }
    }
}
