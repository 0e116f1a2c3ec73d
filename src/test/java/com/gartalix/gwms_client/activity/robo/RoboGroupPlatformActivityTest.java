package com.gartalix.gwms_client.activity.robo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;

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
        io.reactivex.schedulers.Schedulers.start();
    }

    @Test
    public void nextOpensThePortfolioChoiceWhenTheQuestionnaireIsDone() throws Exception {
        backend.answer(QUEST_INFO, "{\"success\":true,\"data\":{\"checkFlag\":\"1\"}}");
        Activity platform = MeTab.open(R.id.vRoboGroupPlatform);
        assertTrue(platform instanceof RoboGroupPlatformActivity);

        platform.findViewById(R.id.platform_next_btn).performClick();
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
    }

    @Test
    public void anErrorAnswerIsShown() throws Exception {
        backend.answer(QUEST_INFO, "{\"success\":false,\"error\":\"问卷服务暂不可用\"}");
        Activity platform = MeTab.open(R.id.vRoboGroupPlatform);
        platform.findViewById(R.id.platform_next_btn).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("问卷服务暂不可用");
            }
        });
        assertEquals(null, AppRig.nextStarted());
    }
}
