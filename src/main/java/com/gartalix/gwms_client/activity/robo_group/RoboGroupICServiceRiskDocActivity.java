/*
 * Shows a fixed risk notice screen, following the same flow as the service document screen but
 * with its own layout, title and shorter text. onCreate inflates the layout, binds the toolbar
 * title, back arrow and content views, makes the back arrow close the screen and sets the text.
 * The static start method opens it with no extras.
 */
package com.gartalix.gwms_client.activity.robo_group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.cicc_commonlib.util.SpanUtils;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client_app.R;

public class RoboGroupICServiceRiskDocActivity extends BaseActivity2 {

    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.content)
    TextView vContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.gartalix.gwms_client.R.layout.robo_group_risk_doc_main);
        ButterKnife.bind(this);

        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        vToolbarTitle.setText(getResources().getString(com.gartalix.gwms_client.R.string.robo_group_risk_bold_title));

        // The content has two pieces in order: a plain string and then a bolded string, joined by
        // SpanUtils.concat into one styled text for the single TextView.
        vContent.setText(SpanUtils.concat(
                getResources().getString(com.gartalix.gwms_client.R.string.robo_group_risk_default),
                SpanUtils.bold(getResources().getString(com.gartalix.gwms_client.R.string.robo_group_risk_bold)))
        );

    }

    /**
     * Any Context can start the screen; nothing is passed, so the screen depends only on its
     * resources.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RoboGroupICServiceRiskDocActivity.class);
        context.startActivity(intent);
    }
}
