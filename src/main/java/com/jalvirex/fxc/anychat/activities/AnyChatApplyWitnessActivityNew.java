/*
 * Runs the queue screen for a video witness session. It polls the server with a queue request,
 * shows the returned queue position, and once a seat is matched it connects to the video server,
 * logs in, enters the room and hands off to the witness screen. Polling is a loop through
 * mHandler: MSG_POLLING calls sendApplyRequest, its response goes to onSendApplyResult, and
 * postQueueRequest schedules the next MSG_POLLING until hasMatched is set or the activity is
 * finishing. The video SDK callbacks then drive the chain connect, login, enter room and wait for
 * an online user, and each stage reports a step code through recordVideoStepRequest. The back key
 * and the two exit views all send a cancel-queue request and release the SDK before finishing.
 */
package com.jalvirex.fxc.anychat.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.network.ResponseListener;
import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.jalvirex.anychat.R;
import com.jalvirex.fxc.anychat.constants.AnyChatConfigService;
import com.jalvirex.fxc.anychat.constants.AnyChatConstantSetting;
import com.jalvirex.fxc.anychat.requests.ApplyVideoRequest;
import com.jalvirex.fxc.anychat.requests.CancelQueueRequest;
import com.jalvirex.fxc.anychat.requests.RecordStepRequest;
import com.jalvirex.fxc.open.base.OpenAcBaseActivity;
import com.jalvirex.fxc.open.base.common.BaseConstant;
import com.jalvirex.fxc.open.base.common.Common;
import com.jalvirex.fxc.open.base.common.TKOpenPluginManager;
import com.jalvirex.fxc.open.base.tools.MyLogger;
import com.jalvirex.fxc.open.base.tools.PictureUtils;
import com.jalvirex.fxc.open.base.tools.StatusBarUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新见证视频界面
 *
 */
public class AnyChatApplyWitnessActivityNew extends OpenAcBaseActivity implements AnyChatBaseEvent {

    /**
     * Filled with the numeric queue position in onSendApplyResult, so position 3 inserts "3" into
     * the notice.
     */
    private static String NOTICE_APPLY_POSITION = "您当前排在第%s位";

    /**
     * Room number as a string, set in enterRoom and handed to the witness screen as the custom id.
     */
    private String customId;

    private TextView holdDown;
    private TextView queueCountNotice;// 排队人数提示
    private TextView queueStateNotice;// 排队状态提示
    private View ivBack,queueStateView;
    private ImageView loadingSeatsIcon,videoLoading;
    private TextView tvLoadingCount;// 加载圈显示排队人数
    private AnyChatCoreSDK mVideoSDK;// 视频sdk

    /**
     * Keeps the screen lit while queuing; acquired in onStart and released in onStop, so each
     * acquire is paired with one release.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Set from the first online user id in the room, then passed on through transformer.
     */
    private int mSeatId = 0;// 坐席id

    private View titleBar;

    // 排队时需要的参数
    private HashMap<String, String> queueParams;
    /**
     * Staff tips text from the matched queue response, forwarded to the witness screen as the
     * "staffTips" extra.
     */
    private String mStaffTips;

    /**
     * Default label inserted into every %s prompt; initData replaces it with the transformer's
     * service tip string when that is non-null.
     */
    private String serviceTipName ="坐席";


