/*
 * Runs an HTTP server bound to the loopback address: an acceptor thread hands each connection to a
 * thread of its own, which reads the request line and answers through respond(). respond() first
 * tries a handler registered for the exact path, then a file inside rootDir when there is no
 * action parameter; otherwise forward() builds a RequestTask, sends it over a TcpLink and blocks
 * until finishRequest() fills its slot in waiting or a deadline passes. Subclasses fill in each
 * request in prepareRequest and see the JSON answer in onJsonResult before it is written back.
 */
package app.io;

import android.content.Context;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.link.KeyValue;
import app.link.PropertyBag;
import app.link.RequestTask;
import app.link.ResponseListener2;
import app.link.TcpLink;

/**
 * Local web server for the H5 pages, on 127.0.0.1:port. A request goes to the handler added for its
 * path; else a file under the root folder is served; else a request with an "action" parameter is
 * sent over the trade link (reqlinktype 2: the info link) and its answer returned as JSON.
 */
public abstract class ConnectionHandler
{
	private static int mode = 0;

	private final Context context;
	private final TcpLink tradeLink;
	private final TcpLink infoLink;
	private final int port;
	private final File rootDir;
	private final boolean debug;
	/**
	 * Picks the link when a request has no usable reqlinktype: 2 means infoLink, any other value
	 * tradeLink.
	 */
	private final int defaultLinkType;

	/**
	 * Client threads read this map without a lock, so handlers are registered before start(); keys
	 * must match the path exactly, without the query.
	 */
	private final Map<String, MessageFactory> handlers = new HashMap<String, MessageFactory>();
	/**
	 * Maps each forwarded task to a one-element slot for its answer; while a task is still a key,
	 * its request thread keeps waiting.
	 */
	private final Map<RequestTask, PropertyBag[]> waiting = new HashMap<RequestTask, PropertyBag[]>();
	private KeyValueStore keyValueStore;
	/**
	 * Checked on every request; until setEnabled(true) every request gets 403 "disabled".
	 */
	private volatile boolean enabled = false;
	private volatile boolean verbose = false;
	private ServerSocket serverSocket;

	public ConnectionHandler(Context context, TcpLink tradeLink, TcpLink infoLink, int port, File rootDir, boolean debug, int defaultLinkType)
	{
		this.context = context;
		this.tradeLink = tradeLink;
		this.infoLink = infoLink;
		this.port = port;
		this.rootDir = rootDir;
		this.debug = debug;
		this.defaultLinkType = defaultLinkType;
	}

	public static void setMode(int value)
	{
		mode = value;
	}

	public void setKeyValueStore(KeyValueStore store)
	{
		keyValueStore = store;
	}

	public void addHandler(String path, MessageFactory factory)
	{
		handlers.put(path, factory);
	}

	public void setEnabled(boolean value)
	{
		enabled = value;
	}

	public void setVerbose(boolean value)
	{
		verbose = value;
	}

	public String getPathHint()
	{
		return rootDir.getAbsolutePath();
	}

	/** Makes the root folder again, e.g. after the app's files were cleared. */
	public void recover()
	{
		rootDir.mkdirs();
	}

	/** Sets the request's fields before it is sent; may point task.store at another link. */
	public abstract void prepareRequest(RequestTask task);

	/** Sees the JSON answer of a sent request before it is returned. */
	public abstract void onJsonResult(RequestTask task, PropertyBag response, JSONObject json);

	public abstract void writeValue(String tableName, String oldKey, String newKey, boolean flush);

	public synchronized void start() throws IOException
	{
		if (serverSocket != null)
			return;
		final ServerSocket server = new ServerSocket(port, 16, InetAddress.getByName("127.0.0.1"));
		serverSocket = server;
		Thread acceptor = new Thread("ConnectionHandler:" + port)
		{
			@Override
			public void run()
			{
				// The loop ends when stop() closes the socket, which makes accept() throw.
				while (!server.isClosed())
				{
					try
					{
						final Socket client = server.accept();
						// One thread per connection, so a forward() blocked on a slow link holds
						// up only its own client.
						new Thread()
						{
							@Override
							public void run()
							{
								serve(client);
							}
						}.start();
					}
					catch (IOException e)
					{
						// A failure caused by stop() closing the socket is expected and not
						// logged.
						if (!server.isClosed())
							AppLogger.error("ConnectionHandler", ExceptionFormatter.format(e));
					}
				}
			}
		};
		acceptor.setDaemon(true);
		acceptor.start();
	}

	public synchronized void stop()
	{
		if (serverSocket != null)
		{
			try
			{
				serverSocket.close();
			}
			catch (IOException e)
			{
			}
			serverSocket = null;
		}
	}

