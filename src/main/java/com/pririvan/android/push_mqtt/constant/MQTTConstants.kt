/*
 * Holds string constants shared by the push module: module and type values that are compared with
 * an incoming message head to choose how it is handled, plus keys and a bus tag.
 */
package com.pririvan.android.push_mqtt.constant

class MQTTConstants {
    companion object{
        const val empty = ""
        const val AUTO_CONNECT = "AUTO_CONNECT"
        const val LOGGING_KEY = "LOGGING_ENABLED"
        const val CONNECTION_KEY = "CONNECTION_KEY"
        const val ConnectionStatusProperty = "connectionStatus"
        const val historyProperty = "history"
        const val CONNECTED = "CONNECTEd"
        const val RXBUS_MQTT = "RXBUS_MQTT"

        /**
         * Module and type only act as pairs: system with mqtt_echo gets an echo reply, and
         * application with popup is forwarded to the bus.
         */
        const val MODULE_SYSTEM = "system"//模块系统类型
        const val MODULE_APPLICATION = "application"//模块应用类型

        const val TYPE_MQTT_ECHO = "mqtt_echo" //消息类型

        const val TYPE_STOCK_KNOCK = "stock_knock"
        const val TYPE_POPUP = "popup"

        const val SYSTEM_ANDROID = "Android"


        const val LOG_ACCOUNT = "log_account"
        const val MSG_LOGIN_ACCOUNT = "login_account"
        const val EXIT_APP = "exit_app"
        const val ALL = "all"
    }
}
