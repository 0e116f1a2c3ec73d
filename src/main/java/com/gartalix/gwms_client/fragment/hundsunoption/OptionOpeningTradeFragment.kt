/*
 * Runs the option opening-trade screen. Picking an underlying stock loads its option contracts
 * through the 338000 query into optionCodeList. Four cascading spinners (end date, exercise price,
 * option type, contract id) then narrow that list down to one contract, whose code, name and, for
 * direction "2", unit margin are shown. Each spinner callback clears every choice below it and
 * calls updateSpinners, which rebuilds all adapters from optionCodeList and auto-picks any list
 * with one entry. The position list below depends on isCovered. Covered mode loads stock accounts
 * (331300) and zips one covered-lock query (338030) per account into a single merged result.
 * Otherwise it pages the 338000 query 20 rows at a time, and tapping a row fills the spinners
 * directly.
 */
package com.gartalix.gwms_client.fragment.hundsunoption

import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatTextView
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.cicc_chartview.chartview.trend.TrendView
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.stock.StockSearchActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.request.OptCoveredQryRequest
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.request.OptRequestWithPageRequest
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.request.OptcodeQryRequest
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptCoveredQryResponse
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptcodeQryResponse
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.StockOptionClientStkAcctQryResponse
import com.gartalix.gwms_client.api.model.stock.PageRequestBean
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.option.OptCodeQryCell
import com.gartalix.gwms_client.cell.option.OptCoveredQryCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.fragment.stock.StockTradeFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.MaterialSpinner
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.gwms_client.util.NumberFormatter
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaychang.srv.SimpleCell
import com.jaychang.srv.SimpleRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Observable
import rx.Subscriber
import rx.functions.Action0
import rx.functions.FuncN

/**
 * Adds contract selection by end date, exercise price, type and contract id on top of
 * OptionTradeFragment. It reuses the parent's stockCode, contractId, optionCode, selectedContract,
 * direction and isCovered state.
 */
class OptionOpeningTradeFragment : OptionTradeFragment() {
    /**
     * When true, queryOptionCodes parses OptionTestData instead of calling the server, then
     * continues through the same onOptionCodesLoaded path.
     */
    var isTest = false

    /**
     * Full contract list for the current stock and the only source for all four spinners. It stays
     * null until the first successful load and keeps its old value when a later load fails.
     */
    protected var optionCodeList : List<OptcodeQryResponse>? = null
    /**
     * These three fields hold the current spinner text rather than raw row values. exercisePrice
     * is the four-decimal string from formatExercisePrice, and optionType is the label from
     * optionTypeMap, so filters compare them against rows passed through the same conversions.
     */
    var endDate: String? = null
    var exercisePrice: String? = null
    var optionType: String? = null

    /**
     * Turns off the parent's paging and starts in the default category, so getPageName returns an
     * empty name until the category is switched to opening.
     */
    init {
        pagingEnabled = false
        category = TradeCategory.default
    }

    /**
     * A name is returned only in the opening category. Covered takes precedence over direction;
     * direction "1" maps to buy and any other value to sell.
     */
    override fun getPageName(): String {
        return if (category == TradeCategory.opening) {
            if (isCovered) "StockHundSunOptionOpeningTradeCovered"
            else if (direction == "1") "StockHundSunOptionOpeningTradeBuy"
            else "StockHundSunOptionOpeningTradeSell"
        } else ""
    }


