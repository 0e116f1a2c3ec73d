/*
 * Handles incoming AnyChat video calls through a lazily created singleton. It plays a looping
 * ringtone when a call is requested, reacts to call state changes with toasts or by finishing the
 * activity, and launches IcVideoActivity for the session. The static activity field must be set
 * before the first getInstance call, because the constructor hands it to
 * AnyChatCoreSDK.getInstance. Every callback also uses it for strings, toasts and navigation.
 * release() clears the shared static state so that the next getInstance call builds fresh state.
 */
package com.gartalix.openaccount.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;

import com.bairuitech.anychat.AnyChatCoreSDK;
import com.gartalix.openaccount.R;
import com.gartalix.openaccount.ic.IcVideoActivity;
import com.gartalix.openaccount.common.UiUtils;
import com.gartalix.openaccount.common.SessionState;
import com.gartalix.openaccount.common.GlobalCounters;
import com.gartalix.openaccount.constant.SessionKeys;

public class VideoCallManager {

    /**
     * The static sendVideoCallControl shares this field. It is null until getInstance runs and
     * null again after release.
     */
    public static AnyChatCoreSDK anyChatSdk;
    public static GlobalCounters callInfo;
    public static Activity activity;
    public static int callState;
    public static boolean sessionStarted;
    public static String sessionId;

    /**
     * Created by the first getInstance call and cleared by release.
     */
    private static VideoCallManager instance;

    private MediaPlayer mediaPlayer;

    private VideoCallManager() {
        initSdk();
    }

    public static VideoCallManager getInstance() {
        if (instance == null) {
            instance = new VideoCallManager();
        }
        return instance;
    }

    private void initSdk() {
        anyChatSdk = AnyChatCoreSDK.getInstance(activity);
    }

    private void playRingtone(Context context) {
        mediaPlayer = MediaPlayer.create(context, R.raw.call);
        // Restart on completion so the ringtone keeps looping until stopped
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer markPlayer) {
                mediaPlayer.start();
            }
        });
        mediaPlayer.start();
    }

    public void stopRingtone() {
        // Does nothing when no ringtone is playing, so callers may invoke it repeatedly. The catch
        // stops a failing stop or release from propagating to the caller.
        if (mediaPlayer == null)
            return;
        try {
            mediaPlayer.pause();
            mediaPlayer.stop();
            mediaPlayer.release();
            // Clearing the reference lets the next stopRingtone call return early.
            mediaPlayer = null;
        } catch (Exception e) {
            Log.i("media-stop", "er");
        }
    }

    /**
     * Clears the shared static state and the singleton. The next getInstance call then builds a
     * new manager and fetches the SDK again with whatever activity is set at that time.
     */
    public void release() {
        anyChatSdk = null;
        mediaPlayer = null;
        callInfo = null;
        activity = null;
        instance = null;
    }

    /**
     * Static so that it can be called without an instance. It returns quietly when the SDK has not
     * been set or has been released.
     */
    public static void sendVideoCallControl(int controlCmd, int clientKey, int videoSessionId, int dwParam2, int leftTimeLen, String notifyMsg) {
        if (anyChatSdk == null) {
            System.out.println("anychat is null");
            return;
        }
        anyChatSdk.VideoCallControl(controlCmd, clientKey, videoSessionId, dwParam2, leftTimeLen, notifyMsg);
    }

    /**
     * Ignores the call details and only starts the ringtone on the shared activity.
     */
    public void onCallRequested(int dwUserId, int livekey, int dwFlags, String userstr) {
        playRingtone(activity);
    }

    public void onCallStateChanged(int dwSessionId, int errorCode, int dwParam, int dwFlags, String userstr) {
        // A nonzero code selects a toast from the matching string resource. Request cancel
        // (100101) and offline (100102) also stop the ringtone and finish the activity. Disconnect
        // (100106) stops the ringtone only, and the other listed codes just show a toast. Unlisted
        // codes skip the switch entirely.
        if (errorCode != 0) {
            switch (errorCode) {
                case 100101:
                    UiUtils.showToast(activity.getString(R.string.str_returncode_requestcancel), activity);
                    stopRingtone();
                    activity.finish();
                    break;
                case 100102:
                    UiUtils.showToast(activity.getString(R.string.str_returncode_offline), activity);
                    stopRingtone();
                    activity.finish();
                    break;
                case 100103:
                    UiUtils.showToast(activity.getString(R.string.str_returncode_bussiness), activity);
                    break;
                case 100104:
                    UiUtils.showToast(activity.getString(R.string.str_returncode_requestrefuse), activity);
                    break;
                case 100105:
                    UiUtils.showToast(activity.getString(R.string.str_returncode_timeout), activity);
                    break;
                case 100106:
                    UiUtils.showToast(activity.getString(R.string.str_returncode_disconnect), activity);
                    stopRingtone();
                    break;
            }
        }

        // Once a session has started, every state change sends the backcancelsession broadcast.
        if (sessionStarted) {
            Bundle bundle = new Bundle();
            bundle.putInt("USERID", dwSessionId);
            UiUtils.sendBroadcastWithExtras(activity, "com.bairuitech.callcenter.backcancelsession", null);
        }
        // Runs for every state change, success included, so the ringtone stops on any state
        // update.
        stopRingtone();
    }

    public void openVideoActivity(int dwGroupId, int dwRoomId, int dwUserId, final String callerSelfParam) {
        // Ringing stops before the video screen opens.
        stopRingtone();
        SessionState.setLineId(dwGroupId);
        SessionState.setGroupId(dwUserId);
        Intent intent = new Intent();
        intent.setClass(activity, IcVideoActivity.class);
        // Passing VIDEO_REQUEST_CODE lets the returning result from the video screen be matched by
        // that request code.
        activity.startActivityForResult(intent, SessionKeys.VIDEO_REQUEST_CODE);
    }
}
