/*
 * Shows the bound bank account and sends one bank–securities transfer for the session's channel
 * code. Two choices drive every request. getDirection, which TransferOutActivityNew overrides,
 * sets the texts, the password field name and transferDirection. transferType, read from the
 * intent, picks the credit APIs from getAgreementApi or the normal ones from getBankApi, for both
 * the account query and the transfer. loadBankAccount fills bankAccount from the first item of the
 * reply. submit uses bankAccount only if it is already there, so a transfer can be sent before the
 * query returns.
 */
package com.gartalix.gwms_client.activity.bank_transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.my.BankAccQryResponse;
import com.gartalix.gwms_client.api.model.my.BankTransferResponse;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.functions.Action1;

/**
 * 银行转证券 of invs accounts, on the counter service of the session's channel: the account's
 * bound bank, the amount and the bank password. KEY_BANK_TRANSFER_TYPE (as the transfer list
 * passes it) chooses the credit account (1) or the normal one; TransferOutActivityNew is the other
 * direction. With KEY_IS_NEED_BACK_TO_TRANSFER_INFO_LIST a done transfer opens the transfer list.
 */
public class TransferInActivityNew extends BaseActivity2 {

    /** transferDirection: bank to securities. */
    protected static final String DIRECTION_IN = "1";
    /** transferDirection: securities to bank. */
    protected static final String DIRECTION_OUT = "2";

    /**
     * One media type serves both request bodies: JSON in UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    /**
     * Read once in onCreate. isCredit uses it, and so does the list screen opened after a
     * transfer.
     */
    private int transferType;
    private TextView vBankName;
    private TextView vBankAccount;
    private EditText vAmountInput;
    private EditText vPasswordInput;
    private BankAccQryResponse bankAccount;

    /**
     * This is the only hook a subclass overrides. Every direction test compares it with
     * DIRECTION_IN, so any other string acts as out.
     */
    protected String getDirection() {
        return DIRECTION_IN;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_main);
        // A missing extra gives 0, the normal account; only 1 selects the credit APIs.
        transferType = getIntent().getIntExtra("KEY_BANK_TRANSFER_TYPE", 0);
        boolean in = DIRECTION_IN.equals(getDirection());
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
        loadBankAccount();
    }

    private boolean isCredit() {
        return transferType == 1;
    }

    private void loadBankAccount() {
        // The body is an empty JSON object, so the channel code is the only input this query
        // passes.
        RequestBody body = RequestBody.create(JSON, "{}");
        String channel = SessionState.getChannelCode();
        // The credit and normal queries reply with the same type, so one handler below serves
        // both.
        Observable<ApiBaseMessage<List<BankAccQryResponse>>> query = isCredit()
                ? ServiceLocator.getInstance2().getAgreementApi().crdtClientBankacctQry(channel, body)
                : ServiceLocator.getInstance2().getBankApi().clientBankacctQry(channel, body);
        addSubscription(query
                .compose(SchedulerTransformers.<ApiBaseMessage<List<BankAccQryResponse>>>getApiTransformer())
                .subscribe(new Action1<ApiBaseMessage<List<BankAccQryResponse>>>() {
                    @Override
                    public void call(ApiBaseMessage<List<BankAccQryResponse>> message) {
                        if (message == null || !message.isSuccess()) {
                            DialogToastHelper.showErrorDialog(TransferInActivityNew.this, message == null ? null : message.getError());
                            return;
                        }
                        // Null or empty data leaves bankAccount null and the bank fields blank. Of
                        // several accounts, only the first is used.
                        if (message.getData() != null && !message.getData().isEmpty()) {
                            bankAccount = message.getData().get(0);
                            vBankName.setText(bankAccount.getBankName());
                            vBankAccount.setText(bankAccount.getBankAccount());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogToastHelper.showErrorDialog(TransferInActivityNew.this, throwable.getMessage());
                    }
                }));
    }

    private void submit() {
        // The trimmed text is kept because it is what goes out as occurBalance. The parsed value
        // only serves the check.
        String amount = vAmountInput.getText().toString().trim();
        double value;
        try {
            // Text that does not parse becomes 0 and is refused with the amount toast, just like 0
            // or a negative amount.
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value <= 0) {
            DialogToastHelper.showShortReusableToast(this, "请输入转账金额");
            return;
        }
        String password = vPasswordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            DialogToastHelper.showShortReusableToast(this, "请输入密码");
            return;
        }
        JsonObject request = new JsonObject();
        // All values go out as JSON strings; e.g. an amount typed as "100.50" is sent as "100.50"
        // with no rounding.
        request.addProperty("transferDirection", getDirection());
        request.addProperty("occurBalance", amount);
        // The field name follows the direction: bankPassword for in and fundPassword for out,
        // matching the label.
        request.addProperty(DIRECTION_IN.equals(getDirection()) ? "bankPassword" : "fundPassword", password);
        // Without a loaded account, the request has no bankAccount property.
        if (bankAccount != null) {
            request.addProperty("bankAccount", bankAccount.getBankAccount());
        }
        RequestBody body = RequestBody.create(JSON, request.toString());
        String channel = SessionState.getChannelCode();
        // This uses the same credit test as the query, so the transfer goes to the same service
        // that returned the account.
        Observable<ApiBaseMessage<BankTransferResponse>> transfer = isCredit()
                ? ServiceLocator.getInstance2().getAgreementApi().crdtBankTransfer(channel, body)
                : ServiceLocator.getInstance2().getBankApi().bankTransfer(channel, body);
        // Both callbacks below dismiss this dialog.
        LoadingDialog.show(this);
        addSubscription(transfer
                .compose(SchedulerTransformers.<ApiBaseMessage<BankTransferResponse>>getApiTransformer())
                .subscribe(new Action1<ApiBaseMessage<BankTransferResponse>>() {
                    @Override
                    public void call(ApiBaseMessage<BankTransferResponse> message) {
                        LoadingDialog.dismiss();
                        if (message == null || !message.isSuccess()) {
                            DialogToastHelper.showErrorDialog(TransferInActivityNew.this, message == null ? null : message.getError());
                            return;
                        }
                        DialogToastHelper.showShortReusableToast(TransferInActivityNew.this, "转账已提交");
                        // The list gets the same KEY_BANK_TRANSFER_TYPE, so it shows the same
                        // credit or normal account.
                        if (getIntent().getBooleanExtra("KEY_IS_NEED_BACK_TO_TRANSFER_INFO_LIST", false)) {
                            Intent list = new Intent(TransferInActivityNew.this, BankTransferInfoActivityNew.class);
                            list.putExtra("KEY_BANK_TRANSFER_TYPE", transferType);
                            startActivity(list);
                        }
                        // The screen finishes only on success; after an error the inputs stay for
                        // another try.
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showErrorDialog(TransferInActivityNew.this, throwable.getMessage());
                    }
                }));
    }

    @Override
    protected String getPageName() {
        return DIRECTION_IN.equals(getDirection()) ? "TransferInNew" : "TransferOutNew";
    }
}
