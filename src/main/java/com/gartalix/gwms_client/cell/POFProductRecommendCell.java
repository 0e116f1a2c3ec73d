/*
 * Fills a recommended-product row from the model returned by getItem(). It shows the return
 * figure, its description, the name, the product description, an optional raise period, a
 * permission note and a row of tags. bindItem writes the views on each bind and rebuilds the tag
 * row from scratch, because holders are reused across items. The tag labels are created in code
 * with fixed sizes and padding, not taken from the layout.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.HotProductInfo;
import com.gartalix.gwms_client.util.NumberUtils;
import com.jaychang.srv.SimpleViewHolder;

public class POFProductRecommendCell extends ViewTypeItem {

    @NonNull
    @Override
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View itemView) {
        return newViewHolder(parent, itemView);
    }

    @Override
    protected void onBindViewHolder(SimpleViewHolder holder, int position, Context context, Object item) {
        bindItem((POFProductRecommendCell.ViewHolder) holder, position, context, item);
    }

    public POFProductRecommendCell(int viewType, HotProductInfo hotProductItem) {
        super(viewType, hotProductItem);
    }

    public static class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.product_percent)
        AppCompatTextView vProductPercent;
        @BindView(R.id.product_percent_description)
        AppCompatTextView vProductPercentDescription;
        @BindView(R.id.product_name)
        AppCompatTextView vProductName;
        @BindView(R.id.product_type_description)
        TextView vProductTypeDescription;
        @BindView(R.id.product_description)
        AppCompatTextView vProductDescription;
        @BindView(R.id.product_layout)
        LinearLayout vProductLayout;
        @BindView(R.id.tags_text_layout)
        LinearLayout vTagsTextLayout;
        @BindView(R.id.product_raise_period)
        TextView vProductRaisePeriod;
        @BindView(R.id.permission_disable_note)
        RelativeLayout vPermissionDisableNote;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.product_hot_recommend_main;
    }

    @NonNull
    protected POFProductRecommendCell.ViewHolder newViewHolder(ViewGroup parent, View itemView) {
        return new POFProductRecommendCell.ViewHolder(itemView);
    }

    protected void bindItem(POFProductRecommendCell.ViewHolder vh, final int position, Context context, Object item) {
        HotProductInfo hotProductItem = (HotProductInfo) getItem();
        // With no model, nothing is written and the tag row is not rebuilt.
        if (hotProductItem == null) {
            return;
        }

        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
        // avoid scaling it twice.
        vh.vProductPercent.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.base_text_18));
        String percent = hotProductItem.getProduct_return();
        // A percent sign is appended only when NumberUtils.matchesPattern accepts the raw return;
        // a value it rejects is shown exactly as received.
        if (NumberUtils.matchesPattern(hotProductItem.getProduct_return())) {
            percent = percent + "%";
        }

        vh.vProductPercent.setText(percent);
        vh.vProductDescription.setVisibility(View.VISIBLE);
        vh.vProductDescription.setText(hotProductItem.getProduct_description());

        // Permission "1" shows the note, and "2", null or empty hides it. Any other value leaves
        // the note as the previous bind left it.
        if ("1".equals(hotProductItem.getPermission())) {
            vh.vPermissionDisableNote.setVisibility(View.VISIBLE);
        } else if ("2".equals(hotProductItem.getPermission()) || TextUtils.isEmpty(hotProductItem.getPermission())) {
            vh.vPermissionDisableNote.setVisibility(View.GONE);
        }
        // An empty raise period hides the view, and a present one shows it again, so a recycled
        // holder that once hid it does not stay hidden.
        if (!TextUtils.isEmpty(hotProductItem.getProduct_raise_period())) {
            vh.vProductRaisePeriod.setVisibility(View.VISIBLE);
            vh.vProductRaisePeriod.setText(hotProductItem.getProduct_raise_period());
        } else {
            vh.vProductRaisePeriod.setVisibility(View.GONE);
        }

        vh.vProductName.setText(hotProductItem.getProduct_name());
        // Set on each bind, so the percent text is bold whatever the holder showed before.
        vh.vProductPercent.setTypeface(Typeface.DEFAULT_BOLD);
        vh.vProductPercentDescription.setText(hotProductItem.getProduct_return_description());
        // The product type goes first in the tag row, followed by the comma-separated tags
        TextView tv = new TextView(context);
        tv.setText(hotProductItem.getProduct_type_description());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        tv.setPadding(10, 2, 10, 2);
        tv.setBackgroundColor(context.getResources().getColor(R.color.product_description_bg_default));
        tv.setTextColor(context.getResources().getColor(R.color.text_default));
        // Clearing first stops tags from an earlier item in a reused holder from piling up.
        vh.vTagsTextLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vh.vTagsTextLayout.addView(tv, 0, params);
        // Without tags, the row holds only the type label.
        if (hotProductItem.getProduct_tags() == null) {
            return;
        }
        // split drops trailing empty strings, so "a,b," gives two labels at indices 1 and 2. An
        // empty string gives one empty label.
        String[] productTags = hotProductItem.getProduct_tags().split(",");
        for (int i = 0; i < productTags.length; i++) {
            TextView tv2 = new TextView(context);
            tv2.setText(productTags[i]);
            tv2.setBackgroundResource(R.drawable.sh_button_small_rect_border_without_corners_bg_default);
            tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            tv2.setPadding(10, 2, 10, 2);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 15-pixel left margin spaces each tag from the label before it. Padding and
            // margins here are raw pixels, not dp.
            params2.setMargins(15, 0, 0, 0);
            // Index i + 1 keeps the tags in input order after the type label at index 0.
            vh.vTagsTextLayout.addView(tv2, i + 1, params2);
        }
    }
}