	private void serve(Socket client)
	{
		try
		{
			// Only the request line and the headers are read; the method and any body are ignored.
			BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
			String line = reader.readLine();
			if (line == null)
				return;
			String[] parts = line.split(" ");
			// Skips the headers up to the blank line that ends them.
			while ((line = reader.readLine()) != null && line.length() > 0)
			{
			}
			// For "GET /a/b.html?x=1 HTTP/1.1" this gives uri "/a/b.html" and query "x=1"; a
			// one-word line gives "/".
			String target = parts.length > 1 ? parts[1] : "/";
			int q = target.indexOf('?');
			String uri = q >= 0 ? target.substring(0, q) : target;
			String query = q >= 0 ? target.substring(q + 1) : "";
			if (verbose)
				AppLogger.debug("ConnectionHandler", parts[0] + " " + target);

			ExceptionFormatter.Message answer;
			if (!enabled)
				answer = new ExceptionFormatter.Message(ExceptionFormatter.Message.StatusCode.FORBIDDEN, "text/plain", "disabled");
			else
				answer = respond(uri, query);
			OutputStream out = client.getOutputStream();
			answer.send(out);
		}
		catch (Exception e)
		{
			AppLogger.error("ConnectionHandler", ExceptionFormatter.format(e));
		}
		finally
		{
			try
			{
				// The connection is closed after every answer, matching the Connection: close
				// header the answer sends.
				client.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	public ExceptionFormatter.Message respond(String uri, String query)
	{
		ExceptionFormatter.Callback params = parseQuery(query);
		MessageFactory factory = handlers.get(uri);
		if (factory != null)
		{
			// A registered path wins even when an action parameter is present; a handler that
			// returns null gives 404.
			ExceptionFormatter.Message answer = factory.createMessage(new ExceptionFormatter.RequestInfo("GET", uri), params, new ExceptionFormatter.Callback(), rootDir.getAbsolutePath());
			if (answer != null)
				return answer;
			return notFound();
		}
		// The action lookup ignores case, so "Action=5" is forwarded as well.
		if (params.get("action") == null)
			return respondLocal(uri, query);
		return forward(params);
	}

	/** Serves the file at uri below the root folder. */
	public ExceptionFormatter.Message respondLocal(String uri, String query)
	{
		try
		{
			File file = new File(rootDir, uri);
			// Only regular files strictly inside rootDir are served: with rootDir /data/h5,
			// "/../x" resolves to /data/x and "/" to /data/h5 itself, and both get 404; the
			// trailing separator also keeps a sibling such as /data/h5x from passing.
			if (!file.getCanonicalPath().startsWith(rootDir.getCanonicalPath() + File.separator) || !file.isFile())
				return notFound();
			byte[] bytes = FileUtils.readFileBytes(file.getAbsolutePath());
			return new ExceptionFormatter.Message(ExceptionFormatter.Message.StatusCode.OK, mimeTypeOf(uri), bytes == null ? new byte[0] : bytes);
		}
		catch (IOException e)
		{
			return notFound();
		}
	}

	private ExceptionFormatter.Message forward(ExceptionFormatter.Callback params)
	{
		// "2" picks infoLink; a missing or non-numeric value uses defaultLinkType.
		TcpLink link = params.getInt("reqlinktype", defaultLinkType) == 2 ? infoLink : tradeLink;
		// A missing or non-numeric action is sent as 0.
		RequestTask task = new RequestTask(link, params.getInt("action", 0), new ResponseListener2()
		{
			@Override
			public void onResponse(Object source, PropertyBag data, PropertyBag response)
			{
				finishRequest((RequestTask)source, response);
			}

			@Override
			public void onMessage(Object source, PropertyBag data, String message)
			{
				// A message instead of an answer counts as failure, so the client gets ERRORNO -1.
				finishRequest((RequestTask)source, null);
			}
		});
		for (String key : params.keys())
		{
			// Every parameter, action and reqlinktype included, is copied under the spelling the
			// request used.
			task.setString(params.getKeyName(key), params.get(key));
		}
		// Runs after the parameters are copied, so prepareRequest can overwrite them or change the
		// target link.
		prepareRequest(task);

		PropertyBag[] slot = new PropertyBag[1];
		PropertyBag response;
		synchronized (waiting)
		{
			// Registered before send() so that an answer arriving at once still finds its slot.
			waiting.put(task, slot);
		}
		task.send();
		synchronized (slot)
		{
			// The deadline is max(task.retries, 20000) + 5000 ms from now: 0 gives 25 s, 30000
			// gives 35 s.
			long end = System.currentTimeMillis() + Math.max(task.retries, 20000) + 5000;
			while (isWaiting(task) && System.currentTimeMillis() < end)
			{
				try
				{
					// Waking every 500 ms rechecks isWaiting and the deadline even when no notify
					// comes.
					slot.wait(500);
				}
				catch (InterruptedException e)
				{
					// An interrupt stops the wait early and is handled like a timeout.
					break;
				}
			}
			response = slot[0];
		}
		synchronized (waiting)
		{
			// Removing the task after a timeout makes a late finishRequest find no slot and drop
			// its answer.
			waiting.remove(task);
		}

		JSONObject json = new JSONObject();
		try
		{
			if (response == null)
			{
				// A timeout, interrupt or failed request is reported as the string "-1" under
				// ERRORNO.
				json.put("ERRORNO", "-1");
			}
			else
			{
				for (KeyValue kv : response.entries.values())
				{
					// Keys are upper-cased and values decoded as UTF-8, so "errorno" becomes
					// "ERRORNO"; keys differing only in case keep the last value written.
					json.put(kv.key.toUpperCase(), new String(kv.value, "UTF-8"));
				}
			}
		}
		catch (Exception e)
		{
			AppLogger.error("ConnectionHandler", ExceptionFormatter.format(e));
		}
		// The subclass gets the JSON object before it is turned into text, so its changes reach
		// the client.
		onJsonResult(task, response, json);
		ExceptionFormatter.Message answer = new ExceptionFormatter.Message(ExceptionFormatter.Message.StatusCode.OK, "application/json; charset=utf-8", json.toString());
		answer.addHeader("Cache-Control", "no-cache");
		return answer;
	}

	private boolean isWaiting(RequestTask task)
	{
		synchronized (waiting)
		{
			return waiting.containsKey(task);
		}
	}

	/** Hands the answer (null: failed) of a sent request to the request waiting for it, if any. */
	public void finishRequest(RequestTask task, PropertyBag response)
	{
		PropertyBag[] slot;
		synchronized (waiting)
		{
			// Removal makes only the first call for a task deliver; later calls, or calls for
			// tasks nobody waits on, do nothing.
			slot = waiting.remove(task);
		}
		if (slot != null)
		{
			synchronized (slot)
			{
				slot[0] = response;
				slot.notifyAll();
			}
		}
	}

	/** The request's parameters as one JSON object. */
	public String localParamsToJson(ExceptionFormatter.Callback params)
	{
		JSONObject json = new JSONObject();
		try
		{
			// Keys are written in the request's spelling; a name given twice keeps only its last
			// value.
			for (String key : params.keys())
			{
				json.put(params.getKeyName(key), params.get(key));
			}
		}
		catch (Exception e)
		{
			AppLogger.error("ConnectionHandler", ExceptionFormatter.format(e));
		}
		return json.toString();
	}

	private static ExceptionFormatter.Callback parseQuery(String query)
	{
		ExceptionFormatter.Callback params = new ExceptionFormatter.Callback();
		// "a=1&b&=x" gives a="1", b="" and ""="x"; empty pairs are skipped, and a pair that fails
		// to decode, such as "%zz", is dropped.
		for (String pair : query.split("&"))
		{
			if (pair.length() == 0)
				continue;
			int eq = pair.indexOf('=');
			try
			{
				String name = URLDecoder.decode(eq >= 0 ? pair.substring(0, eq) : pair, "UTF-8");
				String value = eq >= 0 ? URLDecoder.decode(pair.substring(eq + 1), "UTF-8") : "";
				params.put(name, value);
			}
			catch (Exception e)
			{
			}
		}
		return params;
	}

	private static ExceptionFormatter.Message notFound()
	{
		return new ExceptionFormatter.Message(ExceptionFormatter.Message.StatusCode.NOT_FOUND, "text/plain", "not found");
	}

	private static String mimeTypeOf(String uri)
	{
		// Matching ignores case, so "/A.HTML" is served as text/html; unknown endings become
		// application/octet-stream.
		String name = uri.toLowerCase();
		if (name.endsWith(".htm") || name.endsWith(".html"))
			return "text/html; charset=utf-8";
		if (name.endsWith(".js"))
			return "application/javascript";
		if (name.endsWith(".css"))
			return "text/css";
		if (name.endsWith(".png"))
			return "image/png";
		if (name.endsWith(".jpg") || name.endsWith(".jpeg"))
			return "image/jpeg";
		if (name.endsWith(".gif"))
			return "image/gif";
		if (name.endsWith(".json"))
			return "application/json";
		return "application/octet-stream";
	}
}
