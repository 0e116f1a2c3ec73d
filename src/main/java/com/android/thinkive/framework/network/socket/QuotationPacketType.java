/*
 * Names the packet layouts a quotation request can ask for; only one is defined.
 */
package com.android.thinkive.framework.network.socket;

/**
 * The packet formats of the quotation socket servers.
 */
public enum QuotationPacketType {
    A_Quotation
}
