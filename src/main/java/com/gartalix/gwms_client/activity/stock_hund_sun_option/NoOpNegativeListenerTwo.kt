/*
 * Empty negative-click listener whose cancel callback does nothing at all.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option

import com.gartalix.gwms_client.dialog.NegativeClickListener

object NoOpNegativeListenerTwo : NegativeClickListener {
    override fun onCancel() {
    }
}
