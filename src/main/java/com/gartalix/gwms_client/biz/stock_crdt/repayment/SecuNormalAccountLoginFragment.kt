/*
 * Checks that the stock account and password fields both hold text, and shows a prompt toast if
 * either is empty. When both are filled, it hides the keyboard and posts a LoginNormalAccountEvent
 * with an empty payload on the RxBus. The login itself is left to whatever subscribes to that
 * event.
 */
package com.gartalix.gwms_client.biz.stock_crdt.repayment

import android.os.Bundle
import android.view.View
import com.gartalix.cicc_commonlib.bus.RxBus
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.fragment.LazyBaseFragment
import com.gartalix.gwms_client.util.DialogToastHelper
import kotlinx.android.synthetic.main.crdt_fragment_stock_margin_financing_secu_login.*

class SecuNormalAccountLoginFragment : LazyBaseFragment() {

    override fun getLayoutId(): Int =
            R.layout.crdt_fragment_stock_margin_financing_secu_login

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLoginButton()
    }

    private fun setupLoginButton() {
        vCommitButton.setOnClickListener {
            val accountLength = vStockAccount.text?.length
            val pwdLength = vStockAccountPwd.text?.length
            // A null field text gives a null length, which blocks the login just as empty text
            // does.
            if (accountLength == null || accountLength == 0
                    || pwdLength == null || pwdLength == 0) {
                DialogToastHelper.showShortReusableToast(context, "请检查账号密码")
                return@setOnClickListener
            }
            hideKeyboard()
            RxBus.getInstance().post("LoginNormalAccountEvent", "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
