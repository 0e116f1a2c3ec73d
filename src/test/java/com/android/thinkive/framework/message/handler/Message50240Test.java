package com.android.thinkive.framework.message.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.activity.TkReaderActivity;
import com.android.thinkive.framework.view.MyWebView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Document reading for a page: 50240 downloads the file, opens the reader, and tells the page (50241), once, whether
 * the user confirmed having read it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Message50240Test.NoPdfEngine.class)
public class Message50240Test {

    /** The JVM has no PDF engine: the renderer refuses the file as on a device that cannot read it. */
    @Implements(PdfRenderer.class)
    public static class NoPdfEngine {
        /**
         * Robolectric runs this in place of the real constructor, so every new PdfRenderer throws
         * before reading the file.
         */
        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            throw new IOException("no PDF engine");
        }
    }

    /**
     * The body is only PDF header and trailer text. The downloaded file is compared with it
     * character for character.
     */
    private static final String DOCUMENT = "%PDF-1.4\n% risk disclosure\n%%EOF\n";

    private Application app;
    private MyWebView webView;
    private MyWebView.JsInterface page;
    /** What reached the page, in order. */
    private final List<String> toPage = new ArrayList<>();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        JalvirexInitializer.getInstance().initialze(app);
        JalvirexInitializer.getInstance().initX5Core(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Each URL is recorded before being passed on, so the list and the shadow's last loaded
        // URL stay in step.
        webView = new MyWebView(host) {
            @Override
            public void loadUrl(String url) {
                toPage.add(url);
                super.loadUrl(url);
            }
        };
        host.setContentView(webView);
        page = (MyWebView.JsInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_INTERFACE_NAME);
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void pageOpensADocumentAndLearnsThatItWasRead() throws Exception {
        server.enqueue(new MockResponse().setBody(DOCUMENT));
        String url = server.url("/docs/disclosure.pdf").toString();
        JSONObject answer = new JSONObject(page.callMessage("{\"funcNo\":\"50240\",\"url\":\"" + url
                + "\",\"title\":\"风险揭示书\",\"btnMode\":\"1\",\"readTime\":\"2\",\"okBtnReadText\":\"我已阅读\"}"));
        assertEquals(1, answer.getInt("error_no"));

        Intent started = null;
        // The download completes on its own schedule, so the test repeats a cycle: idle the main
        // looper, look for a started activity, and sleep 25 ms if none is found. 200 rounds of 25
        // ms allow about 5 seconds before the assertion fails.
        for (int i = 0; i < 200 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
            if (started == null) {
                Thread.sleep(25);
            }
        }
        assertNotNull("the reader was not opened", started);
        assertEquals(TkReaderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("application/pdf", started.getType());
        // The page asked for "2" and the reader receives the int 3. The unlock check below idles
        // for exactly those 3 seconds.
        assertEquals(3, started.getIntExtra("readTime", 0));
        File downloaded = new File(started.getStringExtra("filePath"));
        assertEquals(DOCUMENT, new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));

        TkReaderActivity reader = Robolectric.buildActivity(TkReaderActivity.class, started).setup().get();
        // The layout is read by position: the content frame's first child is a LinearLayout whose
        // third child is the confirm button. Reordering that layout breaks this lookup.
        LinearLayout root = (LinearLayout) ((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0);
        Button confirm = (Button) root.getChildAt(2);
        assertFalse("confirming is locked during the reading time", confirm.isEnabled());
        // Advancing the main looper clock by 3 seconds runs the timed work that enables the
        // button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(confirm.isEnabled());
        // Clearing the list drops everything sent before the click, so only what the confirmation
        // sends is counted.
        toPage.clear();
        confirm.performClick();
        assertTrue(reader.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();

        // the page asked for no JS callback: one answer, by its function number
        assertEquals(String.valueOf(toPage), 1, toPage.size());
        String sent = toPage.get(0);
        JSONObject read = new JSONObject(sent.substring("javascript:callMessage(".length(), sent.length() - 1));
        assertEquals("50241", read.getString("funcNo"));
        assertEquals("1", read.getString("flag"));
    }

    @Test
    public void missingLinkIsRefused() throws Exception {
        JSONObject answer = new JSONObject(page.callMessage("{\"funcNo\":\"50240\",\"title\":\"风险揭示书\"}"));
        // A missing url is refused at once. With no suffix the error text mentions pdf, and with
        // suffix docx the second message drops that word, so the wording follows the suffix.
        assertEquals(-5024001, answer.getInt("error_no"));
        assertEquals("pdf文件链接不能为空", answer.getString("error_info"));
        answer = new JSONObject(page.callMessage("{\"funcNo\":\"50240\",\"suffix\":\"docx\"}"));
        assertEquals("文件链接不能为空", answer.getString("error_info"));
        // Refusal happens before any work: no activity is started and the server sees no request.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, server.getRequestCount());
    }
}
