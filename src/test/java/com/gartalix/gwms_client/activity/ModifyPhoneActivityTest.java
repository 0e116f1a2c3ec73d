/*
 * Tests rebinding the mobile number from the Me tab. setUp fakes a logged-in session directly and
 * answers both sending the code and saving the number with success; tearDown logs out. openAndSave
 * opens the page, fills in the number and the code, and presses save. The success test also goes
 * through asking for a code first.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.activity.robo.MeTab;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Changing the bound mobile number from the Me tab ("rebind"): a code is asked for a valid number
 * only; the number is sent with its code (flag 2) and the page closes with OK once the server took
 * it; the server's refusal is shown and the page stays.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneActivityTest {

    private static final String SEND_CODE = "/api/profile/sendCode";
    private static final String UPDATE = "/api/profile/updateMobileOrEmail";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // Setting the account, the token and the flag stands in for a real login.
        SessionState.setAccountId("1001");
        SessionState.setToken("1");
        SessionState.setLoggedIn(true);
        backend = AppRig.backend().answer(SEND_CODE, "{\"success\":true}").answer(UPDATE, "{\"success\":true}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    private static Activity openAndSave(String mobile, String code) throws Exception {
        Activity page = MeTab.open(R.id.rebind);
        assertTrue(page instanceof ModifyPhoneActivity);
        ((EditText) page.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) page.findViewById(R.id.code_input)).setText(code);
        page.findViewById(R.id.save_button).performClick();
        return page;
    }

    @Test
    public void theNewNumberIsSentWithItsCode() throws Exception {
        final Activity page = MeTab.open(R.id.rebind);
        ((EditText) page.findViewById(R.id.mobile)).setText("12345");
        page.findViewById(R.id.get_verify_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.my_info_mobile_wrong_number), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(SEND_CODE).isEmpty());

        ((EditText) page.findViewById(R.id.mobile)).setText("13900139000");
        page.findViewById(R.id.get_verify_code).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The page disables the get-code button once the request has been handled; the
                // test waits for that.
                return !page.findViewById(R.id.get_verify_code).isEnabled();
            }
        });
        // The code request is a form with only phoneNum.
        assertEquals("phoneNum=13900139000", backend.requests(SEND_CODE).get(0).getBody().readUtf8());

        ((EditText) page.findViewById(R.id.code_input)).setText("246810");
        page.findViewById(R.id.save_button).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        String sent = backend.requests(UPDATE).get(0).getBody().readUtf8();
        // Unlike the code request, the update body is JSON, and it sends the flag "2".
        assertTrue(sent, sent.contains("\"mobile\":\"13900139000\"") && sent.contains("\"validationCode\":\"246810\"")
                && sent.contains("\"flag\":\"2\""));
    }

    @Test
    public void theServersRefusalIsShownAndThePageStays() throws Exception {
        // Added after setUp's success answer, this refusal is the one the page receives.
        backend.answer(UPDATE, "{\"success\":false,\"error\":\"验证码已失效\"}");
        Activity page = openAndSave("13900139000", "246810");
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("验证码已失效");
            }
        });
        // After the refusal the page neither finishes nor returns a result.
        assertFalse(page.isFinishing());
    }
}
