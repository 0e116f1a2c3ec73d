/*
 * Shows the final step of the fund order flow by wiring two buttons and filling the result text
 * with a tip built from `orderStatus`, `amount` and `supportValuesResponse`, which come from
 * `BasePofStepFragment`. When the status is "5" the tip is the deferred-order notice with the
 * amount coloured. Any other status gives a heading plus fund name, then a sum label plus amount
 * and "元". Each highlight uses the theme colour `c_text_highlight`, resolved against the hosting
 * activity.
 */
package com.gartalix.gwms_client.biz.new_public_fund.adequacy

import android.content.Intent
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.Button
import android.widget.TextView
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.MyOrdersActivity
import com.gartalix.gwms_client.reactive.ClickObservables
import com.gartalix.gwms_client.util.ThemeUtils

class PofCompleteFragment : BasePofStepFragment() {

    override fun getLayoutResId() = R.layout.pof_e_main

    override fun initStep() {
        bindClickListeners()
        // `orderStatus` must be set before this step runs: `!!` throws on null. The match against
        // "5" ignores case.
        val tip = if (orderStatus!!.equals("5", true)) {
            SpanUtils.concat(
                "当前为非交易时间，您的订单（金额",
                SpanUtils.foregroundColor(
                    ThemeUtils.resolveThemeAttrColor(activity, R.attr.c_text_highlight),
                    amount
                ),
                "元）将顺延到下一个交易时段进行处理，资金将于该交易时段10:00前进行冻结，请预留足够的可用资金。\n 如需撤销订单，请在该交易时段15:00点前撤单。"
            )
        } else {
            val head = getString(R.string.pof_e_tip_complete)
            val fundName = supportValuesResponse?.fundName ?: ""
            val s = SpannableStringBuilder(head + fundName + "，")
            // The span covers only the fund name, so an empty name gives a zero-length span. For
            // example, a head of 6 characters and a name of 4 colour characters 6 to 10.
            s.setSpan(
                ForegroundColorSpan(ThemeUtils.resolveThemeAttrColor(activity, R.attr.c_text_highlight)),
                head.length,
                head.length + fundName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val tipDate = getString(R.string.f_place_order_label_sum)
            val amountSpanStr = SpannableString(tipDate + amount + "元")
            // The amount is coloured from the end of the label onward. For example, a label of 4
            // characters and amount "1000" give span 4 to 8. `amount!!` throws here if it is null.
            amountSpanStr.setSpan(
                ForegroundColorSpan(ThemeUtils.resolveThemeAttrColor(activity, R.attr.c_text_highlight)),
                tipDate.length,
                tipDate.length + amount!!.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.append(amountSpanStr)
        }
        // In the else branch the last expression is `s.append(...)`, which returns the builder
        // `s`, so `tip` is the combined string in both branches.
        requireView().findViewById<TextView>(R.id.result).text = tip
    }

    private fun bindClickListeners() {
        requireView().findViewById<Button>(R.id.back_btn).setOnClickListener { activity?.finish() }
        // This button opens `MyOrdersActivity` and then closes the current activity, while
        // `back_btn` only closes it.
        ClickObservables.onClick(requireView().findViewById<Button>(R.id.back_pof_order)).subscribe {
            startActivity(Intent(activity, MyOrdersActivity::class.java))
            activity?.finish()
        }
    }

}
