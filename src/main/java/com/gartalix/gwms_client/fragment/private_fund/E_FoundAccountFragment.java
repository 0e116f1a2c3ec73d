/*
 * Drives the fund-account step of a private-fund purchase: it lists the capital accounts allowed
 * by the order's purchase type, asks the server whether the chosen account already has a fund
 * account, and then shows either a bind prompt or the client's details and product documents for
 * opening one. Picking an account in the spinner calls checkAccount, whose answer sets
 * accountExists. The confirm button reads accountExists and selectedAcctId: it either advances the
 * order with performAction at step E or calls submitFundAccount, which advances only on success.
 * For restricted accounts buying an LN product, confirming also requires every entry in
 * checkedStates to be true. isParentHidden, which onOrderRefreshed also reruns, chooses between
 * the account selector and the no-account layout, so it must run before any account can be
 * checked.
 */
package com.gartalix.gwms_client.fragment.private_fund;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.activity.BindAccountActivity;
import com.gartalix.gwms_client.activity.PdfViewActivity;
import com.gartalix.gwms_client.api.model.CapitalAccount;
import com.gartalix.gwms_client.api.model.ClientBasicInfo;
import com.gartalix.gwms_client.api.model.ClientOrderCombined;
import com.gartalix.gwms_client.api.model.ProductDocument;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.SingleCheckOptionCell;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.constant.OrderConstants;
import com.gartalix.gwms_client.helper.UserInfoHelper;
import com.gartalix.gwms_client.reactive.ClickObservables;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.ui.CiccPdfView;
import com.gartalix.gwms_client.view.NoInterceptScrollView;
import com.gartalix.gwms_client_app.R;
import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.SimpleCell;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.functions.Action1;

public class E_FoundAccountFragment extends PrivateFundBaseFragment {
    @BindView(R.id.account_select_layout)
    RelativeLayout vAccountSelectLayout;
    @BindView(R.id.account_none_layout)
    LinearLayout vAccountNoneLayout;
    @BindView(R.id.account_selector)
    Spinner vAccountSelector;
    @BindView(R.id.choose_account_tip)
    TextView vChooseAccountTip;


    @BindView(R.id.org_account_layout)
    LinearLayout vOrgAccountLayout;
    @BindView(R.id.personal_account_layout)
    LinearLayout vPersonalAccountLayout;
    //公司账户相关
    @BindView(R.id.org_user_name)
    TextView vOrgUserName;
    @BindView(R.id.org_certify_type)
    TextView vOrgCertifyType;
    @BindView(R.id.org_certify_number)
    TextView vOrgCertifyNumber;
    @BindView(R.id.op_name)
    TextView vOpName;
    @BindView(R.id.op_certify_type)
    TextView vOpCertifyType;
    @BindView(R.id.op_certify_number)
    TextView vOpCertifyNumber;
    @BindView(R.id.org_corp_name)
    TextView vOrgCorpName;
    @BindView(R.id.org_corp_certify_type)
    TextView vOrgCorpCertifyType;
    @BindView(R.id.org_corp_certify_number)
    TextView vOrgCorpCertifyNumber;
    @BindView(R.id.org_postal_code)
    TextView vOrgPostalCode;
    @BindView(R.id.org_tel_phone)
    TextView vOrgTelPhone;
    @BindView(R.id.org_email)
    TextView vOrgEmail;
    @BindView(R.id.org_address)
    TextView vOrgAddress;
    //个人账户相关
    @BindView(R.id.p_name)
    TextView vPersonName;
    @BindView(R.id.p_certify_type)
    TextView vPersonCertifyType;
    @BindView(R.id.p_certify_number)
    TextView vPersonCertifyNumber;
    @BindView(R.id.p_mobile)
    TextView vPersonMobile;
    @BindView(R.id.p_tel)
    TextView vPersonTel;
    @BindView(R.id.p_email)
    TextView vPersonEmail;
    @BindView(R.id.p_address)
    TextView vPersonAddress;
    @BindView(R.id.p_postal_code)
    TextView vPersonPostalCode;

    @BindView(R.id.confirm_button)
    Button vConfirmButton;
    @BindView(R.id.account_none_bind_button)
    Button vAccountNoneBindButton;
    @BindView(R.id.confirm_txt)
    TextView vConfirmTxt;

