package com.gartalix.gwms_client.activity.setting

import com.gartalix.gwms_client.dialog.NegativeClickListener

/**
 * Cancel action for the security list retry dialog; the list stays empty.
 */
internal object SmsSecurityLoadCancel : NegativeClickListener {
    override fun onCancel() {
        // cancelling the retry dialog needs no further action
    }
}
