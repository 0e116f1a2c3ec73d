/*
 * Shows the client's suitability rating from the adequacy API and lets the user retake the
 * questionnaire. loadRating runs on create and again after every questionnaire return, whatever
 * its result. The questionnaire's result code and data are set as this activity's own result, so
 * the caller receives them when this screen closes.
 */
package com.gartalix.gwms_client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.ClientRating;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.biz.BizRequestSet;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.DialogToastHelper;

import rx.functions.Action1;

/**
 * 风险测评: the client's current suitability rating (risk level, investment term, varieties,
 * expected revenue, valid period) and the entry to take the questionnaire again. Callers that
 * start it for a result get the questionnaire's result passed back.
 */
public class AdequacyActivity extends BaseActivity2 {

    /**
     * Request code for QuestionnaireActivity, checked in onActivityResult.
     */
    private static final int REQUEST_QUESTIONNAIRE = 1;

    private TextView vRiskLevel;
    private TextView vInvestDuration;
    private TextView vInvestVariety;
    private TextView vExpectedRevenue;
    private TextView vEffectTime;
    private TextView vExpireTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adequacy_main);
        ((TextView) findViewById(R.id.toolbar_title)).setText("风险测评");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        vRiskLevel = findViewById(R.id.vRiskLevel);
        vInvestDuration = findViewById(R.id.vInvestDuration);
        vInvestVariety = findViewById(R.id.vInvestVariety);
        vExpectedRevenue = findViewById(R.id.vExpectedRevenue);
        vEffectTime = findViewById(R.id.vEffectTime);
        vExpireTime = findViewById(R.id.vExpireTime);
        findViewById(R.id.vRetestButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AdequacyActivity.this, QuestionnaireActivity.class), REQUEST_QUESTIONNAIRE);
            }
        });
        // The first load happens here; the fields are found above because showRating writes to
        // them.
        loadRating();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_QUESTIONNAIRE) {
            // Passes the questionnaire's result up to whoever started this activity, unchanged,
            // even when the user cancelled.
            setResult(resultCode, data);
            // Reloads because a finished questionnaire may have changed the rating shown.
            loadRating();
        }
    }

    private void loadRating() {
        addSubscription(BizRequestSet.getInstance().getAdequacyApi().getClientRating()
                .compose(SchedulerTransformers.<ApiBaseMessage<ClientRating>>getApiTransformer())
                .subscribe(new Action1<ApiBaseMessage<ClientRating>>() {
                    @Override
                    public void call(ApiBaseMessage<ClientRating> message) {
                        // A null message and a message that reports failure both lead to the error
                        // dialog, which gets null as its text when there is no message.
                        if (message == null || !message.isSuccess()) {
                            DialogToastHelper.showErrorDialog(AdequacyActivity.this, message == null ? null : message.getError());
                            return;
                        }
                        // A successful message without data is passed on as null, which showRating
                        // shows as not yet rated.
                        showRating(message.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing failures reach here and show their exception message.
                        DialogToastHelper.showErrorDialog(AdequacyActivity.this, throwable.getMessage());
                    }
                }));
    }

    private void showRating(ClientRating rating) {
        // With no rating, only the risk level changes, to "未测评"; the other views keep whatever
        // text they had.
        if (rating == null) {
            vRiskLevel.setText("未测评");
            return;
        }
        vRiskLevel.setText(orDash(rating.getScoreMemo()));
        vInvestDuration.setText(orDash(rating.getInvestDuration()));
        vInvestVariety.setText(orDash(rating.getInvestVariety()));
        vExpectedRevenue.setText(orDash(rating.getExpectedRevenue()));
        // A time of 0 or less means the time is not set and shows "- -"; positive values are
        // formatted by DateUtils2.
        vEffectTime.setText(rating.getEffectTime() > 0 ? DateUtils2.formatDate(rating.getEffectTime()) : "- -");
        vExpireTime.setText(rating.getExpireTime() > 0 ? DateUtils2.formatDate(rating.getExpireTime()) : "- -");
    }

    private static String orDash(String value) {
        // Null and empty text both become the "- -" placeholder.
        return TextUtils.isEmpty(value) ? "- -" : value;
    }

    @Override
    protected String getCiccPageName() {
        return "Adequacy";
    }
}