    @BindView(R.id.fund_extra_file_list)
    SimpleRecyclerView vFileList;
    /**
     * One flag per extra document, keyed by its index in getExtraDocs; it is handed to each
     * document cell and read by hasUnconfirmedDocs.
     */
    private SparseBooleanArray checkedStates;

    @BindView(R.id.scroll_view)
    NoInterceptScrollView vScrollView;
    @BindView(R.id.file_list_tip)
    TextView vFileListTip;

    @BindView(R.id.org_goto_my)
    Button vOrgGotoMy;
    @BindView(R.id.p_goto_my)
    Button vPGotoMy;

    /**
     * Its text, possibly empty, is sent as the id suffix by submitFundAccount.
     */
    @BindView(R.id.edit_s_uffix)
    EditText vOrgIdSuffix;
    /**
     * Null until checkAccount gets a successful answer, then true when the server reports an
     * existing fund account and false otherwise; while null, the confirm button does nothing.
     */
    private Boolean accountExists = null;

    @BindView(R.id.pdf_view)
    CiccPdfView vPdfView;

    /**
     * Accounts of the order as read in isParentHidden; in default mode a spinner position indexes
     * straight into this list.
     */
    private List<CapitalAccount> accountList;
    /**
     * Account picked in the spinner; passed to checkAccount, submitFundAccount and performAction.
     */
    private String selectedAcctId;

    @Override
    protected String getPageName() {
        return "PfLnStepBuy_E_FoundAccount";
    }

    @Override
    protected int getLayoutId() {return R.layout.e_fund_account_main;}

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Confirm handling is subscribed once per view creation and branches on the state left by
        // checkAccount.
        ClickObservables.onClick(vConfirmButton).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (accountExists == null) {
                    return;
                }


