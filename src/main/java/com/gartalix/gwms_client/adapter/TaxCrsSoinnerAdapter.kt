/*
 * Adapts an optional NonResiFlag list to a spinner whose entries sit one position after their list
 * index. getCount adds the extra slot, getView and getSelectedItem subtract one to reach the list,
 * and getSelectedValueInSpinnerPosition adds one when mapping an interiorId back to a position.
 */
package com.gartalix.gwms_client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.my.NonResiFlag

// Position 0 is the "please choose" placeholder; list items start at position 1.
class TaxCrsSoinnerAdapter(private var context: Context,
                           private var mList: List<NonResiFlag>?) : BaseAdapter() {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Recycled views are reused; text is set only when the view is a TextView.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.my_spinner_selected_item, parent, false)
        (view as? TextView)?.apply {
            if (position == 0) {
                text = "请选择"
            } else {
                mList?.get(position - 1)?.let {
                    text = it.displayName
                }
            }
        }
        return view
    }

    /**
     * Returns the position itself, not the entry; use getSelectedItem to get the NonResiFlag.
     */
    override fun getItem(position: Int): Any = position

    override fun getItemId(position: Int) = position.toLong()

    /**
     * A null list gives 1, only the placeholder; three flags give 4.
     */
    override fun getCount() = (mList?.size ?: 0) + 1

    /**
     * Matches interiorId case-insensitively and stops at the first hit, e.g. a match at index 2
     * returns 3; no match or a null list returns 0.
     */
    fun getSelectedValueInSpinnerPosition(value: String?): Int {
        mList?.apply {
            forEachIndexed { index, item -> if (item.interiorId.equals(value, true)) return@getSelectedValueInSpinnerPosition (index + 1) }
            return@getSelectedValueInSpinnerPosition 0
        } ?: return 0
        return 0
    }

    fun findPositionByInteriorId(value: String?) = getSelectedValueInSpinnerPosition(value)

    /**
     * Position -1, the spinner's no-selection value, also maps to null; position 3 reads index 2,
     * and a position past the list throws.
     */
    fun getSelectedItem(position: Int): NonResiFlag? {
        return when (position) {
            0, -1 -> null
            else -> mList?.get(position - 1)
        }
    }

    fun isNonSelected(position: Int) = position == 0 || position == -1
}
