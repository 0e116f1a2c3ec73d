package com.gartalix.gwms_client.biz.stock_crdt.repayment

import com.gartalix.gwms_client.dialog.ToasterClickNegativeListener

/**
 * Cancelling the account-load retry after an empty or failed reply does nothing beyond closing the
 * dialog.
 */
internal class NoDataDialogCancelListener : ToasterClickNegativeListener {
    override fun onClickNegative() {

    }
}
