/*
 * Renders one ProductRecommend as a row from the item_product_recommend layout. onCreateViewHolder
 * wraps the view in a ViewHolder, and onBindViewHolder fills it from the cell's item. Only the
 * name and type text are written on bind. The increase, profit layout and summary views are bound
 * but keep what the layout gives them.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.ProductRecommend;
import com.jaychang.srv.SimpleViewHolder;

public class ProductRecommendCell extends ViewTypeItem<ProductRecommend, ProductRecommendCell.ViewHolder> {

    public ProductRecommendCell(int viewType, ProductRecommend e) {
        super(viewType, e);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_product_recommend;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object data) {
        // Precondition: the cell's item is non-null, since its getters are called directly.
        ProductRecommend productRecommend = getItem();
        holder.vName.setText(productRecommend.getName());
        // The type view shows getTypeValue text as is, with no empty check, unlike the name-only
        // fields of the other cells.
        holder.vType.setText(productRecommend.getTypeValue());
    }

    /**
     * Empty override, so no view state is reset when this row is unbound.
     */
    @Override
    protected void onUnbindViewHolder(ViewHolder holder) {

    }

    /**
     * Fields are package-private so the binding class can assign them.
     */
    public static class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.increase)
        TextView vIncrease;
        @BindView(R.id.profit_layout)
        RelativeLayout vProfitLayout;
        @BindView(R.id.name)
        AutoResizeTextView vName;
        @BindView(R.id.type)
        TextView vType;
        @BindView(R.id.summary)
        TextView vSummary;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
