package com.gartalix.gwms_client.activity.stock_repurchase

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.repurchase.RepurchaseBaseRequest
import com.gartalix.gwms_client.api.model.stock.repurchase.RepurchasePageRequest
import com.gartalix.gwms_client.api.model.stock.StockQueryHisDeal
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_repurchase.SecuQrpHisReptQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * 历史成交查询: the entrust list of SecuQprEntrustQryActivity, from the history query
 * (RepurchaseApi.queryDataHisQrp, same rows and cell).
 */
class SecuQprHisReptQryActivity : BaseActivity(), View.OnClickListener {

    private var mCurrentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_repurchase_common_qry)
        findViewById<TextView>(R.id.titleTextView).text = "历史成交查询"
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener(this)
        refreshLayout().setOnRefreshListener { query(true) }
        refreshLayout().setOnLoadMoreListener { query(false) }
        refreshLayout().autoRefresh()
    }

    override fun getCiccPageName(): String = "StockRepurchasHisReptQry"

    override fun onClick(v: View?) {
        if (v?.id == R.id.backLinearLayout) {
            onBackPressed()
        }
    }

    private fun refreshLayout() = findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)

    private fun list() = findViewById<SimpleRecyclerView>(R.id.vRecycleView)

    private fun query(isRefresh: Boolean) {
        if (isRefresh) {
            mCurrentPage = 1
        }
        val request = RepurchaseBaseRequest()
        request.pageRequest = RepurchasePageRequest()
        request.pageRequest.pageNo = mCurrentPage
        request.pageRequest.pageSize = 100
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(request))
        addSubscription(BizRequestSet.getInstance().bankApi
                .hisBusinessQry(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate {
                    refreshLayout().finishRefresh()
                    refreshLayout().finishLoadMore()
                }.subscribe(object : Subscriber<ApiBaseMessage<List<StockQueryHisDeal>>>() {
                    override fun onNext(msg: ApiBaseMessage<List<StockQueryHisDeal>>?) {
                        if (msg == null || !msg.isSuccess) {
                            DialogToastHelper.showShortReusableTextToast(this@SecuQprHisReptQryActivity, "获取报价回购历史成交列表失败 " + msg?.error)
                            return
                        }
                        val data = msg.data
                        if (isRefresh) {
                            list().a()
                            if (data.isNullOrEmpty()) {
                                list().f()
                                list().e()
                                return
                            }
                        } else if (data.isNullOrEmpty()) {
                            DialogToastHelper.showLongReusableTextToast(this@SecuQprHisReptQryActivity, getString(R.string.no_data_more))
                            return
                        }
                        data.forEachIndexed { i, item -> list().a(SecuQrpHisReptQryCell(i, item)) }
                        mCurrentPage++
                    }

                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showShortReusableTextToast(this@SecuQprHisReptQryActivity, e.message)
                    }
                }))
    }
}
