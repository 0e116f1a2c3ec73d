/*
 * Screen for verifying a user's identity: it collects a name and ID-card number, checks them
 * locally, then sends them to the quote API. Startup is a chain: loadCurrentUser fills the ID
 * number and the confirmation text, then loadSignInfo stores signInfo and picks certificateTypeId,
 * both of which the click handler and submitIdentity read later. A successful submission goes to
 * finishWithResult, which either opens a questionnaire or refreshes the registration and the
 * user's role before finishing with result code 1. Each request is registered through
 * addSubscription, and failures show a dialog, in some cases with a retry.
 */
package com.gartalix.gwms_client.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigmercu.cBox.CheckBox;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.cicc_commonlib.util.ThemeUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.CertificateTypeList;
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
import com.gartalix.gwms_client.util.IdCardUtils;

import rx.Subscriber;

public class IdentityApproveMLActivity extends BaseActivity2 {

    @Override
    protected String getPageName() {
        return "SpecificObjectIdentityAuth";
    }

    /**
     * The view fields below are assigned by IdentityApproveMLActivity_ViewBinding when
     * ButterKnife.bind runs in onCreate, and that class's unbind sets them back to null, so they
     * must stay non-private.
     */
    @BindView(2131495668)
    EditText vUserName;
    @BindView(com.gartalix.gwms_client_app.R.layout.item_esop_available_stock)
    TextView vCertificate;
    @BindView(com.gartalix.gwms_client_app.R.layout.item_esop_history_notice)
    EditText vCertificateNum;
    @BindView(com.gartalix.gwms_client_app.R.layout.layout_address_choose)
    TextView vContent;
    @BindView(2131494720)
    CheckBox vQualityCheckbox;
    @BindView(R.layout.item_newstock_apply_dialog)
    LinearLayout vCheckboxLayout;
    @BindView(R.layout.fxc_kh_photograph)
    CheckBox vBuySelfCheckbox;
    @BindView(R.layout.album_item_dialog_folder)
    CheckBox vAgreementCheckbox;
    @BindView(2131495087)
    TextView vSpecificAgree;
    @BindView(2131494350)
    TextView vNetAgreementText;
    @BindView(com.gartalix.gwms_client_app.R.layout.item_stock_newstockapply)
    Button vCommitButton;
    @BindView(2131495363)
    ImageView vToolbarBack;
    @BindView(2131495366)
    AutoResizeTextView vToolbarTitle;
    @BindView(2131494856)
    Space vRightButton;
    @BindView(2131495362)
    RelativeLayout vToolbar;

