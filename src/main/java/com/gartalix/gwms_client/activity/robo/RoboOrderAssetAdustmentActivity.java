/*
 * Lets the user split an allocation over seven asset classes, one SeekBar each, and returns the
 * split to the caller. onCreate binds the views and then wires the bars. Each bar's listener caps
 * its own value so the seven never add up to more than 100, and it mirrors the value into the
 * matching label. The confirm button accepts only an exact total of 100, packs the values into a
 * map and finishes with result code 1. Leaving through back finishes with code 2 and no data.
 */
package com.gartalix.gwms_client.activity.robo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.R2;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.util.DialogToastHelper;

import java.util.HashMap;

/**
 * 资产调整
 */
public class RoboOrderAssetAdustmentActivity extends BaseActivity2 {
    @BindView(R2.id.seekbar_cash)
    SeekBar vSeekbarCash;
    @BindView(R2.id.seekbar_equity)
    SeekBar vSeekbarEquity;
    @BindView(R2.id.seekbar_hk)
    SeekBar vSeekbarHk;
    @BindView(R2.id.seekbar_fi)
    SeekBar vSeekbarFi;
    @BindView(R2.id.seekbar_alternativeve)
    SeekBar vSeekbarAlternativeve;
    @BindView(R2.id.seekbar_overseas)
    SeekBar vSeekbarOverseas;
    @BindView(R2.id.seekbar_commodity)
    SeekBar vSeekbarCommodity;
    @BindView(R2.id.value_cash)
    TextView vValueCash;
    @BindView(R2.id.value_equity)
    TextView vValueEquity;
    @BindView(R2.id.value_hk)
    TextView vValueHk;
    @BindView(R2.id.value_fi)
    TextView vValueFi;
    @BindView(R2.id.value_alternativeve)
    TextView vValueAlternativeve;
    @BindView(R2.id.value_overseas)
    TextView vValueOverseas;
    @BindView(R2.id.value_commodity)
    TextView vValueCommodity;

    @BindView(R2.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R2.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R2.id.right_button)
    Space vRightButton;
    @BindView(R2.id.toolbar)
    RelativeLayout vToolbar;
    @BindView(R2.id.confirm_button)
    Button vConfirmButton;


    /**
     * 设置滑动联动
     */
    private void setupSeekBars() {
        vToolbarTitle.setText("调整资产配置");
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        // The two arrays share indexes, so bar i is shown by label i; keep them in the same order
        // when adding an asset class.
        SeekBar[] seekBars = {vSeekbarCash, vSeekbarEquity, vSeekbarHk, vSeekbarFi, vSeekbarAlternativeve, vSeekbarOverseas, vSeekbarCommodity};
        TextView[] values = {vValueCash, vValueEquity, vValueHk, vValueFi, vValueAlternativeve, vValueOverseas, vValueCommodity};

        for (int i = 0; i < seekBars.length; i++) {
            // Copied into a final local so each anonymous listener keeps its own position.
            final int index = i;
            seekBars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Sums the other six bars, so 100 - total is the most this bar may hold.
                    int total = 0;

                    for (int j = 0; j < seekBars.length; j++) {
                        if (j != index) {
                            total += seekBars[j].getProgress();
                        }
                    }

                    // Example: the others total 70 and the user drags this bar to 40. Since 40 >
                    // 30, the bar is pulled back to 30 and a toast is shown. The setProgress call
                    // fires this listener again with 30, which passes the check and updates the
                    // label.
                    if (progress > (100 - total)) {
                        seekBars[index].setProgress(100 - total);
                        DialogToastHelper.showLongReusableTextToast(RoboOrderAssetAdustmentActivity.this, "当前配比总和已达100%");
                    }

                    // Reads the bar again rather than using progress, so the label shows the
                    // clamped value.
                    values[index].setText(seekBars[index].getProgress() + "%");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // Shows the starting values before any change fires.
            values[i].setText(seekBars[i].getProgress() + "%");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.robo_order_asset_adjustment_main);

        ButterKnife.bind(this);
        setupSeekBars();
    }

    /**
     * Returns result code 2, distinct from the code 1 used on confirm, so the caller can tell
     * leaving from a confirmed split.
     */
    @Override
    public void onBackPressed() {
        // the result has to be set before the activity finishes
        setResult(2);
        super.onBackPressed();
        finish();
    }

    @OnClick({R2.id.confirm_button})
    public void onViewClicked() {

        SeekBar[] seekBars = {vSeekbarCash, vSeekbarEquity, vSeekbarHk, vSeekbarFi, vSeekbarAlternativeve, vSeekbarOverseas, vSeekbarCommodity};

        // The per-bar cap only stops totals above 100; this check also rejects totals below it,
        // e.g. 60 + 30 = 90 shows a toast and keeps the screen open.
        int total = 0;
        for (int j = 0; j < seekBars.length; j++) {
            total += seekBars[j].getProgress();
        }

        if (total != 100) {
            DialogToastHelper.showLongReusableTextToast(this, "配比总和应为100%");
            return;
        }

        // The receiving page must read each share with these exact key strings; each value is the
        // bar's progress as a whole number.
        HashMap<String, Integer> allocationMap = new HashMap<>();
        allocationMap.put("KEY_ASSET_CASH", vSeekbarCash.getProgress());
        allocationMap.put("KEY_ASSET_EQUITY", vSeekbarEquity.getProgress());
        allocationMap.put("KEY_ASSET_HK", vSeekbarHk.getProgress());
        allocationMap.put("KEY_ASSET_FI", vSeekbarFi.getProgress());
        allocationMap.put("KEY_ASSET_ALTERNATIVE", vSeekbarAlternativeve.getProgress());
        allocationMap.put("KEY_ASSET_OVERSEAS", vSeekbarOverseas.getProgress());
        allocationMap.put("KEY_ASSET_COMMODITY", vSeekbarCommodity.getProgress());

        //传值到组合交易下单页面

        Intent intent = new Intent(getApplicationContext(), RoboAllocationOrderActivity.class);
        // HashMap is Serializable, so the map travels as a serializable extra.
        intent.putExtra("KEY_ASSET_ALLOCATION_VALUE_ADJUST", allocationMap);
        //通知页面更新
        setResult(1, intent);
        // Finishing directly rather than through onBackPressed keeps result code 1.
        finish();

    }
}
