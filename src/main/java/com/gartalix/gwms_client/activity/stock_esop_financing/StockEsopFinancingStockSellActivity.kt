/*
 * Runs a three-step sell screen. On create it loads up to 100 holdings into a list. A tap on a row
 * calls select, which stores the holding and asks for its sellable quantity. The commit button
 * calls sellEntrust, which checks the inputs against that quantity and sends the order. The fields
 * selected and enableAmount carry the state between these steps, and all three calls send the
 * session's counter id with a JSON body and report failures in a confirm dialog.
 */
package com.gartalix.gwms_client.activity.stock_esop_financing

import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.esop.FinancingExtSotpSellAmountQryRequest
import com.gartalix.gwms_client.api.model.stock.esop.FinancingPageRequest
import com.gartalix.gwms_client.api.model.stock.esop.FinancingRequestBaseBody
import com.gartalix.gwms_client.api.model.stock.esop.SecuStockQueryResponse
import com.gartalix.gwms_client.api.model.stock.esop.SoptSellEntrustRequest
import com.gartalix.gwms_client.api.model.stock.esop.SoptSellEntrustResponse
import com.gartalix.gwms_client.api.model.stock.esop.SotpSellAmountQueryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_esop_financing.FinancingAssureCommitCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.jaychang.srv.SimpleCell
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * Sell stock to repay exercise financing: lists the holdings (secuStockQuery); a tapped holding is
 * chosen and its sellable quantity fetched (extSotpSellAmountGet); price and quantity entered are
 * sent as a sell order (soptSellEntrust).
 */
class StockEsopFinancingStockSellActivity : BaseActivity() {

    /**
     * The holding the sell order is for; it is null until a row is tapped, and sellEntrust refuses
     * to send while it is null.
     */
    private var selected: SecuStockQueryResponse? = null
    /**
     * Sellable quantity of the selected holding as parsed from the server; it is 0.0 while unknown
     * or unparsable, which makes every positive amount fail the check in sellEntrust.
     */
    private var enableAmount = 0.0

