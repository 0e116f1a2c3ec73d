package com.gartalix.gwms_client.biz.stock_crdt.repayment

import com.gartalix.gwms_client.dialog.NegativeClickListener

// Negative-button callback that does nothing.
object NoOpNegativeClickListener : NegativeClickListener {

    /**
     * Closing the dialog is left to the dialog itself.
     */
    override fun onCancel() {}
}
