/*
 * Ends the pull-to-refresh indicator when an Rx stream of KlineData lists emits or fails, and
 * passes each emitted list to the view being refreshed.
 */
package com.gartalix.gwms_client.activity.stock

import com.gartalix.cicc_chartview.model.KlineData
import com.gartalix.cicc_chartview.chartview.kline.component.KlineMainDataView
import com.handmark.pulltorefresh.library.PullToRefreshBase
import rx.Subscriber

class KlineDataSubscriber(private val refreshView: PullToRefreshBase<*>) : Subscriber<List<KlineData>>() {
    override fun onNext(data: List<KlineData>) {
        refreshView.onRefreshComplete()
        // The cast throws ClassCastException if the wrapped view is not a KlineMainDataView, after
        // the refresh has already been marked complete.
        val klineMainDataView = refreshView.refreshableView as KlineMainDataView
        klineMainDataView.setData(data)
    }

    override fun onError(e: Throwable) {
        //出错时停止刷新
        refreshView.onRefreshComplete()
    }

    /**
     * Completion does nothing; the refresh indicator is ended only in onNext or onError.
     */
    override fun onCompleted() {

    }
}
