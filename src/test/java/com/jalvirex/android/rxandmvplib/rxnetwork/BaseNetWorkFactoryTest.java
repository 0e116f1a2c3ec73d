/*
 * Starts a local MockWebServer and sends two disk-and-update cached JSON requests through
 * BaseNetWorkFactory: one to a path that answers with JSON and one to a path that answers with
 * HTTP 500. Both subscribers are polled until they end or five seconds pass. After that, the first
 * must have completed with a single value and the second must have failed.
 */
package com.jalvirex.android.rxandmvplib.rxnetwork;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.network.CacheType;
import com.android.thinkive.framework.network.RequestBean;

import java.net.InetAddress;

import io.reactivex.subscribers.TestSubscriber;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A request whose answer may be cached ends with the network's answer, or with its failure. */
@RunWith(RobolectricTestRunner.class)
public class BaseNetWorkFactoryTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        JalvirexInitializer.getInstance().initialze(RuntimeEnvironment.getApplication());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths starting with "/ok" get a small JSON body with error_no 0; every other
                // path gets status 500 with no body.
                return request.getPath().startsWith("/ok")
                        ? new MockResponse().setBody("{\"error_no\":0,\"results\":[]}")
                        : new MockResponse().setResponseCode(500);
            }
        });
        // Port 0 lets the system pick a free port on the loopback address; cached() asks the
        // server for full URLs, so the port need not be known.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aCachedRequestEndsWithTheNetworkAnswer() throws Exception {
        TestSubscriber<JSONObject> answered = new BaseNetWorkFactory().requestJsonObject(cached("/ok")).test();
        TestSubscriber<JSONObject> failed = new BaseNetWorkFactory().requestJsonObject(cached("/fail")).test();
        long end = System.currentTimeMillis() + 5000;
        // Idling the main looper lets results posted there be delivered, and the short sleep gives
        // background request threads time to run; the loop stops early once both subscribers have
        // ended.
        while (!(answered.isTerminated() && failed.isTerminated()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        answered.assertValueCount(1).assertComplete();
        // The failed request must emit nothing, not even a cached answer, before its error.
        failed.assertNoValues().assertError(Exception.class);
    }

    private RequestBean cached(String path) {
        RequestBean bean = new RequestBean();
        bean.setUrlName("test");
        bean.setUrlAddress(server.url(path).toString());
        bean.setCacheType(CacheType.DISKANDUPDATE);
        return bean;
    }
}
