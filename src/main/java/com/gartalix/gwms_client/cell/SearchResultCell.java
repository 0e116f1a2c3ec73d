/*
 * Binds one product summary row in a search result list. The row shows the name, an income label,
 * buy and redeem status labels coloured blue when open and grey otherwise, and an icon that
 * appears only when the all-time flag equals "Y". The status flags are strings compared against
 * "1". Null or any other value counts as closed. Every visible property is set in both branches,
 * so a recycled holder never keeps a previous product's state.
 */
package com.gartalix.gwms_client.cell;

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
import com.gartalix.gwms_client.api.model.ProductSummary;
import com.jaychang.srv.SimpleViewHolder;

public class SearchResultCell extends ViewTypeItem<ProductSummary, SearchResultCell.ViewHolder> {
    /**
     * Blue for open statuses and grey for closed ones, parsed once per cell from hex strings.
     */
    private int activeColor;
    private int inactiveColor;

    public SearchResultCell(int itemType, ProductSummary product) {
        super(itemType, product);
        activeColor = Color.parseColor("#0076ff");
        inactiveColor = Color.parseColor("#999999");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.search_item_main;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup viewGroup, View root) {
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position, Context context, Object o) {
        ProductSummary product = getItem();
        //产品名称
        viewHolder.vName.setText(product.getName());
        // Visibility depends on the income type, while the text shown is the income value.
        // INVISIBLE keeps the label's space, so the row layout does not shift.
        if (TextUtils.isEmpty(product.getIncomeType())) {
            viewHolder.vProductType.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.vProductType.setVisibility(View.VISIBLE);
            viewHolder.vProductType.setText(product.getIncomeValue());
        }

        // Subscription wins: with both flags "1", only the open-for-subscription label shows. With
        // neither flag "1", a grey not-purchasable label shows.
        if ("1".equals(product.getIsSubscribe())) {
            viewHolder.vStatusBuy.setTextColor(activeColor);
            viewHolder.vStatusBuy.setText("开放认购");
        } else if ("1".equals(product.getIsPurchase())) {
            viewHolder.vStatusBuy.setTextColor(activeColor);
            viewHolder.vStatusBuy.setText("开放申购");
        } else if (!"1".equals(product.getIsSubscribe()) && !"1".equals(product.getIsPurchase())) {
            viewHolder.vStatusBuy.setTextColor(inactiveColor);
            viewHolder.vStatusBuy.setText("不可申购");
        } else {
            viewHolder.vStatusBuy.setTextColor(inactiveColor);
            viewHolder.vStatusBuy.setText("--");
        }

        // Only "1" shows the blue open-for-redemption label. Any other value, including null,
        // shows the grey closed label.
        if ("1".equals(product.getIsRedeem())) {
            viewHolder.vStatusRedeem.setTextColor(activeColor);
            viewHolder.vStatusRedeem.setText("开放赎回");
        } else {
            viewHolder.vStatusRedeem.setTextColor(inactiveColor);
            viewHolder.vStatusRedeem.setText("不可赎回");
        }
        // GONE frees the icon's space, unlike the INVISIBLE used for the type label.
        if ("Y".equals(product.getIsSupportAllTime())) {

            viewHolder.vSupportAllTime.setVisibility(View.VISIBLE);
        } else {

            viewHolder.vSupportAllTime.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * ButterKnife binds all six views from search_item_main in the constructor.
     */
    public static class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.name)
        TextView vName;
        @BindView(R.id.product_type)
        TextView vProductType;
        @BindView(R.id.product_id)
        TextView vProductId;
        @BindView(R.id.status_buy)
        TextView vStatusBuy;
        @BindView(R.id.status_redeem)
        TextView vStatusRedeem;
        @BindView(R.id.support_all_time)
        AppCompatImageView vSupportAllTime;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
