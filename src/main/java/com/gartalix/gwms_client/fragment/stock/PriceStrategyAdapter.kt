/*
 * Feeds a spinner with price strategies kept in a private list. The constructor and setData copy
 * the given list into it, getItem and its aliases read it by position, and getView shows the
 * strategy's displayName in the selected-item layout. A null list at any point leaves the adapter
 * empty.
 */
package com.gartalix.gwms_client.fragment.stock

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.util.PriceStrategy

/**
 * Spinner adapter of the price strategies: each row shows the strategy's display name.
 */
class PriceStrategyAdapter(private val context: Context, strategies: List<PriceStrategy>?) : BaseAdapter() {

    /**
     * A private copy, so later changes to the caller's list do not reach the spinner.
     */
    private val mList = ArrayList<PriceStrategy>()

    init {
        strategies?.let { mList.addAll(it) }
    }

    /**
     * A position out of range gives null instead of throwing; getView then shows no text.
     */
    override fun getItem(position: Int): PriceStrategy? = mList.getOrNull(position)

    fun getStrategy(position: Int): PriceStrategy? = getItem(position)

    fun getPriceStrategy(position: Int): PriceStrategy? = getItem(position)

    /**
     * Clears before adding, so repeated calls replace the list rather than append to it; null
     * leaves it empty.
     */
    fun setData(strategies: List<PriceStrategy>?) {
        mList.clear()
        strategies?.let { mList.addAll(it) }
    }

    fun setItems(strategies: List<PriceStrategy>?) = setData(strategies)

    fun updateData(strategies: List<PriceStrategy>?) = setData(strategies)

    override fun getItemId(position: Int) = position.toLong()

    override fun getCount(): Int = mList.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled convertView is used as it is, so only rows created here use
        // my_spinner_selected_item.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.my_spinner_selected_item, parent, false)
        // Like the account spinner, the text is set only when the row is a TextView.
        if (view is TextView) {
            view.text = getItem(position)?.displayName
        }
        return view
    }
}
