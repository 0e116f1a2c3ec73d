/*
 * Drives a client through an AnyChat service queue as a chain of SDK callbacks. onCreate registers
 * this activity for base, video-call, object and text events and then connects. A successful
 * connect triggers login, login triggers enterArea, area event 402 triggers a queue request, and
 * 501 events refresh the shown position. A call request (event 1) is answered with the product
 * info as JSON, and a session start (event 3) launches the video screen. Ids and indices are
 * passed on through static SessionState setters, and exits funnel through exitQueue, which logs
 * out and finishes with result 1000.
 */
package com.gartalix.openaccount;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

/**
 * Waits in an AnyChat service queue: connect, log in, enter the area, join the queue, then hand
 * off to IcVideoActivity once a call session starts.
 */
public class AddRecordWaitingQueueActivity extends BaseActivity2 implements
        AnyChatBaseEvent, AnyChatVideoCallEvent, AnyChatObjectEvent, AnyChatTextMsgEvent {

    // --------------------------服务器连接参数----------------------------------//
    private String serverHost = "192.168.183.162";
    /**
     * Replaced in onCreate from KEY_USER_ID; it becomes the login name and is stored as
     * SessionState's remote host.
     */
    private String userId = "";
    // -------------------------------------------------------------------------//


    private int anyChatUserId = 0;// AnyChat用户ID
    /**
     * Kept at 8906 when the port extra is missing or not numeric.
     */
    private int serverPort = 8906;
    /**
     * Also the fallback in onCreate when the intent has no queue id.
     */
    private int queueId = 1001;// 队列索引
    private int areaId = 10001;
    private AnyChatCoreSDK anyChatSdk;

    private static final int REQUEST_QUEUE = 291;

    private TextView infoTextView;
    private TextView queueTextView; // 文字用来显示 排队状态信息
    private Dialog waitingDialog;
    private Button queueButton;

    private MsgProductInfo productInfo = null;

    /**
     * Passes null product info, so a call request is answered with an empty info string.
     */
    public static void start(Context context, String userId, String host, String port,
                             int queueId, int areaId) {
        start(context, userId, host, port, queueId, areaId, null);
    }

    /**
     * The port travels as a String and is parsed in onCreate; product info is read back with
     * getSerializableExtra.
     */
    public static void start(Context context, String userId, String host, String port,
                             int queueId, int areaId, MsgProductInfo productInfo) {
        Intent intent = new Intent(context, AddRecordWaitingQueueActivity.class);
        intent.putExtra("KEY_USER_ID", userId);
        intent.putExtra("KEY_ANYCHAT_HOST", host);
        intent.putExtra("KEY_ANYCHAT_PORT", port);
        intent.putExtra("KEY_ANYCHAT_QUEUE_ID", queueId);
        intent.putExtra("KEY_ANYCHAT_AREA_ID", areaId);
        intent.putExtra("KEY_PRODUCT_INFO", productInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        userId = intent.getStringExtra("KEY_USER_ID");
        serverHost = intent.getStringExtra("KEY_ANYCHAT_HOST");
        // A null or non-numeric port such as "abc" throws here, and the empty catch leaves
        // serverPort at its default.
        try {
            serverPort = Integer.parseInt(intent.getStringExtra("KEY_ANYCHAT_PORT"));
        } catch (Exception e) {
        }
        queueId = intent.getIntExtra("KEY_ANYCHAT_QUEUE_ID", 1001);
        areaId = intent.getIntExtra("KEY_ANYCHAT_AREA_ID", 10001);
        productInfo = (MsgProductInfo) intent.
                getSerializableExtra("KEY_PRODUCT_INFO");
        // The layout must be set before initViews looks up views, and initSdk must register the
        // event handlers before connectServer so the connect result is delivered here.
        setContentView(R.layout.activity_add_record_queue);
        initSdk();
        initViews();
        connectServer();
    }

    // //----------------------连接服务器----------------------------------------//
    private void connectServer() {
        // The outcome arrives asynchronously in OnAnyChatConnectMessage.
        anyChatSdk.Connect(serverHost, serverPort);
    }

    private void initViews() {
        // 读取队列信息（结果未使用）
        AnyChatCoreSDK.ObjectGetStringValue(5,
                SessionState.getQueueIndex(), 8);
        AnyChatCoreSDK.ObjectGetIntValue(5,
                SessionState.getQueueIndex(), 504);
        AnyChatCoreSDK.ObjectGetIntValue(5,
                SessionState.getQueueIndex(), 502);

        queueTextView = (TextView) findViewById(R.id.queue_show);
        queueButton = (Button) findViewById(R.id.queue_btn);
        // The button never leaves directly; it only opens the confirmation dialog.
        queueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    /**
     * Only confirming leaves the queue; cancelling does nothing, so the user stays queued.
     */
    private void showExitDialog() {
        ConfirmListener confirmListener = new ConfirmListener() {
            @Override
            public void onConfirm() {
                exitQueue();
            }

            @Override
            public void onCancel() {

            }
        };
        DialogManager.createConfirmDialog(AddRecordWaitingQueueActivity.this, "您确定要退出当前排队吗?", DialogManager.ConfirmMode.all, confirmListener).show();
    }

    /**
     * Reuses an existing SDK instance; the handlers registered here are removed again in
     * onDestroy.
     */
    private void initSdk() {
        if (anyChatSdk == null)
            anyChatSdk = AnyChatCoreSDK.getInstance(this);
        anyChatSdk.SetServerAuthPass("YOUR_SERVER_AUTH_PASS");
        anyChatSdk.SetBaseEvent(this);
        anyChatSdk.SetVideoCallEvent(this);
        anyChatSdk.SetObjectEvent(this); // object event 监听
        anyChatSdk.SetTextMessageEvent(this); // Text Message 监听
        anyChatSdk.InitSDK(android.os.Build.VERSION.SDK_INT, 0);
        AnyChatCoreSDK.SetSDKOptionInt(98, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Points the shared VideoCallManager at this instance each time it returns to the
        // foreground.
        VideoCallManager.activity = this;
    }

    @Override
    public void OnAnyChatConnectMessage(boolean bSuccess) {
        if (waitingDialog != null && waitingDialog.isShowing() && DialogManager.getLastDialogType() == 3)
            waitingDialog.dismiss();// 关闭连接对话框
        if (bSuccess) { //连接服务器成功
            // Logs in with the intent's user id and a fixed password "1"; the reply comes to
            // OnAnyChatLoginMessage.
            anyChatSdk.Login(userId, "1");// 登录服务器
        } else {
            // On failure the activity stays open and only shows this message.
            queueTextView.setText("与服务器连接失败，正在重新连接...");
            queueTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (anyChatSdk != null) {
            // Handlers are detached before logging out so that later SDK callbacks no longer reach
            // this destroyed activity.
            anyChatSdk.removeEvent(this);
            anyChatSdk.Logout();
        }
        // Releases the shared call manager that onResume pointed at this activity.
        VideoCallManager.getInstance().release();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back asks for confirmation and is consumed, so the default back handling does not run.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                showExitDialog();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
        // Stores the login name under remote host and the AnyChat user id under session type, then
        // continues the chain into enterArea.
        if (dwErrorCode == 0) {// 登陆成功
            anyChatUserId = dwUserId;//获取AnyChat用户ID值
            SessionState.setRemoteHost(userId);
            SessionState.setSessionType(anyChatUserId);
            SessionState.setSessionStatus(0);
            enterArea();
        } else {
            // A failed login offers only an OK button, and confirming it leaves the queue.
            ConfirmListener confirmListener = new ConfirmListener() {
                @Override
                public void onConfirm() {
                    exitQueue();
                }

                @Override
                public void onCancel() {

                }
            };
            DialogManager.createConfirmDialog(AddRecordWaitingQueueActivity.this, "登录未成功，请稍后重试，错误码:" + dwErrorCode, DialogManager.ConfirmMode.ok, confirmListener).show();
        }
    }

    // 排队信息功能配置
    private void enterArea() {
        // Sets options on the user object and then sends a control to the area object; the reply
        // is object event 402, handled in onQueueObjectEvent.
        AnyChatCoreSDK.SetSDKOptionInt(200, 0);
        AnyChatCoreSDK.ObjectSetIntValue(8, anyChatUserId, 9, 10);
        AnyChatCoreSDK.ObjectSetIntValue(8, anyChatUserId, 10, 0);
        AnyChatCoreSDK.ObjectControl(4, -1, 3, anyChatUserId, 0, 0, 0, "");
        // The area id is recorded in SessionState under user type.
        SessionState.setUserType(areaId);
        AnyChatCoreSDK.ObjectControl(4, areaId, 401, 0, 0, 0, 0, "");
    }

    @Override
    public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
        // Code 0 is a normal close and 102 an auth failure; every branch shows a toast and then
        // leaves the queue.
        if (dwErrorCode == 0) {//连接断开
            if (waitingDialog != null && waitingDialog.isShowing()) {
                waitingDialog.dismiss();// 关闭登录对话框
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
    public void OnAnyChatObjectEvent(int dwObjectType, int dwObjectId, int dwEventType, int dwParam1, int dwParam2, int dwParam3, int dwParam4, String strParam) {
        // Only event 501 (queue status) and event 402 (area reply) are handled; all other object
        // events are ignored.
        switch (dwEventType) {
            case 501:
                refreshQueuePosition(dwObjectId);//获取排队位置
                break;
            case 402:
                onQueueObjectEvent(dwObjectType, dwObjectId, dwParam1);
                break;
        }
    }

    /**
     * Any 402 event, whatever its result code, leads to a queue status request.
     */
    private void onQueueObjectEvent(int dwObjectType, int dwObjectId, int dwRet) {
        requestQueueStatus();
    }

    private void requestQueueStatus() {
        // The index is stored before sending the control so that the 501 reply passes the id check
        // in refreshQueuePosition.
        SessionState.setQueueIndex(queueId);

        AnyChatCoreSDK.ObjectControl(5, queueId, 501,
                0, 0, 0, 0, "");
    }

    private void refreshQueuePosition(int dwObjectId) {
        // Events for any other queue object are ignored.
        if (dwObjectId == SessionState.getQueueIndex()) {
            int nQueueNum = AnyChatCoreSDK.ObjectGetIntValue(5, dwObjectId, 502);// 获取排队人数
            // The shown position is the count plus one; for example, with 2 people queued the text
            // says position 3. With a count of 0 the text is hidden.
            if (nQueueNum >= 1) {//判断人数情况
                queueTextView.setText("您目前排在第" + (nQueueNum + 1)
                        + "位，请稍候~");
                queueTextView.setVisibility(View.VISIBLE);
            } else {
                queueTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId,
                                        int dwErrorCode, int dwFlags, int dwParam, String userStr) {
        // Event 1 is an incoming call request, 3 a session start and 405 a departure from the
        // service hall; all other events are ignored.
        switch (dwEventType) {
            case 1: {
                VideoCallManager.getInstance().onCallRequested(dwUserId, dwFlags, dwParam,
                        userStr);
                if (waitingDialog != null && waitingDialog.isShowing()) {
                    waitingDialog.dismiss();//关闭等待对话框
                }
                // The peer's user name is recorded in SessionState under remote port.
                SessionState.setRemotePort(anyChatSdk
                        .GetUserName(dwUserId));//记录会话对方用户名
                String info = "";
                // Without product info the call is answered with an empty string; otherwise the
                // info is wrapped in a BaseMessage of type "productInfo" and serialized with Gson.
                if (productInfo != null) {
                    BaseMessage message = new BaseMessage();
                    message.setType("productInfo");
                    message.setData(productInfo);
                    info = new Gson().toJson(message);
                }
                VideoCallManager.sendVideoCallControl(
                        2, dwUserId, 0,
                        0, 0, info);
            }
            break;
            case 3: {
                Log.e("queueactivity", "会话开始回调");

                if (waitingDialog != null && waitingDialog.isShowing()) {
                    waitingDialog.dismiss();
                }
                // Stops the ringing started for the request before the session screen opens.
                VideoCallManager.getInstance().stopRingtone();
                // The peer's user id is stored as the line id and the event's parameter as the
                // group id.
                SessionState.setLineId(dwUserId);
                SessionState.setGroupId(dwParam);
                // This activity stays underneath the video screen; a result for request code 1000
                // later ends it through onActivityResult.
                IcVideoActivity.Companion.launchActivity(this, productInfo);
            }
            break;
            case 405:
                System.out
                        .println("退出营业厅触发");
                exitQueue();//退出队列
                break;
            default:
                break;
        }
    }

    /**
     * Text messages are received but not acted on.
     */
    @Override
    public void OnAnyChatTextMessage(int dwFromUserid, int dwToUserid,
                                     boolean bSecret, String message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            exitQueue();
        }
    }

    /**
     * Result code 1000 tells the caller that queueing ended; onDestroy then runs its own cleanup.
     */
    private void exitQueue() {
        anyChatSdk.Logout();
        setResult(1000);
        finish();
    }

    /**
     * The flow uses area and queue objects rather than rooms, so room callbacks are left empty.
     */
    @Override
    public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {

    }

    @Override
    public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {

    }

    @Override
    public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {

    }
}
