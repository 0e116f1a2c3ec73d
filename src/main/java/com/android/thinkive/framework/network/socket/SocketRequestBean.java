/*
 * Describes one socket request: the inherited request data plus which kind of server it goes to
 * and, for quotation servers, which packet layout to use.
 */
package com.android.thinkive.framework.network.socket;

import com.android.thinkive.framework.network.ProtocolType;
import com.android.thinkive.framework.network.RequestBean;

/**
 * A request of the framework to one of the socket servers of socket_address.xml.
 */
public class SocketRequestBean extends RequestBean {

    private SocketType socketType;
    private QuotationPacketType quotationPacketType;

    public SocketRequestBean() {
        // Every instance is marked SOCKET at creation; socketType and quotationPacketType stay
        // null until set.
        setProtocolType(ProtocolType.SOCKET);
    }

    public SocketType getSocketType() {
        return socketType;
    }

    public void setSocketType(SocketType socketType) {
        this.socketType = socketType;
    }

    public QuotationPacketType getQuotationPacketType() {
        return quotationPacketType;
    }

    public void setQuotationPacketType(QuotationPacketType quotationPacketType) {
        this.quotationPacketType = quotationPacketType;
    }
}
