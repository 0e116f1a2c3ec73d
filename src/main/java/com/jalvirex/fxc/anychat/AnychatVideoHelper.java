/*
 * Runs a video session over the AnyChat SDK and reports each stage to one EnterRoomEventListener.
 * initSDK must run before startEnterRoom, since both mVideoSDK and mOption are first set there.
 * startEnterRoom starts the chain connect, then login, then enter room, then wait for a seat; each
 * step is started from the SDK callback of the step before. The fields connected, countDown and
 * mSeatId are shared by these callbacks and the one-second wait timer. releaseVideo detaches the
 * callbacks and clears the SDK reference so that initSDK can build it again.
 */
package com.jalvirex.fxc.anychat;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.thinkive.framework.JalvirexInitializer;
import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.anychat.AnyChatTextMsgEvent;
import com.bairuitech.anychat.AnyChatTransDataEvent;
import com.jalvirex.fxc.anychat.constants.AnyChatConfigService;
import com.jalvirex.fxc.anychat.constants.AnyChatConstantSetting;
import com.jalvirex.fxc.anychat.constants.VideoWitnessOption;
import com.jalvirex.fxc.open.base.tools.MyLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**视频工具类*/
public class AnychatVideoHelper implements AnyChatTextMsgEvent,AnyChatTransDataEvent {

    private final static String TAG = "AnychatVideoHelper";
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares one set of session state.
     */
    private static AnychatVideoHelper sInstance = new AnychatVideoHelper();
    public static AnychatVideoHelper getInstance() {
        return sInstance;
    }

    /**
     * Single listener slot; setting a new one replaces the old, and null silences every event
     * without errors because each forwarder checks it.
     */
    private EnterRoomEventListener enterRoomEventListener;
    public void setEnterRoomEventListener(EnterRoomEventListener enterRoomEventListener) {
        this.enterRoomEventListener = enterRoomEventListener;
    }

    /**
     * User ID treated as the seat, taken from the first entry of the room's online-user list; it
     * decides whether a leaving user is reported as the seat.
     */
    private int mSeatId = 0;
    /**
     * Becomes true on the first enter-room success and stops the wait countdown; startEnterRoom
     * sets it back to false.
     */
    private boolean connected;
    /**
     * Seconds already waited for a seat; the timer callback adds one each tick.
     */
    private int countDown;
    private final static int WAIT_SEAT_TIMEOUT = 20 * 1000; // 等待坐席超时时间
    private final static int MSG_WAIT_SEAT_TIMEOUT = 1;// 等待坐席超时

    /**
     * Static, so the guard in initSDK sees an SDK from any earlier call until releaseVideo sets it
     * to null.
     */
    private static AnyChatCoreSDK mVideoSDK;
    private VideoWitnessOption mOption;

    /**
     * Only the first call, while mVideoSDK is null, stores the option and configures the SDK;
     * later calls return the existing SDK and ignore their option argument.
     */
    public AnyChatCoreSDK initSDK(Context context, VideoWitnessOption option){
        if (mVideoSDK == null) {
            mOption = option;
            // 初始化AnyChatSDK
            Context appContext = context.getApplicationContext();
            mVideoSDK = AnyChatCoreSDK.getInstance(appContext);
            // Callbacks are registered before InitSDK and before any Connect, so the first connect
            // result already reaches baseEvent.
            mVideoSDK.SetBaseEvent(baseEvent);
            mVideoSDK.SetTextMessageEvent(this);
            mVideoSDK.SetTransDataEvent(this);
            mVideoSDK.mSensorHelper.InitSensor(appContext);
            int configMode = AnyChatConfigService.initConfig().useARMv6Lib;
            if (configMode != 0)
                AnyChatCoreSDK.SetSDKOptionInt(17, 1);
            // 初始化SDK
            mVideoSDK.InitSDK(Build.VERSION.SDK_INT, 0);

            // A null or empty app ID leaves that SDK option unset.
            if(!TextUtils.isEmpty(mOption.getAppId())){
                // 设置应用ID
                AnyChatCoreSDK.SetSDKOptionString(300, mOption.getAppId());
            }
            // 设置应用启动时默认的配置信息
            AnyChatConstantSetting.SDKOptionConfig();

        }
        return mVideoSDK;
    }

