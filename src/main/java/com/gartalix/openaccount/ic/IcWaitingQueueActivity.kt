/*
 * Runs a user's wait in a remote service queue over the AnyChat SDK, from launch until a video
 * call opens or the user leaves. onCreate reads the host, port, user id and queue id from the
 * launch intent, registers the activity as the SDK listener, builds the views and connects. From
 * there the callbacks carry the flow: a successful connect triggers login, and login success
 * records the session in SessionState and sends the enter-hall controls. Object event 402 joins
 * the queue, 501 refreshes the position text, and video-call events hand off to VideoCallManager.
 * Confirmed exits, login errors, link closes and call event 405 all end in exitQueue.
 */
package com.gartalix.openaccount.ic

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.bairuitech.anychat.AnyChatBaseEvent
import com.bairuitech.anychat.AnyChatCoreSDK
import com.bairuitech.anychat.AnyChatObjectEvent
import com.bairuitech.anychat.AnyChatTextMsgEvent
import com.bairuitech.anychat.AnyChatVideoCallEvent
import com.gartalix.openaccount.BaseActivity2
import com.gartalix.openaccount.R
import com.gartalix.openaccount.common.DialogManager
import com.gartalix.openaccount.common.SessionState
import com.gartalix.openaccount.common.UiUtils
import com.gartalix.openaccount.dialog.ConfirmListener
import com.gartalix.openaccount.video.VideoCallManager
import java.util.Timer
import java.util.TimerTask

/**
 * Implements four SDK listener interfaces so the SDK can call back into this one instance;
 * initAnyChatSdk registers it and onDestroy removes it.
 */
