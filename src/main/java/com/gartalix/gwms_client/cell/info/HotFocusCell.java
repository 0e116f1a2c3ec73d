/*
 * Renders one column item as a list row that pairs a tag label with a title. The row layout is
 * wrapped in a ViewHolder, which binds both text views. Each bind then writes the item's title and
 * tag into those views.
 */
package com.gartalix.gwms_client.cell.info;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.info.ColumnCombinedListInfo;
import com.jaychang.srv.SimpleViewHolder;

/**
 * cell: 热点关注
 */

public class HotFocusCell extends ViewTypeItem<ColumnCombinedListInfo, HotFocusCell.ViewHolder>{

    public HotFocusCell(int cellType, ColumnCombinedListInfo o) {
        super(cellType, o);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_hot_focus;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object payload) {
        ColumnCombinedListInfo data = getData();
        holder.vName.setText(data.getTitle());
        // Both text sizes are set to 15sp in code on every bind, so they override any size given
        // in the layout.
        holder.vName.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        holder.vTag.setText(data.getLableTag());
        holder.vTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
    }

    /**
     * As a non-static inner class, each holder keeps a reference to the cell instance that created
     * it.
     */
    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.name)
        TextView vName;
        @BindView(R.id.tag)
        TextView vTag;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
