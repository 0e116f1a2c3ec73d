/*
 * Renders one fund row in a typed list. The cell holds a FundItem, inflates the fund row layout
 * stretched to the parent's width, and on bind copies the item's five strings into the holder's
 * TextViews. ButterKnife fills those fields in the ViewHolder constructor, before any bind reads
 * them.
 */
package com.gartalix.gwms_client.cell.robo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.gwms_client.R;
import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.jaychang.srv.SimpleViewHolder;

public class RoboGroupFundCell extends ViewTypeItem<RoboGroupFundCell.FundItem, RoboGroupFundCell.ViewHolder> {
    public RoboGroupFundCell(int type, FundItem fundItem) {
        super(type, fundItem);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.robo_group_fund_item;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        // The inflated view must already carry layout params, or this line throws. Forcing
        // MATCH_PARENT makes every fund row span the list whatever width the layout file declares.
        view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object item) {
        // Reads the cell's own data through getItem(); the item argument is not consulted.
        FundItem fundItem = getItem();
        holder.vFundName.setText(fundItem.fundName);
        // Wraps the code in brackets, so "000001" shows as "(000001)"; a null code shows as
        // "(null)" through string concatenation.
        holder.vFundCode.setText("(" + fundItem.fundCode + ")");
        holder.vFundStatus.setText(fundItem.fundStatus);
        holder.vFundFee.setText(fundItem.fundFee);
        holder.vAmount.setText(fundItem.amount);
    }

    public static class FundItem {
        String fundName;
        String fundCode;
        String fundStatus;
        String fundFee;
        String amount;

        /**
         * Arguments run name, code, status, amount, fee, which differs from the field order, so
         * callers must pass the amount fourth and the fee last.
         */
        public FundItem(String fundName, String fundCode, String fundStatus, String amount, String fundFee) {
            this.fundName = fundName;
            this.fundCode = fundCode;
            this.fundStatus = fundStatus;
            this.fundFee = fundFee;
            this.amount = amount;
        }
    }

    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.fund_name)
        TextView vFundName;
        @BindView(R.id.fund_code)
        TextView vFundCode;
        @BindView(R.id.fund_status)
        TextView vFundStatus;
        @BindView(R.id.fund_fee)
        TextView vFundFee;
        @BindView(R.id.amount)
        TextView vAmount;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
