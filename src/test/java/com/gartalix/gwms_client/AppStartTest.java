/*
 * Boots the app the way the launcher would and walks the resulting chain of screens with
 * AppRig.follow. The first case only checks which screen ends the chain from the launch intent,
 * and prints its class and texts. The second resets the process statics, serves the account and
 * login answers from the local server, and logs in twice through logIn. logIn types the fields,
 * clicks login, waits with AppRig.await until SessionState reports a login, and then follows the
 * started intent.
 */
package com.gartalix.gwms_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.gartalix.cicc_commonlib.util.SharedPrefsUtils;

import com.gartalix.gwms_client.activity.FirstMobileVerifyActivity;
import com.gartalix.gwms_client.activity.LoginActivity;
import com.gartalix.gwms_client.activity.MainTabActivity;
import com.gartalix.gwms_client.activity.UnlockActivity;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.constant.AppConfig;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program as Android does: the Application named in the manifest, the MAIN/LAUNCHER intent
 * resolved through the package manager, its activity started and then each activity it starts; prints
 * the screen that shows. On a first start that is the login's phone check (no verified mobile stored),
 * or the login screen itself with -Dgwms.test_mode=true. From there a login leads to the main tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsOnTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app.getClass().getName(), app instanceof GwmsApplication);

        // This is the manifest's MAIN/LAUNCHER activity; follow then walks everything that
        // activity starts.
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity", main);
        Activity shown = AppRig.follow(main);

        assertNotNull("no screen shows", shown);
        System.out.println("Screen: " + shown.getClass().getName());
        System.out.println(AppRig.texts(shown.getWindow().getDecorView()));
        // Which screen ends the chain depends on AppConfig.IS_TEST_MODE.
        assertEquals(AppConfig.IS_TEST_MODE ? LoginActivity.class : FirstMobileVerifyActivity.class, shown.getClass());
    }

    /**
     * From the start, a login with a capital account: the unlock set-up (skipped), then the main tabs; a
     * second login of that account, its set-up done, goes straight to the main tabs.
     */
    @Test
    public void loginFromTheStartReachesTheMainTabs() throws Exception {
        Application app = AppRig.processStart();
        // Both answers match by prefix, so query strings or further path segments after them still
        // get the JSON.
        AppRig.Backend backend = AppRig.backend()
                .answer("/api/login-service/acctInfoQuery",
                        "{\"success\":true,\"data\":[{\"mainCompanyId\":\"C1\",\"connectionId\":\"03\",\"departmentId\":\"D1\"}]}")
                .answer("/api/account/loginAction/",
                        "{\"success\":true,\"data\":{\"name\":\"Client One\",\"clientId\":\"K1\","
                                + "\"capitalAccount\":{\"acctId\":\"1001\"},\"role\":{\"name\":\"client\",\"code\":\"CLIENT\"}}}");
        try {
            // the first-login phone check was passed before
            SharedPrefsUtils.putStringPref(app, "FIRST_LOGIN_MOBILE", "13800138000");
            Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

            Activity unlock = logIn(AppRig.follow(main));
            assertEquals(UnlockActivity.class, unlock.getClass());
            // Skipping the unlock set-up starts the main tabs, which are picked up through
            // nextStarted.
            unlock.findViewById(R.id.vUnlockSkip).performClick();
            assertEquals(MainTabActivity.class, AppRig.follow(AppRig.nextStarted()).getClass());

            // Logging out lets the same launch intent lead to the login screen again, and this
            // time no unlock set-up follows the login.
            SessionState.logout();
            assertEquals(MainTabActivity.class, logIn(AppRig.follow(main)).getClass());
        } finally {
            // The server is stopped and the session ended even when an assertion fails, so the
            // next test starts clean.
            backend.stop();
            SessionState.logout();
        }
    }

    /** Types the account and password on the login screen, taps login; returns the screen that follows. */
    private static Activity logIn(Activity login) throws Exception {
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.vAccount)).setText("1001");
        ((EditText) login.findViewById(R.id.vPassword)).setText("secret");
        login.findViewById(R.id.vLogin).performClick();
        // The login answer arrives on the server's threads, so the main looper is pumped until the
        // session is logged in.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SessionState.isLoggedIn();
            }
        });
        // The screen started after the login is followed to the last one that stays open.
        return AppRig.follow(AppRig.nextStarted());
    }
}
