/*
 * A test screen for a K-line chart of one fixed stock. It converts raw K-line rows into chart
 * data, attaching 5-, 10- and 30-row moving averages of the closing price.
 */
package com.gartalix.gwms_client.activity.stock

import android.os.Bundle

import com.gartalix.cicc_chartview.model.KlineData
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.stock.quotation.StockKline
import com.gartalix.gwms_client.util.DateUtils

import rx.subscriptions.CompositeSubscription

class TestKlineActivity  : BaseActivity(){
    private var chartViewSubscription = CompositeSubscription()
    // ticker
    private var ticker = "600519"
    // exchangeCode
    private var exchangeCode = "sh"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_kline_main)
        testChartView()
    }
    /**
     * Maps each row to a KlineData in input order. The moving averages come from rolling sums, so
     * rows must be in chronological order.
     */
    private fun convertToKlineEntries(kLines: List<StockKline.RowsBean>): List<KlineData>{
        val list = ArrayList<KlineData>()

        var sum5 = 0.0
        var sum10 = 0.0
        var sum30 = 0.0
        kLines.forEachIndexed {
            i,f ->
            var entity = KlineData()
            var close= f.close_price.toDouble()
            entity.setTime(DateUtils.parseCompactDate(f.trade_date))
            entity.setOpen(f.last_price.toDouble())
            entity.setHigh(f.open_price.toDouble())
            entity.setLow(f.close_price.toDouble())
            entity.setClose(f.high_price.toDouble())
            entity.setTurnover(f.low_price.toDouble())
            // Integer division drops the remainder; for example, 1250 becomes 12.
            entity.setVolume(f.trade_vol.toLong()/100)
            entity.setDateString(f.trade_date)
            entity.setMa5(f.last_price.toDouble())
            entity.setMa10(f.last_price.toDouble())
            entity.setMa20(f.last_price.toDouble())
            // Example for the 5-row average: at i=4, sum5 holds closes 0 to 3. Adding close 4
            // gives a five-row sum, which is divided by 5. Close 0 is then subtracted, leaving
            // closes 1 to 4 for the next row. Earlier rows get 0.0.
            if (i<4){
                sum5+=close
                entity.setMa5(0.0)
            }else{
                sum5+=close
                entity.setMa5((sum5  / 5))
                sum5-=kLines.get(i- 5+1).close_price.toDouble()
            }
            if (i<9){
                sum10+=close
                entity.setMa10(0.0)
            }else{
                sum10+=close
                entity.setMa10((sum10  / 10))
                sum10-=kLines.get(i- 10+1).close_price.toDouble()
            }

            // The Ma20 slot holds a 30-row average, zero for the first 29 rows.
            if (i<29){
                sum30+=close
                entity.setMa20(0.0)
            }else{
                sum30+=close
                entity.setMa20((sum30  / 30))
                sum30-=kLines.get(i- 30+1).close_price.toDouble()
            }
            list.add(entity)

        }
        return list
    }

    /**
     * Prefixes the exchange to the ticker; with the defaults this gives "sh600519".
     */
    fun getFullCode(): String {
        return exchangeCode + ticker
    }

    private fun testChartView() {
    }

}
