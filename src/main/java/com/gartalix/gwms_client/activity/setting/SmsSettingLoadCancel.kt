package com.gartalix.gwms_client.activity.setting

import com.gartalix.gwms_client.dialog.NegativeClickListener

/**
 * Cancel action for the settings retry dialog; the switches stay hidden.
 */
internal object SmsSettingLoadCancel : NegativeClickListener {
    override fun onCancel() {
        // cancelling the retry dialog needs no further action
    }
}
