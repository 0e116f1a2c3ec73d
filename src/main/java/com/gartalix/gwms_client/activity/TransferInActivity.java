/*
 * Shows the bound bank and sends one bank–securities transfer in the direction getTransType picks,
 * and a subclass changes only that method. onCreate sets the titles by direction, wires back and
 * submit, then starts loadBank, which keeps the first bank of the reply in bankInfo. submit checks
 * the amount and the password, turns a BankTransInfo into JSON and posts it through doTransfer.
 * onTransferDone runs only on a successful reply. Nothing makes submit wait for loadBank, so
 * bankInfo may still be null when a transfer is sent.
 */
package com.gartalix.gwms_client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.BankInfo;
import com.gartalix.gwms_client.api.model.BankTransInfo;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.biz.BizRequestSet;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.functions.Action1;

/**
 * 银行转证券 (accounts that are not invs accounts, /api/profile endpoints): the bound bank, the
 * amount and the bank password, sent with doTransfer. TransferOutActivity is the other direction.
 * With KEY_IS_NEED_BACK_TO_TRANSFER_INFO_LIST a done transfer opens the transfer list.
 */
public class TransferInActivity extends BaseActivity2 {

    /** BankTransInfo.transType of a transfer from the bank into the fund account. */
    protected static final int TRANS_TYPE_IN = 1;
    /** BankTransInfo.transType of a transfer from the fund account out to the bank. */
    protected static final int TRANS_TYPE_OUT = 2;

    private TextView vBankName;
    private TextView vBankAccount;
    private EditText vAmountInput;
    private EditText vPasswordInput;
    private BankInfo bankInfo;

    /**
     * This is the single hook for direction. The title, the password label, the password field
     * sent, transType and the page name all follow it.
     */
    protected int getTransType() {
        return TRANS_TYPE_IN;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_main);
        // in is true only for TRANS_TYPE_IN; any other value takes the out texts.
        boolean in = getTransType() == TRANS_TYPE_IN;
        ((TextView) findViewById(R.id.toolbar_title)).setText(in ? "银行转证券" : "证券转银行");
        ((TextView) findViewById(R.id.vPasswordLabel)).setText(in ? "银行密码" : "资金密码");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        vBankName = findViewById(R.id.vBankName);
        vBankAccount = findViewById(R.id.vBankAccount);
        vAmountInput = findViewById(R.id.vAmountInput);
        vPasswordInput = findViewById(R.id.vPasswordInput);
        findViewById(R.id.vSubmitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        loadBank();
    }

    private void loadBank() {
        // Both a failed reply and a thrown error end in an error dialog and leave bankInfo null.
        addSubscription(BizRequestSet.getInstance().getMyApi().getBankInfos()
                .compose(SchedulerTransformers.<ApiBaseMessage<List<BankInfo>>>getApiTransformer())
                .subscribe(new Action1<ApiBaseMessage<List<BankInfo>>>() {
                    @Override
                    public void call(ApiBaseMessage<List<BankInfo>> message) {
                        if (message == null || !message.isSuccess()) {
                            DialogToastHelper.showErrorDialog(TransferInActivity.this, message == null ? null : message.getError());
                            return;
                        }
                        // A null or empty list leaves bankInfo null and the bank fields blank.
                        // With several banks, only the first one is shown and sent.
                        if (message.getData() != null && !message.getData().isEmpty()) {
                            bankInfo = message.getData().get(0);
                            vBankName.setText(bankInfo.getBankName());
                            vBankAccount.setText(bankInfo.getBankAcct());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogToastHelper.showErrorDialog(TransferInActivity.this, throwable.getMessage());
                    }
                }));
    }

    private void submit() {
        double amount;
        try {
            // Empty or non-numeric text, e.g. "12a", throws and becomes 0, so it gets the same
            // amount toast as "0" or "-5".
            amount = Double.parseDouble(vAmountInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            DialogToastHelper.showShortReusableToast(this, "请输入转账金额");
            return;
        }
        // The password is not trimmed, unlike the amount, so spaces count as part of it.
        String password = vPasswordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            DialogToastHelper.showShortReusableToast(this, "请输入密码");
            return;
        }
        BankTransInfo info = new BankTransInfo();
        info.setTransType(getTransType());
        info.setTransAmt(amount);
        // The same text goes to bankPassword for in and to acctPwd for out, matching the label set
        // in onCreate.
        if (getTransType() == TRANS_TYPE_IN) {
            info.setBankPassword(password);
        } else {
            info.setAcctPwd(password);
        }
        // When loadBank has not finished or found no bank, the request goes out without
        // bankAcctId.
        if (bankInfo != null) {
            info.setBankAcctId(bankInfo.getBankAcct());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(info));
        // The dialog is shown before the call, and both the success and the error callbacks
        // dismiss it.
        LoadingDialog.show(this);
        addSubscription(BizRequestSet.getInstance().getMyApi().doTransfer(body)
                .compose(SchedulerTransformers.<ApiBaseMessage<BankTransInfo>>getApiTransformer())
                .subscribe(new Action1<ApiBaseMessage<BankTransInfo>>() {
                    @Override
                    public void call(ApiBaseMessage<BankTransInfo> message) {
                        LoadingDialog.dismiss();
                        if (message == null || !message.isSuccess()) {
                            DialogToastHelper.showErrorDialog(TransferInActivity.this, message == null ? null : message.getError());
                            return;
                        }
                        onTransferDone();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showErrorDialog(TransferInActivity.this, throwable.getMessage());
                    }
                }));
    }

    private void onTransferDone() {
        DialogToastHelper.showShortReusableToast(this, "转账已提交");
        // The extra is read from the intent that started this screen. Without it, the screen only
        // closes.
        if (getIntent().getBooleanExtra("KEY_IS_NEED_BACK_TO_TRANSFER_INFO_LIST", false)) {
            // The list is started before finish, so it ends up above the screen that opened this
            // one.
            startActivity(new Intent(this, BankTransferInfoActivity.class));
        }
        finish();
    }

    @Override
    protected String getPageName() {
        // This uses the same direction test as onCreate, so TransferOutActivity reports
        // "TransferOut".
        return getTransType() == TRANS_TYPE_IN ? "TransferIn" : "TransferOut";
    }
}
