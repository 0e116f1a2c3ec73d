/*
 * Manages the app's MQTT connection through a single object. initConnection builds a
 * ConnectionModel from MQTTRuntimeManager settings and passes it to toConnect, which registers the
 * Connection in the shared Connections registry and then starts connecting. Every later call
 * (subscribe, unsubscribe, publish, disconnect, destroy) looks the connection up again through
 * mClientHandle, so each one does nothing until a connection has been created. setSubscriptions
 * must run before initConnection for its list to be attached to the new connection.
 */
package com.pririvan.android.push_mqtt.connection

import android.content.Context
import android.util.Log
import com.pririvan.android.push_mqtt.callback.ActionListener
import com.pririvan.android.push_mqtt.callback.ChangeListener
import com.pririvan.android.push_mqtt.callback.MqttCallbackHandler
import com.pririvan.android.push_mqtt.callback.MqttTraceCallback
import com.pririvan.android.push_mqtt.internal.Connection
import com.pririvan.android.push_mqtt.internal.Connections
import com.pririvan.android.push_mqtt.model.ConnectionModel
import com.pririvan.android.push_mqtt.model.Subscription
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.Random
import javax.net.SocketFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException

object MQTTConnectionHelper {
    private const val TAG = "MQTTConnectionHelper"

    /**
     * Holds the handle of each connection that toConnect creates.
     */
    private val mConnectionMap = ArrayList<String>()
    private val changeListener = ChangeListener()
    /**
     * Handle of the most recently created connection and the key getConnection uses in
     * Connections. Each call to initConnection overwrites it.
     */
    private var mClientHandle: String? = null
    private val mSubscriptions = ArrayList<Subscription>()
    /**
     * Subscriptions passed to the next connection. It stays null until setSubscriptions stores an
     * ArrayList.
     */
    private var mSubscriptionList: ArrayList<Subscription>? = null

    /**
     * Client handles start with RANDOM_LENGTH characters drawn from ALPHABET, which gives 36^8
     * possible prefixes.
     */
    private const val ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"

    private const val RANDOM_LENGTH = 8

    fun initConnection(context: Context, mClientId: String) {
        val model = ConnectionModel().apply {
            clientId=mClientId
            serverHostName=MQTTRuntimeManager.mEmqHost
            serverPort=MQTTRuntimeManager.mEmqport
            username=MQTTRuntimeManager.mUserName
            password=MQTTRuntimeManager.mPassWord
            isTlsConnection=MQTTRuntimeManager.mIsOpenTlsConnection
            isCleanSession=MQTTRuntimeManager.isCleanSession
            // The handle is an 8-character random prefix followed by host and client id, for
            // example "7KQ2X0ZM-host-device1". Two connections with the same id and host therefore
            // usually get different handles.
            val stringBuilder = StringBuilder(RANDOM_LENGTH)
            for (i in 0 until RANDOM_LENGTH) {
                stringBuilder.append(ALPHABET[Random().nextInt(ALPHABET.length)])
            }
            clientHandle = "$stringBuilder-$serverHostName-$clientId"
        }

        toConnect(context, model)
    }

    /**
     * 断开连接
     */
    fun disConnect(){
        try {
            //主动断开连接
            if (getConnection()?.client?.isConnected == true) {
                getConnection()?.client?.disconnect()
            }
            deleteConnection()
        } catch (e: MqttException) {
            Log.e(TAG, "Exception occurred during disconnect: ${e.message}")
        }
    }
    /**
     * 订阅主题消息
     *
     * @param subscribeTopic 订阅主题消息
     */
    fun subscribeTopic(subscribeTopic:String, selectedQos:Int = 0) {
        // The subscription is tied to the current connection's handle, which is null when no
        // connection exists. It is kept in mSubscriptions whether or not the call below succeeds.
        val subscription = Subscription(subscribeTopic, selectedQos, getConnection()?.handle(), true)
        mSubscriptions.add(subscription)

        try {
            // A failure is only logged, so the caller is not told when a subscribe throws.
            getConnection()?.addNewSubscription(subscription)
        } catch (e: MqttException) {
            Log.e(TAG, "MqttException whilst subscribing: ${e.message}")
        }
    }

    /**
     * 取消订阅某个主题信息
     *
     * @param subscribeTopic 要取消订阅的主题
     */
    fun unSubscribeTopic(subscribeTopic:String) {

        // Topics are matched by exact string. Every subscription with that topic is unsubscribed,
        // and nothing happens when there is no connection.
        val subscriptions: ArrayList<Subscription>? = getConnection()?.getSubscriptions()

        subscriptions?.let {
            for (subscriptionItem in it) {
                if (subscribeTopic == subscriptionItem.topic) {
                    try {
                        getConnection()?.unsubscribe(subscriptionItem)
                    } catch (e: MqttException) {
                        Log.e(TAG, "Failed to unsubscribe from ${subscriptionItem}. ${e.message}")
                    }
                }
            }
        }

    }

    /**
     * 向某个主题发送消息,一条消息
     *
     * @param topic 主题
     * @param message  要发送的消息
     * @param selectedQos      级别
     * @param retainValue 是否在服务器保留断开连接后的最后一条消息
     */
    fun publishMessage(context: Context, topic: String, message: String, selectedQos: Int = 0, retainValue: Boolean = false) {
        try {
            // Without a connection nothing is published and no error is raised.
            getConnection()?.let {
                // The listener carries the message and topic so the PUBLISH outcome can be
                // reported together with them.
                val actionListener = ActionListener(context, ActionListener.Action.PUBLISH, it, message, topic)
                val client = it.client
                // The text is sent as UTF-8 bytes with a null user context. Completion is
                // delivered to actionListener, not returned.
                client?.publish(topic, message.toByteArray(Charsets.UTF_8), selectedQos, retainValue, null, actionListener)
            }

        } catch (e: MqttException) {
            Log.e(TAG, "Exception occurred during publish: ${e.message}")
        }
    }