    override fun getCiccPageName(): String = "StockFinancingStockSell"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_financing_stock_sell)
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.vCommit).setOnClickListener { sellEntrust() }
        secuStockQuery()
    }

    /**
     * Serialises any request object with a new Gson instance into the JSON request body used by
     * all three calls below.
     */
    private fun json(o: Any) = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(o))

    private fun secuStockQuery() {
        val request = FinancingRequestBaseBody()
        request.pageRequest = FinancingPageRequest()
        // Only the first page of up to 100 holdings is asked for and no further page is ever
        // requested, so holdings beyond the hundredth are not listed.
        request.pageRequest.pageNo = 1
        request.pageRequest.pageSize = 100
        addSubscription(BizRequestSet.getInstance().newsApi
            .querySecuStock(SessionState.getCounterId(), json(request))
            .compose(SchedulerTransformers.apiTransformer())
            .subscribe(object : Subscriber<ApiBaseMessage<List<SecuStockQueryResponse>>>() {
                override fun onCompleted() {}

                override fun onError(e: Throwable) {
                    DialogToastHelper.showConfirmDialog(this@StockEsopFinancingStockSellActivity, e.message)
                }

                override fun onNext(message: ApiBaseMessage<List<SecuStockQueryResponse>>?) {
                    // A null message also takes this branch, because null != true.
                    if (message?.isSuccess != true) {
                        DialogToastHelper.showConfirmDialog(this@StockEsopFinancingStockSellActivity, "获取持仓失败" + message?.error)
                        return
                    }
                    val recyclerView = findViewById<SimpleRecyclerView>(R.id.positionQueryListRecyclerView)
                    // Rows from an earlier load are cleared before the new ones are added, so a
                    // reload never duplicates them; a null data list leaves the list empty.
                    recyclerView.removeAllCells()
                    message.data?.forEachIndexed { i, item ->
                        val cell = FinancingAssureCommitCell(i, item)
                        cell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<Any, Any, Any> {
                            override fun onCellClicked(cellData: Any?, viewHolder: Any?, item: Any?) {
                                // The clicked cell carries its own holding, so the selection does
                                // not depend on the index i.
                                select((cellData as FinancingAssureCommitCell).item)
                            }
                        })
                        recyclerView.addCell(cell)
                    }
                }
            }))
    }

    private fun select(item: SecuStockQueryResponse) {
        selected = item
        // Clearing the old quantity first means a sell submitted while the new fetch is pending is
        // checked against 0.0 and refused, never against the previous holding's quantity.
        enableAmount = 0.0
        findViewById<TextView>(R.id.vStockName).text = item.stockName + " " + item.stockCode
        findViewById<TextView>(R.id.vEnableAmount).text = ""
        val request = FinancingExtSotpSellAmountQryRequest()
        request.stockCode = item.stockCode
        request.exchangeType = item.exchangeType
        addSubscription(BizRequestSet.getInstance().newsApi
            .getSotpSellAmount(SessionState.getCounterId(), json(request))
            .compose(SchedulerTransformers.apiTransformer())
            .subscribe(object : Subscriber<ApiBaseMessage<SotpSellAmountQueryResponse>>() {
                override fun onCompleted() {}

                override fun onError(e: Throwable) {
                    DialogToastHelper.showConfirmDialog(this@StockEsopFinancingStockSellActivity, e.message)
                }

                override fun onNext(message: ApiBaseMessage<SotpSellAmountQueryResponse>?) {
                    if (message?.isSuccess != true) {
                        DialogToastHelper.showConfirmDialog(this@StockEsopFinancingStockSellActivity, "获取可卖数量失败" + message?.error)
                        return
                    }
                    // The quantity arrives as a string: "1500" becomes 1500.0, and missing or
                    // unparsable text becomes 0.0, while the label shows the raw text as received.
                    enableAmount = message.data?.enableAmount?.toDoubleOrNull() ?: 0.0
                    findViewById<TextView>(R.id.vEnableAmount).text = message.data?.enableAmount
                }
            }))
    }

    /**
     * Validates in a fixed order and stops at the first failure with its own dialog: a holding is
     * chosen, the price is a positive number, the amount is a positive number, and the amount is
     * not above enableAmount. With enableAmount 1500.0, an amount of 2000 is refused and 1500 is
     * sent.
     */
    private fun sellEntrust() {
        // Copied to a local val so the null check smart-casts, and so the success callback
        // re-selects the holding the order was sent for even if another row is tapped meanwhile.
        val item = selected
        if (item == null) {
            DialogToastHelper.showConfirmDialog(this, "请选择证券")
            return
        }
        val price = findViewById<EditText>(R.id.vPriceInput).text.toString().toDoubleOrNull()
        if (price == null || price <= 0) {
            DialogToastHelper.showConfirmDialog(this, "请输入委托价格")
            return
        }
        val amount = findViewById<EditText>(R.id.vEntrustAmount).text.toString().toDoubleOrNull()
        if (amount == null || amount <= 0) {
            DialogToastHelper.showConfirmDialog(this, "请输入委托数量")
            return
        }
        if (amount > enableAmount) {
            DialogToastHelper.showConfirmDialog(this, "委托数量超过可卖数量")
            return
        }
        val request = SoptSellEntrustRequest()
        request.setStockCode(item.stockCode)
        request.setExchangeType(item.exchangeType)
        request.setEntrustPrice(price)
        request.setEntrustAmount(amount)
        addSubscription(BizRequestSet.getInstance().newsApi
            .sellEntrustSopt(SessionState.getCounterId(), json(request))
            .compose(SchedulerTransformers.apiTransformer())
            .subscribe(object : Subscriber<ApiBaseMessage<SoptSellEntrustResponse>>() {
                override fun onCompleted() {}

                override fun onError(e: Throwable) {
                    DialogToastHelper.showConfirmDialog(this@StockEsopFinancingStockSellActivity, e.message)
                }

                override fun onNext(message: ApiBaseMessage<SoptSellEntrustResponse>?) {
                    // On success the amount field is cleared and select runs again for the same
                    // holding, which resets and refetches its sellable quantity after the order;
                    // the price field is kept.
                    if (message?.isSuccess == true) {
                        DialogToastHelper.showConfirmDialog(this@StockEsopFinancingStockSellActivity, "委托已提交，委托编号" + message.data?.entrustNo)
                        findViewById<EditText>(R.id.vEntrustAmount).setText("")
                        select(item)
                    } else {
                        DialogToastHelper.showConfirmDialog(this@StockEsopFinancingStockSellActivity, "卖券还款委托失败" + message?.error)
                    }
                }
            }))
    }
}
