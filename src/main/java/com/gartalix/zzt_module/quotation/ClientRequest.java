/*
 * Binds an action code and a response listener to one TcpLink; the constructor only passes them on
 * to RequestTask.
 */
package com.gartalix.zzt_module.quotation;

import app.link.RequestTask;
import app.link.ResponseListener2;
import app.link.TcpLink;

/**
 * A request of the quote module: an action sent over one of QuotationConn's links, whose answer
 * goes to the listener.
 */
public class ClientRequest extends RequestTask {

    public ClientRequest(TcpLink link, int action, ResponseListener2 listener) {
        super(link, action, listener);
    }
}
