package com.gartalix.openaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.gartalix.openaccount.db.RealmConfig;
import com.gartalix.openaccount.db.dao.CertificateRepository;
import com.gartalix.openaccount.db.model.CertificateRecord;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Opening an account: the shell opens the account-opening page, the page's native calls through the
 * JS bridge are answered, and the certificate record is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Start page passed to the shell; the first test checks it is the first URL loaded.
     */
    private static final String PAGE = "http://127.0.0.1:8080/openaccount/index.html";
    /**
     * Class name the shell should open for native login; it is compared against the started
     * intent's component.
     */
    private static final String LOGIN = "com.example.LoginScreen";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView webView;
    /**
     * Counter behind the callback ids; JUnit makes a new test instance for each test, so every
     * test starts again at cb1.
     */
    private int callbackCount;

    @Before
    public void setUp() {
        // as the application does on start
        Realm.init(RuntimeEnvironment.getApplication());
        // Must be in place before the activity is built, so the repository used by the bridge and
        // by the assertions opens the same Realm.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(RealmConfig.REALM_SCHEMA_VERSION)
                .name(RealmConfig.REALM_NAME)
                .deleteRealmIfMigrationNeeded()
                .build());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.KEY_URL, PAGE)
                .putExtra(MainActivity.NATIVE_LOGIN_CLASS_NAME, LOGIN);
        // setup() takes the activity through create, start and resume, so the WebView and its
        // client exist before any call.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        webView = (WebView) activity.findViewById(R.id.webview);
    }

    /** The page calls service.action with the params; returns what the bridge answered, as run in the page. */
    private String call(String service, String action, String params) {
        // Each call gets a new id, so the reply check below cannot match a reply left over from an
        // earlier call.
        String callbackId = "cb" + (++callbackCount);
        // Params are URI-encoded so the JSON's quotes and braces survive inside the query string.
        String url = "ldjsbridge://" + service + "/" + action + "?callbackId=" + callbackId
                + "&params=" + Uri.encode(params);
        // The client must claim the bridge URL; if it returned false, the WebView would try to
        // load it as a page.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
        String answer = shadowOf(webView).getLastLoadedUrl();
        // The reply is a javascript: URL that calls LDJSBridge.onCallback with this call's id
        // first.
        assertTrue(answer, answer.startsWith("javascript:LDJSBridge.onCallback(\"" + callbackId + "\","));
        return answer;
    }

    private static JSONObject message(String answer) throws Exception {
        assertTrue(answer, answer.contains(",\"OK\","));
        // Skips the 6 characters of ,"OK", and drops the final character, the closing parenthesis;
        // from javascript:LDJSBridge.onCallback("cb1","OK",{"a":1}) it keeps {"a":1}.
        String message = answer.substring(answer.indexOf(",\"OK\",") + 6, answer.length() - 1);
        // A literal null message becomes a Java null instead of a JSONObject parse error.
        return "null".equals(message) ? null : new JSONObject(message);
    }

    @Test
    public void pageCreatesKeyStoresCertificateAndSigns() throws Exception {
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());

        // Asking for the PKCS#10 data also stores a certificate record with a private key for this
        // user and open type.
        JSONObject request = message(call("LDPData", "getPKCS10RequestData", "{\"options\":{\"userID\":\"u-1\",\"openType\":\"1\"}}"));
        CertificateRecord saved = new CertificateRepository().findCertificate("u-1", "1");
        assertNotNull(saved);
        assertFalse(saved.getPrivateKey().isEmpty());

        // Saves the serial number and certificate; the reply is only checked for an OK status.
        message(call("LDPData", "saveDataToLocal",
                "{\"options\":{\"userID\":\"u-1\",\"openType\":\"1\",\"csdc_cert_sn\":\"SN-7\",\"csdc_cert\":\"CERT-7\"}}"));
        // Reading local data returns the saved certificate fields and signs the given
        // signatureInfo with the stored key.
        JSONObject local = message(call("LDPData", "getLocalData",
                "{\"options\":{\"userID\":\"u-1\",\"openType\":\"1\",\"signatureInfo\":\"abstract\"}}"));

        assertEquals("SN-7", local.getString("csdc_cert_sn"));
        assertEquals("CERT-7", local.getString("csdc_cert"));
        assertFalse(local.getString("signatureInfo").isEmpty());
        assertEquals("SN-7", new CertificateRepository().findCertificate("u-1", "1").getCertSn());

        // the signature opens with the key's public half to the abstract the page gave
        String digest = "9f86d081884c7d659a2feaa0c55ad015a3bf4f1b2b0b822cd15d6c15b0f00a08";
        // Signs a second, hex abstract so the result can be checked against the public key below.
        JSONObject signed = message(call("LDPData", "getLocalData",
                "{\"options\":{\"userID\":\"u-1\",\"openType\":\"1\",\"signatureInfo\":\"" + digest + "\"}}"));
        Cipher cipher = Cipher.getInstance("RSA");
        // The pkcs10 field is decoded as an X.509 public key here, the public half of the key
        // saved with the record.
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.decode(request.getString("pkcs10"), Base64.NO_WRAP))));
        // Decrypting the signature with the public key must give bytes ending in the abstract,
        // which shows the stored private key signed it.
        assertTrue(new String(cipher.doFinal(Base64.decode(signed.getString("signatureInfo"), Base64.NO_WRAP))).endsWith(digest));
    }

    @Test
    public void localDataWithoutSavedCertificateIsEmpty() throws Exception {
        // A user with no saved certificate gets an empty object rather than an error.
        JSONObject local = message(call("LDPData", "getLocalData",
                "{\"options\":{\"userID\":\"nobody\",\"openType\":\"1\",\"signatureInfo\":\"abstract\"}}"));
        assertEquals(0, local.length());
        // The regex keeps what lies between ,"OK", and the final parenthesis; here the answer must
        // be 1.
        assertEquals("1", call("LDPAppInfo", "isAppInstalled", "{}").replaceAll(".*,\"OK\",(.*)\\)$", "$1"));
    }

    @Test
    public void nativeLoginOpensTheCallersLoginScreen() {
        // shouldOverride rather than call, because this action starts another screen and finishes
        // the shell instead of replying.
        shouldOverride("LDPUINavCtrl", "openViewController",
                "{\"name\":\"native_login\",\"options\":{\"url_param\":\"from=open\"}}");

        // The login screen is started from the class name passed in at launch, and url_param is
        // carried over from the page's options.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LOGIN, started.getComponent().getClassName());
        assertEquals("from=open", started.getStringExtra("url_param"));
        assertTrue(started.getBooleanExtra("INTENT_KEY_IS_TO_MAIN_TAB", false));
        // The shell finishes itself once it has handed over to login.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chatStartsVideoQueueAfterPermissionAndAnswersOnReturn() {
        // Starting chat first needs the camera and microphone permissions, so nothing is answered
        // yet.
        shouldOverride("LDPUINavCtrl", "openViewController",
                "{\"name\":\"chat\",\"options\":{\"userID\":\"u-2\",\"anychatHostUrl\":\"127.0.0.1\",\"anychatPort\":\"8906\"}}");
        ShadowActivity shadow = shadowOf(activity);
        // the permission is asked first, the queue not yet opened
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        // Nothing else has been started, so the queue screen waits for the permission result.
        assertNull(shadow.getNextStartedActivity());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Both results are 0, PackageManager.PERMISSION_GRANTED, which lets the activity go on to
        // open the queue.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});

        // The queue is started for a result, and the page's host, port and user id are passed on
        // as extras.
        ShadowActivity.IntentForResult queue = shadow.getNextStartedActivityForResult();
        assertEquals("com.gartalix.openaccount.WaitingQueueActivity", queue.intent.getComponent().getClassName());
        assertEquals("u-2", queue.intent.getStringExtra("KEY_USER_ID"));
        assertEquals("127.0.0.1", queue.intent.getStringExtra("KEY_ANYCHAT_HOST"));
        assertEquals("8906", queue.intent.getStringExtra("KEY_ANYCHAT_PORT"));

        // Returning from the queue with result code 1000 and no data makes the shell answer the
        // original chat call.
        shadow.receiveResult(queue.intent, 1000, null);
        String answer = shadowOf(webView).getLastLoadedUrl();
        // The answer carries cb1, the id of the chat call, so the reply reaches the callback that
        // started the queue.
        assertTrue(answer, answer.startsWith("javascript:LDJSBridge.onCallback(\"cb1\",\"OK\","));
    }

    @Test
    public void logoutForgetsTheWebSessionAndExitClosesTheShell() {
        // Sets a session cookie for the page so the logout call has something to clear.
        CookieManager.getInstance().setCookie(PAGE, "session=abc");
        call("LDPData", "logout", "{}");
        // Logout clears the page's cookies but leaves the shell open.
        assertTrue(TextUtils.isEmpty(CookieManager.getInstance().getCookie(PAGE)));
        assertFalse(activity.isFinishing());

        call("LDPData", "exit", "{}");
        // Only exit finishes the activity.
        assertTrue(activity.isFinishing());
    }

    /**
     * Like call, but it neither checks that the URL was intercepted nor reads a reply.
     */
    private void shouldOverride(String service, String action, String params) {
        String url = "ldjsbridge://" + service + "/" + action + "?callbackId=cb" + (++callbackCount)
                + "&params=" + Uri.encode(params);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }
}
