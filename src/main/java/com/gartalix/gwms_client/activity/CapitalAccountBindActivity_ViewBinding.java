/*
 * Connects a CapitalAccountBindActivity to its views: the constructor looks up each required view
 * by id, casts it to the field's type and stores it in the activity's field, failing if an id is
 * absent or of another type. Only the bind button gets a listener here, a debouncing one that
 * calls the activity's onClick. The toolbar back icon is bound as a field only, so its click
 * handling comes from the activity itself. unbind nulls every field, removes that listener, and
 * throws if called a second time.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;

public class CapitalAccountBindActivity_ViewBinding implements Unbinder {
  private CapitalAccountBindActivity target;

  private View bindButtonView;

  @UiThread
  public CapitalAccountBindActivity_ViewBinding(CapitalAccountBindActivity target) {
    // The one-argument form binds against the window's decor view, so it needs the content view
    // set first, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CapitalAccountBindActivity_ViewBinding(final CapitalAccountBindActivity target,
                                                View source) {
    this.target = target;

    View view;
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vRightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'vRightButton'", Space.class);
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", RelativeLayout.class);
    target.vCapitalAccount = Utils.findRequiredViewAsType(source, R.id.capital_account, "field 'vCapitalAccount'", TextView.class);
    target.vPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'vPassword'", TextView.class);
    target.vName = Utils.findRequiredViewAsType(source, R.id.name, "field 'vName'", EditText.class);
    target.vSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'vSpinner'", Spinner.class);
    // The bind button is both a field and a click target, so it is found once, cast for the field,
    // and kept in bindButtonView for unbind.
    view = Utils.findRequiredView(source, R.id.bind_button, "field 'vBindButton' and method 'onClick'");
    target.vBindButton = Utils.castView(view, R.id.bind_button, "field 'vBindButton'", Button.class);
    bindButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vBuyInfoLayout = Utils.findRequiredViewAsType(source, R.id.buy_info_layout, "field 'vBuyInfoLayout'", LinearLayout.class);
    target.vIdNum = Utils.findRequiredViewAsType(source, R.id.id_num, "field 'vIdNum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CapitalAccountBindActivity target = this.target;
    // Nulling target before the fields means a repeated unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vRightButton = null;
    target.vToolbar = null;
    target.vCapitalAccount = null;
    target.vPassword = null;
    target.vName = null;
    target.vSpinner = null;
    target.vBindButton = null;
    target.vBuyInfoLayout = null;
    target.vIdNum = null;

    bindButtonView.setOnClickListener(null);
    bindButtonView = null;
  }
}
