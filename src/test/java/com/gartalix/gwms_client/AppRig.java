/*
 * Resets the app's statics and pumps Robolectric's main looper so that several tests can share one
 * JVM as if each ran in a fresh process. A test calls processStart and then backend, which starts
 * a MockWebServer and clears the cached clients so that they are built again against its address.
 * The test then drives screens with follow, which keeps starting whatever intent was started last.
 * It waits for network answers with await and reads a screen back with texts or dialogTexts. The
 * Backend's dispatcher runs on the server's threads and records every request, which the test
 * reads afterwards through requests.
 */
package com.gartalix.gwms_client;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gartalix.cicc_commonlib.net.ApiClient;
import com.gartalix.gwms_client.biz.BizRequestSet;
import com.gartalix.gwms_client.biz.RetrofitHolder;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.constant.AppConfig;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the core's tests share: the process start as Android does it once per process (Robolectric makes
 * a new Application for each test in one JVM, while the app keeps its Application and request set in
 * statics), a server on 127.0.0.1 that answers by path and records what it was asked, the activities
 * started from an intent as Android resolves them, and the texts a screen shows.
 */
public final class AppRig {

    /** A server on 127.0.0.1 that the app's request set points at; JSON answers by path. */
    public static final class Backend {
        public final MockWebServer server = new MockWebServer();
        /**
         * Insertion order matters because dispatch returns the first entry whose path is a prefix
         * of the request, so a shorter prefix added first hides a longer one added later.
         */
        private final Map<String, String> answers = new LinkedHashMap<>();
        /**
         * Written by the server's threads and read by the test's thread, hence the synchronized
         * list.
         */
        private final List<RecordedRequest> seen = Collections.synchronizedList(new ArrayList<RecordedRequest>());

        /**
         * Returns the same Backend, so that answers can be chained after backend().
         */
        public Backend answer(String path, String json) {
            answers.put(path, json);
            return this;
        }

        /** Requests to paths starting with the given one, in order. */
        public List<RecordedRequest> requests(String path) {
            List<RecordedRequest> out = new ArrayList<>();
            // Iterating a synchronized list needs its lock held by hand; the list's own methods
            // lock only single calls.
            synchronized (seen) {
                for (RecordedRequest r : seen) {
                    // Matching is by prefix, so "/api/account/" also returns requests to
                    // "/api/account/loginAction/" with any query string.
                    if (r.getPath().startsWith(path)) {
                        out.add(r);
                    }
                }
            }
            return out;
        }

        public void stop() throws IOException {
            server.shutdown();
        }
    }

    private AppRig() {
    }

    /**
     * This test's Application is the process's: when an earlier test's Application is still the one
     * GwmsApplication keeps, it is dropped and this one is created again, as on a fresh process. The
     * session starts logged out.
     */
    public static Application processStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // When the stored instance is already this test's Application, onCreate is not run a
        // second time.
        if (GwmsApplication.getInstance() != app) {
            // The static is cleared before onCreate runs again, as a new process would have it.
            setStatic(GwmsApplication.class, "application", null);
            app.onCreate();
        }
        // the message dialog and toast DialogToastHelper keeps belong to an earlier test's window
        setStatic(com.gartalix.gwms_client.util.DialogToastHelper.class, "dialog", null);
        setStatic(com.gartalix.gwms_client.util.DialogToastHelper.class, "toast", null);
        // ButterKnife turns clicks back on from the main looper; an earlier test may have ended before that
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // a new process has no guest role yet
        SessionState.setDefaultRole(null);
        // Every test starts logged out, whatever the earlier one left behind.
        SessionState.logout();
        return app;
    }

    /** Starts the server and points AppConfig.BASE_URL and the request set at it. */
    public static Backend backend() throws Exception {
        final Backend backend = new Backend();
        backend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                backend.seen.add(request);
                String path = request.getPath();
                for (Map.Entry<String, String> e : backend.answers.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        return new MockResponse().setHeader("Content-Type", "application/json").setBody(e.getValue());
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // Port 0 lets the system choose a free port, which server.url then reports.
        backend.server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The URL is the server's root and ends with "/".
        AppConfig.BASE_URL = backend.server.url("/").toString();
        // built again on the new address, as after a process start
        setStatic(RetrofitHolder.class, "instance", null);
        setStatic(ApiClient.class, "instance", null);
        setStatic(BizRequestSet.class, "requestSet", null);
        return backend;
    }

    /**
     * getDeclaredField looks only at the named class, not its superclasses, and throws
     * NoSuchFieldException when the field is missing. Passing null as the target works only for
     * static fields.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the main looper until the condition holds (answers come back on other threads); 10 s at most. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // One 10 s deadline (10,000,000,000 ns) covers both the polling and the settling that
        // follows it.
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            // Tasks posted to the main looper run before each check, so callbacks from an answer
            // can change what the condition sees.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                settle(end);
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting");
            }
            // The 20 ms pause between polls leaves the server's threads time to answer.
            Thread.sleep(20);
        }
    }

    /**
     * The answers to what the condition saw go out come back on other threads a moment later: the main
     * looper is run until nothing has come to it for 100 ms (a second at most: a screen's timer may keep posting).
     */
    private static void settle(long end) throws InterruptedException {
        // Settling stops at whichever comes first: the overall deadline or one second from now.
        long stop = Math.min(end, System.nanoTime() + 1_000_000_000L);
        // Four idle checks 25 ms apart make up the 100 ms. A busy check runs the looper and sets
        // the count back to 0, so idle, idle, busy needs four more idle checks before it returns.
        for (int quiet = 0; quiet < 4 && System.nanoTime() < stop; ) {
            Thread.sleep(25);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet++;
            } else {
                shadowOf(Looper.getMainLooper()).idle();
                quiet = 0;
            }
        }
    }

    /** The next activity started (by any context), or null. */
    public static Intent nextStarted() {
        // Each call takes the intent off Robolectric's list, so a second call returns the
        // following one, and null once all have been taken.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Starts the activity the intent resolves to through the package manager (so it must be in the
     * manifest), then each activity it starts in turn; returns the last one that did not finish.
     */
    public static Activity follow(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity shown = null;
        while (intent != null) {
            // Any activity that is not declared in the manifest resolves to null and fails the
            // assertion below.
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            assertNotNull("no activity in the manifest for " + intent, info);
            Class<? extends Activity> type =
                    Class.forName(info.activityInfo.name, true, AppRig.class.getClassLoader()).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume, so its first screen is
            // laid out.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Running the main looper lets work the activity posted, such as starting the next
            // screen, happen before it is checked.
            shadowOf(Looper.getMainLooper()).idle();
            // An activity that finished itself is passed over, but the loop still follows whatever
            // it started.
            if (!activity.isFinishing()) {
                shown = activity;
            }
            // The loop ends when no further activity was started.
            intent = nextStarted();
        }
        return shown;
    }

    /** The texts shown under the view, one per line; input fields as "[id] hint: text". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The texts of the dialog shown last, or "" when none is showing. */
    public static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one, so isShowing decides between its texts
        // and "".
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is hidden, so a hidden container drops
        // its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // EditText is checked before TextView because it is a TextView too and would otherwise
        // print only its text.
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            // A field without an id prints as "?".
            String id = view.getId() == View.NO_ID ? "?" : view.getResources().getResourceEntryName(view.getId());
            out.append('[').append(id).append("] ").append(field.getHint() == null ? "" : field.getHint())
                    .append(": ").append(field.getText()).append('\n');
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts that are empty or only whitespace add no line.
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text).append('\n');
            }
        }
        // Children are visited depth-first in child order, so the lines follow the layout.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
