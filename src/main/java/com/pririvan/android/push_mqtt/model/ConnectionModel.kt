/*
 * A mutable set of connection settings whose defaults mean plain TCP on port 1883, a clean
 * session, and empty last-will fields.
 */
package com.pririvan.android.push_mqtt.model

/**
 * Settings of one broker connection, filled by MQTTConnectionHelper from MQTTRuntimeManager.
 */
class ConnectionModel {
    var clientHandle: String = ""
    var clientId: String = ""
    var serverHostName: String = ""
    var serverPort: Int = 1883
    var username: String = ""
    var password: String = ""
    var isTlsConnection: Boolean = false
    var isCleanSession: Boolean = true
    /** Seconds to wait for the connection to be made. */
    var timeout: Int = 30
    /** Seconds between keep-alive pings. */
    var keepAlive: Int = 60
    /**
     * The last will is what the broker publishes for this client if the client goes away without
     * disconnecting.
     */
    var lwtTopic: String = ""
    var lwtMessage: String = ""
    var lwtQos: Int = 0
    var isLwtRetain: Boolean = false
}
