/*
 * Renders one ProductSummaryInfo as a search row: name, income type tag, buy status, redeem status
 * and an icon. onBindViewHolder turns flag strings into label text and one of two colors. A flag
 * counts as set only when it equals "1", or "Y" for the icon, so null or any other value reads as
 * unset. Each branch sets visibility or both color and text, so a reused row does not keep the
 * previous item's state.
 */
package com.gartalix.gwms_client.cell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.ProductSummaryInfo;
import com.jaychang.srv.SimpleViewHolder;

public class ProductTypeListCell extends ViewTypeItem<ProductSummaryInfo, ProductTypeListCell.ViewHolder> {

    /**
     * Parsed once per cell and used for open states, while unselectedColor marks closed ones.
     */
    private int selectedColor = Color.parseColor("#0076ff");
    private int unselectedColor = Color.parseColor("#999999");

    public ProductTypeListCell(int viewType, ProductSummaryInfo e) {
        super(viewType, e);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.search_item_main;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object data) {
        ProductSummaryInfo product = getItem();
        holder.vName.setText(product.getName());


        // The tag shows getIncomeValue text whenever getIncomeType is non-empty. INVISIBLE rather
        // than GONE keeps its space, so the row does not shift.
        if (TextUtils.isEmpty(product.getIncomeType())) {
            holder.vProductType.setVisibility(View.INVISIBLE);
        } else {
            holder.vProductType.setVisibility(View.VISIBLE);
            holder.vProductType.setText(product.getIncomeValue());
        }

        // Subscribe takes precedence: with both flags "1", the subscribe label shows.
        if ("1".equals(product.getIsSubscribe())) {
            holder.vStatusBuy.setTextColor(selectedColor);
            holder.vStatusBuy.setText("开放认购");
        } else if ("1".equals(product.getIsPurchase())) {
            holder.vStatusBuy.setTextColor(selectedColor);
            holder.vStatusBuy.setText("开放申购");
        } else if (!"1".equals(product.getIsSubscribe()) && !"1".equals(product.getIsPurchase())) {
            holder.vStatusBuy.setTextColor(unselectedColor);
            holder.vStatusBuy.setText("不可申购");
        } else {
            holder.vStatusBuy.setTextColor(unselectedColor);
            holder.vStatusBuy.setText("--");
        }


        // The redeem status depends only on getIsRedeem.
        if ("1".equals(product.getIsRedeem())) {
            holder.vStatusRedeem.setTextColor(selectedColor);
            holder.vStatusRedeem.setText("开放赎回");
        } else {
            holder.vStatusRedeem.setTextColor(unselectedColor);
            holder.vStatusRedeem.setText("不可赎回");
        }

        // Only the exact uppercase "Y" shows the icon; "y", null or anything else hides it.
        if ("Y".equals(product.getIsSupportAllTime())) {
            holder.vSupportAllTime.setVisibility(View.VISIBLE);
        } else {
            holder.vSupportAllTime.setVisibility(View.GONE);
        }
    }

    /**
     * Empty override, so no view is reset on unbind.
     */
    @Override
    protected void onUnbindViewHolder(ViewHolder holder) {

    }

    /**
     * vProductId is bound but never filled by onBindViewHolder.
     */
    public static class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.name)
        TextView vName;
        @BindView(R.id.product_id)
        TextView vProductId;
        @BindView(R.id.product_type)
        TextView vProductType;
        @BindView(R.id.status_buy)
        TextView vStatusBuy;
        @BindView(R.id.status_redeem)
        TextView vStatusRedeem;
        @BindView(R.id.support_all_time)
        AppCompatImageView vSupportAllTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
