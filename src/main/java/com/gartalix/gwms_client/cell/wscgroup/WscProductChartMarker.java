/*
 * Draws the popup shown when a point on the product history chart is highlighted. The constructor
 * inflates the given layout and looks up five TextViews. On each highlight, refreshContent fills
 * them from the WscProductHistoryChartItem stored as the entry's data, and getOffset positions the
 * popup relative to the point.
 */
package com.gartalix.gwms_client.cell.wscgroup;

import android.content.Context;
import android.widget.TextView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.wscgroup.WscProductHistoryChartItem;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class WscProductChartMarker extends MarkerView {
    private TextView timeText;
    private TextView combineText;
    private TextView hs300Text;
    private TextView chinaSecurityText;
    private TextView chinaDebtText;

    public WscProductChartMarker(Context context, int layoutResource) {
        super(context, layoutResource);
        timeText = findViewById(R.id.timeTextView);
        combineText = findViewById(R.id.combineTextView);
        hs300Text = findViewById(R.id.hs300TextView);
        chinaSecurityText = findViewById(R.id.chinaSecurityTextView);
        chinaDebtText = findViewById(R.id.chinaDebtTextView);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Every Entry on this chart must carry a WscProductHistoryChartItem as its data, or this
        // cast throws ClassCastException.
        WscProductHistoryChartItem item = (WscProductHistoryChartItem) e.getData();
        timeText.setText(item.getCreate_time());
        combineText.setText("本组合：" + NumberFormatter.parseToFixed2Decimal(item.getWsc_net()));
        chinaSecurityText.setText("中证全指：" + NumberFormatter.parseToFixed2Decimal(item.getChina_securities_net()));
        hs300Text.setText("沪深300：" + NumberFormatter.parseToFixed2Decimal(item.getHs300_net()));
        chinaDebtText.setText("中债总财富：" + NumberFormatter.parseToFixed2Decimal(item.getChina_debt_net()));
        // Called after the texts are set because MarkerView's refreshContent measures and lays out
        // the view, so the popup's size follows the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the popup horizontally and lifts it by its full height so it sits above the
        // point. For example, a marker 200 by 80 px gets the offset (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
