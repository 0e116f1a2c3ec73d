package com.gartalix.gwms_client.activity.wsc_group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.activity.robo.MeTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Fund portfolios from the Me tab: the market value and the portfolios offered; "my portfolios"
 * lists the holdings with that value and a holding opens its page. Rule: an error answer is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class WscGroupHomeActivityTest {

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        MeTab.login();
        backend = AppRig.backend()
                .answer("/api/wsc/getTotalValue", "{\"success\":true,\"data\":{\"rows\":[{\"totalvalue\":\"12345\"}]}}")
                .answer("/api/wsc/getPortfolioMobile", "{\"success\":true,\"data\":{\"rows\":[{\"PORTFOLIO_ID\":\"G1\","
                        + "\"PORTFOLIO_NAME\":\"稳健组合\",\"intro\":\"债券为主\",\"RISK_LEVEL_STR\":\"R2\",\"declaration\":\"投资有风险\"}]}}");
    }

    @After
    public void tearDown() throws Exception {
        MeTab.close(backend);
    }

    @Test
    public void theHoldingsAreListedWithTheMarketValue() throws Exception {
        backend.answer("/api/wsc/positionMobile", "{\"success\":true,\"data\":{\"rows\":[{\"portfolio_id\":\"G1\","
                + "\"portfolio_name\":\"稳健组合\",\"netvalue\":\"12345\"}]}}");
        Activity home = MeTab.open(R.id.wsc_group_layout);
        assertTrue(home instanceof WscGroupHomeActivity);
        Screen.awaitText(home, "市值：12,345.00");
        Screen.awaitText(home, "债券为主");

        home.findViewById(R.id.nextLinearLayout).performClick();
        Activity mine = AppRig.follow(AppRig.nextStarted());
        assertTrue(mine instanceof WscGroupCombineActivity);
        Screen.awaitText(mine, "稳健组合");
        assertTrue(Screen.shown(mine), Screen.shown(mine).contains("12,345.00"));

        Screen.click(mine, "稳健组合");
        Intent entry = AppRig.nextStarted();
        assertEquals(WscGroupEntryActivity.class.getName(), entry.getComponent().getClassName());
        assertTrue(entry.getExtras().toString(), entry.getExtras().toString().contains("G1"));
    }

    @Test
    public void anErrorAnswerIsShown() throws Exception {
        backend.answer("/api/wsc/positionMobile", "{\"success\":false,\"error\":\"组合服务暂停\"}");
        Activity home = MeTab.open(R.id.wsc_group_layout);
        Screen.awaitText(home, "市值：12,345.00");
        home.findViewById(R.id.nextLinearLayout).performClick();
        AppRig.follow(AppRig.nextStarted());
        Screen.awaitDialog("组合服务暂停");
    }
}
