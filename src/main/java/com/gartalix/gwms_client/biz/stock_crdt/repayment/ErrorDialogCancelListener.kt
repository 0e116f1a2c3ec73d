/*
 * Cancel handler for the shareholder account error dialog; cancelling does nothing.
 */
package com.gartalix.gwms_client.biz.stock_crdt.repayment

import com.gartalix.gwms_client.dialog.NegativeClickListener

internal class ErrorDialogCancelListener : NegativeClickListener {
    override fun onCancel() {

    }
}
