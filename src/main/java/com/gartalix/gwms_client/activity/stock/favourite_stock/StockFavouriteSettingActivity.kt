/*
 * Screen for managing the user's favourite stocks, where they can reorder, pin, delete, add and
 * sync them with a cloud account. On resume, the list stored in StockFavouriteHelper is turned
 * into cells in vList. Edits then happen only on those cells, through the cell callbacks,
 * drag-and-drop and search results, until onPause writes the cells' items back to the helper in
 * display order. The sync button first requires login, then offers three methods in a bottom sheet
 * and asks for confirmation. Upload and merge send the on-screen cells. Download and merge replace
 * both the view and the helper store with the list the server returns.
 */
package com.gartalix.gwms_client.activity.stock.favourite_stock

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.stock.StockSearchActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.stock_favourite.SelectedStocks
import com.gartalix.gwms_client.auth.ActionCallback
import com.gartalix.gwms_client.auth.NewAuthHelper
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.stock.favourite_stock.StockFavouriteSettingCell
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.helper.StockFavouriteHelper
import com.gartalix.gwms_client.model.stock_favourite.StockFavouriteItem
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.gartalix.zzt_module.selector.SelectorItem
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener
import com.google.gson.Gson
import com.jaychang.srv.behavior.DragAndDropCallback
import com.jaychang.srv.SimpleCell

import kotlinx.android.synthetic.main.stock_favourite_setting_main.*

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Subscriber

/**
 * 控制自选股列表
 */
class StockFavouriteSettingActivity : BaseActivity(), IStockFavouriteSettingListener {

    /**
     * Item ids for the three sync choices in the bottom sheet; the click handler's when matches on
     * these same values, so each must stay distinct.
     */
    private val Sync_Method_To_Account = 1
    private val Sync_Method_From_Account = 2
    private val Sync_Method_Merge = 3

    /**
     * Pins a cell by removing it and re-inserting it at index 0; removing first keeps the same
     * cell from appearing twice, and the cast is needed because removeCell takes the generic
     * SimpleCell type.
     */
    override fun onSetToTop(cell: StockFavouriteSettingCell) {
        @Suppress("UNCHECKED_CAST")
        vList.removeCell(cell as SimpleCell<StockFavouriteItem, StockFavouriteSettingCell.ViewHolder>)
        vList.addCell(0, cell)
    }

