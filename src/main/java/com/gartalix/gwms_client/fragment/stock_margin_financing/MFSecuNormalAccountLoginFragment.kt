/*
 * Takes a stock account and password. On commit, if both fields are filled, it hides the keyboard
 * and posts the "LoginNormalAccountEvent" string on RxBus. The entered values themselves are not
 * posted.
 */
package com.gartalix.gwms_client.fragment.stock_margin_financing

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.gartalix.cicc_commonlib.bus.RxBus
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.util.DialogToastHelper

class MFSecuNormalAccountLoginFragment: BaseFragment() {

    override fun getLayoutResId() = R.layout.fragment_stock_margin_financing_secu_login

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        requireView().findViewById<Button>(R.id.vCommitButton).setOnClickListener {
            val isTextEmptyAccount = requireView().findViewById<EditText>(R.id.vStockAccount).text.isNullOrEmpty()
            val isTextEmptyPwd = requireView().findViewById<EditText>(R.id.vStockAccountPwd).text.isNullOrEmpty()
            // If either field is empty, a toast is shown and the handler returns, so no event is
            // posted.
            if (isTextEmptyAccount || isTextEmptyPwd) {
                DialogToastHelper.showShortReusableToast(context, "请检查账号密码")
                return@setOnClickListener
            }
            hideKeyboard()
            // The payload is an empty string, so subscribers receive only the event name and not
            // the account or password.
            RxBus.getInstance().post("LoginNormalAccountEvent", "")
        }
    }
}
