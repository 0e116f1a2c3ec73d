/*
 * Lets a user split an account across seven asset classes with seek bars, shows the split in a
 * donut pie chart and submits it. setupChart wires every bar so its label follows its value and a
 * change can't push the seven-bar total above 100. When a drag ends with the total at exactly 100,
 * updatePieChart redraws the chart. The next button checks the total again, posts the seven ratios
 * as JSON and, on a successful reply, asks the host activity to load the diagnosis. Bars, labels,
 * chart entries and slice colors all use the same cash, equity, hk, fi, alternative, overseas,
 * commodity order.
 */
package com.gartalix.gwms_client.fragment.robo.diagnose;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.util.ThemeUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.robo.AccountDiagnoseActivity;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.robo.RoboAccountDiagnoseSubmit;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.fragment.LazyBaseFragment;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.ui.PercentValueFormatter;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

public class AccountDiagnoseFirstFragment extends LazyBaseFragment {

    /**
     * Host activity captured in onAttach; used after a successful submit to move on to the
     * diagnosis.
     */
    private AccountDiagnoseActivity activity;

    @BindView(R.id.percent_chart)
    PieChart vPercentChart;
    @BindView(R.id.next_button)
    Button vNextButton;
    /**
     * Each seek bar holds one asset class ratio as a whole percent, and the TextView bound after
     * it shows that value followed by a percent sign.
     */
    @BindView(R.id.seekbar_cash)
    SeekBar vSeekbarCash;
    @BindView(R.id.value_cash)
    TextView vValueCash;
    @BindView(R.id.seekbar_equity)
    SeekBar vSeekbarEquity;
    @BindView(R.id.value_equity)
    TextView vValueEquity;
    @BindView(R.id.seekbar_hk)
    SeekBar vSeekbarHk;
    @BindView(R.id.value_hk)
    TextView vValueHk;
    @BindView(R.id.seekbar_fi)
    SeekBar vSeekbarFi;
    @BindView(R.id.value_fi)
    TextView vValueFi;
    @BindView(R.id.seekbar_alternativeve)
    SeekBar vSeekbarAlternativeve;
    @BindView(R.id.value_alternativeve)
    TextView vValueAlternativeve;
    @BindView(R.id.seekbar_overseas)
    SeekBar vSeekbarOverseas;
    @BindView(R.id.value_overseas)
    TextView vValueOverseas;
    @BindView(R.id.seekbar_commodity)
    SeekBar vSeekbarCommodity;
    @BindView(R.id.value_commodity)
    TextView vValueCommodity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AccountDiagnoseActivity; any other host throws ClassCastException
        // here.
        this.activity = (AccountDiagnoseActivity) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The chart gets no data here, so it shows the no-data text until the bars first total 100
        // at the end of a drag.
        setupChart();
    }

    private void setupChart() {
        // Tap highlighting, the description, entry labels and the legend are all off, so the chart
        // shows only colored slices around the centre title.
        vPercentChart.setHighlightPerTapEnabled(false);
        vPercentChart.setCenterText(getString(R.string.my_chart_title));
        vPercentChart.setCenterTextColor(Color.WHITE);
        vPercentChart.setCenterTextSize(8f);
        vPercentChart.setTransparentCircleRadius(50f);
        vPercentChart.setHoleRadius(58f);
        // The chart gets no percent conversion because updatePieChart already passes each ratio as
        // a fraction of 1.
        vPercentChart.setUsePercentValues(false);
        vPercentChart.getDescription().setEnabled(false);
        vPercentChart.setHoleColor(Color.TRANSPARENT);
        vPercentChart.setNoDataText(getString(R.string.base_no_data));
        vPercentChart.setDrawEntryLabels(false);
        vPercentChart.getLegend().setEnabled(false);


        // Both arrays use the same order, so index i links a bar to its label; the listener below
        // depends on this pairing.
        final SeekBar[] seekBars = {vSeekbarCash, vSeekbarEquity, vSeekbarHk, vSeekbarFi, vSeekbarAlternativeve, vSeekbarOverseas, vSeekbarCommodity};
        final TextView[] valueViews = {vValueCash, vValueEquity, vValueHk, vValueFi, vValueAlternativeve, vValueOverseas, vValueCommodity};
        for (int i = 0; i < seekBars.length; i++) {
            // Copied into a final local so each anonymous listener keeps the index of the bar it
            // belongs to.
            final int index = i;
            SeekBar bar = seekBars[i];
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Sums only the other six bars, leaving out the one that changed.
                    int otherProgress = 0;
                    for (int i = 0; i < seekBars.length; i++) {
                        if (i != index) otherProgress += seekBars[i].getProgress();
                    }
                    // Cap this bar so the sum of all ratios never exceeds 100%
                    int nowProgress = 100 - otherProgress;
                    // Example: if the other six total 70 and this bar moves to 45, nowProgress is
                    // 30, so the bar is set back to 30 and a toast says the total has reached
                    // 100%.
                    if (progress > nowProgress) {
                        seekBars[index].setProgress(nowProgress);
                        DialogToastHelper.showLongReusableTextToast(getActivity(), "当前配比总和已达100%");
                    }
                    // Reads the bar again instead of using progress, so the label shows the capped
                    // value when the cap applied.
                    valueViews[index].setText(seekBars[index].getProgress() + "%");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Redraws only at the end of a drag and only at a total of exactly 100; below
                    // 100 the previous chart, or the no-data text, stays.
                    if(getTotalProgress() == 100) updatePieChart();
                }
            });
            // Initial labels show whatever progress each bar starts with.
            valueViews[i].setText(seekBars[i].getProgress() + "%");
        }
    }

    /**
     * Sum of the seven bar values in whole percents; compared with 100 before the chart is
     * redrawn.
     */
    private int getTotalProgress() {
        return vSeekbarCash.getProgress()
                + vSeekbarEquity.getProgress()
                + vSeekbarHk.getProgress()
                + vSeekbarFi.getProgress()
                + vSeekbarAlternativeve.getProgress()
                + vSeekbarOverseas.getProgress()
                + vSeekbarCommodity.getProgress();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every view id bound in the view binding, or binding fails.
        return R.layout.robo_diagnose_first_main;
    }

    private void updatePieChart() {
        int cash = vSeekbarCash.getProgress();
        int equity = vSeekbarEquity.getProgress();
        int hk = vSeekbarHk.getProgress();
        int fi = vSeekbarFi.getProgress();
        int alternativeve = vSeekbarAlternativeve.getProgress();
        int overseas = vSeekbarOverseas.getProgress();
        int commodity = vSeekbarCommodity.getProgress();

        // Repeats the 100 check, so a partial split is never drawn even if the method is called
        // from elsewhere.
        if (cash + equity + hk + fi + alternativeve + overseas + commodity != 100) {
            return;
        }

        List<PieEntry> entries = new ArrayList<>();
        // Each entry is its ratio as a fraction, e.g. cash at 25 gives 0.25, so the seven entries
        // sum to 1.0. Entry order must match the color order in setColors.
        entries.add(new PieEntry(cash / 100f, ""));
        entries.add(new PieEntry(equity / 100f, ""));
        entries.add(new PieEntry(hk / 100f, ""));
        entries.add(new PieEntry(fi / 100f, ""));
        entries.add(new PieEntry(alternativeve / 100f, ""));
        entries.add(new PieEntry(overseas / 100f, ""));
        entries.add(new PieEntry(commodity / 100f, ""));

        // Slice colors are read from theme attributes of the host activity, so they follow its
        // current theme.
        int cashColor = ThemeUtils.getThemeColor(getActivity(), R.attr.allocation_cash_icon);
        int equityColor = ThemeUtils.getThemeColor(getActivity(), R.attr.allocation_equity_icon);
        int hkColor = ThemeUtils.getThemeColor(getActivity(), R.attr.allocation_hk_icon);
        int fiColor = ThemeUtils.getThemeColor(getActivity(), R.attr.allocation_fi_icon);
        int alColor = ThemeUtils.getThemeColor(getActivity(), R.attr.allocation_alternative_icon);
        int overseasColor = ThemeUtils.getThemeColor(getActivity(), R.attr.allocation_overseas_icon);
        int commodityColor = ThemeUtils.getThemeColor(getActivity(), R.attr.allocation_commodity_icon);

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(4f);
        // Value text size 0 keeps slice values from being drawn.
        dataSet.setValueTextSize(0f);

        dataSet.setValueFormatter(new PercentValueFormatter());
        dataSet.setColors(cashColor, equityColor, hkColor, fiColor, alColor, overseasColor, commodityColor);

        PieData pieData = new PieData(dataSet);
        // Adds 10 of extra space above and below the pie, then resets the content rect to the full
        // view size before the new data is set.
        vPercentChart.setExtraOffsets(0f, 10f, 0f, 10f);
        vPercentChart.getContentRect().set(0f, 0f, vPercentChart.getWidth(), vPercentChart.getHeight());
        vPercentChart.setData(pieData);
        // Clears any slice highlight left over from earlier data.
        vPercentChart.highlightValues(null);
        // Forces a redraw with the new data set.
        vPercentChart.invalidate();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.next_button)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_button:

                // Same sum as getTotalProgress, written out inline.
                int totalProgress = vSeekbarCash.getProgress()
                        + vSeekbarEquity.getProgress()
                        + vSeekbarHk.getProgress()
                        + vSeekbarFi.getProgress()
                        + vSeekbarAlternativeve.getProgress()
                        + vSeekbarOverseas.getProgress()
                        + vSeekbarCommodity.getProgress();

                // Submission needs exactly 100; e.g. a total of 85 shows a toast with the current
                // 85% and the missing 15%, and nothing is sent.
                if (totalProgress != 100) {
                    DialogToastHelper.showLongReusableTextToast(getActivity(), "当前配比总和为：" + totalProgress + "%, 差" + (100 - totalProgress) + "%");
                    return;
                }

                RoboAccountDiagnoseSubmit submit = new RoboAccountDiagnoseSubmit();

                // Client id is the session's org code; each ratio is sent as the string of its
                // whole percent, such as "25".
                submit.setClientId(SessionState.getOrgCode());
                submit.setCashRatio(String.valueOf(vSeekbarCash.getProgress()));
                submit.setEquityRatio(String.valueOf(vSeekbarEquity.getProgress()));
                submit.setHkRatio(String.valueOf(vSeekbarHk.getProgress()));
                submit.setFiRatio(String.valueOf(vSeekbarFi.getProgress()));
                submit.setAlternativeRatio(String.valueOf(vSeekbarAlternativeve.getProgress()));
                submit.setOverseasRatio(String.valueOf(vSeekbarOverseas.getProgress()));
                submit.setCommodityRatio(String.valueOf(vSeekbarCommodity.getProgress()));

                Gson gson = new Gson();
                String json = gson.toJson(submit);
                // Body is the Gson JSON of the submit object, sent with a JSON UTF-8 content type.
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);

                // The loading dialog stays up until onError or handleMessage dismisses it;
                // onCompleted does nothing.
                LoadingDialog.show(getActivity(), R.string.base_requesting);

                // The call runs through the shared API scheduler transformer and is registered
                // with the fragment through addSubscription.
                addSubscription(ServiceLocator.getInstance().getNoticeApi().submitAllocationRatio(body)
                        .compose(SchedulerTransformers.getApiTransformer()).subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingDialog.dismiss();
                                // The error's message is shown in a confirm dialog, and the user
                                // stays on this page.
                                DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());
                            }

                            @Override
                            public void onNext(Object o) {
                                // Each emitted item is cast to ApiBaseMessage; an item of any
                                // other type throws ClassCastException here.
                                handleMessage((ApiBaseMessage) o);
                            }

                            public void handleMessage(ApiBaseMessage message) {
                                LoadingDialog.dismiss();
                                // On success the host activity loads the diagnosis; otherwise a
                                // generic submit-failed dialog appears and the ratios stay as
                                // entered.
                                if (message.isSuccess()) {
                                    activity.loadDiagnose();
                                } else {
                                    DialogToastHelper.showConfirmDialog(getActivity(), "提交失败");
                                }
                            }
                        }));
                break;
        }
    }
}
