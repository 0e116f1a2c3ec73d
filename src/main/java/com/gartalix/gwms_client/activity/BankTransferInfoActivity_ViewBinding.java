/*
 * Connects BankTransferInfoActivity's annotated view fields and its onClick(View) handler to the
 * views in the activity's layout, and releases them again. The constructor finds each required
 * view by id and casts it to the field's type. For the two transfer buttons, the help text and the
 * refresh control, it also installs a debouncing listener that forwards to target.onClick. unbind
 * undoes both steps. The four View fields exist so that unbind can remove those listeners.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.inqbarna.tablefixheaders.TableFixHeaders;

public class BankTransferInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used there to detect a second call.
   */
  private BankTransferInfoActivity target;

  private View transferInButtonView;

  private View transferOutButtonView;

  private View refreshTransferDataView;

  private View transTipsProblemView;

  @UiThread
  public BankTransferInfoActivity_ViewBinding(BankTransferInfoActivity target) {
    // The window's decor view is the search root, so any view in the activity's hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankTransferInfoActivity_ViewBinding(final BankTransferInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, using the quoted field description, if
    // the id is missing or has another type. The layout must therefore contain every one of these
    // ids.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'vSwipeTarget'", TableFixHeaders.class);
    // Views that also get a click handler are looked up once, cast for the field and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.bank_transfer_in_btn, "field 'vBankTransferInBtn' and method 'onClick'");
    target.vBankTransferInBtn = Utils.castView(view, R.id.bank_transfer_in_btn, "field 'vBankTransferInBtn'", Button.class);
    transferInButtonView = view;
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances and re-enables
    // it on the next frame. Rapid taps on several of these views therefore reach onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_transfer_out_btn, "field 'vBankTransferOutBtn' and method 'onClick'");
    target.vBankTransferOutBtn = Utils.castView(view, R.id.bank_transfer_out_btn, "field 'vBankTransferOutBtn'", Button.class);
    transferOutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vCapitalAccount = Utils.findRequiredViewAsType(source, R.id.capital_account, "field 'vCapitalAccount'", AppCompatTextView.class);
    target.vEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'vEmptyView'", TextView.class);
    target.vTransTipsTime = Utils.findRequiredViewAsType(source, R.id.trans_tips_time, "field 'vTransTipsTime'", TextView.class);
    target.vTransTipsBank = Utils.findRequiredViewAsType(source, R.id.trans_tips_bank, "field 'vTransTipsBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trans_tips_problem, "field 'vTransTipsProblem' and method 'onClick'");
    target.vTransTipsProblem = Utils.castView(view, R.id.trans_tips_problem, "field 'vTransTipsProblem'", TextView.class);
    transTipsProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id has no field, only the click method, so its description names just the method.
    view = Utils.findRequiredView(source, R.id.refresh_transfer_data, "method 'onClick'");
    refreshTransferDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankTransferInfoActivity target = this.target;
    // A second unbind fails fast instead of writing to fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbind.
    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vSwipeTarget = null;
    target.vBankTransferInBtn = null;
    target.vBankTransferOutBtn = null;
    target.vCapitalAccount = null;
    target.vEmptyView = null;
    target.vTransTipsTime = null;
    target.vTransTipsBank = null;
    target.vTransTipsProblem = null;

    // Each listener holds a reference to the activity, so it is detached before the stored view is
    // dropped.
    transferInButtonView.setOnClickListener(null);
    transferInButtonView = null;
    transferOutButtonView.setOnClickListener(null);
    transferOutButtonView = null;
    transTipsProblemView.setOnClickListener(null);
    transTipsProblemView = null;
    refreshTransferDataView.setOnClickListener(null);
    refreshTransferDataView = null;
  }
}
