/*
 * Sorts an incoming MQTT payload by its head's module and type. For a system echo, the payload is
 * parsed again with a typed body. The reply is stamped with the receive time, this device's
 * details and a fresh id, then published on the publication topic. An application popup is passed
 * as raw text to the quotation bus under the MQTT tag, and any other pair is dropped.
 */
package com.pririvan.android.push_mqtt.internal

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pririvan.android.push_mqtt.connection.MQTTConnectionHelper
import com.pririvan.android.push_mqtt.connection.MQTTRuntimeManager
import com.pririvan.android.push_mqtt.connection.RxQuotationBus
import com.pririvan.android.push_mqtt.constant.MQTTConstants
import com.pririvan.android.push_mqtt.model.BasePushMessage
import com.pririvan.android.push_mqtt.model.MqttEchoBody
import java.lang.reflect.Type
import java.util.UUID
import org.eclipse.paho.client.mqttv3.MqttMessage

object MessageParseHelper {

    fun parsePushMessage(context:Context,topic: String, message: MqttMessage) {
        // The first parse leaves the body untyped so only the head is read before the body's shape
        // is known.
        val type: Type = object : TypeToken<BasePushMessage<Any>>(){}.type
        // Malformed JSON makes Gson throw, and nothing here catches it, so the exception reaches
        // the caller.
        val pushMessage: BasePushMessage<Any> = Gson().fromJson(message.toString(), type)
        // A missing head leaves module and type null, which match neither branch.
        val module = pushMessage.head?.module
        val type1 = pushMessage.head?.type
        if(MQTTConstants.MODULE_SYSTEM == module && MQTTConstants.TYPE_MQTT_ECHO == type1){
            MQTTRuntimeManager.mListener?.getDeviceInfo()
            /** 返回mqtt echo响应 **/
            val echoTypeReify: Type = object : TypeToken<BasePushMessage<MqttEchoBody>>(){}.type
            val echoPushMessage: BasePushMessage<MqttEchoBody> = Gson().fromJson(message.toString(), echoTypeReify)
            val body = echoPushMessage.body
            if (body != null) {
                // A message with no body is still answered, just without these device fields.
                body.receiveTime = System.currentTimeMillis()
                body.receiveMsgId = echoPushMessage.head?.msgId
                body.system = MQTTConstants.SYSTEM_ANDROID
                body.device = MQTTRuntimeManager.mPhoneBrand
                body.ip = MQTTRuntimeManager.mAddressIp
                body.network = MQTTRuntimeManager.mNetworkType
            }
            echoPushMessage.head?.apply {
                // The incoming head is reused for the reply. A new id replaces the old one, which
                // the body keeps as receiveMsgId.
                msgId = generateMsgId()
                emqClientId = MQTTRuntimeManager.mEmqClientId
                sendTime = System.currentTimeMillis()
                qos = MQTTRuntimeManager.mPublicationQos
                ttl = 0L
                this.module = MQTTConstants.MODULE_SYSTEM
                this.type = MQTTConstants.TYPE_MQTT_ECHO
            }
            if(MQTTRuntimeManager.mIsLogin){
                // The reply uses the configured QoS and is not retained.
                MQTTConnectionHelper.publishMessage(context,MQTTRuntimeManager.mPublicationTopic ?: MQTTConstants.empty,Gson().toJson(echoPushMessage),MQTTRuntimeManager.mPublicationQos,false)//发送消息推送结果
            }else {
                MQTTConnectionHelper.publishMessage(context,MQTTRuntimeManager.mPublicationTopic ?: MQTTConstants.empty,Gson().toJson(echoPushMessage),MQTTRuntimeManager.mPublicationQos,false)//发送消息推送结果
            }
        }else if(MQTTConstants.MODULE_APPLICATION == module && MQTTConstants.TYPE_POPUP == type1){
            // The raw payload text, not the parsed object, is handed on, so receivers parse it
            // themselves.
            RxQuotationBus.getInstance().toResponse(MQTTConstants.RXBUS_MQTT,message.toString(),false)
        }
    }

    /**
     * MQTT消息推送，生成UUID
     */
    fun generateMsgId(): String {
        // Produces a random 36-character dashed UUID string.
        return UUID.randomUUID().toString()
    }
}