    override fun initViews() {
        super.initViews()

        requireView().findViewById<AppCompatTextView>(R.id.vHundSunOptionStockNameDisplay).apply {
            visibility = View.VISIBLE
        }

        // Opens stock search limited to the current market number, using request code 10001, so
        // the user can pick the underlying stock.
        requireView().findViewById<AppCompatTextView>(R.id.vHundSunOptionStockNameDisplay).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                val it = Intent(context, StockSearchActivity::class.java)
                it.putExtra("KEY_STOCK_SEARCH_FLAG", true)
                it.putExtra("KEY_STOCK_SEARCH_NEWMARKETNUM", getMarketNum())
                startActivityForResult(it, 10001)
            }
        })
        // Picking an end date invalidates everything below it. Exercise price, type, contract and
        // selectedContract are cleared, so updateSpinners rebuilds those lists filtered by the new
        // date alone.
        requireView().findViewById<MaterialSpinner>(R.id.vHundSunOptionEndDate).setOnItemSelectedListener(object: MaterialSpinner.OnItemSelectedListener {
            override fun onItemSelected(spinner: MaterialSpinner, view: View?, p2: Int, p3: Long) {
                endDate = spinner.getSelectedItem<String>().toString()
                exercisePrice = null
                optionType = null
                contractId = null
                optionCode = null
                selectedContract = null
                updateSpinners()
            }
            override fun onNothingSelected(spinner: MaterialSpinner) {}
        })
        // Same cascade one level down: the end date is kept, and type, contract and
        // selectedContract are cleared before rebuilding.
        requireView().findViewById<MaterialSpinner>(R.id.vHundSunOptionExercisePrice).setOnItemSelectedListener(object: MaterialSpinner.OnItemSelectedListener {
            override fun onItemSelected(spinner: MaterialSpinner, view: View?, p2: Int, p3: Long) {
                exercisePrice = spinner.getSelectedItem<String>().toString()
                optionType = null
                contractId = null
                optionCode = null
                selectedContract = null
                updateSpinners()
            }
            override fun onNothingSelected(spinner: MaterialSpinner) {}
        })
        // Keeps end date and price, and clears only the contract level, so the contract list is
        // filtered by all three upper choices.
        requireView().findViewById<MaterialSpinner>(R.id.vHundSunOptionType).setOnItemSelectedListener(object: MaterialSpinner.OnItemSelectedListener {
            override fun onItemSelected(spinner: MaterialSpinner, view: View?, p2: Int, p3: Long) {
                optionType = spinner.getSelectedItem<String>().toString()
                contractId = null
                optionCode = null
                selectedContract = null
                updateSpinners()
            }
            override fun onNothingSelected(spinner: MaterialSpinner) {}
        })
        // Choosing a contract leaves upper fields as they are; updateSpinners then back-fills them
        // from the matching row, and clearing selectedContract makes it re-resolve the row.
        requireView().findViewById<MaterialSpinner>(R.id.vHundSunOptionContractId).setOnItemSelectedListener(object: MaterialSpinner.OnItemSelectedListener {
            override fun onItemSelected(spinner: MaterialSpinner, view: View?, p2: Int, p3: Long) {
                contractId = spinner.getSelectedItem<String>().toString()
                optionCode = null
                selectedContract = null
                updateSpinners()
            }
            override fun onNothingSelected(spinner: MaterialSpinner) {}
        })

        // 显示默认的分时走势图
        requireView().findViewById<ViewStub>(R.id.vViewStubHundSunOptionOpeningTradeTrendViewLayout).apply {
            visibility = View.VISIBLE
        }
        // Hides the transaction part of the trend view so only the chart area is shown on this
        // screen.
        requireView().findViewById<TrendView>(R.id.vHundSunOptionTrendView).setTransactionPartLayoutVisibility(View.GONE)

        // In covered mode the list shows stocks and locked quantity. Headers 3 and 4 are hidden
        // and header 2 is widened to take their space.
        if (isCovered) {
            findViewById<TextView>(R.id.vListHeader1).text = "证券"
            // The first header layout's weight is read here so the second column can be given
            // twice that weight; the cast assumes both sit in a LinearLayout.
            val temp = findViewById<ConstraintLayout>(R.id.vListHeaderLayout1).layoutParams
            findViewById<TextView>(R.id.vListHeader2).text = "锁定数量"
            (findViewById<TextView>(R.id.vListHeader2).layoutParams as? LinearLayout.LayoutParams)?.weight = (temp as LinearLayout.LayoutParams).weight * 2
            findViewById<TextView>(R.id.vListHeader2).gravity = Gravity.LEFT
            findViewById<TextView>(R.id.vListHeader3).visibility = View.GONE
            findViewById<TextView>(R.id.vListHeader4).visibility = View.GONE
            findViewById<LinearLayout>(R.id.vNormalPositionListHeader).visibility = View.VISIBLE

            // Load-more is turned off because covered positions arrive as one merged response with
            // no further pages.
            findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).apply {
                setEnableLoadMore(false)
            }
            findViewById<SimpleRecyclerView>(R.id.vPositionList).apply {
                setSpacing(0)
                showDivider()
            }
        } else {
            findViewById<LinearLayout>(R.id.vNormalPositionListHeader).visibility = View.GONE
        }
    }

    /**
     * After the parent records the new stock, the contract list is reloaded so the spinners
     * reflect that stock's contracts.
     */
    override fun onStockSelected(stockCode: String?, stockName: String?, exchangeType: String) {
        super.onStockSelected(stockCode, stockName, exchangeType)
        queryOptionCodes()
    }

    /**
     * The chart is drawn only once quoteResult exists. Board and precision are set before data so
     * values are formatted with the right precision.
     */
    override fun refreshTrendView() {
        super.refreshTrendView()
        val quote = quoteResult
        if (quote != null) {
            requireView().findViewById<TrendView>(R.id.vHundSunOptionTrendView).apply {
                setBoardAndPrecision(quote.stockInfo?.board, quote.precision)
                setData(quote.trendData)
            }
        }
    }

    /**
     * 338000 期权代码信息查询
     */
    private fun queryOptionCodes() {
        // The test path skips the loading dialog and the network call entirely.
        if (isTest) {
            optionCodeList = Gson().fromJson<List<OptcodeQryResponse>>(OptionTestData.getTestData(), object: TypeToken<List<OptcodeQryResponse>>() {}.type)
            onOptionCodesLoaded()
            return
        }

        // The dialog is dismissed in onNext or onError and again by DismissLoadingAction on
        // termination, so it closes on every outcome.
        LoadingDialog.show(context, false)

        val request = OptcodeQryRequest()
        val pageReq = PageRequestBean()
        pageReq.pageNo = 1
        // A single page of up to 1000 rows is requested because the spinners need every contract
        // of the stock at once; rows beyond that are not fetched.
        pageReq.pageSize = 1000
        request.pageRequest = pageReq
        request.stockCode = stockCode

        val jsonReq = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonReq)
        addSubscription(BizRequestSet.getInstance().messageCenterApi
                .optcodeQry(SessionState.getCounterId(), body)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate(DismissLoadingAction)
                .subscribe(object : Subscriber<ApiBaseMessage<List<OptcodeQryResponse>>>() {
                    override fun onNext(result: ApiBaseMessage<List<OptcodeQryResponse>>?) {
                        LoadingDialog.dismiss()
                        // A null result or an unsuccessful result only shows the error, so
                        // optionCodeList and the spinners keep their previous contents.
                        if (result?.isSuccess != true) {
                            DialogToastHelper.showConfirmDialog(context, "338000 期权代码信息查询失败 ${result?.error}")
                            return
                        }

                        optionCodeList = result.data
                        onOptionCodesLoaded()
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmDialog(context, "338000 期权代码信息查询失败 ${e.message}")
                    }

                    override fun onCompleted() {}
                })
        )
    }

    protected fun onOptionCodesLoaded() {
        updateSpinners()
    }

    /**
     * Prices are turned into fixed four-decimal strings so that spinner entries and stored
     * selections compare as equal text.
     */
    protected fun formatExercisePrice(price: Double): String = NumberFormatter.toFixedDecimalString(price, 4)

    /**
     * Rebuilds the four spinners from optionCodeList. Each level is filtered only by the choices
     * above it, and a list with exactly one entry is auto-selected. It then resolves the chosen
     * contract, shows its code and name, and shows the unit margin when selling in non-covered
     * mode.
     */
    protected fun updateSpinners() {
        // Sorted sets drop duplicate values from rows that share a date or price and keep each
        // spinner in ascending text order.
        val endDates = sortedSetOf<String>()
        val exercises = sortedSetOf<String>()
        val types = sortedSetOf<String>()
        val contracts = sortedSetOf<String>()

        // 已选合约代码但在列表中找不到时，不刷新下拉框
        var autoCompleted = contractId.isNullOrEmpty()
        // When a contract id is already chosen, the upper three choices are overwritten from its
        // row, so the spinners stay consistent even if the contract was picked before the date or
        // price.
        if (!contractId.isNullOrEmpty()) {
            optionCodeList?.firstOrNull { it.optcontractId == contractId }?.let {
                endDate = it.endDate
                exercisePrice = formatExercisePrice(it.exercisePrice)
                optionType = optionTypeMap[it.optionType]
                optionCode = it.optionCode
                optionName = it.optionName
                selectedContract = it
                autoCompleted = true
            }
        }

        // Example: rows (A,1,C), (A,2,P) and (B,1,C), with endDate A. endDates gets A and B, so
        // the user can still switch dates. exercises gets 1 and 2, and types gets both labels.
        // contracts gets both A rows until a price or type is chosen.
        optionCodeList?.forEach {
            // Covered mode never offers contracts whose type code is "P"; they are left out of
            // every list.
            if (isCovered && it.optionType == "P") return@forEach

            endDates.add(it.endDate)

            val isEndDateMatched = endDate.isNullOrEmpty() || endDate == it.endDate

            val isExercisePriceMatched = exercisePrice.isNullOrEmpty() || exercisePrice == formatExercisePrice(it.exercisePrice)
            if (isEndDateMatched) {
                exercises.add(formatExercisePrice(it.exercisePrice))
            }

            val isOptionTypeMatched = optionType.isNullOrEmpty() || optionType == optionTypeMap[it.optionType]
            if (isEndDateMatched && isExercisePriceMatched) {
                // Type codes without an entry in optionTypeMap are not offered as a type.
                optionTypeMap[it.optionType]?.let { types.add(it) }
            }

            if (isEndDateMatched && isExercisePriceMatched && isOptionTypeMatched) {
                contracts.add(it.optcontractId)
            }
        }

        // The filter pass has run by this point, but its lists are discarded, so the adapters keep
        // their old contents.
        if (!autoCompleted) return

        val endDateList = endDates.toList()
        val endDateAdapter = ArrayAdapter<String>(context, R.layout.my_spinner_selected_item, endDateList)
        requireView().findViewById<MaterialSpinner>(R.id.vHundSunOptionEndDate).adapter = endDateAdapter
        // Stays -1 when endDate is null or not present in the rebuilt list.
        var endDateSelectedItem = -1
        endDateList.forEachIndexed { index, s ->
            if (s == endDate) endDateSelectedItem = index
        }
        // The no-callback setter is used so that setting a selection does not fire the listener
        // above. Firing it would clear the lower choices and call updateSpinners again.
        requireView().findViewById<MaterialSpinner>(R.id.vHundSunOptionEndDate).setSelectionWithoutCallBack(endDateSelectedItem)

        val exerciseList = exercises.toList()
        val exerciseAdapter = ArrayAdapter<String>(context, R.layout.my_spinner_selected_item, exerciseList)
        requireView().findViewById<MaterialSpinner>(R.id.vHundSunOptionExercisePrice).adapter = exerciseAdapter
        // With exactly one price left it is both selected and stored. This holds because every row
        // matching the date then has that price, so the type and contract lists already built
        // still apply.
        if (exerciseList.size == 1) {
            requireView().findViewById<MaterialSpinner>(R.id.vHundSunOptionExercisePrice).setSelectionWithoutCallBack(0)
            exercisePrice = exerciseList[0]
        } else {
            var exercisePriceSelectedItem = -1
            exerciseList.forEachIndexed { index, s ->
                if (s == exercisePrice) exercisePriceSelectedItem = index
            }
            requireView().findViewById<MaterialSpinner>(R.id.vHundSunOptionExercisePrice).setSelectionWithoutCallBack(exercisePriceSelectedItem)
        }

        val typeList = types.toList()
        val typeAdapter = ArrayAdapter<String>(context, R.layout.my_spinner_selected_item, typeList)
        requireView().findViewById<MaterialSpinner>(R.id.vHundSunOptionType).adapter = typeAdapter
        if (typeList.size == 1) {
            requireView().findViewById<MaterialSpinner>(R.id.vHundSunOptionType).setSelectionWithoutCallBack(0)
            optionType = typeList[0]
        } else {
            var optionTypedSelectedItem = -1
            typeList.forEachIndexed { index, s ->
                if (s == optionType) optionTypedSelectedItem = index
            }
            requireView().findViewById<MaterialSpinner>(R.id.vHundSunOptionType).setSelectionWithoutCallBack(optionTypedSelectedItem)
        }

        val contractList = contracts.toList()
        val contractAdapter = ArrayAdapter<String>(context, R.layout.my_spinner_selected_item, contractList)
        requireView().findViewById<MaterialSpinner>(R.id.vHundSunOptionContractId).adapter = contractAdapter
        // A single remaining contract is chosen automatically. selectedContract is still null
        // then, so the lookup below fills it in.
        if (contractList.size == 1) {
            requireView().findViewById<MaterialSpinner>(R.id.vHundSunOptionContractId).setSelectionWithoutCallBack(0)
            contractId = contractList[0]
        } else {
            var contractIdSelectedItem = -1
            contractList.forEachIndexed { index, s ->
                if (s == contractId) contractIdSelectedItem = index
            }
            requireView().findViewById<MaterialSpinner>(R.id.vHundSunOptionContractId).setSelectionWithoutCallBack(contractIdSelectedItem)
        }

        // With no contract chosen, the option-code spinner is reset instead of showing a stale
        // code.
        if (contractId.isNullOrEmpty()) {
            resetSpinner(findViewById(R.id.vHundSunOptionOptionCode))
        } else {
            // selectedContract is null when the contract was just auto-picked or came from a list
            // tap, so the row is looked up by contract id.
            if (selectedContract == null) {
                optionCodeList?.firstOrNull { it.optcontractId == contractId }?.let { selectedContract = it }
            }
            selectedContract?.let {
                optionCode = it.optionCode
                optionName = it.optionName
                refreshContractInfo()
                setSpinnerText(findViewById(R.id.vHundSunOptionOptionCode), "$optionCode\n$optionName")

                // The unit margin is shown only for non-covered trades with direction "2",
                // formatted with grouping and two decimals.
                if (!isCovered && direction == "2") {
                    findViewById<AppCompatTextView>(R.id.vHundSunOptionInitPerBalance).apply {
                        text = "单位保证金 ${NumberFormatter.toGroupedFixedDecimalString(it.initperBalance, 2)}元/张"
                        visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Covered mode reloads only on refresh, since it has no load-more. Both direction branches
     * call loadOptionPage the same way.
     */
    override fun loadData(refresh: Boolean) {
        if (isCovered) {
            if (refresh) loadStockAccounts()
        } else {
            if (direction == "1") {
                loadOptionPage(refresh)
            } else {
                loadOptionPage(refresh)
            }
        }
    }

    /**
     * 331300 客户期权账户信息
     */
    private fun loadStockAccounts() {
        // accountList is used when already filled; an empty or null list triggers the 331300
        // account query first.
        var list = accountList

        // 如果没有证券账号，需要重新加载
        if (list.isNullOrEmpty()) {
            val req = OptRequestWithPageRequest()
            val pageReq = PageRequestBean()
            pageReq.pageNo = 1
            pageReq.pageSize = 1000
            req.pageRequest = pageReq

            val jsonReq = Gson().toJson(req)
            val stockAccountQueryReqBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonReq)
            addSubscription(BizRequestSet.getInstance().messageCenterApi
                    .clientStkacctQry(SessionState.getCounterId(), stockAccountQueryReqBody)
                    .compose(SchedulerTransformers.getApiTransformer())
                    .subscribe(object : Subscriber<ApiBaseMessage<List<StockOptionClientStkAcctQryResponse>>>() {
                        override fun onNext(result: ApiBaseMessage<List<StockOptionClientStkAcctQryResponse>>) {
                            // Only a successful response with non-null data moves on to the
                            // position queries. Otherwise the refresh spinner is stopped and the
                            // error shown.
                            if (result.isSuccess && result.data != null) {
                                list = result.data
                                loadCoveredPositions(list!!)
                            } else {
                                findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                                DialogToastHelper.showConfirmDialog(context, "331300 查询股东失败 ${result.error}")
                            }
                        }
                        override fun onError(e: Throwable) {
                            findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                            DialogToastHelper.showConfirmDialog(context, "331300 查询股东失败 ${e.message}")
                        }
                        override fun onCompleted() {}
                    })
            )
        } else {
            loadCoveredPositions(list!!)
        }
    }

    /**
     * Builds one 338030 covered query per account, with lockDirection "2" and that account's
     * exchange type, fund account and option account. It merges all replies into one list of
     * position cells.
     */
    private fun loadCoveredPositions(list: List<StockOptionClientStkAcctQryResponse>) {
        val observables = mutableListOf<Observable<ApiBaseMessage<List<OptCoveredQryResponse>>>>()
        list.forEach {
            val request = OptCoveredQryRequest()
            request.exchangeType = it.exchangeType
            request.lockDirection = "2"
            request.fundAccountOpt = it.fundAccount
            request.optionAccount = it.stockAccount
            val jsonReq = Gson().toJson(request)
            val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonReq)

            val observable = BizRequestSet.getInstance().messageCenterApi
                    .optCoveredQry(SessionState.getCounterId(), body)
            observables.add(observable)
        }

        // With no accounts no request is sent; the list is cleared and the empty state shown
        // straight away.
        if (observables.isEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
            findViewById<SimpleRecyclerView>(R.id.vPositionList).removeAllCells()
            findViewById<SimpleRecyclerView>(R.id.vPositionList).hideLoadMoreView()
            findViewById<SimpleRecyclerView>(R.id.vPositionList).showEmptyStateView()
            return
        }

        // zip emits once, after every account's reply has arrived, and ResponseMerger combines
        // them. An error in any single request goes to onError instead of onNext.
        addSubscription(Observable.zip(observables, ResponseMerger)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<List<OptCoveredQryResponse>>>() {
                    override fun onNext(result : ApiBaseMessage<List<OptCoveredQryResponse>>?) {
                        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishLoadMore()

                        if (result?.isSuccess != true) {
                            DialogToastHelper.showConfirmDialog(context, "338030 备兑证券可划转数量获取失败 ${result?.error}")
                            return
                        }

                        // Old cells are removed only after a successful merged reply; a failed
                        // reply leaves the previous list on screen.
                        findViewById<SimpleRecyclerView>(R.id.vPositionList).removeAllCells()
                        if (result.data.isNullOrEmpty()) {
                            findViewById<SimpleRecyclerView>(R.id.vPositionList).hideLoadMoreView()
                            findViewById<SimpleRecyclerView>(R.id.vPositionList).showEmptyStateView()
                            return
                        }

                        // Tapping a covered position selects its stock, which reloads the contract
                        // list through onStockSelected, and then refreshes the list.
                        result.data.forEachIndexed { index, data ->
                            val cell = OptCoveredQryCell(index, data)
                            cell.setOnCellClickListener2(object: SimpleCell.OnCellClickListener2<OptCoveredQryCell, OptCoveredQryCell.ViewHolder, OptCoveredQryResponse> {
                                override fun onCellClicked(cell: OptCoveredQryCell, holder: OptCoveredQryCell.ViewHolder, item: OptCoveredQryResponse) {
                                    onStockSelected(item.stockCode, item.stockName, item.exchangeType)
                                    refreshList()
                                }
                            })
                            findViewById<SimpleRecyclerView>(R.id.vPositionList).addCell(cell)
                        }
                    }

                    override fun onError(e: Throwable) {
                        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishLoadMore()
                        DialogToastHelper.showConfirmDialog(context, "338030 备兑证券可划转数量获取失败 ${e.message}")
                    }
                    override fun onCompleted() {}
                })
        )
    }

    /**
     * 338000 期权代码信息查询
     */
    private fun loadOptionPage(refresh : Boolean = true) {
        // Unlike queryOptionCodes, this request sets no stock code, only paging, and shows the
        // rows as list cells rather than feeding the spinners.
        val request = OptcodeQryRequest()
        val pageReq = PageRequestBean()
        // Refresh restarts at page 1. pageNum goes up only after a non-empty page arrives, so
        // after pages 1 and 2 load it is 3, and an empty page leaves it unchanged.
        if (refresh) this.pageNum = 1
        pageReq.pageNo = pageNum
        pageReq.pageSize = 20
        request.pageRequest = pageReq

        val jsonReq = Gson().toJson(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonReq)

        addSubscription(BizRequestSet.getInstance().messageCenterApi
                .optcodeQry(SessionState.getCounterId(), body)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate {
                    // The refresh and load-more indicators are also stopped on termination, in
                    // addition to the calls in onNext and onError.
                    findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishLoadMore()
                }
                .subscribe(object : Subscriber<ApiBaseMessage<List<OptcodeQryResponse>>>() {
                    override fun onNext(result: ApiBaseMessage<List<OptcodeQryResponse>>?) {
                        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishLoadMore()

                        if (result?.isSuccess != true) {
                            DialogToastHelper.showConfirmDialog(context, "338000 期权代码信息查询失败 ${result?.error}")
                            return
                        }
                        // On refresh the list is cleared before new rows are appended; on
                        // load-more the rows are added after the existing cells.
                        if (refresh) {
                            findViewById<SimpleRecyclerView>(R.id.vPositionList).removeAllCells()
                        }

                        // An empty first page shows the empty state; an empty later page only
                        // shows a "no more data" toast.
                        if (result.data.isNullOrEmpty()) {
                            if (refresh) {
                                findViewById<SimpleRecyclerView>(R.id.vPositionList).hideLoadMoreView()
                                findViewById<SimpleRecyclerView>(R.id.vPositionList).showEmptyStateView()
                            } else {
                                DialogToastHelper.showShortReusableToast(context, getString(R.string.no_data_more))
                            }
                        } else {
                            result.data.forEachIndexed { index, data ->
                                val cell = OptCodeQryCell(index, data)
                                cell.setOnCellClickListener2(object: SimpleCell.OnCellClickListener2<OptCodeQryCell, OptCodeQryCell.ViewHolder, OptcodeQryResponse> {
                                    override fun onCellClicked(cell: OptCodeQryCell, holder: OptCodeQryCell.ViewHolder, item: OptcodeQryResponse) {
                                        onStockSelected(item.stockCode, item.stockName, item.exchangeType)
                                        // The tapped contract is opened for trading by option
                                        // code. Its exchange code and market number are both
                                        // derived from the row's exchange type.
                                        StockTradeFragment.launchTrade(this@OptionOpeningTradeFragment, item.optionCode, StockExchangeUtil.getExchCodeFromEntrustNum(item.exchangeType), item.optionName, 0L, null, QuotationExchangeUtil.getNewMarketNo(StockExchangeUtil.getExchCodeFromEntrustNum(item.exchangeType)))

                                        // The spinners get their text set directly from the tapped
                                        // row rather than through updateSpinners, so their
                                        // adapters are not rebuilt and selectedContract is not set
                                        // here.
                                        endDate = item.endDate
                                        setSpinnerText(findViewById<MaterialSpinner>(R.id.vHundSunOptionEndDate), endDate ?: "")
                                        exercisePrice = formatExercisePrice(item.exercisePrice)
                                        setSpinnerText(findViewById<MaterialSpinner>(R.id.vHundSunOptionExercisePrice), exercisePrice ?: "")
                                        optionType = optionTypeMap[item.optionType]
                                        setSpinnerText(findViewById<MaterialSpinner>(R.id.vHundSunOptionType), optionTypeMap[item.optionType] ?: "")
                                        contractId = item.optcontractId
                                        setSpinnerText(findViewById<MaterialSpinner>(R.id.vHundSunOptionContractId), contractId ?: "")
                                        optionCode = item.optionCode
                                        optionName = item.optionName
                                        setSpinnerText(findViewById<MaterialSpinner>(R.id.vHundSunOptionOptionCode), "$optionCode\n$optionName")

                                        if (!isCovered && direction == "2") {
                                            findViewById<AppCompatTextView>(R.id.vHundSunOptionInitPerBalance).text = "单位保证金 ${item.initperBalance}元/张"
                                        }
                                        refreshList()
                                    }
                                })
                                findViewById<SimpleRecyclerView>(R.id.vPositionList).addCell(cell)
                            }
                            // Advanced only after rows were added, so the next load-more asks for
                            // the following page.
                            pageNum ++
                        }
                    }

                    override fun onError(e: Throwable) {
                        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishRefresh()
                        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).finishLoadMore()
                        DialogToastHelper.showConfirmDialog(context, "338000 期权代码信息查询失败 ${e.message}")
                    }
                    override fun onCompleted() {}
                })
        )
    }

    /**
     * The confirmation lists the selected contract's fields. The price shows the market-price
     * label when isMarketPrice is set, otherwise the grouped entrust price with priceDecimals
     * places.
     */
    override fun buildEntrustConfirmText(valueDirectionString: String, directionColor: Int, selectedStockAccountString: String?, selectedStockAccount: ClientStkacctQryResponse?): CharSequence {
        return SpanUtils.concat(
                "当前操作：", operation,
                "\n证券代码：", stockCode,
                "\n证券名称：", stockName,
                "\n行权价格：", exercisePrice,
                "\n合约代码：", contractId,
                "\n合约编码：", "$optionCode $optionName",
                "\n委托方式：", entrustParams.entrustType,
                "\n委托价格：", if (entrustParams.isMarketPrice) "市价" else NumberFormatter.toGroupedFixedDecimalString(entrustPrice, priceDecimals),
                "\n委托数量：", NumberFormatter.toThousandSeparateLong(entrustQuantity),
                "\n\n", getString(R.string.stock_entrust_confirm_tip)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Used as the doOnTerminate action in queryOptionCodes, so the loading dialog is closed after
     * both completion and error.
     */
    private object DismissLoadingAction: Action0 {
        override fun call() {
            LoadingDialog.dismiss()
        }
    }

    /**
     * Folds the zipped per-account replies into one message. isSuccess is true only if no part
     * failed, error keeps the message of the last failing part, and data concatenates the parts in
     * account order. For example, replies of 2 and 3 rows where the second failed give isSuccess
     * false, the second's error, and 5 rows if the failed reply still carried a list.
     */
    private object ResponseMerger : FuncN<ApiBaseMessage<List<OptCoveredQryResponse>>> {
        override fun call(vararg args: Any?): ApiBaseMessage<List<OptCoveredQryResponse>> {
            val res = ApiBaseMessage<List<OptCoveredQryResponse>>()
            var success = true
            var error: String? = null
            val list = mutableListOf<OptCoveredQryResponse>()
            args.forEach {
                if (it is ApiBaseMessage<*>) {
                    if (!it.isSuccess) {
                        success = false
                        error = it.error
                    }

                    // A part with null data fails the is-List check and adds nothing, while its
                    // success flag is still counted.
                    if (it.data is List<*>) {
                        list.addAll((it as ApiBaseMessage<List<OptCoveredQryResponse>>).data!!)
                    }
                }
            }

            res.isSuccess = success
            res.error = error
            res.data = list
            return res
        }
    }
}
