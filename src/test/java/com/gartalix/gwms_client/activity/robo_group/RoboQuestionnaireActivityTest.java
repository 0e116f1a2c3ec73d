/*
 * Tests the risk questionnaire. setUp scripts a two-question form, logs in by setting the session
 * fields directly, opens the screen and waits until the last answer is drawn. The tests pick
 * answers by their visible text through a recursive view search and press finish. They then check
 * either the submission and the next screen, or the warning dialog with no request sent and no
 * screen started.
 */
package com.gartalix.gwms_client.activity.robo_group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
public class RoboQuestionnaireActivityTest {

    private static final String QUEST_INFO = "/api/pofPortfolio/getQuestInfo";
    private static final String SUBMIT = "/api/pofPortfolio/submitQuestionnaire";

    private AppRig.Backend backend;
    private Activity questionnaire;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // There are two question groups with one question each, and both must be answered before
        // anything is sent; the second test relies on this by answering only the first.
        backend = AppRig.backend().answer(QUEST_INFO, "{\"success\":true,\"data\":{\"checkFlag\":\"1\",\"commonQuestionnaire\":"
                + "{\"questId\":7,\"questionTypeList\":["
                + "{\"describeFlagName\":\"基本信息\",\"questionList\":[{\"titleId\":1,\"titleContent\":\"您的年龄\","
                + "\"answerList\":[{\"answerId\":\"A\",\"answerDesc\":\"30岁以下\"},{\"answerId\":\"B\",\"answerDesc\":\"30岁及以上\"}]}]},"
                + "{\"describeFlagName\":\"投资偏好\",\"questionList\":[{\"titleId\":2,\"titleContent\":\"您的投资期限\","
                + "\"answerList\":[{\"answerId\":\"C\",\"answerDesc\":\"一年以内\"},{\"answerId\":\"D\",\"answerDesc\":\"三年以上\"}]}]}]}}}");
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // Kept in a field because the helpers and the anonymous callables read it.
        questionnaire = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), RoboQuestionnaireActivity.class));
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 三年以上 belongs to the last group, so seeing it means the whole form is drawn.
                return AppRig.texts(questionnaire.getWindow().getDecorView()).contains("三年以上");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /**
     * Depth-first search that checks a view before its children and visits children in index
     * order. It returns the first TextView whose text equals the given string, or null when none
     * matches. contentEquals compares directly against the CharSequence the view holds.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void choose(String answer) {
        // If the text is not on screen, withText returns null and the click throws, so the test
        // fails at this step.
        withText(questionnaire.getWindow().getDecorView(), answer).performClick();
        // Idling the main looper runs the work the click posted, so the choice takes effect before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAnswersAreSubmittedAndThePortfolioOpens() throws Exception {
        backend.answer(SUBMIT, "{\"success\":true,\"data\":{\"result\":\"1\"}}");
        choose("30岁以下");
        choose("三年以上");
        questionnaire.findViewById(R.id.question_finished_btn).performClick();
        // A one-element array lets the callable hand the started intent back, since an anonymous
        // class can only capture final locals.
        final Intent[] next = new Intent[1];
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = AppRig.nextStarted();
                return next[0] != null;
            }
        });

        // With the result 1 answer, the next screen started is the product detail screen.
        assertEquals(RoboGroupProductDetailActivity.class.getName(), next[0].getComponent().getClassName());
        String sent = backend.requests(SUBMIT).get(0).getBody().readUtf8();
        // The body holds the texts of the chosen answers and not the unchosen answer of the same
        // question.
        assertTrue(sent, sent.contains("30岁以下") && sent.contains("三年以上") && !sent.contains("一年以内"));
    }

    @Test
    public void anUnansweredQuestionnaireIsNotSent() throws Exception {
        choose("30岁以下");
        questionnaire.findViewById(R.id.question_finished_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog texts are passed as the failure message, so a wrong warning shows what was
        // displayed instead.
        assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains("您有选项尚未完成"));
        assertTrue(backend.requests(SUBMIT).isEmpty());
        // A null next intent means no screen was started.
        assertNull(AppRig.nextStarted());
    }
}
