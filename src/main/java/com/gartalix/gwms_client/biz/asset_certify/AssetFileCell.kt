/*
 * Binds one slot of a file-upload grid from a File and a flag marking the trailing slot. The
 * trailing slot shows only the add drawable. Every other slot shows a delete icon plus either a
 * decoded image preview or the file name, with isSupportedFile choosing between the two by
 * extension.
 */
package com.gartalix.gwms_client.biz.asset_certify

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.ViewTypeItem
import com.gartalix.gwms_client.R
import com.facebook.drawee.view.SimpleDraweeView
import com.jaychang.srv.SimpleViewHolder
import java.io.File

class AssetFileCell(
        position: Int,
        item: File?,
        val lastItem: Boolean
) : ViewTypeItem<File?, AssetFileCell.AssetUploadViewHolder>(position, item) {

    /**
     * These are compared against the lowercased text after the last dot, so entries must stay
     * lowercase to match.
     */
    private val supportedExtensions: Array<String> = arrayOf("gif", "jpg", "jpeg", "png", "bmp", "tiff")

    override fun onCreateViewHolder(
            parent: ViewGroup?, inflate: View?
    ): AssetUploadViewHolder {
        return AssetUploadViewHolder(inflate)
    }

    override fun onBindViewHolder(
            holder: AssetUploadViewHolder?, position: Int, context: Context?, payload: Any?
    ) {
        val rootView = holder?.itemView!!
        // The last cell shows the "add" button instead of a file
        if (lastItem) {
            rootView.findViewById<ImageView>(R.id.vDeleteIcon).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.vName).visibility = View.INVISIBLE
            rootView.findViewById<SimpleDraweeView>(R.id.vPicture).visibility = View.VISIBLE
            rootView.findViewById<SimpleDraweeView>(R.id.vPicture).setImageDrawable(context?.resources?.getDrawable(R.drawable.w_asset_add))
        } else {

            // A non-trailing cell with no file returns without touching any view, so the
            // visibilities the view already had are kept.
            if (item == null)
                return

            rootView.findViewById<ImageView>(R.id.vDeleteIcon).visibility = View.VISIBLE
            // Images get a preview, other files only show their name
            if (isSupportedFile(item)) {
                rootView.findViewById<TextView>(R.id.vName).visibility = View.INVISIBLE
                rootView.findViewById<SimpleDraweeView>(R.id.vPicture).visibility = View.VISIBLE
                // Decodes the full bitmap synchronously during bind, reading the file through the
                // content resolver via a file Uri.
                val bitmap = MediaStore.Images.Media.getBitmap(context?.contentResolver, Uri.fromFile(item))
                rootView.findViewById<SimpleDraweeView>(R.id.vPicture).setImageBitmap(bitmap)
            } else {
                rootView.findViewById<SimpleDraweeView>(R.id.vPicture).visibility = View.INVISIBLE
                rootView.findViewById<TextView>(R.id.vName).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.vName).text = item?.name
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.asset_upload_show_item

    inner class AssetUploadViewHolder(itemView: View?) : SimpleViewHolder(itemView)

    fun isSupportedFile(file: File?): Boolean {
        val filename = file?.name
        /**
         * Takes the text after the last dot, so "Scan.JPG" gives "jpg" and matches. A name with no
         * dot has lastIndexOf -1, so the whole name is compared. A null file yields null and never
         * matches.
         */
        val type = filename?.substring(filename.lastIndexOf(".") + 1, filename.length)?.toLowerCase()

        supportedExtensions.forEach {
            if (type == it) return true
        }
        return false
    }
}
