/*
 * Checks that the speed test connects to every configured address of one server, ranks the
 * addresses by answer time and makes the fastest the priority address. peer starts a loopback
 * listener that answers each probe after a chosen delay or never, and closedPort yields a port
 * with no listener. Their host:port strings are written into the server's AddressConfigBean before
 * the run. Results arrive through a listener that stores a copy and counts down a latch. The
 * switch is seen through a local broadcast that only arrives while the test idles the main looper.
 */
package com.android.thinkive.framework.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.config.AddressConfigBean;
import com.android.thinkive.framework.config.ConfigManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpeedHelperTest {

    /** The server of res/xml/socket_address.xml that the tests point at peers on this machine. */
    private static final String SERVER = "SOCKET_ZHYW_URL";

    /**
     * Holds every listener that peer opens, so tearDown can close them all and end their accept
     * threads.
     */
    private final List<ServerSocket> peers = new ArrayList<>();

    @Before
    public void setUp() {
        // Loads the framework configuration, from which ConfigManager then serves the
        // SOCKET_ZHYW_URL bean.
        JalvirexInitializer.getInstance().initialze(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        for (ServerSocket peer : peers) {
            peer.close();
        }
    }

    /**
     * A peer on 127.0.0.1 that answers each speed packet (type 98) after delayMillis with type 99
     * and keyword "1"; with delayMillis < 0 it accepts and never answers.
     */
    private final List<Socket> held = java.util.Collections.synchronizedList(new ArrayList<Socket>());

    /**
     * Each accepted connection has its 10-byte request header read and is then answered or held.
     * The answer is the marker, int 99, int 1 and the single byte '1', with the ints big-endian as
     * DataOutputStream writes them.
     */
    private String peer(final long delayMillis) throws Exception {
        final ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        peers.add(server);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!server.isClosed()) {
                        Socket socket = server.accept();
                        // A client that connects and sends nothing makes readFully time out after
                        // 5 s; the exception leaves the while loop, so the peer then stops
                        // accepting.
                        socket.setSoTimeout(5000);
                        DataInputStream in = new DataInputStream(socket.getInputStream());
                        byte[] header = new byte[10];
                        in.readFully(header);
                        if (delayMillis < 0) {
                            held.add(socket); // silent: kept open (and reachable, so no cleaner closes it)
                            continue;
                        }
                        // The delay is what sets the measured times apart: 400 ms for the slow
                        // peer against 0 for the fast one.
                        Thread.sleep(delayMillis);
                        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                        // The two marker letters encode to the same two bytes in GBK as in ASCII.
                        out.write("TH".getBytes("GBK"));
                        out.writeInt(99);
                        out.writeInt(1);
                        out.write('1');
                        out.flush();
                        // One answer per connection; the loop then waits for the next probe.
                        socket.close();
                    }
                } catch (Exception ignored) {
                    // the peer ends when the test closes it
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return "127.0.0.1:" + server.getLocalPort();
    }

    /** An address on this machine where nothing listens. */
    private static String closedPort() throws Exception {
        // Binding and closing at once leaves a port where nothing listens, so a connection there
        // is refused unless another process takes the port in the meantime.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = server.getLocalPort();
        server.close();
        return "127.0.0.1:" + port;
    }

    private static List<SocketSpeedThread.SocketSpeedResponse> await(final List<List<SocketSpeedThread.SocketSpeedResponse>> box,
                                                                    CountDownLatch latch) throws Exception {
        // Fails after 10 s without a callback; once the latch is open, box holds at least one
        // entry, and only the first is returned.
        assertTrue("no speed result", latch.await(10, TimeUnit.SECONDS));
        return box.get(0);
    }

    /** Waits (running the main looper) for the router's broadcast of the address it switched to. */
    private static String awaitSwitch(final String[] switched) throws Exception {
        // The broadcast is handed to the receiver on the main looper, which Robolectric only runs
        // when it is idled, so the loop idles it every 10 ms for up to 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (switched[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no station switch", switched[0]);
        return switched[0];
    }

    private static String[] listenForSwitch() {
        // A one-element array, so the anonymous receiver can write the result that the test thread
        // reads.
        final String[] switched = new String[1];
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Switches of other servers share this action, so only broadcasts named after
                // SERVER are recorded, keeping the new address from priorityValue.
                if (SERVER.equals(intent.getStringExtra("name"))) {
                    switched[0] = intent.getStringExtra("priorityValue");
                }
            }
        }, new IntentFilter("com.android.jalvirex.UPDATE_SOCKET_REF_ADDRESS"));
        return switched;
    }

    private static SpeedResponseListener into(final List<List<SocketSpeedThread.SocketSpeedResponse>> box, final CountDownLatch latch) {
        return new SpeedResponseListener() {
            @Override
            public void onResponseSpeedTime(List<SocketSpeedThread.SocketSpeedResponse> responses) {
                // Stores a copy, so the assertions see the list as it was when delivered; a null
                // delivery is kept as null.
                box.add(responses == null ? null : new ArrayList<>(responses));
                latch.countDown();
            }
        };
    }

    @Test
    public void speedTestPicksTheFastestServer() throws Exception {
        String slow = peer(400);
        String fast = peer(0);
        AddressConfigBean bean = ConfigManager.getInstance().getAddressConfigBean(SERVER);
        // The slow address is listed first, so a fast-first result shows ordering by time and not
        // by configuration order.
        bean.setValue(new ArrayList<>(Arrays.asList(slow, fast)));
        String[] switched = listenForSwitch();

        List<List<SocketSpeedThread.SocketSpeedResponse>> box = new ArrayList<>();
        CountDownLatch latch = new CountDownLatch(1);
        SpeedHelper.startSpeedSocket(SERVER, into(box, latch), false);
        List<SocketSpeedThread.SocketSpeedResponse> results = await(box, latch);

        assertEquals(2, results.size());
        // Results come sorted by ascending spentMillis, and the winner is both broadcast and
        // written back as the bean's priority value.
        assertEquals(fast, results.get(0).urlAddress);
        assertEquals(slow, results.get(1).urlAddress);
        assertTrue(results.get(0).spentMillis < results.get(1).spentMillis);
        assertEquals(fast, awaitSwitch(switched));
        assertEquals(fast, bean.getPriorityValue());
    }

    @Test
    public void serversThatDoNotAnswerRankLastAndAreNotChosen() throws Exception {
        // The silent peer never answers and the closed port refuses, so both end with
        // NETWORK_EXCEPTION_URL_SPEED_MILLIS and sort after the live peer; their order relative to
        // each other is not checked.
        String silent = peer(-1);
        String refused = closedPort();
        String live = peer(0);
        AddressConfigBean bean = ConfigManager.getInstance().getAddressConfigBean(SERVER);
        bean.setValue(new ArrayList<>(Arrays.asList(silent, refused, live)));
        String[] switched = listenForSwitch();

        List<List<SocketSpeedThread.SocketSpeedResponse>> box = new ArrayList<>();
        CountDownLatch latch = new CountDownLatch(1);
        SpeedOptions options = new SpeedOptions();
        // The route is built from the bean's configured strategy; with isOnlySpeed false the
        // result also drives the switch that awaitSwitch checks.
        options.isOnlySpeed = false;
        RouteStrategyFactory.createRouteStrategy(bean.getRouteStrategy()).addOptions(options).route(bean, into(box, latch));
        List<SocketSpeedThread.SocketSpeedResponse> results = await(box, latch);

        assertEquals(live, results.get(0).urlAddress);
        assertEquals(SocketSpeedThread.NETWORK_EXCEPTION_URL_SPEED_MILLIS, results.get(1).spentMillis);
        assertEquals(SocketSpeedThread.NETWORK_EXCEPTION_URL_SPEED_MILLIS, results.get(2).spentMillis);
        assertEquals(live, awaitSwitch(switched));
    }
}
