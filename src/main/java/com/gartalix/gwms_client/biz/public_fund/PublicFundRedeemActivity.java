/*
 * Drives a two-step fund redemption flow. onCreate reads the fund identity from the launching
 * intent, and for the "banking" profile type it also reads extra trade fields, then attaches a
 * PublicFundRedeemStepAdapter to the stepper at the saved step or the first. Other classes reach
 * shared data through the public fields and getters, and move to the final step through
 * goToFinishStep. The current step survives recreation through the saved-state bundle, and both
 * back paths return result code 1 before finishing.
 */
package com.gartalix.gwms_client.biz.public_fund;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

public class PublicFundRedeemActivity extends BaseActivity2 implements StepperLayout.StepperListener {
    @BindView(R.id.toolbar_title)
    TextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.stepperLayout)
    StepperLayout vStepperLayout;
    private String fundCode = "";
    private String fundName = "";
    /**
     * These are public so other classes can read them directly. They keep their empty or zero
     * defaults unless the profile type is "banking".
     */
    public String productProfileType = "";
    public String taSerialNo = "";
    public String fundCompany = "";
    public double usableVolume = 0;
    private PublicFundRedeemStepAdapter stepAdapter;
    private boolean redeemConfirmed = false;

    //region activity life cycle
    @Override
    protected String getCiccPageName() {
        return "PofRedeem";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.step_buy_main);
        ButterKnife.bind(this);
        fundCode = getIntent().getStringExtra("KEY_FUND_CODE");
        fundName = getIntent().getStringExtra("KEY_FUND_NAME");
        productProfileType = getIntent().getStringExtra("KEY_PRODUCT_PROFILE_TYPE");
        if (TextUtils.equals(productProfileType, "banking")) {
            taSerialNo = getIntent().getStringExtra("KEY_TA_SERIAL_NO");
            fundCompany = getIntent().getStringExtra("KEY_FUND_COMPANY");
            // The extra must hold a parseable number, because Double.valueOf throws otherwise.
            usableVolume = Double.valueOf(getIntent().getStringExtra("KEY_USABLE_VOL"));
        }
        stepAdapter = new PublicFundRedeemStepAdapter(getSupportFragmentManager(), this);
        int stepPosition = 0;
        if (savedInstanceState != null) {
            // Restores the step saved in onSaveInstanceState, so a recreated activity reopens at
            // that step instead of the first.
            stepPosition = savedInstanceState.getInt("KEY_CURRENT_STEP_POSITION");
        }
        vStepperLayout.setAdapter(stepAdapter, stepPosition);
        vStepperLayout.setListener(this);
        setupToolbar();
        setupStepper();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("KEY_CURRENT_STEP_POSITION", vStepperLayout.getCurrentStepPosition());
        super.onSaveInstanceState(outState);
    }
    //endregion


    private void setupToolbar() {
        vToolbarTitle.setText(fundName + "(" + fundCode + ")");
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The toolbar back button also lands here, so both paths end with result code 1 and no
        // confirmation.
        setResult(1);
        finish();
    }

    private void setupStepper() {

    }

    public String getFundCode() {
        return fundCode;
    }

    /**
     * Nothing in this class reads the flag; it only holds it for callers between steps.
     */
    public boolean isRedeemConfirmed() {
        return redeemConfirmed;
    }

    public void setRedeemConfirmed(boolean confirmed) {
        this.redeemConfirmed = confirmed;
    }

    public void goToFinishStep() {
        // Position 1 is the last of the adapter's two steps, the finish step.
        vStepperLayout.setCurrentStepPosition(1);
    }

    @Override
    public void onCompleted(View completeButton) {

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
}
