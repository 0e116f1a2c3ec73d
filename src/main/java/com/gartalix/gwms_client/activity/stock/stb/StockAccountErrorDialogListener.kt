package com.gartalix.gwms_client.activity.stock.stb

import com.gartalix.gwms_client.dialog.ToasterClickNegativeListener

class StockAccountErrorDialogListener : ToasterClickNegativeListener {
    override fun onClickNegative() {}
}
