/*
 * Connects to the chat server, logs in, enters a service area and queue, and shows the user's
 * place in the queue and waiting time until an agent calls. onCreate reads settings from the
 * intent built by start, and registers this activity for SDK callbacks before connecting. From
 * there the callbacks drive the flow: connect result, Login, login result, enterArea, object event
 * 402, requestQueueSeat, then object event 501 updates. A call request is answered here, and the
 * session-start event opens IcVideoActivity. Every failure or cancel path ends in exitQueue, and
 * SessionState carries the queue index and call details for other screens.
 */
package com.gartalix.openaccount;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.anychat.AnyChatObjectEvent;
import com.bairuitech.anychat.AnyChatTextMsgEvent;
import com.bairuitech.anychat.AnyChatVideoCallEvent;
import com.gartalix.openaccount.common.DialogManager;
import com.gartalix.openaccount.common.SessionState;
import com.gartalix.openaccount.common.UiUtils;
import com.gartalix.openaccount.ic.IcVideoActivity;
import com.gartalix.openaccount.dialog.ConfirmListener;
import com.gartalix.openaccount.video.VideoCallManager;
import com.gartalix.openaccount.model.BaseMessage;
import com.gartalix.openaccount.model.MsgProductInfo;
import com.google.gson.Gson;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 连接 AnyChat 服务器并显示排队状态
 */
