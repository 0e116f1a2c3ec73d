/*
 * A compound view that inflates its layout into itself and fills four text fields from setData.
 * After filling them, it forces the root layout visible. setData finds its views by id, so it
 * relies on a constructor having inflated the layout first. onRightArrowClick opens the stock
 * ranking screen, passing the ranking parameters in a nested bundle.
 */
package com.gartalix.gwms_client.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock.StockRankingsActivity
import com.gartalix.gwms_client.api.model.stock.StockRankingParam
import com.gartalix.zzt_module.StockUtils

class StockDiagnoseInfoView : RelativeLayout {


    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_stock_diagnose_info, this)

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_stock_diagnose_info, this)

    }


    /**
     * Null arguments go straight to TextView.setText, which shows them as empty text; visibility
     * is set only after all four fields are filled.
     */
    public fun setData(title: String?, date: String?, rate: String?, rank: String?) {
        val titleTextView = findViewById<TextView>(R.id.titleTextView)
        titleTextView.text = title
        val dateTextView = findViewById<TextView>(R.id.dateTextView)
        dateTextView.text = date
        val rateTextView = findViewById<TextView>(R.id.rateTextView)
        rateTextView.text = rate
        val typeValueTextView = findViewById<TextView>(R.id.typeValue)

        typeValueTextView.text = rank
        val rootRelativeLayout = findViewById<RelativeLayout>(R.id.rootRelativeLayout)
        rootRelativeLayout.visibility = View.VISIBLE

    }

    /**
     * Example: "-1.2" gives colorDown. "--" skips the down branch because of the double dash.
     * "0.5" gives colorUp, since it is at least 0.0001. "0.00005" and "0" give colorUnchanged.
     */
    private fun getPriceColor(price: String): Int {
        return if (price.startsWith("-") && !price.startsWith("--"))
            StockUtils.colorDown
        else if (StockUtils.parseFloatSafe(price) >= 0.0001)
            StockUtils.colorUp
        else
            StockUtils.colorUnchanged
    }

    /**
     * The four strings are nested in a Bundle under the "stockRankingParam" extra, so the receiver
     * must read that bundle first. A null param puts null for every key.
     */
    fun onRightArrowClick(context: Context, param: StockRankingParam?) {
        val intent = Intent(context, StockRankingsActivity::class.java)
        val bundle = Bundle()
        bundle.putString("valueTabKey", param?.getValueTabKey())
        bundle.putString("ticker", param?.getTicker())
        bundle.putString("exchangeCode", param?.getExchangeCode())
        bundle.putString("tabName", param?.getTabName())
        intent.putExtra("stockRankingParam", bundle)
        context.startActivity(intent)
    }


}
