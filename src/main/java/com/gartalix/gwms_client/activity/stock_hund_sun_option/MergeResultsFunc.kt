/*
 * Combines the per-account responses passed in by an RxJava zip into one message. Each argument
 * that is an ApiBaseMessage adds its list data to one flat list, in argument order. Any failed
 * response marks the merged message as failed. Arguments of other types are skipped.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptCoveredQryResponse

import rx.functions.FuncN

/**
 *  合并各账号的查询结果
 */
internal object MergeResultsFunc: FuncN<ApiBaseMessage<List<OptCoveredQryResponse>>>{
    override fun call(vararg value: Any?): ApiBaseMessage<List<OptCoveredQryResponse>> {
        return mergeResults(value)
    }

    fun mergeResults(values: Array<out Any?>): ApiBaseMessage<List<OptCoveredQryResponse>> {
        val msg = ApiBaseMessage<List<OptCoveredQryResponse>>()
        var isSuc = true
        var reason: String? = null
        val list = ArrayList<OptCoveredQryResponse>()

        // Example: with three responses where only the second fails with error "E2", the result
        // has isSuccess false and error "E2", and still holds the list data of all three. When
        // several fail, the last failing one's error is kept.
        values.forEach {
            if (it is ApiBaseMessage<*>) {
                if (!it.isSuccess) {
                    isSuc = false
                    reason = it.error
                }
                (it.data as? List<OptCoveredQryResponse>)?.run { list.addAll(this) }
            }
        }

        msg.isSuccess = isSuc
        msg.error = reason
        msg.data = list
        return msg
    }
}
