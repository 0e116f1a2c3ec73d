/*
 * Second no-op negative-button handler, used by the withdraw-mode confirmation; cancelling runs
 * nothing.
 */
package com.gartalix.gwms_client.fragment.robo.stock

import com.gartalix.gwms_client.dialog.NegativeClickListener

object CancelOrderNegativeListenerB : NegativeClickListener {
    override fun onCancel() {}
}
