/*
 * Shows a client's fund balances for one currency. initParam stores a fund query response, and
 * when the view is created initUI copies its balance fields into the text views, formatting each
 * with toGroupedFixedDecimalString(3). It also picks the icon, background and title from
 * moneyType. initParam must run before onViewCreated, because initUI runs only once, from
 * onViewCreated, and nothing refreshes the view afterwards.
 */
package com.gartalix.gwms_client.fragment.hktrade

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.hk_trade.OmsHkClientFundQryResponse
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.util.toGroupedFixedDecimalString

import kotlinx.android.synthetic.main.fragment_hk_trade_asset.*

class HkTradeAssetFragment : BaseFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_hk_trade_asset
    }

    // Null until initParam is called, and read only by initUI.
    private var mOmsHkClientFundQryResponse: OmsHkClientFundQryResponse? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        // With no response set, every view keeps whatever the layout gives it.
        mOmsHkClientFundQryResponse?.let {
            if (TextUtils.isEmpty(it.currentBalance)) {
                vCurrentBalance.text = "- -"
            } else {
                vCurrentBalance.text =
                    it.currentBalance?.toDoubleOrNull().toGroupedFixedDecimalString(3)
            }
            if (TextUtils.isEmpty(it.frozenBalance)) {
                vFrozenBalance.text = "- -"
            } else {
                vFrozenBalance.text =
                    it.frozenBalance?.toDoubleOrNull().toGroupedFixedDecimalString(3)
            }
            if (TextUtils.isEmpty(it.enableBalance)) {
                vEnableBalance.text = "- -"
            } else {
                vEnableBalance.text =
                    it.enableBalance?.toDoubleOrNull().toGroupedFixedDecimalString(3)
            }
            if (TextUtils.isEmpty(it.sellLimit)) {
                vSellLimit.text = "- -"
            } else {
                vSellLimit.text =
                    it.sellLimit?.toDoubleOrNull().toGroupedFixedDecimalString(3)
            }
            if (TextUtils.isEmpty(it.totalLimit)) {
                vTotalLimit.text = "- -"
            } else {
                vTotalLimit.text =
                    it.totalLimit?.toDoubleOrNull().toGroupedFixedDecimalString(3)
            }
            // The buy-limit view is filled from usableAmt, not from a field of a similar name.
            if (TextUtils.isEmpty(it.usableAmt)) {
                vBuyLimit.text = "- -"
            } else {
                vBuyLimit.text =
                    it.usableAmt?.toDoubleOrNull().toGroupedFixedDecimalString(3)
            }

            // The headline total comes from moneyTypeAsset, the asset total in the response's own
            // currency.
            if (TextUtils.isEmpty(it.moneyTypeAsset)) {
                vTotalAmount.text = "- -"
            } else {
                vTotalAmount.text =
                    it.moneyTypeAsset?.toDoubleOrNull().toGroupedFixedDecimalString(3)
            }

            // moneyType is matched exactly and case-sensitively against three codes. Any other
            // value, including null or "hkd", leaves the icon, background and title as the layout
            // sets them.
            if (it.moneyType == "HKD") {
                vIconBg.background =
                    resources.getDrawable(R.drawable.s_hk_trade_asset_hk_bg)
                vIcon.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.b_hk_trade_asset_hk_icon
                    )
                )
                vAssetTitle.text = "总资产(港币)"
            } else if (it.moneyType == "USD") {
                vIconBg.background =
                    resources.getDrawable(R.drawable.s_hk_trade_asset_us_bg)
                vIcon.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.b_hk_trade_asset_us_icon
                    )
                )
                vAssetTitle.text = "总资产(美元)"
            } else if (it.moneyType == "CNY") {
                vIconBg.background =
                    resources.getDrawable(R.drawable.s_hk_trade_asset_cn_bg)
                vIcon.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.b_hk_trade_asset_cn_icon
                    )
                )
                vAssetTitle.text = "总资产(人民币)"
            }
        }
    }

    // Call this right after creating the fragment and before its view exists. Calling it later
    // stores the response but leaves the displayed values unchanged.
    fun initParam(omsHkClientFundQryResponse: OmsHkClientFundQryResponse) {
        mOmsHkClientFundQryResponse = omsHkClientFundQryResponse
    }
}
