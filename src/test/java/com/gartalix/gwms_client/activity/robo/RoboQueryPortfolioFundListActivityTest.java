/*
 * Tests paging of a portfolio's fund list. The page opens for portfolio P01, and the backend
 * answers only page 1, with a total of 140. Load-more must ask for page 2, then ask for page 2
 * again after that request fails rather than move on.
 */
package com.gartalix.gwms_client.activity.robo;

import android.app.Activity;
import android.content.Intent;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.robo.RoboPosition;
import com.gartalix.gwms_client.config.SessionState;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 持仓明细详情查询: the funds of one portfolio, 100 a page; load-more asks for the next page while there is one. */
@RunWith(RobolectricTestRunner.class)
public class RoboQueryPortfolioFundListActivityTest {

    /**
     * portfolioId P01 matches the position passed in the intent; the page parameter is appended
     * per request.
     */
    private static final String FUNDS = "/api/pofPortfolio/queryPortfolioFundList/?portfolioId=P01";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // 140 funds: the first page answers, the second fails
        backend = AppRig.backend().answer(FUNDS + "&page=1", "{\"success\":true,\"data\":{\"total\":140,\"rows\":["
                + "{\"secName\":\"成长基金\",\"fundCode\":\"110011\",\"marketValue\":\"1000\",\"enablevol\":\"800\"}]}}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    @Test
    public void loadMoreAsksForTheSecondPageAndAgainAfterItFailed() throws Exception {
        RoboPosition held = new RoboPosition();
        held.setPortfolioId("P01");
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), RoboQueryPortfolioFundListActivity.class);
        detail.putExtra("KEY_ROBO_POSITION_INFO_DETAIL", held);
        Activity screen = AppRig.follow(detail);
        final SwipeToLoadLayout swipe = screen.findViewById(R.id.swipeToLoadLayout);
        // The first page must be answered and the refresh spinner stopped, so load-more starts
        // from a finished first load.
        awaitRequests("&page=1", 1);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !swipe.isRefreshing();
            }
        });

        swipe.setLoadingMore(true);
        awaitRequests("&page=2", 1);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !swipe.isLoadingMore();
            }
        });
        // A second load-more after the failure must ask for page 2 again, bringing its count to 2.
        swipe.setLoadingMore(true);
        awaitRequests("&page=2", 2);
    }

    /**
     * Waits for an exact count, so an extra request for the page keeps the wait going instead of
     * passing.
     */
    private void awaitRequests(final String page, final int count) throws Exception {
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.requests(FUNDS + page).size() == count;
            }
        });
    }
}
