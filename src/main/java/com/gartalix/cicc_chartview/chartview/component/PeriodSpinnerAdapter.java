/*
 * Feeds a spinner with the period labels from ChartPeriods.Period, starting at 分钟, and maps each
 * position to a constant by adding that constant's ordinal. Items are string resource ids, not
 * period objects. Both the selected view and the drop-down rows are inflated from the same item
 * layout.
 */
package com.gartalix.cicc_chartview.chartview.component;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartalix.cicc_chartview.R;

public class PeriodSpinnerAdapter extends BaseAdapter {

    //region Members
    private Context context;
    //endregion

    //region Constructors
    public PeriodSpinnerAdapter(Context context) {
        this.context = context;
    }
    //endregion

    @Override
    public int getCount() {
        // 14 constants minus ordinal 5 gives 9 items, from 分钟 to the end of the enum.
        return ChartPeriods.Period.values().length - ChartPeriods.Period.分钟.ordinal();
    }

    @Override
    public Object getItem(int i) {
        // The item is the label's resource id, boxed as Integer, not the Period itself.
        return getPeriodTitle(i);
    }

    public Integer getPeriodTitle(int position) {
        return ChartPeriods.Period.values() [position + ChartPeriods.Period.分钟.ordinal()].getLabelRes();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AppCompatTextView tv = (AppCompatTextView) LayoutInflater.from(context)
                .inflate(R.layout.minute_kline_spinner_item, null);
        tv.setPadding(0,0,0,0);
        tv.setText(getPeriodTitle(i));
        return tv;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        TextView tv = (TextView) LayoutInflater.from(context).
                inflate(R.layout.minute_kline_spinner_item, null);
        tv.setText(getPeriodTitle(i));
        // Position 0 (分钟) is hidden in the drop-down only, so it can still show as the closed
        // spinner's text but can't be picked from the list.
        if (i == 0) {
            tv.setVisibility(View.GONE);
        }
        return tv;
    }
}
