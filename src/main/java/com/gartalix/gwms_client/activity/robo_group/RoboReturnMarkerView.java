package com.gartalix.gwms_client.activity.robo_group;

import android.content.Context;
import android.widget.TextView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.robo.RoboProtfolioHistory;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * 组合收益率曲线的标志View，用于显示详细信息
 *
 */
public class RoboReturnMarkerView extends MarkerView {
    /**
     * Filled once in the constructor from the inflated layout. The layout must contain these three
     * ids, or these fields stay null and refreshContent fails when it sets their text.
     */
    private TextView timeView;
    private TextView combineView;
    private TextView hs300View;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public RoboReturnMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        timeView = (TextView) findViewById(R.id.timeTextView);
        combineView = (TextView) findViewById(R.id.combineTextView);
        hs300View = (TextView) findViewById(R.id.hs300TextView);
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Each chart entry must carry a RoboProtfolioHistory as its data object, or this cast
        // throws when the marker is shown.
        RoboProtfolioHistory data = (RoboProtfolioHistory) e.getData();
        timeView.setText(data.getCreateTime());
        // Both returns use the same grouped two-decimal percent formatter so the two lines can be
        // compared directly.
        combineView.setText("\u672c\u7ec4\u5408\uff1a" + NumberFormatter.toGrouped2DecimalPercent(data.getWeeklyRetsCal()));
        hs300View.setText("\u6caa\u6df1300\uff1a" + NumberFormatter.toGrouped2DecimalPercent(data.getReturn1weekAcc()));

        // The super call comes after the texts are set so the marker is measured and laid out with
        // the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centers the marker horizontally over the touched point and places it fully above it. For
        // example, a 200 by 80 pixel marker gets an offset of (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
