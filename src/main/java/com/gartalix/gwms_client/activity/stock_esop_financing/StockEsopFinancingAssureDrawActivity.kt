/*
 * Lets the user draw collateral back from exercise financing. assureStockQuery fetches one page of
 * up to 100 pledged stocks under the session's counter id and rebuilds the list. Tapping a row
 * calls select, which stores the row in selected and shows its name, code and drawable quantity.
 * The commit button runs assureDraw, which validates the input against that stored row and sends
 * the stock code and amount. After success it clears the input and reloads the list.
 */
package com.gartalix.gwms_client.activity.stock_esop_financing

import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.esop.AssureDrawRequest
import com.gartalix.gwms_client.api.model.stock.esop.AssureStockQueryResponse
import com.gartalix.gwms_client.api.model.stock.esop.FinancingAssureStockRequest
import com.gartalix.gwms_client.api.model.stock.esop.FinancingOptionsBaseResponse
import com.gartalix.gwms_client.api.model.stock.esop.FinancingPageRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_esop_financing.FinancingAssureDrawCell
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
 * Collateral withdrawal for exercise financing: lists the pledged stocks (assetFinexeAssurestockQry),
 * a tapped row is chosen, and the entered quantity of it is drawn back (assetFinexeAssureDraw).
 */
class StockEsopFinancingAssureDrawActivity : BaseActivity() {

    /**
     * Null until a row is tapped, and assureDraw refuses to submit while it is null. A reload
     * rebuilds the cells but keeps this value.
     */
    private var selected: AssureStockQueryResponse? = null

    override fun getCiccPageName(): String = "StockFinancingAssureDraw"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_financing_assure_draw)
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.vCommit).setOnClickListener { assureDraw() }
        // The list loads once on creation and again only after a successful draw.
        assureStockQuery()
    }

    private fun assureStockQuery() {
        val request = FinancingAssureStockRequest()
        request.pageRequest = FinancingPageRequest()
        // The page is fixed at page 1 of 100, so pledged stocks beyond that are not listed.
        request.pageRequest.pageNo = 1
        request.pageRequest.pageSize = 100
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        addSubscription(BizRequestSet.getInstance().newsApi
            .queryAssureStock(SessionState.getCounterId(), body)
            .compose(SchedulerTransformers.apiTransformer())
            .subscribe(object : Subscriber<ApiBaseMessage<List<AssureStockQueryResponse>>>() {
                override fun onCompleted() {}

                override fun onError(e: Throwable) {
                    // Network or parsing errors show the message and leave the list and the
                    // selection unchanged.
                    DialogToastHelper.showConfirmDialog(this@StockEsopFinancingAssureDrawActivity, e.message)
                }

                override fun onNext(message: ApiBaseMessage<List<AssureStockQueryResponse>>?) {
                    // isSuccess != true covers both a null message and a false flag. Either one
                    // leaves the existing list and selection alone.
                    if (message?.isSuccess != true) {
                        DialogToastHelper.showConfirmDialog(this@StockEsopFinancingAssureDrawActivity, "获取担保证券失败" + message?.error)
                        return
                    }
                    val recyclerView = findViewById<SimpleRecyclerView>(R.id.assureStockRecyclerView)
                    // Success replaces all rows. Null data leaves the list empty without an
                    // empty-state view.
                    recyclerView.removeAllCells()
                    message.data?.forEachIndexed { i, item ->
                        val cell = FinancingAssureDrawCell(i, item)
                        cell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<Any, Any, Any> {
                            override fun onCellClicked(cellData: Any?, viewHolder: Any?, item: Any?) {
                                // The listener is untyped, so the clicked cell is cast back to
                                // FinancingAssureDrawCell to reach its row, which becomes the
                                // selection.
                                select((cellData as FinancingAssureDrawCell).item)
                            }
                        })
                        recyclerView.addCell(cell)
                    }
                }
            }))
    }

    /**
     * selected and the two labels are updated together, so the limit that assureDraw checks is the
     * one shown on screen.
     */
    private fun select(item: AssureStockQueryResponse) {
        selected = item
        findViewById<TextView>(R.id.vStockName).text = item.stockName + " " + item.stockCode
        findViewById<TextView>(R.id.vEnableDrawAmount).text = item.enableDrawAmount
    }

    private fun assureDraw() {
        val item = selected
        if (item == null) {
            DialogToastHelper.showConfirmDialog(this, "请选择担保证券")
            return
        }
        // Input that does not parse as a number, such as an empty field or "1,000", yields null.
        // It is rejected with the same prompt as zero or a negative value.
        val amount = findViewById<EditText>(R.id.vEntrustAmount).text.toString().toDoubleOrNull()
        if (amount == null || amount <= 0) {
            DialogToastHelper.showConfirmDialog(this, "请输入提取数量")
            return
        }
        // A null or non-numeric enableDrawAmount counts as 0.0, so any positive amount is then
        // refused. Example: with enableDrawAmount "500", an input of 600 is refused and 500
        // passes, since only a strictly larger amount fails.
        if (amount > (item.enableDrawAmount?.toDoubleOrNull() ?: 0.0)) {
            DialogToastHelper.showConfirmDialog(this, "提取数量超过可提取数量")
            return
        }
        val request = AssureDrawRequest()
        // The amount goes out as the parsed Double, together with the selected row's stock code.
        request.setEntrustAmount(amount)
        request.setStockCode(item.stockCode)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        addSubscription(BizRequestSet.getInstance().newsApi
            .drawAssure(SessionState.getCounterId(), body)
            .compose(SchedulerTransformers.apiTransformer())
            .subscribe(object : Subscriber<ApiBaseMessage<FinancingOptionsBaseResponse>>() {
                override fun onCompleted() {}

                override fun onError(e: Throwable) {
                    // A failed request leaves the entered amount in place so it can be submitted
                    // again.
                    DialogToastHelper.showConfirmDialog(this@StockEsopFinancingAssureDrawActivity, e.message)
                }

                override fun onNext(message: ApiBaseMessage<FinancingOptionsBaseResponse>?) {
                    if (message?.isSuccess == true) {
                        DialogToastHelper.showConfirmDialog(this@StockEsopFinancingAssureDrawActivity, "提交成功")
                        // After success the input is cleared and the list reloaded so the drawable
                        // quantities come from the server again. The labels keep the earlier
                        // values until another row is tapped.
                        findViewById<EditText>(R.id.vEntrustAmount).setText("")
                        assureStockQuery()
                    } else {
                        // A null or unsuccessful reply keeps the typed amount and the selection so
                        // the user can retry.
                        DialogToastHelper.showConfirmDialog(this@StockEsopFinancingAssureDrawActivity, "行权融资担保证券提取失败" + message?.error)
                    }
                }
            }))
    }
}
