/*
 * Binds the fragment's view fields to views found by id in the inflated layout, and forwards
 * clicks on the three buttons to the fragment's onClick. Each lookup uses ButterKnife's
 * required-view helpers, which throw if a view is missing or has the wrong type. The button views
 * are kept so that unbind can detach their listeners. unbind clears everything and may run only
 * once per binding.
 */
package com.gartalix.gwms_client.biz.public_fund.public_fund_step;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleRecyclerView;

public class POF_A_AdequacyResultFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: unbind sets it to null and refuses to run again once it is
   * null.
   */
  private POF_A_AdequacyResultFragment target;

  /**
   * Held separately from the fragment fields, so listeners can still be removed after those fields
   * are nulled.
   */
  private View confirmButtonView;
  private View reconfirmButtonView;
  private View highestConfirmButtonView;

  @UiThread
  public POF_A_AdequacyResultFragment_ViewBinding(final POF_A_AdequacyResultFragment target, View source)
  {
    this.target = target;

    View view;
    // The description string only feeds the error message thrown if the view is missing or not a
    // TextView.
    target.vResultTitle = Utils.findRequiredViewAsType(source, R.id.result_title, "field 'vResultTitle'", TextView.class);
    target.vResultTip = Utils.findRequiredViewAsType(source, R.id.result_tip, "field 'vResultTip'", TextView.class);
    target.vResultList = Utils.findRequiredViewAsType(source, R.id.result_list, "field 'vResultList'", SimpleRecyclerView.class);
    target.vResultConclude = Utils.findRequiredViewAsType(source, R.id.result_conclude, "field 'vResultConclude'", TextView.class);

    // Lookup and cast are separate steps here, so that one View reference can serve the field, the
    // listener and the held reference.
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'vConfirmButton' and method 'onClick'");
    target.vConfirmButton = Utils.castView(view, R.id.confirm_button, "field 'vConfirmButton'", Button.class);
    confirmButtonView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks; each button forwards to the same
    // onClick, which dispatches by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });

    target.vResultLayout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'vResultLayout'", RelativeLayout.class);
    target.vConfirmTitle = Utils.findRequiredViewAsType(source, R.id.confirm_title, "field 'vConfirmTitle'", TextView.class);
    target.vConfirmTip = Utils.findRequiredViewAsType(source, R.id.confirm_tip, "field 'vConfirmTip'", TextView.class);
    target.vConfirmList = Utils.findRequiredViewAsType(source, R.id.confirm_list, "field 'vConfirmList'", SimpleRecyclerView.class);
    target.vConfirmConclude = Utils.findRequiredViewAsType(source, R.id.confirm_conclude, "field 'vConfirmConclude'", TextView.class);

    view = Utils.findRequiredView(source, R.id.reconfirm_button, "field 'vReconfirmButton' and method 'onClick'");
    target.vReconfirmButton = Utils.castView(view, R.id.reconfirm_button, "field 'vReconfirmButton'", Button.class);
    reconfirmButtonView = view;
    // The reconfirm button is also wired to onClick, even though that method has no branch for its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });

    target.vConfirmLayout = Utils.findRequiredViewAsType(source, R.id.confirm_layout, "field 'vConfirmLayout'", RelativeLayout.class);
    target.vHighestRiskAlertNote = Utils.findRequiredViewAsType(source, R.id.highest_risk_alert_note, "field 'vHighestRiskAlertNote'", TextView.class);
    target.vHighestRiskAlertConfirm = Utils.findRequiredViewAsType(source, R.id.highest_risk_alert_confirm, "field 'vHighestRiskAlertConfirm'", TextView.class);
    target.vHighestRiskAlert = Utils.findRequiredViewAsType(source, R.id.highest_risk_alert, "field 'vHighestRiskAlert'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.highest_confirm_button, "field 'vHighestConfirmButton' and method 'onClick'");
    target.vHighestConfirmButton = Utils.castView(view, R.id.highest_confirm_button, "field 'vHighestConfirmButton'", Button.class);
    highestConfirmButtonView = view;
    // The third button also forwards to onClick, which submits directly for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.vAdequacyView = Utils.findRequiredViewAsType(source, R.id.adequacy_view, "field 'vAdequacyView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    // The field is copied to a local and then nulled before clearing, so a second unbind throws
    // IllegalStateException.
    POF_A_AdequacyResultFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling every bound field drops the fragment's references to the views.
    target.vResultTitle = null;
    target.vResultTip = null;
    target.vResultList = null;
    target.vResultConclude = null;
    target.vConfirmButton = null;
    target.vResultLayout = null;
    target.vConfirmTitle = null;
    target.vConfirmTip = null;
    target.vConfirmList = null;
    target.vConfirmConclude = null;
    target.vReconfirmButton = null;
    target.vConfirmLayout = null;
    target.vHighestRiskAlertNote = null;
    target.vHighestRiskAlertConfirm = null;
    target.vHighestRiskAlert = null;
    target.vHighestConfirmButton = null;
    target.vAdequacyView = null;

    // The anonymous listeners capture target, so removing them releases the fragment from the
    // button views.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    reconfirmButtonView.setOnClickListener(null);
    reconfirmButtonView = null;
    highestConfirmButtonView.setOnClickListener(null);
    highestConfirmButtonView = null;
  }
}
