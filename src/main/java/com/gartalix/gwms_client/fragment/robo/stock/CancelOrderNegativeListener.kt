/*
 * No-op negative-button handler: choosing cancel in the withdraw confirmation triggers nothing.
 */
package com.gartalix.gwms_client.fragment.robo.stock

import com.gartalix.gwms_client.dialog.NegativeClickListener

object CancelOrderNegativeListener : NegativeClickListener {
    override fun onCancel() {
    }

}
