/*
 * Places a money-market fund subscription order. On start it queries up to 100 shareholder
 * accounts and fills the spinner, whose selection sets stockAccount. The fund comes back through
 * onActivityResult, which sets stockCode and exchangeType and selects that exchange's main
 * account. confirmApply checks the code and the amount and shows a confirm dialog with the order;
 * only its confirm runs toApply, which posts the order for the session's channel code. The four
 * nullable fields carry the state between these callbacks.
 */
package com.gartalix.gwms_client.activity.monetary_etf

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.activity.stock.StockSearchActivity
import com.gartalix.gwms_client.adapter.EtfRedeemStockAccountAdapter
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.etf.AssetSecuetfApplyRequest
import com.gartalix.gwms_client.api.model.stock.etf.FuncAssetSecuetfApplyResponse
import com.gartalix.gwms_client.api.model.stock.repurchase.RepurchaseBaseRequest
import com.gartalix.gwms_client.api.model.stock.repurchase.RepurchasePageRequest
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.zzt_module.quotation.search.StockSearchParams
import com.gartalix.zzt_module.selector.SelectorItem
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * @description 货币基金申购: the fund is picked through the stock search (as on
 * MonetaryEtfRedeemActivity), the shareholder account from the spinner; the order goes to
 * EtfTradeApi.applyAssetSecuetf after a confirm dialog.
 */
class AssertEtfApplyActivity : BaseActivity2(), View.OnClickListener {

