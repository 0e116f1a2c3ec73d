/*
 * Lists capital accounts split by status and lets the user activate one with a password.
 * setupToolbar triggers loadAccounts, and its response handler stores the data and calls
 * showAccountLists. showAccountLists fills a spinner with the accounts whose status is not "0" and
 * a cell list with the status "0" ones. The activate button sends the spinner's selected account
 * and the typed password as JSON through bindAccount. On success the accounts are fetched again,
 * so both lists refresh. Each request shows a loading dialog, which its result or error path
 * dismisses.
 */
package com.gartalix.gwms_client.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.CapitalAccount;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.cell.BindAccountAcctivatedCell;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.google.gson.Gson;
import com.jaychang.srv.SimpleRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

public class BindAccountActivity extends BaseActivity2 {
    @BindView(R.id.toolbar_title)
    TextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.account_to_bind)
    Spinner vAccountToBind;
    @BindView(R.id.password_to_bind)
    EditText vPasswordToBind;
    @BindView(R.id.activate_button)
    Button vActivateButton;
    @BindView(R.id.activated_list)
    SimpleRecyclerView vActivatedList;
    @BindView(R.id.not_activated_layout)
    LinearLayout vNotActivatedLayout;
    @BindView(R.id.activated_list_layout)
    LinearLayout vActivatedListLayout;
    /**
     * Replaced wholesale by each successful load and may become null if the response carries no
     * data.
     */
    private List<CapitalAccount> accounts = new ArrayList<>();
    /**
     * Rebuilt by showAccountLists in the same order as the spinner options, so a spinner position
     * indexes it directly. It stays null until the first successful load.
     */
    private List<CapitalAccount> activatedAccounts;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_account_main);
        ButterKnife.bind(this);

        setupToolbar();
    }

    private void setupToolbar() {
        vToolbarTitle.setText(R.string.account_menu_label_account_bind);
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Accounts are fetched from here once per onCreate, and again after each successful bind.
        loadAccounts();
    }

    @Override
    public void onBackPressed() {
        // Result code 1, the same value as Activity.RESULT_FIRST_USER, is returned to the caller
        // whenever the screen is left by back or the toolbar arrow.
        setResult(1);
        finish();
    }
    private void  loadAccounts(){
        // onCompleted does nothing, so the dialog is dismissed either in onError or in
        // handleAccountsResponse.
        LoadingDialog.show(this, R.string.base_requesting);
        addSubscription(ServiceLocator.getInstance2()
                .getQuoteApi()
                .getCapitalAccounts()
                .compose(SchedulerTransformers.<ApiBaseMessage<List<CapitalAccount>>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<List<CapitalAccount>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showConfirmDialog(BindAccountActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<List<CapitalAccount>> apiBaseMessage) {
                        handleAccountsResponse(apiBaseMessage);
                    }

                }));
    }


    private void handleAccountsResponse(ApiBaseMessage<List<CapitalAccount>> message) {
        LoadingDialog.dismiss();
        // On failure, accounts and both lists keep their previous contents.
        if (message.isSuccess()) {
            accounts = message.getData();
            showAccountLists();
        }else {
            DialogToastHelper.showConfirmDialog(this, message.getError());

        }
    }

    private void  showAccountLists(){
        //显示 账户
        List<CapitalAccount> notActivatedAccounts = new ArrayList<>();
        activatedAccounts = new ArrayList<>();
        List<String> options = new ArrayList<>();
        //校验和显示
        if (accounts != null && !accounts.isEmpty()) {
            for (final CapitalAccount account : accounts) {
                // Example: accounts A, B and C with statuses "0", "1" and "2" give spinner options
                // [B, C], activatedAccounts [B, C] and one cell, for A, at index 0.
                if ("0".equals(account.getStatus())) {
                    notActivatedAccounts.add(account);

                } else {
                    activatedAccounts.add(account);
                    options.add(account.getAcctId());
                }
            }

            //未绑定账户下拉选择列表显示策略
            if (options.size() == 0){
                vNotActivatedLayout.setVisibility(View.GONE);
            }else {
                vNotActivatedLayout.setVisibility(View.VISIBLE);
                ArrayAdapter<String> accountAdapter = new ArrayAdapter<>(this, R.layout.my_spinner_item,options);
                vAccountToBind.setAdapter(accountAdapter);
            }

            //已绑定账户列表显示策略

            vActivatedList.removeAllCells();
            if (notActivatedAccounts.size() == 0){
                vActivatedListLayout.setVisibility(View.GONE);
            }else {
                vActivatedListLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i <notActivatedAccounts.size() ; i++) {
                    BindAccountAcctivatedCell bindAccountAcctivatedCell = new BindAccountAcctivatedCell(i,notActivatedAccounts.get(i),this);
                    vActivatedList.addCell(bindAccountAcctivatedCell);
                }
            }
        }else {
            vNotActivatedLayout.setVisibility(View.VISIBLE);
            vActivatedListLayout.setVisibility(View.GONE);
        }

    }

    private void activateSelectedAccount() {
        // Nothing happens before a successful load or when no account qualifies for the spinner.
        if (activatedAccounts != null && activatedAccounts.size() != 0) {
            // The position is valid as an index because options and activatedAccounts were filled
            // in the same loop.
            int itemInPosition = vAccountToBind.getSelectedItemPosition();
            final CapitalAccount account = activatedAccounts.get(itemInPosition);
            final String oldPwd = vPasswordToBind.getText().toString();
            final String acctId = account.getAcctId();
            final String connectionId = account.getConnectionId();
            final int fundType = account.getFundType();
            bindAccount(acctId, oldPwd, connectionId, fundType);
        }
    }

    /**
     * 绑定账户
     */
    public void bindAccount(final String acctId,
                            String oldPassword,
                            String connectionId,
                            final int channel) {
        //构造参数model
        CapitalAccount capitalAccount = new CapitalAccount();
        // Only these four fields are set. Gson leaves null reference fields out of the JSON by
        // default.
        capitalAccount.setAcctId(acctId);
        capitalAccount.setOldPassword(oldPassword);
        capitalAccount.setConnectionId(connectionId);
        capitalAccount.setFundType(channel);
        Gson gson = new Gson();
        String json = gson.toJson(capitalAccount);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        //使用 Subscriber 回调
        LoadingDialog.show(this, R.string.base_requesting);
        // The loading dialog shown just before this call is dismissed in onError or in
        // handleBindResponse.
        addSubscription(ServiceLocator.getInstance2()
                .getQuoteApi()
                .bindCapitalAccount(body)
                .compose(SchedulerTransformers.<ApiBaseMessage>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showConfirmDialog(BindAccountActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage apiBaseMessage) {
                        handleBindResponse(apiBaseMessage);
                    }

                }));
    }

    private void handleBindResponse(ApiBaseMessage message) {
        LoadingDialog.dismiss();
        if (message.isSuccess()) {
            // On success the lists are not updated here. They update when the reload's response
            // arrives, and that reload shows its own loading dialog.
            loadAccounts();
            DialogToastHelper.showShortReusableResToast(this,
                    R.string.bind_account_tip_activie_success);
        } else {
            DialogToastHelper.showConfirmDialog(this, message.getError());
       }
    }

    /**
     * Bound without a View parameter, so the binding calls this no-arg form.
     */
    @OnClick(R.id.activate_button)
    public void onClick() {
        activateSelectedAccount();
    }

    @Override
    protected String getPageName() {
        // Page identifier supplied to the base activity.
        return "BindAccount";
    }

}
