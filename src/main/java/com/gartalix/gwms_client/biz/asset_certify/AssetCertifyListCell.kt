/*
 * Binds one row of the asset certification file list. The layout resource comes from getLayoutRes,
 * the holder only wraps the inflated view, and binding writes the file name into vFileName.
 */
package com.gartalix.gwms_client.biz.asset_certify

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.ViewTypeItem
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.my.UserAssetFiles
import com.jaychang.srv.SimpleViewHolder

/**
 * One uploaded file of an asset certification; a tap previews it.
 */
class AssetCertifyListCell(position: Int, item: UserAssetFiles) :
    ViewTypeItem<UserAssetFiles, AssetCertifyListCell.AssetCertifyListCellViewHolder>(position, item) {

    override fun getLayoutRes(): Int = R.layout.asset_certify_list_item

    override fun onCreateViewHolder(parent: ViewGroup?, view: View?): AssetCertifyListCellViewHolder {
        return AssetCertifyListCellViewHolder(view)
    }

    override fun onBindViewHolder(holder: AssetCertifyListCellViewHolder?, position: Int, context: Context?, payload: Any?) {
        // With no holder there is no view to fill, so binding stops silently.
        val itemView = holder?.itemView ?: return
        // The elvis applies after the concatenation, so a null fileName becomes "文件" plus viewType
        // + 1; viewType 0 gives "文件1".
        itemView.findViewById<TextView>(R.id.vFileName).text = item.fileName ?: "文件" + (viewType + 1)
    }

    /**
     * Adds nothing to SimpleViewHolder; it exists so the cell has a concrete holder type.
     */
    class AssetCertifyListCellViewHolder(itemView: View?) : SimpleViewHolder(itemView)
}
