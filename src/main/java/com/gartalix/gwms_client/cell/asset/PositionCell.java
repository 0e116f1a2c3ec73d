/*
 * Binds one position row. It shows the fund name and code, the market value with thousands
 * separators and two decimals, and two profit figures. For each profit figure, the sign picks the
 * text colour and adds a leading plus. showRevenue parses the server string only to find its sign;
 * the text on screen is the server string itself.
 */
package com.gartalix.gwms_client.cell.asset;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartalix.cicc_commonlib.ui.BaseCell;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.NewMyPositionActivity;
import com.gartalix.gwms_client.api.model.my.PositionItemModel;
import com.jaychang.srv.SimpleViewHolder;

/**
 * 持仓列表的一行: fund name and code, market value, holding and last-day revenue (coloured by sign).
 */
public class PositionCell extends BaseCell<PositionItemModel, PositionCell.ViewHolder> {

    public PositionCell(int position, PositionItemModel item) {
        super(position, item);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.position_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View cellView) {
        return new ViewHolder(cellView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object payload) {
        PositionItemModel item = getItem();
        holder.vFundName.setText(item.getFundName());
        holder.vFundCode.setText(item.getFundCode());
        // The %,.2f format uses the default locale; for example 1234567.891 shows as 1,234,567.89
        // with a comma grouping locale.
        holder.vMarketValue.setText(String.format("%,.2f", item.getMarketValue()));
        showRevenue(holder.vPositionPl, item.getPositionPl());
        showRevenue(holder.vDayPl, item.getDayPl());
    }

    /**
     * An empty or null value shows "- -" in the flat colour. Text that cannot be parsed is shown
     * unchanged, also in the flat colour. Examples: "12.5" shows as "+12.5" in the up colour, "-3"
     * shows as "-3" in the down colour, and "0" shows as "0" in the flat colour with no plus.
     */
    private static void showRevenue(TextView view, String value) {
        // Stays 0 for empty or unparseable input, so the sign checks below fall through to the
        // flat colour.
        double number = 0;
        if (!TextUtils.isEmpty(value)) {
            try {
                number = Double.parseDouble(value);
            } catch (NumberFormatException ignored) {
                number = 0;
            }
        }
        view.setText(TextUtils.isEmpty(value) ? "- -" : (number > 0 ? "+" : "") + value);
        view.setTextColor(number > 0 ? NewMyPositionActivity.UP_COLOR
                : number < 0 ? NewMyPositionActivity.DOWN_COLOR : NewMyPositionActivity.FLAT_COLOR);
    }

    /**
     * Looks up the five views once per holder, so each bind only writes text and colours.
     */
    public static class ViewHolder extends SimpleViewHolder {
        final TextView vFundName;
        final TextView vFundCode;
        final TextView vMarketValue;
        final TextView vPositionPl;
        final TextView vDayPl;

        ViewHolder(View view) {
            super(view);
            vFundName = view.findViewById(R.id.vFundName);
            vFundCode = view.findViewById(R.id.vFundCode);
            vMarketValue = view.findViewById(R.id.vMarketValue);
            vPositionPl = view.findViewById(R.id.vPositionPl);
            vDayPl = view.findViewById(R.id.vDayPl);
        }
    }
}
