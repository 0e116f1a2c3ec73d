/*
 * Empty cancel listener, so dismissing a confirmation dialog does nothing.
 */
package com.gartalix.gwms_client.fragment.hktrade

import com.gartalix.gwms_client.dialog.NegativeClickListener

internal object NegativeClickNoop : NegativeClickListener {
    override fun onCancel() {

    }
}