    /**
     * 销毁连接
     */
    fun destroyService() {
        try {
            // Resources are unregistered before the client is closed. A failure in either step is
            // only logged.
            getConnection()?.client?.unregisterResources()
            getConnection()?.client?.close()
        } catch (e: MqttException) {
            Log.e(TAG, "Exception occurred during destoryService: ${e.message}")
        }
    }

    //****************************************************************************************************
    //*********************************************私有方法************************************************
    //****************************************************************************************************

    /**
     * 建立连接
     */
    private fun toConnect(context: Context, connectionModel: ConnectionModel) {
        //连接的接口类
        val connection = Connection.createConnection(
            connectionModel.clientHandle,
            connectionModel.clientId,
            connectionModel.serverHostName,
            connectionModel.serverPort, context, connectionModel.isTlsConnection)
        // The handle is stored first so that getConnection can resolve this connection once it is
        // in the registry.
        mClientHandle = connection.handle()
        connection?.registerChangeListener(changeListener)
        // The change listener is registered just before the status moves to CONNECTING, so it is
        // in place for that first status change.
        connection?.changeConnectionStatus(Connection.ConnectionStatus.CONNECTING)
        //连接动作的回调
        val actionListener = ActionListener(context, ActionListener.Action.CONNECT, connection, connectionModel.clientId)
        //设置MqttCallback回调
        connection?.client?.setCallback(
            MqttCallbackHandler(
                context,
                connectionModel.clientHandle
            )
        )
        //跟踪客户端，获取当前服务信息
        connection?.client?.setTraceCallback(MqttTraceCallback())
        //设置连接的配置信息
        val options = optionsFromModel(context,connectionModel)
        connection?.addConnectionOptions(context, options)
        // Attaches whatever setSubscriptions stored last, which may be null.
        connection?.setSubscriptionMap(mSubscriptionList)
        val mConnectionHelper: Connections = Connections.getInstance()
        // The connection joins the registry before connect is called. This lets publish, subscribe
        // and disconnect find it while the connect is still pending.
        mConnectionHelper.addConnection(connection)
        mConnectionMap.add(connectionModel.clientHandle)
        try {
            // The outcome of the connect goes to actionListener. Only an MqttException thrown by
            // the call itself is caught and logged here.
            connection?.client?.connect(options, null, actionListener)
        } catch (e: MqttException) {
            Log.e(TAG, "MqttException occurred : ${e.message}")
        }
    }

    /**
     * 设置参数的初始化
     */
    private fun optionsFromModel(context: Context,connectionModel: ConnectionModel): MqttConnectOptions {
        val options = MqttConnectOptions()
        options.setCleanSession(connectionModel.isCleanSession)
        options.setConnectionTimeout(connectionModel.timeout)
        options.setKeepAliveInterval(connectionModel.keepAlive)
        // Automatic reconnect is always turned on, whatever the model holds.
        options.setAutomaticReconnect(true)
        // The user name and password are each set only when their string is non-empty.
        if (connectionModel.username != "") {
            options.setUserName(connectionModel.username)
        }

        if (connectionModel.password != "") {
            options.setPassword(connectionModel.password.toCharArray())
        }

        //遗嘱，broker得不到ping后，发送的遗嘱相关信息
        if (connectionModel.lwtTopic != "" && connectionModel.lwtMessage != "") {
            options.setWill(
                connectionModel.lwtTopic,
                connectionModel.lwtMessage.toByteArray(Charsets.UTF_8),
                connectionModel.lwtQos,
                connectionModel.isLwtRetain
            )
        }

        //是否ssl的安全链接
        if (connectionModel.isTlsConnection) {
            if (MQTTRuntimeManager.is_Dev && MQTTRuntimeManager.isOpenTrustAllSignCert) {
                //Debug模式 关闭ssl校验
                options.setSocketFactory(getSocketFactory2())

            }
        }
        return options
    }


    private fun getSocketFactory2(): SocketFactory? {
        try {
            val trustManager: MutableList<TrustManager> = ArrayList()
            val tm: TrustManager = object : X509TrustManager {
                @Throws(CertificateException::class)
                override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {

                }

                override fun checkServerTrusted(certs: Array<X509Certificate>, authType: String) {

                }

                override fun getAcceptedIssuers(): Array<X509Certificate> {
                    return arrayOf()
                }
            }
            trustManager.add(tm)
            val sc = SSLContext.getInstance("SSL")
            sc.init(null, trustManager.toTypedArray(), SecureRandom())
            return sc.socketFactory
        } catch (e: java.lang.Exception) {
            //ignore
        }
        return null
    }

    /**
     * 移除连接
     */
    private fun deleteConnection() {
        try {
            val connection = getConnection()
            // Removal also requires a stored handle. mClientHandle itself is not cleared here.
            if (connection != null && mClientHandle != null) {
                Connections.getInstance().removeConnection(connection)
            }

        } catch (e: MqttException) {
            Log.e(this.javaClass.canonicalName, "Exception occurred during deleteConnection: ${e.message}")
        }
    }

    /**
     * 获取当前连接类
     */
    private fun getConnection(): Connection? {

        // Returns null until a connection has been created. After that it returns the registry's
        // entry for the stored handle.
        if (mClientHandle != null) {
            return Connections.getInstance().getConnection(mClientHandle)
        }
        return null
    }

    fun setSubscriptions(list: List<Subscription>) {
        // A list that is not an ArrayList is stored as null, and the next connection then gets no
        // subscription map.
        mSubscriptionList = list as? ArrayList<Subscription>
    }
}
