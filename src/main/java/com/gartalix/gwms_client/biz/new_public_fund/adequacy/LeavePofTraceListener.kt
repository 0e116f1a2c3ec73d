/*
 * Single-method callback that fragments pass to submitAnswers with their trace text.
 */
package com.gartalix.gwms_client.biz.new_public_fund.adequacy

interface LeavePofTraceListener {

    fun onSuccess()
}