    /**
     * Set only from the search result. confirmApply refuses to go on while it is null or empty.
     */
    private var stockCode: String? = null
    /**
     * The capitalised exchange code of the chosen fund. It goes into the order and is used to pick
     * the main account.
     */
    private var exchangeType: String? = null
    /**
     * Set by the spinner selection or by checkStockAccount, and null until one of them runs.
     */
    private var stockAccount: String? = null
    /**
     * Kept so checkStockAccount can match an exchange after a search. It stays null until the
     * account query succeeds.
     */
    private var stockAccountList: List<ClientStkacctQryResponse>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monetary_etf_apply)
        findViewById<TextView>(R.id.titleTextView).text = "申购"
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener(this)
        findViewById<TextView>(R.id.vStockCode).setOnClickListener(this)
        findViewById<Button>(R.id.vOrderApply).setOnClickListener(this)
        // The account query runs once per creation; the user picks the fund later.
        getStockAccount()
    }

    override fun getCiccPageName(): String = "MonetaryEtfApply"

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backLinearLayout -> onBackPressed()
            // The chosen fund is read back only in onActivityResult, under request code 10001.
            R.id.vStockCode -> StockSearchActivity.launch(this, true, StockSearchParams.buildMarketNo("", "", "", "", "", ""))
            R.id.vOrderApply -> confirmApply()
        }
    }

    /**
     * The field is read on every call, so the check, the dialog and the request all see the
     * current text.
     */
    private fun applyAmount() = findViewById<EditText>(R.id.vApplyAmount).text.toString().trim()

    private fun confirmApply() {
        if (stockCode.isNullOrEmpty()) {
            DialogToastHelper.showShortReusableToast(this, "请选择基金")
            return
        }
        if ((applyAmount().toDoubleOrNull() ?: 0.0) <= 0.0) {
            DialogToastHelper.showShortReusableToast(this, "请输入申购份额")
            return
        }
        // with runs the block on a new dialog, so setTitle, setContent and show are the dialog's
        // calls, while this@AssertEtfApplyActivity reaches the activity.
        with(BaseConfirmDialogFragment()) {
            setTitle("申购")
            setContent(SpanUtils.concat("基金代码：", stockCode,
                    "\n基金名称：", findViewById<TextView>(R.id.vStockName).text,
                    "\n申购份额：", NumberFormatter.parseToThousandSeparateInt(applyAmount()),
                    "\n股东账号：", stockAccount,
                    "\n", this@AssertEtfApplyActivity.resources.getString(R.string.stock_entrust_confirm_tip)),
                    object : ConfirmDialogListener {
                        // Only confirm sends the order. Cancel does nothing, and the inputs stay.
                        override fun onConfirm() {
                            toApply()
                        }

                        override fun onCancel() {
                        }
                    })
            show(supportFragmentManager, "")
        }
    }

    private fun toApply() {
        // doOnTerminate below dismisses the dialog on both completion and error.
        LoadingDialog.show(this)
        val request = AssetSecuetfApplyRequest()
        request.exchangeType = exchangeType
        request.stockAccount = stockAccount
        request.stockCode = stockCode
        // The amount is sent as the trimmed text as typed, not as a parsed number.
        request.entrustAmount = applyAmount()
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        addSubscription(BizRequestSet.getInstance().authApi
                .applyAssetSecuetf(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<FuncAssetSecuetfApplyResponse>>())
                .doOnTerminate { LoadingDialog.dismiss() }
                .subscribe(object : Subscriber<ApiBaseMessage<FuncAssetSecuetfApplyResponse>>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@AssertEtfApplyActivity, e.message)
                    }

                    override fun onNext(response: ApiBaseMessage<FuncAssetSecuetfApplyResponse>) {
                        // Success clears only the amount, so the fund and the account stay chosen
                        // for another order.
                        if (response.isSuccess) {
                            DialogToastHelper.showConfirmDialog(this@AssertEtfApplyActivity, resources.getString(R.string.stock_entrust_success))
                            findViewById<EditText>(R.id.vApplyAmount).setText("")
                        } else {
                            DialogToastHelper.showConfirmDialog(this@AssertEtfApplyActivity,
                                    resources.getString(R.string.stock_entrust_fail) + response.error)
                        }
                    }
                }))
    }

    /**
     * 获取证券账号
     */
    private fun getStockAccount() {
        // This asks for page 1 with a page size of 100, so accounts beyond the first 100 never
        // reach the spinner.
        val request = RepurchaseBaseRequest()
        request.pageRequest = RepurchasePageRequest()
        request.pageRequest.pageNo = 1
        request.pageRequest.pageSize = 100
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        addSubscription(BizRequestSet.getInstance().reportApi
                .queryStockAccount(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer<ApiBaseMessage<List<ClientStkacctQryResponse>>>())
                .subscribe(object : Subscriber<ApiBaseMessage<List<ClientStkacctQryResponse>>?>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        DialogToastHelper.showConfirmDialog(this@AssertEtfApplyActivity, e?.message)
                    }

                    override fun onNext(t: ApiBaseMessage<List<ClientStkacctQryResponse>>?) {
                        // A failed reply or null data leaves stockAccountList unset, so a later
                        // fund pick selects no account.
                        if (t?.isSuccess == true && t.data != null) {
                            val list = t.data
                            stockAccountList = list
                            val spinner = findViewById<Spinner>(R.id.vStockAccountSpinner)
                            spinner.adapter = EtfRedeemStockAccountAdapter(this@AssertEtfApplyActivity, list)
                            // The spinner reports each selection through this listener, which
                            // keeps stockAccount in step with it.
                            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                                    // position indexes the same list that the adapter was given.
                                    stockAccount = list[position].stockAccount
                                }

                                override fun onNothingSelected(p0: AdapterView<*>?) {
                                }
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(this@AssertEtfApplyActivity, "" + t?.error)
                        }
                    }
                }))
    }

    /** Selects the main account of the exchange, as MonetaryEtfRedeemActivity does. */
    private fun checkStockAccount(exchangeType: String) {
        // Takes the first account whose exchangeType matches and whose mainFlag is "1", in any
        // letter case. Without a match, the spinner and stockAccount keep their current values.
        stockAccountList?.forEachIndexed { i, account ->
            if (exchangeType == account.exchangeType && "1".equals(account.mainFlag, ignoreCase = true)) {
                findViewById<Spinner>(R.id.vStockAccountSpinner).setSelection(i)
                stockAccount = account.stockAccount
                // forEachIndexed is inline, so return leaves checkStockAccount itself and only the
                // first match is taken.
                return
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code is only passed to super.
        if (requestCode == 10001) {
            // A missing intent, or an extra of another type, ends here and keeps the earlier
            // choice.
            val item = data?.getSerializableExtra("KEY_STOCK_SEARCH_MODEL") as? SelectorItem ?: return
            stockCode = item.ticker
            // The order and the spinner's exchange match both use this capitalised code, not
            // item.exchangeCode.
            exchangeType = StockExchangeUtil.getCapitalizedExchCode(item.exchangeCode)
            findViewById<TextView>(R.id.vStockCode).text = item.ticker
            findViewById<TextView>(R.id.vStockName).text = item.secName
            // This runs after the fields are set, so the main account of the new fund's exchange
            // replaces the earlier selection.
            checkStockAccount(exchangeType!!)
        }
    }
}
