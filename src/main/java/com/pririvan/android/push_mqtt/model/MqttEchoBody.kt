/*
 * A mutable holder for the echo receipt: the receipt time, the message it answers, and the
 * device's system, device, IP and network fields.
 */
package com.pririvan.android.push_mqtt.model

/**
 * Body of a system/mqtt_echo message; the client fills in its receipt and device fields and sends
 * it back.
 */
class MqttEchoBody {
    var receiveTime: Long = 0L
    var receiveMsgId: String? = null
    var system: String? = null
    var device: String? = null
    var ip: String? = null
    var network: String? = null
}
