/*
 * Shows one company name as a grid cell, taken from the String passed to the constructor.
 * onCreateViewHolder wraps cellView in a ViewHolder that binds its TextView. onBindViewHolder
 * forwards to bindView, which writes the item into that view.
 */
package com.gartalix.gwms_client.cell.robo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleViewHolder;

/**
 * Extends the raw ViewTypeItem, so getItem returns Object and bindView has to cast.
 */
public class RoboFundCompanyGridCell extends ViewTypeItem {
    @Override
    @NonNull
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View cellView) {
        return createHolder(parent, cellView);
    }

    @Override
    protected void onBindViewHolder(com.jaychang.srv.SimpleViewHolder holder, int position, Context context, Object param) {
        bindView((ViewHolder) holder, position, context, param);
    }

    public RoboFundCompanyGridCell(int viewTypeId, String param) {
        super(viewTypeId, param);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.robo_fund_company_cell;
    }

    @NonNull
    protected ViewHolder createHolder(ViewGroup parent, View cellView) {
        return new ViewHolder(cellView);
    }

    protected void bindView(ViewHolder holder, int position, final Context context, Object param) {
        // The constructor accepts only a String, so the cast holds. A null item leaves the view
        // with no text.
        holder.vRoboCompanyName.setText((CharSequence) getItem());
    }

    /**
     * Non-static inner class, so each holder keeps a reference to the cell that created it.
     */
    public class ViewHolder extends SimpleViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.robo_company_name)
        TextView vRoboCompanyName;

    }
}
