/*
 * Acts as the quote server for tests. It listens on a free loopback port and starts one daemon
 * thread per accepted socket; each thread reads frames, records the parsed request in requests and
 * seen, takes the reply fields from the Answerer or, without one, from the table filled by
 * answer(action, ...), and writes them back in the same frame layout. serveApp rebuilds
 * QuotationConn's shared instance on this peer's address. fields, base64 and concat are for
 * building binary reply values in tests.
 */
package com.gartalix.zzt_module.quotation;

import android.app.Application;

import com.gartalix.zzt_module.constant.ServerAddresses;
import com.tztEncrypt;

import app.link.TcpLink;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.Inflater;

/**
 * A quote server on 127.0.0.1 for tests: it reads the frames app.link.TcpLink writes (2-byte magic
 * 2013, 4-byte body length, action, format 2, request number and server id with 2-byte lengths,
 * unpacked length, the encoded key/value body; little-endian) and answers each request with the
 * fields the test's Answerer gives, echoing Action and ReqNo. It stops when closed; every socket
 * read times out after 10 s.
 */
public final class QuotePeer implements AutoCloseable {

    public interface Answerer {
        /** Fields of the answer as key, value pairs (String or byte[]); null: no answer. */
        Object[] answer(Request request);
    }

    public static final class Request {
        public int action;
        /**
         * Kept as the raw text read from the frame so the reply can echo it unchanged.
         */
        String reqNo;
        public final Map<String, String> fields = new HashMap<>();
    }

    /**
     * Drained by tests with poll; seen keeps every request for asked, so both see each request
     * once.
     */
    public final BlockingQueue<Request> requests = new LinkedBlockingQueue<>();
    private final List<Request> seen = new CopyOnWriteArrayList<>();
    /**
     * Consulted only when no Answerer was given; an action with no entry gets no reply.
     */
    private final Map<Integer, Object[]> byAction = new ConcurrentHashMap<>();
    private final ServerSocket server;
    private final Answerer answerer;

    /** A peer that answers each action with the fields set by answer(action, ...). */
    public QuotePeer() throws IOException {
        this(null);
    }

    public QuotePeer answer(int action, Object... fields) {
        // A later call for the same action replaces the earlier fields; returning this lets calls
        // be chained.
        byAction.put(action, fields);
        return this;
    }

    /** The requests of one action received so far. */
    public List<Request> asked(int action) {
        // Iterating the copy-on-write list works on a snapshot, so requests arriving meanwhile are
        // not lost and cause no error.
        List<Request> out = new ArrayList<>();
        for (Request r : seen) {
            if (r.action == action) {
                out.add(r);
            }
        }
        return out;
    }
    /**
     * Guarded by its own monitor, because the acceptor thread adds to it while close may run on
     * the test thread.
     */
    private final List<Socket> sockets = new ArrayList<>();

