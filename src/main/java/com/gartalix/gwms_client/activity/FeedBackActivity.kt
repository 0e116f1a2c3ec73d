/*
 * Collects a phone number and a feedback text, checks them, and submits them through the order API
 * with the platform value "android". The input is trimmed and checked in a fixed order: phone
 * present, phone valid, then text present. The first failure shows one toast and stops. A loading
 * dialog covers the request and is dismissed in both the success and the error callback. A
 * successful reply shows a message dialog whose confirm closes the screen, while a failed reply or
 * a thrown error shows an error dialog.
 */
package com.gartalix.gwms_client.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.cicc_commonlib.util.PhoneValidator
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import rx.functions.Action1

class FeedBackActivity : BaseActivity(), View.OnClickListener {

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.feed_back_btn -> submitFeedBack()
            R.id.toolbar_back -> onBackPressed()
        }

    }

    /**
     * 提交反馈信息
     * 这里做检验，仅提示一次错误
     */
    private fun submitFeedBack() {
        val phoneNum = findViewById<EditText>(R.id.phone_number).text.toString().trim()
        val feedBackMsg = findViewById<EditText>(R.id.feed_back).text.toString().trim()
        if (TextUtils.isEmpty(phoneNum)) {
            DialogToastHelper.showShortReusableTextToast(this, "请输入联系手机号!")
            return
        }
        if (!PhoneValidator.isValidPhoneNumber(phoneNum)) {
            DialogToastHelper.showShortReusableTextToast(this, "请输入正确的手机号码！")
            return
        }
        if (TextUtils.isEmpty(feedBackMsg)) {
            DialogToastHelper.showShortReusableTextToast(this, "请输入反馈意见!")
            return
        }

        LoadingDialog.show(this, R.string.base_requesting)
        val bizRequestSet = BizRequestSet.getInstance()
        // The request goes through SchedulerTransformers.apiTransformer() and is handed to
        // addSubscription. Only a reply whose isSuccess is true counts as success; any other reply
        // shows its error text.
        this.addSubscription(bizRequestSet.getOrderApi().submitFeedback("android", phoneNum, feedBackMsg)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(Action1<ApiBaseMessage<Any>> { message ->
                    LoadingDialog.dismiss()
                    if (message.isSuccess) {
                        DialogToastHelper.showMessageDialog(this@FeedBackActivity, "提交成功", object : ConfirmCallback {
                            override fun onConfirm() {
                                // The activity closes only once the user confirms the success
                                // dialog, not when the reply arrives.
                                finish()
                            }
                        })
                    } else {
                        DialogToastHelper.showErrorDialog(this@FeedBackActivity, message?.error)
                    }
                }, Action1<Throwable> { throwable ->
                    LoadingDialog.dismiss()
                    DialogToastHelper.showErrorDialog(this@FeedBackActivity, throwable?.message)
                }))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feed_back_main)
        findViewById<Button>(R.id.feed_back_btn).setOnClickListener(this)
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = resources.getString(R.string.my_customer_feedback)
        // The soft keyboard is hidden once the layout is set, at screen start.
        hideSoftInput()
    }

    /**
     * Runs the default back handling, hides the soft keyboard, then calls finish explicitly.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        hideSoftInput()
        finish()
    }

    override fun getCiccPageName(): String {
        return "FeedBack"
    }
}
