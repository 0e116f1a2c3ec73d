/*
 * Binds one notice row: its subject, its text, a confirmed-or-confirm state and an optional link
 * with a copy action. The confirmation flag and the link decide which of the paired views are
 * shown. Both click listeners are set again on every bind, so they act on this cell's item.
 * Confirming is handed to the onConfirmClick callback, which does nothing by default.
 */
package com.gartalix.gwms_client.biz.esop.notice.cell

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.ViewTypeItem
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.model.EsopNoticeDetail
import com.gartalix.gwms_client.util.DialogToastHelper
import com.jaychang.srv.SimpleViewHolder

class EsopNoticeCell(position: Int, item: EsopNoticeDetail, val onConfirmClick: (EsopNoticeDetail) -> Unit = {}) : ViewTypeItem<EsopNoticeDetail, EsopNoticeCell.EsopHistoryNoticeViewHolder>(position, item) {

    override fun onCreateViewHolder(parent: ViewGroup?, inflate: View?): EsopHistoryNoticeViewHolder {
        return EsopHistoryNoticeViewHolder(inflate)
    }

    override fun getLayoutRes(): Int = R.layout.item_esop_history_notice

    inner class EsopHistoryNoticeViewHolder(itemView: View?) : SimpleViewHolder(itemView)

    companion object {
        /**
         * Only this exact string counts as confirmed. Any other value, including null or lowercase
         * "y", shows the confirm button instead.
         */
        const val CONFIRMED_VALUE = "Y"
    }

    override fun onBindViewHolder(holder: EsopHistoryNoticeViewHolder?, position: Int, context: Context?, payload: Any?) {
        val rootView = holder?.itemView!!
        rootView.findViewById<AppCompatTextView>(R.id.vSubjectText).text = item.subject
        rootView.findViewById<TextView>(R.id.vContentText).text = item.textContent

        if (item.isConfirm == CONFIRMED_VALUE) {
            rootView.findViewById<TextView>(R.id.vConfirmed).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.vConfirm).visibility = View.GONE
        } else {
            rootView.findViewById<TextView>(R.id.vConfirmed).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.vConfirm).visibility = View.VISIBLE
        }

        // Null and empty URLs both hide the copy action and the URL text, so the copy listener
        // below can only be reached when a link is shown.
        if (item.urlAddr.isNullOrEmpty()){
            rootView.findViewById<TextView>(R.id.vCopyLink).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.vUrlText).visibility = View.GONE
        }else{
            rootView.findViewById<TextView>(R.id.vCopyLink).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.vUrlText).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.vUrlText).text = item.urlAddr
        }

        rootView.findViewById<TextView>(R.id.vCopyLink).setOnClickListener {
            // Copies the raw urlAddr as plain text. If the context or the clipboard service is
            // null, nothing is copied, but the toast is still requested.
            val clipboard: ClipboardManager? = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            clipboard?.setPrimaryClip(ClipData.newPlainText("label", item.urlAddr))
            DialogToastHelper.showLongReusableTextToast(context, "已复制链接到剪贴板")
        }

        // Clicking confirm only passes the item to the callback. This cell does not change its own
        // confirmed state afterwards.
        rootView.findViewById<TextView>(R.id.vConfirm).setOnClickListener {
            onConfirmClick(item)
        }
    }
}
