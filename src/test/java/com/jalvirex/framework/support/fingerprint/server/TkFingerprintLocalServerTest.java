/*
 * Exercises the fingerprint local and auth servers against Robolectric's fingerprint manager
 * shadow, which each test steers to enroll, match, fail or report nothing enrolled. Every test
 * starts from a fresh FragmentActivity and with the TkFingerprintManager static field nulled. It
 * opens authentication through a server and then checks three things together: what the Result
 * listener recorded, whether the manager is still authenticating, and whether the tip dialog
 * fragment is present.
 */
package com.jalvirex.framework.support.fingerprint.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.android.thinkive.framework.JalvirexInitializer;
import com.jalvirex.framework.support.fingerprint.core.TkFingerprintManager;
import com.jalvirex.framework.support.message.TkPluginMsgHelper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

@RunWith(RobolectricTestRunner.class)
public class TkFingerprintLocalServerTest {

    /**
     * Shadow of the application's fingerprint service; authentication outcomes are triggered
     * through it.
     */
    private ShadowFingerprintManager fingerprints;
    private FragmentActivity activity;

    /** Records what the server tells the listener; lets the default dialog show. */
    private static class Result extends FingerprintOpenResultListener {
        boolean started;
        boolean succeeded;
        int failed;

        @Override
        public void onStartAuthenticateResult(boolean startSuccess) {
            started = startSuccess;
            super.onStartAuthenticateResult(startSuccess);
        }

        @Override
        public void onAuthenticateSuccess() {
            succeeded = true;
            super.onAuthenticateSuccess();
        }

        @Override
        public void onAuthenticateFailed(int failedTime) {
            failed = failedTime;
            super.onAuthenticateFailed(failedTime);
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JalvirexInitializer.getInstance().initialze(app);
        // Nulls the static tkFingerprintManager field by reflection, dropping the instance an
        // earlier test left behind.
        Field instance = TkFingerprintManager.class.getDeclaredField("tkFingerprintManager");
        instance.setAccessible(true);
        instance.set(null, null);
        fingerprints = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        // Marks fingerprint hardware present for every test; enrollment is set per test.
        fingerprints.setIsHardwareDetected(true);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private boolean dialogShown() {
        // The dialog is a fragment, and fragment changes commit through the main looper, so the
        // looper is idled before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("FingerprintAuthTipDialog") != null;
    }

    @Test
    public void openingFingerprintAuthenticatesTheUserWithTheSystemFingerprints() {
        fingerprints.setDefaultFingerprints(1);
        TkFingerprintLocalServer server = new TkFingerprintLocalServer("trade", activity);
        Result result = new Result();

        server.openFingerprint(result);
        assertTrue(result.started);
        assertTrue(TkFingerprintManager.getInstance().isAuthenticating());
        assertTrue(dialogShown());

        // A match reported by the shadow must reach the listener, end authentication and remove
        // the dialog.
        fingerprints.authenticationSucceeds();
        assertTrue(result.succeeded);
        assertFalse(TkFingerprintManager.getInstance().isAuthenticating());
        assertFalse(dialogShown());
    }

    @Test
    public void aFailedMatchIsRetriedAndNothingStartsWithoutAnEnrolledFingerprint() {
        fingerprints.setDefaultFingerprints(1);
        TkFingerprintLocalServer server = new TkFingerprintLocalServer("trade", activity);
        Result result = new Result();
        server.openFingerprint(result);
        assertTrue(dialogShown());

        // One failed match reports a count of 1 and pauses authentication. Within 300 ms of looper
        // time it is running again, which is the retry.
        fingerprints.authenticationFails();
        assertEquals(1, result.failed);
        assertFalse(TkFingerprintManager.getInstance().isAuthenticating());
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        assertTrue(TkFingerprintManager.getInstance().isAuthenticating());
        server.closeFingerprint();

        // With nothing enrolled, opening does not start at all, here for a server built with a
        // null name.
        fingerprints.setHasEnrolledFingerprints(false);
        Result none = new Result();
        new TkFingerprintLocalServer(null, activity).openFingerprint(none);
        assertFalse(none.started);
    }

    @Test
    public void changedSystemFingerprintsBlockVerification() throws Exception {
        fingerprints.setDefaultFingerprints(1);
        // Message 50042 carries key localFingerprintIds with value 41| while one default
        // fingerprint is enrolled. The assertions that follow show the auth server then counts
        // fingerprint auth as opened and the system fingerprints as changed.
        TkPluginMsgHelper.getInstance().call(50042,
                new JSONObject().put("key", "localFingerprintIds").put("value", "41|").put("isEncrypt", "1"));
        TkFingerprintAuthServer server = new TkFingerprintAuthServer(activity);
        assertTrue(server.isOpenFingerprintAuth());
        assertTrue(server.isFingerprintChanged());

        Result result = new Result();
        // While the set counts as changed, authFingerprint reports that nothing started.
        server.authFingerprint(result);
        assertFalse(result.started);

        // Clearing the stored ids turns fingerprint auth off, after which the same listener sees
        // authentication start.
        server.clearLocalAuthFingerprintIds();
        assertFalse(server.isOpenFingerprintAuth());
        server.authFingerprint(result);
        assertTrue(result.started);
    }
}
