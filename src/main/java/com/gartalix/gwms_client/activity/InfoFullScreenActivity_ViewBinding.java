/*
 * Finds the views of an InfoFullScreenActivity by resource id, stores them in its fields, and
 * sends clicks on the right, zoom-text and close buttons to its onClick through debouncing
 * listeners. The constructor does all the binding in one pass, and unbind undoes it by nulling the
 * activity's fields and removing the listeners. The three clickable views are also kept here so
 * unbind can reach them after the activity's fields are cleared. A second call to unbind throws,
 * because the target reference is dropped on the first call.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.singh.daman.proprogressviews.DotsZoomProgress;

public class InfoFullScreenActivity_ViewBinding implements Unbinder {
  private InfoFullScreenActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View rightButtonView;

  private View zoomTextButtonView;

  private View closeButtonView;

  @UiThread
  public InfoFullScreenActivity_ViewBinding(InfoFullScreenActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoFullScreenActivity_ViewBinding(final InfoFullScreenActivity target, View source) {
    this.target = target;

    View view;
    target.vWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'vWebview'", WebView.class);
    target.vProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'vProgressView'", DotsZoomProgress.class);
    target.vProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'vProgressBar'", NumberProgressBar.class);
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AppCompatTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.info_toolbar_back, "field 'vToolbarBack'", ImageView.class);
    // Fetched untyped first so the same view can be cast into the field and also given a listener;
    // the description names both so a missing id gives a clear error.
    view = Utils.findRequiredView(source, R.id.right_button, "field 'vRightButton' and method 'onClick'");
    target.vRightButton = Utils.castView(view, R.id.right_button, "field 'vRightButton'", ImageView.class);
    rightButtonView = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the clicked
    // view, letting onClick tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", ConstraintLayout.class);
    target.vRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'vRootLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.zoom_text_button, "field 'vZoomTextButton' and method 'onClick'");
    target.vZoomTextButton = Utils.castView(view, R.id.zoom_text_button, "field 'vZoomTextButton'", ImageView.class);
    zoomTextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vCloseButton, "field 'vCloseButton' and method 'onClick'");
    target.vCloseButton = Utils.castView(view, R.id.vCloseButton, "field 'vCloseButton'", ImageView.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFullScreenActivity target = this.target;
    // Because target is cleared before the work, a repeated unbind fails here rather than running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vWebview = null;
    target.vProgressView = null;
    target.vProgressBar = null;
    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vRightButton = null;
    target.vToolbar = null;
    target.vRootLayout = null;
    target.vZoomTextButton = null;
    target.vCloseButton = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    zoomTextButtonView.setOnClickListener(null);
    zoomTextButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
