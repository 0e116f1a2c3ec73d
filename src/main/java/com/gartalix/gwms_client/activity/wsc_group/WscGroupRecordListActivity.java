/*
 * Fills in the hooks of GroupRecordListActivity for one portfolio type: the screen layout, the
 * type code, the paged record query through the home API, and the cell for each record. Each cell
 * reports taps back through its listener, and the id of the tapped view decides between the
 * inherited withdraw and the detail screen.
 */
package com.gartalix.gwms_client.activity.wsc_group;

import android.view.View;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.robo_group.GroupRecordListActivity;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.robo.RecordResult;
import com.gartalix.gwms_client.api.model.robo.RoboRecord;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.wscgroup.WscGroupRecordListCell;
import com.jaychang.srv.SimpleCell;

import rx.Observable;

/**
 * 交易记录 of the WSC portfolios, a page of {@link #PAGE_SIZE} at a time; a row opens its detail
 * or, while it can still be withdrawn, withdraws it.
 */
public class WscGroupRecordListActivity extends GroupRecordListActivity {

    @Override
    protected int recordLayout() {
        return R.layout.wsc_group_record_main;
    }

    @Override
    protected String portfolioType() {
        // The same literal is the first argument of getRecordResultList in queryRecords, but the
        // two are separate strings, so changing the type means changing both.
        return "2";
    }

    @Override
    protected Observable<ApiBaseMessage<RecordResult>> queryRecords(int page, int pageSize) {
        return ServiceLocator.getInstance2().getHomeApi().getRecordResultList("2", page, pageSize);
    }

    @Override
    protected SimpleCell recordCell(int index, RoboRecord record) {
        WscGroupRecordListCell cell = new WscGroupRecordListCell(index, record);
        cell.setListener(new WscGroupRecordListCell.RecordActionListener() {
            @Override
            public void onRecordAction(View v, RoboRecord data) {
                // Only a tap on the withdraw view withdraws; any other view id the cell reports
                // opens the detail screen with the same record.
                if (v.getId() == R.id.withdrawTextView) {
                    withdraw(data);
                } else {
                    WscGroupRecordListDetailActivity.Companion.launchActivity(WscGroupRecordListActivity.this, data);
                }
            }
        });
        return cell;
    }
}
