/*
 * Shows an identity-confirmation screen. It loads the current user, fills in the name, ID number
 * and a styled confirmation text, and then waits for the checkboxes to be ticked before submitting
 * the approval. Each network call is an Rx subscription handed to addSubscription, and its
 * callbacks start the next step. After a successful submission, either refreshRegister runs and
 * then a fresh user fetch that stores the role and finishes with result 1, or
 * QuestionnaireActivity is opened when eligibility flag 2 is not set. Errors show a message
 * dialog, while empty or failed responses show non-cancelable dialogs whose confirm repeats the
 * same call.
 */
package com.gartalix.gwms_client.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigmercu.cBox.CheckBox;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.cicc_commonlib.util.ThemeUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.CurrentUser;
import com.gartalix.gwms_client.api.model.SignInfo;
import com.gartalix.gwms_client.api.model.SpecificResult;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.dialog.ConfirmCallback;
import com.gartalix.gwms_client.auth.EligibilityChecker;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;

import rx.Subscriber;
import rx.Subscription;

/**
 * Most of the flow runs in subscriber callbacks, so the order of steps follows the order in which
 * responses arrive, not the order of the methods below.
 */
public class IdentityApproveCLActivity extends BaseActivity2 {

    /**
     * The view fields below are assigned by the generated binding when ButterKnife.bind(this) runs
     * in onCreate, and are set to null again by its unbind, so they are only usable between those
     * two calls.
     */
    @BindView(R.id.certificate)
    TextView vCertificate;
    @BindView(R.id.certificate_num)
    TextView vCertificateNum;
    @BindView(R.id.content)
    TextView vContent;
    @BindView(R.id.checkbox_layout)
    LinearLayout vCheckboxLayout;
    @BindView(R.id.commit_button)
    Button vCommitButton;
    @BindView(R.id.buy_self_checkbox)
    CheckBox vBuySelfCheckbox;
    @BindView(R.id.agreement_checkbox)
    CheckBox vAgreementCheckbox;
    @BindView(com.gartalix.gwms_client.R.id.user_name)
    TextView vUserName;
    @BindView(R.id.net_agreement_text)
    TextView vNetAgreementText;
    @BindView(R.id.quality_checkbox)
    CheckBox vQualityCheckbox;

