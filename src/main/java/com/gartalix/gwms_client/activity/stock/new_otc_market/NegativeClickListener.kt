/*
 * Empty cancel handler: choosing cancel in a dialog does nothing.
 */
package com.gartalix.gwms_client.activity.stock.new_otc_market

// 点击取消时不做处理
internal object NoOpNegativeClickListener : com.gartalix.gwms_client.dialog.NegativeClickListener {
    override fun onCancel() {

    }
}
