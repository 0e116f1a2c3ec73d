/*
 * Second sign-up step: it takes the phone number, validation code and department id from its
 * arguments and asks the user to set a password. toSignUp checks that both password fields are
 * filled and match and that the agreement box is ticked, then sends a registration request. On
 * success it writes the returned role and department into SessionState, marks the session
 * initialized and logged in, and replaces the container with SignUpThirdFragment. Arguments are
 * read in onCreate, so the fragment has to be built with newInstance, and click routing only works
 * after onActivityCreated has registered the listeners.
 */
package com.gartalix.gwms_client.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.ServiceUtils
import com.gartalix.gwms_client.activity.LoginActivity
import com.gartalix.gwms_client.activity.PdfViewActivity
import com.gartalix.gwms_client.api.model.BasicCurrentUser
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper

class SignUpSecondFragment : BaseFragment() ,View.OnClickListener{
    override fun getLayoutResId(): Int = R.layout.sign_up_password

    /**
     * Sent with the registration request and passed on to the next step; the `!!` in the success
     * callback throws if the arguments did not carry it.
     */
    private var mPhoneNumber : String?=null

    private var mValidateNumber : String?=null

    private var mDepartmentId : String=""

    private val BIZ_TYPE = "0"

    /**
     * 渠道类别，手机APP为"1"
     */
    private val CHANNEL_TYPE_MOBILE = "1"

    /**
     * 用户类型，个人
     */
    private val USER_TYPE_CLIENT = ""

    /**
     * 用户类型，机构
     */
    private val USER_TYPE_INSTITUTION = ""

    /**
     * newInstance writes these keys and onCreate reads them back, so both must use the same names
     * for the values to round-trip.
     */
    companion object {
        private var PHONE_NUMBER = "PHONE_NUMBER"
        private var VAILDATE_NUMBER= "VALIDATE_NUMBER"
        private var DEPARTMENT_ID= "DEPARTMENT_ID"

        fun newInstance( phNum : String,validate:String,departmentId: String) =
            SignUpSecondFragment().apply {
                arguments = Bundle().apply {
                    putString(PHONE_NUMBER, phNum)
                    putString(VAILDATE_NUMBER, validate)
                    putString(DEPARTMENT_ID, departmentId)
                }
            }
    }

    /**
     * Back pops the fragment back stack to return to the previous step, while exit finishes the
     * whole activity.
     */
    override fun onClick(v: View?) {
        when (v?.id){
            R.id.sign_up_btn->toSignUp()
            R.id.toolbar_exit -> activity?.finish()
            R.id.toolbar_back ->
                activity?.supportFragmentManager?.popBackStack()
            R.id.right_button ->LoginActivity.startActivity(activity)
            R.id.remember_account_text->toUserDisclaimer()
        }
    }

    /**
     * Opens the PDF viewer with two extras: download type 3 and the name of a bundled asset file.
     */
    private fun toUserDisclaimer() {
        var inteneNoRule = Intent(activity, PdfViewActivity::class.java)
        inteneNoRule.putExtra("KEY_PDF_DOWNLOAD_TYPE", 3)
        inteneNoRule.putExtra("KEY_PDF_ASSET_FILE_NAME", "disclaimer.pdf")
        this.activity?.startActivity(inteneNoRule)
    }

    /**
     * Checks run in a fixed order: empty fields, then mismatch, then the agreement box. Each
     * failure shows a dialog and returns before any request is made. For example, "abc" and "abd"
     * are both non-empty, so they pass the first check and stop at the mismatch dialog.
     */
    private fun toSignUp() {
        var setPassword=requireView().findViewById<EditText>(R.id.set_password).text.toString()
        var verifyPassword=requireView().findViewById<EditText>(R.id.vertify_password).text.toString()
        if(setPassword==""||verifyPassword==""){
            DialogToastHelper.showConfirmDialog(activity,"密码不能为空")
            return
        }else if(setPassword!=verifyPassword) {
            DialogToastHelper.showConfirmDialog(activity, "两次输入密码不一致")
            return
        }else {

            var isTrue=requireView().findViewById<CheckBox>(R.id.user_agreement)
            if(!isTrue.isChecked){
                DialogToastHelper.showConfirmDialog(activity, "")
                return
            }else {

                // The request is added through addSubscription. Failures take two paths: a reply
                // with isSuccess false shows message.error, and an error from the stream itself
                // shows throwable.message.
                var serviceLocator= BizRequestSet.getInstance()
                addSubscription(serviceLocator.orderApi
                    .registerAccount(
                        true, mPhoneNumber, setPassword, CHANNEL_TYPE_MOBILE, USER_TYPE_CLIENT, USER_TYPE_INSTITUTION,
                        ServiceUtils.getCodeTwo(),mDepartmentId
                    )

                    .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<BasicCurrentUser>>())
                    .subscribe(

                        { message: ApiBaseMessage<BasicCurrentUser> ->
                            if (message.isSuccess) {
                                // Session fields are set before navigating. Role and department
                                // are passed as null when the reply has no data.
                                SessionState.setCurrentRole(message.data?.role)
                                SessionState.setInitialized(true)
                                SessionState.setLoggedIn(true)
                                SessionState.setProductCode(message.data?.department)
                                ToNextFragment(mPhoneNumber!!)

                            }else{
                                DialogToastHelper.showConfirmDialog(activity, message.error)
                            }
                        },
                        {
                            throwable -> DialogToastHelper.showErrorDialog(activity, throwable.message)

                        }
                    )
                )
            }

        }


    }

    /**
     * The step is added to the back stack, so pressing back on the third step returns here.
     */
    private fun ToNextFragment(s:String) {
        activity?.supportFragmentManager?.beginTransaction()?.addToBackStack(null)?.replace(R.id.sign_up_container,SignUpThirdFragment.newInstance(s) )?.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mPhoneNumber = it.getString(SignUpSecondFragment.PHONE_NUMBER)
            mValidateNumber=it.getString(SignUpSecondFragment.VAILDATE_NUMBER)
            mDepartmentId=it.getString(SignUpSecondFragment.DEPARTMENT_ID)

        }
    }
    override fun getCiccPageName(): String = "RegStep2"

    /**
     * Runs after the view exists, which requireView needs. It registers this fragment as the
     * listener for all five views that onClick handles.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<Button>(R.id.sign_up_btn).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.toolbar_exit).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.right_button).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.remember_account_text).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.right_button).text="已经有账号，去登录"

        requireView().findViewById<ImageView>(R.id.toolbar_back).visibility=View.VISIBLE
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
