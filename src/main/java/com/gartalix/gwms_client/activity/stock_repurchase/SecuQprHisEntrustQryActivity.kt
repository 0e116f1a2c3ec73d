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
import com.gartalix.gwms_client.api.model.stock.repurchase.SecuQrpEntrustQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_repurchase.SecuQrpEntrustQryCell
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
 * 历史委托查询: the entrust list of SecuQprEntrustQryActivity, from the history query
 * (RepurchaseApi.queryDataHisQrp, same rows and cell).
 */
class SecuQprHisEntrustQryActivity : BaseActivity(), View.OnClickListener {

    private var mCurrentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_repurchase_common_qry)
        findViewById<TextView>(R.id.titleTextView).text = "历史委托查询"
        findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener(this)
        refreshLayout().setOnRefreshListener { query(true) }
        refreshLayout().setOnLoadMoreListener { query(false) }
        refreshLayout().autoRefresh()
    }

    override fun getCiccPageName(): String = "StockRepurchasHisEntrustQry"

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
        addSubscription(BizRequestSet.getInstance().favoriteApi
                .queryDataHisQrp(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate {
                    refreshLayout().finishRefresh()
                    refreshLayout().finishLoadMore()
                }.subscribe(object : Subscriber<ApiBaseMessage<List<SecuQrpEntrustQryResponse>>>() {
                    override fun onNext(msg: ApiBaseMessage<List<SecuQrpEntrustQryResponse>>?) {
                        if (msg == null || !msg.isSuccess) {
                            DialogToastHelper.showShortReusableTextToast(this@SecuQprHisEntrustQryActivity, "获取报价回购历史委托列表失败 " + msg?.error)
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
                            DialogToastHelper.showLongReusableTextToast(this@SecuQprHisEntrustQryActivity, getString(R.string.no_data_more))
                            return
                        }
                        data.forEachIndexed { i, item -> list().a(SecuQrpEntrustQryCell(i, item)) }
                        mCurrentPage++
                    }

                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showShortReusableTextToast(this@SecuQprHisEntrustQryActivity, e.message)
                    }
                }))
    }
}
