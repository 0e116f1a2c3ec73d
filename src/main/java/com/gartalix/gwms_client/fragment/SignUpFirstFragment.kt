/*
 * Runs the first sign-up step, in which the user enters a mobile number, gets a code by SMS and
 * has it verified before moving on. The send button first checks the number's format locally. It
 * then asks the server whether the number is already registered, and only then requests a code. A
 * successful send starts a countdown that locks the button. The next button checks the number and
 * code with the server and then hands both, plus the chosen type, to SignUpSecondFragment.
 */
package com.gartalix.gwms_client.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.util.PhoneValidator
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.ServiceUtils
import com.gartalix.gwms_client.activity.LoginActivity
import com.gartalix.gwms_client.api.AccountRegisterApi
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.facebook.drawee.backends.pipeline.Fresco
import rx.Subscriber

//注册第一步，验证手机号码，发送验证码。
class SignUpFirstFragment : BaseFragment(), View.OnClickListener {

    /**
     * Account type passed to the second step. It is overwritten with the tag of the checked radio
     * button, but initData hides the selector row, so this default is what normally gets passed.
     */
    private var type = "WM"

    /**
     * Runs for 60000 ms and ticks every 1000 ms. For example, a tick with 59000 ms left shows 59
     * followed by the retry text. The same instance is restarted by each successful send.
     */
    private var timer = CodeTimer(60000, 1000)

    companion object {
        fun newInstance(): SignUpFirstFragment {
            return SignUpFirstFragment()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.sign_up_code
    }

    override fun getCiccPageName(): String = "RegStep1"

    /**
     * Every clickable view registered in initData goes through this single dispatcher.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.next_step -> toNextFragment()
            R.id.toolbar_exit -> activity?.finish()
            R.id.right_button -> LoginActivity.startActivity(activity)
            R.id.validate_code -> checkMobile()
        }
    }

    /**
     * Shows a blocking loading dialog, and both onNext and onError dismiss it. The catch block
     * only sees exceptions thrown while the request is being built; failures in the stream itself
     * arrive in onError.
     */
    private fun toSendCode(mobile: String, token: String? = null) {
        try {
            LoadingDialog.show(activity, R.string.base_requesting)
            val API = BizRequestSet.getInstance().orderApi
            addSubscription(API.sendRegisterCode(mobile).compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<String>>()).subscribe(object : Subscriber<ApiBaseMessage<String>>() {
                override fun onCompleted() {
                }

                override fun onNext(apiBaseMessage: ApiBaseMessage<String>) {
                    handleResult(apiBaseMessage)
                }

                override fun onError(e: Throwable) {
                    LoadingDialog.dismiss()
                    DialogToastHelper.showErrorDialog(activity, e.message)
                }

                private fun handleResult(result: ApiBaseMessage<String>) {
                    LoadingDialog.dismiss()
                    if (result.isSuccess) {
                        // Starting the countdown disables the send button through onTick, so no
                        // new code can be requested until onFinish enables it again.
                        timer.start()
                    } else {
                        DialogToastHelper.showConfirmDialog(activity, "手机验证码发送失败")
                    }
                }
            }))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The format check runs locally first, so invalid numbers never reach the server.
     */
    private fun checkMobile() {
        val mobile = view!!.findViewById<EditText>(R.id.sign_up_mobile).text.toString()
        if (!PhoneValidator.isValidMobile(mobile)) {
            DialogToastHelper.showConfirmDialog(activity, "请输入正确的手机号码！")
            return
        }
        if (mobile != "") {
            val API = BizRequestSet.getInstance().orderApi
            addSubscription(API.checkMobileRegistered(mobile)
                    .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<Boolean>>())
                    .subscribe({ bool ->
                        if (bool.isSuccess) {

                            // Compared against false explicitly because data is nullable. A null
                            // or true value both fall through to the already-registered message.
                            if (bool.data == false) {
                                toSendCode(mobile)
                            } else {
                                DialogToastHelper.showConfirmDialog(activity, "当前手机号已注册！")
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(activity, bool.error)
                        }
                    }) { throwable -> DialogToastHelper.showErrorDialog(activity, throwable.message) })
        } else {
            DialogToastHelper.showConfirmDialog(activity, "请输入手机号码和验证码")
        }
    }

    /**
     * Only checks that both fields are non-empty. The number's format is not rechecked here; the
     * server decides whether the pair is valid.
     */
    private fun toNextFragment() {
        val mobile = requireView().findViewById<EditText>(R.id.sign_up_mobile).text.toString()
        val validateCode = requireView().findViewById<EditText>(R.id.sign_up_validate).text.toString()
        if (mobile == "") {
            DialogToastHelper.showConfirmDialog(activity, "手机号码不能为空")
            return
        }
        if (validateCode == "") {
            DialogToastHelper.showConfirmDialog(activity, "动态码不能为空")
            return
        }
        val API = BizRequestSet.getInstance().orderApi
        addSubscription(API.verifyRegisterCode(mobile, validateCode)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<Any>>())
                .subscribe({ `object` ->
                    if (`object`.isSuccess) {
                        // The response can arrive after the fragment is detached, so navigation is
                        // skipped when there is no activity.
                        if (activity != null) {
                            // Added to the back stack, so pressing back returns to this step with
                            // the entered number.
                            activity!!.supportFragmentManager.beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.sign_up_container, SignUpSecondFragment.newInstance(mobile, validateCode, type))
                                    .commit()
                        }
                    } else {
                        DialogToastHelper.showConfirmDialog(activity, "短信动态码错误")
                    }
                }) { throwable -> DialogToastHelper.showErrorDialog(activity, throwable.message) })
    }


