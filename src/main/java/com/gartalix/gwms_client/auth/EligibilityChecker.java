/*
 * Checks two Y/N flags on the current session role and, when either is missing, leads the user to
 * the step that sets it. checkEligibility reads both flags through isFlagSet. When both are "Y" it
 * calls the callback's onConfirm at once; otherwise it shows a confirm/cancel dialog. Cancelling
 * calls onCancel, and confirming calls redirectToRequiredStep, which reads the flags again and
 * opens identity approval or the questionnaire. The role is taken from SessionState on each call,
 * so results follow whichever role is current at that moment.
 */
package com.gartalix.gwms_client.auth;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.IdentityApproveCLActivity;
import com.gartalix.gwms_client.activity.IdentityApproveMLActivity;
import com.gartalix.gwms_client.activity.QuestionnaireActivity;
import com.gartalix.gwms_client.activity.SchemeFilterActivity;
import com.gartalix.gwms_client.api.model.Role;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.dialog.ConfirmCallback;
import com.gartalix.gwms_client.dialog.NegativeClickListener;
import com.gartalix.gwms_client.util.DialogToastHelper;

/**
 * 用户权限补充校验（比如是否是风险评级，是否风允许投顾产品)
 */

public class EligibilityChecker {

    /**
     * Selector values for isFlagSet; any other int makes it return false.
     */
    public static final int INVEST_FLAG = 1;//检查投顾许可
    public static final int RATING_FLAG = 2;//检查风险测评

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile EligibilityChecker instance = null;

    private EligibilityChecker() {

    }

    public static EligibilityChecker getInstance() {
        if (instance == null) {
            synchronized (EligibilityChecker.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                if (instance == null) {
                    instance = new EligibilityChecker();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when the role exists, both flags are non-null and the selected flag equals
     * "Y" exactly. Both flags must be present even to test one: investFlag "Y" with ratingFlag
     * null gives false for INVEST_FLAG too, and "y" or "N" also give false.
     */
    public boolean isFlagSet(int flag) {
        Role role = SessionState.getCurrentRole();
        if (role == null || role.getRatingFlag() == null || role.getInvestFlag() == null) {
            return false;
        }
        switch (flag) {
            case INVEST_FLAG:
                return "Y".equals(role.getInvestFlag());
            case RATING_FLAG:
                return "Y".equals(role.getRatingFlag());
            default:
                return false;
        }
    }

    /**
     * 检查用户权限
     *
     * @param context  context
     * @param callback 成功或者取消的回调
     */
    public void checkEligibility(final Context context, final EligibilityCallback callback) {
        // Both flags must pass. The callback is never called on confirm, only on cancel or when
        // the role already qualifies, and a null callback is simply skipped.
        if (!isFlagSet(INVEST_FLAG) || !isFlagSet(RATING_FLAG)) {
            // 弹窗提示
            DialogToastHelper.showConfirmCancelDialog(context, context.getString(R.string.specific_dialog_text), new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // Flags are read again here rather than captured, so the redirect follows the
                    // role as it is when the user taps confirm.
                    redirectToRequiredStep(context);
                }
            }, new NegativeClickListener() {
                @Override
                public void onCancel() {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
        } else {
            //满足权限，直接回调
            if (callback != null) {
                callback.onConfirm();
            }
        }
    }

    /**
     * 重定向到缺少步骤
     *
     * @param context context
     */
    private void redirectToRequiredStep(Context context) {
        // The invest flag wins, so a role missing both is sent to identity approval first and to
        // the questionnaire only once that flag is set. If both flags are set by now, nothing is
        // started.
        if (!isFlagSet(INVEST_FLAG)) {
            // 未实名
            Intent intent = new Intent(context, SessionState.isInitialized() ? IdentityApproveMLActivity.class : IdentityApproveCLActivity.class);
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity; from an
            // Activity the screen is started for a result with request code 1000 instead.
            if (context instanceof Application) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 1000);
            } else {
                context.startActivity(intent);
            }
            // SchemeFilterActivity is finished after the launch, so it is removed from the back
            // stack.
            if (context instanceof SchemeFilterActivity) {
                ((Activity) context).finish();
            }
        } else if (!isFlagSet(RATING_FLAG)) {
            // 未测评
            Intent intent = new Intent(context, QuestionnaireActivity.class);
            intent.putExtra("KEY_QUESTION_TYPE", 3);
            intent.putExtra("KEY_QUESTION_CANCEL_TYPE", 3);
            if (context instanceof Application) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 1000);
            } else {
                context.startActivity(intent);
            }
            if (context instanceof SchemeFilterActivity) {
                ((Activity) context).finish();
            }
        }
    }
}