    /**
     * Substitutes serviceTipName for the single %s in pattern, so every status text follows the
     * configured label.
     */
    private String formatWithServiceTip(String pattern){
        return String.format(pattern,serviceTipName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainColor();
        // Reset before polling starts so this instance begins queuing; the first poll is sent 200
        // ms later through startPooling.
        hasMatched = false;
        startPooling();
    }

    /**
     * Tints the title bar, the queue-state background, both loading images and two text colours
     * with the configured main colour; nothing changes when no colour is set. It reads view
     * fields, so findViews must have assigned them first, and mainColor must be a string
     * Color.parseColor accepts, such as "#RRGGBB", or that call throws.
     */
    private void initMainColor() {
        String mainColor = transformer.getMainColor();
        if (!TextUtils.isEmpty(mainColor)) {
            // 标题栏 ,
            titleBar.setBackgroundResource(R.drawable.fxc_kh_gradient_title_bg);

            // Makes the status bar translucent and lets content draw under it, then pads the title
            // bar down by the status bar height so its contents are not covered.
            StatusBarUtil.setTranslucentStatus(this);
            StatusBarUtil.setRootViewFitsSystemWindows(this,false);
            titleBar.setPadding(0,StatusBarUtil.getStatusBarHeight(this) ,0,0);

            // 排队状态 , 排队人数 , 等待座席, loading ,
            Drawable totalDrawable = getResources().getDrawable(R.drawable.fxc_kh_base_video_queue_count_bg);
            Drawable tloadingDrawable = videoLoading.getDrawable();
            Drawable tloadingSeatsDrawable = loadingSeatsIcon.getDrawable();
            Drawable totalColor = PictureUtils.setDrawableColor(totalDrawable, mainColor);
            Drawable loading = PictureUtils.setDrawableColor(tloadingDrawable, mainColor);
            Drawable seats = PictureUtils.setDrawableColor(tloadingSeatsDrawable,mainColor);
            queueStateView.setBackgroundDrawable(totalColor);
            videoLoading.setImageDrawable(loading);
            loadingSeatsIcon.setImageDrawable(seats);
            tvLoadingCount.setTextColor(Color.parseColor(mainColor));
            holdDown.setTextColor(Color.parseColor(mainColor));
        }
    }

    /**
     * MSG_POLLING is ignored once a seat is matched or the activity is finishing; that check is
     * what ends the polling loop.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_POLLING:
                    if(!hasMatched && !isFinishing()){
                        sendApplyRequest();
                    }
                    break;
                // Sent 21000 ms after entering an empty room and removed when a user enters; if it
                // fires, the user is told the seat did not arrive and the SDK is released.
                case MSG_WAIT_SEAT_TIMEOUT:
                    Common.tips(AnyChatApplyWitnessActivityNew.this,formatWithServiceTip("%s未进入房间，请稍后再试"));
                    finishWithVideo();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.fxc_kh_v4_new_activity_apply_video;
    }

    @Override
    protected void findViews() {

        titleBar = findViewById(R.id.title);
        holdDown = (TextView) findViewById(R.id.fxc_kh_two_way_hold_down);
        ivBack = findViewById(R.id.iv_back);
        queueStateNotice = (TextView) findViewById(R.id.tv_witnessing_hint);
        queueCountNotice = (TextView) findViewById(R.id.tv_queue_count_hint);
        tvLoadingCount = (TextView) findViewById(R.id.tv_video_loading_count);
        loadingSeatsIcon = (ImageView) findViewById(R.id.tv_video_loading_seats);
        videoLoading = (ImageView) findViewById(R.id.iv_video_loading);
        queueStateView = findViewById(R.id.rl_queue_state);
    }

    @Override
    protected void setListeners() {
        // The hold-down text and the back icon leave the queue the same way: notify the server,
        // then release video and finish.
        holdDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelQueueRequest();
                finishWithVideo();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelQueueRequest();
                finishWithVideo();
            }
        });
    }

    @Override
    @SuppressLint("InvalidWakeLockTag")
    @SuppressWarnings("unchecked")
    protected void initData() {
        super.initData();

        // 防止锁屏处理
        PowerManager pManager = (PowerManager) getSystemService(POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on, and ON_AFTER_RELEASE keeps it lit a little
        // longer once the lock is released.
        wakeLock = pManager.newWakeLock(PowerManager.ON_AFTER_RELEASE | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "SingleWayVideoActivity");

        // Extra parameters from the launching intent, merged into both the queue and the cancel
        // requests; may be null, which both callers check.
        queueParams = (HashMap<String, String>) getIntent().getSerializableExtra("intent_all_params");

        if (transformer.getServiceTipString()!=null){
            serviceTipName = transformer.getServiceTipString();
        }

        initSDK();

    }

    @Override
    protected void initViews() {
        // Initial state: connecting prompt with the seat icon shown and the count views hidden
        // until a positive queue position arrives.
        queueStateNotice.setText(formatWithServiceTip("正在为您连接%s,请耐心等候..."));
        queueCountNotice.setVisibility(View.GONE);
        tvLoadingCount.setVisibility(View.GONE);
        loadingSeatsIcon.setVisibility(View.VISIBLE);

        //旋转加载动画
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        // Together with the lines around it: a constant-speed rotation from 0 to 360 degrees
        // around the view centre, one turn every 2000 ms, repeated indefinitely since -1 means
        // infinite.
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        //设置动画持续周期
        animation.setDuration(2000);
        //设置重复次数
        animation.setRepeatCount(-1);
        //动画结束后停留在最后一帧
        animation.setFillAfter(true);
        //执行前的等待时间
        animation.setStartOffset(10);
        // setAnimation attaches the animation instead of starting it directly as startAnimation
        // would; it runs when the view is drawn, after the 10 ms start offset.
        videoLoading.setAnimation(animation);
    }

    // ===================================================================================
    // 初始化视频sdk
    private void initSDK() {
        mVideoSDK = AnyChatCoreSDK.getInstance(this);
        // Registers this activity as the base event listener so the connect, login, room and user
        // callbacks below reach it.
        mVideoSDK.SetBaseEvent(this);
        mVideoSDK.mSensorHelper.InitSensor(this);
        AnyChatConfigService configService = AnyChatConfigService.initConfig();
        // 1:使用v6L模式
        if (configService.useARMv6Lib != 0) {
            AnyChatCoreSDK.SetSDKOptionInt(17, 1);
        }
        mVideoSDK.InitSDK(Build.VERSION.SDK_INT, 0);
        String appId = transformer.getAppId();
        if (!TextUtils.isEmpty(appId)) {
            AnyChatCoreSDK.SetSDKOptionString(300, appId);
        }
        AnyChatConstantSetting.SDKOptionConfig();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Balanced by the release in onStop; onStart and onStop alternate, so the hold count stays
        // even across repeated visible periods.
        wakeLock.acquire();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    // 排队轮询周期,单位毫秒
    static final long Pooling_Period = 4000;
    /**
     * Message codes for mHandler: MSG_POLLING runs one queue request and MSG_WAIT_SEAT_TIMEOUT
     * ends the wait for a seat.
     */
    static final int MSG_POLLING = 51;
    static final int MSG_WAIT_SEAT_TIMEOUT = 52;
    /**
     * 30000 - 9000 = 21000 ms, used as the delay of MSG_WAIT_SEAT_TIMEOUT.
     */
    public static final int WAIT_SEAT_TIMEOUT = 30000 - 9000;// 等待座席进入房间的超时时间,21s


    /**
     * 开始排队
     */
    private void startPooling() {
        // 定时发送排队请求, 请求完成后再定时发送下一次请求
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only posts MSG_POLLING, so each request still passes the hasMatched and
                // isFinishing check in handleMessage.
                mHandler.sendEmptyMessage(MSG_POLLING);
            }
        },200);
    }

    /**
     * Set once a response reports position 0; from then on handleMessage sends no further queue
     * requests.
     */
    boolean hasMatched = false; //座席是否匹配到

    /**
     * 发送视频见证排队请求
     */
    public void sendApplyRequest() {
        MyLogger.e("asos","发送见证请求");
        // Intent params are merged after the base map, so their keys override it, and the
        // non-empty transformer user, branch, name and biz type values then override those.
        final HashMap<String, String> parameter = transformer.createParameterMap();
        if (queueParams != null) {
            parameter.putAll(queueParams);
        }
        if (!TextUtils.isEmpty(transformer.getUserId())) {
            parameter.put("user_id", transformer.getUserId());
        }
        if (!TextUtils.isEmpty(transformer.getOrgId())) {
            parameter.put("branch_id", transformer.getOrgId());
        }
        // level and origin get the defaults "0" and "1" only when the transformer value is empty;
        // a non-empty value is not added here, so any such key comes from the base map or the
        // intent params.
        if (TextUtils.isEmpty(transformer.getLevel())) {
            parameter.put("level", "0");
        }
        if (!TextUtils.isEmpty(transformer.getUserName())) {
            parameter.put("user_name", transformer.getUserName());
        }

        if (TextUtils.isEmpty(transformer.getOrigin())) {
            parameter.put("origin", "1");
        }
        if (!TextUtils.isEmpty(transformer.getBizType())) {
            parameter.put("biz_type", transformer.getBizType());
        }
        // Stamped just before the request starts, so the measured time covers the whole round
        // trip.
        requestTimeStamp = System.currentTimeMillis();
        ApplyVideoRequest request = new ApplyVideoRequest(parameter,
                new ResponseListener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // A response arriving after the user left is dropped, so no UI update or
                        // next poll happens.
                        if (isFinishing()) {
                            return;
                        }
                        int errorNo = response.optInt("error_no", -1);
                        if (errorNo == 0) {
                            onSendApplyResult(response);
                        } else if (-999 == errorNo) {
                            if (!TKOpenPluginManager._notifyLoginTimeout(AnyChatApplyWitnessActivityNew.this, parameter.get("url"))) {
                                showLogoutNoticeDialog(-999, "您还未登录");
                            }
                        } else {
                            // Any other error closes the screen with the server's error_info or a
                            // default text; no next poll is scheduled, so queuing stops.
                            String msg = response.optString("error_info", "501301:服务器异常了，请稍后重试！");
                            Common.tips(AnyChatApplyWitnessActivityNew.this, msg);//创建连接失败提示
                            finish();
                        }
                    }

                    @Override
                    public void onErrorResponse(Exception error) {
                        // Transport failures also close the screen and stop polling.
                        String msg = "网络异常了，请检查网络后重试！";
                        Common.tips(AnyChatApplyWitnessActivityNew.this, msg);
                        finish();
                    }
                });
        startTask(request);
    }

    //当次排队请求的发送和返回时间,用于计算请求耗时
    long requestTimeStamp;
    long responseTimeStamp;

    /**
     * 发送排队请求回调
     */
    private void onSendApplyResult(JSONObject response) {
        responseTimeStamp = System.currentTimeMillis();
        // The elapsed time goes to postQueueRequest so that polls start about every Pooling_Period
        // ms measured from the previous send, not from the response.
        long timeMills =  responseTimeStamp - requestTimeStamp;
        MyLogger.e("asos","当次请求耗时 ："+timeMills+"ms");
        try {
            // Only the first element of results is read; a missing or empty array throws
            // JSONException and ends queuing with a tip.
            JSONArray jArray = response.getJSONArray("results");
            JSONObject object = jArray.getJSONObject(0);
            // staff_exist must be exactly the string "true"; any other value, including a missing
            // key, is shown as no seat online and polling continues.
            String exist = object.optString("staff_exist", "false");
            if (exist.equals("true")) {// 如果是true,有座席在线
                String positionStr = object.optString("queue_location");
                if (!TextUtils.isEmpty(positionStr)) {
                    // Position codes: -1 and -999 keep polling with a waiting or busy prompt, 0 is
                    // a match, and any other value is shown as the queue position and keeps
                    // polling.
                    int position = Integer.parseInt(positionStr);
                    if (position == -1) {// 等待确认
                        queueStateNotice.setText(formatWithServiceTip("正在等待%s确认,请稍候..."));
                        queueCountNotice.setVisibility(View.GONE);
                        tvLoadingCount.setVisibility(View.GONE);
                        loadingSeatsIcon.setVisibility(View.VISIBLE);
                        postQueueRequest(timeMills);
                    } else if (position == -999) {// 忙碌
                        queueStateNotice.setText(formatWithServiceTip("%s忙碌中，请稍候..."));
                        queueCountNotice.setVisibility(View.GONE);
                        tvLoadingCount.setVisibility(View.GONE);
                        loadingSeatsIcon.setVisibility(View.VISIBLE);
                        postQueueRequest(timeMills);
                    } else if (position == 0) {// 匹配到座席
                        // Set before the room string is parsed, so no later poll starts even when
                        // parsing fails and the screen closes.
                        hasMatched = true;
                        final String server_room_no = object.optString("server_roomNo", "0");
                        String staffTips = object.optString("staff_tips");

                        // server_roomNo is split on ":" into ip, port and room; "h:8000:12" gives
                        // ip "h", port 8000 and room 12, while the default "0" has one part and
                        // takes the error branch.
                        String[] server_room_no_split = server_room_no.split(":");
                        if (server_room_no_split.length < 3) {
                            recordVideoStepRequest("房间号解析异常!");
                            Common.tips(this, "房间号解析异常,请重新发起见证!");
                            finish();
                            return;
                        }
                        recordVideoStepRequest("1");
                        queueStateNotice.setText("正在进入视频房间，请稍候...");
                        queueCountNotice.setVisibility(View.GONE);
                        tvLoadingCount.setVisibility(View.GONE);
                        loadingSeatsIcon.setVisibility(View.VISIBLE);
                        String ip = server_room_no_split[0];
                        int port = Integer.valueOf(server_room_no_split[1]);
                        int roomName = Integer.valueOf(server_room_no_split[2]);
                        // Stored on transformer because the login callback reads it back from
                        // there for enterRoom.
                        transformer.setmRoomId(roomName);
                        mStaffTips = staffTips;
                        // The result of the connection arrives later in OnAnyChatConnectMessage.
                        connectServer(ip, port);
                        MyLogger.e("ip : " + ip + "port : " + port + "roomName : " + roomName);
                    } else {
                        queueStateNotice.setText("正在排队中...");
                        queueCountNotice.setVisibility(View.VISIBLE);
                        tvLoadingCount.setVisibility(View.VISIBLE);
                        loadingSeatsIcon.setVisibility(View.GONE);
                        // Position 5, for example, puts "5" both into the queue notice and into
                        // the spinner count.
                        queueCountNotice.setText(String.format(NOTICE_APPLY_POSITION, String.valueOf(position)));
                        tvLoadingCount.setText("" + position);
                        postQueueRequest(timeMills);
                    }
                } else {
                    Common.tips(this, "排队数据异常，请重新发起见证！");
                    finish();
                }
            } else {// 没有座席在线
                // 显示当前没有客服在线
                queueStateNotice.setText(formatWithServiceTip("无%s在线"));
                queueCountNotice.setVisibility(View.GONE);
                tvLoadingCount.setVisibility(View.GONE);
                loadingSeatsIcon.setVisibility(View.VISIBLE);
                postQueueRequest(timeMills);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Common.tips(this, "排队出现异常，请重新发起见证！");
            finish();
        }
    }

    /**
     * 发送排队请求
     * @param responseTime 当次请求耗时
     */
    private void postQueueRequest(long responseTime){
        // The wait is Pooling_Period minus the last request time: 1500 ms elapsed gives a 2500 ms
        // wait, while 4000 ms or more, or a negative value, polls at once.
        if (responseTime<Pooling_Period && responseTime>= 0){
            long poolingTime = Pooling_Period-responseTime;
            MyLogger.e("asos","计算出当次排队时间间隔为："+poolingTime);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(MSG_POLLING);
                }
            },poolingTime);
        }else {
            MyLogger.e("asos","无需间隔直接排队timeMills == "+responseTime);
            mHandler.sendEmptyMessage(MSG_POLLING);
        }
    }

    /**
     * 连接服务器
     *
     * @param ip
     *            服务器Ip地址
     * @param port
     *            服务器端口
     */
    private void connectServer(String ip, int port) {
        mVideoSDK.Connect(ip, port);
    }

    /**
     * 进入房间
     */
    private void enterRoom(final int roomName) {
        // A room id of 0 is treated as missing: only a toast is shown and no room is entered.
        if (roomName == 0) {
            Toast.makeText(AnyChatApplyWitnessActivityNew.this, "房间号为空", Toast.LENGTH_SHORT).show();
        } else {
            customId = String.valueOf(roomName);
            mVideoSDK.EnterRoom(roomName, "0");
        }
    }

    /**
     * 见证接口 (直播间 )
     *
     * @param seatId
     *            从服务器获取到的坐席Id
     */
    private void gotoWitness(int seatId) {
        // Seat id and room id reach the witness screen inside transformer, which travels as an
        // intent extra; this path finishes without calling releaseVideo, unlike the failure paths.
        mSeatId = seatId;
        Intent intent = new Intent(this, AnyChatVideoWitnessActivityNew.class);
        transformer.setSeatId(mSeatId);
        transformer.setCustomId(customId);
        intent.putExtra("staffTips", mStaffTips);
        intent.putExtra(BaseConstant.INTENT_TRANS_PARAMS, transformer);
        startActivity(intent);

        // 直接finish
        finish();
    }

    /**
     * 发送取消排队通知
     */
    public void cancelQueueRequest() {
        MyLogger.e("取消排队");
        // Unlike the queue request, user_id and branch_id are put even when empty and biz_type
        // falls back to "1"; intent params are merged last here, so they override these keys.
        HashMap<String, String> parameter = transformer.createParameterMap();
        parameter.put("user_id", transformer.getUserId());
        parameter.put("branch_id", transformer.getOrgId());
        if (!TextUtils.isEmpty(transformer.getBizType())) {
            parameter.put("biz_type", transformer.getBizType());
        } else {
            parameter.put("biz_type", "1");
        }
        if (queueParams != null) {
            parameter.putAll(queueParams);
        }
        CancelQueueRequest request = new CancelQueueRequest(parameter,
                new ResponseListener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // The response is only logged on error; every caller finishes right after
                        // this call, so the result never changes the screen.
                        int errorNo = response.optInt("error_no", -1);
                        String error_info = response.optString("error_info", "501302:服务器异常了！");
                        if (errorNo != 0) {
                            MyLogger.e(error_info);
                        }
                    }

                    @Override
                    public void onErrorResponse(Exception error) {
                    }
                });
        startTask(request);
    }

    // ===================================视频相关流程===============================
    @Override
    public void OnAnyChatConnectMessage(boolean bSuccess) {
        Log.e("asos", "OnAnyChatConnectMessage --- bSuccess == " + String.valueOf(bSuccess));
        // Logs in with "user" plus the user id; the login result arrives in OnAnyChatLoginMessage.
        // Step "4" is recorded on success and "3" on failure.
        if (bSuccess) {
            mVideoSDK.Login("user" + transformer.getUserId(), "123456");
            recordVideoStepRequest("4");
        } else {
            Common.tips(AnyChatApplyWitnessActivityNew.this, "连接视频服务器失败,请稍后重试!");
            recordVideoStepRequest("3");
            finishWithVideo();
        }
    }

    @Override
    public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
        Log.e("asos", "OnAnyChatLoginMessage --- dwUserId == " + dwUserId + "" +
                " dwErrorCode == " + dwErrorCode);
        if (dwErrorCode == 0) {
            // Uses the room id stored by onSendApplyResult; step "6" is recorded on success and
            // "5" on failure.
            enterRoom(transformer.getmRoomId());
            recordVideoStepRequest("6");
        } else {
            Common.tips(AnyChatApplyWitnessActivityNew.this, "登录视频服务器失败,请稍后重试! dwErrorCode = " + dwErrorCode);
            recordVideoStepRequest("5");
            finishWithVideo();
        }
    }

    @Override
    public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
        Log.e("asos", "OnAnyChatEnterRoomMessage --- dwRoomId == " +
                dwRoomId + " dwErrorCode == " + dwErrorCode);
        if (dwErrorCode == 0) {
            // 如果房间已经有坐席了, 就直接进入界面否则等待
            int[] nOnLIneUsers = mVideoSDK.GetOnlineUser();
            Log.e("asos", "nOnLIneUsers.length :" + nOnLIneUsers.length);
            if (nOnLIneUsers.length == 0) {
                Log.e("asos", "nOnLIneUsers.length == 0, 等待坐席进入房间");
                queueStateNotice.setText(formatWithServiceTip("等待%s进入，请稍候..."));
                queueCountNotice.setVisibility(View.GONE);
                tvLoadingCount.setVisibility(View.GONE);
                loadingSeatsIcon.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessageDelayed(MSG_WAIT_SEAT_TIMEOUT,WAIT_SEAT_TIMEOUT);
            } else {
                gotoWitness(nOnLIneUsers[0]);
                // finish only schedules destruction, so step "8" is still recorded after
                // gotoWitness returns.
                recordVideoStepRequest("8");
            }
        } else {
            recordVideoStepRequest("7");
            Toast.makeText(AnyChatApplyWitnessActivityNew.this, "进入视频房间失败," +
                    "请稍后重试! dwErrorCode = " + dwErrorCode, Toast.LENGTH_SHORT).show();
            finishWithVideo();
        }
    }

    @Override
    public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
        // Only logs; the seat is detected through OnAnyChatUserAtRoomMessage instead.
        Log.e("asos", "OnAnyChatOnlineUserMessage --- dwUserNum == " +
                dwUserNum + " dwRoomId == " + dwRoomId);
    }

    @Override
    public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
        Log.e("asos", "OnAnyChatUserAtRoomMessage --- dwUserId == " + dwUserId +
                " bEnter == " + bEnter);
        // When a user leaves, finishWithVideo runs and this method returns, so gotoWitness is not
        // reached after the SDK has been released.
        if (!bEnter) {
            Toast.makeText(AnyChatApplyWitnessActivityNew.this, "网络连接断开，请您重新发起视频见证", Toast.LENGTH_LONG).show();
            finishWithVideo();
            return;
        }
        // Any entering user counts: the pending timeout is removed so it cannot close the screen,
        // and the first online user becomes the seat.
        int[] nOnLIneUsers = mVideoSDK.GetOnlineUser();
        if (nOnLIneUsers.length > 0) {
            mHandler.removeMessages(MSG_WAIT_SEAT_TIMEOUT);
            gotoWitness(nOnLIneUsers[0]);
            recordVideoStepRequest("8");
        }
    }

    @Override
    public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
        // 网路断开
        Toast.makeText(AnyChatApplyWitnessActivityNew.this, "网络连接断开，请您重新发起视频见证", Toast.LENGTH_LONG).show();
        finishWithVideo();
    }

    private void finishWithVideo() {
        // Releases video before finish because onDestroy only detaches the listener and does not
        // release the SDK.
        releaseVideo();
        finish();
    }


    /**
     * 视频事件回调统计
     */
    public void recordVideoStepRequest(String stepDesc) {
        // Fire-and-forget: both callbacks are empty, so a failed record never affects the flow; it
        // starts from an empty map, not createParameterMap.
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("user_id", transformer.getUserId());
        parameter.put("branch_id", transformer.getOrgId());
        parameter.put("biz_type", transformer.getBizType());
        parameter.put("url", transformer.getUrl());
        parameter.put("step_desc", stepDesc);
        RecordStepRequest request = new RecordStepRequest(parameter,
                new ResponseListener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                    }

                    @Override
                    public void onErrorResponse(Exception error) {
                    }
                });
        startTask(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyLogger.e(AnyChatApplyWitnessActivityNew.class.getSimpleName() + "  " + "onDestroy()");
        mHandler.removeMessages(MSG_POLLING);
        // Clearing with a null token also drops the delayed poll runnables and the seat timeout,
        // so no handler work runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (mVideoSDK != null) {
            // If the SDK library present at runtime has no removeEvent, the NoSuchMethodError is
            // caught and the base event listener is cleared instead.
            try {
                mVideoSDK.removeEvent(this);
            } catch (NoSuchMethodError e) {
                mVideoSDK.SetBaseEvent(null);
            }
        }
    }

    // 释放视频资源
    private void releaseVideo() {
        if (mVideoSDK != null) {
            // Tears down in order from room to login session to the SDK itself.
            mVideoSDK.LeaveRoom(-1);
            mVideoSDK.Logout();
            mVideoSDK.Release();
            MyLogger.e(AnyChatApplyWitnessActivityNew.class.getSimpleName() + "  " + "mVideoSDK.Release()");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leaves exactly like the two exit views and is consumed, so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelQueueRequest();
            finishWithVideo();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
