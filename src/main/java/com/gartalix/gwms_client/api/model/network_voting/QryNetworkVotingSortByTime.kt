/*
 * Pairs a trade query response with a timestamp so that natural ordering sorts the newest entries
 * first.
 */
package com.gartalix.gwms_client.api.model.network_voting

import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtTradeQryResponse

/**
 * 网络投票查询结果数据，按时间降序排列
 */
class QryNetworkVotingSortByTime(val data: AssetSecuprtTradeQryResponse, val time: Long) :
        Comparable<QryNetworkVotingSortByTime> {


    /**
     * A larger time compares as smaller, so 200 against 100 gives -1.
     */
    override fun compareTo(other: QryNetworkVotingSortByTime): Int = if (time > other.time) -1 else if (time < other.time) 1 else 0

}
