/*
 * Robolectric tests of the three-step mobile sign-up held in SignUpActivity's sign_up_container,
 * driven through real views against a stubbed register API. setUp answers the mobile check with
 * data false, the code send and the account creation; each test adds its own checkCode answer
 * before calling sendCodeAndEnter. That helper types the number, asks for a code, waits for the
 * code button to be disabled, types the code and presses next. Progress is read from the fragment
 * the container holds, and recorded bodies and SessionState show what was sent and who ended up
 * logged in.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.fragment.SignUpFirstFragment;
import com.gartalix.gwms_client.fragment.SignUpSecondFragment;
import com.gartalix.gwms_client.fragment.SignUpThirdFragment;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Register a mobile user: the number is checked as free, a code is sent and verified, the password
 * set with the agreement accepted, and the new user is logged in on the last step. Then the rule that
 * a wrong code keeps the user on the first step.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    /**
     * The number typed on step one; the checkCode and create bodies and the last step's mobile
     * text must all contain it.
     */
    private static final String MOBILE = "13800138000";

    private AppRig.Backend backend;
    private SignUpActivity activity;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        // Registration only goes ahead with checkMobile answering data false; the create answer's
        // role code "REG" is the role the session must hold afterwards.
        backend = AppRig.backend()
                .answer("/api/register/checkMobile", "{\"success\":true,\"data\":false}")
                .answer("/api/register/sendCode", "{\"success\":true,\"data\":\"sent\"}")
                .answer("/api/register/create",
                        "{\"success\":true,\"data\":{\"department\":\"WM\",\"role\":{\"name\":\"user\",\"code\":\"REG\"}}}");
        activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /**
     * Returns whichever fragment the sign-up container holds now, which is how the waits tell
     * which step is shown.
     */
    private Fragment step() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.sign_up_container);
    }

    private void sendCodeAndEnter(String code) throws Exception {
        ((EditText) activity.findViewById(R.id.sign_up_mobile)).setText(MOBILE);
        activity.findViewById(R.id.validate_code).performClick();
        // The wait ends once the code button is disabled, which the screen does after a code is
        // requested, so the code is typed only after that.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !activity.findViewById(R.id.validate_code).isEnabled();
            }
        });
        ((EditText) activity.findViewById(R.id.sign_up_validate)).setText(code);
        activity.findViewById(R.id.next_step).performClick();
    }

    @Test
    public void registersAMobileUser() throws Exception {
        backend.answer("/api/register/checkCode", "{\"success\":true}");
        sendCodeAndEnter("123456");
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return step() instanceof SignUpSecondFragment;
            }
        });

        ((EditText) activity.findViewById(R.id.set_password)).setText("Secret12");
        ((EditText) activity.findViewById(R.id.vertify_password)).setText("Secret12");
        ((CheckBox) activity.findViewById(R.id.user_agreement)).setChecked(true);
        activity.findViewById(R.id.sign_up_btn).performClick();
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return step() instanceof SignUpThirdFragment;
            }
        });

        // Bodies are read after step three appears, when both checkCode and create have been
        // recorded.
        String code = backend.requests("/api/register/checkCode").get(0).getBody().readUtf8();
        assertTrue(code, code.contains(MOBILE) && code.contains("123456"));
        String create = backend.requests("/api/register/create").get(0).getBody().readUtf8();
        assertTrue(create, create.contains(MOBILE) && create.contains("Secret12"));
        // No login call is made in this test, so the logged-in session and its "REG" role come
        // from handling the create answer.
        assertTrue(SessionState.isLoggedIn());
        assertEquals("REG", SessionState.getCurrentRole().getCode());
        assertEquals(MOBILE, ((TextView) activity.findViewById(R.id.mobile_text)).getText().toString());
    }

    @Test
    public void wrongCodeStaysOnTheFirstStep() throws Exception {
        // checkCode answers success false; the wait needs both the recorded request and the error
        // dialog, so the fragment check runs after the refusal has been handled.
        backend.answer("/api/register/checkCode", "{\"success\":false,\"error\":\"code\"}");
        sendCodeAndEnter("000000");
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.requests("/api/register/checkCode").isEmpty() && AppRig.dialogTexts().contains("短信动态码错误");
            }
        });
        assertTrue(step() instanceof SignUpFirstFragment);
        // No create request shows that the refusal stopped the flow before the password step.
        assertEquals(0, backend.requests("/api/register/create").size());
    }
}
