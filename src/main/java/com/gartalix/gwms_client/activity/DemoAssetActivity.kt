/*
 * Shows a fixed asset-allocation page: the back button returns, and tapping the img_2 picture
 * opens PdfViewActivity on a bundled PDF.
 */
package com.gartalix.gwms_client.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R

/**
 * 资产配置
 */

class DemoAssetActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.demo_asset_main)
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "资产配置"

        val risk3Pic : ImageView = findViewById(R.id.img_2)
        risk3Pic.setOnClickListener{
            val intent = Intent(this, PdfViewActivity::class.java)
            // PdfViewActivity receives download type 3 and the file name asset.pdf as extras under
            // these two keys.
            intent.putExtra("KEY_PDF_DOWNLOAD_TYPE", 3)
            intent.putExtra("KEY_PDF_ASSET_FILE_NAME", "asset.pdf")
            startActivity(intent)
        }


    }
}
