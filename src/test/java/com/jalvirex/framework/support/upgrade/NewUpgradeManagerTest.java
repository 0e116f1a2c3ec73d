/*
 * Runs NewUpgradeManager end to end against a local HTTP server: the version check, the offer
 * dialog or custom callbacks, the APK download into the app's tk_download folder, and the install
 * intent. The server answers /version with the status and JSON body the test set, and every APK
 * with 4096 zero bytes. The manager's work finishes off the test thread, so each step is awaited
 * with until, which alternates idling the main looper with short sleeps. The singletons of the
 * manager and DownloadManager are cleared before each test.
 */
package com.jalvirex.framework.support.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.download.DownloadManager;
import com.android.thinkive.framework.network.http.HttpRequestBean;
import com.jalvirex.framework.support.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewUpgradeManagerTest {

    private HttpServer server;
    /**
     * Set by each test before it starts a check; the handler reads it on every request.
     */
    private String versionAnswer;
    /**
     * Status of the /version answer; a test sets 500 to make the check fail.
     */
    private int versionStatus = 200;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Nulls every static field whose type is its own class, in NewUpgradeManager and
        // DownloadManager, dropping instances created by earlier tests before getInstance is
        // called again.
        for (Class<?> type : new Class<?>[]{NewUpgradeManager.class, DownloadManager.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type && java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        JalvirexInitializer.getInstance().initialze(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Port 0 lets the system pick a free port; base reads the port actually bound, so URLs are
        // built only after create.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/version", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                // Answers with whatever status and body the test last set.
                send(exchange, versionStatus, versionAnswer.getBytes("UTF-8"));
            }
        });
        server.createContext("/app.apk", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                // Every APK download gets 4096 zero bytes, matching download_size in the version
                // answers.
                send(exchange, 200, new byte[4096]);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws java.io.IOException {
        // A positive length sends a fixed Content-Length for the body; closing the response stream
        // ends the exchange.
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private HttpRequestBean versionRequest() {
        HttpRequestBean request = new HttpRequestBean();
        request.setUrlAddress(base() + "/version");
        return request;
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    private static void until(String what, Condition condition) throws Exception {
        // Checks the condition, idles the looper, then sleeps 10 ms before the next try. Once 10 s
        // have passed, the assertion fails and names the step it waited for.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private interface Condition {
        boolean holds();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // The answer offers version 39 with its download_url on this server's /app.apk, and the
        // test expects the manager to show an UpgradeDialog for it.
        versionAnswer = "{\"error_no\":0,\"results\":[{\"version_code\":39,\"version_name\":\"6.0.0\","
                + "\"description\":\"new trading screens\",\"update_flag\":0,\"isH5\":0,\"md_update_num\":\"0\","
                + "\"download_size\":\"4096\",\"download_url\":\"" + base() + "/app.apk\"}]}";

        NewUpgradeManager.getInstance(activity).checkUpgradeInfo(versionRequest());
        // The dialog follows the HTTP answer, which arrives on another thread, so its appearance
        // is polled.
        until("the upgrade dialog", new Condition() {
            @Override
            public boolean holds() {
                return ShadowDialog.getLatestDialog() instanceof UpgradeDialog;
            }
        });
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("new trading screens", ((TextView) dialog.findViewById(R.id.tk_upgrade_description)).getText().toString());

        // The installer intent is only peeked while waiting, so getNextStartedActivity below still
        // finds it.
        dialog.findViewById(R.id.tk_upgrade_now).performClick();
        until("the installer", new Condition() {
            @Override
            public boolean holds() {
                Intent next = shadowOf(activity).peekNextStartedActivity();
                return next != null && Intent.ACTION_VIEW.equals(next.getAction());
            }
        });
        Intent install = shadowOf(activity).getNextStartedActivity();
        // The APK is handed over as a content URI under the provider path tk_download, and the
        // file on disk holds all 4096 served bytes.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.gartalix.gwms_client.tkfileprovider/tk_download/app.apk", install.getData().toString());
        assertEquals(4096, new java.io.File(activity.getFilesDir(), "tk_download/app.apk").length());
    }

    @Test
    public void anApkAlreadyWhollyDownloadedFinishesItsDownload() throws Exception {
        // the server answers a range from the end of its 4096 bytes with 416
        server.createContext("/whole.apk", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                exchange.getResponseHeaders().add("Content-Range", "bytes */4096");
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
            }
        });
        // Writes the complete 4096-byte file under tk_download, where the download of whole.apk
        // lands.
        java.io.File apk = new java.io.File(activity.getFilesDir(), "tk_download/whole.apk");
        apk.getParentFile().mkdirs();
        OutputStream out = new java.io.FileOutputStream(apk);
        out.write(new byte[4096]);
        out.close();
        versionAnswer = "{\"error_no\":0,\"results\":[{\"version_code\":39,\"version_name\":\"6.0.0\","
                + "\"description\":\"new trading screens\",\"update_flag\":0,\"isH5\":0,\"md_update_num\":\"0\","
                + "\"download_size\":\"4096\",\"download_url\":\"" + base() + "/whole.apk\"}]}";

        final List<String> states = new ArrayList<>();
        // Callbacks stand in for the dialogs. The info callback starts the download at once, and
        // each download state name is recorded in order.
        OnUserDefineDialog ui = new OnUserDefineDialog() {
            @Override
            public boolean onShowInfoDialog(VersionBaseInfo info, NewUpgradeManager.UpgradeMode upgradeMode,
                                            NewUpgradeManager.UpgradeType upgradeType, UpgradeAction action) {
                action.startDownload();
                return false;
            }

            @Override
            public boolean onDownloadDialog(ProgressInfo progressInfo, NewUpgradeManager.DownLoadState downLoadState,
                                            NewUpgradeManager.UpgradeMode upgradeMode, NewUpgradeManager.UpgradeType upgradeType,
                                            UpgradeAction action) {
                states.add(downLoadState.name());
                return false;
            }

            @Override
            public boolean onInstallDialog(NewUpgradeManager.InstallState installState) {
                return false;
            }

            @Override
            public void onCheckErrorResponse(Exception e) {
                states.add("error");
            }
        };

        NewUpgradeManager.getInstance(activity).checkUpgradeInfo(versionRequest(), ui);
        until("the end of the download", new Condition() {
            @Override
            public boolean holds() {
                // Stops on success, a failed download or a failed check, so a wrong outcome fails
                // the assertions below rather than the 10 s timeout.
                return states.contains("SUCCEED") || states.contains("FAILED") || states.contains("error");
            }
        });
        // The last state must be SUCCEED and the file must still hold exactly 4096 bytes, so the
        // 416 answer counts as a finished download, not an error.
        assertEquals("SUCCEED", states.get(states.size() - 1));
        assertEquals(4096, apk.length());
    }

    @Test
    public void noNewerVersionOrAFailedCheckShowsNoDialog() throws Exception {
        final List<String> calls = new ArrayList<>();
        OnUserDefineDialog ui = new OnUserDefineDialog() {
            @Override
            public boolean onShowInfoDialog(VersionBaseInfo info, NewUpgradeManager.UpgradeMode upgradeMode,
                                            NewUpgradeManager.UpgradeType upgradeType, UpgradeAction action) {
                // A check with no newer version still reaches this callback with a null info,
                // which is recorded as info:none.
                calls.add("info:" + (info == null ? "none" : info.getVersion_name()));
                return false;
            }

            @Override
            public boolean onDownloadDialog(ProgressInfo progressInfo, NewUpgradeManager.DownLoadState downLoadState,
                                            NewUpgradeManager.UpgradeMode upgradeMode, NewUpgradeManager.UpgradeType upgradeType,
                                            UpgradeAction action) {
                calls.add("download");
                return false;
            }

            @Override
            public boolean onInstallDialog(NewUpgradeManager.InstallState installState) {
                calls.add("install");
                return false;
            }

            @Override
            public void onCheckErrorResponse(Exception e) {
                calls.add("error");
            }
        };

        // An empty results list offers no newer version.
        versionAnswer = "{\"error_no\":0,\"results\":[]}";
        NewUpgradeManager.getInstance(activity).checkUpgradeInfo(versionRequest(), ui);
        until("the version answer", new Condition() {
            @Override
            public boolean holds() {
                return !calls.isEmpty();
            }
        });
        assertEquals("info:none", calls.get(0));

        // A 500 status, still with the same body, makes the next check call onCheckErrorResponse
        // instead of the info callback.
        versionStatus = 500;
        NewUpgradeManager.getInstance(activity).checkUpgradeInfo(versionRequest(), ui);
        until("the failed check", new Condition() {
            @Override
            public boolean holds() {
                return calls.size() > 1;
            }
        });
        assertEquals("error", calls.get(1));
        // Neither check left a dialog behind.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
