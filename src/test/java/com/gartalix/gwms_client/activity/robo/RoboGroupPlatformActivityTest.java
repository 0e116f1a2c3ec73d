/*
 * Covers the robo group platform from the Me tab: next asks whether the questionnaire is done and,
 * when it is, opens the portfolio choice. The first test then answers every endpoint the choice
 * screen loads, follows into it and checks the shown figures, a period reload, picking a portfolio
 * with the risk bar and the order intent that carries its id. The second test shows a refused
 * answer in a dialog with nothing started.
 */
package com.gartalix.gwms_client.activity.robo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.view.seekbar.BubbleSeekBar;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoboGroupPlatformActivityTest {

    private static final String QUEST_INFO = "/api/pofPortfolio/getQuestInfo";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend();
        MeTab.login();
    }

    @After
    public void tearDown() throws Exception {
        MeTab.close(backend);
        // the platform's floating pictures tick for the life of the process: end them with the test
        io.reactivex.schedulers.Schedulers.shutdown();
        // Restarts the schedulers so the next test can schedule RxJava work again.
        io.reactivex.schedulers.Schedulers.start();
    }

    @Test
    public void nextOpensThePortfolioChoiceWhenTheQuestionnaireIsDone() throws Exception {
        // checkFlag "1" is the answer that lets next go on to the portfolio choice.
        backend.answer(QUEST_INFO, "{\"success\":true,\"data\":{\"checkFlag\":\"1\"}}");
        Activity platform = MeTab.open(R.id.vRoboGroupPlatform);
        assertTrue(platform instanceof RoboGroupPlatformActivity);

        platform.findViewById(R.id.platform_next_btn).performClick();
        // A one-element array lets the Callable hand back the intent it polled.
        final Intent[] next = new Intent[1];
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = AppRig.nextStarted();
                return next[0] != null;
            }
        });
        assertEquals(RoboGroupSelectActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1, backend.requests(QUEST_INFO).size());

        // the portfolio choice: a valid rating without a portfolio of its own shows the current one
        backend.answer("/api/pofPortfolio/queryForTrend", "{\"success\":true,\"data\":{\"rows\":["
                        + "{\"portfolioId\":\"P1\",\"portfolioName\":\"稳健型\"},{\"portfolioId\":\"P2\",\"portfolioName\":\"进取型\"}]}}")
                .answer("/api/pofPortfolio/getEntryData/", "{\"success\":true,\"data\":{\"clientRating\":"
                        + "{\"effectTime\":1600000000000,\"expireTime\":4102444800000}}}")
                .answer("/api/pofPortfolio/getDetail/", "{\"success\":true,\"data\":{\"rows\":[{\"portfolioName\":\"平衡型\","
                        + "\"volatility\":8.5,\"weeklyRets\":0.3,\"var99\":\"250\",\"var95\":\"120\"}]}}")
                .answer("/api/pofPortfolio/getHisReturn/", "{\"success\":true,\"error\":\"\",\"data\":{\"rows\":["
                        + "{\"weeklyRetsCal\":\"1.5\",\"return1weekAcc\":\"0.8\",\"createTime\":\"2024-01-05\"}]}}")
                .answer("/api/pofPortfolio/getDurHisReturn/", "{\"success\":true,\"error\":\"\",\"data\":{\"rows\":["
                        + "{\"return3Month\":\"2.10%\",\"return6Month\":\"3.20%\",\"return1Year\":\"5.40%\",\"returnAll\":\"9.90%\"}]}}")
                .answer("/api/pofPortfolio/getPieData/", "{\"success\":true,\"data\":{\"rows\":["
                        + "{\"股票\":\"0.6\",\"债券\":\"0.4\"},{\"高风险\":\"0.5\",\"低风险\":\"0.5\"}]}}");
        // The answers are registered before following, so the loads the choice screen makes on
        // opening meet them.
        final Activity choice = AppRig.follow(next[0]);
        assertTrue(String.valueOf(choice), choice instanceof RoboGroupSelectActivity);
        Screen.awaitText(choice, "9.90%");
        // Volatility 8.5 is shown as 8.50, and var99 250 appears inside the loss sentence.
        String shown = Screen.shown(choice);
        assertTrue(shown, shown.contains("平衡型") && shown.contains("8.50") && shown.contains("2.10%")
                && shown.contains("99%的情况下您的亏损小于250元"));

        // a period button reloads the history for that period
        Screen.click(choice, "近6月");
        // The period request goes out with an empty portfolioId and timePeriod=6month, exactly
        // once.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.requests("/api/pofPortfolio/getHisReturn/?portfolioId=&timePeriod=6month").size() == 1;
            }
        });

        // the risk bar left on the second portfolio (as a drag ends there, once the portfolios are in), then the
        // order button orders that one
        final BubbleSeekBar risk = (BubbleSeekBar) choice.findViewById(R.id.risk_seek_bar);
        final TextView chosen = (TextView) choice.findViewById(R.id.recommend_group);
        // setProgress is repeated on every poll, since a setting made before the portfolios arrive
        // does not pick one; the wait ends when the second entry, 进取型 (P2), is shown.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                risk.setProgress(2f);
                return "进取型".contentEquals(chosen.getText());
            }
        });
        Screen.click(choice, "立即下单");
        Intent order = AppRig.nextStarted();
        assertEquals(RoboPortfolioActivity.class.getName(), order.getComponent().getClassName());
        // The order screen receives the chosen portfolio's id, P2.
        assertEquals("P2", order.getStringExtra("KEY_ROBO_ORDER"));
    }

    @Test
    public void anErrorAnswerIsShown() throws Exception {
        // A refused questionnaire query; its error text must reach a dialog.
        backend.answer(QUEST_INFO, "{\"success\":false,\"error\":\"问卷服务暂不可用\"}");
        Activity platform = MeTab.open(R.id.vRoboGroupPlatform);
        platform.findViewById(R.id.platform_next_btn).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("问卷服务暂不可用");
            }
        });
        // No screen is started after the refusal.
        assertEquals(null, AppRig.nextStarted());
    }
}
