package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.ProductTypeInfo;
import com.gartalix.gwms_client.helper.UrlBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaychang.srv.SimpleViewHolder;

public class ProductTypeTabCell extends ViewTypeItem<ProductTypeInfo, ProductTypeTabCell.ViewHolder> {
    public ProductTypeTabCell(int viewType, ProductTypeInfo e) {
        super(viewType, e);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.product_type_item;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object data) {
        ProductTypeInfo productTypeInfo = getItem();
        // With no item, the tab keeps whatever its views held before.
        if (productTypeInfo == null) {
            return;
        }
        holder.vTypeName.setText(productTypeInfo.getValue_item());
        // A single space counts as no picture, the same as null or empty.
        if (!TextUtils.isEmpty(productTypeInfo.getPic_url()) && !" ".equals(productTypeInfo.getPic_url())) {
            // The path goes through UrlBuilder.buildApiUrl, and the result is parsed to a Uri for
            // Fresco to load.
            holder.vTabIcon.setImageURI(Uri.parse(UrlBuilder.buildApiUrl(productTypeInfo.getPic_url())));
        } else {
            // no remote icon: fall back to a bundled drawable for the known product types
            Uri imageUri = null;
            if ("CASH_MGMT".equals(productTypeInfo.getKey_item())) {
                imageUri = Uri.parse("res://com.gartalix.gwms_client/" + R.drawable.b_product_xianjingl);
            } else if ("FIXED_INCOME".equals(productTypeInfo.getKey_item())) {
                imageUri = Uri.parse("res://com.gartalix.gwms_client/" + R.drawable.b_product_gudingsy);
            } else if ("SEC_PRIVATE".equals(productTypeInfo.getKey_item())) {
                imageUri = Uri.parse("res://com.gartalix.gwms_client/" + R.drawable.b_product_zhengquancp);
            } else if ("PE".equals(productTypeInfo.getKey_item())) {
                imageUri = Uri.parse("res://com.gartalix.gwms_client/" + R.drawable.b_product_simugq);
            } else if ("STRUCTURED_PROD".equals(productTypeInfo.getKey_item())) {
                imageUri = Uri.parse("res://com.gartalix.gwms_client/" + R.drawable.b_product_jiegouhuacp);
            } else if ("OVERSEAS".equals(productTypeInfo.getKey_item())) {
                imageUri = Uri.parse("res://com.gartalix.gwms_client/" + R.drawable.b_product_kuajingcp);
            } else if ("ASSET_ALLOCATION".equals(productTypeInfo.getKey_item())) {
                imageUri = Uri.parse("res://com.gartalix.gwms_client/" + R.drawable.b_product_zichanpz);
            } else if ("ALL_PRODUCT".equals(productTypeInfo.getKey_item())) {
                imageUri = Uri.parse("res://com.gartalix.gwms_client/" + R.drawable.b_product_quanbucp);
            } else if ("PUBLIC_FUND".equals(productTypeInfo.getKey_item())) {
                imageUri = Uri.parse("res://com.gartalix.gwms_client/" + R.drawable.b_product_gongmu);
            }
            // An unknown key reaches here with imageUri still null, so no bundled drawable is
            // chosen for it.
            holder.vTabIcon.setImageURI(imageUri);
        }
    }

    /**
     * A non-static inner class, unlike the other cells' holders, so each holder keeps a reference
     * to the cell that created it.
     */
    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.tab_icon)
        SimpleDraweeView vTabIcon;
        @BindView(R.id.type_name)
        TextView vTypeName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