    private AnyChatBaseEvent baseEvent = new AnyChatBaseEvent() {
        // 连接消息
        @Override
        public void OnAnyChatConnectMessage(boolean bSuccess) {
            if (bSuccess) {
                Log.i(TAG, "On AnyChat Connect Success");
                Log.i(TAG, "startLogin >> loginName = " + mOption.getLoginName() + ", loginId");
                // A successful connect leads straight into login with the stored credentials; the
                // login result arrives in OnAnyChatLoginMessage.
                mVideoSDK.Login(mOption.getLoginName(), mOption.getLoginPwd());
            }else{
                Log.i(TAG, "On AnyChat Connect Failed");
                _onConnectFailed();
            }
        }

        /**
         * Login 消息通知函数
         * @param dwUserId
         * 自己的用户ID号。
         * @param dwErrorCode
         * 用户登录操作的错误代码 0 成功
         */
        // 登录消息
        @Override
        public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
            if (dwErrorCode == 0) {
                Log.i(TAG, "On AnyChat Login Success");
                Log.i(TAG, "startEnterRoomEx >> roomName = " + mOption.getRoomName() + ", roomId = " + mOption.getRoomId());

                // A non-null room name, even an empty one, takes precedence over the numeric room
                // ID.
                if (mOption.getRoomName() != null) {
                    mVideoSDK.EnterRoomEx(mOption.getRoomName(), mOption.getRoomPwd());
                }else{
                    mVideoSDK.EnterRoom(mOption.getRoomId(), mOption.getRoomPwd());
                }
            }else{
                Log.i(TAG, "On AnyChat Login Failed");
                _onLoginFailed();
            }
        }

