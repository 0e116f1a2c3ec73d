/*
 * Renders one HotProductInfo as a list row. The layout resource gives the row, onCreateViewHolder
 * wraps it in a ViewHolder whose fields ButterKnife fills, and onBindViewHolder copies the item's
 * fields into those views. Two flags fixed at construction decide whether the return figure and
 * description show or give way to a fixed label, and whether the divider shows. The tag row is
 * rebuilt on every bind: a type tag at index 0, then one tag per comma-separated entry of the
 * product's tags string.
 */
package com.gartalix.gwms_client.cell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.HotProductInfo;
import com.gartalix.gwms_client.util.NumberUtils;
import com.jaychang.srv.SimpleViewHolder;

public class ProductHotRecommendCell extends ViewTypeItem<HotProductInfo, ProductHotRecommendCell.ViewHolder> {
    /**
     * When false, the return figure is replaced by a fixed label and the description is hidden.
     */
    private boolean showDetail;
    /**
     * When true, vDivider is set to GONE on bind; otherwise it is made VISIBLE.
     */
    private boolean hideDivider;

    public ProductHotRecommendCell(int viewType, HotProductInfo e, boolean showDetail, boolean hideDivider) {
        super(viewType, e);
        this.showDetail = showDetail;
        this.hideDivider = hideDivider;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.product_hot_recommend_main;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object data) {
        // Asks RecyclerView to keep this holder out of its pool, so it is not handed to another
        // item.
        holder.setIsRecyclable(false);
        HotProductInfo hotProductInfo = getItem();
        // With no item, the row keeps whatever the layout or an earlier bind left in its views.
        if (hotProductInfo == null) {
            return;
        }
        // getDimension returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid scaling it
        // a second time as sp.
        holder.vProductPercent.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.base_text_18));
        if (hideDivider) {
            holder.vDivider.setVisibility(View.GONE);
        } else {
            holder.vDivider.setVisibility(View.VISIBLE);
        }
        if (showDetail) {
            String percentString = hotProductInfo.getProduct_return();
            // The percent sign is added only when the return string passes
            // NumberUtils.matchesPattern. For example, "5.2" shows as "5.2%" if it passes, while
            // text that fails the check is shown unchanged.
            if (NumberUtils.matchesPattern(hotProductInfo.getProduct_return())) {
                percentString = percentString + "%";
            }
            holder.vProductPercent.setText(percentString);
            holder.vProductDescription.setVisibility(View.VISIBLE);
            holder.vProductDescription.setText(hotProductInfo.getProduct_description());
        } else {
            // Outside detail mode the figure's place holds a fixed label instead of any number.
            holder.vProductPercent.setText("认证可见");
            holder.vProductDescription.setVisibility(View.GONE);
        }

        // The note icon shows only when the permission is exactly the string "1"; null or any
        // other value hides it.
        if ("1".equals(hotProductInfo.getPermission())) {
            holder.vPermissionDisableNote.setVisibility(View.VISIBLE);
        } else {
            holder.vPermissionDisableNote.setVisibility(View.GONE);
        }

        // A null or empty period hides the view instead of setting its text.
        if (!TextUtils.isEmpty(hotProductInfo.getProduct_raise_period())) {
            holder.vProductRaisePeriod.setText(hotProductInfo.getProduct_raise_period());
        } else {
            holder.vProductRaisePeriod.setVisibility(View.GONE);
        }

        holder.vProductName.setText(hotProductInfo.getProduct_name());
        holder.vProductPercent.setTypeface(Typeface.DEFAULT_BOLD);
        holder.vProductPercentDescription.setText(hotProductInfo.getProduct_return_description());

        // Removes the tags from any earlier bind before adding new ones, so tags do not pile up on
        // a holder bound again.
        holder.vTagsTextLayout.removeAllViews();

        // The type tag is built in code. Its text size is in sp, while its padding and margins are
        // raw pixels.
        TextView vProductType = new TextView(context);
        vProductType.setText(hotProductInfo.getProduct_type_description());
        vProductType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        vProductType.setPadding(10, 2, 10, 2);
        vProductType.setBackgroundResource(R.drawable.sh_small_rect_tag_with_corners_bg1);
        vProductType.setTextColor(context.getResources().getColor(R.color.text_default));

        LinearLayout.LayoutParams lParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lParams1.setMargins(0, 0, 15, 0);
        // Inserted at index 0 even when its text is empty; it is hidden just below, and a GONE
        // child still holds its index, so the loop's i + 1 positions stay valid.
        holder.vTagsTextLayout.addView(vProductType, 0, lParams1);

        if (TextUtils.isEmpty(hotProductInfo.getProduct_type_description())) {
            vProductType.setVisibility(View.GONE);
        }


        // split(",") drops trailing empty strings but keeps inner ones. "A,,B" gives three tags
        // with an empty middle one, "A,B," gives two, and an empty string gives one empty tag.
        if (hotProductInfo.getProduct_tags() != null) {
            String tags[] = hotProductInfo.getProduct_tags().split(",");
            // Tag i goes to index i + 1, so tags "A,B" end up as [type, A, B].
            for (int i = 0; i < tags.length; i++) {
                TextView vTags = new TextView(context);
                vTags.setText(tags[i]);
                vTags.setBackgroundResource(R.drawable.sh_small_rect_tag_with_corners_bg2);
                vTags.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                vTags.setPadding(10, 2, 10, 2);

                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lParams.setMargins(0, 0, 15, 0);
                // index 0 is taken by the product type tag
                holder.vTagsTextLayout.addView(vTags, i + 1, lParams);
            }
        }
    }

    /**
     * Fields are package-private so the binding class can assign them directly.
     */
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
        ImageView vPermissionDisableNote;
        @BindView(R.id.divider)
        View vDivider;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView. The layout must contain every bound id or
            // binding throws.
            ButterKnife.bind(this, itemView);
        }
    }
}
