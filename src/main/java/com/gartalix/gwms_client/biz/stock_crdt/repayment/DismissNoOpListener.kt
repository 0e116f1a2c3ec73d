/*
 * Provides a cancel listener for the withdraw confirmation dialog whose callback does nothing.
 */
package com.gartalix.gwms_client.biz.stock_crdt.repayment

import com.gartalix.gwms_client.dialog.NegativeClickListener

internal object DismissNoOpListener : NegativeClickListener {
    override fun onCancel() {
    }
}
