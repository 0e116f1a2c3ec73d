/*
 * Runs as one daemon thread per link until TcpLink reports the link stopped, waiting on its own
 * monitor up to a second at a time while there is no input stream. onConnected() notifies that
 * monitor, so a new connection is read at once rather than after the timeout.
 */
package app.link;

import java.io.InputStream;

/**
 * A link's receiving thread: sleeps while the link has no connection, is woken by onConnected()
 * and then reads frames until the stream fails. A failed read closes the connection and hands the
 * requests still waiting for an answer back to the link (resent or reported as failed).
 */
final class ConnectThread extends Thread
{
	private final TcpLink link;

	ConnectThread(TcpLink link, Object unused)
	{
		this.link = link;
		setDaemon(true);
	}

	public synchronized void onConnected()
	{
		notifyAll();
	}

	@Override
	public void run()
	{
		while (TcpLink.isRunning(link))
		{
			InputStream input;
			synchronized (this)
			{
				input = TcpLink.getInput(link);
				if (input == null)
				{
					try
					{
						wait(1000L);
					}
					catch (InterruptedException ex)
					{
					}
					continue;
				}
			}

			try
			{
				TcpLink.readFrameOf(link);
			}
			catch (Exception ex)
			{
				if (!TcpLink.isRunning(link))
					break;
				TcpLink.logMessage(link, "Receive: " + ex.getMessage());
				// The connection is closed only if the failed stream is still the link's current
				// one, so a connection opened meanwhile is kept.
				if (TcpLink.getInput(link) == input)
				{
					link.closeConnection(TcpLink.receiveFailedHint);
				}
				TcpLink.resendErrors(link);
			}
		}
	}
}
