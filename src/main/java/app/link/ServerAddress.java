/*
 * Mutable host and port pair; the constructor ignores its link argument.
 */
package app.link;

/**
 * One entry of a link's address list (host:port).
 */
final class ServerAddress
{
	public String	host	= "";
	public int		port	= 0;

	ServerAddress(TcpLink link)
	{
	}
}
