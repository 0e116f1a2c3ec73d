/*
 * Fills four text views from the client's ClientRating as one step of the account diagnosis flow.
 * The rating is fetched on every resume, so returning from the questionnaire opened by the redo
 * button shows fresh values. The next button asks the server to calculate the allocation score
 * and, on success, tells the host activity to load the diagnosis. Each request shows the loading
 * dialog, and both the success handler and the error path dismiss it.
 */
package com.gartalix.gwms_client.fragment.robo.diagnose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.QuestionnaireActivity;
import com.gartalix.gwms_client.activity.robo.AccountDiagnoseActivity;
import com.gartalix.gwms_client.api.model.ClientRating;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.fragment.LazyBaseFragment;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;

import rx.Subscriber;

public class AccountDiagnoseSecondFragment extends LazyBaseFragment {

    @BindView(R.id.risk_type)
    TextView vRiskType;
    @BindView(R.id.expected_revenue)
    TextView vExpectedRevenue;
    @BindView(R.id.time_limit_prefer)
    TextView vTimeLimitPrefer;
    @BindView(R.id.variety_prefer)
    TextView vVarietyPrefer;
    @BindView(R.id.redo_button)
    Button vRedoButton;
    @BindView(R.id.next_button)
    Button vNextButton;
    /**
     * Set only by a successful rating response; fillRating reads it immediately after the
     * assignment.
     */
    private ClientRating rating;

    private AccountDiagnoseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the host is not AccountDiagnoseActivity. handleNext uses the stored
        // reference.
        activity = (AccountDiagnoseActivity) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume rather than onViewCreated refetches the rating each time the
        // fragment resumes, including after the questionnaire activity closes.
        loadRating();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.robo_diagnose_second_main;
    }

    private void loadRating() {
        LoadingDialog.show(getActivity(), R.string.base_requesting);


        addSubscription(
                ServiceLocator.getInstance2().getAccountApi().getClientRating()
                        .compose(SchedulerTransformers.applySchedulers())
                        .subscribe(new Subscriber<ApiBaseMessage<ClientRating>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingDialog.dismiss();
                                DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());

                            }

                            @Override
                            public void onNext(ApiBaseMessage<ClientRating> clientRatingApiBaseMessage) {
                                handleRating(clientRatingApiBaseMessage);
                            }
                        })
        );


    }

    /**
     * Dismisses the dialog, then either stores and shows the rating or shows a fixed error
     * message. On failure the previous rating and texts stay as they were.
     */
    public void handleRating(ApiBaseMessage<ClientRating> response) {
        LoadingDialog.dismiss();

        if (response.isSuccess()) {

            rating = response.getData();

            fillRating();

        } else {
            DialogToastHelper.showConfirmDialog(getActivity(), "获取适当性调查结果失败");
        }
    }

    private void fillRating() {
        vRiskType.setText(rating.getScoreMemo());
        vTimeLimitPrefer.setText(rating.getInvestDuration());
        vVarietyPrefer.setText(rating.getInvestVariety());
        vExpectedRevenue.setText(rating.getExpectedRevenue());
    }

    @OnClick({R.id.next_button, R.id.redo_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_button:
                goNext();
                break;
            case R.id.redo_button:

                // Opens the questionnaire with question type 4 and a slide transition. This
                // activity is not finished, so it stays underneath, and onResume reloads the
                // rating when the user returns.
                Intent goToQuestionnaire = new Intent(getActivity(), QuestionnaireActivity.class);
                goToQuestionnaire.putExtra("KEY_QUESTION_TYPE", 4);
                startActivity(goToQuestionnaire);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                break;
        }
    }

    /**
     * The response body is not read; only its success flag decides whether the flow proceeds.
     */
    private void goNext() {
        LoadingDialog.show(getActivity(), R.string.base_requesting);

        addSubscription(
                ServiceLocator.getInstance2().getNoticeApi().calcAllocationScore()
                        .compose(SchedulerTransformers.applySchedulers())
                        .subscribe(new Subscriber<ApiBaseMessage>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingDialog.dismiss();
                                DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());

                            }

                            @Override
                            public void onNext(ApiBaseMessage apiBaseMessage) {
                                handleNext(apiBaseMessage);
                            }
                        })
        );
    }

    /**
     * On success the host activity is asked to load the diagnosis. On failure a fixed error is
     * shown and the user stays on this step.
     */
    public void handleNext(ApiBaseMessage response) {
        LoadingDialog.dismiss();

        if (response.isSuccess()) {
            activity.loadDiagnose();
        } else {
            DialogToastHelper.showConfirmDialog(getActivity(), "请求失败");

        }
    }
}
