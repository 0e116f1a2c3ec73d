/*
 * Renders a category header row with a title, a percentage string and an icon, all drawn in the
 * single colour held by TypeHeaderItem. The holder's view is widened to match its parent when
 * created, and onBindViewHolder copies the title, percent and colour into the three views on each
 * bind.
 */
package com.gartalix.gwms_client.cell.wscgroup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleViewHolder;

public class WscGroupTypeHeaderCell extends ViewTypeItem<WscGroupTypeHeaderCell.TypeHeaderItem, WscGroupTypeHeaderCell.ViewHolder> {

    public WscGroupTypeHeaderCell(int viewType, TypeHeaderItem m) {
        super(viewType, m);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.wsc_group_type_header_item;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        // Forces full width on the inflated view's existing layout params so the header spans the
        // list regardless of the layout file; those params must be present at this point.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position, Context context, Object payload) {
        TypeHeaderItem typeHeaderItem = getItem();
        viewHolder.typeName.setText(typeHeaderItem.title);
        viewHolder.percentTextView.setText(typeHeaderItem.percent);
        // One colour int drives the title text, the percent text and the icon background, so all
        // three stay matched. It is passed to setTextColor and setBackgroundColor as a colour
        // value, not a resource id.
        viewHolder.typeName.setTextColor(typeHeaderItem.color);
        viewHolder.percentTextView.setTextColor(typeHeaderItem.color);
        viewHolder.typeIcon.setBackgroundColor(typeHeaderItem.color);
    }

    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.typeName)
        TextView typeName;
        @BindView(R.id.percentTextView)
        TextView percentTextView;
        @BindView(R.id.typeIcon)
        View typeIcon;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class TypeHeaderItem {
        String title;
        String percent;
        int color;

        /**
         * color comes before percent, unlike the field order. percent is shown verbatim, so
         * callers pass it already formatted.
         */
        public TypeHeaderItem(String title, int color, String percent) {
            this.title = title;
            this.percent = percent;
            this.color = color;
        }
    }

}
