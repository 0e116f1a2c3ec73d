/*
 * Fills one asset-certification card from an AssetCertifyItem and wires its two buttons back to
 * the AssetCertifyActivity it was built with. Asset type and status codes are mapped to labels,
 * and the three time fields are parsed to Long and formatted by DateUtils2. Missing or unmatched
 * values show "- -". Delete asks for confirmation in a dialog and then calls the activity's
 * deleteCertifyFile with the item's entityId, while download hands the whole item to downloadFile.
 */
package com.gartalix.gwms_client.cell.asset

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.AssetCertifyActivity
import com.gartalix.gwms_client.api.model.my.AssetCertifyItem
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.util.DateUtils2
import com.jaychang.srv.SimpleViewHolder

/**
 * 资产认证Card布局
 */
class AssetCertifyCardCell(position: Int, item: AssetCertifyItem, activity: AssetCertifyActivity) :
    BaseCell<AssetCertifyItem, AssetCertifyCardCell.ViewHolder>(position, item) {

    /**
     * Kept so the click handlers, which run after binding, can reach the activity; every use is a
     * safe call, so a null activity makes the buttons do nothing.
     */
    private var mAssetCertifyActivity: AssetCertifyActivity? = activity

    override fun getLayoutRes(): Int {
        return R.layout.asset_certify_card_item
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }


    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context?, o: Any?) {
        // With no holder or view there is nothing to fill, so binding stops here.
        val itemView = vh?.itemView ?: return
        val parentInfo = item
        itemView.findViewById<TextView>(R.id.vFileType).text =
            "文件名 | ${parentInfo.fileType?.toUpperCase()}"
        // The asset type is compared as a string code, so only "1" or "2" get a label, and null
        // falls to the dash.
        itemView.findViewById<TextView>(R.id.vCertifyType).text = when (item.assetType) {
            "1" -> "私募产品"
            "2" -> "资管产品"
            else -> "- -"
        }
        // Status is an Int here; 1 to 4 read string resources through context!!, so a null context
        // throws for those values only.
        itemView.findViewById<AppCompatTextView>(R.id.vStatus).text =
            when (item.status) {
                1 -> context!!.getString(R.string.asset_certify_status_1)
                2 -> context!!.getString(R.string.asset_certify_status_2)
                3 -> context!!.getString(R.string.asset_certify_status_3)
                4 -> context!!.getString(R.string.asset_certify_status_4)
                else -> "- -"
            }
        itemView.findViewById<AppCompatTextView>(R.id.vFileName).text = item.fileName
        // Empty or null text shows the dash; non-numeric text passes the check but toLongOrNull
        // gives null, so "abc" is formatted as 0.
        itemView.findViewById<AppCompatTextView>(R.id.vValue1).text =
            if (TextUtils.isEmpty(item.createTime))
                "- -" else
                DateUtils2.formatDate(item.createTime?.toLongOrNull() ?: 0)
        // The effective time is shown only for status 3; any other status shows the dash even when
        // effectiveTime is set.
        if (item.status == 3) {
            itemView.findViewById<AppCompatTextView>(R.id.vValue2).text =
                if (TextUtils.isEmpty(item.effectiveTime))
                    "- -" else
                    DateUtils2.formatDate(item.effectiveTime?.toLongOrNull() ?: 0)
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.vValue2).text = "- -"
        }
        itemView.findViewById<AppCompatTextView>(R.id.vValue3).text =
            if (TextUtils.isEmpty(item.expireTime))
                "- -" else
                DateUtils2.formatDate(item.expireTime?.toLongOrNull() ?: 0)
        itemView.findViewById<AppCompatTextView>(R.id.vValue4).text =
            (if (TextUtils.isEmpty(item.reason))
                "- -" else
                item.reason)

        // Each bind installs a fresh listener, so a recycled view acts on the item it currently
        // shows.
        itemView.findViewById<TextView>(R.id.vButtonDelete).setOnClickListener {

            val dialog: BaseConfirmDialogFragment = BaseConfirmDialogFragment()
            dialog.setContent(context!!.getString(R.string.asset_certify_tip_delete_confrim, item.fileName), object :
                ConfirmDialogListener {
                override fun onCancel() {
                    //do nothing
                }

                override fun onConfirm() {
                    // entityId!! throws at confirm time if the item has no id.
                    mAssetCertifyActivity?.deleteCertifyFile(item.entityId!!)
                }

            })
            dialog.show(mAssetCertifyActivity?.supportFragmentManager, "")


        }
        // The whole item is passed, leaving the activity to pick the fields it needs for the
        // download.
        itemView.findViewById<TextView>(R.id.vButtonDownload).setOnClickListener {
            mAssetCertifyActivity?.downloadFile(item)
        }

    }


    /**
     * Adds nothing to SimpleViewHolder; the bind code looks views up by id on each call.
     */
    inner class ViewHolder(itemView: View?) : SimpleViewHolder(itemView)

}
