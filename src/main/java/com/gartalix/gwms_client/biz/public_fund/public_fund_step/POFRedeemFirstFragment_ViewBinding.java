/*
 * Connects POFRedeemFirstFragment to its layout. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the fragment. It also hooks the redeem-all and
 * next buttons to the fragment's onClick through debouncing listeners. unbind reverses this by
 * nulling the fragment's view fields and removing both listeners. It can run once per binding; a
 * second call throws IllegalStateException.
 */
package com.gartalix.gwms_client.biz.public_fund.public_fund_step;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class POFRedeemFirstFragment_ViewBinding implements Unbinder {
  private POFRedeemFirstFragment target;

  /**
   * Kept, along with nextButtonView, so that unbind can detach the listener from the same view it
   * was set on.
   */
  private View redeemAllView;

  private View nextButtonView;

  @UiThread
  public POFRedeemFirstFragment_ViewBinding(final POFRedeemFirstFragment target, View source) {
    this.target = target;

    View view;
    target.vCapitalAccount = Utils.findRequiredViewAsType(source, R.id.capital_account, "field 'vCapitalAccount'", Spinner.class);
    target.vAvailableShare = Utils.findRequiredViewAsType(source, R.id.available_share, "field 'vAvailableShare'", TextView.class);
    target.vAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'vAmount'", EditText.class);
    // findRequiredView throws if the id is missing from the layout, and its message names the
    // field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.redeem_all, "field 'vRedeemAll' and method 'onClick'");
    target.vRedeemAll = Utils.castView(view, R.id.redeem_all, "field 'vRedeemAll'", Button.class);
    redeemAllView = view;
    // The debouncing listener suppresses repeat clicks that arrive in quick succession, so a fast
    // double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vRedeemMethod = Utils.findRequiredViewAsType(source, R.id.redeem_method, "field 'vRedeemMethod'", Spinner.class);
    target.vChargeType = Utils.findRequiredViewAsType(source, R.id.charge_type, "field 'vChargeType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_button, "field 'vNextButton' and method 'onClick'");
    target.vNextButton = Utils.castView(view, R.id.next_button, "field 'vNextButton'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vRedemptionAccountLayout = Utils.findRequiredViewAsType(source, R.id.redemption_account_layout, "field 'vRedemptionAccountLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    POFRedeemFirstFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCapitalAccount = null;
    target.vAvailableShare = null;
    target.vAmount = null;
    target.vRedeemAll = null;
    target.vRedeemMethod = null;
    target.vChargeType = null;
    target.vNextButton = null;
    target.vRedemptionAccountLayout = null;

    // The listeners are removed as well, so the views no longer call into the fragment after
    // unbind.
    redeemAllView.setOnClickListener(null);
    redeemAllView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
