/*
 * Shows a user's stock holder accounts as text labels in an Android spinner or list, drawn from a
 * map of account lists keyed by capitalized exchange code. The constructor and setData store the
 * inputs and then call toSort, which picks one exchange's list or merges all of them, orders it,
 * and refreshes the view. getView binds each row to the label built by getItem, whose format
 * depends on the display type. getAccount hands back the underlying account record for a chosen
 * position.
 */
package com.gartalix.gwms_client.fragment.stock

import android.content.Context
import android.support.v4.util.SimpleArrayMap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.ClientStkacctQryResponse
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil
import com.gartalix.gwms_client.helper.ExchangeType
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

class StockAccountAdapter : BaseAdapter {
    companion object {
        val TYPE_CUSTOM_STYLE_ACCOUNT = 0   // 默认的显示方式，即：stockAccount(exchangeName)
        val TYPE_OTHER_STYLE_ACCOUNT = 1            // 另一种显示方式，即：***-stockAccount
    }

    /**
     * Only changes the format used by getItem. setDisplayType does not call notifyDataSetChanged,
     * so rows already drawn keep their old text until they are bound again.
     */
    private var mType = TYPE_CUSTOM_STYLE_ACCOUNT
    private var context: Context
    private var mMarketCode: String?
    private var mList: ArrayList<ClientStkacctQryResponse>? = null
    /**
     * toSort looks keys up as StockExchangeUtil.getCapitalizedExchCode(marketCode), so keys are
     * expected in that form.
     */
    private var mStockAccountList: SimpleArrayMap<String, ArrayList<ClientStkacctQryResponse>>?
    private var mFirstStockAccount: String? = null
    private var mExchangeTypeOfFirstStockAccount: String? = null

    constructor(context: Context,
                mStockAccountList: SimpleArrayMap<String, ArrayList<ClientStkacctQryResponse>>?,
                mMarketCode: String?,
                mFirstStockAccount: String? = null,
                mExchangeTypeOfFirstStockAccount: String? = null) {
        this.context = context
        this.mStockAccountList = mStockAccountList
        this.mMarketCode = mMarketCode
        this.mFirstStockAccount = mFirstStockAccount
        this.mExchangeTypeOfFirstStockAccount = mExchangeTypeOfFirstStockAccount
        // Sorting here means mList is built before the first getCount or getItem call.
        toSort()
    }

