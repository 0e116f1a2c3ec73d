/*
 * Backs a spinner with rows of strings. getCount and getView read the current array, getItem
 * builds each row's label, and getRowValues hands the raw row back so the caller can read its
 * first value. setData only swaps the array and does not call notifyDataSetChanged, so a redraw
 * has to be requested separately.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option.tblock

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.gartalix.gwms_client.R

/**
 * Adapter for the expiry spinner of the T-quote board: one row of the index answer per entry;
 * the first value of a row is the code the board is asked for, the row shows its other values.
 */
class StockOptTBlockDateAdapter(private var context: Context, private var mRows: Array<Array<String>>?) : BaseAdapter() {

    override fun getItem(position: Int): CharSequence? {
        val row = mRows?.get(position) ?: return null
        // Drops the first value and joins the rest with spaces, so a row ["A1","x","y"] shows "x
        // y"; a one-value row shows that value, and an empty row gives null.
        return if (row.size > 1) row.copyOfRange(1, row.size).joinToString(" ") else row.firstOrNull()
    }

    override fun getCount(): Int = mRows?.size ?: 0

    override fun getItemId(position: Int): Long = position.toLong()

    fun setData(data: Array<Array<String>>?) {
        mRows = data
    }

    /**
     * Returns the row as stored, first value included.
     */
    fun getRowValues(position: Int): Array<String>? = mRows?.get(position)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses convertView when one is given; only a TextView root gets its text set, and any
        // other root is returned unchanged.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.my_spinner_selected_item, parent, false)
        if (view is TextView) {
            view.text = getItem(position)
        }
        return view
    }
}
