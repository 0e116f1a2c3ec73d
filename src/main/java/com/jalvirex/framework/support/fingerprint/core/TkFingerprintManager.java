/*
 * Wraps the platform FingerprintManager in one shared instance that starts, cancels and retries
 * fingerprint authentication and reports each outcome to a single registered
 * IFingerprintResultListener. The constructor looks up the system service once and tries to build
 * the crypto object creator. The public startAuthenticate resets the failure count and hands the
 * creator's CryptoObject to the platform. If that throws SecurityException, it tries once more
 * with no CryptoObject. A lazily built AuthenticationCallback sets mState and routes error, help,
 * failure and success into the notify methods. On a failed match, onFailedRetry cancels the
 * current signal and posts a fresh attempt 300 ms later on the main looper, for at most five
 * consecutive failures; onDestroy tears everything down.
 */
package com.jalvirex.framework.support.fingerprint.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.util.Log;

import java.lang.reflect.Method;
import java.util.List;

@TargetApi(Build.VERSION_CODES.M)
public class TkFingerprintManager {

    /**
     * Values of mState: AUTHENTICATING from a start until the platform calls back, CANCEL after
     * cancelAuthenticate, and NONE otherwise.
     */
    private static final int NONE = 0;
    private static final int CANCEL = 1;
    private static final int AUTHENTICATING = 2;

    private int mState = NONE;
    /**
     * Consecutive non-matching attempts since the last public startAuthenticate or success; it is
     * passed to the listener and caps automatic retries.
     */
    private int mFailedTimes = 0;

