package com.gartalix.gwms_client.fragment.robo.stock.value;

import android.content.Context;
import android.widget.TextView;

import com.gartalix.gwms_client.R;
import com.github.mikephil.charting.c.i_2;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.f.d_2;
import com.github.mikephil.charting.l.g_2;

public class StockChartMarkerView extends i_2 {

    public interface ContentFormatter {
        CharSequence format(Entry entry);
    }

    private TextView valueView;
    private ContentFormatter formatter;

    public StockChartMarkerView(Context context, ContentFormatter formatter) {
        super(context, R.layout.stock_chart_marker_view);
        this.formatter=formatter;
        valueView = (TextView) findViewById(R.id.tvContent);
    }

    // updates the marker text for the highlighted entry
    @Override
    public void a(Entry e, d_2 highlight) {
        if(null!=formatter) {
            valueView.setText(formatter.format(e));
        }

        super.a(e, highlight);
    }

    @Override
    public g_2 getOffset() {
        return new g_2(-(getWidth() / 2), -getHeight());
    }
}
