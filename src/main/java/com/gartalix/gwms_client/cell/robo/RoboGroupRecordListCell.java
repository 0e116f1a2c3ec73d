/*
 * Shows one RoboRecord as a list row. On each bind, the record's name, amount, volume, task, time
 * and status are written into the holder's views, and the task and status codes are turned into
 * labels. A listener set on the cell receives detail and withdraw clicks together with the record.
 * The withdraw button shows only when the withdraw flag is "0".
 */
package com.gartalix.gwms_client.cell.robo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.robo.RoboRecord;
import com.gartalix.gwms_client.util.DateUtils;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

public class RoboGroupRecordListCell extends ViewTypeItem<RoboRecord, RoboGroupRecordListCell.ViewHolder> {

    /**
     * Read when a click happens, not at bind time, so a listener set later still receives clicks;
     * while it is null, clicks do nothing.
     */
    private RecordActionListener listener;

    public RoboGroupRecordListCell(int viewType, RoboRecord data) {
        super(viewType, data);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.item_robo_group_record_list;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, int position, Context context, Object payloads) {
        RoboRecord data = getItem();

        holder.vName.setText(data.getPortfolio_name());

        // The raw amount string goes through NumberFormatter for thousands separators and two
        // decimals, while the volume below is shown as received.
        holder.vValueAmount.setText(NumberFormatter.parseToThousandSeparate2Decimal(data.getAmount()));
        holder.vValueVol.setText(data.getVol());

        // "1" and "4" both give 购买, "2" gives 调仓 and "3" gives 赎回. Any other code, null included,
        // leaves the text empty, and calling equals on the literal keeps a null code from
        // throwing.
        String task = data.getOriginaltask();
        String taskDesc = "";
        if ("1".equals(task)) {
            taskDesc = "购买";
        } else if ("2".equals(task)) {
            taskDesc = "调仓";
        } else if ("3".equals(task)) {
            taskDesc = "赎回";
        } else if ("4".equals(task)) {
            taskDesc = "购买";
        }
        holder.vValueTask.setText(taskDesc);

        holder.vValueTime.setText(DateUtils.formatDateTime(data.getCreatedTime()));

        String statusDesc = "";// 0 - 处理中,1 - 完成,2 - 失败
        // Flags "1" to "3" share one status table: flag "2" with status "1" gives 完成, and an
        // unlisted status gives 未知. Flag "4" has its own cancellation table. Any other flag leaves
        // the label empty.
        if ("1".equalsIgnoreCase(data.getTaskflag()) || "2".equalsIgnoreCase(data.getTaskflag()) || "3".equalsIgnoreCase(data.getTaskflag())) {
            if ("0".equalsIgnoreCase(data.getStatus())) {
                statusDesc = "交易中";
            } else if ("1".equalsIgnoreCase(data.getStatus())) {
                statusDesc = "完成";
            } else if ("2".equalsIgnoreCase(data.getStatus())) {
                statusDesc = "失败";
            } else {
                statusDesc = "未知";
            }
        } else if ("4".equalsIgnoreCase(data.getTaskflag())) {
            if ("0".equalsIgnoreCase(data.getStatus())) {
                statusDesc = "撤单失败";
            } else if ("1".equalsIgnoreCase(data.getStatus())) {
                statusDesc = "撤单成功";
            } else {
                statusDesc = "未知";
            }
        }
        holder.vValueStatus.setText(statusDesc);

        holder.vDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAction(holder.vDetailButton, getItem());
                }
            }
        });

        // Visibility is set on both branches so that a recycled holder does not keep the button
        // state of an earlier row; INVISIBLE keeps the button's space in the layout.
        if ("0".equalsIgnoreCase(data.getWithdrawFlag())) {
            holder.vWithdrawButton.setVisibility(View.VISIBLE);
            holder.vWithdrawButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAction(holder.vWithdrawButton, getItem());
                    }
                }
            });
        } else {
            holder.vWithdrawButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setListener(RecordActionListener listener) {
        this.listener = listener;
    }

    public interface RecordActionListener {
        void onAction(View v, RoboRecord data);
    }

    /**
     * Fields are package-private so the binding class in the same package can assign them;
     * ButterKnife.bind finds that class by this class's name plus _ViewBinding.
     */
    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.status_icon) ImageView vStatusIcon;
        @BindView(R.id.name) AppCompatTextView vName;
        @BindView(R.id.value_amount) AppCompatTextView vValueAmount;
        @BindView(R.id.value_vol) AppCompatTextView vValueVol;
        @BindView(R.id.value_task) AppCompatTextView vValueTask;
        @BindView(R.id.value_time) AppCompatTextView vValueTime;
        @BindView(R.id.value_status) AppCompatTextView vValueStatus;
        @BindView(R.id.withdraw_button) TextView vWithdrawButton;
        @BindView(R.id.detail_button) TextView vDetailButton;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
