/*
 * Renders one order record as a list row with its portfolio name, amount or volume, task label,
 * status, creation time and an optional withdraw button. onBindViewHolder maps originaltask to a
 * label and an amount format, and derives the status text and colour from status plus taskflag
 * through two helpers. The cell itself handles clicks on the withdraw button and the detail area,
 * forwarding each one with its own record to the RecordActionListener; setListener must be called
 * before any click arrives.
 */
package com.gartalix.gwms_client.cell.wscgroup;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.robo.RoboRecord;
import com.gartalix.gwms_client.util.DateUtils;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

public class WscGroupRecordListCell extends ViewTypeItem<RoboRecord, WscGroupRecordListCell.ViewHolder> implements View.OnClickListener {
    /**
     * One listener per cell, and every click this cell handles is forwarded to it.
     */
    private RecordActionListener listener;

    public WscGroupRecordListCell(int viewType, RoboRecord m) {
        super(viewType, m);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_wsc_group_record_list;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position, Context context, Object payload) {
        RoboRecord roboRecord = getItem();
        viewHolder.vName.setText(roboRecord.getPortfolio_name());
        // taskStr starts empty, so an unrecognised originaltask shows no label and leaves
        // vValueAmount as it was.
        String taskStr = "";
        String orginalTaskFlag = roboRecord.getOriginaltask();
        // Codes "1" and "4" map to the same label. Codes "1", "2" and "4" show getAmount() through
        // the Yuan formatter, and only "3" shows getVol() with a share suffix.
        if ("1".equals(orginalTaskFlag)) {
            taskStr = "购买";
            viewHolder.vValueAmount.setText(
                    NumberFormatter.parseToThousandSeparate2DecimalYuan(
                            roboRecord.getAmount()
                    )
            );
        } else if ("2".equals(orginalTaskFlag)) {
            taskStr = "调仓";
            viewHolder.vValueAmount.setText(
                    NumberFormatter.parseToThousandSeparate2DecimalYuan(
                            roboRecord.getAmount()
                    )
            );
        } else if ("3".equals(orginalTaskFlag)) {
            taskStr = "赎回";
            viewHolder.vValueAmount.setText(
                    NumberFormatter.parseToThousandSeparate2Decimal(
                            roboRecord.getVol()
                    ) + "份"
            );
        } else if ("4".equals(orginalTaskFlag)) {
            taskStr = "购买";
            viewHolder.vValueAmount.setText(
                    NumberFormatter.parseToThousandSeparate2DecimalYuan(
                            roboRecord.getAmount()
                    )
            );
        }
        // Status is interpreted using taskflag, which is separate from the originaltask code used
        // above.
        String status = roboRecord.getStatus();
        String taskFlag = roboRecord.getTaskflag();
        viewHolder.orderStatusTextView.setText(resolveStatusText(status,
                taskFlag));
        int color = resolveStatusColor(status,
                taskFlag);
        viewHolder.orderStatusTextView.setTextColor(color);
        // Any withdrawFlag other than "0", including null, hides both the button and its divider.
        // The listener is attached only on the visible branch, because a GONE view receives no
        // taps.
        if ("0".equals(roboRecord.getWithdrawFlag())) {
            viewHolder.vWithdrawTextView.setVisibility(View.VISIBLE);
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.vWithdrawTextView.setOnClickListener(this);
        } else {
            viewHolder.vWithdrawTextView.setVisibility(View.GONE);
            viewHolder.divider.setVisibility(View.GONE);
        }
        viewHolder.vValueTask.setText(taskStr);
        viewHolder.vValueTime.setText(DateUtils.formatDateTime(roboRecord.getCreatedTime()));
        // The detail area is clickable on every row, whatever its withdraw state.
        viewHolder.detailLayout.setOnClickListener(this);
    }

    /**
     * Only a taskflag other than "4" combined with status "0" gets #D05651. For example, taskflag
     * "2" with status "0" gets it, while taskflag "4" with status "0" gets #808080.
     */
    private int resolveStatusColor(String status, String task) {
        if (!"4".equals(task) &&
                "0".equals(status) ) {
            return Color.parseColor("#D05651");
        }
        return Color.parseColor("#808080");
    }

    /**
     * Lookup has two levels. Taskflag "4" has its own labels for status "1" and "0", and taskflags
     * "1" to "3" label status "0", "1" and "2". Any other combination, including null, falls back
     * to the shared fallback label.
     */
    private String resolveStatusText(String status, String task) {
        if ("4".equals(task)) {
            if ("1".equals(status))
                return "撤单成功";
            else if ("0".equals(status))
                return "撤单失败";
            else return "未知";
        }
        if ("1".equals(task) || "2".equals(task) || "3".equals(task)) {
            if ("0".equals(status))
                return "交易中";
            else if ("1".equals(status))
                return "完成";
            else if ("2".equals(status))
                return "失败";
            else return "未知";
        }
        return "未知";
    }

    /**
     * Each click reaches the listener with the clicked view and this cell's record, so one shared
     * listener can tell both the row and the target apart.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.withdrawTextView) {
            listener.onRecordAction(v, getItem());
        } else {
            listener.onRecordAction(v, getItem());
        }
    }

    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.name)
        AppCompatTextView vName;
        @BindView(R.id.value_amount)
        AppCompatTextView vValueAmount;
        @BindView(R.id.value_task)
        AppCompatTextView vValueTask;
        @BindView(R.id.value_time)
        AppCompatTextView vValueTime;
        @BindView(R.id.withdrawTextView)
        TextView vWithdrawTextView;
        @BindView(R.id.orderStatusTextView)
        AppCompatTextView orderStatusTextView;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.detailLayout)
        ConstraintLayout detailLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * view is the clicked child (the withdraw button or the detail layout), and roboRecord is the
     * record the row was built from.
     */
    public interface RecordActionListener {
        void onRecordAction(View view, RoboRecord roboRecord);
    }

    public void setListener(RecordActionListener listener) {
        this.listener = listener;
    }
}
