/*
 * Base class for the fund purchase steps; it implements the stepper library's Step and accepts
 * every step unconditionally. onAttach caches the host when it is a PublicFundStepBuyActivity, and
 * every helper below reads from or writes to that host. When there is no such host, the helpers
 * return "" or null, or do nothing. onResume and setUserVisibleHint share the firstShowPending
 * flag, so trackPage runs once, on the first visible showing, and later showings call
 * isParentHidden. submitOrder sends the order confirmation behind a loading dialog and reports
 * back through OnConfirmCallback.
 */
package com.gartalix.gwms_client.biz.public_fund.public_fund_step;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.FundDetail;
import com.gartalix.gwms_client.api.model.PofSignDoc;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.pof.POFQuotation;
import com.gartalix.gwms_client.api.model.pof.PofOrderDetail;
import com.gartalix.gwms_client.biz.public_fund.PublicFundStepBuyActivity;
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment;
import com.gartalix.gwms_client.dialog.ConfirmDialogListener;
import com.gartalix.gwms_client.fragment.LazyBaseFragment;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.VerificationError;

import rx.Subscriber;

public class PublicFundStepFragment extends LazyBaseFragment implements Step {

  /**
   * Filled in onCreate from the host's order detail; onAttach runs before onCreate, so activity is
   * already set by then.
   */
  protected String orderId = "";
  /**
   * Stays true until trackPage has run once; both visibility paths check it and clear it.
   */
  protected boolean firstShowPending = true;
  protected PublicFundStepBuyActivity activity;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    orderId = getOrderDetail().getOrderId();
  }

  @Override
  protected int getLayoutId() {
    // Returns 0 here; concrete steps such as the completion step override it with a real layout.
    return 0;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof PublicFundStepBuyActivity) {
      activity = ((PublicFundStepBuyActivity) context);
    }
  }

  /**
   * Returning null tells the stepper that the step is valid, so moving forward is never blocked
   * here.
   */
  @Override
  public VerificationError verifyStep() {
    return null;
  }

  @Override
  public void onError(@NonNull VerificationError verificationError) {

  }

  @Override
  public void onSelected() {

  }

  protected void trackPage() {

  }

  protected void isParentHidden() {

  }

  @Override
  public void onResume() {
    super.onResume();
    // Covers a fragment that is already visible when it resumes; the hint is false for a pager
    // page that is not shown, so such a page waits for setUserVisibleHint.
    if (getUserVisibleHint()) {
      if (firstShowPending) {
        trackPage();
        firstShowPending = false;
      } else {
        isParentHidden();
      }
    }
  }

  @Override
  public void setUserVisibleHint(boolean isForFragment) {
    super.setUserVisibleHint(isForFragment);
    // The hint can be set before the fragment is added; in that case nothing runs here, and
    // onResume handles the first showing later.
    if (isForFragment && isAdded()) {
      if (firstShowPending) {
        trackPage();
        firstShowPending = false;
      } else {
        isParentHidden();
      }
    }
  }

  /**
   * Returns the host's fund code, or an empty string when there is no host.
   */
  protected String isVisibleFlag() {
    return activity != null ? activity.getFundCode() : "";
  }

  protected String getTradeType() {
    return activity != null ? activity.getProductProfileType() : "";
  }

  /**
   * Moves the host on to its next step.
   */
  protected void refreshAssets() {
    if (activity != null) {
      activity.nextStep();
    }
  }

  protected void setStepProgress(int step) {
    if (activity != null) {
      activity.moveSteps(step);
    }
  }

  protected void resetStep() {
    if (activity != null) {
      activity.jumpToPlaceOrderStep();
    }
  }

  protected FundDetail getFundDetail() {
    return activity != null ? activity.getFund() : null;
  }

  protected POFQuotation getQuotation2() {
    return activity != null ? activity.getQuotation() : null;
  }

  protected PofOrderDetail getOrderDetail() {
    return activity != null ? activity.getOrderDetail() : null;
  }

  protected PofSignDoc getSignDoc() {
    return activity != null ? activity.getSignDoc() : null;
  }

  /**
   * With no host, proceeding is allowed; otherwise the host's rating result decides.
   */
  protected boolean canProceed() {
    return activity == null || activity.isRatingPassed();
  }

  protected void setVisibleState(boolean isVisible) {
    if (activity != null) activity.setRatingPassed(isVisible);
  }

  /**
   * Shows a loading dialog and sends the confirmation with the product type "POF" and the orderId
   * captured in onCreate; every outcome dismisses the dialog and calls the callback, which may be
   * null.
   */
  protected void submitOrder(String tradePwd, String smsCode, OnConfirmCallback callback) {
    LoadingDialog.show(getActivity(), R.string.base_requesting);
    addSubscription(
        ServiceLocator.getInstance2().getMessageApi().confirmOrder(orderId, "POF", tradePwd, smsCode)
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe(new Subscriber() {
              // The subscriber is untyped, so the item is cast to ApiBaseMessage before it is
              // handled.
              @Override public void onNext(Object o) {
                onSubmitOrderSuccess((ApiBaseMessage) o);
              }

              @Override public void onError(Throwable e) {
                LoadingDialog.dismiss();
                if (callback != null) callback.onRequestDone();
              }

              // The callback runs whether or not the message reports success.
              public void onSubmitOrderSuccess(ApiBaseMessage message) {
                LoadingDialog.dismiss();
                if (message.isSuccess()) {
                  if (callback != null) callback.onRequestDone();
                } else {
                  if (callback != null) callback.onRequestDone();
                }
              }

              @Override public void onCompleted() {

              }
            }));
  }

  protected String getSumText() {
    return activity != null ? activity.getFormattedUsableVolume() : null;
  }

  public void setAmount(double amount) {
    if (activity != null) activity.setUsableVolume(amount);
  }

  /**
   * getOrderStatus and setSumText both use the host's fund type field, so a value set through
   * setSumText is what getOrderStatus returns later.
   */
  protected String getOrderStatus() {
    return activity != null ? activity.getFundType() : null;
  }

  protected void setSumText(String s) {
    if (activity != null) activity.setFundType(s);
  }

  /**
   * Tells the client that the fund company account is not opened yet; confirming goes on to the
   * account opening step.
   */
  protected void showOpenAccountPrompt() {
    BaseConfirmDialogFragment dialog = new BaseConfirmDialogFragment();
    dialog.setContent(getString(R.string.pof_tip_open_account), new ConfirmDialogListener() {
      @Override
      public void onConfirm() {
        refreshAssets();
      }

      @Override
      public void onCancel() {
      }
    });
    // Shown through the child fragment manager, which ties the dialog to this fragment rather than
    // to the activity.
    dialog.show(getChildFragmentManager(), "");
  }

  /** Closes the soft keyboard the amount input may have left open. */
  protected void clearData() {
    hideKeyboard();
  }

  /**
   * Called once per submitOrder, when the request finishes, whatever its result.
   */
  protected interface OnConfirmCallback {
    void onRequestDone();
  }
}
