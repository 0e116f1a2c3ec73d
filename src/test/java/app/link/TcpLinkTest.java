/*
 * Robolectric tests that run a TcpLink against a fake peer on a loopback ServerSocket and check
 * the framing in both directions. Each test starts a daemon peer thread that accepts one
 * connection, reads the link's request with readRequest and writes frames prepared with frame and
 * fields. The peer then holds the socket open until the link closes it. send creates the link on
 * first use, waits for its thread to idle and sends a RequestTask, whose answers and messages land
 * in the Recorder's queues. Tests poll those queues with timeouts, and closeAll closes the link
 * and the server after each test.
 */
package app.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tztEncrypt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * A request sent through TcpLink to a peer on 127.0.0.1 that speaks the link's framing: 2-byte
 * magic 2013, 4-byte body length, action, format 2, request number and server id (2-byte length
 * each), unpacked length (0: not deflated) and the encoded key/value body. Little-endian.
 */
@RunWith(RobolectricTestRunner.class)
public class TcpLinkTest
{
	/**
	 * TcpLink needs a Context both to be built and to be closed.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Port 0 gives a free port, read back through getLocalPort.
	 */
	private ServerSocket server;
	private TcpLink link;
	/**
	 * Collects the onResponse and onMessage calls of every RequestTask sent here.
	 */
	private final Recorder listener = new Recorder();

	@Before
	public void openPeer() throws IOException
	{
		// A backlog of 1 is enough, because each test's link makes one connection.
		server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		// accept gives up after 5 s, so a link that never connects ends the peer thread instead of
		// hanging it.
		server.setSoTimeout(5000);
	}

	@After
	public void closeAll() throws IOException
	{
		// Null when a test failed before send created the link.
		if (link != null)
			link.close(context);
		// Closing the server also ends a peer thread still blocked in accept.
		server.close();
	}

	@Test
	public void requestIsAnsweredThroughTheLink() throws Exception
	{
		// Entries "600000|0," to "600000|99," add up to 10×9 + 90×10 = 990 bytes, which is over
		// the 512-byte body size above which the link deflates.
		final StringBuilder grid = new StringBuilder();
		for (int i = 0; i < 100; i++)
			grid.append("600000|").append(i).append(',');
		// Hands the decoded request from the peer thread to the test thread.
		final BlockingQueue<Request> seen = new LinkedBlockingQueue<Request>();
		startPeer(new Peer()
		{
			public void talk(InputStream in, OutputStream out) throws Exception
			{
				Request req = readRequest(in);
				seen.add(req);
				// The answer echoes the request's action and number, uses format 2 and is
				// deflated, so the link must inflate it.
				out.write(frame(req.action, req.reqNo, 2, fields("ErrorNo", "0", "Grid", grid.toString()), true));
			}
		});

		RequestTask task = send(44, "StockCode", "600000", "Grid", grid.toString());

		// Waits up to 5 s; on timeout the failure text shows whatever messages the link reported
		// instead.
		PropertyBag answer = listener.responses.poll(5, TimeUnit.SECONDS);
		assertNotNull("no answer: " + listener.messages, answer);
		assertEquals("0", answer.getString("ErrorNo"));
		// The key is asked for as "grid" but was sent as "Grid", so this passes only if the answer
		// looks keys up without regard to case.
		assertEquals(grid.toString(), answer.getString("grid"));

		Request req = seen.poll(1, TimeUnit.SECONDS);
		assertEquals(44, req.action);
		// The request number in the frame head and the ReqNo field both carry the task's
		// requestNo.
		assertEquals(String.valueOf(task.requestNo), req.reqNo);
		assertTrue("a body over 512 bytes goes deflated", req.packed);
		// The link adds the Action and ReqNo fields itself, next to the caller's fields.
		assertEquals("44", req.fields.get("Action"));
		assertEquals(String.valueOf(task.requestNo), req.fields.get("ReqNo"));
		assertEquals("600000", req.fields.get("StockCode"));
		assertEquals(grid.toString(), req.fields.get("Grid"));
	}

	@Test
	public void malformedFramesAreSkippedAndAShortFieldEndsTheAnswer() throws Exception
	{
		startPeer(new Peer()
		{
			public void talk(InputStream in, OutputStream out) throws Exception
			{
				Request req = readRequest(in);
				// format field 3 instead of 2
				out.write(frame(req.action, req.reqNo, 3, fields("ErrorNo", "-9"), false));
				// heartbeat: empty body
				out.write(new byte[] {(byte)0xdd, 0x07, 0, 0, 0, 0});
				// request number length runs past the end of the frame
				out.write(new byte[] {(byte)0xdd, 0x07, 7, 0, 0, 0, 44, 0, 2, 0, (byte)200, 0, '5'});
				// good frame; its last field claims 100 bytes but has 3
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				body.write(fields("ErrorNo", "0"));
				// Key length 4 and "Grid", then a 4-byte value length of 100, with only 3 bytes
				// left in the body.
				body.write(new byte[] {4, 0, 'G', 'r', 'i', 'd', 100, 0, 0, 0, 'a', 'b', 'c'});
				// Not deflated, so the unpacked length in the head is 0.
				out.write(frame(req.action, req.reqNo, 2, body.toByteArray(), false));
			}
		});

		send(44, "StockCode", "600000");

		PropertyBag answer = listener.responses.poll(5, TimeUnit.SECONDS);
		assertNotNull("no answer: " + listener.messages, answer);
		assertEquals("0", answer.getString("ErrorNo"));
		// The truncated Grid field is dropped instead of being read past the end, while ErrorNo
		// before it survives.
		assertNull(answer.getBytes("Grid"));
		// None of the three bad frames produced a message; they were skipped without the listener
		// hearing of them.
		assertNull(listener.messages.poll(300, TimeUnit.MILLISECONDS));
	}

