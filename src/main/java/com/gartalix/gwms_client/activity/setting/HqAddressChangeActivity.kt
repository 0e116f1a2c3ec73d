/*
 * Shows which quotation server the app is using, as a site name followed by a masked IP, and lets
 * the user switch to the fastest address. onCreate reads the link and the address config from the
 * QuotationConn singleton before initUI runs, so every view handler depends on those fields.
 * getCurrentAddressInfo builds the label and can also select a server as a side effect.
 * formatAddress masks the IP for display.
 */
package com.gartalix.gwms_client.activity.setting

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import app.link.TcpLink

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.GwmsApplication
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.zzt_module.StockUtils
import com.gartalix.zzt_module.quotation.AddressBook
import com.gartalix.zzt_module.quotation.QuotationConn

class HqAddressChangeActivity : BaseActivity() {
    /**
     * These three fields are filled once in onCreate and stay null if the QuotationConn singleton
     * is null, so every later use checks them.
     */
    private var hqAddress: AddressBook? = null
    private var mHqLink: TcpLink? = null
    private var mQuotationConn: QuotationConn? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hq_address_change)

        mQuotationConn = QuotationConn.getInstance(GwmsApplication.getInstance())
        mHqLink = if (mQuotationConn != null) mQuotationConn!!.hqLink else null
        hqAddress = if (mQuotationConn != null) mQuotationConn!!.hqConfig else null

        initUI()
    }

    private fun initUI() {
        val vTitle = findViewById<AutoResizeTextView>(R.id.toolbar_title)
        vTitle.setText("站点切换")

        val vAddress = findViewById<TextView>(R.id.vAddress)
        vAddress.setText(getCurrentAddressInfo())

        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(View.OnClickListener { v: View? -> onBackPressed() })

        findViewById<Button>(R.id.vChangeButton).setOnClickListener(View.OnClickListener { v: View? ->
            if (mQuotationConn != null && hqAddress != null && mHqLink != null) {
                val fastestAddress = AddressBook.selectFastestAddresses(this, mHqLink?.getAddressList())
                hqAddress?.addAddresses(fastestAddress, true)
                hqAddress?.buildConfig()
                mHqLink?.updateAddressList(fastestAddress)

                val adds = StockUtils.splitToArray(mHqLink?.getAddressList(), "&")
                if (adds != null && adds.size > 0) {
                    // The first entry in the reordered list is the one selected, so the label is
                    // refreshed only when the list is non-empty.
                    mHqLink?.selectServer(true, adds.get(0))
                    val tips = findViewById<TextView>(R.id.vAddress)
                    tips.setText(getCurrentAddressInfo())
                }
                DialogToastHelper.showShortReusableToast(this, "行情已切换为最优站点")
            }
        })
    }

    /**
     * Returns "site(masked ip)". If the link has no address, it takes the first '&' entry of the
     * configured address, rebuilds the config and selects that server before matching.
     */
    private fun getCurrentAddressInfo(): String {
        var address = if (mHqLink == null) null else mHqLink!!.getAddress()
        if (address.isNullOrEmpty()) {
            var cAddr = if (hqAddress == null) null else hqAddress!!.buildAddress()
            if (cAddr != null && !cAddr.isEmpty()) {
                cAddr = cAddr.substringBefore("&")
                if (!cAddr.isEmpty()) {
                    hqAddress?.addAddresses(hqAddress?.buildAddress(), true)
                    hqAddress?.buildConfig()
                    mHqLink?.selectServer(true, cAddr)
                    address = cAddr
                }
            }
        }

        val portList = StockUtils.splitToArray(if (hqAddress == null) null else hqAddress!!.portList, "&")
        if (portList == null || portList.size == 0) return formatAddress(if (mHqLink == null) null else mHqLink!!.getAddress())

        var zhanDianName = ""
        for (i in portList) {
            val regex = StockUtils.splitToArray(i, "=")
            val ip = regex.get(1)
            // This is a substring match, so the first entry whose ip contains the address wins.
            if (address != null && ip.contains(address)) {
                zhanDianName = regex.get(0)
                break
            }
        }

        // The bracketed part re-reads the link's address rather than the local one. If the link is
        // still empty, only the site name is returned, which may be "".
        return zhanDianName + (if (!(if (mHqLink == null) null else mHqLink!!.getAddress()).isNullOrEmpty()) "(" + formatAddress(if (mHqLink == null) null else mHqLink!!.getAddress()) + ")" else "")
    }

    private fun formatAddress(address: String? = null): String {
        if (address.isNullOrEmpty()) return ""
        val regex = StockUtils.splitToArray(address, ".")
        var s = ""
        s = s + regex.get(0) + "."
        for (i in 1..regex.size - 1 - 1) {
            s = s + "***."
        }
        s = s + regex.get(regex.size - 1)
        return s
    }

    override fun getCiccPageName(): String {
        return "hqAddressChange"
    }
}