    /**
     * Removes the cell only from the view; the stored list loses the item when onPause writes back
     * the remaining cells.
     */
    override fun onDeleteCell(cell: StockFavouriteSettingCell) {
        vList.removeCell(cell)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stock_favourite_setting_main)
        initUI()
    }

    /**
     * Rebuilds the list from the helper each time the screen returns to the foreground, so items
     * stored elsewhere (for example by addFavourite) appear; order edited here survives because
     * onPause saved it first.
     */
    override fun onResume() {
        super.onResume()
        initListView(StockFavouriteHelper.getList())
    }

    /**
     * Reads items in current display order, so pinning and drag reordering become the stored
     * order; cells of any other type are skipped.
     */
    override fun onPause() {
        super.onPause()
        val stocks = arrayListOf<StockFavouriteItem>()
        vList.allCells?.forEach {
            if (it is StockFavouriteSettingCell) {
                stocks.add(it.item)
            }
        }
        StockFavouriteHelper.setList(stocks)
    }

    /**
     * Only closes the screen; saving happens in onPause, which runs as the activity finishes.
     */
    override fun onBackPressed() {
        finish()
    }

    private fun initUI() {

        toolbar_back.setOnClickListener {
            onBackPressed()
        }

        vAddStock.setOnClickListener {
            StockSearchActivity.launchDefault(this@StockFavouriteSettingActivity, true)
        }
        // Dragging starts from the view with id vDragHandle inside each cell.
        vList.enableDragAndDrop(R.id.vDragHandle, DragHandleListener())

        vSyncButton.setOnClickListener {
            // The sync sheet is built only in onPass, i.e. after ensureLogin lets the action
            // through.
            NewAuthHelper.getInstance(). ensureLogin(this, object : ActionCallback {
                override fun onPass() {

                    // Merge is listed first, followed by upload and download, each with the id
                    // constant the click handler switches on.
                    BottomSheetBuilder(this@StockFavouriteSettingActivity, R.style.AppTheme_BottomSheetDialog)
                            .setMode(0)
                            .addTitleItem("选择同步方式")
                            .addItem(Sync_Method_Merge, "本机和云端合并同步（推荐）", null)
                            .addItem(Sync_Method_To_Account, "本机为准，清空覆盖云端", null)
                            .addItem(Sync_Method_From_Account, "云端为准，清空覆盖本机", null)
                            .setItemClickListener(object: BottomSheetItemClickListener {
                                override fun onBottomSheetItemClick(item: MenuItem) {
                                    // One confirm dialog is prepared per click; each branch sets
                                    // its text, ok label and the sync method run on confirm, and
                                    // cancelling does nothing.
                                    val dialog = BaseConfirmDialogFragment()
                                    when (item.itemId) {
                                        Sync_Method_To_Account -> {
                                            dialog.setContent("上传后，云端自选股会被清空覆盖，"
                                                    + "当前本机自选股将上传至云端",
                                                    object: ConfirmDialogListener{
                                                        override fun onConfirm() {
                                                            toSyncToAccount()
                                                        }
                                                        override fun onCancel() {
                                                        }
                                                    })
                                            dialog.setOkText("上传")
                                        }

                                        Sync_Method_From_Account -> {
                                            dialog.setContent("下载后，本地自选股会被清空覆盖，"
                                                    + "当前云端自选股将下载至本机",
                                                    object: ConfirmDialogListener{
                                                        override fun onConfirm() {
                                                            toSyncFromAccount()
                                                        }
                                                        override fun onCancel() {
                                                        }
                                                    })
                                            dialog.setOkText("下载")
                                        }

                                        Sync_Method_Merge -> {
                                            dialog.setContent("本地及云端自选股将去重合并",
                                                    object: ConfirmDialogListener{
                                                        override fun onConfirm() {
                                                            toSyncMerge()
                                                        }
                                                        override fun onCancel() {
                                                        }
                                                    })
                                            dialog.setOkText("合并")
                                        }

                                        else -> {
                                            // Any other item id, such as the title row, returns
                                            // before the dialog is shown.
                                            return
                                        }
                                    }

                                    dialog.show(supportFragmentManager, "")
                                }
                            })
                            .createDialog()
                            .show()
                }
            })
        }
    }

    /**
     * @param list 初始化自选股列表
     */
    fun initListView(list: MutableList<StockFavouriteItem>?) {
        vList.removeAllCells()
        if (list == null) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        list.forEachIndexed { index, item ->
            val cell = StockFavouriteSettingCell(index, item, this@StockFavouriteSettingActivity)
            vList.addCell(cell)
        }
    }

    /**
     * Handles the stock picked in the search screen under request code 10001; other codes are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10001 -> {
                // The extra must be a SelectorItem; its type, code and name map to marketNum,
                // stockCode and stockName.
                val selectorItem = data?.getSerializableExtra("KEY_STOCK_SEARCH_MODEL")
                if (selectorItem != null) {
                    selectorItem as SelectorItem
                    val stockFavouriteItem = StockFavouriteItem(
                            marketNum = selectorItem.type,
                            stockCode = selectorItem.code,
                            stockName = selectorItem.name)
                    // addFavourite returning false is treated as the stock already being a favourite,
                    // and a toast says so instead of adding a cell.
                    val success = StockFavouriteHelper.addFavourite(stockFavouriteItem)
                    if (success) {
                        // A new cell is appended at the end with index itemCount + 1; with three
                        // cells shown it receives 4.
                        val cell = StockFavouriteSettingCell(vList.itemCount + 1,
                                stockFavouriteItem, this@StockFavouriteSettingActivity)
                        vList.addCell(cell)
                    }
                    else {
                        DialogToastHelper.showShortReusableToast(this, "您已添加${selectorItem.name}")
                    }
                }
            }
            else -> return
        }
    }


    /**
     * Builds the upload payload in list order: for each stock, newMarketNum is converted by
     * getNewMarketNumDecimal and then getCapitalizedExchCode into the first field, and the raw
     * newMarketNum, code and name are passed alongside.
     */
    private fun getRequestParamOfStockList(stocks: ArrayList<StockFavouriteItem>): List<SelectedStocks> {
        val list = mutableListOf<SelectedStocks>()
        stocks.forEach {stock ->
            val marketNum = StockExchangeUtil.getCapitalizedExchCode(
                    QuotationExchangeUtil.getNewMarketNumDecimal(stock.newMarketNum))
            list.add(SelectedStocks(marketNum, stock.newMarketNum, stock.stockCode, stock.stockName))
        }
        return list
    }


    /**
     * Maps a server list back to local items, taking marketNum from memo plus code and name; other
     * SelectedStocks fields are dropped, order is kept, and an empty list yields an empty list.
     */
    private fun getStockListFromResponse(list: MutableList<SelectedStocks>): MutableList<StockFavouriteItem> {
        val newList = arrayListOf<StockFavouriteItem>()
        list.forEach {
            newList.add(StockFavouriteItem(
                    marketNum = it.memo,
                    stockCode = it.stockCode,
                    stockName = it.stockName
            ))
        }
        return newList
    }

    /**
     * 本机自选股上传至云端
     */
    private fun toSyncToAccount() {
        val stocks = arrayListOf<StockFavouriteItem>()
        vList.allCells?.forEach {
            if (it is StockFavouriteSettingCell) {
                stocks.add(it.item)
            }
        }
        // The selected stocks are serialized with Gson into a JSON array sent as the request body.
        val json = Gson().toJson(getRequestParamOfStockList(stocks))
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        // The loading dialog is dismissed in both onNext and onError; onCompleted does nothing.
        LoadingDialog.show(this)
        with(BizRequestSet.getInstance()) {
            addSubscription(settingsApi.uploadStocks(body)
                    .compose(SchedulerTransformers.apiTransformer())
                    .subscribe(object: Subscriber<ApiBaseMessage<MutableList<SelectedStocks>>>() {
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable) {
                            LoadingDialog.dismiss()
                            DialogToastHelper.showConfirmDialog(this@StockFavouriteSettingActivity, "上传失败 " + e.message)
                        }

                        override fun onNext(t: ApiBaseMessage<MutableList<SelectedStocks>>?) {
                            LoadingDialog.dismiss()
                            // Only an explicit isSuccess of true counts as success; a null message
                            // falls into the failure branch and shows its error.
                            if (t?.isSuccess == true) {
                                DialogToastHelper.showConfirmDialog(this@StockFavouriteSettingActivity, "上传成功")
                            }
                            else {
                                DialogToastHelper.showConfirmDialog(this@StockFavouriteSettingActivity, "上传失败 " + t?.error)
                            }
                        }
                    }
                    ))
        }
    }

    /**
     * 云端自选股下载至本机
     */
    private fun toSyncFromAccount() {
        LoadingDialog.show(this)
        with(BizRequestSet.getInstance()) {
            addSubscription(settingsApi.downloadStocks()
                    .compose(SchedulerTransformers.apiTransformer())
                    .subscribe(object: Subscriber<ApiBaseMessage<MutableList<SelectedStocks>>>() {
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable) {
                            LoadingDialog.dismiss()
                            DialogToastHelper.showConfirmDialog(this@StockFavouriteSettingActivity, "下载失败 " + e.message)
                        }

                        override fun onNext(result: ApiBaseMessage<MutableList<SelectedStocks>>?) {
                            LoadingDialog.dismiss()
                            if (result?.isSuccess == true) {
                                DialogToastHelper.showConfirmDialog(this@StockFavouriteSettingActivity, "下载成功")
                                // The response data is turned into StockFavouriteItem values
                                // before rebuilding the view and storing the list.
                                val list = result.data
                                val newList = getStockListFromResponse(list)
                                initListView(newList)
                                StockFavouriteHelper.setList(newList)

                            }
                            else {
                                DialogToastHelper.showConfirmDialog(this@StockFavouriteSettingActivity, "下载失败 " + result?.error)
                            }
                        }
                    }
                    ))
        }
    }

    /**
     * 将本机和云端自选股合并处理后，同步到两端
     */
    private fun toSyncMerge() {
        val stocks = arrayListOf<StockFavouriteItem>()
        vList.allCells?.forEach {
            if (it is StockFavouriteSettingCell) {
                stocks.add(it.item)
            }
        }
        val json = Gson().toJson(getRequestParamOfStockList(stocks))
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        LoadingDialog.show(this)
        with(BizRequestSet.getInstance()) {
            addSubscription(settingsApi.mergeStocks(body)
                    .compose(SchedulerTransformers.apiTransformer())
                    .subscribe(object: Subscriber<ApiBaseMessage<MutableList<SelectedStocks>>>() {
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable) {
                            LoadingDialog.dismiss()
                            DialogToastHelper.showConfirmDialog(this@StockFavouriteSettingActivity, "合并失败 " + e.message)
                        }

                        override fun onNext(result: ApiBaseMessage<MutableList<SelectedStocks>>?) {
                            LoadingDialog.dismiss()
                            // On failure the local view and store stay untouched and the error is
                            // shown.
                            if (result?.isSuccess == true) {
                                DialogToastHelper.showConfirmDialog(this@StockFavouriteSettingActivity, "合并成功")
                                val list = result.data
                                val newList = getStockListFromResponse(list)
                                initListView(newList)
                                StockFavouriteHelper.setList(newList)

                            }
                            else {
                                DialogToastHelper.showConfirmDialog(this@StockFavouriteSettingActivity, "合并失败 " + result?.error)
                            }
                        }
                    }
                    ))
        }
    }

    /**
     * Fixed page name returned to BaseActivity for this screen.
     */
    override fun getCiccPageName(): String {
        return "StockFavouriteSetting"
    }

    /**
     * 列表拖拽排序回调
     */
    private class DragHandleListener : DragAndDropCallback<StockFavouriteItem>()

}
