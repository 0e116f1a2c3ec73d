/*
 * Runs the public fund purchase flow. onCreate reads the fund code and name from the intent and
 * loads the order route, and only a successful response builds the stepper. If the response says
 * the client rating is unavailable, a reminder with a questionnaire button is shown instead, and a
 * questionnaire result of 1 reloads the order. The loaded order detail and the values set by
 * callers are shared through public getters and setters, and steps advance through nextStep,
 * moveSteps and jumpToPlaceOrderStep. Back presses ask for confirmation before finishing.
 */
package com.gartalix.gwms_client.biz.public_fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.activity.QuestionnaireActivity;
import com.gartalix.gwms_client.api.model.FundDetail;
import com.gartalix.gwms_client.api.model.PofSignDoc;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.pof.POFQuotation;
import com.gartalix.gwms_client.api.model.pof.PofOrderDetail;
import com.gartalix.gwms_client.constant.OrderConstants.PublicFundStep;
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment;
import com.gartalix.gwms_client.dialog.ConfirmDialogListener;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

import rx.Subscriber;

public class PublicFundStepBuyActivity extends BaseActivity2 implements StepperLayout.StepperListener {
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView vToolbarTitle;
    @BindView(R.id.right_button)
    Space vRightButton;
    @BindView(R.id.remind_questionnaire)
    TextView vRemindQuestionnaire;
    @BindView(R.id.remind_layout)
    LinearLayout vRemindLayout;
    @BindView(R.id.questionnaire_trans_btn)
    Button vQuestionnaireTransBtn;
    @BindView(R.id.stepperLayout)
    StepperLayout vStepperLayout;
    /**
     * Null until the first successful load; the getters below guard against that.
     */
    public PofOrderDetail orderDetail;
    private PublicFundStepAdapter stepAdapter;
    private String fundCode = "";
    private String fundName = "";
    private String productProfileType = "default";
    private boolean ratingPassed = true;
    /**
     * Taken from the order detail. When true, the step adapter skips the first step and
     * jumpToPlaceOrderStep subtracts one.
     */
    private boolean proFlag = false;
    private String fundType = "2";
    /**
     * Holds the position from the saved bundle until setupStepper runs, because the adapter is
     * only created after the order loads.
     */
    private int stepPosition;

    /**
     * Puts the extras under the same keys that onCreate reads.
     */
    public static void start(Context context, String fundCode, String name) {
        Intent intent = new Intent(context, PublicFundStepBuyActivity.class);
        intent.putExtra("KEY_POF_FUND_CODE", fundCode);
        intent.putExtra("KEY_POF_FUND_NAME", name);
        context.startActivity(intent);
    }

