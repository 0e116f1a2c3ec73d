/*
 * Runs the real push client against an in-process server, so the whole login and subscription
 * exchange goes over a loopback socket. startServer binds a free port and spawns one serving
 * thread per accepted connection. serve writes the challenge, reads one login into logins and
 * accepts it, then answers heartbeats and queues every other packet into packets. The test thread
 * only reads those queues, so they and accepted are the state shared between test and server
 * threads. tearDown takes the network away first, then closes the listening socket and every
 * accepted one, which ends the server threads through their exceptions.
 */
package com.android.thinkive.framework.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.android.jalvirex.framework.push.utils.PriceProtocolUtil;
import com.android.thinkive.framework.network.socket.PushDataConnectManager;
import com.gartalix.gwms_client.AppRig;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Price push against a server on 127.0.0.1 speaking the frames the client code has: 'T' 'H', a
 * little-endian message type and body length, then the body. The server sends a challenge, checks
 * the login (type 2: user name in 20 bytes, then the 8-character key), accepts it (type 101, 0),
 * answers heartbeats (type 0) and records every other packet.
 */
@RunWith(RobolectricTestRunner.class)
public class PricePushServiceTest {

    /**
     * Sent as the body of the type-1 frame; the test derives the expected login key from this same
     * text, so changing it changes both sides together.
     */
    private static final String CHALLENGE = "20261214";

    private ServerSocket server;
    /**
     * Written by the accept thread and iterated by tearDown on the test thread, hence a
     * copy-on-write list.
     */
    private final List<Socket> accepted = new CopyOnWriteArrayList<>();
    /**
     * Holds one "name/key" entry per login; add throws once four are queued, and serve's catch
     * then drops that connection.
     */
    private final BlockingQueue<String> logins = new ArrayBlockingQueue<>(4);
    /**
     * Each buffer starts at its 4-byte type, with the body after it; heartbeats never land here.
     */
    private final BlockingQueue<ByteBuffer> packets = new ArrayBlockingQueue<>(16);

    @After
    public void tearDown() throws Exception {
        // with no network the client waits instead of reconnecting to the closed server
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        // Closing the listening socket makes accept throw, which ends the accept loop; closing
        // each accepted socket makes the blocked read in serve throw, ending that connection's
        // thread.
        server.close();
        for (Socket socket : accepted) {
            socket.close();
        }
    }

    /**
     * Builds one frame: 2 marker bytes, a 4-byte type, a 4-byte body length, then the body, so its
     * size is 10 plus the body. For example frame(101, new byte[4]) is 14 bytes with a length
     * field of 4.
     */
    private static byte[] frame(int type, byte[] body) {
        return ByteBuffer.allocate(10 + body.length).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) 'T').put((byte) 'H').putInt(type).putInt(body.length).put(body).array();
    }

    /** The packet's type, then its body, little-endian. */
    private static ByteBuffer read(DataInputStream in) throws Exception {
        // readFully blocks until the whole 10-byte header is in, or throws once the stream ends,
        // which is how serve's loop stops.
        byte[] head = new byte[10];
        in.readFully(head);
        ByteBuffer h = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals('T', h.get());
        assertEquals('H', h.get());
        int type = h.getInt();
        byte[] body = new byte[h.getInt()];
        in.readFully(body);
        // Repacks type and body into one little-endian buffer and flips it so reading starts at
        // the type; flip is declared on Buffer, hence the cast back.
        return (ByteBuffer) ByteBuffer.allocate(4 + body.length).order(ByteOrder.LITTLE_ENDIAN).putInt(type).put(body).flip();
    }

    private int startServer() throws Exception {
        // Port 0 lets the system pick a free port, the address binds it to loopback only, and 5 is
        // the accept backlog.
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        final ServerSocket listening = server;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // the client connects again whenever it takes the link for lost
                    while (true) {
                        // Each connection gets its own thread, so a new connect is accepted even
                        // while an older connection's thread is still blocked reading.
                        final Socket socket = listening.accept();
                        accepted.add(socket);
                        Thread connection = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(socket);
                            }
                        });
                        // Daemon threads, so a thread still blocked on a socket never keeps the
                        // test JVM alive.
                        connection.setDaemon(true);
                        connection.start();
                    }
                } catch (Exception ignored) {
                    // closed at the end of the test
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return server.getLocalPort();
    }

    /**
     * The exchange is strictly ordered: challenge out, exactly one login in, acceptance out, and
     * only then the packet loop; any read failure or end of stream leaves through the catch.
     */
    private void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            out.write(frame(1, CHALLENGE.getBytes()));
            ByteBuffer login = read(in);
            assertEquals(2, login.getInt());
            byte[] name = new byte[20];
            byte[] key = new byte[8];
            // After the 4-byte type the login body holds a 20-byte name field and the 8-byte key;
            // trim removes the name's padding because it drops trailing characters up to and
            // including space, NUL among them.
            login.get(name).get(key);
            logins.add(new String(name).trim() + "/" + new String(key));
            // The acceptance body is four zero bytes, which is an int 0 in either byte order.
            out.write(frame(101, new byte[4]));
            while (true) {
                ByteBuffer packet = read(in);
                // getInt(0) reads the type without moving the position, so a queued packet still
                // starts at its type when the test reads it.
                if (packet.getInt(0) == 0) {
                    out.write(frame(0, new byte[0]));
                } else {
                    packets.add(packet);
                }
            }
        } catch (Exception ignored) {
            // the connection ends
        }
    }

    @Test
    public void clientLogsInAndSendsTheSubscription() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int port = startServer();
        // Connecting only asks for PricePushService to be started; Robolectric records that intent
        // without running the service, so the test checks the intent and creates the service from
        // it.
        final PushDataConnectManager connection = new PushDataConnectManager(app);
        connection.connect(false, "127.0.0.1", port);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PricePushService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(PricePushService.class, started).create();

        // The handshake runs on the client's and the server's threads, so the test waits on
        // isAuthed before it looks at the login queue.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return connection.isAuthed();
            }
        });
        // The key is expected as getCipherKey over the challenge, user name and password joined in
        // that order; poll gives null after one second without a login, which fails the
        // comparison.
        assertEquals("push_user/" + PriceProtocolUtil.getCipherKey(CHALLENGE + "push_user" + "YOUR_PUSH_PASSWORD"),
                logins.poll(1, TimeUnit.SECONDS));

        // Two codes are asked for, but the packet checked below carries only the first, so the
        // over-long code is left out of the request.
        new PushRequestService().sendSubRequest(new ArrayList<>(Arrays.asList("SH600000", "too long code")),
                new OnTkPushCallback() {
                    @Override
                    public void pushQuotationData(int funcNo, JSONObject pojo) {
                    }
                });
        // poll returns null after five seconds without a non-heartbeat packet, and the next line
        // then fails with a NullPointerException.
        ByteBuffer subscription = packets.poll(5, TimeUnit.SECONDS);
        assertEquals(100, subscription.getInt());
        // After type 100 come the ints 0 and 1, and the 1 matches the one code that remains; the
        // rest of the body is exactly the eight bytes of that code.
        assertEquals(0, subscription.getInt());
        assertEquals(1, subscription.getInt());
        byte[] code = new byte[subscription.remaining()];
        subscription.get(code);
        assertEquals("SH600000", new String(code));
    }
}
