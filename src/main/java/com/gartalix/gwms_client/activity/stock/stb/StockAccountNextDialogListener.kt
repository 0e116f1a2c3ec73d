/*
 * Cancel handler for the failed-response retry dialog; cancelling does nothing.
 */
package com.gartalix.gwms_client.activity.stock.stb

import com.gartalix.gwms_client.dialog.NegativeClickListener

class StockAccountNextDialogListener : NegativeClickListener {
    override fun onCancel() {}
}
