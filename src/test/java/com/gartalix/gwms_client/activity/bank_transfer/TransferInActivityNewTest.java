/*
 * Robolectric tests of the bank-to-securities transfer, opened from the Me tab with channel code
 * "22" and a stub returning one bound bank account. openTransferIn waits for the account number,
 * checks the bank name and page title, types an amount of 1500 and a password of 123456, and
 * submits, so each test must stub the transfer answer before calling it. On success the page
 * finishes, shows a toast and starts the transfer list; on a refusal the error appears in a dialog
 * and the page stays open.
 */
package com.gartalix.gwms_client.activity.bank_transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.activity.robo.MeTab;
import com.gartalix.gwms_client.config.SessionState;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Bank to securities from the Me page of an invs account (channel "22"): the bound bank is shown, the
 * amount goes with the bank password to the channel's counter, and the transfer list follows. Rule:
 * the counter's refusal is shown and the page stays.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferInActivityNewTest {

    /**
     * The channel code "22" set in setUp also appears in the account query path stubbed there.
     */
    private static final String TRANSFER = "/api/counter-service/22/depository/bankTransfer";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        MeTab.login();
        SessionState.setChannelCode("22");
        backend = AppRig.backend().answer("/api/counter-service/22/account/clientBankacctQry",
                "{\"success\":true,\"data\":[{\"bankName\":\"招商银行\",\"bankAccount\":\"6225880011\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        MeTab.close(backend);
    }

    private static Activity openTransferIn() throws Exception {
        Activity in = MeTab.open(R.id.transfer_in_btn);
        assertTrue(String.valueOf(in), in instanceof TransferInActivityNew);
        Screen.awaitText(in, "6225880011");
        // Screen.shown's text doubles as the failure message, so a mismatch prints what the page
        // actually showed.
        assertTrue(Screen.shown(in), Screen.shown(in).contains("招商银行") && Screen.shown(in).contains("银行转证券"));
        ((EditText) in.findViewById(R.id.vAmountInput)).setText("1500");
        ((EditText) in.findViewById(R.id.vPasswordInput)).setText("123456");
        in.findViewById(R.id.vSubmitButton).performClick();
        return in;
    }

    @Test
    public void theAmountIsSentWithTheBankPassword() throws Exception {
        // The answer is stubbed before openTransferIn because that helper submits as its last
        // step.
        backend.answer(TRANSFER, "{\"success\":true,\"data\":{}}");
        final Activity in = openTransferIn();
        String sent = Screen.awaitRequest(backend, TRANSFER);
        // The body must carry transferDirection "1", the amount as the string "1500", the typed
        // password, and the account number from the bound-bank answer.
        assertTrue(sent, sent.contains("\"transferDirection\":\"1\"") && sent.contains("\"occurBalance\":\"1500\"")
                && sent.contains("\"bankPassword\":\"123456\"") && sent.contains("\"bankAccount\":\"6225880011\""));
        Screen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return in.isFinishing();
            }
        }, in);
        assertEquals("转账已提交", ShadowToast.getTextOfLatestToast());
        // After the page finishes, the next started intent must open the transfer list.
        Intent list = AppRig.nextStarted();
        assertEquals(BankTransferInfoActivityNew.class.getName(), list.getComponent().getClassName());
    }

    @Test
    public void theCountersRefusalIsShown() throws Exception {
        backend.answer(TRANSFER, "{\"success\":false,\"error\":\"银行密码错误\"}");
        Activity in = openTransferIn();
        Screen.awaitDialog("银行密码错误");
        // The dialog shows the text from the answer's error field, and the page is not finishing.
        assertFalse(in.isFinishing());
    }
}