    /**
     * Null until handleCurrentUser receives data; showUserInfo returns early while it is null.
     */
    private CurrentUser currentUser;
    /**
     * Sent as the certificate type in submitIdentity; it stays "0" unless handleSignInfo finds an
     * entry whose display name is "身份证", for example if sign info has not loaded yet or its list
     * has no such entry.
     */
    private String certificateTypeId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding searches the
        // window's decor view for every required view.
        setContentView(R.layout.specific_survey_mobile_main);
        ButterKnife.bind(this);
        // The back arrow goes through onBackPressed so that it ends the same way as the system
        // back key, through finishWithResult(false).
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        vToolbarTitle.setText("身份认证");
        // Starts the load chain; sign info is requested only after user info arrives.
        loadCurrentUser();
    }

    private void loadCurrentUser() {
        // The response goes to handleCurrentUser; a transport error only shows its message in a
        // confirm dialog and is not retried, so the page stays without user data.
        addSubscription(ServiceLocator.getInstance2().getQuoteApi()
                .getCurrentUser()
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<CurrentUser>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogToastHelper.showConfirmDialog(IdentityApproveMLActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<CurrentUser> currentUserApiBaseMessage) {
                        handleCurrentUser(currentUserApiBaseMessage);
                    }
                }));
    }

    /*加载用户信息*/
    private void handleCurrentUser(ApiBaseMessage<CurrentUser> message) {
        // Empty data opens a non-cancelable dialog whose confirm calls loadCurrentUser again, so
        // the user can retry until data arrives.
        if (message.getData() != null) {
            currentUser = message.getData();
            showUserInfo();
        } else {
            DialogToastHelper.showNonCancelableDialog(IdentityApproveMLActivity.this, "获取用户信息失败，点击确定重试", new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    loadCurrentUser();
                }
            });
        }
    }

    /*展示用户信息*/
    private void showUserInfo() {
        if (currentUser == null) {
            return;
        }
        // Only the ID number is prefilled; the name field is left for the user to type.
        vCertificateNum.setText(currentUser.getClientBasicInfo().getIdNo());

        String content1 = getString(R.string.qualified_investor_confirm_content);
        String content2 = getString(R.string.qualified_investor_confirm_content2);
        String content3 = getString(R.string.qualified_investor_confirm_content3);
        String content4 = getString(R.string.qualified_investor_confirm_content4);
        // The four strings are joined, then the first piece is made bold and the rest is tinted
        // with the theme's c_text colour. For example, if content1 has 10 characters and the other
        // three have 30 in total, bold covers 0–10 and the colour covers 10–40.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at a span's edges out of that span.
        SpannableStringBuilder builder = new SpannableStringBuilder(content1 + content2 + content3 + content4);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, content1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(this, R.attr.c_text)), content1.length(), content1.length() + content2.length() + content3.length() + content4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vContent.setText(builder);
        // Called here, not in onCreate, so sign info is fetched only after the current user has
        // loaded successfully.
        loadSignInfo();
    }

    /*提交身份认证*/
    private void submitIdentity() {
        // Sends the raw text of both fields plus the current certificateTypeId; it is reached only
        // after onClick's checks pass.
        addSubscription(ServiceLocator.getInstance2().getQuoteApi()
                .verifyIdentity(vUserName.getText().toString(), certificateTypeId, vCertificateNum.getText().toString())
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogToastHelper.showConfirmDialog(IdentityApproveMLActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage apiBaseMessage) {
                        handleSubmit(apiBaseMessage);
                    }
                }));
    }

    /*处理提交数据结果*/
    private void handleSubmit(ApiBaseMessage message) {
        // On failure the activity finishes first and the server's error is then shown in a toast;
        // in either case the page closes.
        if (message.isSuccess()) {
            finishWithResult(true);
        } else {
            finishWithResult(false);
            DialogToastHelper.showShortReusableToast(IdentityApproveMLActivity.this, message.getError());
        }
    }

    /**
     * Dispatches on the clicked view's id; each checkbox branch flips its own checked state.
     */
    @OnClick({2131493346, 2131494720, 2131493230, 2131494350})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.quality_checkbox) {
            vQualityCheckbox.setChecked(!vQualityCheckbox.isChecked());
        } else if (viewId == R.id.buy_self_checkbox) {
            vBuySelfCheckbox.setChecked(!vBuySelfCheckbox.isChecked());
        } else if (viewId == R.id.agreement_checkbox) {
            vAgreementCheckbox.setChecked(!vAgreementCheckbox.isChecked());
        } else if (viewId == R.id.net_agreement_text) {
            // The PDF opens only once sign info has loaded with a network document; download type
            // 2 plus the file name and full path are passed to PdfViewActivity. Otherwise a "暂无文档"
            // toast is shown.
            if (signInfo != null && signInfo.getNetworkDoc() != null) {
                Intent intent = new Intent(this, PdfViewActivity.class);
                intent.putExtra("KEY_PDF_DOWNLOAD_TYPE", 2);
                intent.putExtra("KEY_PDF_DOWNLOAD_FILE_NAME", signInfo.getNetworkDoc().getFileName());
                intent.putExtra("KEY_PDF_DOWNLOAD_FULL_PATH", signInfo.getNetworkDoc().getFullPath());
                startActivity(intent);
            } else {
                DialogToastHelper.showShortReusableToast(IdentityApproveMLActivity.this, "暂无文档");
            }

        } else if (viewId == R.id.commit_button) {
            // Only the buy-self and agreement checkboxes are required; if either is unchecked, a
            // tip is shown and nothing is sent.
            if (!vBuySelfCheckbox.isChecked() || !vAgreementCheckbox.isChecked()) {
                DialogToastHelper.showShortReusableResToast(this, R.string.qualified_tip_check_all);
                return;
            }
            // The name must be 2 to 15 characters long inclusive and pass
            // IdCardUtils.matchesPattern, and the ID number must pass isValidIdCard. For example,
            // a 1-character or 16-character name fails before either utility is called.
            if (vUserName.getText().toString().length() < 2 || vUserName.getText().toString().length() > 15
                    || !IdCardUtils.isValidIdCard(vCertificateNum.getText().toString())
                    || !IdCardUtils.matchesPattern(vUserName.getText().toString())) {
                DialogToastHelper.showShortReusableToast(IdentityApproveMLActivity.this, "身份信息填写有误，请重新输入");
                return;
            }
            submitIdentity();
        }
    }


    /**
     * Null until handleSignInfo gets a successful response; onClick reads it to decide whether the
     * agreement PDF can open.
     */
    private SignInfo signInfo;

    /**
     * Errors show a confirm dialog and are not retried, so signInfo and certificateTypeId keep
     * their defaults.
     */
    private void loadSignInfo() {
        addSubscription(ServiceLocator.getInstance2().getQuoteApi().getSignInfo()
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<SignInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogToastHelper.showConfirmDialog(IdentityApproveMLActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<SignInfo> signInfoApiBaseMessage) {
                        handleSignInfo(signInfoApiBaseMessage);
                    }
                }));
    }

    private void handleSignInfo(ApiBaseMessage<SignInfo> message) {
        // A successful response with null data returns early and leaves certificateTypeId
        // unchanged.
        if (message.isSuccess()) {
            signInfo = message.getData();
            if (signInfo == null) return;
            List<CertificateTypeList> certificateTypeList = signInfo.getCertificateTypeList();
            // The loop does not break, so if several entries carry the same display name, the last
            // one's id wins; an empty list leaves the default "0".
            for (CertificateTypeList certificateType : certificateTypeList) {
                //默认查找身份证
                if ("身份证".equals(certificateType.getDisplayName())) {
                    certificateTypeId = certificateType.getInteriorId();
                }
            }
        } else {
            DialogToastHelper.showShortReusableToast(IdentityApproveMLActivity.this, message.getError());
        }
    }

    /**
     * Back always finishes without a positive result and without calling setResult here.
     */
    @Override
    public void onBackPressed() {
        finishWithResult(false);
    }

    /**
     * On success, flag 2 of EligibilityChecker decides the path: if it is set, the activity stays
     * open while registration and role are refreshed; if not, QuestionnaireActivity opens with
     * question type 3 and cancel type 3 and this page finishes. Failure simply finishes.
     */
    private void finishWithResult(boolean result) {
        if (result) {
            if (EligibilityChecker.getInstance().isFlagSet(2)) {
                submitSpecificSurvey();
            } else {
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
     * 网络获取特定对象
     */
    public void submitSpecificSurvey() {
        // The refreshRegister response goes to handleSubmitResult; a transport error only shows a
        // confirm dialog, leaving the page open.
        addSubscription(ServiceLocator.getInstance2().getQuoteApi().refreshRegister()
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<SpecificResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogToastHelper.showConfirmDialog(IdentityApproveMLActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<SpecificResult> specificResultApiBaseMessage) {
                        handleSubmitResult(specificResultApiBaseMessage);
                    }
                }));
    }

    private void handleSubmitResult(ApiBaseMessage<SpecificResult> resultApiBaseMessage) {
        // Only a successful refresh moves on to reloading the role; a failure offers a
        // non-cancelable retry of submitSpecificSurvey.
        if (resultApiBaseMessage.isSuccess()) {
            fetchRoleAndFinish();
        }else {
            DialogToastHelper.showNonCancelableDialog(IdentityApproveMLActivity.this, "提交失败，点击确定重试", new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    submitSpecificSurvey();
                }
            });
        }
    }

    private void fetchRoleAndFinish() {
        // Requests the current user again so the role updated by the registration refresh can be
        // stored.
        addSubscription(ServiceLocator.getInstance2().getQuoteApi().getCurrentUser()
                .compose(SchedulerTransformers.<ApiBaseMessage<CurrentUser>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<CurrentUser>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogToastHelper.showConfirmDialog(IdentityApproveMLActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<CurrentUser> currentUserApiBaseMessage) {
                        handleRole(currentUserApiBaseMessage);
                    }
                }));
    }

    private void handleRole(ApiBaseMessage<CurrentUser> userApiBaseMessage) {
        // With data present, the role is saved in SessionState, result code 1 is set, and the page
        // finishes; empty data offers a non-cancelable retry.
        if (userApiBaseMessage.getData() != null) {
            SessionState.setCurrentRole(userApiBaseMessage.getData().getRole());
            setResult(1);
            finish();
        } else {
            DialogToastHelper.showNonCancelableDialog(IdentityApproveMLActivity.this, "权限获取失败，请点击重试", new ConfirmCallback() {
                @Override
                public void onConfirm() {
                   fetchRoleAndFinish();
                }
            });
        }
    }
}