	@Test
	public void aBadFrameHeaderDropsTheConnectionAndFailsTheRequest() throws Exception
	{
		startPeer(new Peer()
		{
			public void talk(InputStream in, OutputStream out) throws Exception
			{
				readRequest(in);
				// Bytes 01 02 read little-endian give 513, not the 2013 magic, followed by a body
				// length of 0.
				out.write(new byte[] {0x01, 0x02, 0, 0, 0, 0});
			}
		});
		final BlockingQueue<String> texts = new LinkedBlockingQueue<String>();
		// Built before send, so this dispatcher is in place when the connection fails.
		link = new TcpLink(context, "127.0.0.1:" + server.getLocalPort(), 0);
		// Only dispatchText is recorded, because that is where the receive failure is expected.
		link.setListener(new Dispatcher()
		{
			public void dispatch(TcpLink l) {}
			public void dispatchParams(TcpLink l, PropertyBag response) {}
			public void dispatchText(TcpLink l, String text) { texts.add(text); }
			public void dispatchCode(TcpLink l, int state) {}
		});

		send(44, "StockCode", "600000");

		// The bad head fails the pending request, which gets sendFailedHint through onMessage,
		// while the dispatcher gets receiveFailedHint.
		assertEquals(TcpLink.sendFailedHint, listener.messages.poll(5, TimeUnit.SECONDS));
		assertEquals(TcpLink.receiveFailedHint, texts.poll(1, TimeUnit.SECONDS));
		assertNull(listener.responses.poll(100, TimeUnit.MILLISECONDS));
		// The link has dropped the connection.
		assertFalse(link.isConnected());
	}

	// --- the link side ---

	private RequestTask send(int action, String... keyValues) throws InterruptedException
	{
		if (link == null)
			link = new TcpLink(context, "127.0.0.1:" + server.getLocalPort(), 0);
		// the link's thread must be waiting for work, or the wake-up of send() may come too early
		long end = System.currentTimeMillis() + 2000;
		// Polls for up to 2 s; if the thread never idles, the test goes on and may then time out
		// waiting for the answer.
		while (link.getState() != Thread.State.TIMED_WAITING && System.currentTimeMillis() < end)
			Thread.sleep(10);
		RequestTask task = new RequestTask(link, action, listener);
		// Arguments come in key and value pairs; an odd count throws on the last key.
		for (int i = 0; i < keyValues.length; i += 2)
			task.setString(keyValues[i], keyValues[i + 1]);
		task.send();
		return task;
	}

	static final class Recorder implements ResponseListener2
	{
		final BlockingQueue<PropertyBag> responses = new LinkedBlockingQueue<PropertyBag>();
		final BlockingQueue<String> messages = new LinkedBlockingQueue<String>();

		public void onResponse(Object source, PropertyBag data, PropertyBag response)
		{
			responses.add(response);
		}

		public void onMessage(Object source, PropertyBag data, String message)
		{
			messages.add(message);
		}
	}

	// --- the peer side ---

	interface Peer
	{
		void talk(InputStream in, OutputStream out) throws Exception;
	}

	private void startPeer(final Peer peer)
	{
		Thread thread = new Thread()
		{
			@Override
			public void run()
			{
				// try-with-resources closes the socket whether talk throws or the link hangs up.
				try (Socket socket = server.accept())
				{
					// A read blocked for over 5 s throws, which ends the thread.
					socket.setSoTimeout(5000);
					InputStream in = socket.getInputStream();
					peer.talk(in, socket.getOutputStream());
					// hold the connection until the link closes it
					while (in.read() >= 0)
					{
					}
				}
				catch (Exception e)
				{
				}
			}
		};
		// A daemon thread, so a peer stuck in a read does not keep the test JVM alive.
		thread.setDaemon(true);
		thread.start();
	}

	static final class Request
	{
		int action;
		String reqNo;
		boolean packed;
		Map<String, String> fields = new HashMap<String, String>();
	}

