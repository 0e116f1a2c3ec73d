/*
 * Shows one VideoInfoDetail record as a list row. getLayoutRes names the row layout,
 * onCreateViewHolder wraps the inflated view, and onBindViewHolder copies five text fields from
 * the cell's item into that view.
 */
package com.gartalix.gwms_client.cell.info

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.info.VideoInfoDetail
import com.jaychang.srv.SimpleViewHolder

class VideoInfoCell(position: Int, item: VideoInfoDetail) : BaseCell<VideoInfoDetail, VideoInfoCell.ViewHolder>(position, item) {

    override fun getLayoutRes() = R.layout.video_info_item

    override fun onCreateViewHolder(parent: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, context: Context?, payload: Any?) {
        // The !! throws if the holder is null. Each view is looked up by id on every bind, so the
        // layout must contain all five ids.
        with(holder?.itemView!!) {
            findViewById<AppCompatTextView>(R.id.vFundName).text = item.fundName
            findViewById<AppCompatTextView>(R.id.vFundCode).text = item.fundCode
            findViewById<AppCompatTextView>(R.id.vStatus).text = item.status
            findViewById<AppCompatTextView>(R.id.vCreateTime).text = item.createTime
            findViewById<AppCompatTextView>(R.id.vApprovalTime).text = item.approvalTime

        }
    }

    inner class ViewHolder(view: View?) : SimpleViewHolder(view)

}
