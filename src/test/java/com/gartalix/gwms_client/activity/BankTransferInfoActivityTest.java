/*
 * Logs in through MeTab and answers the transfer history, bank info and transfer calls. It then
 * walks from the avatar through the account menu and the transfer list to the transfer-in page.
 * One test submits an amount and a password and checks the JSON sent and the toast; the other
 * leaves out the amount and checks that no request went out.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.activity.robo.MeTab;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Bank-securities transfer from Me → avatar → account menu → bank: the transfers made are listed;
 * "transfer in" shows the bound bank and sends the amount with the bank password. Rule: no amount,
 * nothing sent.
 */
@RunWith(RobolectricTestRunner.class)
public class BankTransferInfoActivityTest {

    private static final String TRANSFER = "/api/profile/doTransfer";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        MeTab.login();
        // The history entry has entrustTime 093015 and businessType 1; the list must show it as
        // 09:30:15 under the transfer-in label.
        backend = AppRig.backend()
                .answer("/api/profile/queryTransfer", "{\"success\":true,\"data\":[{\"bankName\":\"工商银行\",\"currencyId\":\"00\","
                        + "\"transAmt\":2000,\"businessType\":\"1\",\"sendFlag\":0,\"entrustTime\":\"093015\",\"entrustName\":\"已报\",\"serialNum\":\"S77\"}]}")
                .answer("/api/profile/queryBankInfo", "{\"success\":true,\"data\":[{\"bankName\":\"招商银行\",\"bankAcct\":\"6225880011\"}]}")
                .answer(TRANSFER, "{\"success\":true,\"data\":{}}");
    }

    @After
    public void tearDown() throws Exception {
        MeTab.close(backend);
    }

    private static Activity openTransferIn() throws Exception {
        Activity menu = MeTab.open(R.id.head);
        menu.findViewById(R.id.bank_layout).performClick();
        Activity list = AppRig.follow(AppRig.nextStarted());
        assertTrue(list instanceof BankTransferInfoActivity);
        // Waiting for the bank name makes sure the history answer has been drawn before the row
        // texts are checked.
        Screen.awaitText(list, "工商银行");
        assertTrue(Screen.shown(list), Screen.shown(list).contains("银行转证券(转入)") && Screen.shown(list).contains("09:30:15"));
        list.findViewById(R.id.bank_transfer_in_btn).performClick();
        Activity in = AppRig.follow(AppRig.nextStarted());
        assertTrue(in instanceof TransferInActivity);
        // The bound account number appears once the bank info answer has been handled.
        Screen.awaitText(in, "6225880011");
        return in;
    }

    @Test
    public void transferInSendsTheAmountWithTheBankPassword() throws Exception {
        final Activity in = openTransferIn();
        ((EditText) in.findViewById(R.id.vAmountInput)).setText("1500");
        ((EditText) in.findViewById(R.id.vPasswordInput)).setText("123456");
        in.findViewById(R.id.vSubmitButton).performClick();
        String sent = Screen.awaitRequest(backend, TRANSFER);
        // The typed "1500" arrives as the number 1500.0 and transType as the number 1; bankAcctId
        // is the account from queryBankInfo, not anything typed.
        assertTrue(sent, sent.contains("\"transType\":1") && sent.contains("\"transAmt\":1500.0")
                && sent.contains("\"bankPassword\":\"123456\"") && sent.contains("\"bankAcctId\":\"6225880011\""));
        Screen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return in.isFinishing();
            }
        }, in);
        // The toast is checked only once the page is finishing.
        assertEquals("转账已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAnAmountNothingIsSent() throws Exception {
        Activity in = openTransferIn();
        ((EditText) in.findViewById(R.id.vPasswordInput)).setText("123456");
        in.findViewById(R.id.vSubmitButton).performClick();
        // No wait comes before these checks: the toast is already there right after the click, and
        // no request was recorded.
        assertEquals("请输入转账金额", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(TRANSFER).isEmpty());
    }
}
