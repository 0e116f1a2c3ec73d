/*
 * Lets the user replace their mobile number in two steps. First a validated phone number is sent
 * to the quote API to request a verification code. Then the number and the typed code are posted
 * together as a JSON update. Both requests go through addSubscription with the shared API
 * scheduler transformer, and their callbacks report back through toasts and dialogs. A 60-second
 * VerifyCodeTimer locks the get-code button after a successful send, and onDestroy cancels it. The
 * save step finishes the screen with RESULT_OK only when the server reports success.
 */
package com.gartalix.gwms_client.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.cicc_commonlib.util.PhoneValidator;
import com.gartalix.gwms_client.api.model.MyInfoToSubmit;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client_app.R;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

public class ModifyPhoneActivity extends BaseActivity2 {


    // 验证码倒计时
    private VerifyCodeTimer countDownTimer;
    /**
     * Both are read again from the input fields on every click before validation, so they hold the
     * last values read, not live text.
     */
    private String verifyCode, phoneNumber;
    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.right_button)
    Space vRightButton;
    @BindView(R.id.mobile_icon)
    TextView vMobileIcon;
    @BindView(R.id.mobile)
    EditText vMobile;
    @BindView(R.id.get_verify_code)
    Button vGetVerifyCode;
    @BindView(R.id.msg_icon)
    TextView vMsgIcon;
    @BindView(R.id.code_input)
    EditText vCodeInput;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.save_button)
    Button vSaveButton;
    @BindView(R.id.undo_button)
    Button vUndoButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_modify_phone);
        ButterKnife.bind(this);
        vToolbarTitle.setText(R.string.my_modify_mobile_title);

        // Sixty seconds in one-second ticks, so the button counts down from about 59 and is
        // re-enabled in onFinish. This one instance is reused: each successful send calls start()
        // on it again.
        countDownTimer = new VerifyCodeTimer(60 * 1000, 1000);
    }

    /**
     * Bound to the toolbar back icon. It is a separate overload from onClick(View), which handles
     * the three form buttons by id.
     */
    @OnClick(R.id.toolbar_back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so the timer no longer changes the button after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.get_verify_code, R.id.undo_button, R.id.save_button})
    public void onClick(View view) {
        switch (view.getId()) {

            // 获取验证码
            case R.id.get_verify_code:
                // Trimmed so that leading or trailing spaces do not make PhoneValidator reject an
                // otherwise valid number.
                phoneNumber = vMobile.getText().toString().trim();
                if (PhoneValidator.isMobileNumber(phoneNumber)) {


                    // 从API获取验证码
                    addSubscription(ServiceLocator.getInstance2().getQuoteApi()
                            .sendVerificationCode(phoneNumber)
                            .compose(SchedulerTransformers.getApiTransformer())
                            .subscribe(new Subscriber<ApiBaseMessage>() {

                                @Override
                                public void onNext(final ApiBaseMessage message) {
                                    // Only a success response shows the confirmation toast and
                                    // starts the countdown. An unsuccessful message shows nothing,
                                    // and the button stays enabled for another try.
                                    if (message.isSuccess()) {

                                        DialogToastHelper.showShortReusableResToast(ModifyPhoneActivity.this, R.string.my_info_mobile_send_success);
                                        countDownTimer.start();
                                    }

                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // The network-busy text and the exception message are shown
                                    // together in one confirm dialog, and the countdown is not
                                    // started.
                                    DialogToastHelper.showConfirmDialog(ModifyPhoneActivity.this, getString(R.string.my_info_network_busy) + throwable.getMessage());
                                }

                                @Override
                                public void onCompleted() {

                                }
                            }));
                } else {
                    DialogToastHelper.showShortReusableResToast(ModifyPhoneActivity.this, R.string.my_info_mobile_wrong_number);
                }
                break;

            // 取消
            case R.id.undo_button:
                onBackPressed();
                break;

            // 确定
            case R.id.save_button:

                phoneNumber = vMobile.getText().toString().trim();
                // The code is taken as typed, without trimming, and is only checked for being
                // non-empty. Whether it matches is left to the server.
                verifyCode = vCodeInput.getText().toString();
                if (PhoneValidator.isMobileNumber(phoneNumber)) {
                    if (!TextUtils.isEmpty(verifyCode)) {

                        MyInfoToSubmit modifyPhoneIn = new MyInfoToSubmit();
                        modifyPhoneIn.setMobile(phoneNumber);
                        modifyPhoneIn.setValidationCode(verifyCode);
                        // The flag is a fixed value for this screen and travels in the same JSON
                        // object as the mobile number and validation code.
                        modifyPhoneIn.setFlag("2");


                        String modifyPhoneJson = new Gson().toJson(modifyPhoneIn);
                        // Gson serialises the object, and the body is marked as UTF-8 JSON so the
                        // API reads it as a JSON payload.
                        RequestBody modifyPhoneBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), modifyPhoneJson);

                        // The dialog is shown before subscribing. Both onNext and onError dismiss
                        // it, so any outcome that reaches a callback clears it.
                        LoadingDialog.show(this, R.string.base_requesting);
                        // 提交新手机号
                        addSubscription(ServiceLocator.getInstance2().getQuoteApi()
                                .updateMobileOrEmail(modifyPhoneBody)
                                .compose(SchedulerTransformers.getApiTransformer())
                                .subscribe(new Subscriber<ApiBaseMessage>() {
                                    @Override
                                    public void onNext(final ApiBaseMessage message) {

                                        // Dismissed first so the result toast or error dialog does
                                        // not appear under the loading indicator.
                                        LoadingDialog.dismiss();
                                        if (message.isSuccess()) {

                                            DialogToastHelper.showShortReusableResToast(ModifyPhoneActivity.this, R.string.my_info_mobile_modify_success);

                                            // RESULT_OK tells the calling screen the number
                                            // changed. On a server error the activity stays open
                                            // with the entered values, so the user can correct
                                            // them.
                                            setResult(RESULT_OK);
                                            finish();
                                        } else {

                                            DialogToastHelper.showConfirmDialog(ModifyPhoneActivity.this, message.getError());

                                        }

                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        // On a network failure the loading dialog is dismissed
                                        // before the error is shown.
                                        LoadingDialog.dismiss();
                                        DialogToastHelper.showConfirmDialog(ModifyPhoneActivity.this, throwable.getMessage());
                                    }

                                    @Override
                                    public void onCompleted() {

                                    }
                                }));
                    } else {
                        // An empty verification code reuses the modify-failed message, and no
                        // request is sent.
                        DialogToastHelper.showShortReusableResToast(ModifyPhoneActivity.this, R.string.my_info_mobile_modify_failed);
                    }
                } else {
                    DialogToastHelper.showShortReusableResToast(ModifyPhoneActivity.this, R.string.my_info_mobile_wrong_number);
                }
                break;
        }
    }


    /**
     * Counts down a fixed span and drives vGetVerifyCode: the button is disabled and shows the
     * remaining seconds while ticking, then is re-enabled with its get-code label at the end. As
     * an inner class it reaches the activity's views directly.
     */
    class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            vGetVerifyCode.setEnabled(false);
            // Integer division truncates, so 59,800 ms left shows as 59 followed by the retry
            // text.
            vGetVerifyCode.setText(millisUntilFinished / 1000 + getString(R.string.my_info_mobile_retry_get_verify_code));
        }

        @Override
        public void onFinish() {
            vGetVerifyCode.setEnabled(true);
            vGetVerifyCode.setText(R.string.my_info_mobile_get_code);
        }
    }


    @Override
    protected String getPageName() {
        return "ModifyPhone";
    }
}
