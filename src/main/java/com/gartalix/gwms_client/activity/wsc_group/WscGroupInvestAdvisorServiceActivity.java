/*
 * Shows a fixed text page for the investment advisory service, with no input and no network call.
 * onCreate inflates the layout, binds the three views, makes the toolbar back arrow close the page
 * and sets the title from a string resource. It then fills the content view with one styled text
 * built from string resources, alternating bold headings with plain paragraphs. Other code opens
 * the page through start().
 */
package com.gartalix.gwms_client.activity.wsc_group;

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
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;

/**
 * 投资建议服务Activity
 */
public class WscGroupInvestAdvisorServiceActivity extends BaseActivity2 {

    /**
     * Receives the whole concatenated text in one TextView; like the two toolbar fields it is null
     * until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.content)
    TextView vContent;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;

    /**
     * setContentView must come before ButterKnife.bind, because binding looks the required ids up
     * in the inflated layout and fails if they are not there yet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.robo_group_risk_doc_main);
        ButterKnife.bind(this);

        // The back arrow calls finish() directly, so it closes this page without going through
        // onBackPressed.
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title comes from a string resource. In the content below, bold1 and bold2 stand
        // alone at the top, and from then on each heading boldN is followed by paragraph
        // default(N-2). For example, bold3 pairs with default1 and bold18 with default16. A new
        // section therefore needs a new bold and default resource pair, added in the same order.
        vToolbarTitle.setText(getResources().getString(R.string.wsc_group_invest_advisor_service_title));

        // Bold headings followed by their plain paragraphs
        vContent.setText(SpanUtils.concat(
                SpanUtils.bold(getResources().getString(R.string.wsc_group_invest_advisor_service_bold1)),
                SpanUtils.bold(getResources().getString(R.string.wsc_group_invest_advisor_service_bold2)),

                SpanUtils.bold(getResources().getString(R.string.wsc_group_invest_advisor_service_bold3)),
                getResources().getString(R.string.wsc_group_invest_advisor_service_default1),

                SpanUtils.bold(getResources().getString(R.string.wsc_group_invest_advisor_service_bold4)),
                getResources().getString(R.string.wsc_group_invest_advisor_service_default2),

                SpanUtils.bold(getResources().getString(R.string.wsc_group_invest_advisor_service_bold5)),
                getResources().getString(R.string.wsc_group_invest_advisor_service_default3),

                SpanUtils.bold(getResources().getString(R.string.wsc_group_invest_advisor_service_bold6)),
                getResources().getString(R.string.wsc_group_invest_advisor_service_default4),

                SpanUtils.bold(getResources().getString(R.string.wsc_group_invest_advisor_service_bold7)),
                getResources().getString(R.string.wsc_group_invest_advisor_service_default5),

                SpanUtils.bold(getResources().getString(R.string.wsc_group_invest_advisor_service_bold8)),
                getResources().getString(R.string.wsc_group_invest_advisor_service_default6),

                SpanUtils.bold(getResources().getString(R.string.wsc_group_invest_advisor_service_bold9)),
                getResources().getString(R.string.wsc_group_invest_advisor_service_default7),

                SpanUtils.bold(getResources().getString(R.string.wsc_group_invest_advisor_service_bold10)),
                getResources().getString(R.string.wsc_group_invest_advisor_service_default8),

                SpanUtils.bold(getResources().getString(R.string.wsc_group_invest_advisor_service_bold11)),
                getResources().getString(R.string.wsc_group_invest_advisor_service_default9),

                SpanUtils.bold(getResources().getString(R.string.wsc_group_invest_advisor_service_bold12)),
                getResources().getString(R.string.wsc_group_invest_advisor_service_default10),

                SpanUtils.bold(getResources().getString(R.string.wsc_group_invest_advisor_service_bold13)),
                getResources().getString(R.string.wsc_group_invest_advisor_service_default11),

                SpanUtils.bold(getResources().getString(R.string.wsc_group_invest_advisor_service_bold14)),
                getResources().getString(R.string.wsc_group_invest_advisor_service_default12),

                SpanUtils.bold(getResources().getString(R.string.wsc_group_invest_advisor_service_bold15)),
                getResources().getString(R.string.wsc_group_invest_advisor_service_default13),

                SpanUtils.bold(getResources().getString(R.string.wsc_group_invest_advisor_service_bold16)),
                getResources().getString(R.string.wsc_group_invest_advisor_service_default14),

                SpanUtils.bold(getResources().getString(R.string.wsc_group_invest_advisor_service_bold17)),
                getResources().getString(R.string.wsc_group_invest_advisor_service_default15),

                SpanUtils.bold(getResources().getString(R.string.wsc_group_invest_advisor_service_bold18)),
                getResources().getString(R.string.wsc_group_invest_advisor_service_default16)
        ));
    }

    /**
     * Builds an explicit Intent with no extras, so the page needs nothing from the caller and
     * shows the same text on every visit.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WscGroupInvestAdvisorServiceActivity.class);
        context.startActivity(intent);
    }
}
