package com.android.thinkive.framework.network.socket;

import com.android.thinkive.framework.network.ProtocolType;
import com.android.thinkive.framework.network.RequestBean;

/**
 * A request of the framework to one of the socket servers of socket_address.xml.
 */
public class SocketRequestBean extends RequestBean {

    public SocketRequestBean() {
        setProtocolType(ProtocolType.SOCKET);
    }
}