                // Existing account: go straight to step E. If accountExists is true but no account
                // id was selected, neither branch runs and the click is ignored.
                if (!TextUtils.isEmpty(selectedAcctId)&&accountExists) {
                    performAction(OrderConstants.PeStep.E, selectedAcctId);
                } else if (!accountExists) {
                    // Only restricted accounts buying an LN product are held back for unconfirmed
                    // documents; hasUnconfirmedDocs shows the warning dialog itself.
                    if (ServiceUtils.isRestrictedAccount()) {
                        if (
                                ("LN").equalsIgnoreCase(getOrderCombined().getProductDetail().getInnerType())
                                && hasUnconfirmedDocs()) {
                            //如果限制账户并且是理财产品 才判断是否有未确认阅读的文档。
                            // 符合条件不能跳到下一步开户，所以返回。
                            return;
                        }
                    }

                    // No fund account yet, so one is opened for the selected account and the
                    // product's fund code; step E follows only if that request succeeds.
                    submitFundAccount(selectedAcctId, getOrderCombined().getProductDetail().getFundCode());
                }
            }
        });
    }

    @Override
    protected void isParentHidden() {
        super.isParentHidden();
        // Re-read from the order on every call so that a rerun after onOrderRefreshed sees the
        // current account list.
        accountList = getOrderCombined().getCapitalAccountList();

        // && binds tighter than ||, so the selector shows when the type is default with at least
        // one capital account, or banking with a non-empty selected banking account. Example: type
        // "Banking" with banking id "123" passes, because the comparison ignores case; type
        // default with an empty list falls to the no-account layout.
        if (("default").equalsIgnoreCase(getOrderCombined().getPurchaseType()) && (accountList != null && accountList.size() != 0)
                || ("banking").equalsIgnoreCase(getOrderCombined().getPurchaseType()) && !TextUtils.isEmpty(getOrderCombined().getSelectedBankingAcctId())
                ) {
            vAccountNoneLayout.setVisibility(View.GONE);
            vAccountSelectLayout.setVisibility(View.VISIBLE);
            setupAccountSelector();
        } else {
            vAccountNoneLayout.setVisibility(View.VISIBLE);
            vAccountSelectLayout.setVisibility(View.GONE);
        }


    }

    private void setupAccountSelector() {
        // Labels are built in the same order as the accounts, so a spinner position maps back to
        // the same entry; a fixed suffix in parentheses tags the account kind.
        List<String> list = new ArrayList<>();
        if (("default").equalsIgnoreCase(getOrderCombined().getPurchaseType())) {
            for (CapitalAccount capitalAccount : getOrderCombined().getCapitalAccountList()) {
                list.add(capitalAccount.getAcctId() + "(保证金账户)");
            }
        } else if (("banking").equalsIgnoreCase(getOrderCombined().getPurchaseType())) {
            list.add(getOrderCombined().getSelectedBankingAcctId() + "(理财账户)");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.e_fund_account_item, list);
        vAccountSelector.setAdapter(adapter);

        vAccountSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Default mode resolves the id through accountList by position. Banking mode has a
                // single entry, so the order's banking id is used whatever the position. Either
                // way a new server check follows and replaces the previous answer.
                if (("default").equalsIgnoreCase(getOrderCombined().getPurchaseType())) {
                    selectedAcctId = accountList.get(position).getAcctId();
                } else if (("banking").equalsIgnoreCase(getOrderCombined().getPurchaseType())) {
                    selectedAcctId = getOrderCombined().getSelectedBankingAcctId();
                }
                checkAccount(selectedAcctId, getOrderCombined().getProductDetail().getFundCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The list is empty only when no label was built above. Otherwise the first entry is
        // selected, and the listener then resolves selectedAcctId and starts the first account
        // check.
        if (adapter.getCount() == 0) {
            DialogToastHelper.showErrorDialog(getActivity(), "未能找到可用的资金账号");
        } else {
            vAccountSelector.setSelection(0);
        }
    }

    private void checkAccount(String acctId, String fundCode) {

        // The result arrives through the API transformer, and the loading dialog is dismissed
        // before anything else is shown, on success or error.
        addSubscription(ServiceLocator.getInstance2().getMessageApi().checkCapitalAccount(acctId, fundCode)
                .compose(SchedulerTransformers.<ApiBaseMessage<String>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showErrorDialog(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<String> baseMessage) {
                        handleMessage(baseMessage);
                    }

                    public void handleMessage(ApiBaseMessage<String> baseMessage) {
                        LoadingDialog.dismiss();
                        // A failed response only toasts the server error and leaves accountExists
                        // unchanged, so the confirm button keeps acting on the previous answer, or
                        // does nothing if there was none.
                        if (!baseMessage.isSuccess()) {
                            DialogToastHelper.showShortReusableToast(getActivity(), baseMessage.getError());
                            return;
                        }

                        // Only the exact string "true" counts as an existing account; "false", any
                        // other text or null data all lead to the client-info path. Both branches
                        // are posted through a view so the state and layout changes run on the UI
                        // thread.
                        if (TextUtils.equals(baseMessage.getData(), "true")) {
                            vAccountSelectLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    accountExists = true;
                                    showBindPrompt();


                                }
                            });
                        } else {
                            vAccountSelectLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    ClientBasicInfo info = getOrderCombined().getClientBasicInfo();
                                    accountExists = false;
                                    showClientInfo(info);


                                }
                            });


                        }
                    }
                })
        );
    }

    /**
     * Starts loading the product documents and fills one of two detail panels from the order's
     * ClientBasicInfo, with the session token choosing the panel.
     */
    private void showClientInfo(ClientBasicInfo info) {
        // 加载PDF
        loadDocuments();

        // Token "0" or "2" selects the organisation panel with its transactor and corporator
        // fields, and "1" selects the personal panel. Any other value leaves both panels as they
        // were, though the documents and the confirm text still update.
        if (SessionState.getToken().equals("0") || "2".equals(SessionState.getToken())) {
            vOrgAccountLayout.setVisibility(View.VISIBLE);
            vPersonalAccountLayout.setVisibility(View.GONE);

            vOrgUserName.setText(info.getName());
            vOrgCertifyType.setText(info.getIdType());
            vOrgCertifyNumber.setText(info.getIdNo());
            vOpName.setText(info.getTransactorName());
            vOpCertifyType.setText(info.getTransactorCertTypeName());
            vOpCertifyNumber.setText(info.getTransactorCertNo());
            vOrgCorpName.setText(info.getCorporatorCertName());
            vOrgCorpCertifyType.setText(info.getCorporatorCertTypeName());
            vOrgCorpCertifyNumber.setText(info.getCorporatorCertNo());
            vOrgPostalCode.setText(info.getPostalCode());
            vOrgTelPhone.setText(info.getTelephone());
            vOrgEmail.setText(info.getEmail());
            vOrgAddress.setText(info.getAddress());

        } else if (SessionState.getToken().equals("1")) {
            vOrgAccountLayout.setVisibility(View.GONE);
            vPersonalAccountLayout.setVisibility(View.VISIBLE);

            vPersonName.setText(info.getName());
            vPersonCertifyType.setText(info.getIdType());
            vPersonCertifyNumber.setText(info.getIdNo());
            vPersonMobile.setText(info.getMobile());
            vPersonTel.setText(info.getTelephone());
            vPersonEmail.setText(info.getEmail());
            vPersonAddress.setText(info.getAddress());
            vPersonPostalCode.setText(info.getPostalCode());
        }


        // Restores the first confirm tip, which showBindPrompt replaces with the second.
        vConfirmTxt.setText(R.string.e_fund_account_confirm_tip);
    }

    /**
     * Chooses between the extra-document list for LN products and the main-document PDF viewer for
     * all other products.
     */
    private void loadDocuments() {
        //理财产品显示附加文档列表，其他产品加载主文档PDF
        boolean isLn = "LN".equalsIgnoreCase(getOrderCombined().getProductDetail().getInnerType());

        if (isLn) {
            vPdfView.setVisibility(View.GONE);

            // For LN products, non-restricted accounts see neither the PDF nor the list, and the
            // confirm button does not consult hasUnconfirmedDocs for them.
            if (ServiceUtils.isRestrictedAccount()) {

                vFileList.setVisibility(View.VISIBLE);
                vFileListTip.setVisibility(View.VISIBLE);


                //加载理财相关声明
                List<ProductDocument> extraDocs = getOrderCombined().getExtraDocs();


                // Cells are cleared first so that a repeat call, for example after another account
                // check, does not add them twice.
                vFileList.removeAllCells();
                if (extraDocs != null && extraDocs.size() > 0) {
                    // Created only on the first load, so check states survive later reloads. All
                    // start false, which makes hasUnconfirmedDocs block until each one is set.
                    if (checkedStates == null) {
                        checkedStates = new SparseBooleanArray(extraDocs.size());
                        for (int i = 0; i < extraDocs.size(); i++) {
                            checkedStates.put(i, false);
                        }
                    }

                    for (int i = 0; i < extraDocs.size(); i++) {
                        final ProductDocument doc = extraDocs.get(i);
                        if (doc!=null) {
                            // The loop index is the cell's key into checkedStates, matching the
                            // keys filled above.
                            final SingleCheckOptionCell cell  = new SingleCheckOptionCell(i, doc.getFileName());
                            cell.setCheckedStates(checkedStates);
                            vFileList.addCell(cell);
                            // Clicking a cell opens the document in PdfViewActivity, passing
                            // download type 2 with the file name and full path as extras.
                            cell.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<SingleCheckOptionCell, SingleCheckOptionCell.ViewHolder, String>() {
                                @Override
                                public void onCellClicked(SingleCheckOptionCell cell, SingleCheckOptionCell.ViewHolder viewHolder, String viewType) {
                                    Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                                    intent.putExtra("KEY_PDF_DOWNLOAD_TYPE", 2);
                                    intent.putExtra("KEY_PDF_DOWNLOAD_FILE_NAME", doc.getFileName());
                                    intent.putExtra("KEY_PDF_DOWNLOAD_FULL_PATH", doc.getFullPath());
                                    getActivity().startActivity(intent);

                                }
                            });
                        }
                    }
                }
            }

        } else {
            vPdfView.setVisibility(View.VISIBLE);

            if (
                    getOrderCombined().getMainDoc() == null) {
                return;
            }

            ProductDocument mainDoc = getOrderCombined().getMainDoc();
            if (mainDoc == null) {
                return;
            }

            final String fullPath = mainDoc.getFullPath();
            final String fileName = mainDoc.getFileName();
            // A document with no path or no file name cannot be downloaded, so the failure dialog
            // is shown and the viewer stays empty.
            if (TextUtils.isEmpty(fullPath) || TextUtils.isEmpty(fileName)) {
                DialogToastHelper.showResourceDialog(getActivity(), R.string.e_fund_account_company_declare_fail);
                return;

            }

            // The file is downloaded through the trade API with the IO transformer and streamed
            // directly into the viewer; a download error shows the same failure dialog.
            vPdfView.showLoading();
            addSubscription(
                    ServiceLocator.getInstance2().getTradeApi().directDownloadFile(fullPath, fileName)
                            .compose(SchedulerTransformers.<ResponseBody>getIoTransformer())
                            .subscribe(new Subscriber<ResponseBody>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    DialogToastHelper.showResourceDialog(getActivity(), R.string.e_fund_account_company_declare_fail);
                                }

                                @Override
                                public void onNext(ResponseBody responseBody) {
                                    showPdf(responseBody);

                                }

                                public void showPdf(ResponseBody body) {
                                    // Renders from page 0 with vertical swiping and double-tap
                                    // enabled, no annotation rendering, no password and no scroll
                                    // handle.
                                    vPdfView
                                            .fromStream(body.byteStream())
                                            .enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0)
                                            .enableAnnotationRendering(false).password(null).scrollHandle(null).load();
                                }
                            })
            );
        }
    }

    /**
     * Used when the account already has a fund account. It hides the PDF and both client panels
     * and shows the second confirm tip, leaving the confirm button to advance.
     */
    private void showBindPrompt() {
        vPdfView.setVisibility(View.GONE);
        vConfirmTxt.setText(R.string.e_fund_account_confirm_tip2);
        vOrgAccountLayout.setVisibility(View.GONE);
        vPersonalAccountLayout.setVisibility(View.GONE);

    }

    /**
     * Both profile buttons open the same user-info screen. The bind button opens
     * BindAccountActivity with request code 1, which onActivityResult checks for.
     */
    @OnClick({R.id.org_goto_my, R.id.p_goto_my, R.id.account_none_bind_button})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.org_goto_my) {
            UserInfoHelper.launchUserInfo(this, true, 1);

        } else if (i == R.id.p_goto_my) {
            UserInfoHelper.launchUserInfo(this, true, 1);

        } else if (i == R.id.account_none_bind_button) {
            startActivityForResult(new Intent(getActivity(), BindAccountActivity.class), 1);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }
    }

    /**
     * Returns true at the first index whose flag is false, after showing a warning dialog. With
     * checkedStates null (list never loaded) it returns false, and the submit goes ahead.
     */
    private boolean hasUnconfirmedDocs() {
        if (checkedStates != null) {
            for (int i = 0; i < checkedStates.size(); i++) {
                if (!checkedStates.get(i)) {
                    DialogToastHelper.showConfirmDialog(getActivity(), "您有未确认阅读的文档");
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from BindAccountActivity, whatever the result code, this fragment re-registers
        // with orderHost, if present, for order updates.
        if (requestCode == 1) {
            if (orderHost != null) {
                orderHost.registerListener(this);
            }
        }
    }


    /**
     * Order messages are ignored here; this step reacts only through onOrderRefreshed.
     */
    @Override
    public void onOrderMessage(ApiBaseMessage<ClientOrderCombined> message) {
    }


    /**
     * 提交资金账号、基金代码及输入的证件后缀
     * @param capitalAccount 资金账号
     * @param fundCode 基金代码
     */
    private void submitFundAccount(final String capitalAccount, String fundCode) {
        // The suffix is read when the request starts; an empty field sends an empty string.
        final String idSuffix = vOrgIdSuffix.getText().toString();
        LoadingDialog.show(getActivity(), R.string.base_requesting);
        addSubscription(ServiceLocator.getInstance2().getMessageApi().openFundAccount(capitalAccount, fundCode, idSuffix)
                .compose(SchedulerTransformers.<ApiBaseMessage>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showErrorDialog(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage baseMessage) {
                        handleMessage(baseMessage);
                    }

                    public void handleMessage(ApiBaseMessage baseMessage) {
                        LoadingDialog.dismiss();
                        // On success the order moves to step E with the same account used for the
                        // request. On failure the server error is shown in a confirm dialog, and
                        // the step does not change.
                        if (baseMessage.isSuccess()) {
                            performAction(OrderConstants.PeStep.E, capitalAccount);
                        } else {
                            DialogToastHelper.showConfirmDialog(getActivity(), baseMessage.getError());

                        }
                    }
                }));
    }

    @Override
    public void onOrderRefreshed() {
        // Rebuilds the layout from the refreshed order; when the selector shows, the first account
        // is selected again and rechecked.
        isParentHidden();

    }

}
