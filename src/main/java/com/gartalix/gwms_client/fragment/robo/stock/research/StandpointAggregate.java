/*
 * Summarises every chart item that shares one statistic date. It keeps a count per standpoint name
 * and remembers the standpoint with the highest count. The constructor seeds it from the first
 * item of a date, and mergeItem folds in each further item of that date.
 */
package com.gartalix.gwms_client.fragment.robo.stock.research;

import android.text.TextUtils;

import com.gartalix.gwms_client.api.model.stock.StockResearchChartItem;

public class StandpointAggregate {
    public StockResearchChartItem item;

    /**
     * Indexed like StandpointHelper.standpointNames. A slot stays 0 when no item with that name
     * has arrived.
     */
    public int[] standpointCounts;

    public String standpoint; // 出现最多的那个标准状态

    public int standpointCount;

    /**
     * An item with an empty standpoint leaves standpoint null, standpointCount 0 and every slot at
     * 0.
     */
    public StandpointAggregate(StockResearchChartItem item) {
        this.item = item;
        standpointCounts = new int[8];
        if (!TextUtils.isEmpty(item.getStandpoint())) {
            standpoint = item.getStandpoint();
            standpointCount = item.getStandpointCount();
            int indexOfStandpoint = StandpointHelper.indexOfStandpoint(item.getStandpoint());
            if (indexOfStandpoint >= 0 && indexOfStandpoint < standpointCounts.length) {
                standpointCounts[indexOfStandpoint] = item.getStandpointCount();
            }
        }
    }

    /**
     * Items without a standpoint are ignored. A higher count takes over the lead. On a tie, the
     * name earlier in the list wins: a current 中性 (index 3) with 2 and an incoming 推荐 (index 1)
     * with 2 switch the lead to 推荐. The slot is overwritten, not summed.
     */
    public void mergeItem(StockResearchChartItem item) {
        if (TextUtils.isEmpty(item.getStandpoint())) {
            return;
        }

        if (item.getStandpointCount() > this.standpointCount) {
            this.standpoint = item.getStandpoint();
            this.standpointCount = item.getStandpointCount();
        } else if(item.getStandpointCount() == this.standpointCount) {
            if (StandpointHelper.indexOfStandpoint(this.standpoint) > StandpointHelper.indexOfStandpoint(item.getStandpoint())) {
                this.standpoint = item.getStandpoint();
            }
        }

        int indexOfStandpoint = StandpointHelper.indexOfStandpoint(item.getStandpoint());
        if (indexOfStandpoint >= 0 && indexOfStandpoint < standpointCounts.length) {
            standpointCounts[indexOfStandpoint] = item.getStandpointCount();
        }

    }

}
