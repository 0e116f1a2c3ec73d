/*
 * Renders one hot-sale product row in a list: a return figure, its description, the product name
 * with its fund code, and a row of tag labels. onCreateViewHolder wraps cellView in a ViewHolder
 * whose constructor binds the five annotated views. onBindViewHolder forwards to bindView, which
 * copies the RowsBean given to the constructor into those views. Tag labels are built in code on
 * each bind, so the tag container is emptied first, and a reused holder does not stack labels from
 * an earlier bind.
 */
package com.gartalix.gwms_client.cell.pof;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.HotProductsRow;
import com.gartalix.gwms_client.util.NumberUtils;
import com.jaychang.srv.SimpleViewHolder;

public class PofHotSaleProductCell extends ViewTypeItem<HotProductsRow.RowsBean, SimpleViewHolder> {

    @Override
    @NonNull
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View cellView) {
        return createHolder(parent, cellView);
    }

    /**
     * The cast holds because onCreateViewHolder always returns this class's ViewHolder.
     */
    @Override
    protected void onBindViewHolder(SimpleViewHolder holder, int position, Context context, Object param) {
        bindView((ViewHolder) holder, position, context, param);
    }

    public PofHotSaleProductCell(int viewTypeId, HotProductsRow.RowsBean param) {
        super(viewTypeId, param);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pof_hot_sale_product_main;
    }

    /**
     * Returns without touching any view when there is no item, so a reused holder keeps whatever
     * its previous bind showed.
     */
    protected void bindView(ViewHolder holder, int position, final Context context, Object param) {
        HotProductsRow.RowsBean dataItem = getItem();
        if (dataItem == null) return;
        // getDimension returns a size already converted to pixels, so the pixel unit is passed to
        // match it.
        holder.vProductPercent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.base_text_18));
        String text = dataItem.getProduct_return();
        // numeric returns are shown as a percentage
        if (NumberUtils.matchesPattern(dataItem.getProduct_return())) {
            // When matchesPattern accepts the value, for example "5.2", the text becomes "5.2%".
            // Otherwise the value is shown as given.
            text += "%";
        }
        holder.vProductPercent.setText(text);
        // Joined as "name(code)", for example "Fund A(000001)". A null part appears as the text
        // "null" through string concatenation.
        holder.vProductName.setText(dataItem.getProduct_name() + "(" + dataItem.getFund_code() + ")");
        holder.vProductPercent.setTypeface(Typeface.DEFAULT_BOLD);
        holder.vProductPercentDescription.setText(dataItem.getProduct_return_description());
        // Runs on every bind, even when the item has no tags, because the holder may be reused for
        // another row.
        holder.vTagsTextLayout.removeAllViews();

        if (dataItem.getProduct_tags() != null) {
            // Tags come as one comma-separated string. "a,b" gives two labels, "a,b," also gives
            // two because trailing empty parts are dropped, and "" gives one empty label.
            String[] tags = dataItem.getProduct_tags().split(",");
            for (int i = 0; i < tags.length; i++) {
                TextView rowTF = new TextView(context);
                rowTF.setText(tags[i]);
                rowTF.setBackgroundResource(R.drawable.sh_pof_hot_sale_product_tag_bg_default);
                rowTF.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
                rowTF.setTextColor(Color.parseColor("#D05651"));
                // Padding and the margin below are raw pixel values rather than dp, while the text
                // size is in sp.
                rowTF.setPadding(10, 2, 10, 2);
                LinearLayout.LayoutParams rowTFParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rowTFParams.setMargins(0, 0, 15, 0);
                // The container was emptied above, so index i is always valid and the labels keep
                // the order of the string. The right margin separates each label from the next.
                holder.vTagsTextLayout.addView(rowTF, i, rowTFParams);
            }
        }
    }

    @NonNull
    protected ViewHolder createHolder(ViewGroup parent, View cellView) {
        // The holder binds its fields from cellView. parent is not used.
        return new ViewHolder(cellView);
    }

    /**
     * The constructor calls ButterKnife.bind, which fills the five fields and throws if the layout
     * lacks any of their ids.
     */
    public static class ViewHolder extends SimpleViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.product_percent)
        AppCompatTextView vProductPercent;
        @BindView(R.id.product_percent_description)
        AppCompatTextView vProductPercentDescription;
        @BindView(R.id.product_name)
        AppCompatTextView vProductName;
        @BindView(R.id.product_layout)
        LinearLayout vProductLayout;
        @BindView(R.id.tags_text_layout)
        LinearLayout vTagsTextLayout;
    }
}