    public QuotePeer(Answerer answerer) throws IOException {
        this.answerer = answerer;
        server = new ServerSocket(0, 4, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread("QuotePeer") {
            @Override
            public void run() {
                // Once close shuts the server socket, accept throws and the thread returns.
                while (!server.isClosed()) {
                    try {
                        final Socket socket = server.accept();
                        // A read idle for 10 s throws, which ends that socket's talk loop.
                        socket.setSoTimeout(10000);
                        synchronized (sockets) {
                            sockets.add(socket);
                        }
                        Thread talker = new Thread() {
                            @Override
                            public void run() {
                                talk(socket);
                            }
                        };
                        talker.setDaemon(true);
                        talker.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        };
        acceptor.setDaemon(true);
        acceptor.start();
    }

    String address() {
        return "127.0.0.1:" + server.getLocalPort() + "&";
    }

    /**
     * The app's screens take their quotes from QuotationConn.getInstance: it is made again on this
     * peer's address (the links of an earlier one are closed), as on a process start.
     */
    public QuotePeer serveApp(Application app) throws Exception {
        // getInstance is called before the four address fields are overwritten, so the values set
        // below are not replaced later by it.
        ServerAddresses.getInstance(app);
        String address = address();
        ServerAddresses.hqAddresses = address;
        ServerAddresses.tradeAddresses = address;
        ServerAddresses.infoAddresses = address;
        ServerAddresses.jhAddresses = address;
        ServerAddresses.tradeSwitch = false;
        // The singleton is reached by reflection because it is private; clearing it below makes
        // getInstance build a new connection on this peer's address.
        Field field = QuotationConn.class.getDeclaredField("instance");
        field.setAccessible(true);
        QuotationConn old = (QuotationConn) field.get(null);
        if (old != null) {
            // its network receiver went with an earlier test's Application
            Field receiver = TcpLink.class.getDeclaredField("networkReceiver");
            receiver.setAccessible(true);
            for (TcpLink link : new TcpLink[]{old.hqLink, old.pushLink, old.tradeLink, old.infoLink}) {
                // Nulling the receiver before close keeps close from touching the earlier
                // Application.
                receiver.set(link, null);
                link.close(app);
            }
        }
        field.set(null, null);
        QuotationConn.getInstance(app);
        return this;
    }

    private void talk(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            while (true) {
                Request request = readRequest(in);
                // An empty body is skipped without being recorded or answered.
                if (request == null) {
                    continue;
                }
                requests.add(request);
                seen.add(request);
                // The Answerer wins whenever one was given; otherwise the per-action table is
                // used.
                Object[] fields = answerer != null ? answerer.answer(request) : byAction.get(request.action);
                if (fields == null) {
                    continue;
                }
                // the link files a request as sent just after writing it: let it do so first
                Thread.sleep(200);
                // Action and ReqNo go first, then the test's pairs; Action is sent as decimal
                // text, for example "20109".
                Object[] all = new Object[fields.length + 4];
                all[0] = "Action";
                all[1] = String.valueOf(request.action);
                all[2] = "ReqNo";
                all[3] = request.reqNo;
                System.arraycopy(fields, 0, all, 4, fields.length);
                out.write(frame(request.action, request.reqNo, all));
                out.flush();
            }
        } catch (Exception e) {
            // closed or timed out
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
        synchronized (sockets) {
            for (Socket socket : sockets) {
                socket.close();
            }
        }
    }

    private static Request readRequest(InputStream stream) throws Exception {
        DataInputStream in = new DataInputStream(stream);
        byte[] head = new byte[6];
        in.readFully(head);
        // The 6-byte head is a 2-byte magic, which is not checked, and a 4-byte body length.
        byte[] body = new byte[le(head, 2, 4)];
        in.readFully(body);
        if (body.length == 0) {
            return null; // heartbeat
        }
        Request req = new Request();
        // Action 20109 arrives as bytes 0x8D 0x4E. The 2 bytes after it (the format) are skipped;
        // then come a 2-byte length and the request number, and a 2-byte length and the server id,
        // which is skipped.
        req.action = le(body, 0, 2);
        int pos = 4;
        int len = le(body, pos, 2);
        req.reqNo = new String(body, pos + 2, len, StandardCharsets.UTF_8);
        pos += 2 + len;
        len = le(body, pos, 2);
        pos += 2 + len;
        int unpacked = le(body, pos, 4);
        pos += 4;
        byte[] data = new byte[body.length - pos];
        System.arraycopy(body, pos, data, 0, data.length);
        // tztEncrypt.b is applied to the data before inflating, because its output is what the
        // Inflater reads.
        data = tztEncrypt.b(data);
        // A zero unpacked length means the data is used as it is, without inflating.
        if (unpacked > 0) {
            Inflater inflater = new Inflater();
            inflater.setInput(data);
            byte[] plain = new byte[unpacked];
            int n = 0;
            while (n < unpacked) {
                n += inflater.inflate(plain, n, unpacked - n);
            }
            inflater.end();
            data = plain;
        }
        // Each pair is a 2-byte key length and key, then a 4-byte value length and value; a
        // repeated key keeps its last value.
        for (pos = 0; pos < data.length; ) {
            int keyLen = le(data, pos, 2);
            String key = new String(data, pos + 2, keyLen, StandardCharsets.UTF_8);
            pos += 2 + keyLen;
            int valueLen = le(data, pos, 4);
            req.fields.put(key, new String(data, pos + 4, valueLen, StandardCharsets.UTF_8));
            pos += 4 + valueLen;
        }
        return req;
    }

    private static byte[] frame(int action, String reqNo, Object[] fields) throws IOException {
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        // Fields must be key/value pairs with String keys; a value is a String, sent as UTF-8, or
        // raw bytes.
        for (int i = 0; i < fields.length; i += 2) {
            byte[] key = ((String) fields[i]).getBytes(StandardCharsets.UTF_8);
            byte[] value = fields[i + 1] instanceof byte[] ? (byte[]) fields[i + 1]
                    : ((String) fields[i + 1]).getBytes(StandardCharsets.UTF_8);
            writeLe(plain, key.length, 2);
            plain.write(key);
            writeLe(plain, value.length, 4);
            plain.write(value);
        }
        byte[] data = tztEncrypt.a(plain.toByteArray());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The body mirrors what readRequest parses: action, format 2, the echoed request number,
        // server id "srv1" and an unpacked length of 0, so the reply is never inflated.
        writeLe(body, action, 2);
        writeLe(body, 2, 2);
        byte[] no = reqNo.getBytes(StandardCharsets.UTF_8);
        writeLe(body, no.length, 2);
        body.write(no);
        writeLe(body, 4, 2);
        body.write("srv1".getBytes(StandardCharsets.UTF_8));
        writeLe(body, 0, 4);
        body.write(data);
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        writeLe(frame, 2013, 2);
        writeLe(frame, body.size(), 4);
        body.writeTo(frame);
        return frame.toByteArray();
    }

    static int le(byte[] b, int offset, int size) {
        int value = 0;
        // Reads from the highest byte down, so bytes 0xDD 0x07 give 0x07DD = 2013. With size 4 the
        // top bit lands in the int's sign, so -20 survives the round trip; smaller sizes always
        // give non-negative values.
        for (int i = size - 1; i >= 0; i--) {
            value = (value << 8) | (b[offset + i] & 0xff);
        }
        return value;
    }

    static void writeLe(OutputStream out, long value, int size) throws IOException {
        for (int i = 0; i < size; i++) {
            // write keeps only the low 8 bits of each shift: -20 with size 4 becomes EC FF FF FF.
            out.write((int) (value >>> (8 * i)));
        }
    }

    /** Little-endian fields of the given sizes, e.g. le(4, 1050L, 1, 2L) for a price and a flag. */
    public static byte[] fields(long... sizeValuePairs) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Arguments are size then value, repeated: fields(4, 1000, 1, 2) gives the five bytes E8
        // 03 00 00 02.
        for (int i = 0; i < sizeValuePairs.length; i += 2) {
            writeLe(out, sizeValuePairs[i + 1], (int) sizeValuePairs[i]);
        }
        return out.toByteArray();
    }

    public static byte[] base64(byte[] data) {
        // NO_WRAP keeps the output free of line breaks, so it can follow other bytes inside one
        // field.
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
