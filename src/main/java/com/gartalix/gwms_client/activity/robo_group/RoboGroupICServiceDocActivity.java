/*
 * Shows a fixed service document screen with no input. onCreate inflates the layout, binds three
 * views through ButterKnife, makes the back arrow close the screen, sets the title and fills the
 * content view with one styled text built from string resources. The text is sixteen pairs of a
 * plain string followed by a bolded string, joined in order by SpanUtils.concat. Other screens
 * open it through the static start method.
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

public class RoboGroupICServiceDocActivity extends BaseActivity2 {

    /**
     * These package-private fields are written directly by the generated binding class in the same
     * package when ButterKnife.bind runs, so they are null until that call inside onCreate.
     */
    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.content)
    TextView vContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks the views up
        // in the window's decor view; without it each required lookup would fail.
        setContentView(com.gartalix.gwms_client.R.layout.robo_group_service_doc_main);
        ButterKnife.bind(this);

        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes only this screen and returns to whatever launched it.
                finish();
            }
        });

        vToolbarTitle.setText(getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_title));

        // The argument order is the reading order: default1, bold1, default2, bold2, through
        // bold16, which makes 32 pieces. Only the odd pieces go through SpanUtils.bold, so a new
        // section needs a plain and a bold resource added as a pair at the matching position. The
        // text is rebuilt from resources each time onCreate runs, so a recreated screen shows the
        // same content.
        vContent.setText(SpanUtils.concat(
                getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_default1),
                SpanUtils.bold(getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_bold1)),

                getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_default2),
                SpanUtils.bold(getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_bold2)),

                getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_default3),
                SpanUtils.bold(getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_bold3)),

                getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_default4),
                SpanUtils.bold(getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_bold4)),

                getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_default5),
                SpanUtils.bold(getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_bold5)),

                getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_default6),
                SpanUtils.bold(getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_bold6)),

                getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_default7),
                SpanUtils.bold(getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_bold7)),

                getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_default8),
                SpanUtils.bold(getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_bold8)),

                getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_default9),
                SpanUtils.bold(getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_bold9)),

                getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_default10),
                SpanUtils.bold(getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_bold10)),

                getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_default11),
                SpanUtils.bold(getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_bold11)),

                getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_default12),
                SpanUtils.bold(getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_bold12)),

                getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_default13),
                SpanUtils.bold(getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_bold13)),

                getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_default14),
                SpanUtils.bold(getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_bold14)),

                getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_default15),
                SpanUtils.bold(getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_bold15)),

                getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_default16),
                SpanUtils.bold(getResources().getString(com.gartalix.gwms_client.R.string.robo_group_service_bold16)))
        );

    }

    /**
     * No extras are put on the intent, so every launch shows the same title and text; the caller
     * only supplies the Context used to start the screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RoboGroupICServiceDocActivity.class);
        context.startActivity(intent);
    }
}
