/*
 * Renders one position row for a list. The cell holds an OrderQueryBean, and getLayoutRes names
 * the row layout. onCreateViewHolder wraps the inflated view in a plain holder. onBindViewHolder
 * copies the bean's fund name and code, two title/value cards, an unsaleable marker and a type
 * badge into that view. Binding reads only the cell's own item, ignores the position, context and
 * payloads passed in, and looks up each child view by id on every bind.
 */
package com.gartalix.gwms_client.cell.otc

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.gartalix.cicc_commonlib.ui.ViewTypeItem
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.OrderQueryBean
import com.jaychang.srv.SimpleViewHolder

/**
 * The position is handed to ViewTypeItem along with the item; this class never reads it.
 */
class OtcCombinedPositionCell(position: Int, item: OrderQueryBean)
    : ViewTypeItem<OrderQueryBean, OtcCombinedPositionCell.OtcCombinedPositionViewHolder>(position, item) {

    override fun onCreateViewHolder(parent: ViewGroup?, item: View?): OtcCombinedPositionViewHolder =
            OtcCombinedPositionViewHolder(item)

    override fun onBindViewHolder(holder: OtcCombinedPositionViewHolder?, position: Int, context: Context?, payloads: Any?) {
        holder?.itemView!!
                .apply {
                    val item = this@OtcCombinedPositionCell.item
                    // The title is a bold fund name followed by the code in parentheses, e.g. bold
                    // "Alpha" plus " (000001)". A null fund name becomes empty, but a null fund
                    // code is written by the string template as the text null.
                    findViewById<AppCompatTextView>(R.id.order_name).text =
                            SpanUtils
                                    .concat(
                                            SpanUtils.bold(item.fundName ?: ""),
                                            " (${item.fundCode})")
                    findViewById<TextView>(R.id.order_card1_title)
                            .text = item.content1.title
                    findViewById<TextView>(R.id.order_card1_txt)
                            .text = item.content1.value
                    findViewById<TextView>(R.id.order_card2_title)
                            .text = item.content2.title
                    // When unsaleable, the second card shows "- -" instead of its value, and the
                    // vIcon marker appears. Both branches set the text and the icon visibility, so
                    // a view bound earlier keeps neither.
                    if (item.isUnsaleable) {
                        findViewById<TextView>(R.id.order_card2_txt)
                                .text = ("- -")
                        findViewById<ImageView>(R.id.vIcon)
                                .visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.order_card2_txt)
                                .text = item.content2.value
                        findViewById<ImageView>(R.id.vIcon)
                                .visibility = View.GONE
                    }

                    when {
                        "LN".equals(item.type, true) -> {
                            // The type is compared ignoring case, so "ln" also selects this badge.
                            // Each matching branch sets the drawable and makes it visible again,
                            // because the else branch may have hidden it on an earlier bind.
                            findViewById<AppCompatImageView>(R.id.order_type)
                                    .setImageResource(R.drawable.v_my_order_ln)
                            findViewById<AppCompatImageView>(R.id.order_type)
                                    .visibility = View.VISIBLE

                        }
                        "PF".equals(item.type, true) -> {
                            findViewById<AppCompatImageView>(R.id.order_type)
                                    .setImageResource(R.drawable.v_my_order_pf)
                            findViewById<AppCompatImageView>(R.id.order_type)
                                    .visibility = View.VISIBLE

                        }
                        "POF".equals(item.type, true) -> {
                            findViewById<AppCompatImageView>(R.id.order_type)
                                    .setImageResource(R.drawable.v_my_order_pof)
                            findViewById<AppCompatImageView>(R.id.order_type)
                                    .visibility = View.VISIBLE

                        }
                        "BANK_FINANCIAL".equals(item.type, true) -> {
                            findViewById<AppCompatImageView>(R.id.order_type)
                                    .setImageResource(R.drawable.v_my_order_bank)
                            findViewById<AppCompatImageView>(R.id.order_type)
                                    .visibility = View.VISIBLE

                        }
                        else -> {
                            // Any other type, null included, hides the badge with GONE, so it
                            // takes no space.
                            findViewById<AppCompatImageView>(R.id.order_type)
                                    .visibility = View.GONE
                        }
                    }
                }


    }

    override fun getLayoutRes(): Int = R.layout.item_common_pos_query

    inner class OtcCombinedPositionViewHolder(item: View?) : SimpleViewHolder(item)
}
