/*
 * Binds an optional CertificateTypeList list to a spinner using the same one-slot offset: the
 * placeholder takes position 0, and entry i appears at position i + 1. Counting, drawing, lookup
 * by interiorId and reading back a selection all apply that shift.
 */
package com.gartalix.gwms_client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.CertificateTypeList

// Position 0 is the "please choose" placeholder; list items start at position 1.
class UserInfoSpinnerAdapter(private var context: Context,
                             private var mList: List<CertificateTypeList>?) : BaseAdapter() {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses convertView when present and leaves non-TextView layouts untouched.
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
     * Yields the position number rather than the CertificateTypeList entry.
     */
    override fun getItem(position: Int): Any = position

    override fun getItemId(position: Int) = position.toLong()

    /**
     * With a null list the spinner still shows one row, the placeholder.
     */
    override fun getCount() = (mList?.size ?: 0) + 1

    /**
     * Case-insensitive interiorId comparison; the first matching index i yields i + 1, so index 0
     * maps to position 1. Anything unmatched falls back to 0.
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
     * Both 0 and -1 mean nothing chosen and return null; other positions read index position − 1.
     */
    fun getSelectedItem(position: Int): CertificateTypeList? {
        return when (position) {
            0, -1 -> null
            else -> mList?.get(position - 1)
        }
    }

    /**
     * Covers the same two values that getSelectedItem treats as no selection.
     */
    fun isNonSelected(position: Int) = position == 0 || position == -1
}
