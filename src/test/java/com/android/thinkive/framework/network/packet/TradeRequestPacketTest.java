package com.android.thinkive.framework.network.packet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.network.NetWorkService;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.socket.SocketRequestBean;
import com.android.thinkive.framework.network.socket.SocketType;
import com.android.thinkive.framework.util.AESUtil;
import com.android.thinkive.framework.util.EncryptUtil;

import java.io.ByteArrayInputStream;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TradeRequestPacketTest {

    /**
     * Closed in tearDown so the listening port is freed even when the test fails.
     */
    private ServerSocket peer;

    @After
    public void tearDown() throws Exception {
        if (peer != null) {
            peer.close();
        }
    }

    /**
     * A trade request goes over a trade socket to a peer on 127.0.0.1 that agrees on the key
     * ("TF" key), reads the "TD" request, decrypts its AES body with that key and answers.
     */
    @Test
    public void tradeRequestIsSentEncryptedWithTheAgreedKeyAndAnswered() throws Exception {
        // Initialized here because this class has no @Before method.
        JalvirexInitializer.getInstance().initialze(RuntimeEnvironment.getApplication());
        final BlockingQueue<JSONObject> received = new ArrayBlockingQueue<>(2);
        // Port 0 picks a free port, with a backlog of 5, on loopback only.
        peer = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        final ServerSocket server = peer;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try (Socket socket = server.accept()) {
                    // A 5-second read timeout keeps the peer thread from blocking forever if the
                    // client stops sending.
                    socket.setSoTimeout(5000);
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                    // The client sends its random first; the peer answers with a fixed one.
                    String localRand = new String(readTH(in), "GBK");
                    String serverRand = "654321";
                    writeTH(out, serverRand.length(), serverRand.getBytes("GBK"));
                    String digest = EncryptUtil.encryptToMD5(localRand + serverRand + "1111");
                    // The derivation matches the socket test, MD5 of localRand + serverRand +
                    // "1111" minus its first and last characters, but the prefix here is "TF".
                    String key = "TF" + digest.substring(1, digest.length() - 1);
                    // The client must send the server random encrypted with the key; on a mismatch
                    // the peer stops without replying.
                    if (!serverRand.equals(new String(AESUtil.decrypt(readTH(in), key.getBytes()), "GBK"))) {
                        return;
                    }
                    // Returns the client random encrypted so the client can check the peer holds
                    // the same key.
                    writeTH(out, localRand.length(), AESUtil.encrypt(localRand.getBytes("GBK"), key.getBytes()));

                    // The flag is only recorded here; the test thread later checks it is "TD".
                    byte[] flag = new byte[2];
                    in.readFully(flag);
                    // Header layout read here: an int skipped at 0, msgType byte at 4, body length
                    // int at 5, an int skipped at 9, branchId short at 13, funcNo int at 15,
                    // flowNo int at 19; the last 12 of the 35 bytes are not read.
                    byte[] header = new byte[35];
                    in.readFully(header);
                    DataInputStream h = new DataInputStream(new ByteArrayInputStream(header));
                    h.readInt();
                    int msgType = h.readByte();
                    int length = h.readInt();
                    h.readInt();
                    int branchId = h.readShort();
                    int funcNo = h.readInt();
                    int flowNo = h.readInt();
                    byte[] body = new byte[length];
                    in.readFully(body);
                    // Unlike the socket test, the trade body is AES-encrypted with the agreed key
                    // and must be decrypted before it parses as JSON.
                    JSONObject param = new JSONObject(new String(AESUtil.decrypt(body, key.getBytes())));
                    received.add(new JSONObject().put("flag", new String(flag, "GBK")).put("msgType", msgType)
                            .put("branchId", branchId).put("funcNo", funcNo).put("param", param));

                    // The reply itself is plain JSON echoing the decrypted parameters under
                    // results.
                    byte[] reply = new JSONObject().put("error_no", 0).put("results", param).toString().getBytes("GBK");
                    // signed holds the key followed by the reply; its MD5, cut to 16 characters,
                    // is the signature written below.
                    byte[] signed = new byte[key.length() + reply.length];
                    System.arraycopy(key.getBytes("GBK"), 0, signed, 0, key.length());
                    System.arraycopy(reply, 0, signed, key.length(), reply.length);
                    // The answer uses the socket test's 84-byte "TK" layout, echoing flowNo,
                    // branchId and funcNo from the request.
                    out.write("TK".getBytes("GBK"));
                    out.writeInt(flowNo);
                    out.write(new byte[28]);
                    out.writeByte(0);
                    out.writeInt(reply.length);
                    out.writeInt(reply.length);
                    out.writeShort(branchId);
                    out.writeInt(funcNo);
                    out.writeInt(0);
                    out.writeByte(1);
                    out.write(EncryptUtil.encryptToMD5(signed).substring(0, 16).getBytes("GBK"));
                    out.write(new byte[16]);
                    out.write(reply);
                    out.flush();
                    // Holds the connection open long enough for the client to read the reply
                    // before the socket closes.
                    Thread.sleep(2000);
                } catch (Exception ignored) {
                    // the peer ends with its one connection
                }
            }
        });
        thread.setDaemon(true);
        thread.start();

        SocketRequestBean bean = new SocketRequestBean();
        bean.setUrlName("TRADE");
        // The address is set on the bean directly, so no configuration entry is needed for
        // "TRADE".
        bean.setUrlAddress("127.0.0.1:" + peer.getLocalPort());
        bean.setSocketType(SocketType.T_TRADE);
        HashMap<String, String> header = new HashMap<>();
        // msgType "1" from the header map is expected to arrive as the header byte 1.
        header.put("msgType", "1");
        bean.setHeader(header);
        HashMap<String, String> param = new HashMap<>();
        param.put("funcNo", "301501");
        param.put("stock_code", "600000");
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

        Object answer = result.poll(10, TimeUnit.SECONDS);
        // The message includes the answer, so an exception returned here shows up in the failure.
        assertTrue("answer: " + answer, answer instanceof JSONObject);
        JSONObject sent = received.poll(1, TimeUnit.SECONDS);
        assertEquals("TD", sent.getString("flag"));
        assertEquals(1, sent.getInt("msgType"));
        // branchId 3 is never set by the test; the framework supplies it.
        assertEquals(3, sent.getInt("branchId"));
        assertEquals(301501, sent.getInt("funcNo"));
        assertEquals("600000", sent.getJSONObject("param").getString("stock_code"));
        assertEquals("600000", ((JSONObject) answer).getJSONObject("results").getString("stock_code"));
    }

    /**
     * Unlike the socket test's readTH, the flag is read but not checked.
     */
    private static byte[] readTH(DataInputStream in) throws Exception {
        byte[] flag = new byte[2];
        in.readFully(flag);
        in.readInt();
        in.readInt();
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        return body;
    }

    /**
     * Always writes mode 0, before the original length and the body length.
     */
    private static void writeTH(DataOutputStream out, int origLength, byte[] body) throws Exception {
        out.write("TH".getBytes("GBK"));
        out.writeInt(0);
        out.writeInt(origLength);
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }
}
