/*
 * Assigns the six view fields of DividendBottomDialogFragment from the inflated layout. Click
 * listeners are not wired here; the dialog sets them itself in onCreateView. unbind clears every
 * field and throws if called a second time.
 */
package com.gartalix.gwms_client.fragment.private_fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleRecyclerView;

public class DividendBottomDialogFragment_ViewBinding implements Unbinder {
  private DividendBottomDialogFragment target;

  @UiThread
  public DividendBottomDialogFragment_ViewBinding(DividendBottomDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or has the wrong type, so the
    // layout must contain all six views.
    target.vWarnTextLayout = Utils.findRequiredViewAsType(source, R.id.warn_text_layout, "field 'vWarnTextLayout'", RelativeLayout.class);
    target.vDividendList = Utils.findRequiredViewAsType(source, R.id.dividendList, "field 'vDividendList'", SimpleRecyclerView.class);
    target.vConfirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'vConfirmButton'", TextView.class);
    target.vDividendChangeLayout = Utils.findRequiredViewAsType(source, R.id.dividend_change_layout, "field 'vDividendChangeLayout'", LinearLayout.class);
    target.vConfirmDismissButton = Utils.findRequiredViewAsType(source, R.id.confirm_dismiss_button, "field 'vConfirmDismissButton'", TextView.class);
    target.vDividendChangeSuccessLayout = Utils.findRequiredViewAsType(source, R.id.dividend_change_success_layout, "field 'vDividendChangeSuccessLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DividendBottomDialogFragment target = this.target;
    // A second unbind fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vWarnTextLayout = null;
    target.vDividendList = null;
    target.vConfirmButton = null;
    target.vDividendChangeLayout = null;
    target.vConfirmDismissButton = null;
    target.vDividendChangeSuccessLayout = null;
  }
}
