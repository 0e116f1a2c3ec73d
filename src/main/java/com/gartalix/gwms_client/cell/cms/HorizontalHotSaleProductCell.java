/*
 * Renders one hot-product record as a list cell: a product-type label, the name, and either the
 * return rate with a description or a fixed placeholder. A flag passed to the constructor chooses
 * which of the two the cell shows. onCreateViewHolder wraps the inflated layout in a ViewHolder,
 * whose constructor binds its views. onBindViewHolder then fills those views from the record that
 * getData returns.
 */
package com.gartalix.gwms_client.cell.cms;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.HotProductInfo;
import com.gartalix.gwms_client.util.NumberUtils;
import com.jaychang.srv.SimpleViewHolder;

/**
 * cell: 热销产品
 */

public class HorizontalHotSaleProductCell extends ViewTypeItem<HotProductInfo, HorizontalHotSaleProductCell.ViewHolder> {

    /**
     * Fixed at construction and read on every bind, so changing what a cell shows means creating a
     * new cell.
     */
    private boolean showDetail;

    public HorizontalHotSaleProductCell(int cellType, HotProductInfo hotProductInfo, boolean showDetail) {
        super(cellType, hotProductInfo);
        this.showDetail = showDetail;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.horizontal_hot_sale_product_item;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onUnbindViewHolder(ViewHolder holder) {

    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object payload) {
        HotProductInfo hotProductInfo = getData();
        holder.vProductType.setText(getProductTypeName(hotProductInfo.getProduct_type()));
        holder.vProductName.setText(hotProductInfo.getProduct_name());

        // Both branches set the rate text and the description's visibility, so a recycled holder
        // never keeps stale state from a cell with the other setting.
        if(showDetail) {
            String rate = hotProductInfo.getProduct_return();
            // A '%' is added only when NumberUtils.matchesPattern accepts the raw value; text it
            // rejects is shown exactly as received.
            if(NumberUtils.matchesPattern(hotProductInfo.getProduct_return())){
                rate += "%";
            }
            holder.vRateOfReturn.setText(rate);
            holder.vDesc.setVisibility(View.VISIBLE);
            holder.vDesc.setText(hotProductInfo.getProduct_description());
        }
        else {
            // Without detail, the rate slot shows a fixed Chinese label meaning roughly "visible
            // after verification" instead of any number.
            holder.vRateOfReturn.setText("认证可见");
            // INVISIBLE rather than GONE keeps the description's space, so the layout stays the
            // same in both modes; its old text stays but is not shown.
            holder.vDesc.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Turns the codes LN, PF and POF into their Chinese category names; any other code, including
     * a lowercase one, gives an empty label.
     */
    private String getProductTypeName(String productCode){
        // A null product code leaves the label blank, since a switch on a String dereferences it.
        if (productCode == null) {
            return "";
        }
        switch (productCode){
            case "LN":
                return "收益凭证";
            case "PF":
                return "私募基金";
            case "POF":
                return "公募基金";
        }
        return "";
    }

    public static class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.product_type)
        TextView vProductType;
        @BindView(R.id.product_name)
        AppCompatTextView vProductName;
        @BindView(R.id.divider)
        View vDivider;
        @BindView(R.id.rate_of_return)
        AppCompatTextView vRateOfReturn;
        @BindView(R.id.desc)
        AppCompatTextView vDesc;
        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
