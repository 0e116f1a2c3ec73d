/*
 * Feeds a list of StockInfo entries to a spinner-style widget: the closed view shows only name and
 * code, while each drop-down row shows name and code above a price line built by getItem. The list
 * can be swapped with setData and read back by position with getStockCode. Positions are list
 * indices, so every accessor expects a position below getCount.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option.tblock

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.ui.float_drag_layout.DisplayUtils
import com.gartalix.zzt_module.parser.model.StockInfo

class StockOptTBlockTitleAdapter(private var context: Context, private var mStockList: ArrayList<StockInfo>?) : BaseAdapter()
{
    /**
     * One 12sp size span, converted through DisplayUtils, is applied to the price line of each
     * drop-down row.
     */
    private val mTextSize = AbsoluteSizeSpan(DisplayUtils.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f))

    /**
     * Builds the two-line drop-down text; with newPrice 12.50 and upDownPercent -1.2%, the second
     * line reads "12.50   -1.2%" and is shown in green at 12sp.
     */
    override fun getItem(position: Int): CharSequence?
    {
        var upPrice = mStockList?.get(position)?.newPrice
        var upDown = mStockList?.get(position)?.upDownPercent
        var string = "$upPrice   $upDown"
        val name = mStockList?.get(position)?.name
        val code = mStockList?.get(position)?.code
        val text = "$name（$code）\n$string"
        var spannableString = SpannableString(text)
        // The price line is only coloured when the change value is known
        val color = if (upDown != null)
        {
            // Any minus sign in the change string selects stock_green; every other value,
            // including zero, gets stock_red.
            if (upDown.contains("-")) context.getResources().getColor(R.color.stock_green) else context.getResources().getColor(R.color.stock_red)
        }
        else
        {
            null
        }
        if (color != null)
        {
            // The span starts at the total length minus the price-line length, so only the second
            // line is coloured and resized, never the name and code.
            spannableString.setSpan(ForegroundColorSpan(color), spannableString.length - string.length, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(mTextSize, spannableString.length - string.length, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    override fun getCount(): Int
    {
        // A null list counts as empty, so the widget shows no rows.
        return mStockList?.size ?: 0
    }

    override fun getItemId(position: Int): Long
    {
        return position.toLong()
    }

    fun setData(data: ArrayList<StockInfo>?)
    {
        mStockList = data
    }

    fun getStockCode(position: Int): String?
    {
        return mStockList?.get(position)?.code
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View
    {
        var view = convertView
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.my_spinner_selected_item, parent, false)
        }
        if (view is TextView)
        {
            val name = mStockList?.get(position)?.name
            val code = mStockList?.get(position)?.code
            view.text = "$name（$code）"
        }
        return view!!
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View
    {
        var view = convertView
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)
        }
        if (view is TextView)
        {
            // Drop-down rows reuse getItem, so they carry the coloured price line that the closed
            // view leaves out.
            view.text = getItem(position)
        }
        return view!!
    }
}
