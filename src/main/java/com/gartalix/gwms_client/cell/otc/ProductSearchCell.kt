/*
 * Binds one product search result into the product_search_item_main row: fund name, code, an
 * optional income value, and the v_product_search_24h drawable beside the name when the result is
 * flagged. The holder only wraps the inflated view. onBindViewHolder sets or clears every field on
 * each call, so a reused row carries nothing over from its previous item.
 */
package com.gartalix.gwms_client.cell.otc

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.gartalix.cicc_commonlib.ui.ViewTypeItem
import com.gartalix.cicc_commonlib.util.DisplayUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.pf.PfSearchResult
import com.gartalix.gwms_client.util.TextViewHelper
import com.jaychang.srv.SimpleViewHolder

class ProductSearchCell(item: PfSearchResult.ContentBean)
    : ViewTypeItem<PfSearchResult.ContentBean, ProductSearchCell.ProductSearchViewHolder>(item) {

    override fun getLayoutRes(): Int = R.layout.product_search_item_main

    override fun onCreateViewHolder(parent: ViewGroup?, item: View?): ProductSearchViewHolder =
            ProductSearchViewHolder(item)

    override fun onBindViewHolder(holder: ProductSearchViewHolder?, position: Int, context: Context?, payloads: Any?) {
        with(holder?.itemView!!) {
            findViewById<AppCompatTextView>(R.id.name).text = item.fundName
            // A null or blank code shows "- -".
            findViewById<TextView>(R.id.product_code).text = item.fundCode.isNullOrBlank()
                    .let { if (it) "- -" else item.fundCode }
            item.incomeValue.isNullOrBlank()
                    .let {
                        if (it) {
                            // INVISIBLE rather than GONE keeps the label's space, so the row
                            // layout doesn't shift when there is no income value.
                            findViewById<TextView>(R.id.product_type).visibility = View.INVISIBLE
                        } else {
                            findViewById<TextView>(R.id.product_type).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.product_type).text = item.incomeValue
                        }
                    }
            // Only the exact, case-sensitive value "Y" adds the drawable; anything else, null
            // included, clears it.
            if ("Y" == item.isSupportAllTime) {
                TextViewHelper.createVectorDrawable(context?.resources, R.drawable.v_product_search_24h).apply {
                    // setCompoundDrawables uses the drawable's existing bounds, so it is sized
                    // first to 20 dp square, converted to pixels for the screen density, and
                    // placed to the right of the name.
                    setBounds(0, 0, DisplayUtils.dpToPx(context, 20.0), DisplayUtils.dpToPx(context, 20.0))
                    findViewById<AppCompatTextView>(R.id.name).setCompoundDrawables(null, null, this, null)
                }
            } else {
                findViewById<AppCompatTextView>(R.id.name).setCompoundDrawables(null, null, null, null)
            }
        }
    }


    inner class ProductSearchViewHolder(item: View?) : SimpleViewHolder(item)
}
