/*
 * Renders one transaction record in a typed list from a RecordDetail model. onCreateViewHolder
 * wraps the inflated view without touching its width. onBindViewHolder fills eleven of the
 * holder's text views: it formats the amount with a currency suffix, passes the three dates
 * through DateUtils.formatDate, and turns the numeric operation code into a label.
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

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.robo.RecordDetail;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.DateUtils;
import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.jaychang.srv.SimpleViewHolder;

public class RoboGroupRecordDetailCell extends ViewTypeItem<RecordDetail, RoboGroupRecordDetailCell.ViewHolder> {

    public RoboGroupRecordDetailCell(int type, RecordDetail recordDetail) {
        super(type, recordDetail);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_robo_group_record_detail;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        // Unlike the other robo cells, this one leaves the width as the layout declares it.
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object item) {
        // Data comes from getItem(), not from the item argument.
        RecordDetail recordDetail = getItem();
        holder.vName.setText(recordDetail.getFundName());
        holder.vCode.setText(recordDetail.getFundCode());
        // Formats the amount with NumberFormatter.toThousandSeparate2Decimal and appends the yuan
        // character.
        holder.vValueAmount.setText(NumberFormatter.toThousandSeparate2Decimal(recordDetail.getAmount()) + "元");
        holder.vValueCreatedTime.setText(DateUtils.formatDate(recordDetail.getCreatedtime()));
        holder.vValueFundType.setText(recordDetail.getFundType());
        holder.vValueRevenueTime.setText(DateUtils.formatDate(recordDetail.getRevenueTime()));
        // Maps the operation code "1", "2" or "3" to one of three fixed Chinese labels. Any other
        // code, including null, leaves the field empty, because equals is called on the literal.
        String optType = recordDetail.getOptType();
        String sType = "";
        if ("1".equals(optType)) {
            sType = "认购";
        } else if ("2".equals(optType)) {
            sType = "申购";
        } else if ("3".equals(optType)) {
            sType = "赎回";
        }
        holder.vValueOptType.setText(sType);
        holder.vValueSettleTime.setText(DateUtils.formatDate(recordDetail.getSettleTime()));
        // Volume, status and comment are shown as the model gives them, with no formatting.
        holder.vValueVol.setText(recordDetail.getVol());
        holder.vValueStatus.setText(recordDetail.getStatus());
        holder.vValueComment.setText(recordDetail.getComments());
    }

    /**
     * ButterKnife fills these fields in the constructor, so every id must exist in the record
     * detail layout with a matching view type.
     */
    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.status_icon)
        ImageView vStatusIcon;
        @BindView(R.id.name)
        AppCompatTextView vName;
        @BindView(R.id.code)
        AppCompatTextView vCode;
        @BindView(R.id.label_amount)
        TextView vLabelAmount;
        @BindView(R.id.value_amount)
        AppCompatTextView vValueAmount;
        @BindView(R.id.value_created_time)
        AppCompatTextView vValueCreatedTime;
        @BindView(R.id.value_fund_type)
        AppCompatTextView vValueFundType;
        @BindView(R.id.value_revenue_time)
        AppCompatTextView vValueRevenueTime;
        @BindView(R.id.value_optType)
        AppCompatTextView vValueOptType;
        @BindView(R.id.value_settleTime)
        AppCompatTextView vValueSettleTime;
        @BindView(R.id.value_vol)
        AppCompatTextView vValueVol;
        @BindView(R.id.value_status)
        AppCompatTextView vValueStatus;
        @BindView(R.id.value_comment)
        AppCompatTextView vValueComment;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
