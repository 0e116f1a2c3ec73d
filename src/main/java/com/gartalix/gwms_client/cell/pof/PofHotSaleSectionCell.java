/*
 * Renders a section heading in a list from the String passed to the constructor.
 * onCreateViewHolder returns a ViewHolder that binds its one TextView from cellView. Binding goes
 * through onBindViewHolder to bindView, which copies the string into that view.
 */
package com.gartalix.gwms_client.cell.pof;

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

public class PofHotSaleSectionCell extends ViewTypeItem<String, SimpleViewHolder> {
    @Override
    @NonNull
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View cellView) {
        return createHolder(parent, cellView);
    }

    @Override
    protected void bindEmptyHeader(SimpleViewHolder holder) {
        // The cast picks the ViewHolder overload, whose body is empty, so the view is left
        // unchanged for an empty header.
        bindEmptyHeader((ViewHolder) holder);
    }

    @Override
    protected void onBindViewHolder(SimpleViewHolder holder, int position, Context context, Object param) {
        bindView((ViewHolder) holder, position, context, param);
    }

    public PofHotSaleSectionCell(int viewTypeId, String param) {
        super(viewTypeId, param);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pof_hot_sale_section_item_layout;
    }

    @NonNull
    protected ViewHolder createHolder(ViewGroup parent, View cellView) {
        return new ViewHolder(cellView);
    }

    protected void bindView(ViewHolder holder, int position, final Context context, Object param) {
        String dataItem = getItem();
        // A null item leaves the view with no text, since TextView accepts null.
        holder.vName.setText(dataItem);
    }

    protected void bindEmptyHeader(ViewHolder holder) {
    }

    public static class ViewHolder extends SimpleViewHolder {
        /**
         * Filled by ButterKnife.bind in the constructor, which throws if cellView lacks the name
         * id.
         */
        @BindView(R.id.name)
        TextView vName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
