/*
 * Tests the profile screen reached from the Me-tab avatar through the account menu. Before each
 * test, the session gets a person client type and a role whose one auth marks a capital account.
 * The backend gets a resume answer and a submit answer. openFromAccountMenu drives the navigation
 * and waits until the resume data is shown, and both tests start from it. One test checks the page
 * and then sends back a mobile-change result. The other checks that a bad e-mail is refused.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.Auths;
import com.gartalix.gwms_client.api.model.Role;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.activity.robo.MeTab;
import com.gartalix.gwms_client.view.errormessage.ErrorMessageEditText;

import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My profile, from the account menu (the avatar on the Me tab), as a personal capital-account
 * client sees it: the client's data as the server holds it; a changed mobile number loads it again;
 * a wrong e-mail address is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMyInfoActivity2Test {

    /**
     * Resume endpoint; the number of requests made to it shows whether the page loaded its data
     * again.
     */
    private static final String RESUME = "/api/profile/getResume/";
    private static final String SUBMIT = "/api/profile/submitResume/";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        // the client type LoginActivity keeps here: 1 is a person
        SessionState.setToken("1");
        SessionState.setLoggedIn(true);
        // One auth, granted with "1", on resource Base-CapitalAccount and action Exist, put on a
        // CUST role; this makes the session a capital-account client.
        Auths auth = new Auths();
        auth.setResourceCode("Base-CapitalAccount");
        auth.setActionCode("Exist");
        auth.setHasThisAuth("1");
        Role role = new Role();
        role.setCode("CUST");
        role.setAuths(Collections.singletonList(auth));
        SessionState.setCurrentRole(role);
        // Resume data whose name, mobile and e-mail the page must show; submit answers success,
        // but the e-mail test expects it never to be called.
        backend = AppRig.backend()
                .answer(RESUME, "{\"success\":true,\"data\":{\"userNumber\":\"U1001\",\"clientBasicInfo\":{"
                        + "\"name\":\"张三\",\"mobile\":\"13800138000\",\"telephone\":\"010-12345678\",\"email\":\"zs@example.com\","
                        + "\"address\":\"北京市朝阳区\",\"postalCode\":\"100020\",\"company\":\"某公司\",\"companyAddress\":\"北京\","
                        + "\"actualController\":\"张三\",\"actualControllerTel\":\"13800138000\",\"actualBeneficiary\":\"张三\","
                        + "\"actualBeneficiaryTel\":\"13800138000\",\"birthday\":\"19800101\"}}}")
                .answer(SUBMIT, "{\"success\":true}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /**
     * Opens the menu through the Me tab's head view, then the profile through its user-info row.
     * Waits until name, mobile and e-mail are shown, so the callers can assume the first resume
     * request is done.
     */
    private Activity openFromAccountMenu() throws Exception {
        Activity menu = MeTab.open(R.id.head);
        assertTrue(menu instanceof AccountMenuActivity);
        menu.findViewById(R.id.user_info_layout).performClick();
        final Activity page = AppRig.follow(AppRig.nextStarted());
        assertTrue(page instanceof NewMyInfoActivity2);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String shown = AppRig.texts(page.getWindow().getDecorView());
                return shown.contains("张三") && shown.contains("13800138000") && shown.contains("zs@example.com");
            }
        });
        return page;
    }

    @Test
    public void showsTheClientsDataAndLoadsItAgainAfterTheMobileChanged() throws Exception {
        Activity page = openFromAccountMenu();
        // userNumber from the top level of the data is shown, not only the fields of
        // clientBasicInfo.
        assertTrue(AppRig.texts(page.getWindow().getDecorView()).contains("U1001"));

        page.findViewById(R.id.vPersonChangeMobile).performClick();
        // The mobile-change screen is not launched; its intent is only checked, and a result is
        // delivered straight back to the page.
        Intent change = AppRig.nextStarted();
        assertEquals(ModifyPhoneActivity.class.getName(), change.getComponent().getClassName());
        // RESULT_OK with no data is enough to make the page load the resume again.
        shadowOf(page).receiveResult(change, Activity.RESULT_OK, null);
        // Two resume requests are the first load plus the reload that the result caused.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.requests(RESUME).size() == 2;
            }
        });
    }

    @Test
    public void aWrongEmailIsRefusedBeforeSending() throws Exception {
        Activity page = openFromAccountMenu();
        ((ErrorMessageEditText) page.findViewById(R.id.vPersonEmail)).setText("zs-at-example");
        page.findViewById(R.id.vSaveButton).performClick();
        // The dialog is read at once without waiting, so the check happens right on the click,
        // before any request.
        String said = AppRig.dialogTexts();
        assertTrue(said, said.contains(page.getString(R.string.my_info_tip_email_wrong)));
        // No submit request means the bad e-mail stopped the save before anything was sent.
        assertTrue(backend.requests(SUBMIT).isEmpty());
    }
}
