/*
 * Robo-portfolio version of the paged record list. It uses its own layout, portfolio type "1" for
 * withdrawals, and the record-results query. Each row cell sends its clicks back here: the
 * withdraw button withdraws the record through the parent's withdraw method, and any other click
 * opens the record's detail.
 */
package com.gartalix.gwms_client.activity.robo_group;

import android.view.View;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.robo.RecordResult;
import com.gartalix.gwms_client.api.model.robo.RoboRecord;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.robo.RoboGroupRecordListCell;
import com.jaychang.srv.SimpleCell;

import rx.Observable;

/**
 * 交易记录 of the robo portfolios, a page of {@link #PAGE_SIZE} at a time; a row opens its detail
 * or, while it can still be withdrawn, withdraws it.
 */
public class RoboGroupRecordListActivity extends GroupRecordListActivity {

    @Override
    protected int recordLayout() {
        return R.layout.robo_group_record_main;
    }

    @Override
    protected String portfolioType() {
        // This is the type passed to placeOrder when a row is withdrawn.
        return "1";
    }

    @Override
    protected Observable<ApiBaseMessage<RecordResult>> queryRecords(int page, int pageSize) {
        // The page and pageSize arrive from the parent's paging state, and page starts at 1.
        return ServiceLocator.getInstance2().getNoticeApi().queryRecordResults(page, pageSize);
    }

    @Override
    protected SimpleCell recordCell(int index, RoboRecord record) {
        RoboGroupRecordListCell cell = new RoboGroupRecordListCell(index, record);
        cell.setListener(new RoboGroupRecordListCell.RecordActionListener() {
            @Override
            public void onAction(View v, RoboRecord data) {
                // Only the withdraw button withdraws. Every other view that reports an action
                // opens the detail for the record's portfolio id and batch number.
                if (v.getId() == R.id.withdraw_button) {
                    withdraw(data);
                } else {
                    RoboGroupRecordListDetailActivity.Companion.launchActivity(
                            RoboGroupRecordListActivity.this, data.getPortfolio_id(), data.getBatchNo());
                }
            }
        });
        return cell;
    }
}
