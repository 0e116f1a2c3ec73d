/*
 * Shows an option trading account's capital summary. The client name and fund account come from
 * the stored option login session, while the asset figures are fetched from the server on each
 * refresh. Resuming the screen starts an automatic pull-to-refresh, whose listener sends the asset
 * query. The response callback stops the refresh indicator and either fills nine value fields or
 * shows a failure dialog.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option

import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.request.OptAssetQryRequest
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptAssetQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_stock_hund_sun_option_capital_qry.*

import okhttp3.MediaType
import okhttp3.RequestBody
import rx.functions.Action1

/**
 * Screen whose content is rebuilt from a fresh asset query every time it returns to the
 * foreground; nothing fetched is kept between refreshes except what is already displayed.
 */
class StockHundSunOptionCapitalQryActivity : BaseActivity() {
    override fun getCiccPageName(): String {
        return "StockHundSunOptionCapitalQry"
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before initUI, because the synthetic view properties used
        // there look the views up in this layout.
        setContentView(R.layout.activity_stock_hund_sun_option_capital_qry)
        initUI()
    }

    private fun initUI() {
        val titleTextView: AutoResizeTextView = toolbar_title
        titleTextView.setText(getResources().getString(R.string.stock_hund_sun_option_capital_query))
        val clientNameTextView: TextView = vClientName
        // A missing option login response leaves the name blank rather than failing; the fund
        // account below is handled the same way.
        val clientName: String = SessionState.getOptLoginResponse()?.clientName ?: ""
        clientNameTextView.setText(clientName)
        val capitalAccountTextView: TextView = vAccountTextView
        val capitalAccount: String = SessionState.getOptLoginResponse()?.fundAccount ?: ""
        capitalAccountTextView.setText(capitalAccount)
        val backIcon: ImageView = toolbar_back
        backIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        val refreshLayout: SmartRefreshLayout = vRefreshLayout
        // Only pull-down refresh is used, so the paging gesture is switched off.
        refreshLayout.setEnableLoadMore(false)
        val refreshListener: OnRefreshListener = object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Every refresh gesture, manual or automatic, sends one asset query.
                optTradingAccountQry_338022()
            }
        }
        vRefreshLayout.setOnRefreshListener(refreshListener)
    }

    override fun onResume() {
        super.onResume()
        // Starting the refresh animation programmatically invokes the refresh listener, so the
        // figures are reloaded each time the screen is resumed, including right after creation.
        vRefreshLayout.autoRefresh()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    // Queries the option account's assets and fills in the capital fields.
    private fun optTradingAccountQry_338022() {
        // The request is sent with no fields set here, so it is serialized to JSON as whatever its
        // defaults are and sent under the session's channel code.
        val request = OptAssetQryRequest()
        val requestBody: String = Gson().toJson(request)
        val body: RequestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json;charset=utf-8"), requestBody)
        addSubscription(BizRequestSet.getInstance().getMessageCenterApi().queryAsset(SessionState.getChannelCode(), body).compose(SchedulerTransformers.apiTransformer()).subscribe(object : Action1<ApiBaseMessage<OptAssetQryResponse>> {
            override fun call(assetBaseMessage: ApiBaseMessage<OptAssetQryResponse>?) {
                // The indicator is stopped before any branching so it never keeps spinning,
                // whichever outcome follows; the error callback below does the same.
                vRefreshLayout.finishRefresh()
                // A null message or a false success flag is treated as failure; in that case the
                // error text is appended to the prefix, and a null message makes the appended text
                // the word null.
                if (assetBaseMessage != null && assetBaseMessage.isSuccess) {
                    // A successful reply without data is still reported as a failed query.
                    if (assetBaseMessage.data == null) {
                        DialogToastHelper.showConfirmDialog(this@StockHundSunOptionCapitalQryActivity, "期权资产查询失败 " + assetBaseMessage.error)
                    } else {
                        val rsp = assetBaseMessage.data
                        // Placeholder shown for any single field that comes back null, so a
                        // partial response still fills the fields it does have.
                        val nullAssert: String = getString(R.string.null_assert)
                        val totalCapitalValueTextView: AppCompatTextView = vToltalCapitalValue
                        // Monetary fields are formatted with 2 decimal places.
                        totalCapitalValueTextView.setText(if (rsp.totalAsset == null) nullAssert else NumberFormatter.toGroupedFixedDecimalString(rsp.totalAsset, 2))
                        val dynaMarketValueTextView: AppCompatTextView = vNewMakretValue
                        dynaMarketValueTextView.setText(if (rsp.dynaMarketValue == null) nullAssert else NumberFormatter.toGroupedFixedDecimalString(rsp.dynaMarketValue, 2))
                        val fundAssetsTextView: AppCompatTextView = vFundBalanceValue
                        fundAssetsTextView.setText(if (rsp.fundAsset == null) nullAssert else NumberFormatter.toGroupedFixedDecimalString(rsp.fundAsset, 2))
                        val balanceTextView: AppCompatTextView = vBalanceValue
                        balanceTextView.setText(if (rsp.currentBalance == null) nullAssert else NumberFormatter.toGroupedFixedDecimalString(rsp.currentBalance, 2))
                        val useableBalanceTextView: AppCompatTextView = vUseableBalanceValue
                        useableBalanceTextView.setText(if (rsp.enableBalance == null) nullAssert else NumberFormatter.toGroupedFixedDecimalString(rsp.enableBalance, 2))
                        val existingMarginTextView: AppCompatTextView = vExistingMargin
                        existingMarginTextView.setText(if (rsp.usedBailBalance == null) nullAssert else NumberFormatter.toGroupedFixedDecimalString(rsp.usedBailBalance, 2))
                        val avaivableMarginTextView: AppCompatTextView = vAvaiableMarginValue
                        avaivableMarginTextView.setText(if (rsp.enableBailBalance == null) nullAssert else NumberFormatter.toGroupedFixedDecimalString(rsp.enableBailBalance, 2))
                        val riskDegreeTextView: AppCompatTextView = vRiskValue
                        // The two risk degree fields use 4 decimal places instead of 2.
                        riskDegreeTextView.setText(if (rsp.riskDegree == null) nullAssert else NumberFormatter.toGroupedFixedDecimalString(rsp.riskDegree, 4))
                        val realRiskDegreeTextView: AppCompatTextView = vRealRiskValue
                        realRiskDegreeTextView.setText(if (rsp.realRiskDegree == null) nullAssert else NumberFormatter.toGroupedFixedDecimalString(rsp.realRiskDegree, 4))
                    }
                } else {
                    DialogToastHelper.showConfirmDialog(this@StockHundSunOptionCapitalQryActivity, "期权资产查询失败 " + assetBaseMessage?.error)
                }
            }
        }, object : Action1<Throwable> {
            override fun call(throwable: Throwable?) {
                vRefreshLayout.finishRefresh()
                // Exceptions from the request itself, such as transport errors, reach this handler
                // and use the error dialog rather than the confirm dialog used for server-reported
                // failures.
                DialogToastHelper.showErrorDialog(this@StockHundSunOptionCapitalQryActivity, "期权资产查询失败 " + throwable?.message)
            }
        }))
    }
}
