/*
 * Runs one order screen. At start it fires three independent requests, for the product list, the
 * usable balance and the client's shareholder accounts. Each fills one piece of state (the list
 * cells, enableBalance, stockAccounts) whenever it returns, in no fixed order. Tapping a cell
 * stores the product. The commit button then checks the typed amount against that product and
 * enableBalance and shows a confirm dialog. Only on confirm does it build the trade request,
 * taking the stock account from stockAccounts by the product's exchange type, and a successful
 * trade clears the input and refetches the balance.
 */
package com.gartalix.gwms_client.activity.stock_repurchase

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.repurchase.AssetQrpEnableGetResponse
import com.gartalix.gwms_client.api.model.stock.repurchase.AssetQrpTradeRequest
import com.gartalix.gwms_client.api.model.stock.repurchase.AssetQrpTradeResponse
import com.gartalix.gwms_client.api.model.stock.repurchase.RepurchaseBaseRequest
import com.gartalix.gwms_client.api.model.stock.repurchase.RepurchasePageRequest
import com.gartalix.gwms_client.api.model.stock.repurchase.UserQrpCodeQryRequest
import com.gartalix.gwms_client.api.model.stock.repurchase.UserQrpcodeQryResponse
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_repurchase.UserQrpcodeQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.NumberFormatter
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * 报价回购-参与受托: lists the repurchase products (userQrpcodeQry, UserQrpcodeQryCell); a tap picks
 * one, the amount is checked against the product's lowest amount and the usable balance
 * (assetQrpEnableGet), and after the confirm dialog the order goes to assetQrpTrade with the main
 * shareholder account of the product's exchange.
 */
class AssertQprTradeActivity : BaseActivity(), View.OnClickListener {

