/*
 * Shows a full-width dialog at the bottom of the screen that hosts a StockTradeFragment for a buy
 * or sell order. Callers set the trade fields with initParam before showing the dialog.
 * onViewCreated then runs initUI, which sets the title from the direction and embeds the fragment
 * with a callback that closes this dialog.
 */
package com.gartalix.gwms_client.dialog.fastorder

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.dialog.BaseDialogFragment
import com.gartalix.gwms_client.fragment.stock.StockTradeFragment

class FastPlaceOrderDialog : BaseDialogFragment() {
    /**
     * "1" gives the buy title; any other value, including empty, gives the sell title. The value
     * is also passed to the fragment.
     */
    private var tradeDirection: String = "1"
    private var ticker = ""
    private var exchangeCode = ""
    private var stockName = ""
    private var newMarketNum = ""

    /**
     * Must run before the view is created, because initUI reads these fields once in
     * onViewCreated.
     */
    fun initParam(direction: String, ticker: String, exchangeCode: String, stockName: String, newMarketNum: String = "") {
        this.tradeDirection = direction
        this.ticker = ticker
        this.exchangeCode = exchangeCode
        this.stockName = stockName
        this.newMarketNum = newMarketNum
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super.onCreateDialog so that the new dialog takes the
        // full-screen theme.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
        return super.onCreateDialog(savedInstanceState).apply {
            // Full width and content height, pinned to the bottom, with a 30% dim behind it.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.BOTTOM)
            window?.setWindowAnimations(R.style.dialog_anim)
            window?.setDimAmount(0.3f)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.stock_fast_place_order_dialog_main, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    fun initUI() {
        if ("1" == tradeDirection) {
            (findCachedView(R.id.vTitle) as TextView).text = "快速买入"
        } else {
            (findCachedView(R.id.vTitle) as TextView).text = "快速卖出"
        }

        val manager = childFragmentManager!!
        val transaction = manager.beginTransaction()
        val fragment = StockTradeFragment()
        // The callback lets the embedded fragment close this whole dialog. The fragment also gets
        // the window's decor view and the container layout.
        fragment.init(object : DismissCallback {

            override fun dismiss() {
                this@FastPlaceOrderDialog.dismiss()
            }
        }, (dialog!!.window!!.decorView), findCachedView(R.id.vDialogContainer) as LinearLayout)
        fragment.setTradeDirection(tradeDirection)
        fragment.initParam(ticker, exchangeCode, stockName, newMarketNum)
        transaction.replace(R.id.vContainer, fragment)
        transaction.commit()

        (findCachedView(R.id.vClose) as ImageView).setOnClickListener { dismiss() }
    }

    private var viewCache: HashMap<Int, View>? = null

    // Looks up a view in the fragment's root once and caches it by id
    fun findCachedView(id: Int): View?{
        if (viewCache == null)
            viewCache = hashMapOf()
        var v = viewCache!![id]
        // On a miss, the view is searched in the current root. A view that is not found is not
        // cached, so later calls search again.
        if (v == null){
            v = view?.findViewById(id)
            v?.let {
                viewCache!![id] = it
            }?: run {
                return null
            }
        }
        return v
    }

    fun clearViewCache(){
        viewCache?.clear()
    }

    /**
     * Clearing drops the views of the destroyed hierarchy, so a recreated view never gets stale
     * entries.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
