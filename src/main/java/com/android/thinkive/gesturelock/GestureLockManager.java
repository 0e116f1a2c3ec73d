/*
 * Opens the gesture-lock edit and verify screens for the current account and connects their
 * callbacks to the caller. One shared instance holds the account and the "lock_pattern"
 * preferences, so setAccount must run before any start call, because each call copies the account
 * into the intent. Callbacks reach the screens through static listener fields on
 * EditLockPatternActivity and VerifyLockPatternActivity, so the most recent assignment applies to
 * every screen opened later. The cancel and modify flows install adapter listeners that forward
 * events to the caller, and they open verification only when a pattern is stored.
 */
package com.android.thinkive.gesturelock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.android.thinkive.gesturelock.util.TaskChecker;

/**
 * 手势密码的管理类<br/>
 * ！关键！调startVerifyActivity或startSetGesture需要三步 <br/>
 * GestureLockManager manager = GestureLockManager.getInstance(this);<br/>
 * manager.setListener((GestureLockCallback) VerifyLockPatternActivity.this);<br/>
 * manager.startVerifyActivity();
 */
public class GestureLockManager {
    
    /** 手势密码保存的key的前缀 */
    public static final String KEY_PREFIX = "gesture_pwd_";

    /**
     * Patterns are stored under KEY_PREFIX + account. VerifyLockPatternActivity opens the same
     * "lock_pattern" file, so both classes read and remove the same entries.
     */
    private SharedPreferences preferences;

    private static GestureLockManager instance;
    /** 上下文 */
    private Context context;

    /** 账号 */
    public String account = "";

    /** 监听 */
    private GestureLockCallback listener;

    /**
     * EditLockPatternActivity和VerifyLockPatternActivity的监听
     */
    public interface GestureLockCallback extends EditLockPatternActivity.PatternLockListener,
            VerifyLockPatternActivity.VerifyCallback {
        /**
         * true为取消成功<br/>
         * false为取消失败
         */
        void onCancelGestureLock(boolean sucess);

        /**
         * 修整手势密码监听
         */
        void onModifyGestureLock(boolean sucess);
    }

    /**
     * The context given on first creation backs every Intent and startActivity call made
     * afterwards.
     */
    private GestureLockManager(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("lock_pattern",
                Context.MODE_PRIVATE);
    }

    /**
     * 获取单例
     */
    public static synchronized GestureLockManager getInstance(Context context) {
        // The first call creates the instance. Later calls return it and ignore their own context
        // argument.
        if (instance == null) {
            instance = new GestureLockManager(context);
        }
        return instance;
    }

    /**
     * 动作监听
     */
    @Deprecated
    public void setListener(GestureLockCallback listener) {
        // Also assigns both activities' static listeners, so this one object receives edit and
        // verify events until verifyGesturePassword, modifyGesturePassword or a
        // startSetGestureWithCallback call replaces them.
        this.listener = listener;
        EditLockPatternActivity.listener = this.listener;
        VerifyLockPatternActivity.listener = this.listener;
    }

    /**
     * 启动edit界面
     */
    @Deprecated
    public void startSetGesture() {
        // The cast picks the String overload. With null, no lineStyle extra is sent and the edit
        // screen keeps its own default.
        startSetGesture((String) null);
    }

    /**
     * 启动edit界面<br/>
     * 手势密码的风格，0为没有线，1为有线
     */
    public void startSetGesture(String lineStyle) {
        // The account is read at call time, so a later setAccount does not affect a screen that is
        // already launched.
        Intent intent = new Intent(context, EditLockPatternActivity.class);
        intent.putExtra("account", account);
        if (lineStyle != null) {
            intent.putExtra("lineStyle", lineStyle);
        }
        context.startActivity(intent);
    }

