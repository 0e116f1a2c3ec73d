package com.gartalix.gwms_client.helper

/**
 * The answer of CommonAuthHelper.isSupportNewPof: exactly one of the two is called.
 */
interface CommonAuthCallback {

    /** The channel trades public funds through the new flow. */
    fun onNewPof()

    /** The channel keeps the old public fund flow. */
    fun onOldPof()
}
