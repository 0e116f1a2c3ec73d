/*
 * Cancel handler for the shareholder account no-data dialog; cancelling does nothing.
 */
package com.gartalix.gwms_client.biz.stock_crdt.repayment

import com.gartalix.gwms_client.dialog.NegativeClickListener

internal class NoDataDialogCancelListener : NegativeClickListener {
    override fun onCancel() {

    }
}
