/*
 * Sets up a logged-in customer whose invest and rating flags are N, and answers the current-user
 * and commit calls. The identity page is reached through WebViewUtils2.handleUrl with a
 * user_verify jump code, then a prompt dialog and its confirm button. The tests tick both boxes
 * directly or by tapping, or tick only one. They check whether the commit request goes out and
 * which screen follows.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.api.model.Role;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.helper.WebViewUtils2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Identity check from an H5 page's user_verify link: a client without the invest and rating flags is
 * asked, confirms, sees the identity page with his name and ID number, agrees and submits; without a
 * rating yet the questionnaire (register type) follows. Rule: both boxes must be ticked.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityApproveCLActivityTest {

    private static final String COMMIT = "/api/register/commitIdentity";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        Role role = new Role();
        role.setCode("CUST");
        role.setInvestFlag("N");
        role.setRatingFlag("N");
        SessionState.setCurrentRole(role);
        backend = AppRig.backend()
                .answer("/api/profile/getCurrentUser/", "{\"success\":true,\"data\":{\"clientBasicInfo\":{\"name\":\"张三\",\"idNo\":\"110101199001011234\"}}}")
                .answer(COMMIT, "{\"success\":true}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    private static Activity openFromH5() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The WebView is created only to pass to the call and is never shown.
        WebViewUtils2.handleUrl(page, new WebView(page), "https://h5.local/p?jumpCode=user_verify");
        // The prompt is found by its string resource, so the check does not depend on the locale's
        // wording.
        Screen.awaitDialog(page.getString(R.string.specific_dialog_text));
        Screen.clickInDialog(page.getString(R.string.base_dialog_confirm));
        Activity identity = AppRig.follow(AppRig.nextStarted());
        assertTrue(identity instanceof IdentityApproveCLActivity);
        // The ID number appearing means the current-user answer has been drawn.
        Screen.awaitText(identity, "110101199001011234");
        return identity;
    }

    @Test
    public void identityIsSubmittedAndTheQuestionnaireFollows() throws Exception {
        final Activity identity = openFromH5();
        assertTrue(Screen.shown(identity).contains("张三"));
        ((CheckBox) identity.findViewById(R.id.buy_self_checkbox)).setChecked(true);
        ((CheckBox) identity.findViewById(R.id.agreement_checkbox)).setChecked(true);
        identity.findViewById(R.id.commit_button).performClick();
        // The commit body is not checked; the test only needs the request to have been made.
        Screen.awaitRequest(backend, COMMIT);
        Screen.await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return identity.isFinishing();
            }
        }, identity);
        // The questionnaire intent is read only after the identity page has finished.
        Intent next = AppRig.nextStarted();
        assertEquals(QuestionnaireActivity.class.getName(), next.getComponent().getClassName());
        // Reading with a default of 0 makes a missing extra fail against 3.
        assertEquals(3, next.getIntExtra("KEY_QUESTION_TYPE", 0));
    }

    @Test
    public void withoutAgreementNothingIsSent() throws Exception {
        Activity identity = openFromH5();
        ((CheckBox) identity.findViewById(R.id.buy_self_checkbox)).setChecked(true);
        identity.findViewById(R.id.commit_button).performClick();
        // Only one box is ticked, so the check-all toast shows and no commit request is made.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.qualified_tip_check_all), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(COMMIT).isEmpty());
    }

    @Test
    public void theBoxesAreTickedByTappingThem() throws Exception {
        Activity identity = openFromH5();
        // Ticked with performClick here, unlike the other tests, so the boxes' own click handling
        // runs.
        identity.findViewById(R.id.buy_self_checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the debounced clicks through again
        identity.findViewById(R.id.agreement_checkbox).performClick();
        identity.findViewById(R.id.commit_button).performClick();
        // A commit request shows that both taps ticked their boxes.
        Screen.awaitRequest(backend, COMMIT);
    }
}
