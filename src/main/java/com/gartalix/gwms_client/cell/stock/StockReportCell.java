/*
 * Shows one report entry from a stock's basic info as a list row with a title, a publish date and
 * the vAuthImg image. The list calls onCreateViewHolder, which builds a ViewHolder for
 * item_stoke_report, then onBindViewHolder, which casts the holder and forwards to bindReport.
 * bindReport reads the ReportListBean kept as the item data and fills the views.
 */
package com.gartalix.gwms_client.cell.stock;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.quotation.StockBasicInfo;
import com.jaychang.srv.SimpleViewHolder;

public class StockReportCell extends ViewTypeItem {

    @NonNull
    @Override
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return createViewHolder(parent, view);
    }

    @Override
    protected void onBindViewHolder(SimpleViewHolder holder, int position, Context context, Object payload) {
        bindReport((ViewHolder) holder, position, context, payload);
    }

    public StockReportCell(int type, StockBasicInfo.ReportListBean data) {
        super(type, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_stoke_report;
    }

    @NonNull
    protected ViewHolder createViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    protected void bindReport(ViewHolder holder, int position, Context context, Object payload) {
        StockBasicInfo.ReportListBean report = (StockBasicInfo.ReportListBean) getData();
        holder.title.setText(report.getTitle());
        // The content view shows the publish date, not a text body.
        holder.content.setText(report.getPublishDate());

        // 1：有权限
        if("1".equals(report.getHasDetailAuth())){
            holder.vAuthImg.setVisibility(View.GONE);
        }else{
            holder.vAuthImg.setVisibility(View.VISIBLE);
        }
    }

    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.vAuthImg)
        ImageView vAuthImg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
