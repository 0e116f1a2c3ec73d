/*
 * Mutable topic settings: qos defaults to 0, which means at most once, and clientHandle stays null
 * until Connection.setSubscriptionMap stamps it.
 */
package com.pririvan.android.push_mqtt.model

/**
 * One topic the client subscribes to, with its QoS and the handle of the connection it belongs to.
 */
class Subscription(
    var topic: String,
    var qos: Int = 0,
    var clientHandle: String? = null,
    var isEnableNotifications: Boolean = true
) {
    override fun toString(): String = "Subscription{topic=$topic, qos=$qos, clientHandle=$clientHandle}"
}
