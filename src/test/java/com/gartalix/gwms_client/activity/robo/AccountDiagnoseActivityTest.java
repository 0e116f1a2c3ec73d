/*
 * Robolectric tests that walk the account diagnosis: the ratio step opened from the Me tab, the
 * submit that brings back a score, and the move on to the recommended allocation page. They also
 * check that a bad ratio is stopped and that the page stays open after a failed recommendation.
 * setUp stubs the diagnosis path to report the "asset" step before logging in, so each test that
 * calls openFirstStep lands on the seek bars. Tests re-stub paths on the shared backend before
 * each click, read its recorded requests afterwards, and tearDown hands that backend to
 * MeTab.close.
 */
package com.gartalix.gwms_client.activity.robo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.robo_group.RoboAllocationOriginalActivity;
import com.gartalix.gwms_client.api.model.robo.RoboGroupDetail;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountDiagnoseActivityTest {

    /**
     * DIAGNOSE is asked when the page opens and again after a successful submit. Its "step" field
     * decides which step is shown, which is why tests re-stub it to "score" before clicking next.
     */
    private static final String DIAGNOSE = "/api/assetAllocation/setAlloc";
    private static final String SUBMIT = "/api/assetAllocation/submitRatio";
    private static final String SCORE = "/api/assetAllocation/showScore";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // Registered before login, so the first diagnosis answer is already in place when the page
        // opens at the ratio step.
        backend = AppRig.backend().answer(DIAGNOSE, "{\"success\":true,\"data\":{\"step\":\"asset\"}}");
        MeTab.login();
    }

    @After
    public void tearDown() throws Exception {
        MeTab.close(backend);
    }

    /**
     * The step arrives from the backend after the activity is created, so the page is only usable
     * once seekbar_cash exists; clicking earlier would act on a page without its step.
     */
    private static Activity openFirstStep() throws Exception {
        final Activity diagnose = MeTab.open(R.id.vAccountDiagnose);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return diagnose.findViewById(R.id.seekbar_cash) != null;
            }
        });
        return diagnose;
    }

    @Test
    public void theRatiosGoToTheServerAndTheScoreIsShown() throws Exception {
        final Activity diagnose = openFirstStep();
        assertTrue(diagnose instanceof AccountDiagnoseActivity);
        ((SeekBar) diagnose.findViewById(R.id.seekbar_cash)).setProgress(40);
        ((SeekBar) diagnose.findViewById(R.id.seekbar_fi)).setProgress(60);
        // All three answers must be in place before the click. Submit succeeds, the second
        // diagnosis reports "score", and the score echoes the sent ratios in settingAlloc plus a
        // recommended split of cash 10, fixed income 50 and equity 40.
        backend.answer(SUBMIT, "{\"success\":true}")
                .answer(DIAGNOSE, "{\"success\":true,\"data\":{\"step\":\"score\"}}")
                .answer(SCORE, "{\"success\":true,\"data\":{\"scoreLevel\":3,\"scoreRounded\":3.5,"
                        + "\"scoreComment\":\"配置较为均衡\",\"longComment\":\"建议增加权益类资产\","
                        + "\"settingAlloc\":{\"cashRatio\":\"40\",\"fiRatio\":\"60\"},"
                        + "\"recAlloc\":{\"cashRatio\":\"10\",\"fiRatio\":\"50\",\"equityRatio\":\"40\"}}}");
        diagnose.findViewById(R.id.next_button).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The long comment showing up is taken as the sign that the score step has
                // rendered.
                return AppRig.texts(diagnose.getWindow().getDecorView()).contains("建议增加权益类资产");
            }
        });

        String shown = AppRig.texts(diagnose.getWindow().getDecorView());
        assertTrue(shown, shown.contains("账户诊断"));
        assertTrue(shown, shown.contains("配置较为均衡"));
        // The submit body carries the ratios as strings, "40" and "60", taken from the seek bar
        // progress.
        String sent = backend.requests(SUBMIT).get(0).getBody().readUtf8();
        assertTrue(sent, sent.contains("\"cashRatio\":\"40\"") && sent.contains("\"fiRatio\":\"60\""));
        // One request at open and one after the submit.
        assertEquals(2, backend.requests(DIAGNOSE).size());

        // the recommended allocation follows the score
        backend.answer("/api/pofPortfolio/allocationOrderRoute", "{\"success\":true,\"data\":{\"portfolioName\":\"推荐配置\"}}");
        diagnose.findViewById(R.id.next_button).performClick();
        // A one-element array lets the anonymous Callable pass out the intent it polled, since
        // captured locals must be final.
        final Intent[] next = new Intent[1];
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = AppRig.nextStarted();
                return next[0] != null;
            }
        });
        assertEquals(RoboAllocationOriginalActivity.class.getName(), next[0].getComponent().getClassName());
        // recAlloc cashRatio "10" must reach the next page as the Float 10 under KEY_ASSET_CASH; a
        // Double or a String holding the same number fails assertEquals.
        assertEquals(10f, ((Map<?, ?>) next[0].getSerializableExtra("KEY_ASSET_ALLOCATION_VALUE")).get("KEY_ASSET_CASH"));
        // The diagnosis closes itself once the allocation page starts.
        assertTrue(diagnose.isFinishing());
    }

    /**
     * Same path up to the score, but the recommendation route answers success false; the test
     * expects a dialog with 请求失败, no new page and the diagnosis still open.
     */
    @Test
    public void aFailedRecommendationKeepsTheDiagnosisAndSaysSo() throws Exception {
        final Activity diagnose = openFirstStep();
        ((SeekBar) diagnose.findViewById(R.id.seekbar_cash)).setProgress(40);
        ((SeekBar) diagnose.findViewById(R.id.seekbar_fi)).setProgress(60);
        backend.answer(SUBMIT, "{\"success\":true}")
                .answer(DIAGNOSE, "{\"success\":true,\"data\":{\"step\":\"score\"}}")
                .answer(SCORE, "{\"success\":true,\"data\":{\"scoreLevel\":3,\"scoreRounded\":3.5,"
                        + "\"scoreComment\":\"配置较为均衡\",\"longComment\":\"建议增加权益类资产\","
                        + "\"settingAlloc\":{\"cashRatio\":\"40\",\"fiRatio\":\"60\"},"
                        + "\"recAlloc\":{\"cashRatio\":\"10\",\"fiRatio\":\"50\",\"equityRatio\":\"40\"}}}");
        diagnose.findViewById(R.id.next_button).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(diagnose.getWindow().getDecorView()).contains("建议增加权益类资产");
            }
        });

        backend.answer("/api/pofPortfolio/allocationOrderRoute", "{\"success\":false,\"error\":\"暂无推荐组合\"}");
        diagnose.findViewById(R.id.next_button).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("请求失败");
            }
        });
        assertEquals(null, AppRig.nextStarted());
        assertTrue(!diagnose.isFinishing());
    }

    /**
     * With cash at 30 and nothing else set, the expected shortfall in the toast is 100 - 30 = 70.
     */
    @Test
    public void ratiosThatDoNotAddUpToAHundredAreNotSent() throws Exception {
        Activity diagnose = openFirstStep();
        ((SeekBar) diagnose.findViewById(R.id.seekbar_cash)).setProgress(30);
        diagnose.findViewById(R.id.next_button).performClick();

        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("差70%"));
        // No submit was recorded, so the sum is checked before any request goes out.
        assertTrue(backend.requests(SUBMIT).isEmpty());
    }

    @Test
    public void theRecommendationKeepsItsFeeWhenTheSameAmountIsTypedAgain() throws Exception {
        // The page is built straight from an intent, with the asset refresh and overview paths
        // stubbed to report 100000 usable.
        backend.answer("/api/profile/refreshAsset/", "{\"success\":true}")
                .answer("/api/profile/getOverview/", "{\"success\":true,\"data\":{\"userAsset\":{\"usableAmt\":100000}}}");
        HashMap<String, Float> ratios = new HashMap<>();
        ratios.put("KEY_ASSET_CASH", 100f);
        // One recommended fund of class "0" with a single fee tier from 0 to 1000000 and value
        // "1".
        RoboGroupDetail detail = new Gson().fromJson("{\"positionList\":[],\"recommendList\":[{\"fundClass\":\"0\","
                + "\"status\":\"0\",\"subUnit\":\"1\",\"rsFee\":[{\"type\":\"1\",\"rangeLow\":\"0\","
                + "\"rangeHigh\":\"1000000\",\"value\":\"1\"}]}]}", RoboGroupDetail.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoboAllocationOriginalActivity.class)
                .putExtra("KEY_ASSET_ALLOCATION_VALUE", ratios).putExtra("KEY_ROBO_GROUP_DETAIL", detail);
        ActivityController<RoboAllocationOriginalActivity> page = Robolectric.buildActivity(RoboAllocationOriginalActivity.class, intent).setup();
        try {
            EditText sum = page.get().findViewById(R.id.sum_input);
            TextView fee = page.get().findViewById(R.id.fee);
            // 50000 lies inside the tier, and the expected 500.00 matches 50000 × 1% with all of
            // the split on cash.
            sum.setText("50000");
            assertTrue(fee.getText().toString(), fee.getText().toString().contains("500.00"));
            // one digit taken away and typed again: the same amount, the same fee
            sum.setText("5000");
            sum.setText("50000");
            assertTrue(fee.getText().toString(), fee.getText().toString().contains("500.00"));
        } finally {
            // In finally, so a failed assertion still runs the page through pause, stop and
            // destroy.
            page.pause().stop().destroy();
        }
    }

    /** The diagnosis watch, made in code (not from a layout), draws. */
    @Test
    public void theWatchMadeInCodeDraws() throws Exception {
        // A 600×400 ARGB bitmap gives the views a real canvas to draw into; the test passes as
        // long as neither view throws while drawing.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(600, 400, android.graphics.Bitmap.Config.ARGB_8888));
        new com.gartalix.gwms_client.view.RoboWatchIndicatorView(RuntimeEnvironment.getApplication()).draw(canvas);
        // The three-argument constructor gets null attributes and style 0, since no layout
        // inflation is involved.
        new com.gartalix.gwms_client.view.RoboWatchIndicatorView(RuntimeEnvironment.getApplication(), null, 0).draw(canvas);
    }
}
