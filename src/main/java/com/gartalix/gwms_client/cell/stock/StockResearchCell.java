/*
 * Renders one StockReport as a row in the stock_report_main layout, with title, rating, authors,
 * publish date and the vAuthImg image. The list creates the ViewHolder through onCreateViewHolder,
 * and the holder's constructor binds the views. The list then calls onBindViewHolder, which
 * forwards to bindResearch with the holder cast to this class's ViewHolder.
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
import com.gartalix.gwms_client.api.model.stock.quotation.StockReport;
import com.jaychang.srv.SimpleViewHolder;

public class StockResearchCell extends ViewTypeItem {

    @NonNull
    @Override
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return createViewHolder(parent, view);
    }

    @Override
    protected void onBindViewHolder(SimpleViewHolder holder, int position, Context context, Object payload) {
        bindResearch((ViewHolder) holder, position, context, payload);
    }

    public StockResearchCell(int type, StockReport data) {
        super(type, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.stock_report_main;
    }

    @NonNull
    protected ViewHolder createViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    protected void bindResearch(ViewHolder holder, int position, Context context, Object payload) {
        StockReport stockReport = (StockReport) getData();
        // The text fields are set straight from the model, with no dash placeholder for empty
        // values, unlike StockQueryDealCell.
        holder.vTitle.setText(stockReport.getTitle());
        holder.vRating.setText(stockReport.getRating());
        holder.vAuthor.setText(stockReport.getAuthors());
        holder.vDate.setText(stockReport.getPublishDate());

        // vAuthImg is hidden only when getHasDetailAuth is exactly "1"; every other value, null
        // included, shows it. Both branches are needed so that a recycled row does not keep the
        // previous item's visibility.
        if("1".equals(stockReport.getHasDetailAuth())){
            holder.vAuthImg.setVisibility(View.GONE);
        }else{
            holder.vAuthImg.setVisibility(View.VISIBLE);
        }
    }   

    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.title)
        TextView vTitle;
        @BindView(R.id.rating)
        TextView vRating;
        @BindView(R.id.author)
        TextView vAuthor;
        @BindView(R.id.date)
        TextView vDate;
        @BindView(R.id.vAuthImg)
        ImageView vAuthImg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
