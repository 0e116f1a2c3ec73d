/*
 * Shared negative-button listener for the withdraw confirmation dialog; cancelling does nothing.
 */
package com.gartalix.gwms_client.fragment.hkconnect

import com.gartalix.gwms_client.dialog.NegativeClickListener

/**
 * 撤单提示
 */
object OnClickNegativeListener : NegativeClickListener {

    override fun onCancel() {
        // 取消撤单，无需处理
    }
}