public class WaitingQueueActivity extends BaseActivity2 implements AnyChatBaseEvent,
        AnyChatObjectEvent, AnyChatTextMsgEvent, AnyChatVideoCallEvent {

    private AnyChatCoreSDK chatSdk;
    private String host = "192.168.183.162";
    private String userId = "";
    private int localUserId = 0;
    private int port = 8906;
    private TextView queueTimeView;
    private TextView queueShowView;
    private Dialog waitingDialog;

    private Button queueButton;

    /**
     * These defaults apply only until onCreate, which replaces them with the intent extras and
     * uses the same numbers as fallbacks.
     */
    private int queueId = 1001;
    private int areaId = 10001;
    /**
     * Any value works here, as long as the timer task that sends the message and the handler that
     * checks it use the same one.
     */
    private final int queueRefreshWhat = 0x123;
    private Timer timer;

    private MsgProductInfo productInfo = null;

    /**
     * Passes a null product, which makes the timer show the waiting time and makes call requests
     * get an empty string instead of product JSON.
     */
    public static void start(Context context, String userId, String host, String port, int queueId, int areaId) {
        start(context, userId, host, port, queueId, areaId, null);
    }

    /**
     * The port travels as a String and is parsed in onCreate. The product is read back with
     * getSerializableExtra, so MsgProductInfo must be Serializable.
     */
    public static void start(Context context, String userId, String host, String port, int queueId, int areaId, MsgProductInfo productInfo) {
        Intent starter = new Intent(context, WaitingQueueActivity.class);
        starter.putExtra("KEY_USER_ID", userId);
        starter.putExtra("KEY_ANYCHAT_HOST", host);
        starter.putExtra("KEY_ANYCHAT_PORT", port);
        starter.putExtra("KEY_ANYCHAT_QUEUE_ID", queueId);
        starter.putExtra("KEY_ANYCHAT_AREA_ID", areaId);
        starter.putExtra("KEY_PRODUCT_INFO", productInfo);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        userId = intent.getStringExtra("KEY_USER_ID");
        host = intent.getStringExtra("KEY_ANYCHAT_HOST");
        // A missing or non-numeric port makes parseInt throw, and the empty catch keeps the
        // field's default port.
        try {
            port = Integer.parseInt(intent.getStringExtra(("KEY_ANYCHAT_PORT")));
        } catch (Exception e) {
        }
        queueId = intent.getIntExtra("KEY_ANYCHAT_QUEUE_ID", 1001);
        areaId = intent.getIntExtra("KEY_ANYCHAT_AREA_ID", 10001);
        productInfo = (MsgProductInfo) intent.getSerializableExtra("KEY_PRODUCT_INFO");
        // The layout must be set before initQueueViews looks up views. The SDK must be initialised
        // and its listeners registered before connectServer, so the connect result reaches
        // OnAnyChatConnectMessage.
        setContentView(R.layout.activity_queue);
        initAnyChatSdk();
        initQueueViews();
        connectServer();
    }

    private void connectServer() {
        chatSdk.Connect(host, port);
    }

    private void initQueueViews() {
        String lastQueueWorker = AnyChatCoreSDK.ObjectGetStringValue(5, SessionState.getQueueIndex(), 8);
        int lastQueueWaitTime = AnyChatCoreSDK.ObjectGetIntValue(5, SessionState.getQueueIndex(), 504);
        int lastQueuePosition = AnyChatCoreSDK.ObjectGetIntValue(5, SessionState.getQueueIndex(), 502);
        queueShowView = (TextView) findViewById(R.id.queue_show);
        queueShowView.setVisibility(View.VISIBLE);

        queueTimeView = (TextView) findViewById(R.id.queue_time);

        // The Handler is built on the main thread during onCreate, so handleMessage runs there.
        // The TimerTask runs on the Timer's own thread and only posts a message instead of
        // touching views.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == queueRefreshWhat) {
                    // Waiting time is shown only when there is no product info. A zero value is
                    // skipped, so the label keeps its previous text.
                    if (productInfo == null) {
                        int queueTime = AnyChatCoreSDK.ObjectGetIntValue(5, SessionState.getQueueIndex(), 508);
                        if (queueTime != 0) {
                            queueTimeView.setText("您已等待了 " + UiUtils.formatDurationChinese(queueTime));
                        }
                    }
                }
            }
        };
        //定时显示排队时长
        timer = new Timer();
        // A delay of 0 and a period of 1000 ms give a first refresh at once and then one each
        // second, until onDestroy cancels the timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(queueRefreshWhat);
            }

        }, 0, 1000);

        queueButton = (Button) findViewById(R.id.queue_btn);
        queueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExitQueue();
            }
        });
    }

    /**
     * Both the queue button and the back key come here. Only confirming leaves the queue;
     * cancelling changes nothing.
     */
    private void confirmExitQueue() {
        DialogManager.createConfirmDialog(this, "您确定要退出当前排队吗?", DialogManager.ConfirmMode.all, new ConfirmListener() {
            @Override
            public void onConfirm() {
                exitQueue();
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * The existing SDK instance is reused if already set. All four event listeners are attached
     * before InitSDK.
     */
    private void initAnyChatSdk() {
        if (chatSdk == null) {
            chatSdk = AnyChatCoreSDK.getInstance(this);
        }
        chatSdk.SetServerAuthPass("<SERVER_AUTH_PASS>");
        chatSdk.SetBaseEvent(this);
        chatSdk.SetVideoCallEvent(this);
        chatSdk.SetObjectEvent(this);
        chatSdk.SetTextMessageEvent(this);
        chatSdk.InitSDK(Build.VERSION.SDK_INT, 0);
        AnyChatCoreSDK.SetSDKOptionInt(98, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //bind activity to manager
        VideoCallManager.activity = this;
    }

    /**
     * A showing waiting dialog is closed only when DialogManager reports the last dialog type as
     * 3. A successful connect starts Login with userId; a failure only updates the status text in
     * this method.
     */
    @Override
    public void OnAnyChatConnectMessage(boolean bSuccess) {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            if (DialogManager.getLastDialogType() == 3) {
                waitingDialog.dismiss();
            }
        }
        if (bSuccess) {
            chatSdk.Login(userId, "1");
        } else {
            queueShowView.setText("与服务器连接失败，正在重新连接...");
        }
    }

    /**
     * Cancelling the timer stops handler messages after destruction. The listener is removed
     * before Logout so later SDK callbacks do not reach the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (chatSdk != null) {
            chatSdk.removeEvent(this);
            chatSdk.Logout();
        }
        VideoCallManager.getInstance().release();
    }

    /**
     * Back is consumed on ACTION_DOWN, which opens the exit confirmation. Other keys and actions
     * go to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                confirmExitQueue();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * On success the SDK user id is stored and SessionState is seeded before enterArea, which
     * needs localUserId. Any non-zero code shows an OK-only dialog whose confirm leaves the queue.
     */
    @Override
    public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
        if (dwErrorCode == 0) {
            localUserId = dwUserId;
            SessionState.setRemoteHost(userId);
            SessionState.setSessionType(localUserId);
            SessionState.setSessionStatus(0);
            enterArea();
        } else {
            DialogManager.createConfirmDialog(this, "登录未成功，请稍后重试，错误码:" + dwErrorCode,
                    DialogManager.ConfirmMode.ok,
                    new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            exitQueue();

                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show();
        }
    }

    @Override
    public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
    }

    @Override
    public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
    }

    /**
     * Every close code ends the queue; the code only chooses the toast: 0 uses session_end, 102
     * uses server_auth_fail, and any other value uses str_serverlink_close.
     */
    @Override
    public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
        if (dwErrorCode == 0) {
            if (waitingDialog != null && waitingDialog.isShowing()) {
                waitingDialog.dismiss();
            }
            UiUtils.showToast(getString(R.string.session_end), this);
            exitQueue();
        } else if (dwErrorCode == 102) {
            UiUtils.showToast(getString(R.string.server_auth_fail), this);
            exitQueue();
        } else {
            UiUtils.showToast(getString(R.string.str_serverlink_close), this);
            exitQueue();
        }
    }

    @Override
    public void OnAnyChatTextMessage(int aimUserId,
                                     int channelLineId,
                                     boolean broadcast,
                                     String text) {
    }

    @Override
    public void OnAnyChatObjectEvent(int dwObjectType, int dwObjectId,
                                     int dwEventType, int dwParam1, int dwParam2, int dwParam3,
                                     int dwParam4, String strParam) {
        // Event 501 refreshes the queue display, and event 402 triggers the request to join the
        // configured queue. Other event types are ignored.
        switch (dwEventType) {
            case 501:
                //更新排队信息
                updateQueuePosition(dwObjectId);
                break;
            case 402:
                onSeatGranted(dwObjectType, dwObjectId, dwParam1);
                break;
            default:
                break;
        }
    }

    @Override
    public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {

    }

    @Override
    public void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId,
                                        int dwErrorCode, int dwFlags, int dwParam, String userStr) {
        // Case 1 forwards the request to VideoCallManager, records the caller's user name, and
        // replies with control 2 carrying the product JSON. Case 3 stops the ringtone, records the
        // line and group ids and opens the video screen. Case 405 leaves the queue.
        switch (dwEventType) {
            case 1:
                VideoCallManager.getInstance().onCallRequested(dwUserId, dwFlags, dwParam, userStr);
                if (waitingDialog != null && waitingDialog.isShowing()) {
                    waitingDialog.dismiss();
                }

                //request line name as show name
                SessionState.setRemotePort(chatSdk.GetUserName(dwUserId));

                String jsonProductInfo = "";
                if (productInfo != null) {
                    // Wrapping the product in a BaseMessage of type "productInfo" lets the
                    // receiver tell the payload kind. Without a product, an empty string is sent.
                    BaseMessage baseMessage = new BaseMessage();
                    baseMessage.setType("productInfo");
                    baseMessage.setData(productInfo);
                    jsonProductInfo = new Gson().toJson(baseMessage);
                }

                VideoCallManager.sendVideoCallControl(2, dwUserId, 0, 0, 0, jsonProductInfo);
                break;
            case 3:
                Log.e("queueactivity", "会话开始回调");
                if (waitingDialog != null && waitingDialog.isShowing()) {
                    waitingDialog.dismiss();
                }
                VideoCallManager.getInstance().stopRingtone();
                SessionState.setLineId(dwUserId);
                SessionState.setGroupId(dwParam);
                IcVideoActivity.Companion.launchActivity(this, productInfo);
                break;
            case 405:
                //退出营业厅间回调处理
                System.out.println("退出营业厅触发");
                exitQueue();
                break;
            default:
                break;
        }
    }

    private void onSeatGranted(int dwObjectType, int dwObjectId, int dwObjectIndex) {
        requestQueueSeat();
    }

    /**
     * The queue index is stored before ObjectControl so that 501 events for this queue pass the
     * check in updateQueuePosition, and the timer reads the same queue.
     */
    private void requestQueueSeat() {
        SessionState.setQueueIndex(queueId);
        AnyChatCoreSDK.ObjectControl(5,
                queueId,
                501,
                0,
                0,
                0,
                0,
                "");
    }

    /**
     * Updates for any other queue id are ignored. Since the shown place is the value plus one, a
     * reading of 0 displays "第1位". A negative value hides the line instead.
     */
    private void updateQueuePosition(int dwObjectId) {
        if (dwObjectId == SessionState.getQueueIndex()) {
            int waitingTime = AnyChatCoreSDK.ObjectGetIntValue(5, dwObjectId, 504);
            int queuePosition = AnyChatCoreSDK.ObjectGetIntValue(5, dwObjectId, 502);
            if (queuePosition >= 0) {
                queueShowView.setText("您目前排在第" + (queuePosition + 1) + "位，请稍候...");
                queueShowView.setVisibility(View.VISIBLE);
            } else {
                queueShowView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a screen started for result with request code 1000 returns, the queue is left too,
        // whatever its result code.
        if (requestCode == 1000) {
            exitQueue();
        }
    }

    /**
     * setResult runs before finish so the caller receives 1000.
     */
    private void exitQueue() {
        chatSdk.Logout();
        setResult(1000);
        finish();
    }

    /**
     * Runs only after a successful login has set localUserId, which the two ObjectSetIntValue
     * calls and the first ObjectControl use. areaId is also stored through
     * SessionState.setUserType. The last ObjectControl targets areaId, and the flow continues when
     * event 402 arrives in OnAnyChatObjectEvent.
     */
    private void enterArea() {
        AnyChatCoreSDK.SetSDKOptionInt(200, 0);
        AnyChatCoreSDK.ObjectSetIntValue(8,
                localUserId,
                9,
                10);
        AnyChatCoreSDK.ObjectSetIntValue(8,
                localUserId,
                10,
                0);
        AnyChatCoreSDK.ObjectControl(4,
                -1,
                3,
                localUserId,
                0,
                0,
                0,
                "");
        SessionState.setUserType(areaId);
        AnyChatCoreSDK.ObjectControl(4,
                areaId,
                401,
                0,
                0,
                0,
                0, "");
    }
}
