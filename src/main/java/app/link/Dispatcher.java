/*
 * Notifies about a TcpLink, alone or with a reply bag, text or an integer state code (STATE_* run
 * 1 to 5).
 */
package app.link;

public interface Dispatcher
{
	// 状态码
	int		STATE_IDLE		= 1;
	int		STATE_SENDING	= 2;
	int		STATE_WAITING	= 3;
	int		STATE_DONE		= 4;
	int		STATE_FAILED	= 5;

	void dispatch(TcpLink link);

	void dispatchParams(TcpLink link, PropertyBag response);

	void dispatchText(TcpLink link, String text);
	
	void dispatchCode(TcpLink link, int state);
}
