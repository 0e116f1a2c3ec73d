/*
 * A settings screen whose shown action, besides going back, is logging out. Logout first clears
 * HTTP cookies and disconnects MQTT locally. It then posts the company code as JSON to the logout
 * API. On success it resets the session, copies the role from the response, signs off analytics,
 * calls onLogoutSuccess and closes. A failed response or an error only shows a retry toast, while
 * the local cookie and MQTT teardown has already happened.
 */
package com.gartalix.gwms_client.activity.stock_hk_trade

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.BasicCurrentUser
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.login.CapitalAcctInfo
import com.gartalix.gwms_client.biz.HttpClientFactory
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.ServiceUtils
import com.google.gson.Gson
import com.pririvan.android.push_mqtt.connection.MQTTConnectionHelper
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.hk_trade_setting_main.*
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

class HkTradeSettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hk_trade_setting_main)
        toolbar_title.text = "设置"
        toolbar_back.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                onBackPressed()
            }
        })
        vLogout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                toLogout()
            }
        })
    }

    /**
     * A fixed page name handed to BaseActivity through this override.
     */
    override fun getCiccPageName(): String {
        return "HkStockSetting"
    }


    /**
     * The cookie and MQTT teardown runs before the request is sent, so it stays in effect even
     * when the server call fails.
     */
    private fun toLogout() {
        //清除cookie
        HttpClientFactory.clearCookies()
        //关闭MQTT
        MQTTConnectionHelper.disConnect()
        // The body carries only mainCompanyId, serialized by Gson into the JSON sent below.
        val capitalAcctInfo = CapitalAcctInfo()
        capitalAcctInfo.mainCompanyId = ServiceUtils.getCodeTwo()
        val json = Gson().toJson(capitalAcctInfo)
        val reqBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val bizRequestSet = BizRequestSet.getInstance()
        val subscription = bizRequestSet.userApi
                .logout(reqBody)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<BasicCurrentUser>>() {
                    override fun onNext(apiBaseMessage: ApiBaseMessage<BasicCurrentUser>) {
                        // When isSuccess is false, only a toast is shown and SessionState is left
                        // as it was.
                        if (apiBaseMessage.isSuccess) {
                            SessionState.logout()
                            // The roles are set after SessionState.logout(), so the role from the
                            // response is what remains, whatever logout() resets.
                            SessionState.currentRole = apiBaseMessage.data.role
                            SessionState.defaultRole = apiBaseMessage.data.role
                            DialogToastHelper.showShortReusableResToast(this@HkTradeSettingActivity,
                                    R.string.my_logout_success)
                            MobclickAgent.onProfileSignOff()
                            // onLogoutSuccess runs before finish, while the activity is still
                            // alive.
                            onLogoutSuccess()
                            finish()
                        } else {
                            DialogToastHelper.showShortReusableToast(this@HkTradeSettingActivity, "退出登录失败,请重试")
                        }
                    }

                    // Network or parsing errors give the same retry toast as a server-side
                    // failure.
                    override fun onError(e: Throwable) {
                        DialogToastHelper.showShortReusableToast(this@HkTradeSettingActivity, "退出登录失败,请重试")
                    }

                    override fun onCompleted() {

                    }
                })
        // The subscription is registered with BaseActivity through addSubscription.
        addSubscription(subscription)
    }
}