        @Override
        public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
        }

        @Override
        public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
            Log.i(TAG, "OnAnyChatEnterRoomMessage --- dwRoomId == " + dwRoomId + " dwErrorCode == " + dwErrorCode);
            if (dwErrorCode == 0) {
                // 获取房间内的在线用户，无人时等待坐席进入
                int[] nOnLIneUsers = mVideoSDK.GetOnlineUser();
                Log.i(TAG, "nOnLIneUsers.length :" + nOnLIneUsers.length);
                // An empty room starts the seat countdown; otherwise the first online user is
                // taken as the seat right away.
                if (nOnLIneUsers.length == 0) {
                    Log.i(TAG, "nOnLIneUsers.length == 0, 等待坐席进入房间");
                    countDown();
                }else{
                    Log.i(TAG, "On AnyChat EnterRoom Success, seatId=" + nOnLIneUsers[0]);
                    _onEnterRoomSuccess(nOnLIneUsers[0]);
                }
            }else{
                Log.i(TAG, "On AnyChat EnterRoom Failed");
                _onEnterRoomFailed();
            }
        }

        // Reports the seconds left, then re-posts itself one second later. With
        // WAIT_SEAT_TIMEOUT/1000 = 20 it reports 20, 19 and so on down to 0 at countDown = 20. At
        // countDown = 21 it reports a timeout instead, after about 21 seconds. Once connected is
        // true, the next tick returns and the loop ends.
        private void countDown() {
            if (connected) return;
            if (countDown > WAIT_SEAT_TIMEOUT/1000) {
                _onWaitingSeatTimeout();
            }else {
                _onWaitingSeatEnterRoom(WAIT_SEAT_TIMEOUT/1000-countDown);
                JalvirexInitializer.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        countDown++;
                        countDown();
                    }
                }, 1000);
            }
        }

        @Override
        public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
            Log.i(TAG, "OnAnyChatUserAtRoomMessage --- dwUserId == " + dwUserId + " bEnter == " + bEnter);
            // The leave event passes on only whether the user who left is the current seat.
            if(!bEnter){
                _onUserLeaveRoom(dwUserId == mSeatId);
            }else{
                // Any user entering re-reads the online list and reports success with its first
                // entry, which also ends a running countdown. This can happen again after the
                // session is already connected.
                int[] nOnLIneUsers = mVideoSDK.GetOnlineUser();
                if (nOnLIneUsers.length > 0) {
                    Log.i(TAG, "On AnyChat EnterRoom Success, seatId=" + nOnLIneUsers[0]);
                    _onEnterRoomSuccess(nOnLIneUsers[0]);
                }
            }
        }

        @Override
        public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
            Log.i(TAG, "On AnyChat LinkClose");
            _onConnectClose(dwErrorCode);
        }
    };

    /**
     * Resets the wait state so that a new attempt counts down from the full timeout; it needs
     * initSDK to have run, since it reads mOption and mVideoSDK.
     */
    public void startEnterRoom(){
        Log.i(TAG, "startEnterRoom >> ip = " + mOption.getVideoIp() + " ,port = "+mOption.getVideoPort());
        connected = false;
        countDown = 0;
        mVideoSDK.Connect(mOption.getVideoIp(), mOption.getVideoPort());
    }

    private void _onConnectFailed() {
        if (enterRoomEventListener != null) {
            enterRoomEventListener.onConnectFailed();
        }
    }

    private void _onLoginFailed() {
        if (enterRoomEventListener != null) {
            enterRoomEventListener.onLoginFailed();
        }
    }

    private void _onWaitingSeatEnterRoom(int countDown) {
        if (enterRoomEventListener != null) {
            enterRoomEventListener.onWaitingSeatEnterRoom(countDown);
        }
    }

    private void _onWaitingSeatTimeout() {
        if (enterRoomEventListener != null) {
            enterRoomEventListener.onWaitingSeatTimeout();
        }
    }

    /**
     * The seat ID and the connected flag are updated before the listener is called, so the
     * listener already sees the new state.
     */
    private void _onEnterRoomSuccess(int seatId) {
        mSeatId = seatId;
        connected = true;
        if (enterRoomEventListener != null) {
            enterRoomEventListener.onEnterRoomSuccess(seatId);
        }
    }

    private void _onEnterRoomFailed() {
        if (enterRoomEventListener != null) {
            enterRoomEventListener.onEnterRoomFailed();
        }
    }

    private void _onUserLeaveRoom(boolean isSeatLeft) {
        if (enterRoomEventListener  != null) {
            enterRoomEventListener.onUserLeaveRoom(isSeatLeft);
        }
    }

    private void _onConnectClose(int errorCode) {
        if (enterRoomEventListener != null) {
            enterRoomEventListener.onConnectClose(errorCode);
        }
    }

    /**
     * With leave false, only the callbacks are detached and the reference is dropped; the SDK is
     * not told to leave the room, log out or release. With leave true it does all three, in that
     * order.
     */
    public void releaseVideo(boolean leave) {
        if (mVideoSDK != null) {
            Log.i(TAG, "release, leave = " + leave);
            try {
                mVideoSDK.removeEvent(this);
            } catch (NoSuchMethodError e) {
                // SDK版本中没有removeEvent方法时，改为清除基础事件回调
                mVideoSDK.SetBaseEvent(null);
            }
            if (leave) {
                mVideoSDK.LeaveRoom(-1);
                mVideoSDK.Logout();
                mVideoSDK.Release();
            }

            // Clearing the static reference lets a later initSDK build and configure a new SDK.
            mVideoSDK = null;
        }
    }

    /**
     * 此回调用来通知UI层：文本消息到达的事件
     * @param dwFromUserId  发送信息人的ID
     * @param dwToUserId    短消息发送的目标
     * @param bSecret       是否进行秘密消息传送
     * @param message       文本消息内容
     */
    @Override
    public void OnAnyChatTextMessage(int dwFromUserId, int dwToUserId,
                                     boolean bSecret, String message) {
        // The message is forwarded unchanged, whoever sent it and whether or not it was secret.
        if(enterRoomEventListener != null){
            enterRoomEventListener.onTextMessage(message);
        }
    }

    /**
     * 收到透明通道数据时触发，解码后交给监听者
     * @param dwUserId  发送方 UserId
     * @param lpBuf 接收缓冲区
     * @param dwLen 接收缓冲区长度
     */
    @Override
    public void OnAnyChatTransBuffer(int dwUserId, byte[] lpBuf, int dwLen) {
        // The whole array is decoded with the platform default charset, and dwLen is not applied.
        // The result is then URL-decoded as UTF-8. If that decoding is unsupported or the text is
        // malformed, the undecoded text is still passed on.
        String message = new String(lpBuf);
        try {
            message = URLDecoder.decode(message, "utf-8");//解码
            MyLogger.d("收到透明通道消息："+message);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // The listener receives the URL-decoded text, or the raw text if decoding threw.
        if(enterRoomEventListener != null){
            enterRoomEventListener.onTransMessage(message);
        }
    }

    @Override
    public void OnAnyChatTransBufferEx(int dwUserId, byte[] lpBuf, int dwLen, int wParam, int lParam, int dwTaskId) {
        MyLogger.e("收到透明通道消息：OnAnyChatTransBufferEx");
        // The extended variant ignores wParam, lParam and dwTaskId and goes through the same
        // decode path.
        OnAnyChatTransBuffer(dwUserId,lpBuf,dwLen);
    }

    @Override
    public void OnAnyChatTransFile(int dwUserId, String FileName, String TempFilePath, int dwFileLength, int wParam, int lParam, int dwTaskId) {

    }

    @Override
    public void OnAnyChatSDKFilterData(byte[] lpBuf, int dwLen) {

    }
}
