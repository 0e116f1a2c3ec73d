/*
 * Compares the type from TcpLink.getNetworkTypeOf with the last type seen, starting from the
 * static TcpLink.networkType that all links share, and acts only on a change, so repeated
 * broadcasts for one network do nothing.
 */
package app.link;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Watches connectivity changes for one link. When the network type changes (e.g. Wi-Fi to
 * mobile) the link drops its connection and starts again from the first address, using the WAP
 * proxy if the new network needs one; the next request reconnects.
 */
final class NetworkReceiver extends BroadcastReceiver
{
	private final TcpLink link;
	private String lastType;

	NetworkReceiver(TcpLink link)
	{
		this.link = link;
		this.lastType = TcpLink.networkType;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String type = TcpLink.getNetworkTypeOf(link);
		if (type.equals(lastType))
			return;

		TcpLink.logMessage(link, "NetworkChanged: " + lastType + " -> " + type);
		lastType = type;
		TcpLink.networkType = type;
		// Proxy, address index and data flag are reset before closeConnection, so the next
		// connection starts from them.
		TcpLink.setProxy(link, TcpLink.isProxyNetwork(link));
		TcpLink.setAddressIndex(link, 0);
		TcpLink.setDataReceived(link, false);
		link.closeConnection(TcpLink.networkCheckHint);
	}
}
