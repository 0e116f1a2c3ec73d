/*
 * Opens the collateral trade screen with intent extras naming a stock, waits for the stock account
 * spinner to fill from a two-account answer, enters price 10.5 and quantity 300, and presses
 * entrust. The confirmation must show the collateral buy, the stock code and account A100000001.
 * Nothing may reach crdtAssinEntrustEntry until the confirm label in the latest dialog is clicked.
 * The posted body is then checked for the stock, buy direction "1", that account and assetProp
 * "7".
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.ui.MaterialSpinner;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Collateral buy (担保品买入), started with the intent launchActivity builds for a stock given as
 * the position list gives it (the credit home's own rows are in CrdtMarginFinancingHomeActivityTest): the order goes to
 * crdtAssinEntrustEntry only after its confirmation, with the account of the stock's exchange.
 */
@RunWith(RobolectricTestRunner.class)
public class CrdtStockMarginFinancingCollateralTradeActivityTest {

    /**
     * ACCOUNTS fills the spinner, and ENTRUST is the only path whose requests are checked.
     */
    private static final String ACCOUNTS = "/api/counter-service/03/marginFinancing/clientStkacctQry";
    private static final String ENTRUST = "/api/counter-service/03/crdt/crdtAssinEntrustEntry";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // Two accounts with different exchangeType values are listed. The order must pick
        // A100000001, the one with exchangeType "1", for a stock passed with exchange "SH". The
        // other answers only feed the form's lookups.
        backend = AppRig.backend()
                .answer(ACCOUNTS, "{\"success\":true,\"data\":[{\"stockAccount\":\"A100000001\",\"exchangeType\":\"1\"},"
                        + "{\"stockAccount\":\"0200000002\",\"exchangeType\":\"2\"}]}")
                .answer("/api/counter-service/03/marginFinancing/crdtClientExactFundAllQry", "{\"success\":true,\"data\":[]}")
                .answer("/api/counter-service/03/marginFinancing/crdtEnBuyGet", "{\"success\":true,\"data\":{\"enableAmount\":\"500\"}}")
                .answer("/api/counter-service/03/marginFinancing/clientAssetDebitQry", "{\"success\":true,\"data\":{}}")
                .answer("/api/counter-service/03/marginFinancing/secuStockQry", "{\"success\":true,\"data\":[]}")
                .answer(ENTRUST, "{\"success\":true,\"data\":{\"entrustNo\":\"C1\"}}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void collateralBuyIsSentAfterConfirm() throws Exception {
        // The extras are keyed by literal strings: direction "1", code 600001, exchange "SH" and
        // the stock name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrdtStockMarginFinancingCollateralTradeActivity.class)
                .putExtra("KEY_STOCK_TRADE_DIRECTION", "1")
                .putExtra("K_StockCode", "600001").putExtra("K_ExchangeType", "SH").putExtra("K_StockName", "担保甲");
        final Activity page = AppRig.follow(intent);
        // The form is the view of the fragment in vContainer. The wait and all inputs look inside
        // it.
        final View form = ((FragmentActivity) page).getSupportFragmentManager().findFragmentById(R.id.vContainer).getView();
        // Waits until the spinner has entries, so the account is chosen before the order is built.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                MaterialSpinner accounts = form.findViewById(R.id.vStockAccountSpinner);
                return accounts.getAdapter() != null && accounts.getAdapter().getCount() > 0;
            }
        });
        ((EditText) form.findViewById(R.id.vPriceInput)).setText("10.5");
        ((EditText) form.findViewById(R.id.vEntrustAmount)).setText("300");
        form.findViewById(R.id.vEntrustButton).performClick();
        // Idling lets the confirm dialog show before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        String confirm = AppRig.dialogTexts();
        assertTrue(confirm, confirm.contains("担保品买入") && confirm.contains("600001") && confirm.contains("A100000001"));
        // Nothing may be posted before the confirm click.
        assertTrue(backend.requests(ENTRUST).isEmpty());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // find returns null if the resource label is absent, and the click then throws.
        find(dialog.getWindow().getDecorView(), page.getString(R.string.base_dialog_confirm)).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.requests(ENTRUST).isEmpty();
            }
        });
        String body = backend.requests(ENTRUST).get(0).getBody().readUtf8();
        // assetProp 7 goes with buy direction 1 and the account chosen for the exchange.
        assertTrue(body, body.contains("\"stockCode\":\"600001\"") && body.contains("\"entrustBs\":\"1\"")
                && body.contains("\"stockAccount\":\"A100000001\"") && body.contains("\"assetProp\":\"7\""));
    }

    /**
     * Searches depth-first for the first TextView whose text matches exactly, and returns it or
     * null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
