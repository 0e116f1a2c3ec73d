/*
 * Shows the details of one options holding and lets the user go on to the exercise trade screen.
 * launchActivity stores the OptionsHold under a key that onCreate reads back with
 * getSerializableExtra into mData. initUI then copies its fields into the layout's views. The
 * order button hands the same holding to StockExerciseTradeActivity. Without the extra, the views
 * keep their layout defaults and the button does nothing.
 */
package com.gartalix.gwms_client.activity.stock.options

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.stock_exercise.StockExerciseTradeActivity
import com.gartalix.gwms_client.api.model.stock.option.OptionsHold
import com.gartalix.gwms_client.util.NumberFormatter

/**
 * 期权持仓详情
 */

class OptionsDetailActivity: BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * The extra key here must match the one read in onCreate, or the detail screen opens with
         * mData null.
         */
        fun launchActivity(ctx: Context, hold: OptionsHold){
            val intent = Intent(ctx, OptionsDetailActivity::class.java)
            intent.putExtra("KEY_STOCK_OPTIONS_HOLD", hold)
            ctx.startActivity(intent)
        }
    }

    /**
     * Null when the activity was started without the holding extra; onClick checks it before
     * launching the trade screen.
     */
    private var mData: OptionsHold? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.options_detail_main)
        mData = intent.getSerializableExtra("KEY_STOCK_OPTIONS_HOLD") as OptionsHold?
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "详情"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }

        findViewById<Button>(R.id.options_order_btn).setOnClickListener(this)

        // initUI is skipped when there is no holding, so no field is touched.
        if (mData != null) {
            initUI(mData!!)
        }
    }

    private fun initUI(hold: OptionsHold){
        findViewById<AppCompatTextView>(R.id.detail_name).text = hold.soptName
        findViewById<TextView>(R.id.detail_code).text = hold.soptCode

        // The when has no else branch, so any exchangeType other than "1" or "0" leaves
        // exchange_name at whatever the layout sets.
        when{
            "1" == hold.exchangeType -> findViewById<TextView>(R.id.exchange_name).text = "上海证券交易所"
            "0" == hold.exchangeType -> findViewById<TextView>(R.id.exchange_name).text = "深圳证券交易所"
        }

        // The four quantity fields go through NumberFormatter's integer formatting, while the two
        // tax sums below use its two-decimal variant.
        findViewById<TextView>(R.id.confirmAmount).text = NumberFormatter.toThousandSeparateIntOrDash(hold.confirmAmount)

        findViewById<TextView>(R.id.usedAmount).text = NumberFormatter.toThousandSeparateIntOrDash(hold.usedAmount)

        findViewById<TextView>(R.id.soptregNo).text = hold.stockAccount

        findViewById<TextView>(R.id.frozenAmount).text = NumberFormatter.toThousandSeparateIntOrDash(hold.frozenAmount)

        findViewById<TextView>(R.id.enableAmount).text = NumberFormatter.toThousandSeparateIntOrDash(hold.enableAmount)

        // The safe call passes null as the text when exerciseCodeQryResponse is missing, and a
        // TextView shows null as empty.
        findViewById<TextView>(R.id.type).text = hold.exerciseCodeQryResponse?.sopttaxKindName

        findViewById<TextView>(R.id.seatNo).text = hold.seatNo

        findViewById<TextView>(R.id.taxMonths).text = hold.taxMonths.toString()

        findViewById<TextView>(R.id.sumPayableTax).text = NumberFormatter.toThousandSeparate2DecimalSafe(hold.sumPayableTax)
        findViewById<TextView>(R.id.sumPaidTax).text  = NumberFormatter.toThousandSeparate2DecimalSafe(hold.sumPaidTax)
    }

    override fun onClick(v: View?) {
        when (v?.id){
            R.id.options_order_btn-> {
                val intent = Intent(this@OptionsDetailActivity, StockExerciseTradeActivity::class.java)
                // The trade screen is opened only when a holding was loaded; the press is ignored
                // otherwise.
                mData?.let {
                    StockExerciseTradeActivity.launchActivity(this, it)
                }
            }

            R.id.toolbar_back -> onBackPressed()
        }
    }

    override fun getCiccPageName(): String {
        return "EsopOptionsDetail"
    }
}
