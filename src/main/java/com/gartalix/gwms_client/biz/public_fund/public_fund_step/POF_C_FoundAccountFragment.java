/*
 * A fund-purchase step that asks the user to read an e-signature agreement, then confirm and
 * submit the details for opening a fund account. While the agreement is shown, a 10-second
 * countdown keeps the next button disabled. Pressing it calls signDigitally, and on success the
 * view switches to an account form filled from the order's client info. The confirm button builds
 * a text summary, records it through submitOrder, then serialises a ParamForPofOpen to JSON and
 * posts it to one of two endpoints chosen by the trade type. clientInfo is shared state:
 * fillAccountInfo sets it, and the confirm and submit paths read it, so the form must be filled
 * before confirming.
 */
package com.gartalix.gwms_client.biz.public_fund.public_fund_step;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.R2;
import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.api.model.ClientBasicInfo;
import com.gartalix.gwms_client.api.model.PofSignDoc;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.pof.POFBaseResponse;
import com.gartalix.gwms_client.api.model.pof.ParamForPofOpen;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.ui.CiccPdfView;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * Supplies the parent step fragment's hooks (layout, trackPage, page name). It relies on inherited
 * helpers such as getOrderDetail, getSignDoc, submitOrder, refreshAssets and addSubscription.
 */
public class POF_C_FoundAccountFragment extends PublicFundStepFragment{

    /**
     * Bundled asset that is loaded into vContent only when ServiceUtils.isRestrictedAccount() is
     * true.
     */
    private static final String CONTRACT_FILE_NAME="pof_c_invs_doc.pdf";

    /**
     * Shows the agreement downloaded from the server; vContent, a separate viewer, shows the
     * bundled asset.
     */
    @BindView(R2.id.vPdfView)
    CiccPdfView vPdfView;
    /**
     * Kept disabled by ConfirmCountdownTimer until it finishes; a click starts the
     * digital-signature request.
     */
    @BindView(R2.id.next_button)
    Button vNextButton;
    /**
     * Shown together with the agreement and hidden whenever vAccountView is shown;
     * showDocumentView and showAccountView switch the two.
     */
    @BindView(R2.id.vFileViewLayout)
    LinearLayout vFileViewLayout;
    @BindView(R2.id.vContentLayout)
    LinearLayout vContentLayout;
    /**
     * Made visible for tokens "0" or "2", while vPersonalAccountLayout is used for token "1".
     */
    @BindView(R2.id.vOrgAccountLayout)
    LinearLayout vOrgAccountLayout;
    @BindView(R2.id.vFundCompanyName)
    TextView vFundCompanyName;
    @BindView(R2.id.vClientName)
    TextView vClientName;
    @BindView(R2.id.vIdNo)
    TextView vIdNo;
    @BindView(R2.id.vTel)
    EditText vTel;
    @BindView(R2.id.vMobile)
    EditText vMobile;
    @BindView(R2.id.vEmail)
    EditText vEmail;
    @BindView(R2.id.vAddress)
    EditText vAddress;
    @BindView(R2.id.vPostalCode)
    EditText vPostalCode;
    @BindView(R2.id.vOrgFundCompanyName)
    TextView vOrgFundCompanyName;
    @BindView(R2.id.vOrgClientName)
    TextView vOrgClientName;
    @BindView(R2.id.vOrgIdType)
    TextView vOrgIdType;
    @BindView(R2.id.vOrgIdNo)
    TextView vOrgIdNo;
    /**
     * Typed text is appended to the stored id number, both in the confirmation summary and in the
     * submitted idNo.
     */
    @BindView(R2.id.vIdSuffix)
    EditText vIdSuffix;
    @BindView(R2.id.vOrgTel)
    EditText vOrgTel;
    @BindView(R2.id.vOrgEmail)
    EditText vOrgEmail;
    @BindView(R2.id.vOrgAddress)
    EditText vOrgAddress;
    @BindView(R2.id.vOrgPostalCode)
    EditText vOrgPostalCode;
    @BindView(R2.id.vOrgOpName)
    TextView vOrgOpName;
    @BindView(R2.id.vOpCertificateType)
    TextView vOpCertificateType;
    @BindView(R2.id.vOpCertificateNum)
    TextView vOpCertificateNum;
    @BindView(R2.id.vOrgCorpName)
    TextView vOrgCorpName;
    @BindView(R2.id.vOrgCorpCertificateType)
    TextView vOrgCorpCertificateType;
    @BindView(R2.id.vOrgCorpCertificateNum)
    TextView vOrgCorpCertificateNum;
    @BindView(R2.id.vPersonalAccountLayout)
    LinearLayout vPersonalAccountLayout;
    @BindView(R2.id.confirm_account_tip)
    TextView vConfirmAccountTip;
    @BindView(R2.id.vAccountView)
    RelativeLayout vAccountView;
    @BindView(R2.id.vContent)
    CiccPdfView vContent;
    @BindView(R2.id.vPGotoMy)
    Button vPGotoMy;
    @BindView(R2.id.vConfirmButton)
    Button vConfirmButton;

