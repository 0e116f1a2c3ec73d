/*
 * Verifies a mobile number on first login by SMS code and then moves on to the login screen. Both
 * buttons go through requestVerifyCode, which checks the number and fetches a fresh API token. The
 * isGetCode flag then picks either sendVerifyCode, which asks the server to send a code and starts
 * a 60-second countdown, or submitVerifyCode, which checks the entered code; each encrypts its
 * query-style parameters with that token before the call. A successful check saves the number in
 * shared preferences and opens LoginActivity, passing on the toMainTab flag and url parameter read
 * from the starting intent.
 */
package com.gartalix.gwms_client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.cicc_commonlib.util.PhoneValidator;
import com.gartalix.cicc_commonlib.util.SharedPrefsUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.ApiToken;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.helper.PushActionHandler;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.AesCrypto;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;

import rx.Subscriber;

/**
 * 首次登陆手机发送验证码
 */
public class FirstMobileVerifyActivity extends BaseActivity2 {

    @BindView(R.id.mobile_icon)
    ImageView vMobileIcon;
    @BindView(R.id.mobile)
    EditText vMobile;
    @BindView(R.id.get_verify_code)
    Button vGetVerifyCode;
    @BindView(R.id.msg_icon)
    ImageView vMsgIcon;
    @BindView(R.id.verify_code)
    EditText vVerifyCode;
    @BindView(R.id.verify_button)
    Button vVerifyButton;
    @BindView(R.id.right_button)
    Space vRightButton;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;

