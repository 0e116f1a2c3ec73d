/*
 * Flips the expanded flag stored on the cell's item, then mirrors it onto the row by showing or
 * hiding vExpandable and swapping the vExpandIcon arrow. The flag lives on the item, so when
 * StockSubjectStockCell rebinds the row it reads the same flag and restores the same state.
 */
package com.gartalix.gwms_client.cell.stock_hk_connect

import android.support.graphics.drawable.VectorDrawableCompat
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.widget.LinearLayout
import com.gartalix.gwms_client.R

/**
 * itemView must be the row that holds vExpandable and vExpandIcon.
 */
internal class ExpandClickListener(private val itemView:View,private val cell: StockSubjectStockCell) : View.OnClickListener {

    override fun onClick(v: View?) {

        //更改item的状态并且映射到界面上面
        cell.item.isExpandFlag = !cell.item.isExpandFlag
        // The flag was flipped just above, so true here means the row has just been expanded.
        if (cell.item.isExpandFlag) {
            itemView.findViewById<LinearLayout>(R.id.vExpandable).visibility = View.VISIBLE
            itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(
                    VectorDrawableCompat.create(itemView.resources,
                            R.drawable.v_base_arrow_up,
                            null)
            )
        } else {
            itemView.findViewById<LinearLayout>(R.id.vExpandable).visibility = View.GONE
            itemView.findViewById<AppCompatImageView>(R.id.vExpandIcon).setImageDrawable(
                    VectorDrawableCompat.create(itemView.resources,
                            R.drawable.v_base_arrow_down,
                            null)
            )
        }

    }

}
