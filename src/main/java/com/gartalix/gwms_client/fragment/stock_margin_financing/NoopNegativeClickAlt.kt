/*
 * Cancel listener that does nothing, used by the withdraw-mode withdraw dialog.
 */
package com.gartalix.gwms_client.fragment.stock_margin_financing

import com.gartalix.gwms_client.dialog.NegativeClickListener

internal object NoopNegativeClickAlt : NegativeClickListener {
    override fun onCancel() {
    }
}
