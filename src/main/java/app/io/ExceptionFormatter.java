/*
 * Turns a Throwable into its printed stack trace for AppLogger, and defines the values the local
 * server passes from parsing to output: RequestInfo holds method and path, Callback holds named
 * values matched ignoring case in insertion order, and Message holds status, type, bytes and
 * headers, written in one go by send().
 */
package app.io;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Formats exceptions for the log, and holds the request and answer types of the local web server
 * (ConnectionHandler): the request line, its parameters and the answer written back.
 */
public final class ExceptionFormatter
{
	private ExceptionFormatter()
	{
	}

	/**
	 * The exception's stack trace as text; "" for null.
	 */
	public static String format(Throwable e)
	{
		if (e == null)
			return "";
		StringWriter sw = new StringWriter();
		// printStackTrace also prints the chain of causes, so a wrapped exception shows its cause
		// beneath it.
		e.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	/**
	 * The request line of one request to the local web server.
	 */
	public static final class RequestInfo
	{
		public final String method;
		public final String uri;

		public RequestInfo(String method, String uri)
		{
			this.method = method;
			this.uri = uri;
		}
	}

	/**
	 * Named values of a request (query parameters). Names are matched ignoring case; getKeyName
	 * gives a name as the request spelt it.
	 */
	public static final class Callback
	{
		/**
		 * Both maps use the lower-cased name as key: values keeps the latest value, names the
		 * spelling from the latest put.
		 */
		private final Map<String, String> values = new LinkedHashMap<String, String>();
		private final Map<String, String> names = new LinkedHashMap<String, String>();

		public void put(String name, String value)
		{
			// Locale.ROOT keeps lower-casing independent of the device language; "Action" then
			// "action" leave one entry whose value and spelling come from the second put.
			String key = name.toLowerCase(Locale.ROOT);
			values.put(key, value);
			names.put(key, name);
		}

		public String get(String name)
		{
			return name == null ? null : values.get(name.toLowerCase(Locale.ROOT));
		}

		public int getInt(String name, int defaultValue)
		{
			try
			{
				// A missing name (null from get) or text that is not an int, such as "1.5", gives
				// defaultValue; blanks around the number are trimmed, so " 12 " gives 12.
				return Integer.parseInt(get(name).trim());
			}
			catch (Exception e)
			{
				return defaultValue;
			}
		}

		public Set<String> keys()
		{
			// Returns the map's live key set, lower-cased and in first-put order; getKeyName gives
			// each key's spelling.
			return values.keySet();
		}

		public String getKeyName(String key)
		{
			// The key is lower-cased before lookup, so any spelling finds the entry; an unknown
			// key comes back unchanged.
			String name = names.get(key.toLowerCase(Locale.ROOT));
			return name != null ? name : key;
		}
	}

	/**
	 * An HTTP answer: status, content type, body and extra headers.
	 */
	public static final class Message
	{
		public enum StatusCode
		{
			OK(200, "OK"), FORBIDDEN(403, "Forbidden"), NOT_FOUND(404, "Not Found"),
			INTERNAL_ERROR(500, "Internal Server Error");

			final int code;
			final String text;

			StatusCode(int code, String text)
			{
				this.code = code;
				this.text = text;
			}
		}

		private final StatusCode status;
		private final String mimeType;
		private final byte[] body;
		private final Map<String, String> headers = new LinkedHashMap<String, String>();

		public Message(StatusCode status, String mimeType, String text)
		{
			// Null text becomes an empty body; text is sent as UTF-8.
			this(status, mimeType, text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
		}

		public Message(StatusCode status, String mimeType, byte[] body)
		{
			this.status = status;
			this.mimeType = mimeType;
			this.body = body;
		}

		public void addHeader(String name, String value)
		{
			// A header added again under the same name replaces the earlier value instead of
			// adding a second line.
			headers.put(name, value);
		}

		public void send(OutputStream out) throws IOException
		{
			StringBuilder head = new StringBuilder();
			// The head is the status line, Content-Type, Content-Length, Connection: close, the
			// added headers in insertion order, then a blank line.
			head.append("HTTP/1.1 ").append(status.code).append(' ').append(status.text).append("\r\n");
			head.append("Content-Type: ").append(mimeType).append("\r\n");
			// The length counts bytes, not characters: the text "é" is 2 bytes, so Content-Length
			// is 2.
			head.append("Content-Length: ").append(body.length).append("\r\n");
			head.append("Connection: close\r\n");
			for (Map.Entry<String, String> header : headers.entrySet())
			{
				head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
			}
			head.append("\r\n");
			out.write(head.toString().getBytes(StandardCharsets.UTF_8));
			out.write(body);
			out.flush();
		}
	}
}