    /**
     * Both come from the starting intent and are only forwarded to LoginActivity; urlParam becomes
     * null when the extra is absent.
     */
    private boolean toMainTab = false;
    private String urlParam = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_mobile_verify_main);
        // Extras are read before binding since they touch no views; initViews needs the bound
        // toolbar views, so it must follow ButterKnife.bind.
        toMainTab = getIntent().getBooleanExtra("INTENT_KEY_IS_TO_MAIN_TAB", false);
        urlParam = getIntent().getStringExtra("url_param");
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onBackPressed() {
        // Any back press, including one from the toolbar back icon, drops the pending push before
        // the screen closes.
        super.onBackPressed();
        PushActionHandler.getInstance().clearPendingPush();
        finish();
    }

    private void initViews() {
        vToolbarTitle.setText(R.string.first_verify_mobile_title);
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirstMobileVerifyActivity.this.onBackPressed();
            }
        });
    }

    @OnClick({R.id.get_verify_code, R.id.verify_button})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.get_verify_code) {
            // true asks for a code to be sent and false checks the entered one; both first need a
            // token.
            requestVerifyCode(true);
        } else if (viewId == R.id.verify_button) {
            checkVerifyCode();
        }
    }

    private void checkVerifyCode() {
        // The code is trimmed before the empty check, so spaces alone count as empty; the mobile
        // number is checked later in requestVerifyCode.
        if (TextUtils.isEmpty(vVerifyCode.getText().toString().trim())) {
            DialogToastHelper.showResourceDialog(this, R.string.first_verify_mobile_tip_verify_code_empty);
            return;
        }
        requestVerifyCode(false);
    }

    private void requestVerifyCode(final boolean isGetCode) {
        // Mobile checks apply to both flows: empty first, then PhoneValidator, each showing its
        // own message and sending nothing.
        String mobile = vMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            DialogToastHelper.showResourceDialog(this, R.string.first_verify_mobile_tip_mobile_empty);
            return;
        }
        if (!PhoneValidator.isValid(mobile)) {
            DialogToastHelper.showResourceDialog(this, R.string.first_verify_mobile_tip_mobile_wrong);
            return;
        }
        // A new token is fetched for every send or check, and no loading dialog is shown while it
        // is requested.
        addSubscription(ServiceLocator.getInstance2().getUserApi().getToken()
                .compose(SchedulerTransformers.<ApiBaseMessage<ApiToken>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<ApiToken>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable e) {
                        DialogToastHelper.showErrorDialog(FirstMobileVerifyActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(final ApiBaseMessage<ApiToken> apiTokenApiBaseMessage) {
                        handleTokenResult(apiTokenApiBaseMessage);
                    }

                    private void handleTokenResult(ApiBaseMessage<ApiToken> message) {
                        // isGetCode is captured from the call, so the token reply goes to the flow
                        // the user started; a success with no data is treated as a failure.
                        if (message.isSuccess() && message.getData() != null) {
                            ApiToken token = message.getData();
                            if (isGetCode) {
                                sendVerifyCode(token.getToken());
                            } else {
                                submitVerifyCode(token.getToken());
                            }
                        } else {
                            DialogToastHelper.showErrorDialog(FirstMobileVerifyActivity.this, message.getError());
                        }
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep writing to this activity's views after
        // it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void sendVerifyCode(String token) {
        String mobile = vMobile.getText().toString().trim();
        // The mobile is read from the field again here, so the current field text is what gets
        // sent.
        String params = "phoneNum=" + mobile;
        try {
            // The parameter string, a fixed key string and the token go to AesCrypto; if
            // encryption throws, the catch only prints the trace, so no request or dialog follows.
            String encrypted = new AesCrypto().encrypt(params, "YOUR_ENCRYPTION_KEY", token);
            LoadingDialog.show(this, R.string.base_requesting);
            addSubscription(ServiceLocator.getInstance2().getUserApi().sendCode(mobile, encrypted)
                    .compose(SchedulerTransformers.<ApiBaseMessage>getApiTransformer())
                    .subscribe(new Subscriber<ApiBaseMessage>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(final Throwable e) {
                            LoadingDialog.dismiss();
                            DialogToastHelper.showErrorDialog(FirstMobileVerifyActivity.this, e.getMessage());
                        }

                        @Override
                        public void onNext(final ApiBaseMessage apiBaseMessage) {
                            handleSendResult(apiBaseMessage);
                        }

                        private void handleSendResult(ApiBaseMessage message) {
                            LoadingDialog.dismiss();
                            if (message.isSuccess()) {
                                // The button stays disabled until the countdown's onFinish
                                // re-enables it, so a code cannot be requested again during the
                                // countdown.
                                vGetVerifyCode.setEnabled(false);
                                countDownTimer.start();
                                DialogToastHelper.showShortReusableResToast(FirstMobileVerifyActivity.this,
                                        R.string.first_verify_mobile_tip_send_success);
                            } else {
                                DialogToastHelper.showErrorDialog(FirstMobileVerifyActivity.this, message.getError());
                            }
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitVerifyCode(String token) {
        final String mobile = vMobile.getText().toString().trim();
        final String verifyCode = vVerifyCode.getText().toString().trim();
        // Example: code 1234 and mobile 555 give the string code=1234&phoneNum=555 before
        // encryption.
        String params = "code=" + verifyCode + "&phoneNum=" + mobile;
        try {
            String encrypted = new AesCrypto().encrypt(params, "YOUR_ENCRYPTION_KEY", token);
            LoadingDialog.show(this, R.string.base_requesting);
            addSubscription(ServiceLocator.getInstance2().getUserApi().checkCode(mobile, verifyCode, encrypted)
                    .compose(SchedulerTransformers.<ApiBaseMessage>getApiTransformer())
                    .subscribe(new Subscriber<ApiBaseMessage>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(final Throwable e) {
                            LoadingDialog.dismiss();
                            DialogToastHelper.showErrorDialog(FirstMobileVerifyActivity.this, e.getMessage());
                        }

                        @Override
                        public void onNext(final ApiBaseMessage apiBaseMessage) {
                            handleSubmitResult(apiBaseMessage);
                        }

                        private void handleSubmitResult(ApiBaseMessage message) {
                            LoadingDialog.dismiss();
                            if (message.isSuccess()) {
                                // The number is saved under FIRST_LOGIN_MOBILE before navigation,
                                // so it is stored by the time LoginActivity starts.
                                SharedPrefsUtils.putStringPref(FirstMobileVerifyActivity.this, "FIRST_LOGIN_MOBILE", mobile);
                                navigateToLogin();
                            } else {
                                DialogToastHelper.showErrorDialog(FirstMobileVerifyActivity.this, message.getError());
                            }
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 重新登陆 */
    private void navigateToLogin() {
        Intent intent = new Intent(FirstMobileVerifyActivity.this, LoginActivity.class);
        intent.putExtra("INTENT_KEY_IS_TO_MAIN_TAB", toMainTab);
        // The url parameter is forwarded only when non-empty; TextUtils.isEmpty also covers the
        // null case of a missing extra.
        if (!TextUtils.isEmpty(urlParam)) {
            intent.putExtra("url_param", urlParam);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Finishing removes this screen from the back stack, so pressing back from login does not
        // return to it.
        FirstMobileVerifyActivity.this.finish();
    }

    @Override
    protected String getPageName() {
        return "FirstMobileVerify";
    }


    /**
     * Created with the activity and reused for each successful send; it runs for 60000 ms with
     * 1000 ms ticks and touches views only in its callbacks, which start after binding.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000L, 1000L) {
        @Override
        public void onTick(final long millisUntilFinished) {
            // Shows whole seconds left: at 42500 ms remaining, 42500 / 1000 is 42, which is
            // prefixed to the retry text.
            vGetVerifyCode.setText(millisUntilFinished / 1000 + getString(R.string.first_verify_mobile_retry_get_verify_code));
            // Focus moves to the code field and the soft keyboard opens only when that field lacks
            // focus, so later ticks leave it alone.
            if (!vVerifyCode.hasFocus()) {
                vVerifyCode.setFocusable(true);
                vMobile.clearFocus();
                vVerifyCode.setFocusableInTouchMode(true);
                vVerifyCode.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(vVerifyCode, 0);
            }
        }

        @Override
        public void onFinish() {
            // Re-enabling here is what allows a new code request after the countdown ends.
            vGetVerifyCode.setEnabled(true);
            vGetVerifyCode.setText(R.string.my_info_mobile_get_code);
        }
    };
}
