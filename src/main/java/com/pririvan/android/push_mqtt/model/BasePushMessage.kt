/*
 * A generic envelope for parsed push messages. Every head field is optional or zero by default,
 * and body holds the module-specific payload.
 */
package com.pririvan.android.push_mqtt.model

/**
 * An MQTT push message: a head that says what it is (module, type) and a body of type T.
 */
class BasePushMessage<T> {
    var head: Head? = null
    var body: T? = null

    class Head {
        var msgId: String? = null
        var emqClientId: String? = null
        var sendTime: Long = 0L
        var qos: Int = 0
        var ttl: Long = 0L
        var module: String? = null
        var type: String? = null
    }
}
