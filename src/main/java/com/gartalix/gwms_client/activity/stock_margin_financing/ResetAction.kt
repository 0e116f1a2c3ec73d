/*
 * Closes the shared loading dialog when run as an Rx terminate action.
 */
package com.gartalix.gwms_client.activity.stock_margin_financing

import com.gartalix.gwms_client.util.LoadingDialog
import rx.functions.Action0

internal object ResetAction : Action0 {
    override fun call() {
        LoadingDialog.dismiss()
    }
}
