/*
 * Runs the start-up sequence: a version check, then a guest session, then the main tabs. Each step
 * starts the next from its callbacks, whether it succeeded or failed. Successful answers are
 * written to SessionState (version control, global config and role) for the rest of the app, and
 * failures are dropped, so the app always reaches MainTabActivity. toMainTab forwards any push
 * payload from the launching intent and finishes this screen.
 */
package com.gartalix.gwms_client.activity;

import android.content.Intent;
import android.os.Bundle;

import com.gartalix.gwms_client.AZManager;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.BasicCurrentUser;
import com.gartalix.gwms_client.api.model.VersionControl;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.biz.BizRequestSet;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DeviceInfoUtils;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;

/**
 * 闪屏页: the app version, a guest session, then the main tabs (with
 * the push that opened the app, if any).
 */
public class SplashActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        checkPrivacyAndStart();
    }

    /**
     * Protected so that a subclass can supply another layout.
     */
    protected void initViews() {
        setContentView(R.layout.splash_activity);
    }

    /**
     * 启动: the version check, then the guest session.
     */
    protected void checkPrivacyAndStart() {
        // The guest session is started from the version check's callbacks rather than here, so the
        // two requests run strictly one after the other.
        checkAppVersion();
    }

    /**
     * 检查版本: the answer is kept for the about page; whatever it is, the start goes on.
     */
    protected void checkAppVersion() {
        addSubscription(BizRequestSet.getInstance().getUserApi()
                .getLatestVersion("GWMS", DeviceInfoUtils.getAppVersionName(this), "android")
                .compose(SchedulerTransformers.<ApiBaseMessage<VersionControl>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<VersionControl>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed version request does not stop the start-up; it goes straight on
                        // to the guest session.
                        toGuestSession();
                    }

                    @Override
                    public void onNext(ApiBaseMessage<VersionControl> result) {
                        // Only a successful answer with data is stored; otherwise SessionState
                        // keeps whatever it already held.
                        if (result.isSuccess() && result.getData() != null) {
                            SessionState.setVersionControl(result.getData());
                            SessionState.setGlobalConfig(result.getData().getGlobalConfig());
                        }
                        toGuestSession();
                    }
                }));
    }

    /**
     * 游客访问 with the configured company code, then the main tabs.
     */
    private void toGuestSession() {
        Observable<ApiBaseMessage<BasicCurrentUser>> request;
        // The request form depends on AZManager.isEnabled. When it is off, guestLogin posts a JSON
        // body holding mainCompanyId; when it is on, guestAccess takes the same id directly. Both
        // answer with a BasicCurrentUser.
        if (!AZManager.isEnabled()) {
            JsonObject json = new JsonObject();
            json.addProperty("mainCompanyId", AZManager.getAZloginCompanyId());
            request = BizRequestSet.getInstance().getLoginService().guestLogin(
                    RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString()));
        } else {
            request = BizRequestSet.getInstance().getLoginService().guestAccess(AZManager.getAZloginCompanyId());
        }
        addSubscription(request
                .compose(SchedulerTransformers.<ApiBaseMessage<BasicCurrentUser>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<BasicCurrentUser>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Without a guest session the main tabs still open, and the roles in
                        // SessionState keep their earlier values.
                        toMainTab();
                    }

                    @Override
                    public void onNext(ApiBaseMessage<BasicCurrentUser> result) {
                        if (result.isSuccess() && result.getData() != null) {
                            // The guest role becomes both the current and the default role.
                            SessionState.setCurrentRole(result.getData().getRole());
                            SessionState.setDefaultRole(result.getData().getRole());
                        }
                        toMainTab();
                    }
                }));
    }

    private void toMainTab() {
        LoadingDialog.dismiss();
        Intent intent = new Intent(this, MainTabActivity.class);
        // The push payload is copied only if the launching intent carries it, so the main tabs can
        // tell a push launch from a normal one by whether the extra is present.
        if (getIntent().hasExtra("KEY_PUSH_INFO")) {
            intent.putExtra("KEY_PUSH_INFO", getIntent().getSerializableExtra("KEY_PUSH_INFO"));
        }
        // If a MainTabActivity is already in the task, the activities above it are cleared; finish
        // then removes the splash so Back cannot return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected String getPageName() {
        return "Splash";
    }
}
