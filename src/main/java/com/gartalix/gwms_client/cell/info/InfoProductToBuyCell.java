/*
 * Renders one cart entry as a list row showing its package tag, product name, payment mode and a
 * price with a yuan sign in front. onCreateViewHolder wraps the inflated layout in a ViewHolder,
 * which binds the four text views. Each bind then copies the entry's fields straight into them.
 */
package com.gartalix.gwms_client.cell.info;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.info.CartSelectedList;
import com.jaychang.srv.SimpleViewHolder;

public class InfoProductToBuyCell extends ViewTypeItem<CartSelectedList.CartListBean, InfoProductToBuyCell.ViewHolder> {


    public InfoProductToBuyCell(int cellType, CartSelectedList.CartListBean o) {
        super(cellType, o);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_info_product_to_buy;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object payload) {
        CartSelectedList.CartListBean data = getData();
        holder.vTag.setText(data.getPackageFlagName());
        holder.vName.setText(data.getProductName());
        holder.vPayMode.setText(data.getPayModeName());
        // 有折扣价时显示折扣价
        holder.vPrice.setText("￥"+(TextUtils.isEmpty(data.getDiscountPrice())?data.getPrice():data.getDiscountPrice()));
    }

    /**
     * A non-static inner class, so each holder holds a reference to the cell that created it.
     */
    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.tag)
        TextView vTag;
        @BindView(R.id.name)
        AppCompatTextView vName;
        @BindView(R.id.pay_mode)
        AppCompatTextView vPayMode;
        @BindView(R.id.price)
        AppCompatTextView vPrice;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
