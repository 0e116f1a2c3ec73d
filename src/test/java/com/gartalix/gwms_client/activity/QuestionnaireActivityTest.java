/*
 * Robolectric tests of the risk questionnaire reached from the Me tab, against stubs for the
 * current rating, a two-question paper, the submit, a portfolio suitability answer, the
 * confirmation, a session refresh and the current user. openQuestionnaire goes through the account
 * menu, the adequacy screen and its retest button, and on each screen waits for stubbed text
 * before the next click. One test answers both questions, checks the submitted body and the
 * suitability dialog, then confirms. The other leaves a question open and expects only a local
 * warning, with nothing submitted. MeTab.login and MeTab.close bracket each test.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.activity.robo.MeTab;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The risk questionnaire from Me → avatar → account menu → risk rating → test again: the answers go
 * to the server, the resulting rating is shown for confirmation and the confirmation is sent.
 * Rule: a questionnaire with an unanswered question is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireActivityTest {

    /**
     * The only paths whose recorded requests are inspected; the other stubs exist so the screens
     * along the way can load.
     */
    private static final String SUBMIT = "/api/profile/submitQuestionnaire/";
    private static final String CONFIRM = "/api/wmapp-service/client/info/confirmRating";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        MeTab.login();
        // The paper has questId 5 and paperId 9 and two questions with two answers each; the
        // submit body must carry both ids and the answer ids chosen.
        backend = AppRig.backend()
                .answer("/api/profile/getClientRating/", "{\"success\":true,\"data\":{\"scoreMemo\":\"稳健型\"}}")
                .answer("/api/profile/getClientRatingQ/", "{\"success\":true,\"data\":{\"questionnaire\":{\"questId\":5,\"paperId\":9,"
                        + "\"questionDesc\":\"风险承受能力评估\",\"questionList\":["
                        + "{\"titleId\":1,\"titleContent\":\"您的年龄\",\"multiFlag\":\"0\",\"answerList\":["
                        + "{\"answerId\":\"A\",\"answerDesc\":\"30岁以下\",\"score\":5},{\"answerId\":\"B\",\"answerDesc\":\"60岁以上\",\"score\":1}]},"
                        + "{\"titleId\":2,\"titleContent\":\"您的投资期限\",\"multiFlag\":\"0\",\"answerList\":["
                        + "{\"answerId\":\"C\",\"answerDesc\":\"一年以内\",\"score\":1},{\"answerId\":\"D\",\"answerDesc\":\"三年以上\",\"score\":5}]}]}}}")
                .answer(SUBMIT, "{\"success\":true}")
                .answer("/api/wmapp-service/client/info/getUserPortfolioSuit", "{\"success\":true,\"data\":{\"userRiskMemo\":\"积极型\","
                        + "\"investDurationMemo\":\"3年以上\",\"investVarietyMemo\":\"权益类\",\"expectedRevenueMemo\":\"较高收益\"}}")
                .answer(CONFIRM, "{\"success\":true}")
                .answer("/api/register/refresh", "{\"success\":true,\"data\":{}}")
                .answer("/api/profile/getCurrentUser/", "{\"success\":true,\"data\":{\"role\":{\"code\":\"CUST\"}}}");
    }

    @After
    public void tearDown() throws Exception {
        MeTab.close(backend);
    }

    private static Activity openQuestionnaire() throws Exception {
        // The test waits for the rating memo on the adequacy screen and for an answer text on the
        // questionnaire, so each load has finished before anything is clicked.
        Activity menu = MeTab.open(R.id.head);
        assertTrue(menu instanceof AccountMenuActivity);
        menu.findViewById(R.id.adequacy_layout).performClick();
        final Activity adequacy = AppRig.follow(AppRig.nextStarted());
        assertTrue(adequacy instanceof AdequacyActivity);
        Screen.awaitText(adequacy, "稳健型");
        adequacy.findViewById(R.id.vRetestButton).performClick();
        Activity questionnaire = AppRig.follow(AppRig.nextStarted());
        assertTrue(questionnaire instanceof QuestionnaireActivity);
        Screen.awaitText(questionnaire, "三年以上");
        return questionnaire;
    }

    @Test
    public void answersAreSentAndTheRatingIsShownAndConfirmed() throws Exception {
        final Activity questionnaire = openQuestionnaire();
        // Picks answer A for question one and D for question two; C, the other answer to question
        // two, must then be absent from the body.
        Screen.click(questionnaire, "30岁以下");
        Screen.click(questionnaire, "三年以上");
        questionnaire.findViewById(R.id.complete_button).performClick();
        // The dialog shows memos from the portfolio suitability answer, so finding its risk memo
        // means the submit went through and the follow-up query was answered.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("积极型");
            }
        });
        String sent = backend.requests(SUBMIT).get(0).getBody().readUtf8();
        assertTrue(sent, sent.contains("\"questId\":5") && sent.contains("\"paperId\":9")
                && sent.contains("\"A\"") && sent.contains("\"D\"") && !sent.contains("\"C\""));
        assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains("较高收益"));

        // Ok on the latest dialog sends the confirmation and finishes the questionnaire; its body
        // is read only after finishing, and it must contain ifNeedSign "0".
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return questionnaire.isFinishing();
            }
        });
        assertTrue(backend.requests(CONFIRM).get(0).getBody().readUtf8().contains("\"ifNeedSign\":\"0\""));
    }

    @Test
    public void anUnansweredQuestionIsNotSent() throws Exception {
        Activity questionnaire = openQuestionnaire();
        Screen.click(questionnaire, "30岁以下");
        questionnaire.findViewById(R.id.complete_button).performClick();
        // Idling the main looper is enough here because the incomplete check shows its dialog
        // without any server call; the submit path must have no recorded request.
        shadowOf(Looper.getMainLooper()).idle();
        // The expected warning is read from the app's string resources, so the check follows the
        // resource text rather than a copied literal.
        String notComplete = RuntimeEnvironment.getApplication().getString(R.string.questionnaire_not_complete);
        assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains(notComplete));
        assertTrue(backend.requests(SUBMIT).isEmpty());
    }
}
