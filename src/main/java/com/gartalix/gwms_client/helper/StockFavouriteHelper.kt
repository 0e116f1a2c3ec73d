/*
 * Stores the user's favourite stocks as one JSON string in shared preferences, read and written
 * whole through getList and setList with Gson. isFavourite matches an item when both its stock
 * code and its market number are equal, ignoring case. addFavourite uses isFavourite to refuse
 * duplicates and inserts new items at index 0, so the newest item comes first. removeFavourite
 * drops every matching entry. Each change reads the full stored list, edits it in memory and saves
 * the whole list back.
 */
package com.gartalix.gwms_client.helper

import com.gartalix.cicc_commonlib.util.SharedPrefsUtils
import com.gartalix.gwms_client.GwmsApplication
import com.gartalix.gwms_client.model.stock_favourite.StockFavouriteItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StockFavouriteHelper {
    companion object {
        fun getList(): MutableList<StockFavouriteItem>? {
            val favouriteListString = SharedPrefsUtils.getStringPref(
                    GwmsApplication.getInstance(),
                    "KEY_StockFavouriteList_",
                    "")
            // When nothing has been saved, the stored default is an empty string, which Gson turns
            // into null, so callers must handle a null list.
            return Gson().fromJson(favouriteListString, object : TypeToken<MutableList<StockFavouriteItem>>() {}.type)
        }

        fun setList(stockList: List<StockFavouriteItem>) {
            val stockListString = Gson().toJson(stockList)
            SharedPrefsUtils.putStringPref(
                    GwmsApplication.getInstance(),
                    "KEY_StockFavouriteList_",
                    stockListString)
        }

        fun isFavourite(stockCode: String?, newMarketNum: String?): Boolean {
            // A null or empty code or market number never counts as present. addFavourite will
            // therefore add such an item again on every call.
            if (stockCode.isNullOrEmpty() || newMarketNum.isNullOrEmpty()) return false

            val existingList = getList()
            existingList?.forEach {
                // 在已有的list里，stockCode和newMarketNum全都相等
                if (stockCode.equals(it.stockCode, true) &&
                        newMarketNum.equals(it.newMarketNum, true)) {
                    return true
                }
            }
            return false
        }

        fun addFavourite(item: StockFavouriteItem): Boolean {
            // 已经有了不能再加
            if (isFavourite(item.stockCode, item.newMarketNum)) return false

            // Starts a new list when nothing has been saved yet.
            val existingList = getList() ?: mutableListOf()
            // 最新的加到list的顶部
            existingList.add(0, item)
            setList(existingList)

            return true
        }

        fun removeFavourite(stockCode: String?, newMarketNum: String?) {
            val existingList = getList() ?: mutableListOf()

            val iterator = existingList.iterator()
            while (iterator.hasNext())
            {
                val favouriteItem = iterator.next()
                // stockCode和newMarketNum全都相等，则要被删除了
                if (favouriteItem.stockCode.equals(stockCode, true) &&
                        favouriteItem.newMarketNum.equals(newMarketNum, true)) {
                    iterator.remove()
                }
            }
            // Writes the list back even when no entry matched, so its content stays the same.
            setList(existingList)
        }

    }
}
