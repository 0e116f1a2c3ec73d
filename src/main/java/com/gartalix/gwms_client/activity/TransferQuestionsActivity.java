/*
 * Shows a fixed text page. The title and the content both come from string resources, and the back
 * button finishes the screen. Nothing is loaded or sent.
 */
package com.gartalix.gwms_client.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gartalix.gwms_client.R;

/**
 * 银证转账常见问题, opened from the bank transfer screens.
 */
public class TransferQuestionsActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold toolbar_title, toolbar_back and vQuestionsContent. Otherwise
        // findViewById returns null and the calls below throw.
        setContentView(R.layout.transfer_questions_main);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.transfer_questions_title);
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.vQuestionsContent)).setText(R.string.transfer_questions_content);
    }

    @Override
    protected String getPageName() {
        return "TransferQuestions";
    }
}