class IcWaitingQueueActivity : BaseActivity2(), AnyChatBaseEvent, AnyChatObjectEvent,
    AnyChatTextMsgEvent, AnyChatVideoCallEvent {
    private var anyChatSDK: AnyChatCoreSDK? = null
    private var dialog: Dialog? = null
    private var statusView: TextView? = null
    private var timeView: TextView? = null
    private var exitButton: Button? = null
    /**
     * onCreate always overwrites this with the intent extra, so this initializer never reaches
     * Connect.
     */
    private var anyChatHost: String = "192.168.183.162"
    private var userId: String = ""
    /**
     * The port and queue defaults apply only when the launch intent lacks those extras.
     */
    private var anyChatPort = 8906
    private var queueId = 1001
    /**
     * Numeric id from a successful login; it stays 0 until OnAnyChatLoginMessage sets it.
     */
    private var userIdValue = 0
    /**
     * Message code that links the timer task to the refresh handler.
     */
    private val timeUpdateMessage = 291
    /**
     * Nothing in this class changes it, so enterBusinessHall always takes the branch that sets
     * option 200 to 2.
     */
    private var autoMode = -1
    /**
     * Kept in a field so onDestroy can cancel the timer.
     */
    private var refreshTimer: Timer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntent().also {
            userId = it.getStringExtra("KEY_USER_ID").orEmpty()
            anyChatHost = it.getStringExtra("KEY_ANYCHAT_HOST").orEmpty()
            anyChatPort = it.getIntExtra("KEY_ANYCHAT_PORT", anyChatPort)
            queueId = it.getIntExtra("KEY_ANYCHAT_QUEUE_ID", queueId)
        }
        setContentView(R.layout.activity_ic_queue)
        // The order matters: connectServer dereferences anyChatSDK with !!, and the connect
        // callback writes statusView, so both must exist before connecting.
        initAnyChatSdk()
        initQueueViews()
        connectServer()
    }

    //region 初始化控件
    private fun connectServer() {
        // The outcome is reported to OnAnyChatConnectMessage, which logs in on success.
        anyChatSDK!!.Connect(anyChatHost, anyChatPort)
    }

    private fun initQueueViews() {
        AnyChatCoreSDK.ObjectGetStringValue(
            5,
            SessionState.getQueueIndex(),
            8
        )
        val waitTime = AnyChatCoreSDK.ObjectGetIntValue(
            5, SessionState
                .getQueueIndex(), 504
        )
        val sortId = AnyChatCoreSDK.ObjectGetIntValue(
            5, SessionState
                .getQueueIndex(), 502
        )
        statusView = findViewById<View>(R.id.queue_show) as TextView
        statusView!!.visibility = View.VISIBLE
        timeView = findViewById<View>(R.id.queue_time) as TextView
        // The Handler is created on the main thread, so handleMessage updates the view there; the
        // TimerTask runs on the Timer's own thread and only posts a message.
        val mRefreshHandler: Handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                if (msg.what == timeUpdateMessage) {
                    val waitTime = AnyChatCoreSDK.ObjectGetIntValue(
                        5, SessionState
                            .getQueueIndex(), 508
                    )
                    // A zero wait leaves the label unchanged; for a nonzero value the duration is
                    // formatted by UiUtils.formatDurationChinese.
                    if (waitTime != 0) {
                        timeView!!.text =
                            "您已等待了 " + UiUtils.formatDurationChinese(waitTime)
                    }
                }
            }
        }
        val mScheduledTask: TimerTask = object : TimerTask() {
            override fun run() {
                mRefreshHandler.sendEmptyMessage(timeUpdateMessage)
            }
        }
        val timer = Timer()
        refreshTimer = timer
        // The first run has no delay and then repeats every 1000 ms until onDestroy cancels the
        // timer.
        timer.schedule(mScheduledTask, 0, 1000)
        exitButton = findViewById<View>(R.id.queue_btn) as Button
        exitButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showExitDialog()
            }
        })
        // Sends object control 602 with the logged-in user id; before login that id is 0.
        val vStartServiceBtn = findViewById<Button>(R.id.vStartService)!!
        vStartServiceBtn.setOnClickListener {
            AnyChatCoreSDK.ObjectControl(
                6
                , userIdValue
                , 602
                , 0, 0, 0, 0, "")
        }
    }

    /**
     * Confirming leaves the queue through exitQueue; cancelling only closes the dialog.
     */
    private fun showExitDialog() {
        DialogManager.createConfirmDialog(
            this,
            "您确定要退出吗?",
            DialogManager.ConfirmMode.all,
            object : ConfirmListener {
                override fun onConfirm() {
                    exitQueue()
                }

                override fun onCancel() {}
            }).show()
    }
    //endregion

    //region SDK初始化
    private fun initAnyChatSdk() {
        // Reuses an existing SDK instance, so a repeated call does not replace it.
        if (null == anyChatSDK) anyChatSDK = AnyChatCoreSDK.getInstance(this)
        anyChatSDK!!.SetServerAuthPass("SERVER_AUTH_PASS")
        anyChatSDK!!.SetBaseEvent(this)
        anyChatSDK!!.SetVideoCallEvent(this)
        anyChatSDK!!.SetObjectEvent(this)
        anyChatSDK!!.SetTextMessageEvent(this)
        // The SDK is initialized only after all four listeners are set.
        anyChatSDK!!.InitSDK(Build.VERSION.SDK_INT, 0)
        AnyChatCoreSDK.SetSDKOptionInt(
            98,
            1
        )
    } //endregion

    override fun onResume() {
        super.onResume()
        // Set on every resume so VideoCallManager refers to this activity whenever it returns to
        // the front.
        VideoCallManager.activity = this
    }

    //region SDK连接回调
    override fun OnAnyChatConnectMessage(bSuccess: Boolean) {
        // Only a dialog whose last recorded type is 3 is dismissed here.
        if (dialog != null && dialog!!.isShowing && DialogManager
                .getLastDialogType() == 3
        ) {
            dialog!!.dismiss()
        }
        // On failure only the status text changes; on success the result of Login arrives at
        // OnAnyChatLoginMessage.
        if (bSuccess) {
            anyChatSDK!!.Login(userId, "1")
        } else {
            statusView!!.text = "与服务器连接失败，正在重新连接..."
        }
    }

    //endregion
    private fun onEnterAreaResult(objHandle: Int, objID: Int, retCode: Int) {
        // Reached from object event 402, and joins the configured queue.
        joinQueue()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the task from posting refresh messages after the activity is gone.
        refreshTimer?.cancel()
        refreshTimer = null
        // Unregisters and logs out only if the SDK instance was created.
        if (null != anyChatSDK) {
            anyChatSDK!!.removeEvent(this)
            anyChatSDK!!.Logout()
        }
        VideoCallManager.getInstance().release()
    }

    //region 键盘监听
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    showExitDialog()
                    return true
                }
            }
        }
        // A back press that shows the dialog is consumed. Other events still go to super for
        // default handling.
        return super.dispatchKeyEvent(event)
    } //endregion

    override fun OnAnyChatLoginMessage(dwUserId: Int, dwErrorCode: Int) {
        // SessionState stores the numeric user id as the session type and status 2;
        // OnAnyChatObjectEvent later checks both for event 602.
        if (dwErrorCode == 0) {
            userIdValue = dwUserId
            SessionState.setRemoteHost(userId)
            SessionState.setSessionType(userIdValue)
            SessionState.setSessionStatus(2)
            enterBusinessHall()
        } else {
            // A failed login shows an OK-only dialog with the error code; confirming it exits the
            // queue.
            DialogManager.createConfirmDialog(
                this,
                "登录未成功，请稍后重试，错误码:$dwErrorCode",
                DialogManager.ConfirmMode.ok,
                object : ConfirmListener {
                    override fun onConfirm() {
                        exitQueue()
                    }

                    override fun onCancel() {}
                }).show()
        }
    }

    /**
     * Sends these options and object controls in a fixed order: option 200, two int values on
     * object type 8 for this user, a control on object type 4, then user type 10001 and control
     * 401 on object 10001.
     */
    private fun enterBusinessHall() {
        if (autoMode == 0) AnyChatCoreSDK.SetSDKOptionInt(
            200,
            18
        ) else AnyChatCoreSDK.SetSDKOptionInt(
            200,
            2
        )
        AnyChatCoreSDK.ObjectSetIntValue(
            8, userIdValue,
            9, 10
        )
        AnyChatCoreSDK.ObjectSetIntValue(
            8, userIdValue,
            10, -1
        )
        AnyChatCoreSDK.ObjectControl(
            4, -1,
            3, userIdValue, 0,
            0, 0, ""
        )
        SessionState.setUserType(10001)
        AnyChatCoreSDK.ObjectControl(
            4, 10001,
            401, 0, 0,
            0, 0, ""
        )
    }

    /**
     * Each branch shows a toast and exits: code 0 means the session ended, 102 means server
     * authentication failed, and any other code means the link closed.
     */
    override fun OnAnyChatLinkCloseMessage(dwErrorCode: Int) {
        if (dwErrorCode == 0) {
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
            UiUtils.showToast(getString(R.string.session_end), this)
            exitQueue()
        } else if (dwErrorCode == 102) {
            UiUtils.showToast(getString(R.string.server_auth_fail), this)
            exitQueue()
        } else {
            UiUtils.showToast(getString(R.string.str_serverlink_close), this)
            exitQueue()
        }
    }

    override fun OnAnyChatVideoCallEvent(
        dwEventType: Int,
        dwUserId: Int,
        dwErrorCode: Int,
        dwFlags: Int,
        dwParam: Int,
        userStr: String
    ) {
        // Event 1 answers an incoming call request, 3 opens the video screen, 405 exits, and other
        // types are ignored.
        when (dwEventType) {
            1 -> {
                VideoCallManager.getInstance().onCallRequested(dwUserId, dwFlags, dwParam, userStr)
                if (dialog != null && dialog!!.isShowing()) {
                    dialog!!.dismiss()
                }
                // The caller's user name is stored through setRemotePort.
                SessionState.setRemotePort(anyChatSDK!!.GetUserName(dwUserId))
                VideoCallManager.sendVideoCallControl(
                    2
                    , dwUserId, 0, 0, 0, ""
                )
            }
            3 -> {
                Log.e("queueactivity", "会话开始回调")
                if (dialog != null && dialog!!.isShowing()) {
                    dialog!!.dismiss()
                }
                VideoCallManager.getInstance().openVideoActivity(
                    dwUserId, dwFlags,
                    dwParam, userStr
                )
            }
            405 -> exitQueue()
        }
    }

    protected override fun onActivityResult(
        requestCode: Int,
        resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A return with request code 1000 also exits the queue, whatever the resultCode.
        when (requestCode) {
            1000 -> exitQueue()
        }
    }

    /**
     * 进入排队
     */
    private fun joinQueue() {
        // The index is recorded before the control so that showQueuePosition and the timer read
        // this same queue.
        SessionState.setQueueIndex(queueId)
        AnyChatCoreSDK.ObjectControl(
            5,
            queueId,
            501,
            0,
            0,
            0,
            0,
            ""
        )
    }

    //region 队列事件回调
    override fun OnAnyChatObjectEvent(
        dwObjectType: Int,
        dwObjectId: Int,
        dwEventType: Int,
        dwParam1: Int,
        dwParam2: Int,
        dwParam3: Int,
        dwParam4: Int,
        sParam: String
    ) {
        when (dwEventType) {
            402 -> onEnterAreaResult(dwObjectType, dwObjectId, dwParam1)
            501 -> showQueuePosition(dwObjectId)
            602 -> {
                // The call is started with VideoCallControl 1 toward dwParam2 only after login
                // (status 2) and only when dwParam1 equals the stored user id.
                if (SessionState.getSessionStatus() == 2
                    && dwParam1 == SessionState.getSessionType()
                ) {
                    anyChatSDK?.VideoCallControl(1, dwParam2, 0, 0, 0, "")
                }
            }
            else -> {}
        }
    }

    //endregion
    //region 排队状况显示位置
    private fun showQueuePosition(dwUserId: Int) {
        // Position events for any other queue are ignored.
        if (dwUserId == SessionState.getQueueIndex()) {
            val waitTime = AnyChatCoreSDK.ObjectGetIntValue(
                5, dwUserId, 504
            )
            var leftUser = AnyChatCoreSDK.ObjectGetIntValue(
                5, dwUserId,
                502
            )
            // The SDK value counts from zero: 0 is shown as position 1 and 3 as position 4, while
            // a negative value hides the text.
            if (leftUser >= 0) {
                leftUser += 1
                statusView!!.text = "您目前排在第${leftUser}位，请稍候..."
                statusView!!.visibility = View.VISIBLE
            } else statusView!!.visibility = View.GONE
        }
    }

    //endregion
    override fun OnAnyChatEnterRoomMessage(dwRoomId: Int, dwErrorCode: Int) {}
    override fun OnAnyChatOnlineUserMessage(dwUserNum: Int, dwRoomId: Int) {}
    override fun OnAnyChatUserAtRoomMessage(dwUserId: Int, bEnter: Boolean) {}
    override fun OnAnyChatTextMessage(dwFromUserid: Int, dwToUserid: Int, bSecret: Boolean, message: String) {}
    /**
     * Logs out, returns result 1000 to the caller and closes the screen.
     */
    private fun exitQueue() {
        anyChatSDK!!.Logout()
        setResult(1000)
        finish()
    }

    companion object {
        @JvmStatic
        fun launchActivity(
            context: Context,
            userId: String,
            host: String,
            port: Int,
            queueId: Int
        ) {
            // Writes the extras under the same keys that onCreate reads.
            val intent =
                Intent(context, IcWaitingQueueActivity::class.java)
            intent.putExtra("KEY_USER_ID", userId)
            intent.putExtra("KEY_ANYCHAT_HOST", host)
            intent.putExtra("KEY_ANYCHAT_PORT", port)
            intent.putExtra("KEY_ANYCHAT_QUEUE_ID", queueId)
            context.startActivity(intent)
        }
    }
}
