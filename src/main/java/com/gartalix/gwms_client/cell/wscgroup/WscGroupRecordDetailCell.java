/*
 * Shows one order line of a record as a row: fund name, code, type, status, and either an amount
 * or a volume. onBindViewHolder reads the RecordDetail item on every bind, sets all five TextViews
 * and colours the status according to its text.
 */
package com.gartalix.gwms_client.cell.wscgroup;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.robo.RecordDetail;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

public class WscGroupRecordDetailCell extends ViewTypeItem<RecordDetail, WscGroupRecordDetailCell.ViewHolder> {

    public WscGroupRecordDetailCell(int viewType, RecordDetail m) {
        super(viewType, m);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_wsc_group_record_detail;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position, Context context, Object payload) {
        RecordDetail recordDetail = getItem();
        viewHolder.vName.setText(recordDetail.getFundName());
        // The code gets a separator prefix so it reads as a continuation of the name; for example,
        // code 000001 shows as " | 000001".
        viewHolder.codeTextView.setText(" | " + recordDetail.getFundCode());
        viewHolder.statusTextView.setText(recordDetail.getStatus());
        // Status is compared as display text. The three listed strings get #808080, and any other
        // status, including null, gets #D05651.
        if ("已撤".equals(recordDetail.getStatus())
                || "已成".equals(recordDetail.getStatus())
                ||"废单".equals(recordDetail.getStatus())) {
            viewHolder.statusTextView.setTextColor(Color.parseColor("#808080"));
        } else {
            viewHolder.statusTextView.setTextColor(Color.parseColor("#D05651"));
        }
        // Opt types "1" and "2" both pass getAmount() through NumberFormatter with a currency
        // suffix, while "3" formats getVol() with a share suffix. For any other value,
        // amountTextView is not set during this bind.
        String optType = recordDetail.getOptType();
        if ("1".equals(optType)) {
            viewHolder.amountTextView.setText(
                    NumberFormatter.parseToThousandSeparate2Decimal(
                            recordDetail.getAmount()
                    ) + "元"
            );
        } else if ("2".equals(optType)) {
            viewHolder.amountTextView.setText(
                    NumberFormatter.parseToThousandSeparate2Decimal(
                            recordDetail.getAmount()
                    ) + "元"
            );

        } else if ("3".equals(optType)) {
            viewHolder.amountTextView.setText(
                    NumberFormatter.parseToThousandSeparate2Decimal(
                            recordDetail.getVol()
                    ) + "份"
            );
        }
        viewHolder.typeTextView.setText(recordDetail.getFundType());
    }

    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.nameTextView)
        TextView vName;
        @BindView(R.id.typeTextView)
        TextView typeTextView;
        @BindView(R.id.codeTextView)
        TextView codeTextView;
        @BindView(R.id.amountTextView)
        TextView amountTextView;
        @BindView(R.id.statusTextView)
        TextView statusTextView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
