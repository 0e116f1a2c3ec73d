/*
 * Shows a static about screen: it inflates its layout, binds the toolbar title and back icon, sets
 * the title text and closes itself when the back icon is tapped.
 */
package com.gartalix.gwms_client.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;

public class AboutWMActivity extends BaseActivity2 {

    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_wm_main);

        ButterKnife.bind(this);
        // The title is set after ButterKnife.bind, because vToolbarTitle stays null until binding
        // fills it.
        vToolbarTitle.setText("关于云帆公司");
    }

    @OnClick(R.id.toolbar_back)
    public void onClick(View view) {
        // Only toolbar_back is bound to this handler, so the id check always passes here.
        if (view.getId() == R.id.toolbar_back) {
            finish();
        }
    }
}
