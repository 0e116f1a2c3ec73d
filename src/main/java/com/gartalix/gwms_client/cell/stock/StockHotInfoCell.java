/*
 * Fills a ranked row from a StockHotInfoItem: summary, concept, hot count, a one-based rank and a
 * rank badge image. The ViewHolder binds its five views once. onBindViewHolder then rewrites all
 * five on every bind, so a recycled row keeps nothing from its previous item. Rank and badge come
 * from the adapter position, not from the item.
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
import com.gartalix.gwms_client.api.model.stock.StockHotInfoItem;
import com.jaychang.srv.SimpleViewHolder;

public class StockHotInfoCell extends ViewTypeItem<StockHotInfoItem, StockHotInfoCell.ViewHolder> {

    public StockHotInfoCell(int type, StockHotInfoItem data) {
        super(type, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.stock_hot_info_item_layout;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object payloads) {
        StockHotInfoItem data = this.getItem();
        holder.vDesc.setText(data.getSummary());
        holder.vCategory.setText(data.getConcept());
        // append adds the count after the label set in the layout, rather than replacing it. The
        // label is kept in a tag so that every bind starts again from it.
        Object hotLabel = holder.vHotDegree.getTag(R.id.hot_degree);
        // On this view's first bind the layout's text is still untouched, so it becomes the saved
        // label.
        if (hotLabel == null) {
            hotLabel = holder.vHotDegree.getText().toString();
            holder.vHotDegree.setTag(R.id.hot_degree, hotLabel);
        }
        holder.vHotDegree.setText((CharSequence) hotLabel);
        holder.vHotDegree.append(data.getHotCount());

        // Position is zero-based, so position 0 shows "1".
        holder.vRank.setText(String.valueOf(position + 1));

        int resId = R.drawable.sh_stock_hot_info_corner_mark_bg1;
        // Badge images repeat every four rows: position 5 gives 5 % 4 = 1, the top2 image, and
        // position 4 goes back to top1.
        switch (position%4) {
            case 0:resId = R.mipmap.b_stock_hot_label_top1;break;
            case 1:resId = R.mipmap.b_stock_hot_label_top2;break;
            case 2:resId = R.mipmap.b_stock_hot_label_top3;break;
            case 3:resId = R.mipmap.b_stock_hot_label_top4;break;
        }

        holder.vRankBg.setImageResource(resId);
    }

    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.desc)
        TextView vDesc;
        @BindView(R.id.category)
        TextView vCategory;
        @BindView(R.id.rank_bg)
        ImageView vRankBg;
        @BindView(R.id.rank)
        TextView vRank;
        @BindView(R.id.hot_degree)
        TextView vHotDegree;

        /**
         * No label or colour is captured here; the hot-degree label is saved on first bind
         * instead.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
