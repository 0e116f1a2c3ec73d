/*
 * Empty negative-click listener that ignores a dialog's cancel action.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option

import com.gartalix.gwms_client.dialog.NegativeClickListener

object NoOpNegativeListener : NegativeClickListener {
    override fun onCancel() {}
}
