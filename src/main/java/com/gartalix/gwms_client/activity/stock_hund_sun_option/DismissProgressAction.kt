/*
 * Rx no-argument callback that dismisses LoadingDialog; requests pass it to doOnTerminate.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option

import com.gartalix.gwms_client.util.LoadingDialog
import rx.functions.Action0

object DismissProgressAction: Action0 {
    override fun call() {
        LoadingDialog.dismiss()
    }
}