    /**
     * Built lazily in prepareData and set to null once cancelled, because a cancelled
     * CancellationSignal stays cancelled; the next start then creates a new one.
     */
    private CancellationSignal mCancellationSignal;
    /**
     * Built once and reused for every attempt, including the automatic retries.
     */
    private FingerprintManager.AuthenticationCallback mAuthCallback;
    private IFingerprintResultListener mFpResultListener;
    private CryptoObjectCreator mCryptoObjectCreator;
    private boolean isSupport = false;
    private static TkFingerprintManager tkFingerprintManager;
    /**
     * Bound to the main looper, so retry attempts posted here run on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private FingerprintManager mFingerprintManager;

    private Runnable mFailedRetryRunnable = new Runnable() {
        @Override
        public void run() {
            // Calls the private overload directly, so unlike the public startAuthenticate this
            // does not reset mFailedTimes.
            startAuthenticate(mCryptoObjectCreator.getCryptoObject());
        }
    };

    public static TkFingerprintManager getInstance() {
        if (tkFingerprintManager == null) {
            // The second null check inside the lock keeps two threads that both saw null from each
            // constructing an instance.
            synchronized (TkFingerprintManager.class) {
                if (tkFingerprintManager == null) {
                    tkFingerprintManager = new TkFingerprintManager();
                }
            }
        }
        return tkFingerprintManager;
    }

    public TkFingerprintManager() {
        mFingerprintManager = getFingerprintManager();
        // isSupport is fixed here and is true only when the service exists and reports hardware;
        // later calls to isSupport do not look again.
        isSupport = mFingerprintManager != null && isHardwareDetected();
        Log.d("fingerprint isSupport: " + isSupport);
        initCryptoObject();
    }

    /**
     * Creation errors are swallowed, leaving mCryptoObjectCreator null; startAuthenticate then
     * reports a start failure to the listener.
     */
    private void initCryptoObject() {
        try {
            mCryptoObjectCreator = new CryptoObjectCreator(new CryptoObjectCreator.ICryptoObjectCreateListener() {
                @Override
                public void onDataPrepared(FingerprintManager.CryptoObject cryptoObject) {
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 设置指纹识别结果监听器
     *
     * @param fpResultListener
     */
    public void setFingerprintResultListener(IFingerprintResultListener fpResultListener) {
        this.mFpResultListener = fpResultListener;
    }

    public void startAuthenticate() {
        // A new session counts failures from zero. Without a crypto object creator, the start is
        // reported as failed and the platform is never called.
        mFailedTimes = 0;
        if (mCryptoObjectCreator == null) {
            notifyStartAuthenticateResult(false, "");
            return;
        }
        startAuthenticate(mCryptoObjectCreator.getCryptoObject());
    }

    public boolean isAuthenticating() {
        return mState == AUTHENTICATING;
    }

    private void startAuthenticate(FingerprintManager.CryptoObject cryptoObject) {
        // prepareData must run first: after a cancel mCancellationSignal is null, and authenticate
        // needs a fresh signal and the shared callback.
        prepareData();
        mState = AUTHENTICATING;
        try {
            // A SecurityException here leads to one more try without a CryptoObject. Any other
            // throwable, or any failure of that second try, is reported to the listener as a
            // failed start.
            mFingerprintManager.authenticate(cryptoObject, mCancellationSignal, 0, mAuthCallback, null);
            notifyStartAuthenticateResult(true, "");
        } catch (SecurityException e) {
            try {
                mFingerprintManager.authenticate(null, mCancellationSignal, 0, mAuthCallback, null);
                notifyStartAuthenticateResult(true, "");
            } catch (SecurityException e1) {
                e1.printStackTrace();
                notifyStartAuthenticateResult(false, "");
            } catch (Throwable t2) {
                notifyStartAuthenticateResult(false, "");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            notifyStartAuthenticateResult(false, "");
        }
    }

    private void notifyStartAuthenticateResult(boolean isSuccess, String errMsg) {
        if (isSuccess) {
            Log.d("start authenticate...");
            if (mFpResultListener != null) {
                mFpResultListener.onStartAuthenticateResult(true);
            }
        } else {
            // errMsg only reaches the log; every caller in this class passes an empty string.
            Log.d("startListening, Exception" + errMsg);
            if (mFpResultListener != null) {
                mFpResultListener.onStartAuthenticateResult(false);
            }
        }
    }

    private void notifyAuthenticationSucceeded() {
        Log.d("onAuthenticationSucceeded");
        // Resetting on success means a later mismatch is reported as failure 1 again.
        mFailedTimes = 0;
        if (mFpResultListener != null) {
            mFpResultListener.onAuthenticateSuccess();
        }
    }

    private void notifyAuthenticationError(int errorCode, CharSequence errString) {
        Log.d("onAuthenticationError, errId:" + errorCode + ", err:" + errString + ", retry after 30 seconds");
        if (mFpResultListener != null) {
            mFpResultListener.onAuthenticateError(errorCode, errString);
        }
    }

    private void notifyAuthenticationHelp(int helpCode, CharSequence helpString) {
        Log.d("onAuthenticationError, helpMsgId:" + helpCode + ", helpString:" + helpString);
        if (mFpResultListener != null) {
            mFpResultListener.onAuthenticationHelp(helpCode, helpString);
        }
    }

    private void notifyAuthenticationFailed() {
        if (mFpResultListener != null) {
            // The count already includes this failure, because the callback runs onFailedRetry
            // before this method; the first mismatch reports 1.
            mFpResultListener.onAuthenticateFailed(mFailedTimes);
        }
    }

    /**
     * Cancels before notifying, so the listener sees isAuthenticating false when
     * onAuthenticateCancelled runs; TkFingerprintAuthServer.cancelAuthFingerprint calls this
     * method.
     */
    public void notifyAuthenticationCancelled() {
        cancelAuthenticate();
        if (mFpResultListener != null) {
            mFpResultListener.onAuthenticateCancelled();
        }
    }

    private void prepareData() {
        if (mCancellationSignal == null) {
            mCancellationSignal = new CancellationSignal();
        }
        if (mAuthCallback == null) {
            // Each branch sets mState to NONE before notifying, so a listener that checks
            // isAuthenticating from inside the callback gets false.
            mAuthCallback = new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    mState = NONE;
                    notifyAuthenticationError(errMsgId, errString);
                    Log.d("AuthCallback:onAuthenticationError:errMsgId:" + errMsgId + ",errString:" + errString);
                }

                @Override
                public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                    mState = NONE;
                    notifyAuthenticationHelp(helpMsgId, helpString);
                    Log.d("AuthCallback:onAuthenticationHelp:helpMsgId:" + helpMsgId + ",helpString:" + helpString);
                }

                @Override
                public void onAuthenticationFailed() {
                    mState = NONE;
                    // This order matters: onFailedRetry increments the count and schedules the
                    // retry, and only then does the listener get the updated number.
                    onFailedRetry();
                    notifyAuthenticationFailed();
                    Log.d("AuthCallback:onAuthenticationFailed!");
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    mState = NONE;
                    notifyAuthenticationSucceeded();
                    Log.d("AuthCallback:onAuthenticationSucceeded!");
                }
            };
        }
    }

    public void cancelAuthenticate() {
        // Skipped when there is no signal or when a cancel has already happened, so repeated calls
        // do not cancel twice. Nulling the signal forces the next start to build a new one.
        if (mCancellationSignal != null && mState != CANCEL) {
            Log.d("cancelAuthenticate...");
            mState = CANCEL;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    private void onFailedRetry() {
        mFailedTimes++;
        Log.d("on failed retry time " + mFailedTimes);
        // Example: failures 1 to 5 each cancel and schedule a retry. On the sixth, the count is 6,
        // so the method returns without cancelling or scheduling anything.
        if (mFailedTimes > 5) {
            Log.d("on failed retry time more than 5 times");
            return;
        }
        cancelAuthenticate();
        // Removing first keeps at most one retry pending, even when failures arrive in quick
        // succession.
        mHandler.removeCallbacks(mFailedRetryRunnable);
        mHandler.postDelayed(mFailedRetryRunnable, 300);
    }

    public boolean isSupport() {
        return isSupport;
    }


    public boolean isHardwareDetected() {
        // Any throwable yields false, including the case where no service was found and
        // mFingerprintManager is null.
        try {
            return mFingerprintManager.isHardwareDetected();
        } catch (Throwable throwable) {
            return false;
        }
    }

    public boolean isHasEnrolledFingerprints() {
        // Like isHardwareDetected, this returns false when the call throws for any reason.
        try {
            return mFingerprintManager.hasEnrolledFingerprints();
        } catch (Throwable throwable) {
            return false;
        }
    }

    private FingerprintManager getFingerprintManager() {
        // Returns the cached manager when one exists. Otherwise it looks up the service through
        // the app context and returns null if that lookup throws.
        if (mFingerprintManager != null) {
            return mFingerprintManager;
        }
        FingerprintManager fingerprintManager = null;
        try {
            fingerprintManager = (FingerprintManager) JalvirexInitializer.getInstance().getContext()
                    .getSystemService(Context.FINGERPRINT_SERVICE);
        } catch (Throwable throwable) {
            Log.d("have not class FingerprintManager");
        }
        return fingerprintManager;
    }

    public String getSysFingerprintIds() {
        if (mFingerprintManager == null) {
            mFingerprintManager = getFingerprintManager();
        }
        try {
            // Reads the enrolled list and each Fingerprint's getFingerId reflectively, because
            // FingerprintManager does not expose them publicly.
            List fingerprintList = (List) FingerprintManager.class.getDeclaredMethod("getEnrolledFingerprints").invoke(mFingerprintManager);
            if (fingerprintList != null) {
                Class fingerprintClass = Class.forName("android.hardware.fingerprint.Fingerprint");
                Method method = fingerprintClass.getDeclaredMethod("getFingerId");
                StringBuilder sb = new StringBuilder();
                // Joins the ids in list order, each followed by "|". Ids 12 and 34 give "12|34|",
                // an empty list gives "", and null entries are skipped. Any reflection failure
                // ends in "".
                for (int i = 0; i < fingerprintList.size(); i++) {
                    Object fingerprintObject = fingerprintList.get(i);
                    if (fingerprintObject != null) {
                        sb.append(((Integer) method.invoke(fingerprintObject)).intValue());
                        sb.append("|");
                    }
                }
                return sb.toString();
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return "";
    }

    /**
     * Drops any pending retry before nulling mHandler, and clears the singleton field so
     * getInstance creates a fresh instance afterwards.
     */
    public void onDestroy() {
        cancelAuthenticate();
        if (mHandler != null) {
            mHandler.removeCallbacks(mFailedRetryRunnable);
        }
        // Clears the shared field only if it still points at this instance, so a newer instance is
        // left in place.
        synchronized (TkFingerprintManager.class) {
            if (tkFingerprintManager == this) {
                tkFingerprintManager = null;
            }
        }
        mFailedTimes = 0;
        mHandler = null;
        mAuthCallback = null;
        mFpResultListener = null;
        mCancellationSignal = null;
        mFingerprintManager = null;
        if (mCryptoObjectCreator != null) {
            mCryptoObjectCreator.onDestroy();
            mCryptoObjectCreator = null;
        }
    }

    /**
     * 指纹识别结果监听
     */
    public interface IFingerprintResultListener {

        /**
         * 指纹识别启动结果回调
         *
         * @param startSuccess true:启动指纹识别成功，可以启动识别操作，false:启动指纹识别失败，无法进行识别操作
         */
        void onStartAuthenticateResult(boolean startSuccess);

        /**
         * 指纹识别成功
         */
        void onAuthenticateSuccess();

        /**
         * 指纹识别失败
         *
         * @param failedTime 当前失败的识别次数
         */
        void onAuthenticateFailed(int failedTime);

        /**
         * 指纹识别发生错误，无法继续识别
         *
         * @param errorCode   错误码
         * @param errorString 错误信息
         */
        void onAuthenticateError(int errorCode, CharSequence errorString);

        void onAuthenticationHelp(int helpMsgId, CharSequence helpString);

        /**
         * 指纹识别被取消
         */
        void onAuthenticateCancelled();
    }

}
