/*
 * Binds three views of a PdfViewActivity to its fields and clears them again. The constructors
 * look each view up by id under a root view, and unbind() nulls those fields and drops the stored
 * activity. Because of that, each binding can be unbound only once.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ui.CiccPdfView;

public class PdfViewActivity_ViewBinding implements Unbinder {
  private PdfViewActivity pdfActivity;

  @UiThread
  public PdfViewActivity_ViewBinding(PdfViewActivity activity) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PdfViewActivity_ViewBinding(PdfViewActivity target, View source) {
    this.pdfActivity = target;

    target.vPdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'vPdfView'", CiccPdfView.class);
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", TextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfViewActivity target = pdfActivity;
    // A second unbind() finds the reference already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    pdfActivity = null;

    target.vPdfView = null;
    target.vToolbarTitle = null;
    target.vToolbarBack = null;
  }
}
