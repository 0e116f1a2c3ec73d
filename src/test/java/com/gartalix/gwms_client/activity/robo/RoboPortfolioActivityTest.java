package com.gartalix.gwms_client.activity.robo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.config.SessionState;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoboPortfolioActivityTest {

    private static final String ROUTE = "/api/pofPortfolio/portfolioOrderRoute/P01";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend()
                .answer("/api/profile/refreshAsset/", "{\"success\":true}")
                .answer("/api/profile/getOverview/", "{\"success\":true,\"data\":{}}")
                .answer(ROUTE, "{\"success\":true,\"data\":{\"portfolioName\":\"稳健组合\",\"positionList\":[],\"recommendList\":[],"
                        + "\"portfolioList\":[{\"fundCode\":\"110011\",\"fundName\":\"成长基金\",\"fundClass\":\"2\",\"fundType\":\"股票型\","
                        + "\"taShortName\":\"乙基金\",\"componentWeight\":\"100\"}],"
                        + "\"suitInfo\":{\"riskLevel\":\"稳健型\",\"investVariety\":\"权益类\",\"investDuration\":\"3年以上\","
                        + "\"expectedRevenue\":\"较高收益\",\"rows\":[{\"fundCode\":\"110011\",\"fundName\":\"成长基金\","
                        + "\"productRiskLevel\":\"R3\",\"isMatchRisk\":\"1\"}]}}}");
        MeTab.login();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void theChosenPortfolioShowsItsFundsAndItsSuitabilityInformation() throws Exception {
        // as the portfolio choice (RoboGroupSelectActivity, order button) opens it
        Intent order = new Intent(RuntimeEnvironment.getApplication(), RoboPortfolioActivity.class);
        order.putExtra("KEY_ROBO_ORDER", "P01");
        final Activity portfolio = AppRig.follow(order);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(portfolio.getWindow().getDecorView()).contains("股票型");
            }
        });
        assertEquals(1, backend.requests(ROUTE).size());

        portfolio.findViewById(R.id.robo_adequacy_layout).performClick();
        Activity adequacy = AppRig.follow(AppRig.nextStarted());
        assertTrue(adequacy instanceof RoboAdequacyActivity);
        String shown = AppRig.texts(adequacy.getWindow().getDecorView());
        assertTrue(shown, shown.contains("适当性信息") && shown.contains("稳健型") && shown.contains("权益类")
                && shown.contains("3年以上") && shown.contains("较高收益"));
    }
}
