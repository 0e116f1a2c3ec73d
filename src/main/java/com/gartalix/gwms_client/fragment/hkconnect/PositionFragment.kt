package com.gartalix.gwms_client.fragment.hkconnect

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.hk_connect.SecuHkstockQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock_hk_connect.StockHkConnectPositionCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.a.i_2
import com.scwang.smartrefresh.layout.e.d_2
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

/**
 * Stock Connect positions (tab 3 of the trade tab screen): every holding of the account, one
 * expandable cell each, reloaded each time the page is shown.
 */
class PositionFragment : BaseFragment() {

    override fun getLayoutResId(): Int = R.layout.fragment_stock_hk_connect_position

    override fun getCiccPageName(): String = "StockHkConnectPosition"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).a(object : d_2 {
            override fun a_(it: i_2) {
                requestData()
            }
        })
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        requestData()
    }

    private fun requestData() {
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Gson().toJson(mapOf("exchangeType" to "!")))
        addSubscription(BizRequestSet.getInstance().contractApi
                .querySecuHkstock(SessionState.getChannelCode(), body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<List<SecuHkstockQryResponse>>>() {
                    override fun onCompleted() {
                        stopRefresh()
                    }

                    override fun onError(e: Throwable) {
                        stopRefresh()
                        DialogToastHelper.showConfirmDialog(activity, e.message)
                    }

                    override fun onNext(message: ApiBaseMessage<List<SecuHkstockQryResponse>>?) {
                        stopRefresh()
                        val list = view?.findViewById<SimpleRecyclerView>(R.id.vPositionList) ?: return
                        if (message != null && message.isSuccess) {
                            list.a()
                            val data = message.data
                            if (data != null && data.isNotEmpty()) {
                                data.forEachIndexed { index, item -> list.a(StockHkConnectPositionCell(index, item, true)) }
                            } else {
                                list.f()
                                list.e()
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(activity, message?.error)
                        }
                    }
                }))
    }

    private fun stopRefresh() {
        view?.findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout)?.g()
    }
}
