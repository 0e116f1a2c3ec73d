/*
 * Cancel handler for the stock-account error retry dialog; cancelling does nothing.
 */
package com.gartalix.gwms_client.activity.stock.stb

import com.gartalix.gwms_client.dialog.NegativeClickListener

class StockAccountErrorDialogListener : NegativeClickListener {
    override fun onCancel() {}
}