	static Request readRequest(InputStream stream) throws Exception
	{
		DataInputStream in = new DataInputStream(stream);
		// The frame head is a 2-byte magic followed by a 4-byte body length.
		byte[] head = new byte[6];
		in.readFully(head);
		assertEquals(2013, le(head, 0, 2));
		// Little-endian, so bytes 10 00 00 00 give a 16-byte body.
		byte[] body = new byte[le(head, 2, 4)];
		in.readFully(body);

		Request req = new Request();
		// The body starts with the action and then the format, 2 bytes each, and the format must
		// be 2.
		req.action = le(body, 0, 2);
		assertEquals(2, le(body, 2, 2));
		int pos = 4;
		// The request number is a 2-byte length and then UTF-8 bytes; length 3 with "123" moves
		// pos from 4 to 9.
		int len = le(body, pos, 2);
		req.reqNo = new String(body, pos + 2, len, StandardCharsets.UTF_8);
		pos += 2 + len;
		// The server id is skipped in the same way.
		len = le(body, pos, 2);
		pos += 2 + len;
		// 0 means the data is not deflated; any other value is the size of the inflate buffer.
		int unpacked = le(body, pos, 4);
		pos += 4;
		byte[] data = new byte[body.length - pos];
		System.arraycopy(body, pos, data, 0, data.length);
		// The data goes through tztEncrypt.b before it is inflated; frame, for its part, applies
		// tztEncrypt.a after deflating.
		data = tztEncrypt.b(data);
		req.packed = unpacked > 0;
		if (req.packed)
		{
			Inflater inflater = new Inflater();
			inflater.setInput(data);
			byte[] plain = new byte[unpacked];
			int n = 0;
			// inflate may return fewer bytes than asked for, so the loop runs until the declared
			// length is filled.
			while (n < unpacked)
				n += inflater.inflate(plain, n, unpacked - n);
			inflater.end();
			data = plain;
		}
		// Each field is a 2-byte key length, the key, a 4-byte value length and the value;
		// "ErrorNo" with "0" takes 2+7+4+1 = 14 bytes.
		for (pos = 0; pos < data.length; )
		{
			int keyLen = le(data, pos, 2);
			String key = new String(data, pos + 2, keyLen, StandardCharsets.UTF_8);
			pos += 2 + keyLen;
			int valueLen = le(data, pos, 4);
			req.fields.put(key, new String(data, pos + 4, valueLen, StandardCharsets.UTF_8));
			pos += 4 + valueLen;
		}
		// the link files a request as sent just after writing it: let it do so before the answer
		Thread.sleep(200);
		return req;
	}

	static byte[] frame(int action, String reqNo, int format, byte[] fields, boolean deflate) throws IOException
	{
		byte[] data = fields;
		if (deflate)
		{
			// Produces the zlib format that a default Inflater reads.
			Deflater deflater = new Deflater();
			deflater.setInput(fields);
			deflater.finish();
			ByteArrayOutputStream packed = new ByteArrayOutputStream();
			byte[] buf = new byte[512];
			while (!deflater.finished())
				packed.write(buf, 0, deflater.deflate(buf));
			deflater.end();
			data = packed.toByteArray();
		}
		data = tztEncrypt.a(data);

		ByteArrayOutputStream body = new ByteArrayOutputStream();
		writeLe(body, action, 2);
		writeLe(body, format, 2);
		// Counts chars, which matches the UTF-8 byte count only for ASCII text such as the digit
		// strings used here.
		writeLe(body, reqNo.length(), 2);
		body.write(reqNo.getBytes(StandardCharsets.UTF_8));
		// The server id field: length 4 and then "srv1".
		writeLe(body, 4, 2);
		body.write("srv1".getBytes(StandardCharsets.UTF_8));
		// The original length when deflated and 0 otherwise, as readRequest expects.
		writeLe(body, deflate ? fields.length : 0, 4);
		body.write(data);

		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		writeLe(frame, 2013, 2);
		// Sized after assembly, so the head's length covers everything after the 6 head bytes.
		writeLe(frame, body.size(), 4);
		body.writeTo(frame);
		return frame.toByteArray();
	}

	static byte[] fields(String... keyValues) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < keyValues.length; i += 2)
		{
			byte[] key = keyValues[i].getBytes(StandardCharsets.UTF_8);
			byte[] value = keyValues[i + 1].getBytes(StandardCharsets.UTF_8);
			writeLe(out, key.length, 2);
			out.write(key);
			writeLe(out, value.length, 4);
			out.write(value);
		}
		return out.toByteArray();
	}

	/**
	 * Reads size bytes with the least significant first; {0xdd, 0x07} gives 0x07dd = 2013.
	 */
	static int le(byte[] b, int offset, int size)
	{
		int value = 0;
		for (int i = size - 1; i >= 0; i--)
			value = (value << 8) | (b[offset + i] & 0xff);
		return value;
	}

	/**
	 * Writes the low size bytes, least significant first; OutputStream.write keeps only the low 8
	 * bits of each shifted value, so 2013 with size 2 writes dd 07.
	 */
	static void writeLe(OutputStream out, int value, int size) throws IOException
	{
		for (int i = 0; i < size; i++)
			out.write(value >>> (8 * i));
	}
}
