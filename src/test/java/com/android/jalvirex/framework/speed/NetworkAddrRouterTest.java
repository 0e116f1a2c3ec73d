/*
 * Sets up one room whose main server lists two domains on 127.0.0.1. One domain is served by a
 * MockWebServer and the other uses a port that was bound and then released. The test runs the
 * router's speed test and checks three things: the answering domain becomes the server's priority
 * value, the room becomes the priority room, and the probe requested the configured speed path.
 * The HTTP address config comes from the shared ConfigManager singleton, so the test edits it in
 * place after initialising the framework.
 */
package com.android.jalvirex.framework.speed;

import static org.junit.Assert.assertEquals;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.config.AddressConfigBean;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.config.HttpAddressBean;
import com.gartalix.gwms_client.AppRig;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The router speed-tests the domain addresses of the priority room's servers and keeps the one
 * that answers (servers on 127.0.0.1: one answering, one port closed).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkAddrRouterTest {

    private final MockWebServer live = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        live.shutdown();
    }

    @Test
    public void theAnsweringAddressIsChosen() throws Exception {
        JalvirexInitializer.getInstance().initialze(RuntimeEnvironment.getApplication());
        // One queued response is enough because only one probe is expected to reach the live
        // server.
        live.enqueue(new MockResponse().setBody("ok"));
        live.start(InetAddress.getByName("127.0.0.1"), 0);
        // Port 0 lets the OS pick a free port. Closing the socket at once leaves an address on
        // which nothing listens, so connecting to it is refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        String dead = "http://127.0.0.1:" + closed.getLocalPort();
        closed.close();
        String alive = "http://127.0.0.1:" + live.getPort();

        HttpAddressBean http = ConfigManager.getInstance().getHttpAddressBean();
        http.setSpeedUrl("/speed");
        http.setSpeedTime(10000);
        http.setRoomMode("1");
        HttpAddressBean.Room room = new HttpAddressBean.Room();
        room.setName("A");
        room.setMainSite("MAIN");
        final AddressConfigBean main = new AddressConfigBean();
        main.setName("MAIN");
        // The dead domain is listed first, so a router that just kept the first entry would fail
        // the priority check.
        main.setDomainList(new ArrayList<>(Arrays.asList(dead, alive)));
        main.setValue(new ArrayList<String>());
        room.getServerList().add(main);
        // Clearing the list makes this room the only candidate, which is why getPriorityRoom can
        // be compared with it by equality.
        http.getRoomList().clear();
        http.getRoomList().add(room);

        NetworkAddrRouter.getInstance().routeNetworkAddressSpeed();
        // The assertions only mean something once MAIN's isSpeeded flag is true, so the test waits
        // on that flag before checking the results.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.getIsSpeeded().get();
            }
        });
        assertEquals(alive, main.getPriorityValue());
        assertEquals(room, http.getPriorityRoom());
        // takeRequest waits up to one second. A path of /speed shows that the probe appends
        // speedUrl to the domain.
        assertEquals("/speed", live.takeRequest(1, TimeUnit.SECONDS).getPath());
    }
}
