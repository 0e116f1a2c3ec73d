/*
 * Shows a list of futures picked from a pipe-delimited menu table. startFuturesListActivity packs
 * a title, a type tag and optional menu text into intent extras, and initViews reads them back and
 * calls showFuturesList. That method keeps the rows whose second column equals the tag and builds
 * StockFuturesData items from them. It then adds one clickable cell per item to the recycler view.
 * If the menu text passed in is empty, the menu that StockUtils returns for the application is
 * used instead.
 */
package com.gartalix.gwms_client.activity.stock.quotation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.api.model.stock.quotation.StockFuturesData
import com.gartalix.gwms_client.cell.stock.quotation.FuturesListDealCell
import com.gartalix.zzt_module.StockUtils
import com.jaychang.srv.SimpleCell
import kotlinx.android.synthetic.main.activity_stock_futures.*

class FuturesListActivity : BaseActivity2() {

    companion object {
        /**
         * These keys are used both by startFuturesListActivity, which writes the extras, and by
         * initViews, which reads them, so both sides must use the same names.
         */
        private val titleKey = "TITLE"
        private val stockTypeKey = "STOCK_TYPE"
        private val hqDataKey = "HQ_DATA"

        /**
         * hqData may be empty, in which case showFuturesList falls back to the stored menu.
         */
        fun startFuturesListActivity(ctx: Context, name: String, typeTag: String, hqData: String) {
            val intent = Intent(ctx, FuturesListActivity::class.java)
            intent.putExtra(titleKey, name)
            intent.putExtra(stockTypeKey, typeTag)
            intent.putExtra(hqDataKey, hqData)
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_stock_futures)
        initViews()
    }

    private fun initViews() {
        backLinearLayout.setOnClickListener { finish() }

        val stockListTitle = intent.getStringExtra(titleKey)
        val stockType = intent.getStringExtra(stockTypeKey)
        val hqData = intent.getStringExtra(hqDataKey)

        titleTextView.text = stockListTitle
        showFuturesList(stockType, hqData)
    }

    fun showFuturesList(typeTag: String, hqData: String) {
        val hqMenuStr = if (hqData.isEmpty()) {
            StockUtils.getHqMenu(application)
        } else {
            hqData
        }

        // Each row of menuArr is indexed by column: column 1 is matched against the tag, column 2
        // becomes the name and column 4 the stock code.
        val menuArr = StockUtils.splitPipeTable(hqMenuStr)
        val menuTag = arrayOf(typeTag)
        // Marking happens in a first pass and item building in a second; rows never marked stay
        // false and are skipped.
        val menuIndex = BooleanArray(menuArr.size)

        // A row too short for column 1 throws here, and the catch ends the marking loop at that
        // row, so later rows stay unmarked and are left out.
        try {
            for (i in menuArr.indices) {
                if (menuArr[i][1] == menuTag[0]) {
                    menuIndex[i] = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // data
        val dataList: MutableList<StockFuturesData> = mutableListOf()
        for (i in menuArr.indices) {
            if (menuIndex[i]) {
                // Only marked rows with a non-null first column become items; for example, with
                // tag "X" a row whose column 1 is "X" yields one item named from column 2 with the
                // code from column 4.
                if (menuArr[i][0] != null) {
                    val itemData = StockFuturesData()
                    itemData.name = menuArr[i][2]
                    itemData.stockCode = menuArr[i][4]
                    dataList.add(itemData)
                }
            }
        }

        // view
        for (i in 0 until dataList.size) {
            val cell = FuturesListDealCell(i, dataList[i])
            // The callback receives that cell's own StockFuturesData, so the rank table opens for
            // the tapped row's code and name; the other arguments are fixed.
            cell.setOnCellClickListener2(SimpleCell.OnCellClickListener2<FuturesListDealCell, FuturesListDealCell.ViewHolder, StockFuturesData> { _, _, data ->
                StockQuotationRankTableActivity.startRankTableActivity(this@FuturesListActivity, data.stockCode, data.name, 20191, "Jump_To_Futures_Detail", false)
            })
            futuresListRecyclerView.addCell(cell)
        }
    }
}
