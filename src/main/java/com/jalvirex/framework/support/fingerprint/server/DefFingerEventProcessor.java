/*
 * Holds the default on-screen responses to the auth server's fingerprint events for one
 * FragmentActivity. Fingerprint-changed and no-enrolled-fingerprint events are only logged. The
 * ready event shows a single-button tip dialog whose button cancels authentication through the
 * server. FingerprintResultListener later dismisses that dialog on success or rewrites its text on
 * a failure or lockout. Every event handler does nothing if the activity is null.
 */
package com.jalvirex.framework.support.fingerprint.server;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.thinkive.framework.util.AppUtil;
import com.android.thinkive.framework.util.Log;
import com.jalvirex.framework.support.R;
import com.jalvirex.framework.support.dialog.TkNormalDialog;

public class DefFingerEventProcessor implements IFingerEventProcessor {

    private FragmentActivity mFragmentActi;
    private TkFingerprintAuthServer mPresenter;
    /**
     * Held from show until dismiss or cancel so updateAuthTipDialog can rewrite it; null means no
     * dialog is being tracked.
     */
    private TkNormalDialog mStartAuthTipDialog;

    public DefFingerEventProcessor(TkFingerprintAuthServer fingerprintMgr, FragmentActivity fragmentActi) {
        this.mPresenter = fingerprintMgr;
        this.mFragmentActi = fragmentActi;
    }

    @Override
    public void onFingerIdChangedEvent() {
        if (mFragmentActi == null) {
            return;
        }
        Log.d("[指纹识别]-指纹有变化!");
    }

    @Override
    public void onAddFingerEvent() {
        if (mFragmentActi == null) {
            return;
        }
        Log.d("[指纹识别]-系统设置中未添加指纹！");
    }

    @Override
    public void onReadyFingerAuthEvent() {
        if (mFragmentActi == null) {
            return;
        }
        // The dialog is built only when none is held, so a repeated ready event shows the existing
        // dialog again instead of building a second one.
        if (mStartAuthTipDialog == null) {
            mStartAuthTipDialog = TkNormalDialog.with()
                    .setTitleIconVisibility(View.VISIBLE)
                    .setTitleImageResource(R.drawable.tk_framework_support_finger_auth_icon)
                    .setTitleText("“" + AppUtil.getAppName(mFragmentActi) + "”的指纹")
                    .setContentText("验证当前手机已有指纹")
                    .setSingleBtnTextOrColor("取消", 0xffe14f3c)
                    .setButtonMode(TkNormalDialog.ButtonMode.SINGLE)
                    .setOnSingleBtnClickListener(new TkNormalDialog.OnSingleBtnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancels through the server, which cancels the manager's session and
                            // reports onAuthenticateCancelled. Clearing the field makes later
                            // updates no-ops and the next ready event build a new dialog.
                            mPresenter.cancelAuthFingerprint();
                            mStartAuthTipDialog = null;
                        }
                    });
        }
        // The dialog is shown under a fixed tag in the activity's support FragmentManager.
        mStartAuthTipDialog.show(mFragmentActi.getSupportFragmentManager(), "FingerprintAuthTipDialog");
    }

    public void dismissAuthTipDialog() {
        // Safe to call repeatedly: once the dialog is dismissed, the field is null and later calls
        // do nothing.
        if (mStartAuthTipDialog != null) {
            mStartAuthTipDialog.dismiss();
            mStartAuthTipDialog = null;
        }
    }

    /**
     * 更新验证失败次数显示的文案
     *
     * @param isLockOut 是否因指纹识别失败次数过多被锁定
     */
    public void updateAuthTipDialog(boolean isLockOut) {
        // Does nothing when no dialog is held, for example after the user pressed the cancel
        // button.
        if (mStartAuthTipDialog != null) {
            if (!isLockOut) {
                mStartAuthTipDialog.setTitleText("再试一次")
                        .setContentText("指纹验证失败，请重试")
                        .refreshAll();
            } else {
                mStartAuthTipDialog.setTitleText("开通失败")
                        .setContentText("您手机的指纹解锁功能当前不可用，请耐心等待30秒后再次验证")
                        .refreshAll();
            }
        }
    }
}
