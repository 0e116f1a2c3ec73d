/*
 * Hosts StockOptDeliverQryFragment in the generic container layout. onCreate sets the toolbar
 * title and back button, then replaces whatever is in vContainer with a new fragment instance. All
 * querying and listing happen in that fragment. Each run of onCreate commits a fresh instance.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option

import android.os.Bundle
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.fragment.hundsunoption.StockOptDeliverQryFragment

/** 行权交割查询, opened from the option index. */
class StockOptDeliverQryActivity : BaseActivity() {

    override fun getCiccPageName(): String = "StockHundSunOptDeliverQry"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_fragment_container_universal_main)
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "行权交割查询"
        supportFragmentManager.beginTransaction().replace(R.id.vContainer, StockOptDeliverQryFragment()).commit()
    }
}
