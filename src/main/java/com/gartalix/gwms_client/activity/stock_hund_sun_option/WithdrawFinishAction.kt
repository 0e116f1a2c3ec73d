/*
 * Dismisses the loading dialog shown by withDraw once the cancel request terminates.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option

import com.gartalix.gwms_client.util.LoadingDialog
import rx.functions.Action0

internal class WithdrawFinishAction : Action0 {
    override fun call() {
        LoadingDialog.dismiss()
    }

}
