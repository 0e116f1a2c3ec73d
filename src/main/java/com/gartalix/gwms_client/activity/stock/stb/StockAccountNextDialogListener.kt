package com.gartalix.gwms_client.activity.stock.stb

import com.gartalix.gwms_client.dialog.ToasterClickNegativeListener

class StockAccountNextDialogListener : ToasterClickNegativeListener {
    override fun onClickNegative() {}
}
