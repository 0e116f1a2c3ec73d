/*
 * Holds a shared constant for the stock credit screens.
 */
package com.gartalix.gwms_client.biz.stock_crdt

object CrdtConstant {

    const val assetProp = "7"
}
