/*
 * Runs the customer side of a two-way video witness over the AnyChat SDK. It shows the local
 * camera and the remote seat's video and displays the seat's text messages. It closes when the
 * seat sends a result on the transparent channel or the user hangs up. Two daemon timers post
 * messages each second to mHandler, which on the main thread binds video surfaces once streams
 * exist and refreshes the bandwidth labels. onResume requests streams and clears the opened flags
 * so the next check rebinds surfaces, and onPause closes the streams. finishVideo sets isFinish
 * before releasing the SDK, so lifecycle callbacks that follow skip their own cleanup.
 */
package com.jalvirex.fxc.anychat.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.network.ResponseListener;
import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.anychat.AnyChatTextMsgEvent;
import com.bairuitech.anychat.AnyChatTransDataEvent;
import com.jalvirex.anychat.R;
import com.jalvirex.fxc.anychat.constants.AnyChatConfigService;
import com.jalvirex.fxc.anychat.requests.CancelQueueRequest;
import com.jalvirex.fxc.open.base.OpenAcBaseActivity;
import com.jalvirex.fxc.open.base.common.Common;
import com.jalvirex.fxc.open.base.tools.MyLogger;
import com.jalvirex.fxc.open.base.widget.CommonAlertDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * initSDK registers this activity for base, text and transparent-data events, so the SDK calls
 * back into the On* methods below.
 */
public class AnyChatVideoWitnessActivityNew extends OpenAcBaseActivity implements View.OnClickListener, AnyChatBaseEvent, AnyChatTextMsgEvent, AnyChatTransDataEvent {

    // 开启定时查看视频状态的任务
    static final int ACTION_CHECK_VIDEO = 0;


    // 开启查看网络状态的任务
    static final int ACTION_GET_NET = 2;


    /**
     * Set in onPause and cleared in onResume; while it is true, checkVideoStatus returns without
     * touching surfaces, although the timers keep firing.
     */
    private boolean isPaused = false;
    /**
     * onStop tests this flag, so a session already being closed by finishVideo is not reported a
     * second time as an abnormal exit.
     */
    private boolean isFinish = false; // 标识主动退出

    // 音视频相关
    private boolean isSelfVideoOpened = false;
    /**
     * True once the remote video is bound to otherView. refreshAV, a link close or the seat
     * leaving clears it so that checkVideoStatus binds again.
     */
    private boolean isOtherVideoOpened = false;
    private AnyChatCoreSDK mVideoSDK;
    private SurfaceView myView, otherView;

    private PowerManager.WakeLock wakeLock;


    /**
     * Timer(true) runs on a daemon thread, and its task only posts to mHandler so that SDK and
     * view calls happen on the main thread. finishVideo cancels both timers, and a cancelled Timer
     * cannot be scheduled again.
     */
    private Timer mVideoCheckTimer = new Timer(true);
    private TimerTask mVideoCheckTask;

    private Timer mNetTimer = new Timer(true);
    private TimerTask mNetTask;
    private TextView holdDown;
    private ImageView ivHeadRect;// 视频见证头部提示框

    private ScrollView scrollView;
    private LinearLayout msgLayout;
    private ScrollView scrollNotice;
    private RelativeLayout scrollViewContent;

    private TextView tv_customId, tv_userDown, tv_userUp;

    /**
     * Whole kilobytes, because of the integer division in getNetStatus.
     */
    private float userUp, userDown;