    /**
     * Null until fillAccountInfo runs; confirmAccountInfo returns early while it is null.
     */
    private ClientBasicInfo clientInfo;
    /**
     * Created at most once, so repeated showDocumentView calls do not restart the countdown;
     * cancelled in onDestroyView.
     */
    private ConfirmCountdownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.pof_c_fund_account_main;
    }

    /**
     * 已完成数字签名则直接显示开户信息界面，否则先显示电子签名约定书
     */
    @Override
    protected void trackPage() {
        // If the digital signature is already done, the agreement and its countdown are skipped
        // and the account form is filled at once. Otherwise the form is filled only after
        // signDigitally succeeds.
        if (getOrderDetail().isDigitalSignFlag()) {
            showAccountView();
            fillAccountInfo();
        } else {
            showDocumentView();
        }

        // Unrestricted accounts hide the whole content layout, so the bundled PDF is loaded only
        // when it will be visible.
        if (!ServiceUtils.isRestrictedAccount()) {
            vContentLayout.setVisibility(View.GONE);
        } else {
            vContent.fromAsset(CONTRACT_FILE_NAME)
                    .defaultPage(0)
                    .enableSwipe(true)
                    .enableAnnotationRendering(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .scrollHandle(null).load();
        }

    }

    private void showDocumentView() {
        vFileViewLayout.setVisibility(View.VISIBLE);
        vAccountView.setVisibility(View.GONE);
        PofSignDoc docFile = getSignDoc();
        // The timer is started before the null-document check, so the button still unlocks after
        // 10 s even if no agreement could be fetched. The values give ten 1-second ticks over
        // 10000 ms.
        if (countDownTimer == null) {
            countDownTimer = new ConfirmCountdownTimer(10000, 1000);
            countDownTimer.start();
        }

        // Returns before showLoading, so the viewer stays empty and no download is attempted.
        if(docFile==null){
            DialogToastHelper.showConfirmDialog(getActivity(), "未获取到电子签名约定书");
            return;
        }

        vPdfView.showLoading();

        // Fetches the agreement by its full path and file name on the IO transformer; any failure
        // shows a fixed resource message instead of the exception text.
        addSubscription(ServiceLocator.getInstance2().getTradeApi().directDownloadFile(docFile.getFullPath(), docFile.getFileName())
                .compose(SchedulerTransformers.getIoTransformer()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        DialogToastHelper.showResourceDialog(getActivity(),
                                R.string.e_fund_account_company_declare_fail);

                    }

                    @Override
                    public void onNext(Object o) {
                        // The response body's byte stream is handed straight to the viewer with no
                        // password. Annotation rendering is off here, unlike the bundled asset in
                        // trackPage.
                        ResponseBody responseBody = (ResponseBody) o;

                        vPdfView.fromStream(responseBody.byteStream())
                                .enableSwipe(true)
                                .swipeHorizontal(false)
                                .enableDoubletap(true)
                                .defaultPage(0)
                                .enableAnnotationRendering(false)
                                .password(null)
                                .scrollHandle(null)
                                .load();
                    }
                })
        );

    }

    private void showAccountView() {
        vFileViewLayout.setVisibility(View.GONE);
        vAccountView.setVisibility(View.VISIBLE);
    }

    /**
     * Only delegates to the parent; no extra behaviour on hide.
     */
    @Override
    protected void isParentHidden() {
        super.isParentHidden();
    }

    private void fillAccountInfo() {
        // The label prefers exchangeName and falls back to fundCompany when exchangeName is null
        // or empty. For example, exchangeName "" and fundCompany "F" show "F".
        String exchangeName = getOrderDetail().getQuotation().getExchangeName();
        String fundCompany = getOrderDetail().getQuotation().getFundCompany();
        // This is the only assignment of clientInfo, so it reaches trackPage or a successful
        // signDigitally only through this method.
        clientInfo = getOrderDetail().getUser().getClientBasicInfo();

        // A token other than "0", "2" or "1" changes neither layout's visibility and fills no
        // fields.
        if (SessionState.getToken().equals("0") || "2".equals(SessionState.getToken())) { //机构客户
            vOrgAccountLayout.setVisibility(View.VISIBLE);
            vPersonalAccountLayout.setVisibility(View.GONE);

            vOrgFundCompanyName.setText(TextUtils.isEmpty(exchangeName)?fundCompany:exchangeName);
            // The form shows display names for certificate types, while submitOpenAccount sends
            // the type codes (getTransactorCertType, getCorporatorCertType).
            vOrgOpName.setText(clientInfo.getTransactorName());
            vOpCertificateType.setText(clientInfo.getTransactorCertTypeName());
            vOpCertificateNum.setText(clientInfo.getTransactorCertNo());
            vOrgCorpName.setText(clientInfo.getCorporatorCertName());

            vOrgCorpCertificateType.setText(clientInfo.getCorporatorCertTypeName());
            vOrgCorpCertificateNum.setText(clientInfo.getCorporatorCertNo());

            vOrgClientName.setText(clientInfo.getName());
            // The displayed id type is getIdType, whereas the request's idKind uses getIdTypeId.
            vOrgIdType.setText(clientInfo.getIdType());
            vOrgIdNo.setText(clientInfo.getIdNo());

            // These editable fields are only pre-filled; whatever the user leaves in them is what
            // submitOpenAccount reads back.
            vOrgTel.setText(clientInfo.getTelephone());
            vOrgEmail.setText(clientInfo.getEmail());
            vOrgPostalCode.setText(clientInfo.getPostalCode());
            vOrgAddress.setText(clientInfo.getAddress());

        } else if (SessionState.getToken().equals("1")) {    //个人客户
            vOrgAccountLayout.setVisibility(View.GONE);
            vPersonalAccountLayout.setVisibility(View.VISIBLE);

            vFundCompanyName.setText(TextUtils.isEmpty(exchangeName)?fundCompany:exchangeName);
            vClientName.setText(clientInfo.getName());
            vIdNo.setText(clientInfo.getIdNo());

            // Pre-fills the personal form's editable contact fields, which submitOpenAccount later
            // reads back as edited.
            vTel.setText(clientInfo.getTelephone());
            vMobile.setText(clientInfo.getMobile());
            vEmail.setText(clientInfo.getEmail());
            vAddress.setText(clientInfo.getAddress());
            vPostalCode.setText(clientInfo.getPostalCode());
        }
    }

    /**
     * Combines fixed values from clientInfo and the order quotation with the current text of the
     * editable fields. It uses the same token branches as fillAccountInfo.
     */
    private void submitOpenAccount() {
        ParamForPofOpen params = new ParamForPofOpen();

        if (SessionState.getToken().equals("0") || "2".equals(SessionState.getToken())) { //机构客户
            params.setFundCode(isVisibleFlag());
            params.setIdKind(clientInfo.getIdTypeId());
            params.setFundCompany(getOrderDetail().getQuotation().getFundCompany());
            params.setClientName(clientInfo.getName());
            params.setZipCode(vOrgPostalCode.getText().toString());
            params.setAddress(vOrgAddress.getText().toString());
            params.setPhoneCode(vOrgTel.getText().toString());
            params.setEmail(vOrgEmail.getText().toString());

            // The stored id number and the typed suffix are concatenated without a separator. For
            // example, stored "AB12" plus suffix "3" sends "AB123".
            params.setIdNo(clientInfo.getIdNo() + vIdSuffix.getText().toString());

            params.setTransactorName(clientInfo.getTransactorName());
            params.setTransactorCertType(clientInfo.getTransactorCertType());
            params.setTransactorCertNo(clientInfo.getTransactorCertNo());

            params.setCorporatorName(clientInfo.getCorporatorCertName());
            params.setCorporatorCertType(clientInfo.getCorporatorCertType());
            params.setCorporatorCertNo(clientInfo.getCorporatorCertNo());
        } else if (SessionState.getToken().equals("1")) {   // 个人
            params.setFundCode(isVisibleFlag());
            params.setIdKind(clientInfo.getIdTypeId());
            params.setIdNo(clientInfo.getIdNo());
            params.setFundCompany(getOrderDetail().getQuotation().getFundCompany());
            params.setClientName(clientInfo.getName());

            params.setZipCode(vPostalCode.getText().toString());
            params.setAddress(vAddress.getText().toString());
            params.setPhoneCode(vTel.getText().toString());
            params.setMobileTelephone(vMobile.getText().toString());
            params.setEmail(vEmail.getText().toString());
        }

        // The mapping flips with the account kind. With typeId "1", an unrestricted account sends
        // "0" and a restricted one sends "1"; any other typeId gets the opposite value.
        if (!ServiceUtils.isRestrictedAccount()) {
            params.setClientType(clientInfo.getTypeId().equals("1") ? "0" : "1");
        } else {
            params.setClientType(clientInfo.getTypeId().equals("1") ? "1" : "0");
        }

        // Gson skips null fields by default, so members not set in the chosen branch (for example
        // the transactor fields for a personal client) are left out of the JSON.
        Gson g = new Gson();
        String jsonString = g.toJson(params);

        // The comparison ignores case; any trade type other than "default" or "banking" builds the
        // JSON but sends nothing.
        if ("default".equalsIgnoreCase(getTradeType())) {
            postDefaultOpen(jsonString);
        } else if ("banking".equalsIgnoreCase(getTradeType())) {
            postBankingOpen(jsonString);
        }
    }

    /**
     * 普通开户
     */
    private void postDefaultOpen(String jsonString) {

        // The JSON string is sent as the raw request body rather than as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);

        addSubscription(ServiceLocator.getInstance2().getFundApi().openFundAccount(body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog is dismissed on both the error path and the response
                        // path.
                        LoadingDialog.dismiss();
                        DialogToastHelper.showErrorDialog(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        ApiBaseMessage<POFBaseResponse> message = (ApiBaseMessage<POFBaseResponse>) o;
                        handleResponse(message);
                    }

                    private void handleResponse(ApiBaseMessage<POFBaseResponse> message) {
                        LoadingDialog.dismiss();

                        // Normal opening needs both the outer message and its payload to report
                        // success. The error text shown comes from the payload, or from the outer
                        // message when there is no payload.
                        if (message.isSuccess() && message.getData().isSuccess()) {
                            // On success the page leaves the error dialog aside and asks the
                            // parent to reload assets.
                            refreshAssets();
                        } else {
                            DialogToastHelper.showConfirmDialog(getActivity(),
                                    message.getData() != null ? message.getData().getError() : message.getError());
                        }
                    }
                })
        );
    }

    /**
     * 银行开户
     */
    private void postBankingOpen(String jsonString) {

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);

        // Banking opening uses a separate endpoint and, unlike postDefaultOpen, checks only the
        // outer message's success flag.
        addSubscription(ServiceLocator.getInstance2().getFundApi().openFundAccountJson(body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showErrorDialog(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        ApiBaseMessage message = (ApiBaseMessage) o;
                        hadndleResponse(message);
                    }

                    // A failure shows the outer message's error text, since this path never looks
                    // at a payload.
                    private void hadndleResponse(ApiBaseMessage message) {
                        LoadingDialog.dismiss();
                        if (message.isSuccess()) {
                            refreshAssets();
                        } else {
                            DialogToastHelper.showConfirmDialog(getActivity(), message.getError());
                        }
                    }
                })
        );
    }

    /**
     * Handles both the confirm button and next_button; the view id decides which flow runs.
     */
    @OnClick({R2.id.confirm_button, R2.id.next_button})
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.confirm_button) {
            confirmAccountInfo();
            // Runs right after confirmAccountInfo, not from its callback, which only logs. The
            // summary is therefore recorded even if the open request later fails.
            submitOpenAccount();
        } else if (viewId == R.id.next_button) {
            // Reached only after the countdown has re-enabled the button.
            reloadAccountInfo();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer so its ticks no longer update vNextButton after the view is torn down.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }


    /**
     * 请求成功后显示开户信息界面
     */
    private void reloadAccountInfo() {
        // The dialog stays up until one of the two callbacks below dismisses it.
        LoadingDialog.show(getActivity(), R.string.base_requesting);

        // Together with trackPage's signed branch, this is the only path that switches to the
        // account view and sets clientInfo.
        addSubscription(ServiceLocator.getInstance2().getFundApi().signDigitally()
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        ApiBaseMessage message = (ApiBaseMessage) o;
                        handleResponse(message);
                    }

                    private void handleResponse(ApiBaseMessage message) {
                        LoadingDialog.dismiss();
                        if (message.isSuccess()) {
                            showAccountView();
                            fillAccountInfo();
                        } else {
                            DialogToastHelper.showConfirmDialog(getActivity(), message.getError());
                        }
                    }
                })
        );
    }

    /**
     * 确认资金账户
     */
    private void confirmAccountInfo() {

        // Without clientInfo the form was never filled, so nothing is recorded and submitOrder is
        // not called.
        if (clientInfo == null)
            return;

        String exchangeName = getOrderDetail().getQuotation().getExchangeName();
        String fundCompany = getOrderDetail().getQuotation().getFundCompany();
        StringBuilder message = new StringBuilder();

        // Each label is followed by its value and a newline, read from the same fields the request
        // will use, including the id suffix.
        if (SessionState.getToken().equals("0") || "2".equals(SessionState.getToken())) { //机构客户
            message.append("基金公司 ");
            message.append(!TextUtils.isEmpty(exchangeName)?exchangeName+"\n":fundCompany+"\n");
            message.append("客户名称 ");
            message.append(clientInfo.getName()+"\n");
            message.append("证件类型 ");
            message.append(clientInfo.getIdType()+"\n");
            message.append("证件号码 ");
            message.append(clientInfo.getIdNo() + vIdSuffix.getText().toString()+"\n");
            message.append("电子邮箱 ");
            message.append(vOrgEmail.getText().toString()+"\n");
            message.append("详细地址 ");
            message.append(vOrgAddress.getText().toString()+"\n");
            message.append("联系电话 ");
            message.append(vOrgTel.getText().toString()+"\n");
            message.append("邮政编码 ");
            message.append(vOrgPostalCode.getText().toString()+"\n");

            message.append("经办人姓名 ");
            message.append(clientInfo.getTransactorName()+"\n");
            message.append("经办人证件类型 ");
            message.append(clientInfo.getTransactorCertTypeName()+"\n");
            message.append("经办人证件号码 ");
            message.append(clientInfo.getTransactorCertNo()+"\n");
            message.append("法人姓名 ");
            message.append(clientInfo.getCorporatorCertName()+"\n" );
            message.append("法人证件类型 ");
            message.append(clientInfo.getCorporatorCertTypeName()+"\n");
            message.append("法人证件号码 ");
            message.append(clientInfo.getCorporatorCertNo()+"\n");
        } else if (SessionState.getToken().equals("1")) {    //个人客户
            message.append("基金公司 ");
            message.append(!TextUtils.isEmpty(exchangeName)?exchangeName+"\n":fundCompany+"\n");
            message.append("用户姓名 ");
            message.append(clientInfo.getName()+"\n");
            message.append("证件号码 ");
            message.append(clientInfo.getIdNo()+"\n");
            message.append("联系电话 ");
            message.append(vMobile.getText().toString()+"\n");
            message.append("电子邮箱 ");
            message.append(vEmail.getText().toString()+"\n");
            message.append("详细地址 ");
            message.append(vAddress.getText().toString()+"\n");
            message.append("邮政编码 ");
            message.append(vPostalCode.getText().toString()+"\n");
            message.append("手机号码 ");
            message.append(vTel.getText().toString()+"\n");
        }

        // Restricted accounts get an extra string resource appended, which matches the bundled PDF
        // shown only for them.
        if (ServiceUtils.isRestrictedAccount()) {
            message.append("另请确认以下内容：\n");
            message.append(getString(R.string.pof_c_content_invs));
        }

        // The summary always ends with a fixed closing phrase. The success callback only writes a
        // debug log, so the page flow does not depend on it.
        submitOrder("3", message.append("确认开户").toString() , new OnConfirmCallback() {
            @Override
            public void onRequestDone() {
                Logger.d("FoundAccountFragment", "toLeaveTrace success");
            }
        });

    }

    @Override
    protected String getPageName() {
        // Fixed identifier this step reports through the parent's page-name hook.
        return "PofStepBuyFoundAccount";
    }

    /**
     * Declared as an inner class so that it can reach the fragment's vNextButton directly.
     */
    class ConfirmCountdownTimer extends CountDownTimer {

        public ConfirmCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled on every tick. Integer division shows whole seconds
            // remaining, so 7400 ms displays 7 and 999 ms displays 0.
            vNextButton.setEnabled(false);
            vNextButton.setText(millisUntilFinished/1000 + "秒后可确认");
        }

        @Override
        public void onFinish() {
            // The button is re-enabled only here, once the full interval has passed, and its label
            // is reset to the confirm string.
            vNextButton.setEnabled(true);
            vNextButton.setText(R.string.base_confirm);
        }
    }
}
