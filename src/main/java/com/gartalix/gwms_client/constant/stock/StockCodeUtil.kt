package com.gartalix.gwms_client.constant.stock

object StockCodeUtil {
    // Hong Kong quotation codes carry an "H" prefix
    fun getHkQuotationStockCode(marketCode: String?, stockCode: String?): String? {
        // A code that already contains "H" anywhere is returned unchanged, so the prefix is never
        // doubled.
        if ((StockExchangeUtil.HK == marketCode || StockExchangeUtil.ForEntrust_H == marketCode)
            && stockCode != null
            && !stockCode.contains("H")) {
            return "H$stockCode"
        }
        return stockCode
    }

    // Trade codes drop every "H", ignoring case
    fun getHkTradeStockCode(param: String?): String? = param?.replace("H", "", true)

}
