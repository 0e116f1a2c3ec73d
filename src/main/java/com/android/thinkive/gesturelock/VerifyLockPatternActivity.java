/*
 * Checks a drawn gesture against the pattern stored for the account and reports the result through
 * the static listener. onCreate reads the intent extras and builds the views. onResume reopens
 * preferences and reloads the saved failure count, so failures carry over when the screen is left
 * and reopened. Each wrong pattern raises and saves the count under "gesture_fail_" + account;
 * reaching maxFailCount deletes both the pattern and the count, reports failure and closes the
 * screen. A match clears the count, reports success and closes. The static maxFailCount,
 * imagePath, photo and listener are set by GestureLockManager before launch and shared by every
 * instance.
 */
package com.android.thinkive.gesturelock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.CoreApplication;
import com.android.thinkive.viewlibrary.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证手势密码activity
 */
public class VerifyLockPatternActivity extends Activity implements LockPatternView.OnPatternListener {
    
    private static final String TAG = "GestureLock";

    /**
     * Assigned in onResume, not onCreate. The click handlers and onPatternDetected rely on it
     * having been opened there.
     */
    private SharedPreferences preferences;
    /** 保存的手势密码 */
    private String savedPattern;

    private LockPatternView patternView;
    private TextView accountText, useOtherAccountText, forgetPasswordText;
    private TextView backText;

    /** 保存的账号 */
    private String account;
    /** 是否登录 */
    private boolean login;
    /** 清理界面上密码的what */
    private final int clearPatternWhat = 4096;

    /** 最大验证失败次数，默认为5 */
    protected static int maxFailCount = 5;
    /** 当前验证失败次数 */
    private int failCount = 0;
    /** 底部显示图标 */
    private CircleThumbnail photoView;
    /** 图标路径 */
    protected static String imagePath;
    /** 是否可以直接返回默认返回键 */
    private String canBack;
    /** 图标 */
    protected static Bitmap photo;
    /** 是否显示账号 */
    private boolean showAccount = false;