    //标题部分
    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.right_button)
    Space vRightButton;
    @BindView(R.id.toolbar)
    RelativeLayout vToolbar;

    /**
     * Set only in onCurrentUserResult when the response carries data; showUserInfo does nothing
     * while it is still null.
     */
    private CurrentUser currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.specific_survey_capital_main);
        // Binding must follow setContentView, because the binding looks up every annotated id in
        // the inflated layout and throws if one is absent.
        ButterKnife.bind(this);

        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        vToolbarTitle.setText("身份认证");
        // The screen content stays empty until this request returns and showUserInfo fills it.
        loadCurrentUser();
    }

    private void loadCurrentUser() {
        Subscription subscription = ServiceLocator.getInstance()
                .getQuoteApi()
                .getCurrentUser()
                .compose(SchedulerTransformers.<ApiBaseMessage<CurrentUser>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<CurrentUser>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error only shows the message, with no retry, unlike the
                        // empty-data case in onCurrentUserResult.
                        DialogToastHelper.showConfirmDialog(IdentityApproveCLActivity.this, e
                                .getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<CurrentUser> model) {
                        onCurrentUserResult(model);
                    }
                });
        addSubscription(subscription);
    }

    private void onCurrentUserResult(ApiBaseMessage<CurrentUser> model) {
        // A response without data opens a non-cancelable dialog whose confirm calls
        // loadCurrentUser again, so the cycle repeats until user data arrives.
        if (model.getData() != null) {
            currentUser = model.getData();
            showUserInfo();
        } else {
            DialogToastHelper.showNonCancelableDialog(IdentityApproveCLActivity.this, "获取用户信息失败，点击确定重试", new ConfirmCallback
                    () {

                @Override
                public void onConfirm() {
                    loadCurrentUser();
                }
            });
        }
    }

    private void showUserInfo() {
        if (currentUser == null) {
            return;
        }
        vUserName.setText(currentUser.getClientBasicInfo().getName());
        vCertificateNum.setText(currentUser.getClientBasicInfo().getIdNo());

        String part1 = getString(R.string
                .qualified_investor_confirm_content);
        String part2 = getString(R.string
                .qualified_investor_confirm_content2);
        String part3 = getString(R.string
                .qualified_investor_confirm_content3);
        String part4 = getString(R.string
                .qualified_investor_confirm_content4);
        // Part1 is bold over [0, len1) and the remaining parts share one theme colour over [len1,
        // total); for lengths 10, 20, 5 and 8 that is bold 0–10 and colour 10–43.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        SpannableStringBuilder style = new SpannableStringBuilder(part1 + part2 + part3 +
                part4);
        style.setSpan(new StyleSpan(Typeface.BOLD), 0, part1.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        style.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(this, R.attr.c_text)),
                part1.length(), part1.length() + part2.length() + part3.length() + part4.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vContent.setText(style);
    }

    private void commitApproval() {
        // The loading dialog is dismissed in both onError and onNext, so every outcome of the
        // request closes it.
        LoadingDialog.show(this, R.string.base_requesting);
        Subscription subscription = ServiceLocator.getInstance()
                .getQuoteApi()
                .submitIdentityApproval()
                .compose(SchedulerTransformers.<ApiBaseMessage<Object>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showConfirmDialog(IdentityApproveCLActivity.this, e
                                .getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<Object> model) {
                        LoadingDialog.dismiss();
                        // On failure, proceedAfterApproval(false) finishes the activity before the
                        // error toast is shown.
                        if (model.isSuccess()) {
                            proceedAfterApproval(true);
                        } else {
                            proceedAfterApproval(false);
                            DialogToastHelper.showShortReusableToast(IdentityApproveCLActivity.this,
                                    model.getError());
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * One handler serves the listed views, and each checkbox click toggles its state explicitly
     * here.
     */
    @OnClick({R.id.commit_button, R.id.quality_checkbox, R.id.buy_self_checkbox, R.id
            .net_agreement_text})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.quality_checkbox) {
            vQualityCheckbox.setChecked(!vQualityCheckbox.isChecked());
        } else if (id == R.id.buy_self_checkbox) {
            vBuySelfCheckbox.setChecked(!vBuySelfCheckbox.isChecked());
        } else if (id == R.id.agreement_checkbox) {
            vAgreementCheckbox.setChecked(!vAgreementCheckbox.isChecked());
        } else if (id == R.id.net_agreement_text) {
            fetchSignDocument();
        } else if (id == R.id.commit_button) {
            // Only the buy-self and agreement boxes gate submission; otherwise a toast asks the
            // user to tick them all.
            if (vBuySelfCheckbox.isChecked() && vAgreementCheckbox.isChecked()) {
                commitApproval();
            } else {
                DialogToastHelper.showShortReusableResToast(this, R.string.qualified_tip_check_all);
            }
        }
    }

    /**
     * Fetches the sign document details and opens them in PdfViewActivity, passing download type 2
     * together with the file name and full path of the network document.
     */
    private void fetchSignDocument() {
        LoadingDialog.show(this, R.string.base_requesting);
        Subscription subscription = ServiceLocator.getInstance()
                .getQuoteApi()
                .getSignInfo()
                .compose(SchedulerTransformers.<ApiBaseMessage<SignInfo>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<SignInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showConfirmDialog(IdentityApproveCLActivity.this, e
                                .getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<SignInfo> model) {
                        LoadingDialog.dismiss();
                        if (model.isSuccess()) {
                            // A successful response with null data only dismisses the loading
                            // dialog and opens nothing.
                            if (model.getData() != null) {
                                Intent intent = new Intent(IdentityApproveCLActivity.this,
                                        PdfViewActivity.class);
                                intent.putExtra("KEY_PDF_DOWNLOAD_TYPE",
                                        2);
                                intent.putExtra("KEY_PDF_DOWNLOAD_FILE_NAME",
                                        model.getData().getNetworkDoc().getFileName());
                                intent.putExtra("KEY_PDF_DOWNLOAD_FULL_PATH",
                                        model.getData().getNetworkDoc().getFullPath());
                                startActivity(intent);
                            }
                        } else {
                            DialogToastHelper.showShortReusableToast(IdentityApproveCLActivity.this,
                                    model.getError());
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Back always finishes through proceedAfterApproval(false), without calling setResult.
     */
    @Override
    public void onBackPressed() {
        proceedAfterApproval(false);
    }

    /**
     * With success true, the next step depends on flag 2 in EligibilityChecker. With false, the
     * activity just finishes.
     */
    private void proceedAfterApproval(boolean success) {
        if (success) {
            boolean hasPersonalVerified = EligibilityChecker.getInstance().isFlagSet
                    (2);
            if (hasPersonalVerified) {
                submitSpecificResult();
            } else {
                // The questionnaire gets type 3 for both its question and cancel extras, and this
                // screen finishes without setting a result.
                Intent intent = new Intent(this, QuestionnaireActivity.class);
                intent.putExtra("KEY_QUESTION_TYPE", 3);
                intent.putExtra("KEY_QUESTION_CANCEL_TYPE", 3);
                startActivity(intent);
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * On success, fetchRoleAndFinish reloads the user. A failed response retries through a
     * non-cancelable dialog, and a transport error only shows its message.
     */
    public void submitSpecificResult() {
        Subscription sub = ServiceLocator.getInstance().getQuoteApi().refreshRegister()
                .compose(SchedulerTransformers.<ApiBaseMessage<SpecificResult>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<SpecificResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogToastHelper.showConfirmDialog(IdentityApproveCLActivity.this, e
                                .getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<SpecificResult> model) {
                        if (model.isSuccess()) {
                            fetchRoleAndFinish();
                        } else {
                            DialogToastHelper.showNonCancelableDialog(IdentityApproveCLActivity.this,
                                    "提交失败，点击确定重试", new ConfirmCallback() {
                                        @Override
                                        public void onConfirm() {
                                            submitSpecificResult();
                                        }
                                    });
                        }
                    }
                });
        addSubscription(sub);
    }

    /**
     * Reloads the current user after registration so the updated role can be stored in
     * SessionState before this screen closes.
     */
    private void fetchRoleAndFinish() {
        LoadingDialog.show(this, R.string.base_requesting);
        Subscription subscription = ServiceLocator.getInstance()
                .getQuoteApi()
                .getCurrentUser()
                .compose(SchedulerTransformers.<ApiBaseMessage<CurrentUser>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<CurrentUser>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showConfirmDialog(IdentityApproveCLActivity.this, e
                                .getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<CurrentUser> model) {
                        LoadingDialog.dismiss();
                        if (model.getData() != null) {
                            SessionState.setCurrentRole(model.getData().getRole());
                            // The result is set before finish so that the caller receives result
                            // code 1.
                            setResult(1);
                            finish();
                        } else {
                            // A response without data shows a non-cancelable dialog whose confirm
                            // repeats this whole fetch, loading dialog included.
                            DialogToastHelper.showNonCancelableDialog(IdentityApproveCLActivity.this, "权限获取失败，请点击重试",
                                    new ConfirmCallback() {

                                        @Override
                                        public void onConfirm() {
                                            fetchRoleAndFinish();
                                        }
                                    });
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Fixed identifier this screen reports through getPageName.
     */
    @Override
    protected String getPageName() {
        return "SpecificObjectIdentityAuth";
    }
}
