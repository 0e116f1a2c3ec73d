/*
 * Callback signalled when a topic request has completed; it carries no data.
 */
package com.pririvan.android.push_mqtt.callback

interface OnTopicRequestCompletedListener {
    fun onTopicRequestCompleted()
}
