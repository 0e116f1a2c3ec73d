/*
 * Verifies a mobile number by SMS code inside a non-cancelable dialog. The get-code button and the
 * OK button both go through requestSmsCode, which checks the number and fetches a fresh token from
 * the user API. It then either asks the server to send a code or to check the entered one, and
 * each request carries a signature made with AesCrypto and that token. A successful send disables
 * the get-code button and starts a 60-second countdown that re-enables it. A successful check
 * closes the dialog and calls onConfirm, and cancel closes it and calls onCancel.
 */
package com.gartalix.gwms_client.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.util.PhoneValidator;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.ApiToken;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.reactive.ClickObservables;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.AesCrypto;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;

import rx.functions.Action1;
import rx.Subscriber;

public class SmsCodeVerifyDialogFragment extends BaseDialogFragment {

    @BindView(R.id.title)
    TextView vTitle; // 确认标题

    @BindView(R.id.mobile_icon)
    ImageView vMobileIcon; // 手机号码icon

    @BindView(R.id.mobile)
    EditText vMobile;

    @BindView(R.id.get_verify_code)
    Button vGetVerifyCode; // 获取验证码

    @BindView(R.id.msg_icon)
    ImageView vMsgIcon; // 短信icon

    @BindView(R.id.verify_code)
    EditText vVerifyCode;

    @BindView(R.id.ok)
    TextView vOk; // 确定按钮
    @BindView(R.id.cancel)
    TextView vCancel; // 取消按钮

    /**
     * Optional; when null the dialog still closes but the outcome is reported to no one.
     */
    private ConfirmDialogListener callback;

    /**
     * 倒计时器
     */
    private CountDownTimer timer = new CountDownTimer(60*1000, 1000) {

        // Fires about once a second for 60 seconds; integer division shows whole seconds, so
        // 45,300 ms left prints 45 before the retry text. The null check skips updates once the
        // bound views have been cleared.
        @Override
        public void onTick(long millisUntilFinished) {
            if(vGetVerifyCode != null){
                vGetVerifyCode.setText(millisUntilFinished / 1000 + getString(R.string.first_verify_mobile_retry_get_verify_code));
            }
        }

        // Restores the get-code button so the user can request another code.
        @Override
        public void onFinish() {
            if(vGetVerifyCode != null){
                vGetVerifyCode.setEnabled(true);
                vGetVerifyCode.setText(R.string.my_info_mobile_get_code);
            }
        }
    };

