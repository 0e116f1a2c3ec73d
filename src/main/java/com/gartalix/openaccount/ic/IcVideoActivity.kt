/*
 * Runs a two-party AnyChat video session: it enters the session's room, shows the local camera and
 * the remote party, lists the recording questions fetched for the product, and records the call.
 * onCreate routes the SDK's events through IcAnychatHelper to this activity, builds the view,
 * enters the room, starts two timers and then requests the questions. The timers post messages
 * from their own threads to a main-thread Handler, which polls the SDK to attach each video
 * surface once its stream has a size, refreshes the volume bars and advances the call clock. Once
 * both videos are attached, recording starts. toExit ends the session by stopping recording,
 * switching off the streams, leaving the room, detaching the listeners and finishing.
 */
package com.gartalix.openaccount.ic

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bairuitech.anychat.AnyChatBaseEvent
import com.bairuitech.anychat.AnyChatCoreSDK
import com.bairuitech.anychat.AnyChatObjectEvent
import com.bairuitech.anychat.AnyChatRecordEvent
import com.bairuitech.anychat.AnyChatTextMsgEvent
import com.bairuitech.anychat.AnyChatVideoCallEvent
import com.gartalix.openaccount.BaseActivity
import com.gartalix.openaccount.R
import com.gartalix.openaccount.common.ConfigLoader
import com.gartalix.openaccount.common.VideoConfig
import com.gartalix.openaccount.common.DialogManager
import com.gartalix.openaccount.common.SessionState
import com.gartalix.openaccount.common.UiUtils
import com.gartalix.openaccount.dialog.ConfirmListener
import com.gartalix.openaccount.video.VideoCallManager
import com.gartalix.openaccount.reactive.RxSchedulers
import com.gartalix.openaccount.model.ApiBaseMessage
import com.gartalix.openaccount.model.MsgProductInfo
import com.gartalix.openaccount.model.RecordingQuestionItem
import com.gartalix.openaccount.network.ApiServiceManager
import kotlinx.android.synthetic.main.ic_video_activity.*
import rx.Subscriber
import java.util.Timer
import java.util.TimerTask

class IcVideoActivity : BaseActivity(), AnyChatBaseEvent, AnyChatObjectEvent, AnyChatRecordEvent, AnyChatTextMsgEvent, AnyChatVideoCallEvent {
    /**
     * Holds the dialog last created by a back press, so that the connect and link-close handlers
     * and the teardown can dismiss it.
     */
    private var dialog: Dialog? = null

    /**
     * Either the SDK instance held by IcAnychatHelper or the process-wide instance; initSdk sets
     * it before initView dereferences it with !!.
     */
    private var anychat: AnyChatCoreSDK? = null

    private var mHandler: Handler? = null
    private var mTimerCheckAv: Timer? = null
    private var mTimerShowVideoTime: Timer? = null
    private var mTimerTask: TimerTask? = null

    private var configEntity: VideoConfig? = null

    internal var bSelfVideoOpened = false; // 自己的画面视频是否打开
    internal var bOtherVideoOpened = false; // 对方的画面视频是否打开
    internal var bVideoViewLoaded = false; // 视频数据显示控件已经加载
    /**
     * Set from SessionState.getLineId() in initView, before the room is entered; -1 is used
     * separately throughout for the local user.
     */
    internal var dwTargetUserId = 0; // 对方ID
    /**
     * Slot returned by mVideoHelper.bindVideo in Java display mode; stays 0 otherwise.
     */
    internal var videoIndex = 0; // 视频显示索引（用于窗口显示控制）
    /**
     * Post-incremented on each clock tick, so the first tick shows 0 seconds, the next 1, and so
     * on.
     */
    internal var videocallSeconds = 0; // 视频已经聊天秒数