    /**
     * Cancelling here stops later ticks from calling requireView, which throws once the view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
    }

    /**
     * The view already exists at this point, so the requireView calls in initData succeed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    private fun initData() {

        requireView().findViewById<Button>(R.id.next_step).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.toolbar_exit).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.right_button).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.validate_code).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.right_button).text = "已经有账号，去登录"

        requireView().findViewById<ImageView>(R.id.toolbar_back).visibility = View.GONE

        // Removes any cached copy of this image from Fresco, so the next load fetches it again.
        Fresco.getImagePipeline().evictFromCache(AccountRegisterApi.drawImageUri)


        // These tags are the values that the radio group listener copies into type.
        requireView().findViewById<RadioButton>(R.id.vWMRadioButton).tag = "WM"
        requireView().findViewById<RadioButton>(R.id.vEQRadioButton).tag = "EQ"



        ServiceUtils.isEnabled()
        // the account type selector is always hidden
        requireView().findViewById<LinearLayout>(R.id.typeLinearLayout).visibility = View.GONE
        requireView().findViewById<View>(R.id.typeLineView).visibility = View.GONE

        // Here i is the id of the newly checked button, and its tag string becomes the account
        // type.
        requireView().findViewById<RadioGroup>(R.id.vTypeRadioGroup)
            .setOnCheckedChangeListener { radioGroup, i ->
                val checkedButton = radioGroup.findViewById<RadioButton>(i)
                type = checkedButton.tag.toString()
            }


    }


    /**
     * Declared inner so the callbacks can reach the fragment's view. The button is looked up again
     * on every tick rather than being held.
     */
    internal inner class CodeTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(step: Long) {
            val text = (step / 1000).toString() + "秒后重试"
            requireView().findViewById<Button>(R.id.validate_code).isEnabled = false
            requireView().findViewById<Button>(R.id.validate_code).text = text
        }

        /**
         * Re-enables the button and restores its original label from resources, so the user can
         * request another code.
         */
        override fun onFinish() {
            requireView().findViewById<Button>(R.id.validate_code).isEnabled = true
            requireView().findViewById<Button>(R.id.validate_code).setText(R.string.my_info_mobile_get_code)
        }
    }


}
