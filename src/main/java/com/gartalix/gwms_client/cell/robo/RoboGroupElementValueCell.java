/*
 * Renders one fund's row from an ElementData built by the caller: the fund name, its code in
 * parentheses and three value strings. onCreateViewHolder first stretches the cell to its parent's
 * width, then wraps it in a ViewHolder that binds five TextViews. onBindViewHolder forwards to
 * bindView to fill them. Values are shown exactly as given, and the only formatting is the
 * parentheses around the code.
 */
package com.gartalix.gwms_client.cell.robo;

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

public class RoboGroupElementValueCell extends ViewTypeItem {
    @Override
    @NonNull
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View cellView) {
        return createHolder(parent, cellView);
    }

    @Override
    protected void onBindViewHolder(com.jaychang.srv.SimpleViewHolder holder, int position, Context context, Object param) {
        bindView((ViewHolder) holder, position, context, param);
    }

    public RoboGroupElementValueCell(int viewTypeId, ElementData param) {
        super(viewTypeId, param);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.robo_group_element_value_item;
    }

    @NonNull
    protected ViewHolder createHolder(ViewGroup parent, View cellView) {
        // Forces the row to span its parent whatever width the layout declares. cellView must
        // already carry layout params, since the result of getLayoutParams is dereferenced here.
        cellView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        return new ViewHolder(cellView);
    }

    protected void bindView(ViewHolder holder, int position, final Context context, Object param) {
        // The constructor only takes ElementData, so the cast holds. There is no null check here,
        // so an item must always be supplied.
        ElementData dataItem = (ElementData) getItem();
        holder.vFundName.setText(dataItem.fundName);
        // For a code of "000001" this shows "(000001)". A null code shows "(null)" through string
        // concatenation.
        holder.vFundCode.setText("(" + dataItem.fundCode + ")");
        holder.vValue1.setText(dataItem.value1);
        holder.vValue2.setText(dataItem.value2);
        holder.vValue3.setText(dataItem.value3);
    }

    /**
     * Plain holder for the five strings shown in one row. No value is checked or copied, and the
     * fields keep exactly what the constructor received.
     */
    public static class ElementData {
        public String fundCode;
        /**
         * Package-private, unlike fundCode, so code outside this package can read only the fund
         * code directly.
         */
        String fundName, value1, value2, value3;

        public ElementData(String fundName, String fundCode, String value1, String value2, String value3) {
            this.fundName = fundName;
            this.fundCode = fundCode;
            this.value1 = value1;
            this.value2 = value2;
            this.value3 = value3;
        }
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its enclosing cell.
     * ButterKnife.bind throws if any of the five ids is missing.
     */
    public class ViewHolder extends SimpleViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.fund_name)
        TextView vFundName;
        @BindView(R.id.fund_code)
        TextView vFundCode;
        @BindView(R.id.value1)
        TextView vValue1;
        @BindView(R.id.value2)
        TextView vValue2;
        @BindView(R.id.value3)
        TextView vValue3;
    }
}