    /**
     * 启动verify界面<br/>
     * 千万不要用这个，请用startVerifyActivity(boolean show_account)<br/>
     * 或startVerifyActivity(boolean show_account,boolean islogin)
     */
    @Deprecated
    public void startVerifyActivity() {
        // Returns without launching when the verify screen is already on top, so a second copy is
        // not stacked on it.
        if (TaskChecker.isTopActivity(context, VerifyLockPatternActivity.class.getName())) {
            Log.d("jalvirex", "istop");
            return;
        }
        Intent intent = new Intent(context, VerifyLockPatternActivity.class);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    /**
     * 用这个，启动verify界面,此处为在登录界面会出现的状况<br/>
     * show_account表示是否显示账号，主要为了以用账号登录界面和既能用以用账号登录又能用手机登录两种情况的适配<br/>
     * show_account为true时是单纯账号登陆
     */
    @Deprecated
    public void startVerifyActivity(boolean show_account) {
        // Passing "" for canback hides the back button, because the verify screen shows it only
        // for "1". islogin is true, so the account, photo and login texts appear.
        startVerifyActivity(show_account, "", null, true);
    }

    /**
     * 用这个，启动verify界面<br/>
     * show_account表示是否显示账号，主要为了以用账号登录界面和既能用以用账号登录又能用手机登录两种情况的适配<br/>
     * show_account为true时是单纯账号登陆<br/>
     * islogin表示二次验证的情况<br/>
     */
    public void startVerifyActivity(boolean show_account, boolean isLogin) {
        // Same as the four-argument call, with the back button hidden, no lineStyle extra and the
        // caller's login mode.
        startVerifyActivity(show_account, "", null, isLogin);
    }

    /**
     * 用这个，启动verify界面<br/>
     * show_account表示是否显示账号，主要为了以用账号登录界面和既能用以用账号登录又能用手机登录两种情况的适配<br/>
     * show_account为true时是单纯账号登陆<br/>
     * islogin表示二次验证的情况<br/>
     * canback表示是否直接返回<br/>
     * lineStyle表示手势密码的风格，0为没有线，1为有线<br/>
     */
    public void startVerifyActivity(boolean show_account, String canback, String lineStyle,
            boolean islogin) {
        // Same guard as the no-argument version, so repeated calls while verification is showing
        // are ignored.
        if (TaskChecker.isTopActivity(context, VerifyLockPatternActivity.class.getName())) {
            Log.d("jalvirex", "istop");
            return;
        }
        Intent intent = new Intent(context, VerifyLockPatternActivity.class);
        intent.putExtra("account", account);
        // With null, the extra is left out. The screen then reads null and hides its back button,
        // the same as any value other than "1".
        if (canback != null) {
            intent.putExtra("isCanBack", canback);
        }
        if (lineStyle != null) {
            intent.putExtra("lineStyle", lineStyle);
        }
        // With true, pressing back on the verify screen exits the whole application instead of
        // just closing that screen.
        intent.putExtra("show_account", show_account);
        intent.putExtra("islogin", islogin);
        context.startActivity(intent);
    }

    /**
     * 设置最大错误次数<br/>
     * 最小为1
     */
    public void setMaxFailCount(int count) {
        // Values below 1 are ignored and the previous limit (5 by default) stays. The limit is
        // static, so it applies to every verify screen opened later.
        if (count >= 1) {
            VerifyLockPatternActivity.maxFailCount = count;
        }
    }

    /**
     * 设置账号
     */
    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * 验证图标
     */
    public void setImagePath(String imagePath) {
        VerifyLockPatternActivity.imagePath = imagePath;
    }

    /**
     * 验证图标<br/>
     * 如果是http的地址放在imagePath即可
     */
    public void setPhoto(Bitmap bitmap) {
        VerifyLockPatternActivity.photo = bitmap;
    }

    /**
     * 查询当前是否有设置手势密码<br/>
     * "1"有设置<br/>
     * "0"没有设置<br/>
     */
    public String hasGesturePassword() {
        // Only checks that a non-empty string is stored under this account's key. The pattern
        // itself is not checked here.
        String pwd = preferences.getString(KEY_PREFIX + account, "");
        if (TextUtils.isEmpty(pwd)) {
            return "0";
        }
        return "1";
    }

    /**
     * 验证成功后取消手势密码<br>
     * canback表示是否直接返回<br/>
     * lineStyle表示手势密码的风格，0为没有线，1为有线<br/>
     */
    public void verifyGesturePassword(final GestureLockCallback callback, String canBack, String position, String lineStyle) {
        // The listener below is installed even when no pattern is stored. In that case no screen
        // opens and the callback is never called.
        String hasgesture = hasGesturePassword();
        VerifyLockPatternActivity.listener = new VerifyLockPatternActivity.VerifyCallback() {
            @Override
            public void onVerifySucceed() {
                if (callback != null) {
                    // The saved pattern is removed only when a callback was given, so with a null
                    // callback a successful verify leaves the pattern in place.
                    preferences.edit().remove(KEY_PREFIX + account).commit();
                    callback.onCancelGestureLock(true);
                }
            }
            
            @Override
            public void onVerifyFailed() {
                if (callback != null) {
                    callback.onVerifyFailed();
                }
            }
            
            @Override
            public void onClickForgetPassword() {
                if (callback != null) {
                    callback.onClickForgetPassword();
                }
            }
            
            @Override
            public void onClickUseOtherAccount() {
                if (callback != null) {
                    callback.onClickUseOtherAccount();
                }
            }
        };
        if ("1".equals(hasgesture)) {
            // Passing false for both flags hides the account and photo, and turns "use other
            // account" into a forget-gesture action that deletes the pattern.
            startVerifyActivity(false, canBack, lineStyle, false);
        }
    }

    public void startSetGestureWithCallback(GestureLockCallback callback) {
        // The no-argument startSetGesture sends no lineStyle extra, so the edit screen uses its
        // default style.
        EditLockPatternActivity.listener = callback;
        startSetGesture();
    }

    public void startSetGestureWithCallback(GestureLockCallback callback, String canBack, String position, String lineStyle) {
        EditLockPatternActivity.listener = callback;
        Intent intent = new Intent(context, EditLockPatternActivity.class);
        // The position extra is added only when canBack is "1"; otherwise position is dropped.
        if (canBack != null && canBack.equals("1")) {
            intent.putExtra("position", position);
        }
        if (lineStyle != null) {
            intent.putExtra("lineStyle", lineStyle);
        }
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    /**
     * 验证成功后修改手势密码<br>
     * canback表示是否直接返回<br/>
     * lineStyle表示手势密码的风格，0为没有线，1为有线<br/>
     */
    public void modifyGesturePassword(final GestureLockCallback callback, String canBack, String postion, String lineStyle) {
        String hasgesture = hasGesturePassword();
        // 监听两次，修改和验证
        EditLockPatternActivity.listener = new EditLockPatternActivity.PatternLockListener() {
            @Override
            public void setPatternLockSucceed() {
                if (callback != null) {
                    callback.onModifyGestureLock(true);
                }
            }
            
            @Override
            public void setPatternLockFailed() {
                if (callback != null) {
                    callback.onModifyGestureLock(false);
                }
            }
        };
        // Verification success chains into the edit screen. The edit adapter above then reports
        // the new pattern's result as onModifyGestureLock, and the old pattern stays stored until
        // it is replaced.
        VerifyLockPatternActivity.listener = new VerifyLockPatternActivity.VerifyCallback() {
            @Override
            public void onVerifySucceed() {
                // Opens the edit screen without the lineStyle given to modifyGesturePassword, so
                // that style applies only to the verify step.
                startSetGesture();
            }
            
            @Override
            public void onVerifyFailed() {
                if (callback != null) {
                    callback.onVerifyFailed();
                }
            }
            
            @Override
            public void onClickForgetPassword() {
                if (callback != null) {
                    callback.onClickForgetPassword();
                }
            }
            
            @Override
            public void onClickUseOtherAccount() {
                if (callback != null) {
                    callback.onClickUseOtherAccount();
                }
            }
        };
        // With no stored pattern nothing opens, and neither adapter installed above is ever
        // called.
        if ("1".equals(hasgesture)) {
            startVerifyActivity(false, canBack, lineStyle, false);
        }
    }
}
