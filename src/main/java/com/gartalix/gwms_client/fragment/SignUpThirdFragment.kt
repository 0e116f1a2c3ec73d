/*
 * Final sign-up screen: it shows the registered phone number passed in through newInstance and
 * reads it in onCreate. The next-step and exit buttons both set result code 1 and finish the
 * activity. The open-account link is shown only when ServiceUtils.isEnabled() is false and the
 * session channel code equals "03", ignoring case.
 */
package com.gartalix.gwms_client.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.ServiceUtils
import com.gartalix.gwms_client.activity.LoginActivity
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.openaccount.MainActivity

class SignUpThirdFragment : BaseFragment() ,View.OnClickListener{
    override fun getLayoutResId(): Int = R.layout.sign_up_succeed

    private var mPhoneNumber : String?=null

    companion object {
        private var PHONE_NUMBER = "PHONE_NUMBER"

        fun newInstance( phNum : String) =
            SignUpThirdFragment().apply {
                arguments = Bundle().apply {
                    putString(PHONE_NUMBER, phNum)
                }
            }
    }

    override fun onClick(v: View?) {
        when (v?.id){
            // Both buttons set the same result code before finishing, so the launching activity
            // gets 1 whichever one is pressed.
            R.id.next_step->{ activity?.setResult(1)
                activity?.finish()}
            R.id.toolbar_exit->{activity?.setResult(1)
                activity?.finish()}

            // Passes an empty string and LoginActivity's class name to MainActivity.openActivity.
            R.id.open_account-> MainActivity.openActivity(activity,"", LoginActivity::class.java.name)

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mPhoneNumber = it.getString(SignUpThirdFragment.PHONE_NUMBER)
        }
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<ImageView>(R.id.toolbar_exit).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.next_step).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.open_account).setOnClickListener(this)


        // The back button is hidden, so this screen offers only exit, next step and, when shown,
        // the open-account link.
        requireView().findViewById<ImageView>(R.id.toolbar_back).visibility=View.GONE

        // A null phone number leaves the field empty, because TextView treats null text as empty.
        requireView().findViewById<TextView>(R.id.mobile_text).setText(mPhoneNumber)

        // Both conditions must hold for the link to show; if either fails, the link is hidden. A
        // null channel code never equals "03", so it also hides the link.
        if(!ServiceUtils.isEnabled() && "03".equals(SessionState.getChannelCode(), ignoreCase = true)){

            requireView().findViewById<TextView>(R.id.open_account).setVisibility(View.VISIBLE)
        }else{

            requireView().findViewById<TextView>(R.id.open_account).setVisibility(View.GONE)
        }

    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
