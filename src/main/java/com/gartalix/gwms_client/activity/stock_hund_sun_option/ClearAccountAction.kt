/*
 * Closes the shared loading dialog when run as an Rx terminate callback.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option

import com.gartalix.gwms_client.util.LoadingDialog

import rx.functions.Action0

internal object ClearAccountAction : Action0 {

    override fun call() {
        LoadingDialog.dismiss()
    }
}
