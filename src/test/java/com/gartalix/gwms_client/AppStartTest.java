package com.gartalix.gwms_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.gartalix.gwms_client.activity.FirstMobileVerifyActivity;
import com.gartalix.gwms_client.activity.LoginActivity;
import com.gartalix.gwms_client.constant.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program as Android does: the Application named in the manifest, the MAIN/LAUNCHER intent
 * resolved through the package manager, its activity started and then each activity it starts; prints
 * the screen that shows. On a first start that is the login's phone check (no verified mobile stored),
 * or the login screen itself with -Dgwms.test_mode=true.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsOnTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app.getClass().getName(), app instanceof GwmsApplication);

        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity", main);
        Activity shown = AppRig.follow(main);

        assertNotNull("no screen shows", shown);
        System.out.println("Screen: " + shown.getClass().getName());
        System.out.println(AppRig.texts(shown.getWindow().getDecorView()));
        assertEquals(AppConfig.IS_TEST_MODE ? LoginActivity.class : FirstMobileVerifyActivity.class, shown.getClass());
    }
}
