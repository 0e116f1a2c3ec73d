/*
 * Supplies a negative-button listener whose onCancel callback does nothing.
 */
package com.gartalix.gwms_client.biz.stock_crdt.repayment

import com.gartalix.gwms_client.dialog.NegativeClickListener

internal object CancelNoOpListener : NegativeClickListener {
    override fun onCancel() {
    }
}
