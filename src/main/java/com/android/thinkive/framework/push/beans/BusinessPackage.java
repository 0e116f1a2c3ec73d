/*
 * Holds one price-push packet as a parsed head object and a body buffer, for the push client to
 * write or read.
 */
package com.android.thinkive.framework.push.beans;

import com.android.jalvirex.framework.push.beans.BusinessPackHead;

import java.nio.ByteBuffer;

/**
 * One price-push packet: its 10-byte head and its body (null for none), as
 * PriceProtocolUtil.packRequest writes them.
 */
public class BusinessPackage {

    private BusinessPackHead head;
    private ByteBuffer body;

    public BusinessPackHead getHead() {
        return head;
    }

    public void setHead(BusinessPackHead head) {
        this.head = head;
    }

    public ByteBuffer getBody() {
        return body;
    }

    public void setBody(ByteBuffer body) {
        this.body = body;
    }
}
