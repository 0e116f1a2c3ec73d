/*
 * Runs a background video-connection service that drives the AnyChat SDK through a fixed chain:
 * launchService starts it, onStartCommand reads the user and server settings and connects, the
 * connect callback logs in, the login callback records session data and sends the business
 * requests, and object events then enter the hall, report queue counts and answer video calls.
 * Each step is triggered by the SDK callback of the step before, so the order comes from the
 * events, not from direct calls. An activity binds through AnychatBinder to reach this instance
 * and registers an IcAnychatActivityCallback to receive queue-count updates. Session values are
 * shared with other code through SessionState.
 */
package com.gartalix.openaccount.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder

import com.bairuitech.anychat.AnyChatBaseEvent
import com.bairuitech.anychat.AnyChatCoreSDK
import com.bairuitech.anychat.AnyChatObjectEvent
import com.bairuitech.anychat.AnyChatTextMsgEvent
import com.bairuitech.anychat.AnyChatVideoCallEvent
import com.gartalix.openaccount.common.SessionState
import com.gartalix.openaccount.ic.IcAnychatActivityCallback
import com.orhanobut.logger.Logger

import kotlin.jvm.JvmStatic

/**
 * @类描述：视频连接服务
 * */
class IcAnychatService : Service(), AnyChatBaseEvent, AnyChatObjectEvent, AnyChatTextMsgEvent,
        AnyChatVideoCallEvent {
    /**
     * Created lazily in initSdk and null until the first start command, which is why the callbacks
     * use safe calls or not-null assertions on it.
     */
    private var anyChatSDK: AnyChatCoreSDK? = null
    private val mBinder = AnychatBinder()
    /**
     * Stays null until a bound client calls setActivityCallback, and until then queue-count
     * updates are dropped.
     */
    private var mActivityCallback: IcAnychatActivityCallback? = null

    fun getMBinder(): AnychatBinder {
        return mBinder
    }

    fun setActivityCallback(callback: IcAnychatActivityCallback) {
        mActivityCallback = callback
    }

    /**
     * Returns the same binder for every bind, so all clients reach this one service instance
     * through getService.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return mBinder
    }

    private var userId = ""
    private var host = ""
    /**
     * Server-assigned id from a successful login, 0 until then, and used as the user object id in
     * initBizParam.
     */
    private var loginUserId = 0
    private var mSPort = 8906
    private var mQueueId = 1001
    /**
     * Chooses the value for option 200 in initBizParam; nothing in this class changes it from -1,
     * so the else branch passing 2 is taken.
     */
    private var callMode = -1

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (intent != null) {
            // Both string extras are required, because a missing value makes the not-null
            // assertion throw; port and queue fall back to the current field values when absent.
            userId = intent.getStringExtra("KEY_USER_ID")!!
            host = intent.getStringExtra("KEY_ANYCHAT_HOST")!!
            mSPort = intent.getIntExtra("KEY_ANYCHAT_PORT", mSPort)
            mQueueId = intent.getIntExtra("KEY_ANYCHAT_QUEUE_ID", mQueueId)
        }
        // Runs even when the intent is null, as on a sticky restart, reusing whatever host and
        // user were stored before.
        initSdk()
        // The outcome arrives asynchronously in OnAnyChatConnectMessage, which continues the chain
        // with the login.
        anyChatSDK?.Connect(host, mSPort)
        // START_STICKY asks the system to recreate the service after it is killed, calling this
        // method again with a null intent.
        return START_STICKY

    }

    private fun initSdk() {
        // The SDK object is fetched once and kept, while the handler registrations and InitSDK
        // below repeat on every start command.
        if (anyChatSDK == null) anyChatSDK = AnyChatCoreSDK.getInstance(this)
        anyChatSDK!!.SetServerAuthPass("YOUR_SERVER_AUTH_PASS")
        // Registration happens before Connect in onStartCommand so the connect and login results
        // are delivered to this service.
        anyChatSDK!!.SetBaseEvent(this)
        anyChatSDK!!.SetVideoCallEvent(this)
        anyChatSDK!!.SetObjectEvent(this)
        anyChatSDK!!.SetTextMessageEvent(this)
        anyChatSDK!!.InitSDK(Build.VERSION.SDK_INT, 0)
        // SDK option 98 switched on
        AnyChatCoreSDK.SetSDKOptionInt(
                98,
                1)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /*****************************************
     * 初始化业务参数
     */
    private fun initBizParam() {
        // SDK option 200 depends on the call mode
        AnyChatCoreSDK.SetSDKOptionInt(
                200,
                if (callMode == 0)
                    18
                else
                    2
        )
        // user object settings for the logged-in user
        AnyChatCoreSDK.ObjectSetIntValue(
                8,
                loginUserId,
                9,
                10)
        AnyChatCoreSDK.ObjectSetIntValue(
                8,
                loginUserId,
                10,
                -1)
        AnyChatCoreSDK.ObjectControl(
                4,
                -1,
                3,
                loginUserId,
                0,
                0,
                0,
                ""
        )
        // The same value is used as the object id of the request below.
        SessionState.setUserType(10001)
        // server object request; its answer arrives as object event 402
        AnyChatCoreSDK.ObjectControl(
                4,
                10001,
                401,
                0,
                0,
                0,
                0,
                ""
        )
    }

    // 进入业务大厅
    private fun toEnterBusinessHall() {
        // Records the queue index in SessionState before the request for that queue object is
        // sent.
        SessionState.setQueueIndex(mQueueId)
        AnyChatCoreSDK.ObjectControl(
                5,
                mQueueId,
                501,
                0,
                0,
                0,
                0,
                ""
        )
    }

    override fun OnAnyChatConnectMessage(bSuccess: Boolean) {
        if (bSuccess) {
            // Login is only tried after a successful connect, and its result comes back in
            // OnAnyChatLoginMessage.
            anyChatSDK!!.Login(userId, "1")
        } else {
            Logger.d("")
        }
    }

    /**
     * Only error code 0 advances the chain; any other code leaves the service connected but
     * without business setup.
     */
    override fun OnAnyChatLoginMessage(dwUserId: Int, dwErrorCode: Int) {
        if (dwErrorCode == 0) {
            loginUserId = dwUserId
            SessionState.setRemoteHost(userId)
            // The login id is stored as the session type, which the 602 branch later compares with
            // dwParam1.
            SessionState.setSessionType(loginUserId)
            // Status 2 is the other condition the 602 branch checks before replying to a call.
            SessionState.setSessionStatus(2)
            initBizParam()
        }
    }

    override fun OnAnyChatEnterRoomMessage(dwRoomId: Int, dwErrorCode: Int) {
        TODO("not implemented")
    }

    override fun OnAnyChatOnlineUserMessage(dwUserNum: Int, dwRoomId: Int) {
        TODO("not implemented")
    }

    override fun OnAnyChatUserAtRoomMessage(dwUserId: Int, bEnter: Boolean) {
        TODO("not implemented")
    }

    override fun OnAnyChatLinkCloseMessage(dwErrorCode: Int) {
        TODO("not implemented")
    }

    override fun OnAnyChatVideoCallEvent(dwEventType: Int,
                                         dwUserId: Int,
                                         dwErrorCode: Int,
                                         dwFlags: Int,
                                         dwParam: Int,
                                         userStr: String?) {
        TODO("not implemented")
    }

    override fun OnAnyChatObjectEvent(dwObjectType: Int,
                                      dwObjectId: Int,
                                      dwEventType: Int,
                                      dwParam1: Int,
                                      dwParam2: Int,
                                      dwParam3: Int,
                                      dwParam4: Int,
                                      strParam: String?) {
        // Event types not listed here are ignored.
        when (dwEventType) {
            402 -> {
                // 进入业务大厅
                toEnterBusinessHall()
            }

            // Reads the count fresh from the SDK at each such event and forwards it only if a
            // callback has been set.
            501 -> {
                // 更新排队客户数量
                mActivityCallback?.onQueueClientCountUpdate(getQueueClientCount());
            }

            602 -> {
                // reply to the video call when the session matches
                if (SessionState.getSessionStatus() == 2 && dwParam1 == SessionState.getSessionType()) {
                    // Example: after login with id 42, an event with dwParam1 42 replies using
                    // dwParam2 as the target; dwParam1 7, or a status other than 2, sends nothing.
                    anyChatSDK?.VideoCallControl(1,
                                                 dwParam2,
                                                 0,
                                                 0,
                                                 0,
                                                 "")
                }
            }
        }
    }

    override fun OnAnyChatTextMessage(dwFromUserid: Int,
                                      dwToUserid: Int,
                                      bSecret: Boolean,
                                      message: String?) {
        TODO("not implemented")
    }

    /**
     * Public so a bound activity can also poll the count; it reads the queue in mQueueId, so it
     * reflects the queue from the last start command.
     */
    fun getQueueClientCount(): Int {
        // 获取指定排队队列的排队人数
        return AnyChatCoreSDK.ObjectGetIntValue(
                5,
                mQueueId,
                504)
    }

    companion object {
        @JvmStatic fun launchService(
                context: Context,
                userId: String,
                host: String,
                port: Int, queueId: Int
                                    ) {
            // These extra keys must match the ones read in onStartCommand.
            val intent = Intent(context, IcAnychatService::class.java)
            intent.putExtra("KEY_USER_ID", userId)
            intent.putExtra("KEY_ANYCHAT_HOST", host)
            intent.putExtra("KEY_ANYCHAT_PORT", port)
            intent.putExtra("KEY_ANYCHAT_QUEUE_ID", queueId)
            // Starting, not binding, is what runs onStartCommand and so the connect chain; binding
            // alone only returns the binder.
            context.startService(intent)
        }
    }

    inner class AnychatBinder : Binder() {
        /**
         * Lets a bound client in the same process reach the service directly to call
         * setActivityCallback or getQueueClientCount.
         */
        fun getService(): IcAnychatService {
            return this@IcAnychatService
        }
    }
}
