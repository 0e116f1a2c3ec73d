/*
 * A static page: it sets the layout, writes the toolbar title and makes the back button finish the
 * screen. Nothing is loaded or sent.
 */
package com.gartalix.gwms_client.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gartalix.gwms_client.R;

/**
 * 微信公众号, opened from the about screen.
 */
public class WxPublicNumActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold toolbar_title and toolbar_back. Otherwise findViewById returns null
        // and the calls below throw.
        setContentView(R.layout.wx_public_num_main);
        ((TextView) findViewById(R.id.toolbar_title)).setText("微信公众号");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected String getPageName() {
        return "WxPublicNum";
    }
}
