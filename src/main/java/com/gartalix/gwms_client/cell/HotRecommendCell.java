/*
 * Renders one hot-recommendation item from a ProductRecommend using item_hot_product_recommend.
 * Binding sets only the product name and a status image chosen from the row's position. The date,
 * label, amount, risk and type views are bound but never written here, so they keep the layout's
 * content.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.ProductRecommend;
import com.jaychang.srv.SimpleViewHolder;

public class HotRecommendCell extends ViewTypeItem<ProductRecommend, HotRecommendCell.ViewHolder> {

    /**
     * Holds only the view type and the data item. No other state affects rendering.
     */
    public HotRecommendCell(int viewType, ProductRecommend data) {
        super(viewType, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_hot_product_recommend;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View v) {
        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object payloads) {
        // Only getName is read from the data.
        ProductRecommend productRecommend = getData();
        holder.vProductName.setText(productRecommend.getName());
        // 按位置轮流使用三种推荐标识图
        switch (position % 3) {
            // Positions 0, 3 and 6 use type1. For example, position 4 gives 4 % 3 = 1 and so
            // type2, and position 5 gives type3.
            case 0:
                holder.vProductStatus.setImageResource(R.drawable.pf_recommend_type1);
                break;
            case 1:
                holder.vProductStatus.setImageResource(R.drawable.pf_recommend_type2);
                break;
            case 2:
                holder.vProductStatus.setImageResource(R.drawable.pf_recommend_type3);
                break;
        }
    }

    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.product_status)
        ImageView vProductStatus;
        @BindView(R.id.product_date)
        TextView vProductDate; // 日期
        @BindView(R.id.product_name)
        AutoResizeTextView vProductName; // 组合名称
        @BindView(R.id.product_label)
        TextView vProductLabel;
        @BindView(R.id.purchase_amount)
        TextView vPurchaseAmount; // 起购金额
        @BindView(R.id.product_risk)
        TextView vProductRisk; // 产品风险
        @BindView(R.id.product_type)
        TextView vProductType; // 产品类型

        /**
         * Package-private constructor. ButterKnife.bind fills the fields, so they are ready once
         * it returns.
         */
        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
