/*
 * A singleton of mutable settings shared across the process. Nothing here checks or synchronizes
 * the fields, so values have to be in place before a connection is built from them. The login flag
 * and device fields are only held here for other code to read and set.
 */
package com.pririvan.android.push_mqtt.connection

import com.pririvan.android.push_mqtt.callback.onGetDeviceInfoListener

/**
 * Process-wide settings and state of the MQTT push client: the broker address and account, the
 * topic echo replies go to, the login flag and the device fields sent in an echo reply.
 */
object MQTTRuntimeManager {
    /** Dev mode; together with isOpenTrustAllSignCert it turns off TLS certificate checks. */
    var is_Dev: Boolean = false
    var isOpenTrustAllSignCert: Boolean = false

    /** Broker address: this machine unless the caller sets the one the server names. */
    var mEmqHost: String = "127.0.0.1"
    /**
     * 1883 is the usual plain MQTT port; a TLS broker normally listens on another, so set it
     * together with mIsOpenTlsConnection.
     */
    var mEmqport: Int = 1883
    var mUserName: String = ""
    var mPassWord: String = ""
    var mIsOpenTlsConnection: Boolean = false
    /**
     * True starts every connect with a fresh broker session that keeps no earlier subscriptions.
     */
    var isCleanSession: Boolean = true

    var mEmqClientId: String? = null
    var mPublicationTopic: String? = null
    /**
     * QoS paired with mPublicationTopic; 0 means at most once.
     */
    var mPublicationQos: Int = 0

    var mIsLogin: Boolean = false

    var mPhoneBrand: String? = null
    var mAddressIp: String? = null
    var mNetworkType: String? = null

    var mListener: onGetDeviceInfoListener? = null

    fun setOnGetDeviceInfoListener(listener: onGetDeviceInfoListener?) {
        mListener = listener
    }
}
