/*
 * Argument-free Rx callback that only dismisses the LoadingDialog when invoked.
 */
package com.gartalix.gwms_client.activity.robo_group

import com.gartalix.gwms_client.util.LoadingDialog
import rx.functions.Action0

internal object ThirdAnnounceDismissAction : Action0 {
    override fun call() {
        LoadingDialog.dismiss()
    }
}
