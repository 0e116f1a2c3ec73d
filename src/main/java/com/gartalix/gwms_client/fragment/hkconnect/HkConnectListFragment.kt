/*
 * Generic full-reload list: subclasses supply the layout, the list view id, the request and the
 * cell for a row, and this class loads, fills and refreshes the list. Every showing and every pull
 * sends the same fixed JSON body and replaces all cells with the answer, so there is no paging and
 * no state kept between loads. The layout must contain a SmartRefreshLayout with id
 * vSmartRefreshLayout and a SimpleRecyclerView with id listId.
 */
package com.gartalix.gwms_client.fragment.hkconnect

import android.os.Bundle
import android.view.View
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson
import com.jaychang.srv.SimpleCell
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Observable
import rx.Subscriber

/**
 * A Stock Connect list page (positions, order history, deal history): the rows the query answers, one cell
 * each, reloaded each time the page is shown and on pull.
 */
abstract class HkConnectListFragment<T> : BaseFragment() {

    abstract val listId: Int

    abstract fun query(body: RequestBody): Observable<ApiBaseMessage<List<T>>>

    abstract fun cell(index: Int, item: T): SimpleCell<*, *>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                requestData()
            }
        })
    }

    override fun onFragmentEveryTimeVisible() {
        super.onFragmentEveryTimeVisible()
        // BaseFragment fires this once per real showing, so tab switches and returning from
        // another screen both reload the list.
        requestData()
    }

    private fun requestData() {
        // The body is the same on every call, with the same fixed exchangeType value; only the
        // subclass's endpoint differs.
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Gson().toJson(mapOf("exchangeType" to "!")))
        addSubscription(query(body)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<List<T>>>() {
                    override fun onCompleted() {
                        stopRefresh()
                    }

                    override fun onError(e: Throwable) {
                        stopRefresh()
                        DialogToastHelper.showConfirmDialog(activity, e.message)
                    }

                    override fun onNext(message: ApiBaseMessage<List<T>>?) {
                        // Stopped here as well as in onCompleted, so the spinner ends as soon as
                        // the data arrives, before any early return below.
                        stopRefresh()
                        // The answer can arrive after the view is destroyed; it is then dropped.
                        val list = view?.findViewById<SimpleRecyclerView>(listId) ?: return
                        if (message != null && message.isSuccess) {
                            // Cells are replaced only on success, so an error answer leaves the
                            // previous rows in place.
                            list.removeAllCells()
                            val data = message.data
                            if (data != null && data.isNotEmpty()) {
                                data.forEachIndexed { index, item -> list.addCell(cell(index, item)) }
                            } else {
                                list.hideLoadMoreView()
                                list.showEmptyStateView()
                            }
                        } else {
                            // A null message also ends here, with a null error text.
                            DialogToastHelper.showConfirmDialog(activity, message?.error)
                        }
                    }
                }))
    }

    private fun stopRefresh() {
        // The safe call makes this a no-op when the answer arrives after the view is gone.
        view?.findViewById<SmartRefreshLayout>(R.id.vSmartRefreshLayout)?.finishRefresh()
    }
}
