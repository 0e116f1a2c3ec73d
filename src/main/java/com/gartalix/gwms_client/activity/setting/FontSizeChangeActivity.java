/*
 * Lets the user choose an app-wide text scale with a seek bar. On creation the saved scale is read
 * from shared preferences under "APP_FONT_SCALE" and used only to place the slider. When the user
 * releases the slider, the value is written into the current resources' configuration, saved under
 * the same key, and the activity is recreated so its layout is inflated again at the new scale.
 * Back navigation, from either the system back action or the toolbar arrow, opens the main tab
 * screen instead of returning to whatever was below this activity.
 */
package com.gartalix.gwms_client.activity.setting;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.util.SharedPrefsUtils;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.MainTabActivity;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class FontSizeChangeActivity extends BaseActivity2 {

    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;

    @BindView(R.id.product_percent)
    AppCompatTextView vProductPercent;
    @BindView(R.id.product_percent_description)
    AppCompatTextView vProductPercentDescription;
    @BindView(R.id.product_name)
    AppCompatTextView vProductName;
    @BindView(R.id.product_raise_period)
    AppCompatTextView vProductRaisePeriod;
    @BindView(R.id.permission_disable_note)
    AppCompatTextView vPermissionDisableNote;
    @BindView(R.id.product_type_description)
    TextView vProductTypeDescription;
    @BindView(R.id.product_description)
    AppCompatTextView vProductDescription;
    @BindView(R.id.seekbar)
    IndicatorSeekBar vSeekbar;
    @BindView(R.id.product_layout)
    LinearLayout vProductLayout;
    @BindView(R.id.tags_text_layout)
    LinearLayout vTagsTextLayout;


    /**
     * Scale read at creation; used only to set the initial slider position.
     */
    private float fontScale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.font_size_change_main);
        ButterKnife.bind(this);
        // Sets the toolbar title to a fixed literal, not a string resource.
        vToolbarTitle.setText("\u5b57\u4f53\u5927\u5c0f");
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow goes through onBackPressed so both exits lead to the main tab screen.
                FontSizeChangeActivity.this.onBackPressed();
            }
        });
        // With no saved value the default 1.1 applies, so on a first visit the slider starts at
        // 1.1.
        fontScale = SharedPrefsUtils.getFloatPref(this, "APP_FONT_SCALE", 1.1f);
        vSeekbar.setProgress(fontScale);
        vSeekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            // Work happens only on release, not in onSeeking, so a drag causes one configuration
            // change and one recreate rather than one per step.
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // apply the chosen scale, persist it and rebuild the screen
                Configuration configuration = getResources().getConfiguration();
                configuration.fontScale = seekBar.getProgressFloat();
                // Updating the activity's Resources makes the inflation done by recreate() use the
                // new scale.
                getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
                // Saving before recreate lets the new instance read the value at creation:
                // releasing at 1.3 stores 1.3, and the recreated slider starts at 1.3.
                SharedPrefsUtils.putFloatPref(FontSizeChangeActivity.this, "APP_FONT_SCALE", seekBar.getProgressFloat());
                recreate();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The extra carries the tab index from MainTabActivity.getTabLayoutType(); CLEAR_TOP
        // brings an existing MainTabActivity in the task to the front and finishes the activities
        // above it.
        Intent intent = new Intent(this, MainTabActivity.class);
        intent.putExtra("KEY_MAIN_TAB_INDEX", MainTabActivity.getTabLayoutType());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // This screen is also finished, so it does not stay in the back stack.
        finish();
    }
}
