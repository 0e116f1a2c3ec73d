/*
 * Callback with a single hook, getDeviceInfo, that takes no arguments and returns nothing.
 */
package com.pririvan.android.push_mqtt.callback

interface onGetDeviceInfoListener {
    fun getDeviceInfo()
}