    /** 监听 */
    protected static VerifyCallback listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_vlb_activity_verify_lock_pattern);
        account = getIntent().getStringExtra("account");
        canBack = getIntent().getStringExtra("isCanBack");
        // Defaults to true when the extra is missing, as in the no-argument startVerifyActivity,
        // which sends no islogin.
        login = getIntent().getBooleanExtra("islogin", true);
        try {
            showAccount = getIntent().getBooleanExtra("show_account", false);
        } catch (Exception e) {
            /* ignore */
        }

        // initViews must run after canBack and login are read, because it chooses the back
        // button's visibility and the button texts from them.
        initViews();
        initPatternListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放资源
        patternView.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initPreferences();
        // The count is reloaded on every resume, so the limit applies across separate openings of
        // this screen and not only within one.
        failCount = preferences.getInt("gesture_fail_" + account, 0);
        // 初始化账号显示
        if (login) {
            // Masks the middle of the account when isAccountFormat accepts it. It keeps characters
            // 0 to 2, inserts "****" and keeps index 7 onward, so "13812345678" becomes
            // "138****5678".
            if (isAccountFormat(account)) {
                accountText.setText(account.substring(0, 3) + "****"
                        + account.substring(7, account.length()));
            } else {
                accountText.setText(account);
            }
            photoView.setVisibility(View.VISIBLE);
        } else {
            accountText.setText("");
            photoView.setVisibility(View.GONE);
        }
        // Resets the color to orange, since showWrongPattern turns the same view red.
        accountText.setTextColor(Color.parseColor("#F98F12"));
    }

    private void initViews() {
        backText = (TextView) findViewById(R.id.back);
        backText.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        // Only the exact string "1" shows the back button. A null value or any other value hides
        // it.
        if (canBack != null && canBack.equals("1")) {
            backText.setVisibility(View.VISIBLE);
        } else {
            backText.setVisibility(View.GONE);
        }
        accountText = (TextView) findViewById(R.id.tv_account);
        patternView = (LockPatternView) findViewById(R.id.lock_pattern_view);

        // 设置颜色
        patternView.setDefaultInnerCircleColor(Color
                .parseColor("#EEEEEE"));
        patternView.setDefaultOuterCircleColor(Color
                .parseColor("#EEEEEE"));
        patternView.setTouchedInnerCircleColor(Color
                .parseColor("#1199EE"));
        patternView.setTouchedOuterCircleColor(Color
                .parseColor("#1199EE"));
        patternView.setErrorInnerCircleColor(Color.RED);
        patternView.setErrorOuterCircleColor(Color.RED);
        String lineStyle = getIntent().getStringExtra("lineStyle");
        // "0" hides the direction arrows by making them transparent. Null or any other value draws
        // them blue, and red on error.
        if (lineStyle != null && lineStyle.equals("0")) {
            patternView.setMoveAspectArrowColor(Color.TRANSPARENT);
            patternView.setErrorAspectArrorColor(Color.TRANSPARENT);
        } else {
            patternView.setMoveAspectArrowColor(Color
                    .parseColor("#1199EE"));
            patternView.setErrorAspectArrorColor(Color.RED);
        }
        patternView.setMovePathLineWidth(4);

        useOtherAccountText = (TextView) findViewById(R.id.tv_use_other_account);
        useOtherAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In login mode this only reports "use other account". Otherwise it acts as
                // "forget gesture": it deletes the stored pattern before reporting. The deletion
                // happens only when a listener is set, and the screen closes either way.
                if (login) {
                    if (listener != null) {
                        listener.onClickUseOtherAccount();
                    }
                } else {
                    if (listener != null) {
                        preferences.edit().remove(GestureLockManager.KEY_PREFIX + account).commit();
                        listener.onClickForgetPassword();
                    }
                }

                finish();
            }
        });

        forgetPasswordText = (TextView) findViewById(R.id.tv_forget_password);
        forgetPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Deletes the stored pattern before notifying, so the caller sees no pattern
                    // set when it handles the event.
                    preferences.edit().remove(GestureLockManager.KEY_PREFIX + account).commit();
                    listener.onClickForgetPassword();
                }
                finish();
            }
        });

        // 根据登录页面重新设置文案
        if (login) {
            // The same view shows different text by mode. The separate forget-password entry
            // appears only on the login screen.
            useOtherAccountText.setText(R.string.use_other_account_login);
            forgetPasswordText.setVisibility(View.VISIBLE);
        } else {
            useOtherAccountText.setText(R.string.forget_gesture_pwd);
            forgetPasswordText.setVisibility(View.GONE);
        }
        photoView = (CircleThumbnail) findViewById(R.id.account_large_photo);
        if (photo != null) {
            photoView.setImage(photo);
        } else if (!TextUtils.isEmpty(imagePath)) {
            if (imagePath.startsWith("http://")) {
                new ImageLoadTask().execute(imagePath);
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                photoView.setImage(bitmap);
            }
        } else {
            photoView.setVisibility(View.GONE);
        }
    }

    public static boolean isAccountFormat(String account) {
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(account);
        // matches() requires the whole account string to fit the pattern, not just part of it.
        return m.matches();
    }

    @Override
    public void onBackPressed() {
        // With show_account set, back exits the whole application through CoreApplication.
        // Otherwise the default behavior closes just this screen.
        if (showAccount) {
            CoreApplication.getInstance().exit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    private void initPreferences() {
        preferences = getSharedPreferences("lock_pattern",
                MODE_PRIVATE);
    }

    private void initPatternListener() {
        patternView.setOnPatternListener(this);
    }

    /**
     * 按着是调用的方法
     */
    @Override
    public void onPatternStart() {

    }

    /**
     * 正在绘制的时候调用的方法
     */
    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> cells) {

    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> list) {
        // The drawn cells become a string in the same form the edit screen stores, so a plain
        // string comparison decides the match.
        String pattern = LockPatternView.patternToString(list);
        savedPattern = preferences.getString(GestureLockManager.KEY_PREFIX + account, "");
        if (pattern.equals(savedPattern)) {
            // Clears the saved failure count before reporting success, so the next verification
            // starts from zero.
            preferences.edit().remove("gesture_fail_" + account).commit();
            if (listener != null) {
                listener.onVerifySucceed();
            }
            onUnlockSucceed();
        } else {
            // Saved immediately so that leaving the screen does not reset it. With the default
            // limit of 5 and 4 failures stored, the next miss makes 5 and triggers the limit.
            failCount++;
            preferences.edit().putInt("gesture_fail_" + account, failCount).commit();
            if (isFailLimitReached(failCount)) {
                showToast("你的手势密码已经失效，请重新登录！");
                // Removes both the pattern and its failure count in one commit, so
                // hasGesturePassword reports "0" afterwards.
                preferences.edit().remove(GestureLockManager.KEY_PREFIX + account).remove("gesture_fail_" + account).commit();
                if (listener != null) {
                    listener.onVerifyFailed();
                }
                // finish only schedules the close, so showWrongPattern below still runs for this
                // last attempt.
                finish();
            }
            showWrongPattern();// 左右摇晃
        }
    }

    @Override
    public void onPatternCleared() {

    }

    private boolean isFailLimitReached(int failCount) {
        // Uses >=, so the attempt that brings the count up to the limit is the one that
        // invalidates the pattern.
        return failCount >= maxFailCount;
    }

    /**
     * 显示错误图案
     */
    private void showWrongPattern() {
        // 修改账户区域
        String unlockFailText = String.format(getResources().getString(
                R.string.unlock_pattern_fail), maxFailCount - failCount);
        // Shows how many attempts remain, as maxFailCount - failCount; for example 5 - 2 gives 3.
        accountText.setText(unlockFailText);
        accountText.setTextColor(Color.RED);
        Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        accountText.startAnimation(shakeAnim);
        patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        // The 500 ms delay keeps the red error pattern visible before the handler clears it.
        handler.sendEmptyMessageDelayed(clearPatternWhat, 500);
    }

    /**
     * Created on the main thread with the activity, so clearPattern runs on the UI thread. The
     * message's what value is not checked.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            patternView.clearPattern();
        }
    };

    /**
     * 解锁成功事件
     */
    private void onUnlockSucceed() {
        showToast(getString(R.string.unlock_pattern_suc));
        Log.i("", "----in LockPatternCorrect--this->" + this);
        finish();
    }

    private void showToast(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    /**
     * GestureLockManager.GestureLockCallback extends this interface, so a caller's callback can be
     * assigned to listener directly.
     */
    interface VerifyCallback {
        void onClickForgetPassword();

        void onClickUseOtherAccount();

        void onVerifyFailed();

        void onVerifySucceed();
    }

    /**
     * Downloads the photo off the main thread; onPostExecute then sets the result on photoView on
     * the UI thread, even when it is null.
     */
    class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            photoView.setImage(result);
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // 初始化URL
            URL imgUrl = null;

            Bitmap bitmap = null;

            HttpURLConnection connection = null;
            InputStream inputStream = null;

            try {
                // 将URL转换成Java可处理的实体
                imgUrl = new URL(urls[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            try {
                // 获取连接
                connection = (HttpURLConnection) imgUrl.openConnection();
                // 使用输入流
                connection.setDoInput(true);
                connection.connect();

                // 从服务器获得一个输入流
                inputStream = connection.getInputStream();

                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on success and on failure, closing the stream and dropping the connection.
                // An IOException leaves the bitmap null.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Null when the connection or decoding fails, which onPostExecute passes on to
            // setImage unchanged.
            return bitmap;
        }
    }
}
