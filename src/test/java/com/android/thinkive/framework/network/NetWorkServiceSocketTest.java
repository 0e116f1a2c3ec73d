package com.android.thinkive.framework.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.network.socket.SocketException;
import com.android.thinkive.framework.network.socket.SocketRequestBean;
import com.android.thinkive.framework.util.AESUtil;
import com.android.thinkive.framework.util.EncryptUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetWorkServiceSocketTest {

    /** The server of res/xml/socket_address.xml that the tests point at a peer on this machine. */
    private static final String SERVER = "SOCKET_ZHYW_URL";

    /**
     * How the peer reacts once it has read the request.
     */
    private enum Answer { ECHO, CLOSE, BAD_HEADER, NOT_JSON }

    private ServerSocket peer;
    /**
     * Requests as the peer parsed them: the body JSON plus the header's msgType and headerFuncNo.
     */
    private final BlockingQueue<JSONObject> received = new ArrayBlockingQueue<>(4);

    @Before
    public void setUp() {
        JalvirexInitializer.getInstance().initialze(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        if (peer != null) {
            peer.close();
        }
    }

    /**
     * A peer on 127.0.0.1 that agrees on the key (AES mode), reads one request and then answers
     * it (ECHO: error_no 0 and the request's own parameters), closes, sends a bad header, or
     * answers with a signed body that is no JSON (NOT_JSON).
     */
    private String startPeer(final Answer answer) throws Exception {
        // Port 0 lets the system pick a free port; the backlog is 5 and the socket is bound to
        // loopback only. tearDown closes only the peer started last.
        peer = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        final ServerSocket server = peer;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try (Socket socket = server.accept()) {
                    socket.setSoTimeout(5000);
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                    String localRand = new String(readTH(in), "GBK");
                    String serverRand = "654321";
                    writeTH(out, 0, serverRand.length(), serverRand.getBytes("GBK"));
                    // Both sides derive the key the same way: take the MD5 of client random,
                    // server random and 1111, drop its first and last characters, and put TK in
                    // front, so the key is as long as the digest.
                    String digest = EncryptUtil.encryptToMD5(localRand + serverRand + "1111");
                    String key = "TK" + digest.substring(1, digest.length() - 1);
                    // The client must send back the server random encrypted with that key; on a
                    // mismatch the peer ends the connection without reading a request.
                    String echoed = new String(AESUtil.decrypt(readTH(in), key.getBytes()), "GBK");
                    if (!serverRand.equals(echoed)) {
                        return;
                    }
                    // The client's random goes back encrypted in a mode 2 frame whose original
                    // length is that of the plain text.
                    writeTH(out, 2, localRand.length(), AESUtil.encrypt(localRand.getBytes("GBK"), key.getBytes()));

                    byte[] flag = new byte[2];
                    in.readFully(flag);
                    assertEquals("TK", new String(flag, "GBK"));
                    byte[] header = new byte[84];
                    in.readFully(header);
                    // Header layout as read here: flow number at byte 0, msgType at 32, body
                    // length at 33 and function number at 43; bytes 47 to 83 are not read.
                    DataInputStream h = new DataInputStream(new java.io.ByteArrayInputStream(header));
                    int flowNo = h.readInt();
                    h.skipBytes(28);
                    int msgType = h.readByte();
                    int length = h.readInt();
                    h.skipBytes(6);
                    int funcNo = h.readInt();
                    byte[] body = new byte[length];
                    in.readFully(body);
                    received.add(new JSONObject(new String(body, "GBK")).put("msgType", msgType).put("headerFuncNo", funcNo));
                    if (answer == Answer.CLOSE) {
                        return;
                    }
                    if (answer == Answer.BAD_HEADER) {
                        // Sends a wrong flag with a zeroed header, then pauses so the client reads
                        // the bad header before the connection closes.
                        out.write("XX".getBytes("GBK"));
                        out.write(new byte[84]);
                        out.flush();
                        Thread.sleep(2000);
                        return;
                    }
                    byte[] reply = answer == Answer.NOT_JSON ? "not json".getBytes("GBK")
                            : new JSONObject().put("error_no", 0).put("results", new JSONObject(new String(body, "GBK")))
                            .toString().getBytes("GBK");
                    // Signature: the first 16 characters of the MD5 of the key bytes followed by
                    // the reply.
                    String sig = EncryptUtil.encryptToMD5(concat(key.getBytes("GBK"), reply)).substring(0, 16);
                    out.write("TK".getBytes("GBK"));
                    // The reply header repeats the request's flow number and function number and
                    // fills the same 84 bytes: 4 + 28 + 1 + 4 + 4 + 2 + 4 + 4 + 1 + 16 + 16.
                    out.writeInt(flowNo);
                    out.write(new byte[28]);
                    out.writeByte(0);
                    out.writeInt(reply.length);
                    out.writeInt(reply.length);
                    out.writeShort(1);
                    out.writeInt(funcNo);
                    out.writeInt(0);
                    out.writeByte(1);
                    out.write(sig.getBytes("GBK"));
                    out.write(new byte[16]);
                    out.write(reply);
                    out.flush();
                    // Holds the connection open for two seconds after the answer is sent.
                    Thread.sleep(2000);
                } catch (Exception ignored) {
                    // the peer ends with its one connection
                }
            }
        });
        // As a daemon, the thread does not keep the test JVM running if nothing ever connects to
        // the peer.
        thread.setDaemon(true);
        thread.start();
        return "127.0.0.1:" + peer.getLocalPort();
    }

    /**
     * A TH frame is the flag, two ints (mode and original length, skipped here), the body length
     * and then the body.
     */
    private static byte[] readTH(DataInputStream in) throws Exception {
        byte[] flag = new byte[2];
        in.readFully(flag);
        assertEquals("TH", new String(flag, "GBK"));
        in.readInt();
        in.readInt();
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        return body;
    }

    private static void writeTH(DataOutputStream out, int mode, int origLength, byte[] body) throws Exception {
        out.write("TH".getBytes("GBK"));
        out.writeInt(mode);
        out.writeInt(origLength);
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] all = new byte[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    /** Sends funcNo 1108001 to SERVER through NetWorkService and waits for the answer or error. */
    private Object request(String address) throws Exception {
        // Points the configured server at the peer so NetWorkService connects there.
        ConfigManager.getInstance().getAddressConfigBean(SERVER).setPriorityValue(address);
        SocketRequestBean bean = new SocketRequestBean();
        bean.setUrlName(SERVER);
        HashMap<String, String> header = new HashMap<>();
        header.put("companyId", "THINK");
        header.put("systemId", "MALL");
        bean.setHeader(header);
        HashMap<String, String> param = new HashMap<>();
        param.put("funcNo", "1108001");
        param.put("channel", "app");
        bean.setParam(param);
        final BlockingQueue<Object> result = new ArrayBlockingQueue<>(2);
        NetWorkService.getInstance().request(bean, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                result.add(response);
            }

            @Override
            public void onErrorResponse(Exception exception) {
                result.add(exception);
            }
        });
        // The listener puts either the JSONObject answer or the exception in result; ten seconds
        // without either fails the test.
        Object answer = result.poll(10, TimeUnit.SECONDS);
        assertTrue("no answer", answer != null);
        return answer;
    }

    @Test
    public void socketRequestIsAnsweredByTheServer() throws Exception {
        Object answer = request(startPeer(Answer.ECHO));

        // The peer recorded the request before answering, so it is already queued; funcNo went as
        // the string 1108001 in the body and as an int in the header.
        JSONObject sent = received.poll(1, TimeUnit.SECONDS);
        assertEquals("app", sent.getString("channel"));
        assertEquals(0, sent.getInt("msgType"));
        assertEquals(1108001, sent.getInt("headerFuncNo"));
        JSONObject response = (JSONObject) answer;
        assertEquals(0, response.getInt("error_no"));
        // ECHO answers with the request body as results, so funcNo comes back as a string.
        assertEquals("1108001", response.getJSONObject("results").getString("funcNo"));
    }

    @Test
    public void aClosedConnectionOrBadHeaderFailsTheRequest() throws Exception {
        Object closed = request(startPeer(Answer.CLOSE));
        assertEquals(-100003, ((SocketException) closed).getErrorNo());
        // startPeer replaces peer, so the first peer is closed here before the second one starts.
        peer.close();

        Object bad = request(startPeer(Answer.BAD_HEADER));
        assertEquals(-100008, ((SocketException) bad).getErrorNo());
    }

    @Test
    public void anAnswerThatIsNoJsonFailsTheRequest() throws Exception {
        Object answer = request(startPeer(Answer.NOT_JSON));
        assertTrue(String.valueOf(answer), answer instanceof SocketException);
        // A body that is no JSON fails with the same tip text as error -100008, the code a bad
        // header gets.
        assertEquals(NetWorkTipsManager.getInstance().getTip("-100008"), ((SocketException) answer).getMessage());
    }
}
