/*
 * Renders one fund entry as a list row showing its name, code and weight, greyed out with an icon
 * when its flag marks it disabled. ElementValueItem carries the strings, the cell supplies the row
 * layout and creates a ViewHolder, and onBindViewHolder copies the item into the holder's views on
 * each bind. The holder records the layout's own background when it is created, so a recycled row
 * that was drawn disabled can be restored.
 */
package com.gartalix.gwms_client.cell.wscgroup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleViewHolder;

public class WscGroupElementValueCell extends ViewTypeItem<WscGroupElementValueCell.ElementValueItem, WscGroupElementValueCell.ViewHolder> {

    public static class ElementValueItem {
        String fundType;
        String fundCategory;
        public String fundName;
        public String fundCode;
        String componentWeight;
        String disableFlag;

        /**
         * The argument order (name, code, type, category, weight, flag) differs from the field
         * declaration order, so callers must follow this signature.
         */
        public ElementValueItem(String fundName, String fundCode, String fundType,
              String fundCategory, String componentWeight,String disableFlag) {
            this.fundName = fundName;
            this.fundCode = fundCode;
            this.fundType = fundType;
            this.fundCategory = fundCategory;
            this.componentWeight = componentWeight;
            this.disableFlag = disableFlag;
        }

    }

    public WscGroupElementValueCell(int viewType, ElementValueItem m) {
        super(viewType, m);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.wsc_group_element_value_item;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position, Context context, Object payload) {
        // The implicit cast relies on this cell having been built with an ElementValueItem.
        ElementValueItem item = getItem();
        viewHolder.vFundName.setText(item.fundName);
        viewHolder.vFundCode.setText(item.fundCode);
        viewHolder.vComponentWeight.setText((item.componentWeight));
        // Both branches set the background and the icon visibility because the holder may be
        // reused from a row in the other state. Skipping either step would carry the previous
        // row's look over.
        boolean isEnabled = isEnabledValue(item.disableFlag);
        if (!isEnabled) {
            viewHolder.vBgLayout.setBackgroundResource(R.color.bg2_default);
            viewHolder.vDisableImg.setVisibility(View.VISIBLE);
        } else {
            // vDefaultBg is the drawable the layout had before any bind, so this undoes an earlier
            // R.color.bg2_default override.
            ViewCompat.setBackground(viewHolder.vBgLayout, viewHolder.vDefaultBg);
            viewHolder.vDisableImg.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only for "0" or "1". Any other value, including null, renders the row disabled;
     * for example "2" gives false and the disable icon is shown.
     */
    private boolean isEnabledValue(String value) {
        if ("0".equals(value)) {
            return true;
        }
        if ("1".equals(value)) {
            return true;
        }
        return false;
    }

    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.fund_name)
        AppCompatTextView vFundName;
        @BindView(R.id.fund_code)
        TextView vFundCode;
        @BindView(R.id.component_weight)
        TextView vComponentWeight;
        @BindView(R.id.disable_img)
        ImageView vDisableImg;
        @BindView(R.id.bg_layout)
        ConstraintLayout vBgLayout;
        final Drawable vDefaultBg;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read after ButterKnife.bind so that vBgLayout is already set. The same captured
            // drawable is reapplied on every later enabled bind of this holder.
            vDefaultBg = vBgLayout.getBackground();
        }
    }

}
