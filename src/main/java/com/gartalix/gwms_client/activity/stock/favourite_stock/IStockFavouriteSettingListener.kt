/*
 * Two callbacks that each receive the tapped StockFavouriteSettingCell itself, so the implementer
 * acts on that row's cell directly.
 */
package com.gartalix.gwms_client.activity.stock.favourite_stock

import com.gartalix.gwms_client.cell.stock.favourite_stock.StockFavouriteSettingCell

/**
 * The favourite-stock settings screen's answer to a row's buttons: move the row to the top, or
 * delete it.
 */
interface IStockFavouriteSettingListener {

    fun onSetToTop(cell: StockFavouriteSettingCell)

    fun onDeleteCell(cell: StockFavouriteSettingCell)
}
