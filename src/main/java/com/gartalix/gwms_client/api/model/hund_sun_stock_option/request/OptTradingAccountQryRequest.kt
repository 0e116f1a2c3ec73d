/*
 * Declares an empty options request type with no fields or members.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.request

class OptTradingAccountQryRequest // 期权请求
