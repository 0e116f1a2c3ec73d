package com.gartalix.gwms_client.api.model.stock.hk_connect

/**港股通余额查询请求
 */
class HktradeBalanceGetRequest