    /**
     * Null until a product cell is tapped; confirmTrade stops with a prompt while it is null.
     */
    private var product: UserQrpcodeQryResponse? = null
    /**
     * Stays 0.0 until queryEnableBalance succeeds, so before that every positive amount fails the
     * usable-balance check in confirmTrade.
     */
    private var enableBalance = 0.0
    /**
     * Empty until queryStockAccounts succeeds and stays empty if it fails, in which case
     * stockAccountOf returns null.
     */
    private var stockAccounts: List<ClientStkacctQryResponse> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assert_qpr_trade)
        findViewById<TextView>(R.id.titleTextView).text = "报价回购"
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener(this)
        findViewById<Button>(R.id.vBtnCommit).setOnClickListener(this)
        // The three queries run concurrently and none waits for another; confirmTrade reads
        // whatever state has arrived by the time the button is pressed.
        queryProducts()
        queryEnableBalance()
        queryStockAccounts()
    }

    override fun getCiccPageName(): String = "StockRepurchaseTrade"

    override fun onClick(v: View?) {
        // v may be null; the safe call then matches neither branch and the tap does nothing.
        when (v?.id) {
            R.id.backLinearLayout -> onBackPressed()
            R.id.vBtnCommit -> confirmTrade()
        }
    }

    /**
     * Shared by every request here: Gson turns the request object into JSON and wraps it in a
     * UTF-8 JSON body.
     */
    private fun body(request: Any) =
            RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))

    private fun queryProducts() {
        val request = UserQrpCodeQryRequest()
        request.pageRequest = RepurchasePageRequest()
        request.pageRequest.pageNo = 1
        // Only page 1 with up to 100 products is fetched; this screen does no further paging.
        request.pageRequest.pageSize = 100
        addSubscription(BizRequestSet.getInstance().favoriteApi
                .queryUserQrpcode(SessionState.getChannelCode(), body(request))
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<List<UserQrpcodeQryResponse>>>() {
                    override fun onNext(msg: ApiBaseMessage<List<UserQrpcodeQryResponse>>?) {
                        val list = findViewById<SimpleRecyclerView>(R.id.vRecycleView)
                        if (msg == null || !msg.isSuccess) {
                            DialogToastHelper.showConfirmDialog(this@AssertQprTradeActivity, "获取报价回购产品失败 " + msg?.error)
                            return
                        }
                        // Cells are cleared only after a successful reply, so a failed call leaves
                        // any earlier list in place.
                        list.removeAllCells()
                        if (msg.data.isNullOrEmpty()) {
                            list.hideLoadMoreView()
                            list.showEmptyStateView()
                            return
                        }
                        // Each click listener captures its own item, so select always receives the
                        // product of the tapped row.
                        msg.data.forEachIndexed { i, item ->
                            val cell = UserQrpcodeQryCell(i, item)
                            cell.setOnCellClickListener2 { _, _, _ -> select(item) }
                            list.addCell(cell)
                        }
                    }

                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@AssertQprTradeActivity, e.message)
                    }
                }))
    }

    private fun queryEnableBalance() {
        addSubscription(BizRequestSet.getInstance().favoriteApi
                .queryAssetQrpEnable(SessionState.getChannelCode(), body(RepurchaseBaseRequest()))
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<AssetQrpEnableGetResponse>>() {
                    override fun onNext(msg: ApiBaseMessage<AssetQrpEnableGetResponse>?) {
                        // All three conditions must hold before enableBalance changes; otherwise
                        // it keeps its old value and a dialog shows the error.
                        if (msg != null && msg.isSuccess && msg.data != null) {
                            enableBalance = msg.data.enableBalance
                            findViewById<TextView>(R.id.vEnableBalance).text = NumberFormatter.toThousandSeparate2DecimalSafe(enableBalance)
                        } else {
                            DialogToastHelper.showConfirmDialog(this@AssertQprTradeActivity, "获取可用金额失败 " + msg?.error)
                        }
                    }

                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@AssertQprTradeActivity, e.message)
                    }
                }))
    }

    private fun queryStockAccounts() {
        val request = RepurchaseBaseRequest()
        request.pageRequest = RepurchasePageRequest()
        request.pageRequest.pageNo = 1
        request.pageRequest.pageSize = 100
        addSubscription(BizRequestSet.getInstance().reportApi
                .queryStockAccount(SessionState.getChannelCode(), body(request))
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<List<ClientStkacctQryResponse>>>() {
                    override fun onNext(msg: ApiBaseMessage<List<ClientStkacctQryResponse>>?) {
                        if (msg != null && msg.isSuccess && msg.data != null) {
                            // A failed or unsuccessful reply is ignored without a message, leaving
                            // the previous list, which is empty at start.
                            stockAccounts = msg.data
                        }
                    }

                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {}
                }))
    }

    /**
     * Only records the choice and shows its code and name; the amount checks wait until commit.
     */
    private fun select(item: UserQrpcodeQryResponse) {
        product = item
        findViewById<TextView>(R.id.vStockCode).text = item.stockCode
        findViewById<TextView>(R.id.vStockName).text = item.stockName
    }

    /** The main shareholder account of the exchange, else any of it. */
    private fun stockAccountOf(exchangeType: String?): String? {
        // Filtering first keeps the choice inside one exchange. For example, with accounts A
        // (exchange X, mainFlag "0") and B (exchange X, mainFlag "1"), B is returned, and with
        // only A present, A is returned.
        val same = stockAccounts.filter { it.exchangeType == exchangeType }
        // Gives null when no loaded account has that exchange type.
        return (same.firstOrNull { "1" == it.mainFlag } ?: same.firstOrNull())?.stockAccount
    }

    private fun confirmTrade() {
        // Copied into a local val so the null check smart-casts. The confirm callback also keeps
        // this product even if another cell is tapped while the dialog is open.
        val item = product
        if (item == null) {
            DialogToastHelper.showShortReusableToast(this, "请选择产品")
            return
        }
        // Trimmed and parsed; blank or non-numeric text becomes 0.0, so both an empty field and
        // letters land on the enter-amount prompt below.
        val amount = findViewById<EditText>(R.id.vEntrustBalance).text.toString().trim().toDoubleOrNull() ?: 0.0
        if (amount <= 0.0) {
            DialogToastHelper.showShortReusableToast(this, "请输入参与金额")
            return
        }
        // The bounds are inclusive. With lowBalance 10000, 10000 passes and 9999.99 is rejected;
        // likewise an amount equal to enableBalance passes the next check.
        if (amount < item.lowBalance) {
            DialogToastHelper.showShortReusableToast(this, "参与金额不能低于" + NumberFormatter.toThousandSeparate2DecimalSafe(item.lowBalance))
            return
        }
        if (amount > enableBalance) {
            DialogToastHelper.showShortReusableToast(this, "参与金额超过可用金额")
            return
        }
        // The dialog shows code, name and the formatted amount plus a fixed tip; cancelling does
        // nothing and leaves the screen as it was.
        val dialog = BaseConfirmDialogFragment()
        dialog.setTitle("参与受托")
        dialog.setContent(SpanUtils.concat(
                "产品代码：", item.stockCode,
                "\n产品名称：", item.stockName,
                "\n参与金额：", NumberFormatter.toThousandSeparate2DecimalSafe(amount),
                "\n", resources.getString(R.string.stock_entrust_confirm_tip)
        ), object : ConfirmDialogListener {
            override fun onCancel() {
            }

            override fun onConfirm() {
                // amount was read before the dialog opened, so editing the field while the dialog
                // is shown does not change the order.
                trade(item, amount)
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    private fun trade(item: UserQrpcodeQryResponse, amount: Double) {
        val request = AssetQrpTradeRequest()
        // The account is looked up at trade time, so it reflects whatever stockAccounts holds when
        // the user confirms.
        request.stockAccount = stockAccountOf(item.exchangeType)
        request.stockCode = item.stockCode
        request.entrustBalance = amount
        // postponeFlag is forwarded from the selected product unchanged.
        request.postponeFlag = item.postponeFlag
        addSubscription(BizRequestSet.getInstance().favoriteApi
                .submitAssetQrpTrade(SessionState.getChannelCode(), body(request))
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<AssetQrpTradeResponse>>() {
                    override fun onNext(msg: ApiBaseMessage<AssetQrpTradeResponse>?) {
                        if (msg != null && msg.isSuccess) {
                            DialogToastHelper.showConfirmDialog(this@AssertQprTradeActivity, resources.getString(R.string.stock_entrust_success))
                            // Clearing the field and refetching the balance means the next
                            // confirmTrade checks against the balance left after this order; the
                            // selected product is kept.
                            findViewById<EditText>(R.id.vEntrustBalance).setText("")
                            queryEnableBalance()
                        } else {
                            DialogToastHelper.showConfirmDialog(this@AssertQprTradeActivity,
                                    resources.getString(R.string.stock_entrust_fail) + msg?.error)
                        }
                    }

                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showConfirmDialog(this@AssertQprTradeActivity, e.message)
                    }
                }))
    }
}
