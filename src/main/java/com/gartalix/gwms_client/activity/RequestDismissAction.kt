/*
 * Hides the shared loading dialog when an Rx request terminates.
 */
package com.gartalix.gwms_client.activity

import com.gartalix.gwms_client.util.LoadingDialog
import rx.functions.Action0

object RequestDismissAction : Action0 {
    override fun call() {
        LoadingDialog.dismiss()
    }
}