    // 处理定时任务发来的消息
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both messages come once a second from the timer tasks set up in initData; any other
            // what value only reaches the default handling.
            if (msg.what == ACTION_CHECK_VIDEO) {
                checkVideoStatus();
            } else if (msg.what == ACTION_GET_NET) {
                getNetStatus();
            }
            super.handleMessage(msg);
        }
    };
    private String mStaffTips;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initSDK();
        getCustomServiceId();
        initVideoLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fxc_kh_v4_new_activity_video_witness;
    }

    @Override
    protected void findViews() {
        holdDown = (TextView) findViewById(R.id.fxc_kh_two_way_hold_down);
        tv_customId = (TextView) findViewById(R.id.fxc_kh_two_way_tv_custom_id);
        ivHeadRect = (ImageView) findViewById(R.id.iv_video_head_rect);
        scrollNotice = (ScrollView) findViewById(R.id.fxc_kh_two_way_scroll_notice);
        msgLayout= (LinearLayout) findViewById(R.id.msg_layout);
        scrollView = (ScrollView) findViewById(R.id.fxc_kh_two_way_scroll_notice);
        scrollViewContent = (RelativeLayout) findViewById(R.id.scrollViewContent);
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void initData() {
        super.initData();
        // 防止锁屏
        PowerManager pMgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Acquired in onResume and released in onPause, so acquire and release stay paired for
        // each stay in the foreground.
        wakeLock = pMgr.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "TwoWayVideoActivity");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // 开始查看视频状态的定时器
        mVideoCheckTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(ACTION_CHECK_VIDEO);
            }
        };
        // The first video check runs after one second and then every second, while the network
        // task below starts at once.
        mVideoCheckTimer.schedule(mVideoCheckTask, 1000, 1000);

        // 开始用户网络状态的定时器
        mNetTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(ACTION_GET_NET);
            }
        };

        mNetTimer.schedule(mNetTask, 0, 1000);

        // initVideoLayout lets this extra replace the service-number label, so it must be read
        // before that method runs.
        mStaffTips = getIntent().getStringExtra("staffTips");

    }

    @Override
    protected void setListeners() {
        holdDown.setOnClickListener(this);
    }

    /**
     * 获取服务号
     */
    private void getCustomServiceId() {
        // 获取服务号
        String customId = mVideoSDK.GetUserName(transformer.getSeatId());
        // Looks up the user name for the current seat id through the SDK and stores it on
        // transformer, where initVideoLayout reads it for the label. It needs mVideoSDK, so it
        // must come after initSDK.
        transformer.setCustomId(customId);

    }


    /*
     * 检查双方视频是否打开
     */
    private void checkVideoStatus() {
        // Called once a second on the main thread. Each side is bound only once per open cycle:
        // after binding, its flag stays true and later ticks skip it until refreshAV or a
        // disconnect clears it. A seat id of 0 binds nothing remote.
        int oBserverId = transformer.getSeatId();
        if (isPaused) // 是否进入后台
            return;

        if (!isOtherVideoOpened && oBserverId != 0) // 远程视频
            if (mVideoSDK.GetCameraState(oBserverId) != 0) // 存在远程视频用户
            {
                SurfaceHolder otherHolder = otherView.getHolder();
                // Unless SDK option 83 equals 5, where the holder is instead bound through
                // mVideoHelper, the surface is set to RGB_565 and sized to that user's video width
                // and height before SetVideoPos hands it to the SDK.
                if (AnyChatCoreSDK.GetSDKOptionInt(83) != 5) {
                    otherHolder.setFormat(PixelFormat.RGB_565);
                    otherHolder.setFixedSize(mVideoSDK.GetUserVideoWidth(oBserverId),
                            mVideoSDK.GetUserVideoHeight(oBserverId));
                }
                Surface oSurface = otherHolder.getSurface();
                mVideoSDK.SetVideoPos(oBserverId, oSurface, 0, 0, 0, 0);
                isOtherVideoOpened = true;
            }
        // The local side waits for camera state 2 and a non-zero video width, so the holder is
        // never given a 0-wide size; until both hold, the check repeats on the next tick.
        if (!isSelfVideoOpened) // 本地视频
            if (mVideoSDK.GetCameraState(-1) == 2) // 存在本地视频用户
            {
                if (mVideoSDK.GetUserVideoWidth(-1) != 0)
                {
                    SurfaceHolder selfHolder = myView.getHolder();
                    if (AnyChatCoreSDK.GetSDKOptionInt(83) != 5) {
                        selfHolder.setFormat(PixelFormat.RGB_565);
                        selfHolder.setFixedSize(mVideoSDK.GetUserVideoWidth(-1), mVideoSDK.GetUserVideoHeight(-1));
                    }
                    Surface mSurface = selfHolder.getSurface();
                    mVideoSDK.SetVideoPos(-1, mSurface, 0, 0, 0, 0);
                    isSelfVideoOpened = true;


                }
            }

    }

    /*
     * 初始化SDK以及监听
     */
    private void initSDK() {


        // Must run first in onCreate, because getCustomServiceId and initVideoLayout both use
        // mVideoSDK.
        mVideoSDK = AnyChatCoreSDK.getInstance(this);

        mVideoSDK.SetBaseEvent(this);
        mVideoSDK.mSensorHelper.InitSensor(this);// 初始化重力感应设备

        // 添加文字消息输入的监听事件
        mVideoSDK.SetTextMessageEvent(this);
        mVideoSDK.SetTransDataEvent(this);// 监听透明通道传输的数据

        String model = android.os.Build.MODEL;
        String manufacturer = android.os.Build.MANUFACTURER;

        // 发送网络端点信息,做网络状态监测使用.
        if(!TextUtils.isEmpty(transformer.getNetWorkStatus())){
            // Sent once to user -1 only when a network status is known, as
            // SYS:10010|<manufacturer> <model>|<status>.
            String message = "SYS:10010" + "|" + manufacturer + " " + model + "|" + transformer.getNetWorkStatus();

            mVideoSDK.TransBuffer(-1, message.getBytes(), message.getBytes().length);
        }
    }

    /**
     * 初始化界面布局
     */
    @SuppressWarnings("deprecation")
    private void initVideoLayout() {

        // Label priority: the service tip prefix if set, else the default prefix, each followed by
        // the custom id; a non-empty staffTips extra then replaces either one.
        if(transformer.getServiceTipString()!=null){
            tv_customId.setText(transformer.getServiceTipString() + "：" + transformer.getCustomId());
        }else{
            tv_customId.setText("客服号：" + transformer.getCustomId());
        }

        if (!TextUtils.isEmpty(mStaffTips)) {
            tv_customId.setText(mStaffTips);
        }

        myView = (SurfaceView) findViewById(R.id.fxc_kh_two_way_sv_local);
        otherView = (SurfaceView) findViewById(R.id.fxc_kh_two_way_sv_remote);
        // The remote surface is transparent and drawn on top, so it sits above the local surface.
        otherView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        otherView.setZOrderOnTop(true);

        // With SDK option 95 equal to 3, the camera helper receives the local surface callbacks;
        // the same condition chooses the camera-helper branch for front-camera selection below.
        if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
            myView.getHolder().addCallback(AnyChatCoreSDK.mCameraHelper);
        }
        // 绑定远程视频显示
        if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
            // This binds the remote holder to the seat id; onResume and the room-enter callback
            // repeat the same binding.
            int index = mVideoSDK.mVideoHelper
                    .bindVideo(otherView.getHolder());
            mVideoSDK.mVideoHelper.SetVideoUser(index, transformer.getSeatId());
        }
        otherView.getHolder().setKeepScreenOn(true);

        myView.setOnClickListener(this);

        if (AnyChatConfigService.initConfig().videoOverlay != 0) {
            myView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // 自动选择前置摄像头
        if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {

            // The front camera is chosen only when more than one camera exists; with a single
            // camera the default stays.
            if (AnyChatCoreSDK.mCameraHelper.GetCameraNumber() > 1) {
                AnyChatCoreSDK.mCameraHelper
                        .SelectVideoCapture(AnyChatCoreSDK.mCameraHelper.CAMERA_FACING_FRONT);
            }
        } else {
            // The first capture name containing "Front" is selected, and only when two or more
            // captures are listed; a null list or no match leaves the default.
            String[] strVideoCaptures = mVideoSDK.EnumVideoCapture();
            if (strVideoCaptures != null && strVideoCaptures.length > 1) {
                for (int i = 0; i < strVideoCaptures.length; i++) {
                    String temp = strVideoCaptures[i];
                    if (temp.indexOf("Front") >= 0) {
                        mVideoSDK.SelectVideoCapture(temp);
                        break;
                    }

                }
            }
        }


        // 视频显示方式

        if (transformer.getShowVideoKinds() != null) {

            // "0" shows only the remote video and "1" only the local video; null or any other
            // value leaves both surfaces as laid out.
            if ("0".equals(transformer.getShowVideoKinds())) {
                myView.setVisibility(View.INVISIBLE);
                otherView.setVisibility(View.VISIBLE);

            } else if ("1".equals(transformer.getShowVideoKinds())) {
                myView.setVisibility(View.VISIBLE);
                otherView.setVisibility(View.INVISIBLE);

            }
        }


        // 是否显示头部提示框
        ivHeadRect.setVisibility("1".equals(transformer.getIsShowHeadRect()) ? View.VISIBLE : View.GONE);

        // 是否显示挂断按钮
        holdDown.setVisibility("0".equals(transformer.getIsShowHangUp()) ? View.GONE : View.VISIBLE);

        // Runs last, after myView has been found, because adjustLocalVideo reads its parent.
        adjustLocalVideo();
    }


    private void getNetStatus() {
        // QueryUserStateInt returns an int, so dividing by 1000 truncates before the value widens
        // to float: 12345 becomes 12 and shows as "12.0KB/S". Upload is read for the local user -1
        // and download for the seat.
        userUp = mVideoSDK.QueryUserStateInt(-1, 9) / 1000;
        userDown = mVideoSDK.QueryUserStateInt(transformer.getSeatId(), 9) /1000;

        // These views are looked up again on every tick.
        tv_userUp = (TextView) findViewById(R.id.fxc_kh_two_way_user_up_text);
        tv_userDown = (TextView) findViewById(R.id.fxc_kh_two_way_user_down_text);

        tv_userUp.setText("上行：" + userUp + "KB/S");
        tv_userDown.setText("下行：" + userDown + "KB/S");

    }

    /**
     * 刷新OtherView 与 myView
     */
    private void refreshAV() {
        // 请求坐席客户视频
        mVideoSDK.UserCameraControl(transformer.getSeatId(), 1);
        // Requests camera and audio for the seat and for the local user, then clears both opened
        // flags so checkVideoStatus binds the surfaces again on its next tick. Called from
        // onResume, from the online-user callback and when the seat enters.
        mVideoSDK.UserSpeakControl(transformer.getSeatId(), 1);// 请求语音
        mVideoSDK.UserCameraControl(-1, 1);
        mVideoSDK.UserSpeakControl(-1, 1);// 请求语音

        isOtherVideoOpened = false;
        isSelfVideoOpened = false;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // An onStop without an earlier finishVideo means the user left the screen mid-session, so
        // it is reported as abnormal ("1") and the session is closed.
        if (isFinish) {
            return;
        }
        // 发送请求接口，判断此次异常退出
        exitRoomRequest("1");
        finishVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the holder binding from initVideoLayout each time the screen returns.
        if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
            int index = mVideoSDK.mVideoHelper.bindVideo(otherView.getHolder());
            mVideoSDK.mVideoHelper.SetVideoUser(index, transformer.getSeatId());
        }

        // isPaused is cleared right after refreshAV, so the next timer tick can bind the streams
        // just requested.
        refreshAV();
        isPaused = false;
        wakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        // This is skipped after any finish, because finishVideo has already released
        // the SDK by then.
        if (!isFinish) {
            // 关闭远程用户视频、语音
            mVideoSDK.UserCameraControl(transformer.getSeatId(), 0);
            mVideoSDK.UserSpeakControl(transformer.getSeatId(), 0);

            // 关闭本地视频显示与采集
            mVideoSDK.UserCameraControl(-1, 0);
            mVideoSDK.UserSpeakControl(-1, 0);
        }

        if (wakeLock != null) {
            wakeLock.release();
        }

    }

    /**
     * @描述 设置本地视频显示的区域位置
     */
    public void adjustLocalVideo() {
        // 获取视频源的宽和高,作为将来计算参考.
        float VideoWidth = AnyChatCoreSDK.GetSDKOptionInt(38);
        // Sizes the local video's parent so its height fills the screen and its width follows the
        // VideoHeight:VideoWidth ratio. Example: heightPixels 1920, VideoWidth 640 and VideoHeight
        // 480 give result 1440. On a 1080-pixel-wide screen the excess 360 becomes a left margin
        // of -180, centring the image. The parent's layout params must be FrameLayout.LayoutParams
        // or the cast throws.
        float VideoHeight = AnyChatCoreSDK.GetSDKOptionInt(39);

        DisplayMetrics dMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay()
                .getMetrics(dMetrics);
        float heightPixels = (float) dMetrics.heightPixels;
        float result = heightPixels * VideoHeight / VideoWidth;// 计算换算比例,使得高度匹配屏幕,那么宽度剪切
        ViewGroup group = (ViewGroup) myView.getParent();
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) group
                .getLayoutParams();
        params2.width = (int) result;
        params2.height = (int) heightPixels;
        if (result > dMetrics.widthPixels) {
            params2.setMargins((int) - ((result - dMetrics.widthPixels) / 2), 0, 0, 0);
        }
        group.setLayoutParams(params2);

        // The local area itself is fixed to the full screen width and height.
        RelativeLayout layoutArea = (RelativeLayout) findViewById(R.id.frame_local_area);
        ViewGroup.LayoutParams params = layoutArea.getLayoutParams();
        params.width = dMetrics.widthPixels;
        params.height = dMetrics.heightPixels;
        layoutArea.setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void initViews() {

    }

    @Override
    public void OnAnyChatConnectMessage(boolean bSuccess) {

    }

    @Override
    public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {

    }


    @Override
    public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {

    }


    @Override
    public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
        // The listener is set before showDialog. Only a click reported as 24 sends an abnormal
        // exit and closes the screen, while the streams below are closed at once without waiting
        // for the click.
        CommonAlertDialog.setOnClickListener(new CommonAlertDialog.OnUserClickListener() {
            @Override
            public boolean onClick(DialogInterface dialog, int which) {
                if (which == 24) {

                    exitRoomRequest("1");
                    finishVideo();
                }
                return true;
            }
        });
        CommonAlertDialog.showDialog(this, "网络连接异常,请退出重试!", "确定", null);
        // 关闭视频
        if (isOtherVideoOpened) {
            mVideoSDK.UserCameraControl(transformer.getSeatId(), 0);
            mVideoSDK.UserSpeakControl(transformer.getSeatId(), 0);
            isOtherVideoOpened = false;
        }

        if (isSelfVideoOpened) {
            mVideoSDK.UserCameraControl(-1, 0);
            mVideoSDK.UserSpeakControl(-1, 0);
            isSelfVideoOpened = false;
        }
    }

    @Override
    public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
        // Any change in the online users asks for both streams again.
        refreshAV();
    }


    @Override
    public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
        // The seat id is overwritten with the user from this event, whether that user is entering
        // or leaving.
        transformer.setSeatId(dwUserId);

        if (!bEnter) {
            // On leave, the remote streams are closed and the flag cleared so a seat that enters
            // again is bound afresh. The dialog then offers only an abnormal exit.
            mVideoSDK.UserCameraControl(dwUserId, 0);
            mVideoSDK.UserSpeakControl(dwUserId, 0);

            isOtherVideoOpened = false;

            CommonAlertDialog.setOnClickListener(new CommonAlertDialog.OnUserClickListener() {
                @Override
                public boolean onClick(DialogInterface dialog, int which) {
                    if (which == 24) {
                        exitRoomRequest("1");
                        finishVideo();
                    }
                    return true;
                }
            });
            CommonAlertDialog.showDialog(this, "座席端网络连接异常,请退出重试!", "确定", null);

        } else {
            transformer.setSeatId(dwUserId);

            // 绑定远程视频显示
            if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
                // On enter, the remote holder is rebound to the new seat id when option 83 is 5,
                // and refreshAV requests its streams.
                int index = mVideoSDK.mVideoHelper
                        .bindVideo(otherView.getHolder());

                mVideoSDK.mVideoHelper.SetVideoUser(index, transformer.getSeatId());
            }
            refreshAV();
        }

    }


    // ----------- 直接退出房间, 退出时通知服务端程序, 到底是主动退出, 还是被动退出
    //判断为正常退出还是强制退出
    public void exitRoomRequest(String exitFlag) { //0--正常， 1--异常


        // Builds the cancel-queue request from transformer's base parameters plus user, branch,
        // business type and the exit flag, then starts it with startTask. The reply never affects
        // closing: a non-zero error_no is only logged, using a default text when error_info is
        // absent, and a failed request is ignored.
        HashMap<String, String> params = transformer.createParameterMap();

        params.put("user_id", transformer.getUserId()); // 用户ID

        params.put("branch_id", transformer.getOrgId());
        params.put("biz_type", transformer.getBizType());

        params.put("abnormal_exit", exitFlag);


        CancelQueueRequest cancelWorkflowRequest = new CancelQueueRequest(params,
                new ResponseListener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        int errorCode = response.optInt("error_no", -1);
                        String errorMessage = response.optString("error_info", "501302:服务器异常了！");

                        if (errorCode != 0) {
                            MyLogger.e(errorMessage);
                        }
                    }

                    @Override
                    public void onErrorResponse(Exception error) {
                    }
                });

        startTask(cancelWorkflowRequest);

    }

    @Override
    public void onClick(View v) {
        // myView also routes its clicks here, but only the hang-up view leads anywhere.
        if (v.getId() == R.id.fxc_kh_two_way_hold_down) {
            showHoldDownAlert();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so it never closes the screen directly and goes
        // through the same confirmation as the hang-up button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showHoldDownAlert();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /*
     * 弹框
     */
    private void showHoldDownAlert() {
        // When the hang-up button is hidden ("0"), leaving is refused with a tip instead of a
        // dialog, so the back key cannot get round the hidden button.
        if ("0".equals(transformer.getIsShowHangUp())) {
            Common.tips(this, "视频见证过程中，请不要离开");
            return;
        }
        CommonAlertDialog.setOnClickListener(new CommonAlertDialog.OnUserClickListener() {
            @Override
            public boolean onClick(DialogInterface dialog, int which) {

                // Only the confirm click, reported as 24, hangs up; cancel just closes the dialog.
                if (which == 24) {
                    holdDown();
                }

                return true;
            }
        });
        CommonAlertDialog.showDialog(AnyChatVideoWitnessActivityNew.this, "您当前正在视频见证中,确定离开见证吗?", "确定", "取消");

    }

    /**
     * 用户手动中断视频
     */
    private void holdDown() {
        // Tells the seat with SYS:10002 over the transparent channel, then reports a normal exit
        // ("0") before closing.
        mVideoSDK.TransBuffer(-1, "SYS:10002".getBytes(), "SYS:10002".getBytes().length);

        exitRoomRequest("0");
        finishVideo();
    }


    /**
     * 退出视频
     */
    private void finishVideo() {
        // isFinish is set first so that onStop, reached after finish(), does not report the
        // session again. The try block keeps a failure in timer or SDK teardown from blocking
        // finish(). The SDK is left, logged out and released in that order.
        isFinish = true;
        try {
            mNetTask.cancel();
            mNetTimer.cancel();
            mVideoCheckTask.cancel();
            mVideoCheckTimer.cancel();
            mVideoSDK.LeaveRoom(-1);
            mVideoSDK.Logout();
            mVideoSDK.Release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }


    // 将视频见证结果发送给H5
    private void postWitnessResultToH5(final String result, final String rejectReason) {
        // Posted to the framework handler. The message carries code 60051 for the module named by
        // transformer and is sent only when result is non-empty, with videoFlag and rejectReason.
        JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                AppMessage mess = new AppMessage(
                        transformer.getModuleName(),
                        60051, jsonObject);
                try {
                    if (!TextUtils.isEmpty(result)) {
                        jsonObject.put("videoFlag", result);
                        jsonObject.put("rejectReason", rejectReason);
                        MessageManager.getInstance(AnyChatVideoWitnessActivityNew.this).sendMessage(mess);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void OnAnyChatTextMessage(int dwFromUserId, int dwToUserId,
                                     boolean bSecret, String message) {
        // Only messages with the USR:0: prefix are shown. replace strips every occurrence of it,
        // so "USR:0:hi USR:0:" shows "hi ". Each message adds a row, and msgLayout becomes visible
        // with the first one.
        if (!TextUtils.isEmpty(message) && message.startsWith("USR:0:")) {
            String replace = message.replace("USR:0:", "");
            msgLayout.setVisibility(View.VISIBLE);
            View inflate = View.inflate(this, R.layout.fxc_kh_video_msg_item, null);
            TextView tv_message_content = (TextView) inflate.findViewById(R.id.tv_message_content);
            tv_message_content.setText(replace);
            msgLayout.addView(inflate);
            scrollToBottom(scrollView, scrollViewContent);
        }
    }

    public static void scrollToBottom(final ScrollView scroll, final View inner) {
        JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Runs as a posted task so the newly added row has been measured. The target is
                // the content height minus the visible height, floored at 0: content 300 in a
                // 500-high view gives -200, so it scrolls to 0.
                if (scroll == null || inner == null) {
                    return;
                }
                int offset = inner.getMeasuredHeight() - scroll.getHeight();
                if (offset < 0) {
                    offset = 0;
                }

                scroll.smoothScrollTo(0, offset);
            }
        });
    }

    private void onResultReject(String rejectResult) {
        MyLogger.e("坐席驳回透明消息 == " + rejectResult);

        // Expected as SYS:<code> with an optional :reason. split drops trailing empty parts, so
        // "SYS:3002:" yields two parts and keeps the default reason.
        String[] results = rejectResult.split(":"); // SYS:3002:rejectReason

        if (results.length < 2 || TextUtils.isEmpty(results[1])) {
            MyLogger.e("坐席透明消息格式不正确 == " + rejectResult);
            return;
        }

        String msg = results[1]; //3001
        // videoFlag is the last character of the code, except that any code starting with 3 maps
        // to '7'. Example: "SYS:3002:x" gives '7' with reason "x", and "SYS:10005" gives '5' with
        // the default reason.
        char netWorkResult = msg.charAt(msg.length() - 1);
        if (msg.startsWith("3")) {
            netWorkResult = '7';
        }


        String rejectReason = "驳回";
        if (results.length == 3 && !TextUtils.isEmpty(results[2])) {
            rejectReason = results[2];
        }

        MyLogger.e("videoFlag == " + netWorkResult + "rejectReason == " + rejectReason);

        postWitnessResultToH5(String.valueOf(netWorkResult), rejectReason);

        // The first two parts, without the reason, are echoed to the seat before the screen
        // closes.
        String sent = results[0] + ":" + results[1];
        mVideoSDK.TransBuffer(-1, sent.getBytes(), sent.getBytes().length);
        isFinish = true;
        finishVideo();

    }

    private void onBizTransBuffer(int dwUserid, byte[] lpBuf, int dwLen) {
        // The bytes are decoded with the platform default charset, then URL-decoded as UTF-8; if
        // URL decoding throws, the undecoded text is used.
        String msg = new String(lpBuf);

        try {
            msg = URLDecoder.decode(msg, "utf-8");
            MyLogger.e("收到透明通道消息：" + msg);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // When transformer's reject-to-H5 flag is "1", every message, success or not, goes to H5
        // unchanged and the session ends.
        if (transformer.getIsRejectToH5().equals("1")) {
            // 坐席透明消息直接交给H5

            postWitnessResultToH5(msg, "rejectReason");
            isFinish = true;
            finishVideo();
        } else {
            // Otherwise exactly SYS:10000 means success with flag "0". Any message containing
            // SYS:10001 only shows a tip and keeps the session. Everything else is treated as a
            // rejection.
            if (msg.equals("SYS:10000")) {
                postWitnessResultToH5("0", "视频见证成功");
                isFinish = true;
                finishVideo();
            } else if (msg.contains("SYS:10001")) {
                Common.tips(this, "坐席正在刷新界面，请稍后...");
            } else {
                //其他坐席透明消息，都驳回透明消息
                onResultReject(msg);
            }
        }
    }

    @Override
    public void OnAnyChatTransBuffer(int dwUserid, byte[] lpBuf, int dwLen) {
        MyLogger.e("收到透明通道消息：OnAnyChatTransBuffer");
        // Both transparent-buffer callbacks feed the same handling; the extra parameters of the Ex
        // variant are not passed on.
        onBizTransBuffer(dwUserid, lpBuf, dwLen);
    }

    @Override
    public void OnAnyChatTransFile(int dwUserid, String FileName,
                                   String TempFilePath, int dwFileLength, int wParam, int lParam, int dwTaskId) {
    }

    @Override
    public void OnAnyChatTransBufferEx(int dwUserid, byte[] lpBuf, int dwLen,
                                       int wParam, int lParam, int dwTaskId) {
        MyLogger.e("收到透明通道消息：OnAnyChatTransBufferEx");
        onBizTransBuffer(dwUserid, lpBuf, dwLen);
    }

    @Override
    public void OnAnyChatSDKFilterData(byte[] lpBuf, int dwLen) {

    }

}
