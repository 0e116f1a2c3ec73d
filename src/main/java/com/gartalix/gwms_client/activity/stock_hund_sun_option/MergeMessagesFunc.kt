/*
 * MergeMessagesFunc is the combiner for Observable.zip. Each argument that is an ApiBaseMessage
 * has its list data appended in argument order, and arguments of other types are skipped. The
 * merged message succeeds only if no input failed, and it carries the error of the last failing
 * input. With no arguments, the result is a success with an empty list.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option

import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptCoveredQryResponse
import rx.functions.FuncN

// Merges the results of all queries into one message
class MergeMessagesFunc : FuncN<ApiBaseMessage<List<OptCoveredQryResponse>>> {
    override fun call(vararg messages: Any?): ApiBaseMessage<List<OptCoveredQryResponse>> {
        val response: ApiBaseMessage<List<OptCoveredQryResponse>> = ApiBaseMessage()

        var isSuccess = true
        var error: String? = null
        val list: ArrayList<OptCoveredQryResponse> = ArrayList()
        for (message in messages) {
            if (message is ApiBaseMessage<*>) {
                val m = message
                if (!m.isSuccess) {
                    error = m.error
                    isSuccess = false
                }
                // Data is appended even from failed messages, and data that is not a List is
                // skipped.
                val t: List<OptCoveredQryResponse>? = m.data as? List<OptCoveredQryResponse>
                if (t != null) {
                    list.addAll(t)
                }
            }
        }
        response.isSuccess = isSuccess
        response.error = error
        response.data = list

        return response
    }
}
