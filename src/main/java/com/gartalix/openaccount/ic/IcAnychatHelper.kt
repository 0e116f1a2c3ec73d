/*
 * Wraps one shared AnyChat SDK session for a customer waiting in a service queue. init stores the
 * server and queue settings and connects. The SDK then calls back into this object, which logs in
 * after a successful connect, records the user in SessionState and joins the hall and the area's
 * queue after login. Object events report the queue size to the activity callback, and video-call
 * events answer incoming calls and open IcVideoActivity. When a matching external listener is set,
 * each SDK callback goes to it instead, and the built-in handling is skipped.
 */
package com.gartalix.openaccount.ic

import android.content.Context
import android.os.Build
import com.bairuitech.anychat.AnyChatBaseEvent
import com.bairuitech.anychat.AnyChatCoreSDK
import com.bairuitech.anychat.AnyChatObjectEvent
import com.bairuitech.anychat.AnyChatTextMsgEvent
import com.bairuitech.anychat.AnyChatVideoCallEvent
import com.gartalix.openaccount.common.SessionState
import com.gartalix.openaccount.video.VideoCallManager
import com.gartalix.openaccount.model.BaseMessage
import com.gartalix.openaccount.model.MsgProductInfo
import com.orhanobut.logger.Logger
import com.google.gson.Gson
import kotlin.jvm.JvmStatic

/**
 * 客服到家 anychat工具类
 */
