package com.gartalix.gwms_client.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.gartalix.gwms_client.activity.MainTabActivity;
import com.gartalix.gwms_client.activity.QuestionnaireActivity;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.dialog.ConfirmCallback;
import com.gartalix.gwms_client.dialog.NegativeClickListener;
import com.gartalix.gwms_client.util.DialogToastHelper;

/**
 * API 错误处理帮助类，统一处理特殊错误码弹窗。
 */
public class ApiErrorHandler {

    /**
     *  根据错误码弹窗:
     *  30007  跳转问卷
     *  30008  跳转用户信息
     *  99910006 / 00000007  返回首页
     *  其余直接提示错误信息
     */
    public static void handleApiError(final Context context, ApiBaseMessage message) {
        // A null response shows a generic toast instead of throwing.
        if (message == null) {
            DialogToastHelper.showToast(context, "数据出错");
            return;
        }

        // Status codes are compared as exact strings. The leading zeros in "00000007" matter.
        if ("30007".equals(message.getStatusCode())) {
            // 跳转问卷
            DialogToastHelper.showDialog(context, message.getError(),
                    new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(context, QuestionnaireActivity.class);
                            // Both extras are set to 4 for questionnaire type and cancel type. The
                            // receiving activity reads these keys.
                            intent.putExtra("KEY_QUESTION_TYPE", 4);
                            intent.putExtra("KEY_QUESTION_CANCEL_TYPE", 4);
                            context.startActivity(intent);
                        }
                    },
                    new NegativeClickListener() {
                        @Override
                        public void onCancel() {
                            // 取消时不做额外处理
                        }
                    });

        } else if ("30008".equals(message.getStatusCode())) {
            // 跳转用户信息
            DialogToastHelper.showDialog(context, message.getError(),
                    new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            UserInfoHelper.launchUserInfo(context);
                        }
                    });

        } else if ("99910006".equals(message.getStatusCode()) || "00000007".equals(message.getStatusCode())) {
            DialogToastHelper.showDialog(context, "更多热销产品", message.getError(), new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // 返回首页
                    Intent intent = new Intent(context, MainTabActivity.class);
                    intent.putExtra("KEY_MAIN_TAB_INDEX", MainTabActivity.getDefaultTabIndex());
                    // CLEAR_TOP reuses an existing MainTabActivity and pops the screens above it.
                    // The current activity is also finished when the context is an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    if (context instanceof Activity) {

                        ((Activity) context).finish();
                    }
                }
            });
        } else {
            // 默认提示
            DialogToastHelper.showToast(context, message.getError());
        }
    }

}
