/*
 * Shows one ThemeItem as a row with its name and a checkbox that marks whether it is the currently
 * selected theme. The checked state is worked out from ThemeUtils.getSelectedTheme on every bind,
 * and nothing here writes it back. A change of theme therefore shows up in a row only after that
 * row is bound again.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.model.ThemeItem;
import com.gartalix.gwms_client.util.ThemeUtils;
import com.jaychang.srv.SimpleViewHolder;

public class ThemeCell extends ViewTypeItem<ThemeItem, ThemeCell.ViewHolder> {
    public ThemeCell(int cellId, ThemeItem e) {
        super(cellId, e);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_theme;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object payloads) {
        ThemeItem themeItem = getItem();
        holder.vName.setText(themeItem.getName());
        String selectedTheme = ThemeUtils.getSelectedTheme();
        // The comparison ignores case, so a selected value dark matches an item value Dark.
        // getSelectedTheme must not return null, and a null item value leaves the box unchecked.
        if (selectedTheme.equalsIgnoreCase(themeItem.getValue())) {
            holder.vCheckbox.setChecked(true);
        } else {
            holder.vCheckbox.setChecked(false);
        }
    }

    @Override
    protected void onUnbindViewHolder(ViewHolder holder) {

    }

    public static class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.name)
        TextView vName;
        @BindView(R.id.checkbox)
        CheckBox vCheckbox;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
