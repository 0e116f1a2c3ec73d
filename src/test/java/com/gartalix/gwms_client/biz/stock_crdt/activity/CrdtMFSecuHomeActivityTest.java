/*
 * Starts the collateral transfer screen with a logged-in session and canned answers, selects its
 * third tab, and waits until the single transfer order appears. The test then checks that the last
 * list query carried actionIn "1". It taps the first row of the TransferCancelFragment's list,
 * confirms the dialog that shows the cancel prompt, and checks that the withdraw request names
 * entrust 55. setUp registers the answers before the screen starts, because the screen's first
 * query is answered from them. tearDown stops the backend and logs out so that no session carries
 * into the next test.
 */
package com.gartalix.gwms_client.biz.stock_crdt.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.biz.stock_crdt.repayment.TransferCancelFragment;
import com.gartalix.gwms_client.config.SessionState;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Collateral transfer (担保品管理), started directly (the credit home does not compile yet): the
 * third tab lists the withdrawable transfer orders, and a tapped one is withdrawn after confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class CrdtMFSecuHomeActivityTest {

    /**
     * These paths key both the canned answers and the recorded requests, so changing a path
     * changes what is answered and what is checked.
     */
    private static final String TRANSFERS = "/api/counter-service/03/crdt/crdtEntransHisEntrustQry";
    private static final String WITHDRAW = "/api/counter-service/03/crdt/crdtEntransWithDraw";

    /**
     * A new backend is built in every setUp and stopped in tearDown.
     */
    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // The transfer list holds one order with entrust number 55, so the first row is that order
        // and the withdraw body can be matched on "55".
        backend = AppRig.backend()
                .answer(TRANSFERS, "{\"success\":true,\"data\":[{\"stockName\":\"划转丁\",\"stockCode\":\"600004\","
                        + "\"entrustNo\":\"55\",\"exchangeType\":\"1\",\"tradeName\":\"担保品转入\","
                        + "\"entrustStatusName\":\"已报\",\"entrustAmount\":\"300\",\"entrustTime\":\"100000\"}]}")
                .answer(WITHDRAW, "{\"success\":true,\"data\":{}}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void tappedTransferIsWithdrawnAfterConfirm() throws Exception {
        final Activity screen = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), CrdtMFSecuHomeActivity.class));
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // getTabAt(2) is zero-based, so this selects the third tab. The condition holds once the
        // stock name appears anywhere under the decor view, which shows that the list answer was
        // bound.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(screen.getWindow().getDecorView()).contains("划转丁");
            }
        });
        // Only the last recorded transfer query is read (size() - 1), so earlier queries on the
        // same path do not decide the assertion.
        String query = backend.requests(TRANSFERS).get(backend.requests(TRANSFERS).size() - 1).getBody().readUtf8();
        assertTrue(query, query.contains("\"actionIn\":\"1\""));

        // The loop keeps the last TransferCancelFragment found. If none is attached, list stays
        // null and the click below throws, which fails the test.
        RecyclerView list = null;
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof TransferCancelFragment) {
                list = f.getView().findViewById(R.id.vRecyclerView);
            }
        }
        // Row 0 is the only order, entrust 55.
        list.getChildAt(0).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("确认撤单");
            }
        });
        // The boolean that click returns is ignored here. If the confirm label is absent, the
        // failure shows up only as the following await never seeing a withdraw request.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.requests(WITHDRAW).isEmpty();
            }
        });
        String sent = backend.requests(WITHDRAW).get(0).getBody().readUtf8();
        assertTrue(sent, sent.contains("\"entrustNo\":\"55\""));
    }

    /**
     * Searches depth-first from view. The first TextView whose text matches exactly by characters
     * (contentEquals) is clicked and true is returned; otherwise children are tried in order, and
     * false means nothing in the tree matched.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
