/*
 * Renders one income-product card from an IncomeDocument: text fields, a permission note, a return
 * label chosen by product type and a row of tag chips. onBindViewHolder casts the recycled holder
 * and hands it to bindData, which rewrites the per-item content so a reused holder shows the new
 * item. Chips are created in code on each bind. Each chip is marked with a view tag, so the next
 * bind can find and remove it without touching views declared in the layout.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.IncomeDocument;
import com.gartalix.gwms_client.ui.ExpandableTextView;
import com.jaychang.srv.SimpleViewHolder;

public class IncomeDocumentCell extends ViewTypeItem
{
    public IncomeDocumentCell(final int valueViewType, final IncomeDocument item)
    {
        super(valueViewType, item);
    }

    @Override
    protected int getLayoutRes()
    {
        return R.layout.income_document_main;
    }

    @NonNull
    @Override
    protected SimpleViewHolder onCreateViewHolder(final ViewGroup parent, final View itemView)
    {
        return createViewHolder(parent, itemView);
    }

    @NonNull
    protected ViewHolder createViewHolder(final ViewGroup parent, final View itemView)
    {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(SimpleViewHolder viewHolder, int position, Context context, Object payload)
    {
        bindData((ViewHolder)viewHolder, position, context , payload);
    }

    protected void bindData(final ViewHolder viewHolder, final int position, final Context context, final Object payload)
    {
        IncomeDocument model = (IncomeDocument) getItem();
        viewHolder.vProductName.setText(model.getProduct_name());
        viewHolder.vProductRaisePeriod.setText(model.getProduct_raise_period());
        viewHolder.vProductReturn.setText(model.getProduct_return());
        viewHolder.vProductMinSubscription.setText(model.getProduct_min_subscription());
        viewHolder.vProductInvestPeriod.setText(model.getProduct_invest_period());
        viewHolder.vProductDescription.setText(model.getProduct_description());

        // Permission "1" shows the note, while "2", null or empty hide it. Any other value leaves
        // the visibility from the layout or the previous bind in place.
        if ("1".equals(model.getPermission())) viewHolder.vPermissionDisableNote.setVisibility(View.VISIBLE);
        else if ("2".equals(model.getPermission()) || TextUtils.isEmpty(model.getPermission())) viewHolder.vPermissionDisableNote.setVisibility(View.GONE);

        // Product type "2" gets the plain annualized-return label. Any other value, null included,
        // gets the maximum annualized-return label. Calling equals on the literal keeps a null
        // type from throwing.
        if("2".equals(model.getProduct_type())) viewHolder.vProductReturnDescription.setText("年化收益");
        else viewHolder.vProductReturnDescription.setText("最高年化收益");

        // With null tags nothing is added. Chips from an earlier bind are removed first, so a
        // rebound holder shows only this item's chips.
        for (int c = viewHolder.vProductTags.getChildCount() - 1; c >= 0; c--)
        {
            // Walking from the last child down means removeViewAt never shifts a child that is
            // still to be checked. Only children carrying the R.id.product_tags tag, which each
            // chip gets below, are removed.
            if (viewHolder.vProductTags.getChildAt(c).getTag(R.id.product_tags) != null) viewHolder.vProductTags.removeViewAt(c);
        }
        if (model.getProduct_tags() != null)
        {
            // Splitting on commas turns "A,B" into two chips. String.split drops trailing empty
            // pieces, so "A,B," also gives two chips, while "A,,B" gives three, with an empty
            // middle one.
            String[] tags = model.getProduct_tags().split(",");
            for (int i = 0; i < tags.length; i++)
            {
                final TextView textView = new TextView(context);
                textView.setTag(R.id.product_tags, Boolean.TRUE);
                textView.setText(tags[i]);
                textView.setTextColor(context.getResources().getColor(R.color.income_document_tag_text_default));
                textView.setBackgroundResource(R.drawable.sh_ln_tag_bg_default);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                // Padding and margin values here are raw pixels, while the text size above is in
                // scaled pixels.
                textView.setPadding(20,2,20,2);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(20,0,0,0);
                // Inserting at index i places the chips in split order ahead of any
                // layout-declared children of the tag row. The index is always valid because chips
                // are added in order 0, 1, 2.
                viewHolder.vProductTags.addView(textView, i, params);
            }
        }
    }

    /**
     * Not static, so each holder keeps a reference to the IncomeDocumentCell instance that created
     * it.
     */
    public class ViewHolder extends SimpleViewHolder
    {
        @BindView(R.id.product_name)
        AppCompatTextView vProductName;

        @BindView(R.id.product_raise_period)
        AppCompatTextView vProductRaisePeriod;

        @BindView(R.id.product_return)
        AppCompatTextView vProductReturn;

        @BindView(R.id.product_min_subscription)
        AppCompatTextView vProductMinSubscription;

        @BindView(R.id.product_invest_period)
        AppCompatTextView vProductInvestPeriod;

        @BindView(R.id.product_info)
        LinearLayout vProductInfo;

        @BindView(R.id.product_tags)
        LinearLayout vProductTags;

        @BindView(R.id.product_tags_scroll)
        HorizontalScrollView vProductTagsScroll;

        @BindView(R.id.product_description)
        ExpandableTextView vProductDescription;

        @BindView(R.id.product_return_description)
        AppCompatTextView vProductReturnDescription;

        @BindView(R.id.permission_disable_note)
        RelativeLayout vPermissionDisableNote;

        public ViewHolder(final View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
