/*
 * Returns a new socket from the platform's default SSLSocketFactory, which the caller must connect
 * before use.
 */
package app.link;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

/**
 * Makes the unconnected socket of an SSL link; the platform's default trust checks apply and the
 * handshake runs on the first read or write.
 */
final class SslSocketFactory
{
	public Socket createSocket() throws IOException
	{
		return SSLSocketFactory.getDefault().createSocket();
	}
}