    public void setCallback(ConfirmDialogListener l) {
        callback = l;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false); // 不可按外部region取消
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.sms_code_verify_main,container);
        unbinder = ButterKnife.bind(this,v);
        // Must follow ButterKnife.bind because setupViews reads the bound title and button.
        setupViews();
        return v;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so no further ticks run against the discarded views.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void setupViews() {
        vTitle.setText(R.string.first_verify_mobile_title);
        // Each click starts a send request; after a successful send the button is disabled until
        // the countdown ends, so repeats are blocked only from then on.
        ClickObservables.onClick(vGetVerifyCode)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        requestSmsCode(true);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.dialog_anim);
        return dialog;
    }

    @OnClick({R.id.ok, R.id.cancel})
    public void onViewClicked(View view) {
        // OK does not close the dialog itself; closing waits for a successful server check.
        switch (view.getId()) {
            case R.id.ok:
                checkVerifyCode();
                break;
            case R.id.cancel:
                // The dialog is closed before the callback runs.
                dismiss();
                if(callback != null){
                    callback.onCancel();
                }
                break;
        }
    }

    private void checkVerifyCode() {
        // Trimmed first, so a code made only of spaces counts as empty and no request is made.
        String verifyCode = vVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            // 验证码不能为空
            DialogToastHelper.showResourceDialog(getActivity(), R.string.first_verify_mobile_tip_verify_code_empty);
        } else {
            // 校验验证码
            requestSmsCode(false);
        }
    }

    // 获取token后发送或校验验证码
    @SuppressWarnings("unchecked")
    private void requestSmsCode(final boolean getCode){
        // 检测手机号
        // 获取手机号
        String mobile = vMobile.getText().toString().trim();
        // These checks guard both paths: no token is requested unless the number is non-empty and
        // passes PhoneValidator.
        if (TextUtils.isEmpty(mobile)) {
            DialogToastHelper.showResourceDialog(getActivity(), R.string.first_verify_mobile_tip_mobile_empty);
            return;
        }

        if (!PhoneValidator.isValidPhone(mobile)) {
            DialogToastHelper.showResourceDialog(getActivity(), R.string.first_verify_mobile_tip_mobile_wrong);
            return;
        }

        // 首先请求token
        addSubscription(ServiceLocator.getInstance2()
                .getUserApi()
                .getToken()
                .compose(SchedulerTransformers.<ApiBaseMessage<ApiToken>>getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // No loading dialog is shown during the token request, so only the error
                        // needs reporting here.
                        DialogToastHelper.showErrorDialog(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(Object apiBaseMessage) {
                        // The subscriber is raw, so the emitted item arrives as Object and is cast
                        // back.
                        handleTokenResult((ApiBaseMessage) apiBaseMessage);
                    }

                    private void handleTokenResult(ApiBaseMessage<ApiToken> apiBaseMessage) {
                        // A token is used only when the response is successful and carries data;
                        // otherwise the server's error text is shown and nothing else is sent.
                        if(apiBaseMessage.isSuccess() && apiBaseMessage.getData() != null){
                            final ApiToken token = apiBaseMessage.getData();
                            // 获取验证码
                            if(getCode){
                                // getCode, fixed when requestSmsCode was called, picks the
                                // follow-up: true sends a code, false checks the entered one.
                                sendSmsCode(token.getToken());
                            }else{
                                // 拿到token后, 校验验证码

                                verifySmsCode(token.getToken());
                            }
                        }else{
                            DialogToastHelper.showErrorDialog(getActivity(), apiBaseMessage.getError());
                        }
                    }
                }));
    }

    // 触发发送带验证码的短信
    private void sendSmsCode(String token){
        String mobile = vMobile.getText().toString().trim();
        // The signed text is the parameter string, phoneNum= followed by the trimmed number; the
        // number is read again from the field here, after the token has arrived.
        String md5Data = "phoneNum=" + mobile;
        try {
            // The token is the third argument, so every send is signed with the token just
            // fetched.
            String sign = new AesCrypto().encrypt(md5Data, "YOUR_SIGN_KEY", token);
            // The loading dialog appears only once signing has succeeded, so an exception from
            // encrypt leaves nothing to dismiss.
            LoadingDialog.show(getActivity(), R.string.base_requesting);
            addSubscription(ServiceLocator.getInstance2()
                    .getUserApi()
                    .sendCode(mobile, sign)
                    .compose(SchedulerTransformers.<ApiBaseMessage>getApiTransformer())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {
                            LoadingDialog.dismiss();
                            DialogToastHelper.showErrorDialog(getActivity(), e.getMessage());
                        }

                        @Override
                        public void onNext(Object apiBaseMessage) {
                            handleSendResult((ApiBaseMessage) apiBaseMessage);
                        }

                        private void handleSendResult(ApiBaseMessage apiBaseMessage) {
                            // Dismissed before branching so it closes on both outcomes.
                            LoadingDialog.dismiss();
                            if(apiBaseMessage.isSuccess()){
                                // 设置按钮不可点击
                                vGetVerifyCode.setEnabled(false);
                                // Starting the timer is what later re-enables the button through
                                // onFinish.
                                timer.start();
                                DialogToastHelper.showShortReusableResToast(getActivity(), R.string.first_verify_mobile_tip_send_success);
                            }else{
                                DialogToastHelper.showErrorDialog(getActivity(), apiBaseMessage.getError());
                            }
                        }
                    }));
        } catch (Exception ex){
            // Failures while signing or building the request are only printed; the user sees no
            // message.
            ex.printStackTrace();
        }
    }

    // 校验短信验证码
    private void verifySmsCode(String token){
        String mobile = vMobile.getText().toString().trim();
        String verifyCode = vVerifyCode.getText().toString().trim();
        // Fields are joined code first, e.g. code 123456 gives code=123456&phoneNum= followed by
        // the number.
        String md5Data = "code=" + verifyCode + "&phoneNum=" + mobile;
        try {
            // Same signing as the send path, using the token from this round's token request.
            String sign = new AesCrypto().encrypt(md5Data, "YOUR_SIGN_KEY", token);
            LoadingDialog.show(getActivity(), R.string.base_requesting);
            addSubscription(ServiceLocator.getInstance2()
                    .getUserApi()
                    .checkCode(mobile, verifyCode,sign)
                    .compose(SchedulerTransformers.<ApiBaseMessage>getApiTransformer())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {
                            LoadingDialog.dismiss();
                            DialogToastHelper.showErrorDialog(getActivity(), e.getMessage());
                        }

                        @Override
                        public void onNext(Object apiBaseMessage) {
                            handleVerifyResult((ApiBaseMessage) apiBaseMessage);
                        }

                        private void handleVerifyResult(ApiBaseMessage apiBaseMessage) {
                            LoadingDialog.dismiss();
                            if(apiBaseMessage.isSuccess()){
                                // Closing before onConfirm matches the cancel path, where the
                                // dialog also closes first.
                                dismiss();
                                if(callback != null){
                                    callback.onConfirm();
                                }
                            }else{
                                DialogToastHelper.showErrorDialog(getActivity(), apiBaseMessage.getError());
                            }
                        }
                    }));
        } catch (Exception ex){
            // As with sending, a signing failure is only printed.
            ex.printStackTrace();
        }
    }
}
