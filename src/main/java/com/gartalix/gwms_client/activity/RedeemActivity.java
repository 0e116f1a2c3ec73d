/*
 * Runs a redeem flow as a stepper. onCreate reads the fund code and name from the Intent, attaches
 * a RedeemStepAdapter that is given this activity, and restores the step saved in
 * onSaveInstanceState. It then sets the toolbar. getFundCode, the canProceed flag and
 * goToConfirmStep are public for callers outside the activity. The stepper listener callbacks are
 * empty.
 */
package com.gartalix.gwms_client.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.adapter.RedeemStepAdapter;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

public class RedeemActivity extends BaseActivity2 implements StepperLayout.StepperListener {

  @BindView(R.id.stepperLayout) StepperLayout vStepperLayout;
  @BindView(R.id.toolbar_back) ImageView vToolbarBack;
  @BindView(R.id.toolbar_title) TextView vToolbarTitle;

  private RedeemStepAdapter adapter;

  // 基金代码
  private String fundCode = "";
  /**
   * onCreate replaces both fields with Intent extras. They become null if an extra is absent, and
   * the title then shows the text "null".
   */
  private String fundName = "";

  private boolean canProceed = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.step_buy_main);
    ButterKnife.bind(this);

    fundCode = getIntent().getStringExtra("KEY_FUND_CODE");
    fundName = getIntent().getStringExtra("KEY_FUND_NAME");

    adapter = new RedeemStepAdapter(getSupportFragmentManager(), this);
    int currentPosition = 0;
    // Restores the position saved under the same key in onSaveInstanceState; a fresh start begins
    // at step 0.
    if (savedInstanceState != null) {
      currentPosition = savedInstanceState.getInt("KEY_CURRENT_STEP_POSITION");
    }
    vStepperLayout.setAdapter(adapter, currentPosition);
    vStepperLayout.setListener(this);

    updateTitle();

    initSteps();
  }
  private void updateTitle() {
    vToolbarTitle.setText(fundName +"(" + fundCode +")");
    vToolbarBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
  }
  @Override
  public void onBackPressed() {
    // Result code 1 is set on every back press, including the toolbar arrow, and the default back
    // handling is not called.
    setResult(1);
    finish();
  }
  public String getFundCode() {
    return fundCode;
  }

  public boolean isCanProceed() {
    return canProceed;
  }

  public void setCanProceed(boolean canProceed) {
    this.canProceed = canProceed;
  }
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    outState.putInt("KEY_CURRENT_STEP_POSITION", vStepperLayout.getCurrentStepPosition());
    super.onSaveInstanceState(outState);
  }
  @Override
  protected String getPageName() {
    return "PfRedeem";
  }
  private void initSteps() {
  }

  public void goToConfirmStep() {
    // Treats index 1 as the confirm step, which depends on the adapter's step order.
    vStepperLayout.setCurrentStepPosition(1);
  }

  @Override
  public void onCompleted(View completeButton) {
  }

  @Override
  public void onError(VerificationError error) {
  }

  @Override
  public void onStepSelected(int newStepPosition) {
  }

  @Override
  public void onReturn() {
  }
}