    /**
     * Set only by the start branch of toStartOrStopRecordVideo and never cleared, so automatic
     * recording starts at most once per activity.
     */
    private var mIsStartRecording: Boolean = false
    private var mProductInfo: MsgProductInfo? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // May be null; getRecordQuestion then returns early and the name banner stays hidden.
        mProductInfo = intent.getSerializableExtra("KEY_PRODUCT_INFO") as MsgProductInfo?
        initSdk()
        // Must follow initSdk, because initView calls EnterRoom through anychat!!.
        initView()
        // Creates the Handler before the timers start, so the timer tasks never see a null
        // mHandler.
        CheckVideoStatus()
        getRecordQuestion()
    }


    private fun getRecordQuestion() {
        if (mProductInfo == null)
            return


        // Questions are looked up by the product's code and type; the network work is moved to an
        // IO thread and the result is delivered on the main thread.
        val subscription = ApiServiceManager.getInstance().recordingQuestionApi.getRecordingQuestions(mProductInfo?.productCode, mProductInfo?.productType)
            .compose(RxSchedulers.ioToMain())
            .subscribe(object : Subscriber<ApiBaseMessage<List<RecordingQuestionItem>>>() {
                override fun onNext(result: ApiBaseMessage<List<RecordingQuestionItem>>) {
                    if (result.isSuccess) {
                        // A successful reply with null data returns silently, and the tip panel
                        // stays hidden.
                        val data = result.data ?: return
                        val sb = StringBuilder()
                        for (item in data) {
                            // Each question's content goes on its own line; for example, two items
                            // "A" and "B" give "A\nB\n".
                            sb.append(item.content + "\n")
                        }
                        vTip.setText(sb)
                        vTipLayout.visibility = View.VISIBLE
                    } else {
                        // A reply that is not successful goes through the same retry dialog as a
                        // thrown error.
                        showGetRecordQuestionErrorDialog(result.error)
                    }
                }

                override fun onError(e: Throwable) {
                    showGetRecordQuestionErrorDialog(e.message)
                }

                override fun onCompleted() {}
            })

        // Registers the subscription with the base activity alongside its other subscriptions.
        addToSubscription(subscription)
    }

    private fun showGetRecordQuestionErrorDialog(errorMsg: String?) {
        val dialog = DialogManager.createConfirmDialog(
            this@IcVideoActivity,
            "获取双录信息失败,点击确定重试\n$errorMsg",
            DialogManager.ConfirmMode.all,
            object : ConfirmListener {
                override fun onConfirm() {
                    // Confirming runs the whole request again; another failure opens a new dialog,
                    // so this can repeat without limit.
                    getRecordQuestion()
                }

                override fun onCancel() {}
            })
        dialog.show()
    }


    private fun CheckVideoStatus() {
        // Created on the main thread in onCreate, so handleMessage runs there even though the
        // Timer threads send the messages.
        mHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    MSG_CHECKAV -> {
                        updateAV()
                        updateVolume()
                    }
                    MSG_TIMEUPDATE -> {
                        vTime!!.setText(UiUtils.formatDuration(videocallSeconds++))
                    }
                    else -> {
                    }
                }
            }
        }
        // 初始化定时器，定时检测视频是否显示
        initTimerCheckAv()
        // 初始化定时器，定时统计通话时间
        initTimerShowTime()
    }


    /**
     * Takes the SDK again and points every helper listener and the record event back at this
     * activity before the restart continues.
     */
    override fun onRestart() {
        // 初始化SDK
        anychat = IcAnychatHelper.getInstance(applicationContext).anyChatSDK ?: AnyChatCoreSDK.getInstance(applicationContext)
        // 定义事件监听
        IcAnychatHelper.getInstance(applicationContext).setAnyChatBaseEventListener(this)
        IcAnychatHelper.getInstance(applicationContext).setAnyChatVideoCallEventListener(this)
        IcAnychatHelper.getInstance(applicationContext).setAnyChatObjectEventListener(this)
        IcAnychatHelper.getInstance(applicationContext).setAnyChatTextMsgEventListener(this)
        anychat?.SetRecordSnapShotEvent(this)

        super.onRestart()

        // 重新绑定视频窗口
        if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
            // Rebinds the remote surface in Java display mode; if the SDK has no video helper, the
            // index falls back to 0.
            videoIndex = anychat?.mVideoHelper?.let {
                it.bindVideo(
                    surface_remote!!.holder)
            } ?: 0
            anychat?.mVideoHelper?.SetVideoUser(videoIndex, dwTargetUserId);
        }
    }


    override fun onResume() {
        super.onResume()
        VideoCallManager.activity = this
    }

    override fun onDestroy() {
        super.onDestroy()
        toRemoveListener()
    }

    /**
     * Called from toExit and again from onDestroy; the timers and mHandler are expected to exist,
     * as CheckVideoStatus creates them in onCreate.
     */
    private fun toRemoveListener() {

        // 退出时释放资源
        val sdk = anychat
        if (sdk != null) {
            // Turns off the local camera and microphone (-1), then the remote user's.
            sdk.UserCameraControl(-1, 0)
            sdk.UserSpeakControl(-1, 0)
            // 多方视频增加处理
            sdk.UserSpeakControl(dwTargetUserId, 0)
            sdk.UserCameraControl(dwTargetUserId, 0)

            mTimerCheckAv!!.cancel()
            mTimerShowVideoTime!!.cancel()
            // Leaves the room only after the timers are cancelled, so no further polling reaches
            // the SDK.
            sdk.LeaveRoom(-1)
        }
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }

        // Clearing the helper's listeners stops SDK events from reaching this activity after it is
        // gone.
        IcAnychatHelper.getInstance(applicationContext).setAnyChatBaseEventListener(null)
        IcAnychatHelper.getInstance(applicationContext).setAnyChatVideoCallEventListener(null)
        IcAnychatHelper.getInstance(applicationContext).setAnyChatObjectEventListener(null)
        IcAnychatHelper.getInstance(applicationContext).setAnyChatTextMsgEventListener(null)
        anychat?.SetRecordSnapShotEvent(null)

    }

    private fun initSdk() {
        // 初始化SDK (the queue screens connect the process's SDK without the helper, whose field then stays empty;
        // the SDK's events are handed to the helper, which passes them on to the listeners set below)
        anychat =  IcAnychatHelper.getInstance(applicationContext).anyChatSDK ?: AnyChatCoreSDK.getInstance(applicationContext)
        anychat?.SetBaseEvent(IcAnychatHelper.getInstance(applicationContext))
        anychat?.SetVideoCallEvent(IcAnychatHelper.getInstance(applicationContext))
        anychat?.SetObjectEvent(IcAnychatHelper.getInstance(applicationContext))
        anychat?.SetTextMessageEvent(IcAnychatHelper.getInstance(applicationContext))

        // 定义事件监听
        IcAnychatHelper.getInstance(applicationContext).setAnyChatBaseEventListener(this)
        IcAnychatHelper.getInstance(applicationContext).setAnyChatVideoCallEventListener(this)
        IcAnychatHelper.getInstance(applicationContext).setAnyChatObjectEventListener(this)
        IcAnychatHelper.getInstance(applicationContext).setAnyChatTextMsgEventListener(this)

        // Record and snapshot events are set on the SDK directly, not through the helper.
        anychat?.SetRecordSnapShotEvent(this)

        anychat?.mSensorHelper?.InitSensor(applicationContext);

        // The camera helper gets its context here, before initView may add it as the local surface
        // callback and select a capture device.
        AnyChatCoreSDK.mCameraHelper.SetContext(applicationContext)

    }

    /**
     * The clock timer first fires after 100 ms and then once a second, each time posting
     * MSG_TIMEUPDATE.
     */
    private fun initTimerShowTime() {
        if (mTimerShowVideoTime == null) {
            mTimerShowVideoTime = Timer()
        }
        // Replaces whatever task mTimerTask held; each Timer keeps its own scheduled task.
        mTimerTask = object : TimerTask() {
            override fun run() {
                mHandler!!.sendEmptyMessage(MSG_TIMEUPDATE)
            }
        }
        mTimerShowVideoTime!!.schedule(mTimerTask, 100, 1000)
    }

    /**
     * The polling timer first fires after one second and then every 100 ms, each time posting
     * MSG_CHECKAV.
     */
    private fun initTimerCheckAv() {
        // 定时检测视频
        if (mTimerCheckAv == null) {
            mTimerCheckAv = Timer()
        }
        mTimerTask = object : TimerTask() {
            override fun run() {
                mHandler!!.sendEmptyMessage(MSG_CHECKAV)
            }
        }
        mTimerCheckAv!!.schedule(mTimerTask, 1000, 100)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A fresh dialog is created on each back press. The key event is consumed, so the
            // default back handling does not close the screen behind it.
            dialog = DialogManager.showDialog(5, dwTargetUserId, this)
            dialog!!.show()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initView() {
        setContentView(R.layout.ic_video_activity)

        // 获取对方Id
        dwTargetUserId = SessionState.getLineId()

        // 进入房间
        anychat!!.EnterRoom(SessionState.getGroupId(), "")
        // Tags the remote surface with the remote user id.
        surface_remote.setTag(dwTargetUserId)

        // 设置本地Camera预览参数
        configEntity = ConfigLoader.load(this)
        // Any non-zero audioQuality in the loaded config switches the local holder to push
        // buffers.
        if (configEntity!!.audioQuality != 0) {
            surface_local!!.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }

        // Keeps the small local preview drawn above the remote surface.
        surface_local!!.setZOrderOnTop(true)

        // Java 采集模式下由摄像头辅助类接管本地预览
        if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
            surface_local!!.holder.addCallback(AnyChatCoreSDK.mCameraHelper as SurfaceHolder.Callback)
            Log.i("ANYCHAT", "VIDEOCAPTRUE---JAVA")
        }

        // Java 显示模式下绑定对方视频窗口
        if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
            val mVideoHelper = anychat!!.mVideoHelper
            videoIndex = mVideoHelper.bindVideo(surface_remote!!.holder)
            anychat!!.mVideoHelper.SetVideoUser(videoIndex, dwTargetUserId)
            Log.i("ANYCHAT", "VIDEOSHOW---JAVA")
        }

        (findViewById<View>(R.id.frame_local_area) as View).viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Only flips bVideoViewLoaded on the first layout pass; later passes do nothing.
                override fun onGlobalLayout() {
                    if (!bVideoViewLoaded) {
                        bVideoViewLoaded = true
                    }
                }
            })

        if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
            // java
            if (AnyChatCoreSDK.mCameraHelper.GetCameraNumber() > 1) {
                AnyChatCoreSDK.mCameraHelper.SelectVideoCapture(AnyChatCoreSDK.mCameraHelper.CAMERA_FACING_FRONT)
            }
        } else {
            // native
            val ss = anychat!!.EnumVideoCapture()
            if (ss != null && ss.size > 1) {
                // Chooses the first device whose name contains "Front"; with no match, or with one
                // device or fewer, the default stays selected.
                for (strDevices: String in ss) {
                    if (strDevices.indexOf("Front") >= 0) {
                        anychat!!.SelectVideoCapture(strDevices);
                        break
                    }
                }
            }
        }

        // Orientations other than landscape and portrait leave the preview size unchanged.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adjustLocalVideo(true)
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            adjustLocalVideo(false);
        }

        vStopService.setOnClickListener {
            // Only asks the SDK to end the call with the current call state; the screen closes
            // later, when OnAnyChatVideoCallEvent sees event type 4 while the session status is 2.
            anychat?.VideoCallControl(4, dwTargetUserId, 0, 0, VideoCallManager.callState, "")
            UiUtils.showToast("正在结束视频通话...", this)
        }

        val productInfo = mProductInfo
        if (productInfo != null) {
            // Banner reads "productName(productCode)  客户姓名:clientName(clientCapitalAccount)".
            vNameInfo.text = "${productInfo.productName}(${productInfo.productCode})  客户姓名:${productInfo.clientName}(${productInfo.clientCapitalAccount})"
            vNameInfo.visibility = View.VISIBLE
        }
    }


    /**
     * Sizes the local preview frame to a quarter of the screen width, with a height taken from SDK
     * options 38 and 39 plus 5 px. Example: a 1080 px wide landscape screen with option 38 at 0
     * gives a width of 270 and a height of 0.75 × 270 + 5 = 207.5, stored as 207; in portrait with
     * option 39 at 0 the height is 4/3 × 270 + 5 = 365.
     */
    fun adjustLocalVideo(bLandScape: Boolean) {
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val screenwidth = dm.widthPixels.toFloat()
        val newwidth = screenwidth / 4
        val localAreaLayout = findViewById<LinearLayout>(R.id.frame_local_area) as LinearLayout
        val param = localAreaLayout.layoutParams as FrameLayout.LayoutParams
        val newheight: Float
        if (bLandScape) {
            if (AnyChatCoreSDK.GetSDKOptionInt(38) != 0) {
                // Int times Float gives Float, so the division keeps its fraction until toInt
                // truncates it.
                newheight = AnyChatCoreSDK.GetSDKOptionInt(39) * newwidth / AnyChatCoreSDK.GetSDKOptionInt(38) + 5
            } else {
                newheight = 3.0f / 4 * newwidth + 5
            }
        } else {
            if (AnyChatCoreSDK.GetSDKOptionInt(39) != 0) {
                newheight = AnyChatCoreSDK.GetSDKOptionInt(38) * newwidth / AnyChatCoreSDK.GetSDKOptionInt(39) + 5
            } else {
                newheight = 4.0f / 3 * newwidth + 5
            }
        }
        param.width = newwidth!!.toInt()
        param.height = newheight!!.toInt()
        localAreaLayout.layoutParams = param
    }

    /**
     * Both branches also refresh the camera display orientation after resizing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adjustLocalVideo(true)
            AnyChatCoreSDK.mCameraHelper.setCameraDisplayOrientation()
        } else {
            adjustLocalVideo(false)
            AnyChatCoreSDK.mCameraHelper.setCameraDisplayOrientation()
        }
    }

    /**
     * Runs every 100 ms. Each side is attached once: when its camera state is 2 and its video
     * width is non-zero, the surface is bound and the flag is set, so later ticks skip it until an
     * event handler clears the flag.
     */
    private fun updateAV() {
        if (!bOtherVideoOpened) {
            if (anychat!!.GetCameraState(dwTargetUserId) == 2) {
                if (anychat!!.GetUserVideoWidth(dwTargetUserId) != 0) {
                    val surfaceHolder = surface_remote!!.holder
                    // Outside Java display mode, the holder is fixed to RGB_565 at the stream's
                    // width and height before the surface is handed to SetVideoPos.
                    if (AnyChatCoreSDK.GetSDKOptionInt(83) != 5) {
                        surfaceHolder.setFormat(PixelFormat.RGB_565)
                        val width = anychat!!.GetUserVideoWidth(dwTargetUserId)
                        surfaceHolder.setFixedSize(width,
                            anychat!!.GetUserVideoHeight(dwTargetUserId)
                        )
                    }
                    val surface = surfaceHolder.surface
                    if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
                        anychat!!.mVideoHelper.SetVideoUser(
                            videoIndex,
                            dwTargetUserId
                        )
                    } else {
                        anychat!!.SetVideoPos(dwTargetUserId, surface, 0, 0, 0, 0)
                    }
                    bOtherVideoOpened = true
                }
            }
        }
        if (!bSelfVideoOpened) {
            if (anychat!!.GetCameraState(-1) == 2) {
                if (anychat!!.GetUserVideoWidth(-1) != 0) {
                    val surfaceHolder = surface_local!!.holder
                    if (AnyChatCoreSDK.GetSDKOptionInt(83) != 5) {
                        surfaceHolder.setFormat(PixelFormat.RGB_565)
                        val width = anychat!!.GetUserVideoWidth(-1)
                        surfaceHolder.setFixedSize(width,
                            anychat!!.GetUserVideoHeight(-1)
                        )
                    }
                    val surface = surfaceHolder.surface
                    anychat!!.SetVideoPos(-1, surface, 0, 0, 0, 0)
                    bSelfVideoOpened = true
                }
            }
        }
        // Recording starts only once both sides are showing and no recording has been started yet.
        if (!mIsStartRecording)
            if (bSelfVideoOpened && bOtherVideoOpened) {
                toStartOrStopRecordVideo(true)
            }
    }

    private fun updateVolume() {
        // Both bars take the SDK's speak volume directly as their progress value.
        val localVolume = progress_local!!
        localVolume.setProgress(anychat!!.GetUserSpeakVolume(-1))
        val remoteVolume = progress_remote!!
        remoteVolume.setProgress(anychat!!.GetUserSpeakVolume(dwTargetUserId))
    }

    override fun OnAnyChatConnectMessage(bSuccess: Boolean) {
        if (dialog != null && dialog!!.isShowing()) {
            // Only a dialog whose last recorded type is 3 is dismissed; any other open dialog
            // stays.
            if (DialogManager.lastDialogType == 3) {
                dialog!!.dismiss()
            }
        }
    }

    override fun OnAnyChatLoginMessage(dwUserId: Int, dwErrorCode: Int) {

    }

    /*
     * dwRoomId:房间ID dwErrorCode:错误代码，0: 成功进入房间，否则进入房间失败
     */
    override fun OnAnyChatEnterRoomMessage(dwRoomId: Int, dwErrorCode: Int) {
        if (dwErrorCode == 0) // 成功进入房间，打开自己的音频和视频
        {
            anychat!!.UserCameraControl(-1, 1)
            anychat!!.UserSpeakControl(-1, 1)
            // Clearing the flag makes updateAV attach the local surface again on a later tick.
            bSelfVideoOpened = false // 重新初始化画面状态
        }
    }

    override fun OnAnyChatOnlineUserMessage(dwUserNum: Int, dwRoomId: Int) {
        // Reopens the remote user's camera and microphone whatever the room or user count
        // reported.
        anychat!!.UserCameraControl(dwTargetUserId, 1)
        anychat!!.UserSpeakControl(dwTargetUserId, 1)
        bOtherVideoOpened = false // 重新初始化画面状态
    }

    override fun OnAnyChatUserAtRoomMessage(dwUserId: Int, bEnter: Boolean) {

        // Ignores which user entered or left and whether it was an entry; it always reopens the
        // remote user's streams and forces updateAV to rebind them.
        anychat!!.UserCameraControl(dwTargetUserId, 1)
        anychat!!.UserSpeakControl(dwTargetUserId, 1)
        bOtherVideoOpened = false // 重新初始化画面状态

    }

    /**
     * Every error code ends the session: streams are switched off, a toast names the reason and
     * toExit runs. Code 0 also dismisses any open dialog first, 102 shows the auth-failure string
     * and all other codes show the link-closed string.
     */
    override fun OnAnyChatLinkCloseMessage(dwErrorCode: Int) {
        anychat!!.UserCameraControl(-1, 0)
        anychat!!.UserSpeakControl(-1, 0)
        // 多方视频增加处理
        anychat!!.UserSpeakControl(dwTargetUserId, 0)
        anychat!!.UserCameraControl(dwTargetUserId, 0)
        if (dwErrorCode == 0) {
            if (dialog != null && dialog!!.isShowing()) {
                dialog!!.dismiss()
            }
            UiUtils.showToast(getString(R.string.session_end), this)


            toExit()
        } else if (dwErrorCode == 102) {
            UiUtils.showToast(getString(R.string.server_auth_fail), this)


            toExit()
        } else {
            UiUtils.showToast(getString(R.string.str_serverlink_close), this)


            toExit()
        }
    }


    override fun OnAnyChatVideoCallEvent(dwEventType: Int, dwUserId: Int, dwErrorCode: Int, dwFlags: Int, dwParam: Int, userStr: String) {
        // Other event types, and type 4 with any other session status, are ignored.
        if (dwEventType == 4) {
            if (SessionState.getSessionStatus() == 2) {
                UiUtils.showToast("视频通话已结束...", this)

                AnyChatCoreSDK.ObjectControl(6, SessionState.getSessionType(), 604, 0, 0, 0, 0, "")

                toExit()
            }
        }
    }

    /**
     * Recording is stopped before the listeners are removed and the room is left; onDestroy then
     * repeats the teardown.
     */
    fun toExit() {
        toStartOrStopRecordVideo(false)
        toRemoveListener()
        finish()
    }


    /**
     * true starts and false stops the SDK stream recording of the local user with the remote user,
     * tagged "icTradeVideo"; the outcome arrives later in OnAnyChatRecordEvent.
     */
    private fun toStartOrStopRecordVideo(isStartOrStop: Boolean) {
        if (isStartOrStop) {

            UiUtils.showToast("已开始录制", this)
            vStartRecord.text = "结束录制"
            anychat?.StreamRecordCtrlEx(-1, 1, 6455, dwTargetUserId, "icTradeVideo")

            mIsStartRecording = true
        } else {
            vStartRecord.text = "开始录制"
            anychat?.StreamRecordCtrlEx(-1, 0, 6455, dwTargetUserId, "icTradeVideo")
        }
    }

    override fun OnAnyChatObjectEvent(dwObjectType: Int, dwObjectId: Int, dwEventType: Int, dwParam1: Int, dwParam2: Int, dwParam3: Int, dwParam4: Int, strParam: String) {
        // Exits only for event 601 on the object whose id equals the current session type.
        if (dwEventType == 601) {
            if (dwObjectId == SessionState.getSessionType()) {
                toExit()
            }
        }
    }

    override fun OnAnyChatRecordEvent(dwUserId: Int, dwErrorCode: Int, lpFileName: String?, dwElapse: Int, dwFlags: Int, dwParam: Int, lpUserStr: String?) {
        // Any non-zero error code is reported only as a generic failure toast.
        if (dwErrorCode == 0) {
            UiUtils.showToast("录制成功", this)
        } else {
            UiUtils.showToast("录制失败", this)
        }

    }

    override fun OnAnyChatSnapShotEvent(dwUserId: Int, dwErrorCode: Int, lpFileName: String?, dwElapse: Int, dwFlags: Int, lpUserStr: String?) {

    }

    override fun OnAnyChatTextMessage(dwFromUserid: Int, dwToUserid: Int, bSecret: Boolean, message: String) {

    }

    companion object {


        /**
         * Message codes that the Handler built in CheckVideoStatus dispatches on.
         */
        const val MSG_CHECKAV = 1
        const val MSG_TIMEUPDATE = 2
        const val PROGRESSBAR_HEIGHT = 5


        fun launchActivity(context: Context?, productInfo: MsgProductInfo?) {
            val intent = Intent()
            intent.putExtra("KEY_PRODUCT_INFO", productInfo)
            // A null context returns before anything is started; a null productInfo is still
            // passed and disables the questions and the banner.
            intent.setClass(context ?: return, IcVideoActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun getCiccPageName(): String? {
        return "IcVideo"
    }
}
