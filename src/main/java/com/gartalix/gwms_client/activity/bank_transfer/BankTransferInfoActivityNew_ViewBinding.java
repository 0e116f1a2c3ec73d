/*
 * Connects BankTransferInfoActivityNew's annotated fields and its onClick method to the views in a
 * layout, and removes those connections again. The constructor looks up each required view by id,
 * assigns it to the activity's field, and gives the four clickable views a debouncing listener
 * that forwards to target.onClick. Those four views are also kept here so unbind can remove their
 * listeners after it nulls the activity's fields.
 */
package com.gartalix.gwms_client.activity.bank_transfer;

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
import com.gartalix.gwms_client.view.RankTable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BankTransferInfoActivityNew_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BankTransferInfoActivityNew target;

  /**
   * The clickable views are kept separately because unbind must still reach them after the
   * target's fields are cleared.
   */
  private View bankTransferInBtnView;

  private View bankTransferOutBtnView;

  private View refreshTransferDataView;

  private View transTipsProblemView;

  /**
   * When given only the activity, the window's decor view is used as the root for every lookup.
   */
  @UiThread
  public BankTransferInfoActivityNew_ViewBinding(BankTransferInfoActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankTransferInfoActivityNew_ViewBinding(final BankTransferInfoActivityNew target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, and the description text names the
    // field in the error.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bank_transfer_in_btn, "field 'vBankTransferInBtn' and method 'onClick'");
    target.vBankTransferInBtn = Utils.castView(view, R.id.bank_transfer_in_btn, "field 'vBankTransferInBtn'", Button.class);
    bankTransferInBtnView = view;
    // Every listener forwards to the same target.onClick, which tells the buttons apart by view
    // id; the debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_transfer_out_btn, "field 'vBankTransferOutBtn' and method 'onClick'");
    target.vBankTransferOutBtn = Utils.castView(view, R.id.bank_transfer_out_btn, "field 'vBankTransferOutBtn'", Button.class);
    bankTransferOutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.vSmartRefreshLayout, "field 'vSmartRefreshLayout'", SmartRefreshLayout.class);
    target.vTable = Utils.findRequiredViewAsType(source, R.id.table, "field 'vTable'", RankTable.class);
    // This view is only clickable and has no field, so the local variable is its only reference.
    view = Utils.findRequiredView(source, R.id.refresh_transfer_data, "method 'onClick'");
    refreshTransferDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the target first, then clears every bound field and listener so that the views no longer
   * refer to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    BankTransferInfoActivityNew target = this.target;
    // A second call on the same binding throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vBankTransferInBtn = null;
    target.vBankTransferOutBtn = null;
    target.vCapitalAccount = null;
    target.vEmptyView = null;
    target.vTransTipsTime = null;
    target.vTransTipsBank = null;
    target.vTransTipsProblem = null;
    target.vSmartRefreshLayout = null;
    target.vTable = null;

    // Removing the listeners matters because each anonymous listener captures the target activity.
    bankTransferInBtnView.setOnClickListener(null);
    bankTransferInBtnView = null;
    bankTransferOutBtnView.setOnClickListener(null);
    bankTransferOutBtnView = null;
    transTipsProblemView.setOnClickListener(null);
    transTipsProblemView = null;
    refreshTransferDataView.setOnClickListener(null);
    refreshTransferDataView = null;
  }
}
