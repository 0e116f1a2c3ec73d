package com.gartalix.gwms_client.api.model.hund_sun_stock_option.request

import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import java.io.Serializable

/** Covered-stock shortfall query (338029): the page asked for, passed by name by its caller. */
class AssetAssetcoverstockQryRequest(var pageRequest: PageRequest? = null) : Serializable
