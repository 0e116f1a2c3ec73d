/*
 * Puts the signature screen's views into its fields and sends clicks on both buttons to its
 * onClick, then removes that wiring in unbind. The one-argument constructor binds against the
 * activity's window decor view. The two-argument constructor does the lookups, so each id must
 * exist in the layout or the lookup fails with the given field description. unbind may run only
 * once, because it clears target.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

public class StockOptionsSignatureActivity_ViewBinding implements Unbinder {
  private StockOptionsSignatureActivity target;

  /**
   * Kept so that unbind can detach the click listeners after the activity's fields have been set
   * to null.
   */
  private View viewClearButton;

  private View viewSaveButton;

  @UiThread
  public StockOptionsSignatureActivity_ViewBinding(StockOptionsSignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockOptionsSignatureActivity_ViewBinding(final StockOptionsSignatureActivity target,
      View source) {
    this.target = target;

    View view;
    target.vSignaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'vSignaturePad'", SignaturePad.class);
    view = Utils.findRequiredView(source, R.id.clear_button, "field 'vClearButton' and method 'onClick'");
    target.vClearButton = Utils.castView(view, R.id.clear_button, "field 'vClearButton'", Button.class);
    viewClearButton = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
    // target.onClick, which chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description names both the field and the method, so a lookup failure reports both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.save_button, "field 'vSaveButton' and method 'onClick'");
    target.vSaveButton = Utils.castView(view, R.id.save_button, "field 'vSaveButton'", Button.class);
    viewSaveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vNoteText = Utils.findRequiredViewAsType(source, R.id.note_text, "field 'vNoteText'", TextView.class);
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockOptionsSignatureActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSignaturePad = null;
    target.vClearButton = null;
    target.vSaveButton = null;
    target.vNoteText = null;
    target.vToolbarTitle = null;
    target.vToolbarBack = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the anonymous listeners.
    viewClearButton.setOnClickListener(null);
    viewClearButton = null;
    viewSaveButton.setOnClickListener(null);
    viewSaveButton = null;
  }
}
