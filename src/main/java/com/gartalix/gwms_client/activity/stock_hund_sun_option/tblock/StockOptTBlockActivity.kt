/*
 * Shows one order book as two side-by-side tables with a cell list between them, and keeps the
 * three views scrolling together. Each onResume starts a timer that fires at once and then every
 * five seconds. Each tick reloads the current data once contactID is set, and refreshes the list
 * behind the title spinner. Picking a title sets contactID and loads the date spinner. Picking a
 * date sets stockCode and calls getTBlockData, which rebuilds the list and both tables. onTouch
 * records which view a gesture started in, using screen rectangles measured in
 * onWindowFocusChanged. The matrix and scroll listeners read that flag and copy the movement from
 * that view to the other two.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option.tblock

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.support.annotation.ColorInt
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bin.david.form.data.table.ArrayTableData
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.stock.StockSearchActivity
import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity
import com.gartalix.gwms_client.cell.a.GgqqTBlockCell
import com.gartalix.gwms_client.ui.MaterialSpinner
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.view.TextCellRenderer
import com.gartalix.gwms_client.view.smarttable.MatrixHelper
import com.gartalix.gwms_client.view.smarttable.OnReadyListener
import com.gartalix.gwms_client.view.smarttable.SmartTable
import com.gartalix.zzt_module.parser.model.GridTable
import com.gartalix.zzt_module.parser.model.OrderBook
import com.gartalix.zzt_module.parser.model.StockInfo
import com.gartalix.zzt_module.quotation.QuotationConn
import com.gartalix.zzt_module.quotation.ThreadTransformers
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil
import com.gartalix.zzt_module.quotation.search.StockSearchParams
import com.jaychang.srv.SimpleRecyclerView
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class StockOptTBlockActivity : BaseActivity(), View.OnTouchListener {
    /**
     * First value of the selected date row. It is passed with contactID to queryContactInfo, and
     * is still null on ticks that fire before any date is picked.
     */
    private var stockCode: String? = null
    /**
     * Created from the first non-empty index response and reused after that through setData, so
     * the spinner's listener is registered only once.
     */
    private var dateAdapter: StockOptTBlockDateAdapter? = null
    /**
     * Created from the first non-empty market list, like dateAdapter, and refilled on later ticks.
     */
    private var titleAdapter: StockOptTBlockTitleAdapter? = null
    /**
     * Kept so initDateSpinner can cancel the previous index query, and a late reply for an earlier
     * contact cannot reset the date spinner.
     */
    private var dateSubscription: Subscription? = null
    /**
     * Kept so each getTBlockData call cancels the request still in flight, leaving only the newest
     * query to rebuild the views.
     */
    private var tBlockDataSubscription: Subscription? = null
    /**
     * Screen-coordinate bounds of the three views, set each time the window gains focus. Until
     * then they are null, so onTouch stores null flags, and the listeners read null as false.
     */
    private var leftSmartTableRect: RectF? = null
    private var rightSmartTableRect: RectF? = null
    private var recyclerViewRect: RectF? = null
    /**
     * The two tables' data is rebuilt on every successful response in getTBlockData.
     */
    private var leftTableData: ArrayTableData<String>? = null
    private var rightTableData: ArrayTableData<String>? = null

    /**
     * Fallback text colour for table cells that have no usable per-cell colour.
     */
    @ColorInt
    private var colorBlack: Int = 0
    /**
     * Selected title code. While it is null, timer ticks skip getTBlockData.
     */
    private var contactID: String? = null
    /**
     * Both helpers are lateinit and are assigned in initUI before initViewTouchListener registers
     * listeners on them.
     */
    private lateinit var rightMatrixHelper: MatrixHelper
    private lateinit var leftMatrixHelper: MatrixHelper
    /**
     * Set true while onNext rebuilds the views, and reset afterwards or in onError. A response
     * that arrives while it is true does not rebuild.
     */
    private var isRefresh = false
    /**
     * Created on first use, because the application context is not ready when the activity is
     * constructed.
     */
    private val quotationConn: QuotationConn by lazy { QuotationConn.getInstance(application) }
    /**
     * Stays true until the left table first reports ready with a positive content width. It
     * controls the loading dialog and the one-time initial offset.
     */
    private var isFirst = true
    //按下时是否落在左侧表格内
    private var isInLeftTableRect: Boolean? = false
    //按下时是否落在右侧表格内
    private var isInRightTableRect: Boolean? = false
    //按下时是否落在 RecyclerView 内
    private var isInRecyclerViewRect: Boolean? = false

    /**
     * Only sets up the views. Data loading starts from onResume, which runs after this.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ggqq_tblock)
        initUI()
    }

    /**
     * Wires the header buttons, styles both spinners, and configures the tables. The matrix
     * helpers must be fetched before initViewTouchListener attaches listeners to them.
     */
    private fun initUI() {
        colorBlack = resources.getColor(R.color._333333)
        findViewById<ImageView>(R.id.backImageView).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.vSearch).setOnClickListener {
            StockSearchActivity.launch(this, false, StockSearchParams.buildMarketNo())
        }
        rightMatrixHelper = findViewById<SmartTable>(R.id.rightSmartTable).matrixHelper
        leftMatrixHelper = findViewById<SmartTable>(R.id.leftSmartTable).matrixHelper
        findViewById<MaterialSpinner>(R.id.vDateSpinner).setArrowDrawable(
                resources.getDrawable(R.drawable.s_base_spinner_arrow_drawable_black), false
        )
        findViewById<MaterialSpinner>(R.id.vTitleSpinner).setArrowDrawable(
                resources.getDrawable(R.drawable.s_base_spinner_arrow_drawable_white), false
        )
        initTableConfig()
        initViewTouchListener()
    }

    /**
     * Joins the left table, right table and list so that dragging any one of them moves the
     * others. Each listener acts only when the gesture started in its own view. The scroll
     * listener acts only when it started in the list. scrollBy on a RecyclerView triggers
     * onScrolled, so without these checks a table-driven drag would be pushed back into both
     * tables a second time.
     */
    private fun initViewTouchListener() {
        findViewById<SmartTable>(R.id.leftSmartTable).setOnTouchListener(this)
        findViewById<SmartTable>(R.id.rightSmartTable).setOnTouchListener(this)
        findViewById<SimpleRecyclerView>(R.id.recyclerView).setOnTouchListener(this)

        // The left table always applies its own zoom and offset. If the finger went down on it,
        // the list scrolls by the gap between the left's new offset and the right's current
        // offset. Then the right table's X is mirrored.
        leftMatrixHelper.setOnMatrixChangedListener { scale, moveX, moveY ->
            findViewById<SmartTable>(R.id.leftSmartTable).zoom(scale, moveX, moveY)
            if (isInLeftTableRect ?: false) {
                findViewById<SimpleRecyclerView>(R.id.recyclerView)
                        .scrollBy(
                                moveX.toInt() - rightMatrixHelper.translateX,
                                moveY.toInt() - rightMatrixHelper.translateY
                        )
                // The right X offset equals the right table's content right edge minus moveX minus
                // its visible right edge. With 1000, 100 and 400 this gives 500. Moving the left
                // 10 pixels further lowers it to 490, so the two tables move in opposite
                // directions horizontally while Y is copied directly.
                rightMatrixHelper.translateX =
                        findViewById<SmartTable>(R.id.rightSmartTable).tableRect.right - moveX.toInt() - findViewById<SmartTable>(R.id.rightSmartTable).showRect.right
                rightMatrixHelper.translateY = moveY.toInt()
                rightMatrixHelper.refresh()
            }
        }

        // Mirror image of the left listener. A drag that starts on the right table scrolls the
        // list and sets the left table's offsets with the same formula, using the left table's
        // rectangles.
        rightMatrixHelper.setOnMatrixChangedListener { scale, moveX, moveY ->
            findViewById<SmartTable>(R.id.rightSmartTable).zoom(scale, moveX, moveY)
            if (isInRightTableRect ?: false) {
                findViewById<SimpleRecyclerView>(R.id.recyclerView).scrollBy(
                        moveX.toInt() - leftMatrixHelper.translateX,
                        moveY.toInt() - leftMatrixHelper.translateY
                )
                leftMatrixHelper.translateX =
                        findViewById<SmartTable>(R.id.leftSmartTable).tableRect.right - moveX.toInt() - findViewById<SmartTable>(R.id.leftSmartTable).showRect.right
                leftMatrixHelper.translateY = moveY.toInt()
                leftMatrixHelper.refresh()
            }
        }
        // When the drag started in the list, the list's scroll deltas are added to both tables'
        // offsets. For example, dx 12 moves both translateX values by 12, and refresh redraws
        // them.
        findViewById<SimpleRecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isInRecyclerViewRect ?: false) {
                    rightMatrixHelper.translateX = rightMatrixHelper.translateX + dx
                    rightMatrixHelper.translateY = rightMatrixHelper.translateY + dy
                    rightMatrixHelper.refresh()
                    leftMatrixHelper.translateX = leftMatrixHelper.translateX + dx
                    leftMatrixHelper.translateY = leftMatrixHelper.translateY + dy
                    leftMatrixHelper.refresh()
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * Gives both tables the same look: no row or column sequence headers, no table title, a light
     * column-header background, a 13 font in one colour for headers and content, and padding of 40
     * around column titles.
     */
    private fun initTableConfig() {
        val fontStyle = com.bin.david.form.data.style.FontStyle(this, 13, resources.getColor(R.color._333333))
        findViewById<SmartTable>(R.id.leftSmartTable).config.setShowYSequence(false)
                .setColumnTitleBackground(com.bin.david.form.data.format.bg.BaseBackgroundFormat(resources.getColor(R.color._F5F5F5)))
                .setShowXSequence(false)
                .setShowTableTitle(false)
                .setColumnTitleVerticalPadding(40)
                .setContentStyle(fontStyle)
                .setColumnTitleStyle(fontStyle)
                .setColumnTitleHorizontalPadding(40)

        findViewById<SmartTable>(R.id.rightSmartTable).config.setShowYSequence(false)
                .setColumnTitleBackground(com.bin.david.form.data.format.bg.BaseBackgroundFormat(resources.getColor(R.color._F5F5F5)))
                .setShowXSequence(false)
                .setShowTableTitle(false)
                .setColumnTitleVerticalPadding(40)
                .setContentStyle(fontStyle)
                .setColumnTitleStyle(fontStyle)
                .setColumnTitleHorizontalPadding(40)
    }

    /**
     * Runs on every onResume. Each call registers a new interval subscription through
     * addSubscription, and the loading dialog is shown only while isFirst is still true.
     */
    private fun initTitleSpinner() {
        if (isFirst) {
            LoadingDialog.show(this)
        }
        addSubscription(
                Observable.interval(0L, 5, TimeUnit.SECONDS).subscribe(object : Subscriber<Long>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    // Reloads the data for the current contact and stockCode first, then queries
                    // the market list. The data request does not wait for the title list to
                    // refresh.
                    override fun onNext(tick: Long?) {
                        if (contactID != null) {
                            getTBlockData()
                        }
                        quotationConn.queryMarketList(this@StockOptTBlockActivity)
                                .compose(ThreadTransformers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Subscriber<ArrayList<StockInfo>>() {
                                    override fun onCompleted() {
                                    }

                                    override fun onError(e: Throwable) {
                                    }

                                    override fun onNext(list: ArrayList<StockInfo>?) {
                                        // The first non-empty list builds the adapter and
                                        // listener, then selects position 0 so the first title's
                                        // contactID and dates get loaded.
                                        if (!list.isNullOrEmpty()) {
                                            if (titleAdapter == null) {
                                                titleAdapter = StockOptTBlockTitleAdapter(
                                                        this@StockOptTBlockActivity,
                                                        list!!
                                                )
                                                findViewById<MaterialSpinner>(R.id.vTitleSpinner).setAdapter(titleAdapter)
                                                findViewById<MaterialSpinner>(R.id.vTitleSpinner).setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener {
                                                    override fun onItemSelected(parent: MaterialSpinner, view: View?, position: Int, id: Long) {
                                                        // Changing the title only sets contactID and reloads
                                                        // the dates. The table data is loaded later, when
                                                        // the date spinner selects a row.
                                                        contactID = titleAdapter?.getStockCode(position)
                                                        initDateSpinner()
                                                    }

                                                    override fun onNothingSelected(parent: MaterialSpinner) {

                                                    }
                                                }
                                                )
                                                findViewById<MaterialSpinner>(R.id.vTitleSpinner).setSelection(0)
                                            } else {
                                                // Later ticks refill the adapter and keep the
                                                // current position if the new list still contains
                                                // it. For example, with selection 5 and a new list
                                                // of size 5, the index is out of range, so the
                                                // spinner falls back to setSelection(0).
                                                titleAdapter!!.setData(list)
                                                titleAdapter!!.notifyDataSetChanged()
                                                if (list!!.size > findViewById<MaterialSpinner>(R.id.vTitleSpinner).getSelection()) {
                                                    findViewById<MaterialSpinner>(R.id.vTitleSpinner).setSelectionWithoutCallBack(findViewById<MaterialSpinner>(R.id.vTitleSpinner).getSelection())
                                                } else {
                                                    findViewById<MaterialSpinner>(R.id.vTitleSpinner).setSelection(0)
                                                }
                                            }
                                        } else {
                                            // A null or empty market list opens a confirm dialog,
                                            // and this repeats on every tick where it happens.
                                            DialogToastHelper.showConfirmDialog(
                                                    this@StockOptTBlockActivity,
                                                    ""
                                            )
                                        }
                                    }
                                })
                    }
                })
        )
    }

    /**
     * Restarts polling each time the activity comes to the front.
     */
    override fun onResume() {
        super.onResume()
        initTitleSpinner()
    }

    /**
     * Cancels any index query still pending, then queries the index for the current contactID.
     * Every non-empty response, first or later, selects position 0, so changing the title always
     * starts at the first date.
     */
    private fun initDateSpinner() {
        if (dateSubscription != null) dateSubscription!!.unsubscribe()
        dateSubscription = quotationConn.queryStockIndex(this, contactID)
                .compose(ThreadTransformers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<GridTable?>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {}
                    override fun onNext(tTableResponse: GridTable?) {
                        if (tTableResponse != null && !tTableResponse.cells.isEmpty()) {
                            if (dateAdapter == null) {
                                dateAdapter = StockOptTBlockDateAdapter(this@StockOptTBlockActivity, tTableResponse.cells)
                                findViewById<MaterialSpinner>(R.id.vDateSpinner).setAdapter(dateAdapter)
                                findViewById<MaterialSpinner>(R.id.vDateSpinner).setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener {
                                    override fun onItemSelected(parent: MaterialSpinner, view: View?, position: Int, id: Long) {
                                        // The first value of the chosen row is used as stockCode.
                                        // Then the order book for that date is loaded.
                                        val ss = dateAdapter?.getRowValues(position)
                                        stockCode = ss?.get(0)
                                        getTBlockData()
                                    }

                                    override fun onNothingSelected(parent: MaterialSpinner) {

                                    }
                                })
                                findViewById<MaterialSpinner>(R.id.vDateSpinner).setSelection(0)
                            } else {
                                dateAdapter!!.setData(tTableResponse.cells)
                                dateAdapter!!.notifyDataSetChanged()
                                findViewById<MaterialSpinner>(R.id.vDateSpinner).setSelection(0)
                            }
                        } else {
                            // A null response, or one with no cells, opens a confirm dialog and
                            // leaves the previous dates in the spinner.
                            DialogToastHelper.showConfirmDialog(
                                    this@StockOptTBlockActivity,
                                    ""
                            )
                        }
                    }
                })
        addSubscription(dateSubscription)
    }

    /**
     * Called from date selection and from every timer tick once contactID is set. It replaces any
     * pending request and rebuilds the list and both tables from the reply.
     */
    private fun getTBlockData() {
        if (tBlockDataSubscription != null) tBlockDataSubscription!!.unsubscribe()
        tBlockDataSubscription =
                quotationConn.queryContactInfo(this, stockCode, contactID)
                        .compose(ThreadTransformers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Subscriber<OrderBook>() {
                            override fun onCompleted() {
                            }

                            // Clears isRefresh so that the next response is allowed to rebuild.
                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                                isRefresh = false
                            }

                            override fun onNext(orderBook: OrderBook?) {
                                // A missing or empty order book leaves the current list and tables
                                // in place and only opens a dialog.
                                if (orderBook == null || orderBook.rows.isNullOrEmpty()) {
                                    DialogToastHelper.showConfirmDialog(this@StockOptTBlockActivity, "")
                                    return
                                }
                                if (!isRefresh) {
                                    isRefresh = true
                                    // The list is cleared and refilled with one cell per
                                    // order-book row, each carrying its row index.
                                    findViewById<SimpleRecyclerView>(R.id.recyclerView).removeAllCells()
                                    findViewById<TextView>(R.id.vPriceTextView).visibility = View.VISIBLE
                                    for ((index, s) in orderBook.rows.withIndex()) {
                                        val cell = GgqqTBlockCell(index, s)
                                        findViewById<SimpleRecyclerView>(R.id.recyclerView).addCell(cell)
                                    }

                                    // 固定的商品标题-->列名
                                    val leftColumns = orderBook.gridCells[0].copyOf()
                                    // Entry 0 of gridCells holds the column names, and the
                                    // remaining entries are the data rows. They are converted by
                                    // transformColumnArray into the column-wise arrays that
                                    // ArrayTableData.create takes. For example, three entries give
                                    // a header and two data rows.
                                    val leftTitles = orderBook.gridCells.copyOfRange(1, orderBook.gridCells.size)
                                    val leftRawData = ArrayTableData.transformColumnArray(leftTitles)
                                    leftTableData = ArrayTableData.create(
                                            "",
                                            leftColumns,
                                            leftRawData.copyOf(),
                                            object : TextCellRenderer<String>() {
                                                // Cell colours come from the colours of this
                                                // response's row at the cell's row index, taken by
                                                // column. Table row i must therefore match
                                                // orderBook.rows[i]. A column past the end of the
                                                // colour list, or any failure such as a null cell,
                                                // falls back to colorBlack before the text is drawn.
                                                override fun drawContent(canvas: Canvas?, cellInfo: com.bin.david.form.data.CellInfo<String>?, rect: Rect?, paint: Paint?) {
                                                    try {
                                                        val column = cellInfo!!.col
                                                        val color =
                                                                orderBook.rows[cellInfo.row].gridColumn.colors
                                                        if (column < color.size) {
                                                            @ColorInt val colorInt: Int
                                                            colorInt = try {
                                                                color.toList()[column]
                                                            } catch (ignored: Exception) {
                                                                colorBlack
                                                            }
                                                            paint?.color = colorInt
                                                        } else {
                                                            paint?.color = colorBlack
                                                        }
                                                    } catch (ignored: Exception) {
                                                        paint?.color = colorBlack
                                                    }
                                                    com.bin.david.form.utils.DrawUtils.drawMultiText(canvas, paint, rect, getLines(cellInfo?.value))
                                                }
                                            }
                                    )
                                    // The right table is built the same way from secondGridCells.
                                    // Its colours come from each row's secondColumn.
                                    val columns = orderBook.secondGridCells[0]
                                    val raw = orderBook.secondGridCells.copyOfRange(1, orderBook.secondGridCells.size)
                                    rightTableData = ArrayTableData.create("", columns, ArrayTableData.transformColumnArray(raw), object : TextCellRenderer<String>() {
                                        override fun drawContent(canvas: Canvas?, cellInfo: com.bin.david.form.data.CellInfo<String>?, rect: Rect?, paint: Paint?) {
                                            try {
                                                val column = cellInfo!!.col
                                                val color = orderBook.rows[cellInfo.row].secondColumn.colors
                                                if (column < color.size) {
                                                    @ColorInt val colorInt: Int
                                                    colorInt = try {
                                                        color[column]
                                                    } catch (ex: Exception) {
                                                        colorBlack
                                                    }
                                                    paint?.color = colorInt
                                                } else {
                                                    paint?.color = colorBlack
                                                }
                                            } catch (ex: Exception) {
                                                paint?.color = colorBlack
                                            }
                                            com.bin.david.form.utils.DrawUtils.drawMultiText(canvas, paint, rect, getLines(cellInfo?.value))
                                        }
                                    })

                                    findViewById<SmartTable>(R.id.leftSmartTable).setTableData(leftTableData)
                                    findViewById<SmartTable>(R.id.rightSmartTable).setTableData(rightTableData)
                                    // Tapping any cell in a row opens the detail screen for that
                                    // row's gridColumn. The code passed is the row's last value,
                                    // the exchange name is looked up from marketNo, and filename
                                    // and marketNo are passed along.
                                    leftTableData?.setOnItemClickListener(object : com.bin.david.form.data.table.TableData.OnItemClickListener<String> {
                                        override fun onClick(column: com.bin.david.form.data.column.Column<*>?, value: String?, columnIndex: Int, rowIndex: Int) {
                                            val gridColumn = orderBook.rows[rowIndex].gridColumn
                                            val value_stockCode = gridColumn.values[gridColumn.values.size - 1]
                                            val value_stockType = QuotationExchangeUtil.getExchangeName(gridColumn.marketNo)
                                            StockAllFactorActivity.launchActivity(this@StockOptTBlockActivity, value_stockCode, value_stockType, gridColumn.filename, gridColumn.marketNo)
                                        }
                                    })
                                    // The same as the left click handler, but it reads the row's
                                    // secondColumn.
                                    rightTableData?.setOnItemClickListener(object : com.bin.david.form.data.table.TableData.OnItemClickListener<String> {
                                        override fun onClick(column: com.bin.david.form.data.column.Column<*>?, value: String?, columnIndex: Int, rowIndex: Int) {
                                            val secondColumn = orderBook.rows[rowIndex].secondColumn
                                            val value_stockCode = secondColumn.values[secondColumn.values.size - 1]
                                            val value_stockType = QuotationExchangeUtil.getExchangeName(secondColumn.marketNo)
                                            StockAllFactorActivity.launchActivity(this@StockOptTBlockActivity, value_stockCode, value_stockType, secondColumn.filename, secondColumn.marketNo)
                                        }
                                    })

                                    // The helper outlives each rebuild, so the ready listener is
                                    // installed only once. On the first ready with a positive
                                    // content width, it moves the left table by that width,
                                    // refreshes it, clears isFirst and closes the loading dialog.
                                    // If the width is 0, the dialog stays open until a later ready
                                    // call.
                                    if (leftMatrixHelper.onReadyListener == null) {
                                        leftMatrixHelper.setOnReadyListener(object : OnReadyListener {
                                            override fun onReady() {
                                                if (isFirst) {
                                                    runOnUiThread {
                                                        if (leftMatrixHelper.contentRect.width() > 0) {
                                                            leftMatrixHelper.translateX = leftMatrixHelper.contentRect.width()
                                                            findViewById<SmartTable>(R.id.leftSmartTable).refresh()
                                                            isFirst = false
                                                            LoadingDialog.dismiss()
                                                        }
                                                    }
                                                }
                                            }
                                        })
                                    }
                                    // The rebuild has finished, so the next response may rebuild
                                    // again.
                                    isRefresh = false
                                }
                            }
                        })
        addSubscription(tBlockDataSubscription)
    }

    /**
     * The three views' screen rectangles are measured again each time focus returns, so hit tests
     * in onTouch use the current layout.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            leftSmartTableRect = calcViewScreenLocation(findViewById(R.id.leftSmartTable))
            rightSmartTableRect = calcViewScreenLocation(findViewById(R.id.rightSmartTable))
            recyclerViewRect = calcViewScreenLocation(findViewById(R.id.recyclerView))
        }
    }

    /**
     * 计算指定的 View 在屏幕中的坐标。
     */
    private fun calcViewScreenLocation(view: View): RectF {
        // For a view whose top-left is at (0, 200) on screen and which is 540×800, the result is
        // RectF(0, 200, 540, 1000). That is the same frame as MotionEvent.rawX and rawY.
        val location = IntArray(2)
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(location)
        return RectF(location[0].toFloat(), location[1].toFloat(), (location[0] + view.width).toFloat(), (location[1] + view.height).toFloat())
    }

    /**
     * Shared by all three views. On ACTION_DOWN it records which rectangles contain the raw touch
     * point, and the flags hold until the next down. It returns false so each view still handles
     * the gesture itself.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            isInLeftTableRect = leftSmartTableRect?.contains(event.rawX, event.rawY)
            isInRightTableRect = rightSmartTableRect?.contains(event.rawX, event.rawY)
            isInRecyclerViewRect = recyclerViewRect?.contains(event.rawX, event.rawY)

        }
        return false
    }
}