    override fun getItem(position: Int): String {
        var string = ""
        // A null list gives an empty label, but a position outside the list throws from get.
        val item = mList?.get(position)

        if (item != null) {
            // Falls back to the ExchangeType lookup when exchangeName is null or empty, and then
            // to an empty string. For example, account "A1" with exchangeName "X" gives "A1(X)",
            // or "X-A1" in the other style when its type is neither GZ constant.
            val exchangeName = if (item.exchangeName == null || item.exchangeName!!.isEmpty())
                ExchangeType.Companion.getExchangeName(item.exchangeType) ?: ""
            else
                item.exchangeName

            // 正常的(原先的)账号显示方式，即：stockAccount(exchangeName)
            string = item.stockAccount + "(" + exchangeName + ")"

            // 另一种账号显示方式，即：***-stockAccount
            if (mType == TYPE_OTHER_STYLE_ACCOUNT) {
                if (item.exchangeType == StockExchangeUtil.ForEntrust_GZ_A) {
                    string = "沪A" + "-" + item.stockAccount
                } else if (item.exchangeType == StockExchangeUtil.ForEntrust_GZ_B) {
                    string = "深A" + "-" + item.stockAccount
                } else {
                    string = exchangeName + "-" + item.stockAccount
                }
            }
        }

        return string
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.my_spinner_selected_item, parent, false)
        } else {
            view = convertView
        }
        // The text is set only when the inflated root is itself a TextView. Any other root is
        // returned unchanged.
        if (view is TextView) {
            view.text = getItem(position)
        }
        return view
    }

    override fun getItemId(position: Int) = position.toLong()

    override fun getCount(): Int {
        if (mList != null) {
            return mList!!.size
        }
        return 0
    }

    fun setData(data : SimpleArrayMap<String, ArrayList<ClientStkacctQryResponse>>?, exchCode: String?, firstStockAccount: String? = null, exchangeTypeOfFirstStockAccount: String? = null) {
        mStockAccountList = data
        mMarketCode = exchCode
        mFirstStockAccount = firstStockAccount
        mExchangeTypeOfFirstStockAccount = exchangeTypeOfFirstStockAccount
        toSort()
    }

    private fun toSort() {
        // Both conditions must hold. An empty or null market code, or a code with no key in the
        // map, falls through to merging every list.
        var correctExchange = !TextUtils.isEmpty(mMarketCode)
                && mStockAccountList?.containsKey(StockExchangeUtil.getCapitalizedExchCode(mMarketCode!!)) == true

        if (correctExchange) {
            // This list is the same instance held in the map, so the sort below reorders the
            // caller's list in place.
            mList = mStockAccountList?.get(StockExchangeUtil.getCapitalizedExchCode(mMarketCode!!))
        } else {
            mList = ArrayList()
            // The lists are appended in the map's index order. An account stored under more than
            // one key appears more than once.
            for (i in 0 until (mStockAccountList?.size() ?: 0)) {
                mList!!.addAll(mStockAccountList!!.valueAt(i))
            }
        }

        // This covers a null map and a key whose stored value is null.
        if (mList == null) {
            mList = ArrayList()
        }
        // Collections.sort is stable, so accounts the comparator treats as equal keep their order
        // from the map.
        Collections.sort(mList!!, Comparator<ClientStkacctQryResponse> { o1, o2 -> compareAccounts(o1, o2) })

        notifyDataSetChanged()
    }

    private fun compareAccounts(o1: ClientStkacctQryResponse, o2: ClientStkacctQryResponse): Int {
        // 如果存在优先级股东代码，那么直接从优先级代码开始
        // 其次是结果的排列顺序，沪A在前
        if (!TextUtils.isEmpty(mFirstStockAccount)) {
            // With a priority account set, an account goes first when its stockAccount matches
            // ignoring case and either no exchange type was given or its exchangeType matches it
            // too. Every other account goes after.
            val first1 = isFirstAccount(o1)
            val first2 = isFirstAccount(o2)
            // Returning 0 for two non-matching accounts keeps their relative order, so only the
            // matching account moves to the front.
            return if (first1 == first2) 0 else if (first1) -1 else 1
        } else {
            // With no priority account, main accounts (mainFlag "1") come before others. Between
            // two main accounts, those whose exchange type is ForEntrust_GZ_A go first,
            // which the block above calls 沪A.
            val main1 = "1".equals(o1.mainFlag, true)
            val main2 = "1".equals(o2.mainFlag, true)
            if (main1 && main2) {
                val a1 = StockExchangeUtil.ForEntrust_GZ_A == o1.exchangeType
                val a2 = StockExchangeUtil.ForEntrust_GZ_A == o2.exchangeType
                return if (a1 == a2) 0 else if (a1) -1 else 1
            } else if (main1 != main2) {
                return if (main1) -1 else 1
            } else {
                // Two non-main accounts tie and stay in their existing order.
                return 0
            }
        }
    }

    private fun isFirstAccount(o: ClientStkacctQryResponse): Boolean {
        // Kotlin's nullable String.equals with ignoreCase returns false when only one side is
        // null.
        return mFirstStockAccount.equals(o.stockAccount, true)
                && (TextUtils.isEmpty(mExchangeTypeOfFirstStockAccount)
                || mExchangeTypeOfFirstStockAccount.equals(o.exchangeType, true))
    }

    /**
     * 设置显示账号的方式
     * @param type [TYPE_OTHER_STYLE_ACCOUNT] or [TYPE_CUSTOM_STYLE_ACCOUNT]
     */
    fun setDisplayType(type: Int) {
        mType = type
    }

    fun getAccountAt(position: Int): ClientStkacctQryResponse? = getAccount(position)

    fun getAccount(position: Int): ClientStkacctQryResponse? {
        // -1 is AdapterView's value for no selection, so it gives null here. Any other index
        // outside the list throws.
        if (position == -1) return null
        return mList?.get(position)!!
    }
}