    //region activity life cycle
    @Override
    protected String getCiccPageName() {
        return "PofStepBuyAdequacyResult";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.step_buy_main);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            fundCode = getIntent().getStringExtra("KEY_POF_FUND_CODE");
            fundName = getIntent().getStringExtra("KEY_POF_FUND_NAME");
        }
        if (TextUtils.isEmpty(productProfileType)) {
            productProfileType = "default";
        }
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        vQuestionnaireTransBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openQuestionnaire();
            }
        });
        // The stepper cannot use this yet; it is applied once loadOrderDetail succeeds and
        // setupStepper attaches the adapter.
        stepPosition = savedInstanceState != null ? savedInstanceState.getInt("KEY_CURRENT_STEP_POSITION")
                : 0;
        loadOrderDetail();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("KEY_CURRENT_STEP_POSITION", vStepperLayout.getCurrentStepPosition());
        super.onSaveInstanceState(outState);
    }
    //endregion

    private void loadOrderDetail() {
        // Shows a loading dialog. Both outcomes dismiss it: onError directly, and success through
        // the start of handleOrderResponse.
        LoadingDialog.show(this, R.string.base_requesting);
        // Requests the order route for the current fund code and profile type, and hands the
        // subscription to addSubscription.
        addSubscription(ServiceLocator.getInstance()
                .getFundApi()
                .queryOrderRoute(fundCode, productProfileType)
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(new Subscriber<ApiBaseMessage<PofOrderDetail>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ApiBaseMessage<PofOrderDetail> apiBaseMessage) {
                        handleOrderResponse(apiBaseMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        // A failed request only shows a toast; the stepper stays unset and no
                        // retry happens.
                        DialogToastHelper.showShortReusableToast(PublicFundStepBuyActivity.this, "获取订单信息失败 " + e.getMessage());
                    }
                }));
    }

    /**
     * On success, stores the detail and pro flag, then chooses between the stepper and the
     * questionnaire reminder. On failure, shows a fixed confirm dialog for each of two status
     * codes, or a retry dialog for any other.
     */
    private void handleOrderResponse(ApiBaseMessage<PofOrderDetail> apiBaseMessage) {
        LoadingDialog.dismiss();
        if (apiBaseMessage.isSuccess()) {
            orderDetail = apiBaseMessage.getData();
            // The data can be null even on success, in which case proFlag keeps its previous
            // value.
            if (apiBaseMessage.getData() != null) {
                proFlag = apiBaseMessage.getData().isProFlag();
            }
            //根据客户评级信息是否可用决定刷新步骤条或者展示问卷评测
            refreshStepperVisibility();
        } else {
            if ("40001".equals(apiBaseMessage.getStatusCode())) {
                DialogToastHelper.showConfirmDialog(this, "未能成功获取该基金行情信息，请稍后重试");
            } else if ("30007".equals(apiBaseMessage.getStatusCode())) {
                DialogToastHelper.showConfirmDialog(this, "非常抱歉，您拟投资的基金风险等级高于您的风险承受能力，已取消该订单。");
            } else {
                showError(apiBaseMessage.getError());
            }
        }
    }

    private void refreshStepperVisibility() {
        // getOrderDetail returns an empty object instead of null, so this check runs even when the
        // response carried no data.
        if (getOrderDetail().isClientRatingAvailable()) {
            vStepperLayout.setVisibility(View.VISIBLE);
            vRemindLayout.setVisibility(View.GONE);
            setupStepper();
        } else {
            vStepperLayout.setVisibility(View.GONE);
            vRemindLayout.setVisibility(View.VISIBLE);
        }
    }

    private void openQuestionnaire() {
        Intent intent = new Intent(this, QuestionnaireActivity.class);
        intent.putExtra("KEY_QUESTION_TYPE", 4);
        // onActivityResult matches against this same request code.
        startActivityForResult(intent, QuestionnaireActivity.QuestionnaireRequestCodes.getRequestCode());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from that request reloads the order, which can then switch the view
        // from the reminder to the stepper.
        if (requestCode == QuestionnaireActivity.QuestionnaireRequestCodes.getRequestCode() &&
                resultCode == 1) {
            loadOrderDetail();
        }
    }

    private void showError(String error) {
        LoadingDialog.dismiss();
        BaseConfirmDialogFragment dialog = new BaseConfirmDialogFragment();
        // Confirm retries the whole load, which may show this dialog again; cancel closes the
        // activity.
        dialog.setContent(error, new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                loadOrderDetail();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), "");
        }
    }

    private void setupStepper() {
        // Creates a new adapter on every successful load, so a reload after the questionnaire
        // rebuilds all steps at the stored position.
        vToolbarTitle.setText(orderDetail.getFund().getFundName());
        // proFlag serves as the adapter's skip flag, which removes the first step when it is set.
        stepAdapter = new PublicFundStepAdapter(getSupportFragmentManager(), this, proFlag);

        vStepperLayout.setAdapter(stepAdapter, stepPosition);
        vStepperLayout.setListener(this);
    }

    @Override
    public void onCompleted(View completeButton) {

    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the toolbar back button go through this confirmation, and
        // only confirming finishes the activity.
        confirmExit();
    }

    private void confirmExit() {
        BaseConfirmDialogFragment dialog = new BaseConfirmDialogFragment(); //退出确认对话框
        dialog.setContent(getString(R.string.step_tip_exit_confirm), new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onReturn() {

    }

    @Override
    public void onStepSelected(int newStepPosition) {

    }

    @Override
    public void onError(VerificationError verificationFailedError) {

    }

    public String getFundCode() {
        return fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public String getProductProfileType() {
        return productProfileType;
    }

    public FundDetail getFund() {
        if (orderDetail != null) {
            return orderDetail.getFund();
        }
        return null;
    }

    public POFQuotation getQuotation() {
        if (orderDetail != null) {
            return orderDetail.getQuotation();
        }
        return null;
    }

    /**
     * Unlike the other getters, this returns a fresh empty object before the load, so callers
     * never get null. That object is not stored, so changes made to it are lost.
     */
    public PofOrderDetail getOrderDetail() {
        if (orderDetail != null) {
            return orderDetail;
        }
        return new PofOrderDetail();
    }

    public PofSignDoc getSignDoc() {
        if (orderDetail != null) {
            return orderDetail.getSignDoc();
        }
        return null;
    }


    /**
     * Starts true; this class changes it only through the setter.
     */
    public boolean isRatingPassed() {
        return ratingPassed;
    }

    public void setRatingPassed(boolean rated) {
        this.ratingPassed = rated;
    }


    /**
     * Advances one step, using the same end check as moveSteps.
     */
    public void nextStep() {
        moveSteps(1);
    }

    public void moveSteps(int stepCount) {
        // With four steps at position 3, moving by 1 gives 4, which is not below 4, so a toast
        // shows and the step stays where it is.
        int position = vStepperLayout.getCurrentStepPosition() + stepCount;
        if (position < stepAdapter.getCount()) {
            vStepperLayout.setCurrentStepPosition(position);
        } else {
            DialogToastHelper.showShortReusableToast(this, "已完成所有步骤");
        }
    }

    public void jumpToPlaceOrderStep() {
        // Subtracting one accounts for the adapter's shift when the first step is skipped. For
        // example, if D's ordinal were 3, the place-order step would sit at position 2 with
        // proFlag set and at position 3 without.
        vStepperLayout.setCurrentStepPosition(proFlag ? PublicFundStep.D.ordinal() - 1 : PublicFundStep.D.ordinal());
    }

    /**
     * Stays 0 until setUsableVolume is called.
     */
    private double usableVolume;

    public void setUsableVolume(double usableVolume) {
        this.usableVolume = usableVolume;
    }

    /**
     * Formats with NumberFormatter.formatDecimal, so before any setter call it formats 0.
     */
    public String getFormattedUsableVolume() {
        return NumberFormatter.formatDecimal(usableVolume);
    }

    /**
     * This class only stores the value for callers and never reads it itself.
     */
    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public String getFundType() {
        return fundType;
    }
}