class IcAnychatHelper private constructor(private val context: Context) : AnyChatBaseEvent,
    AnyChatObjectEvent, AnyChatTextMsgEvent, AnyChatVideoCallEvent {

    /*业务配置 start*/
    private var host = ""
    /**
     * Holds the id passed to init, which is sent as the login name once the connection succeeds.
     */
    private var userName = ""
    /**
     * port, queueId and areaId keep these defaults until init replaces them.
     */
    private var port = 8906
    private var queueId = 1001//默认的客户排队号
    private var areaId = 10001//默认的客服组号
    /**
     * Read only when entering the hall: 0 selects 18 for option 200, and any other value,
     * including the default -1, selects 2.
     */
    private var autoMode = -1//0、手动进入业务大厅  1、自动进入业务大厅
    /*业务配置 end*/

    private var userId = 0
    /**
     * Created lazily in initSdk; the callbacks that use it with !! expect init to have run first.
     */
    var anyChatSDK: AnyChatCoreSDK? = null

    private var activityCallback: IcAnychatActivityCallback? = null

    /**
     * When one of these four is non-null, the matching SDK callbacks are forwarded to it and this
     * class's own handling of that callback is skipped.
     */
    private var baseEventListener: AnyChatBaseEvent? = null
    private var objectEventListener: AnyChatObjectEvent? = null
    private var videoCallEventListener: AnyChatVideoCallEvent? = null
    private var textMsgEventListener: AnyChatTextMsgEvent? = null

    /**
     * Overwrites the connection and queue settings, then registers callbacks and connects;
     * everything after depends on OnAnyChatConnectMessage and then OnAnyChatLoginMessage arriving
     * in turn.
     */
    fun init(userId: String, host: String, port: Int, queueId: Int, areaId: Int) {
        this.userName = userId
        this.host = host
        this.port = port
        this.queueId = queueId
        this.areaId = areaId
        initSdk()
    }

    /**
     * Reuses an existing SDK instance on repeated calls, but re-registers this object for all four
     * event types and connects again each time. Event sinks are set before InitSDK and Connect so
     * the connect result reaches this object.
     */
    private fun initSdk() {
        if (anyChatSDK == null) {
            anyChatSDK = AnyChatCoreSDK.getInstance(context)
        }
        anyChatSDK!!.SetServerAuthPass("YOUR_SERVER_AUTH_PASS")
        anyChatSDK!!.SetBaseEvent(this)
        anyChatSDK!!.SetVideoCallEvent(this)
        anyChatSDK!!.SetObjectEvent(this)
        anyChatSDK!!.SetTextMessageEvent(this)

        //anyChatSDK初始化
        anyChatSDK!!.InitSDK(Build.VERSION.SDK_INT, 0)
        AnyChatCoreSDK.SetSDKOptionInt(98, 1)
        //anyChatSDK连接服务器
        if (anyChatSDK != null) {
            // Connect only starts the connection; its result arrives later in
            // OnAnyChatConnectMessage.
            anyChatSDK!!.Connect(host, port)
        }
    }

    /**
     * 进入客服到家大厅
     */
    private fun toEnterBusinessHall() {
        //视频编码选项：手动模式为18，否则为2
        AnyChatCoreSDK.SetSDKOptionInt(
            200,
            if (autoMode == 0) 18 else 2
        )

        /*********************************设置排队信息******************************************/
        AnyChatCoreSDK.ObjectSetIntValue(8, userId, 9, 10);
        // Writes queueId onto the user object keyed by userId, so this must run after login has
        // set userId.
        AnyChatCoreSDK.ObjectSetIntValue(8, userId, 10, queueId);//队列Id

        /*********************************进入业务大厅******************************************/
        //AnyChatCoreSDK.ObjectControl 参数解释：参数1：对象类型、2：对象ID、3：命令类型、4,5,6,7：命令值参数，8：命令字符串
        AnyChatCoreSDK.ObjectControl(
            4,
            -1,
            3,
            userId, 0, 0, 0, ""
        )

        // Stores areaId as the user type in SessionState before the ObjectControl call that enters
        // the area with the same areaId.
        SessionState.setUserType(areaId)
        //进入指定排场景服务类型
        AnyChatCoreSDK.ObjectControl(
            4,
            areaId,
            401,
            0, 0, 0, 0, ""
        )
    }

    /*----------------------------    AnyChatBusinessHallEvent    --------------------------------*/
    override fun OnAnyChatConnectMessage(bSuccess: Boolean) {
        // run is inline, so this return leaves OnAnyChatConnectMessage itself; with a listener
        // set, no login is attempted here. Every callback below uses the same pattern.
        baseEventListener?.run { OnAnyChatConnectMessage(bSuccess); return }
        if (bSuccess) {
            //连接成功登录
            anyChatSDK!!.Login(userName, "2")
        } else {
            // A failed connection is only logged; no retry happens here.
            Logger.d("")
        }
    }

    override fun OnAnyChatLoginMessage(dwUserId: Int, dwErrorCode: Int) {
        baseEventListener?.run { OnAnyChatLoginMessage(dwUserId, dwErrorCode); return }
        // A non-zero error code leaves userId unchanged and does not enter the hall.
        if (dwErrorCode == 0) {
            userId = dwUserId
            //保存用户数据
            SessionState.setRemoteHost(userName)
            // The logged-in userId is stored as the session type and the status is set to 2;
            // OnAnyChatObjectEvent checks both values for event 602.
            SessionState.setSessionType(userId)
            SessionState.setSessionStatus(2)
            //进入业务大厅
            toEnterBusinessHall()
        }
    }

    /**
     * The room, online-user, user-at-room and link-close callbacks only forward to
     * baseEventListener; without one they do nothing.
     */
    override fun OnAnyChatEnterRoomMessage(dwRoomId: Int, dwErrorCode: Int) {
        baseEventListener?.run { OnAnyChatEnterRoomMessage(dwRoomId, dwErrorCode); return }
    }

    override fun OnAnyChatOnlineUserMessage(dwUserNum: Int, dwRoomId: Int) {
        baseEventListener?.run { OnAnyChatOnlineUserMessage(dwUserNum, dwRoomId); return;  }
    }

    override fun OnAnyChatUserAtRoomMessage(dwUserId: Int, bEnter: Boolean) {
        baseEventListener?.run { OnAnyChatUserAtRoomMessage(dwUserId, bEnter); return }
    }

    override fun OnAnyChatLinkCloseMessage(dwErrorCode: Int) {
        baseEventListener?.run { OnAnyChatLinkCloseMessage(dwErrorCode); return }
    }

    //-- anyChatSDK event --
    override fun OnAnyChatVideoCallEvent(dwEventType: Int, dwUserId: Int, dwErrorCode: Int, dwFlags: Int, dwParam: Int, userStr: String?) {
        videoCallEventListener?.run { OnAnyChatVideoCallEvent(dwEventType, dwUserId, dwErrorCode, dwFlags, dwParam, userStr); return }
        // For event type 1, stores the caller's user name in SessionState and replies with control
        // value 2 without asking the user.
        if (dwEventType == 1) {
            //有人请求呼叫
            SessionState.setRemotePort(anyChatSDK!!.GetUserName(dwUserId))
            //自动发送请求应答
            VideoCallManager.sendVideoCallControl(
                2,
                dwUserId, 0, 0, 0, ""
            )
        } else if (dwEventType == 3) {
            //收到委托单信息
            try {
                // For event type 3, userStr is parsed as a BaseMessage. Only when its type equals
                // "productInfo" (ignoring case) is data re-serialized and parsed into
                // MsgProductInfo; otherwise info stays null and the activity still opens.
                val gson = Gson()
                val message = gson.fromJson(userStr, BaseMessage::class.java)
                var info: MsgProductInfo? = null
                if (message != null && "productInfo".equals(message.type, ignoreCase = true)) {
                    info = gson.fromJson(gson.toJson(message.data), MsgProductInfo::class.java)
                }
                //开始视频通话
                SessionState.setLineId(dwUserId)
                SessionState.setGroupId(dwParam)
                // With no activity callback set, null is passed as the activity. Any parse or
                // launch exception is swallowed, so the call screen then simply does not open.
                IcVideoActivity.launchActivity(activityCallback?.getActivity(), info)
            } catch (ignore: Exception) {
            }

        }
    }

    override fun OnAnyChatObjectEvent(
        dwObjectType: Int, dwObjectId: Int, dwEventType: Int, dwParam1: Int,
        dwParam2: Int, dwParam3: Int, dwParam4: Int, strParam: String?
    ) {
        objectEventListener?.run { OnAnyChatObjectEvent(dwObjectType, dwObjectId, dwEventType, dwParam1, dwParam2, dwParam3, dwParam4, strParam); return }
        // Event 402 always refreshes the count, and 501 refreshes it only for the queue this
        // client joined. Event 602 answers a call only when the session status is 2 and dwParam1
        // matches the stored session type, using dwParam2 as the target user.
        if (dwEventType == 402) {
            onQueueClientCountUpdate()
        } else if (dwEventType == 602) {
            if (SessionState.getSessionStatus() == 2 && dwParam1 == SessionState.getSessionType()) {
                // 通知服务器客户开始回话
                anyChatSDK?.VideoCallControl(1, dwParam2, 0, 0, 0, "")
            }
        } else if (dwEventType == 501) {
            if(dwObjectId == queueId){
                // 当前登录队列的Id，用于跟返回的监听对应
                onQueueClientCountUpdate()
            }
        }
    }

    override fun OnAnyChatTextMessage(dwFromUserid: Int, dwToUserid: Int, bSecret: Boolean, message: String?) {
        // Text messages are only forwarded; without a listener they are dropped.
        textMsgEventListener?.run { OnAnyChatTextMessage(dwFromUserid,dwToUserid,bSecret,message); return }
    }

    /**
     * 排队队列
     */
    fun onQueueClientCountUpdate() {
        // Reads the count from the SDK on each call, so it reflects queueId at that moment; with
        // no activity callback the value is read and discarded.
        val count = getQueueClientCount()
        activityCallback?.onQueueClientCountUpdate(count)
    }

    fun setActivityCallback(activityCallback: IcAnychatActivityCallback?) {
        // Reads the activity once, at set time, and shares it with VideoCallManager; passing null
        // clears both.
        VideoCallManager.activity = activityCallback?.getActivity()
        this.activityCallback = activityCallback
    }

    /**
     * 获取排速
     */
    fun getQueueClientCount(): Int {
        // Reads value 504 of the queue object identified by the current queueId.
        return AnyChatCoreSDK.ObjectGetIntValue(5, queueId, 504)
    }

    /**
     * 退出会话
     */
    fun toLogout() {
        // Uses userId from the last successful login, which is 0 before any login.
        AnyChatCoreSDK.ObjectControl(6, userId, 602, 0, 0, 0, 0, "")
        //客户端主动结束会话
    }

    /*----------------------------    AnyChatBusinessHallEvent    --------------------------------*/

    fun setAnyChatBaseEventListener(listener: AnyChatBaseEvent?) {
        // Passing null restores this class's own handling of base events; the other three setters
        // work the same way for their event types.
        this.baseEventListener = listener
    }
    fun setAnyChatObjectEventListener(listener: AnyChatObjectEvent?) {
        this.objectEventListener = listener
    }
    fun setAnyChatVideoCallEventListener(listener: AnyChatVideoCallEvent?) {
        this.videoCallEventListener = listener
    }
    fun setAnyChatTextMsgEventListener(listener: AnyChatTextMsgEvent?) {
        this.textMsgEventListener = listener
    }

    fun getAnyChatSdk(): AnyChatCoreSDK? {
        return anyChatSDK
    }

    fun startServiceRequest() {
    }

    fun getContext(): Context {
        return context
    }

    companion object {
        private var instance: IcAnychatHelper? = null
        /**
         * Lazily creates one shared helper. The context from the first call is kept, and contexts
         * passed in later calls are ignored. The second null check inside the class-level lock
         * stops two racing first callers from both constructing it.
         */
        @JvmStatic fun getInstance(context: Context): IcAnychatHelper {
            if (instance == null) {
                synchronized(IcAnychatHelper::class) {
                    if (instance == null) {
                        instance = IcAnychatHelper(context)
                    }
                }
            }
            return instance!!
        }
    }
}
