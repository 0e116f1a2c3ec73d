/*
 * Lets a signed-in user bind a capital account: onCreate reads the CurrentUser from the intent,
 * prefills name and ID number from it, then loads the sign info whose certificate types fill the
 * spinner. The bind button runs submitBind, which checks each field, maps the spinner position to
 * a certificate type's interior id, and sends the bind request. certificateTypes is shared between
 * the load and the submit, so a submit only gets past the type check once the load has filled it.
 * Results and errors are shown through DialogToastHelper dialogs.
 */
package com.gartalix.gwms_client.activity;

import android.os.Bundle;
import android.support.v4.widget.Space;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.CertificateTypeList;
import com.gartalix.gwms_client.api.model.CurrentUser;
import com.gartalix.gwms_client.api.model.SignInfo;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.dialog.ConfirmCallback;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 资金账号绑定
 */
public class CapitalAccountBindActivity extends BaseActivity2 {


    /**
     * These views are assigned by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.capital_account)
    TextView vCapitalAccount;
    @BindView(R.id.password)
    TextView vPassword;
    @BindView(R.id.name)
    EditText vName;
    @BindView(R.id.spinner)
    Spinner vSpinner;
    @BindView(R.id.bind_button)
    Button vBindButton;
    @BindView(R.id.buy_info_layout)
    LinearLayout vBuyInfoLayout;
    @BindView(R.id.id_num)
    EditText vIdNum;
    @BindView(R.id.right_button)
    Space vRightButton;
    @BindView(R.id.toolbar)
    RelativeLayout vToolbar;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;

    /**
     * Starts empty and is replaced by the server's list on a successful sign-info load; its order
     * matches the spinner entries, so a spinner position indexes it directly.
     */
    private List<CertificateTypeList> certificateTypes = new ArrayList<CertificateTypeList>();
    private CurrentUser currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capital_account_bind_main);
        ButterKnife.bind(this);
        // Binding must come before initViews, which writes into the bound views; the user arrives
        // as a Serializable extra and is null if the caller did not put it.
        currentUser = (CurrentUser) getIntent().getSerializableExtra("KEY_CURRENT_USER");
        initViews();
    }

    private void initViews() {
        // Without a user nothing is set up: the title stays unset, the back icon gets no listener
        // and sign info is never requested, so the spinner stays empty and submitBind always stops
        // at the certificate-type check.
        if (currentUser == null) {
            return;
        }
        vToolbarTitle.setText("账号绑定");
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CapitalAccountBindActivity.this.finish();
            }
        });
        vName.setText(currentUser.getClientBasicInfo().getName());
        vIdNum.setText(currentUser.getClientBasicInfo().getIdNo());
        vPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        loadSignInfo();
    }

    private void loadSignInfo() {
        // The loading dialog opened here is closed in onError or in handleSignInfo, whichever the
        // request reaches.
        LoadingDialog.show(this, R.string.base_requesting);
        addSubscription(ServiceLocator.getInstance2().getQuoteApi().getSignInfo()
                .compose(SchedulerTransformers.<ApiBaseMessage<SignInfo>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<SignInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showConfirmDialog(CapitalAccountBindActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(final ApiBaseMessage<SignInfo> signInfoApiBaseMessage) {
                        handleSignInfo(signInfoApiBaseMessage);
                    }

                    private void handleSignInfo(ApiBaseMessage<SignInfo> message) {
                        LoadingDialog.dismiss();
                        // A failed response and a success with null data are handled differently:
                        // the first shows the server error, the second leaves the spinner as it
                        // was.
                        if (message.isSuccess()) {
                            if (message.getData() != null) {
                                // Replaces the shared list rather than appending, so a reload does
                                // not duplicate types; the names list is built in the same order,
                                // so spinner position i is certificateTypes.get(i).
                                certificateTypes = message.getData().getCertificateTypeList();
                                List<String> typeNames = new ArrayList<>();
                                for (CertificateTypeList certificateType : certificateTypes) {
                                    typeNames.add(certificateType.getDisplayName());
                                }
                                vSpinner.setAdapter(new ArrayAdapter<String>(CapitalAccountBindActivity.this, android.R.layout.simple_list_item_1, typeNames));
                            }
                        } else {
                            DialogToastHelper.showConfirmDialog(CapitalAccountBindActivity.this, message.getError());
                        }
                    }
                }));
    }

    private void submitBind() {
        // Checks run in the order account, password, name, ID number, and the first empty one
        // shows its prompt and stops; text is not trimmed, so a value of only spaces passes.
        if (TextUtils.isEmpty(vCapitalAccount.getText().toString())) {
            DialogToastHelper.showConfirmDialog(this, "请输入资金账号");
            return;
        }
        if (TextUtils.isEmpty(vPassword.getText().toString())) {
            DialogToastHelper.showConfirmDialog(this, "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(vName.getText().toString())) {
            DialogToastHelper.showConfirmDialog(this, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(vIdNum.getText().toString())) {
            DialogToastHelper.showConfirmDialog(this, "请输入证件号码");
            return;
        }
        // If sign info never loaded, certificateTypes is empty and the spinner has no selection,
        // so no certificate type can be chosen.
        int typePosition = vSpinner.getSelectedItemPosition();
        if (typePosition < 0 || typePosition >= certificateTypes.size()) {
            DialogToastHelper.showConfirmDialog(this, "请选择证件类型");
            return;
        }
        // Example: with types [A, B] loaded and B selected, typePosition is 1, which passes the
        // range check, and B's interior id is sent as the ID type.
        String idType = certificateTypes.get(typePosition).getInteriorId();
        // The bind request sends the raw field text and shows no loading dialog; transport errors
        // go to an error dialog, server failures to a confirm dialog with the server's message.
        addSubscription(ServiceLocator.getInstance2().getQuoteApi()
                .bindAcctId(vCapitalAccount.getText().toString(),
                        vPassword.getText().toString(),
                        vName.getText().toString(),
                        idType,
                        vIdNum.getText().toString())
                .compose(SchedulerTransformers.<ApiBaseMessage>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable e) {
                        DialogToastHelper.showErrorDialog(CapitalAccountBindActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(final ApiBaseMessage apiBaseMessage) {
                        handleBindResult(apiBaseMessage);
                    }

                    private void handleBindResult(ApiBaseMessage message) {
                        if (message.isSuccess()) {
                            // On success the user must confirm the dialog before onBindSuccess
                            // runs.
                            DialogToastHelper.showMessageDialog(CapitalAccountBindActivity.this,
                                    "绑定成功，请重新登陆",
                                    new ConfirmCallback() {
                                        @Override
                                        public void onConfirm() {
                                            onBindSuccess();
                                        }
                                    });
                        } else {
                            DialogToastHelper.showConfirmDialog(CapitalAccountBindActivity.this, message.getError());
                        }
                    }
                }));
    }

    private void onBindSuccess() {
    }

    /**
     * ButterKnife routes bind_button clicks here through a debouncing listener; the id check keeps
     * clicks from any other view from starting a submit.
     */
    @OnClick(R.id.bind_button)
    public void onClick(View view) {
        if (view.getId() == R.id.bind_button) {
            submitBind();
        }
    }

}
