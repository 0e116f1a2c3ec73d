/*
 * Shows the details of one ownership-plan trading record, which arrives as a serializable intent
 * extra under KEY_TRADING_RECORD. onCreate reads the record first, and initView then fills each
 * field, falling back to "- -" for missing text. After that it gives alternating backgrounds to
 * the rows that are still visible.
 */
package com.gartalix.gwms_client.biz.esop.ownership_plan.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.stock.esop.OwnershipPlanTradingRecord
import com.gartalix.gwms_client.util.DateUtils
import com.gartalix.gwms_client.util.NumberFormatter
import kotlinx.android.synthetic.main.activity_esop_deal_detail.*

class EsopDealDetailActivity : BaseActivity() {

    // The two backgrounds used for striping; mLastColorRes holds the one given to the last visible
    // row and starts at white.
    private val color1 = R.color.white
    private val color2 = R.color._F6F7F8
    private var mLastColorRes = color1

    private var mTradingRecord: OwnershipPlanTradingRecord? = null
    

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_esop_deal_detail)

        // A missing extra leaves this null, so initView fills no fields and the layout's own text
        // stays.
        mTradingRecord = this.intent?.getSerializableExtra(KEY_TRADING_RECORD) as OwnershipPlanTradingRecord?

        initView()

    }

    private fun initView() {
        this.backImageView.setOnClickListener{
            onBackPressed()
        }

        mTradingRecord?.let { tradingRecord ->
            tv_plan_name.text = tradingRecord.planName ?: "- -"
            tv_status.text = tradingRecord.statusValue ?: "- -"
            tv_apply_date.text = DateUtils.formatDate(tradingRecord.applyDate?.toString())
            tv_entity_name.text = tradingRecord.entityAbName ?: "- -"
            tv_currency_value.text = tradingRecord.ccyValue ?: "- -"
            tv_adjust_quantity.text = NumberFormatter.toThousandSeparateLongOrDash(tradingRecord.adjustQuantity)
            tv_apply_quantity.text = NumberFormatter.toThousandSeparateLongOrDash(tradingRecord.applyQuantity)
            // Null or exactly 0.0 hides the apply-price row. This runs before the striping loop,
            // so a hidden row is skipped and the stripes stay even.
            if (tradingRecord.applyPrice == 0.0 || tradingRecord.applyPrice == null) {
                rl_apply_price.visibility = View.GONE
            } else {
                rl_apply_price.visibility = View.VISIBLE
                tv_apply_price.text = NumberFormatter.toGroupedFixedDecimalOrDash(tradingRecord.applyPrice, 2)
            }
            tv_trans_date.text = DateUtils.formatDate(tradingRecord.transDate?.toString())
            tv_trans_price.text = NumberFormatter.toGroupedFixedDecimalOrDash(tradingRecord.transPrice, 2)
            tv_trans_quantity.text = NumberFormatter.toThousandSeparateLongOrDash(tradingRecord.transQuantity)
            tv_trans_amount.text = NumberFormatter.toGroupedFixedDecimalOrDash(tradingRecord.transAmount, 2)

            // Alternate the background of every second visible row
            for (i in 0..ll_content.childCount) {
                val child = ll_content.getChildAt(i)
                if(child is RelativeLayout){
                    if(child.visibility != View.GONE){
                        // Only every second visible row gets a background set; the others keep the
                        // layout default. For visible rows A, C and D with B gone, A and D get
                        // _F6F7F8 and C stays as laid out.
                        if(mLastColorRes == color1){
                            mLastColorRes = color2
                            child.setBackgroundResource(mLastColorRes)
                        }else{
                            mLastColorRes = color1
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val KEY_TRADING_RECORD = "trading_record"
    }
}
