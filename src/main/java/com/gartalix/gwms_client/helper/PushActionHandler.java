/*
 * Acts on a push notification's payload once access is granted. handlePush passes the payload's
 * resource and action codes to NewAuthHelper.checkAuthWithFallback. The onPass callback opens a
 * product detail page or an H5 page depending on action_type, then clears the pending push held in
 * SessionState. SchemeFilterActivity is finished in two places: after onPass, and in the
 * ActionListener2 onDone callback. The handler itself holds no per-push state.
 */
package com.gartalix.gwms_client.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.gartalix.gwms_client.activity.InfoFullScreenActivity;
import com.gartalix.gwms_client.activity.POFProductDetailActivity;
import com.gartalix.gwms_client.activity.ProductDetailActivity;
import com.gartalix.gwms_client.activity.SchemeFilterActivity;
import com.gartalix.gwms_client.activity.wsc_group.WscGroupProductDetailActivity;
import com.gartalix.gwms_client.api.model.PushExtraInfo;
import com.gartalix.gwms_client.auth.ActionCallback;
import com.gartalix.gwms_client.auth.ActionListener2;
import com.gartalix.gwms_client.auth.NewAuthHelper;
import com.gartalix.gwms_client.config.SessionState;

public class PushActionHandler {

    /**
     * The suppression covers a static field. The class stores no Context in any field; activities
     * are only passed into method calls.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile PushActionHandler instance;

    private static final String ACTION_TYPE_PRODUCT = "1";

    private PushActionHandler() {
    }

    public static PushActionHandler getInstance() {
        // The same double-checked locking as the other helpers: the outer check avoids the lock,
        // and the inner check prevents a second instance.
        if (instance == null) {
            synchronized (PushActionHandler.class) {
                if (instance == null) {
                    instance = new PushActionHandler();
                }
            }
        }
        return instance;
    }

    public void handlePush(Activity activity, PushExtraInfo pushExtraInfo) {
        // A null payload is dropped without any auth check and without clearing SessionState.
        if (pushExtraInfo == null) {
            return;
        }
        // The fourth argument is passed as null. The ActionListener2 given last also finishes
        // SchemeFilterActivity, so that screen is closed in that path as well as after onPass.
        NewAuthHelper.getInstance().checkAuthWithFallback(activity, pushExtraInfo.getResource_code(), pushExtraInfo.getAction_code(), new ActionCallback() {
            @Override
            public void onPass() {

                String actionType = pushExtraInfo.getAction_type();
                // Action type "1" is a product. POF and WSC, compared case-insensitively, get
                // dedicated screens. Any other type, null included, goes to the generic detail
                // screen with the type, fund code and product id.
                if (ACTION_TYPE_PRODUCT.equals(actionType)) {
                    //跳转产品详情
                    String productType = pushExtraInfo.getProduct_type();
                    if ("POF".equalsIgnoreCase(productType)) {
                        Intent i = new Intent(activity, POFProductDetailActivity.class);
                        i.putExtra("KEY_FUND_CODE", pushExtraInfo.getFund_code());
                        activity.startActivity(i);
                    // 跳转wsc产品详情
                    } else if ("WSC".equalsIgnoreCase(productType)) {
                        // The WSC screen is keyed by product id rather than fund code, with an
                        // empty string as its third argument.
                        WscGroupProductDetailActivity.Companion.launchActivity(activity, pushExtraInfo.getProduct_id(), "");
                    } else {
                        ProductDetailActivity.Companion.start(activity, productType, pushExtraInfo.getFund_code(),
                                pushExtraInfo.getProduct_id());
                    }

                } else if ("2".equals(actionType)) {
                    // 跳转H5
                    if ("1".equalsIgnoreCase(pushExtraInfo.isIs_no_toolbar())) {
                        // The no-toolbar flag is compared with "1" as a string. This variant
                        // passes a null title and three boolean flags. "0", null or any other
                        // value uses the default start.
                        InfoFullScreenActivity.start(activity, UrlBuilder.buildUrl(pushExtraInfo.getSource_url()),null, false, false, true);
                    } else {
                        InfoFullScreenActivity.start(activity, UrlBuilder.buildUrl(pushExtraInfo.getSource_url()));
                    }
                }

                // Runs after any pass, even when action_type matched neither branch, so
                // SessionState no longer holds this push once the check has passed.
                clearPendingPush();

                //校验成功后才finish
                if (activity instanceof com.gartalix.gwms_client.activity.SchemeFilterActivity) {
                   // Finishing only after navigation has started keeps the scheme entry screen
                   // open until the check passes. Any other activity is left open.
                   activity.finish();
                }

            }
        }, null, new ActionListener2() {
            @Override
            public void onDone() {
                if (activity instanceof com.gartalix.gwms_client.activity.SchemeFilterActivity) {
                    activity.finish();
                }
            }
        });
    }

    public void clearPendingPush() {
        SessionState.setPushExtraInfo(null);
    }
}
