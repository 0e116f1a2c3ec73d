/*
 * Connects InfoBuyFragment's seven @BindView fields to the views in a given root view, and later
 * clears them. The constructor looks up each id as a required view of the expected type, so a
 * missing view or wrong type fails at bind time rather than at first use. unbind sets every field
 * and the stored target to null, and a second call throws IllegalStateException.
 */
package com.gartalix.gwms_client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InfoBuyFragment_ViewBinding implements Unbinder {
  private InfoBuyFragment target;

  @UiThread
  public InfoBuyFragment_ViewBinding(InfoBuyFragment target, View source) {
    this.target = target;

    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vRightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'vRightButton'", ImageView.class);
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", RelativeLayout.class);
    target.vWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'vWebview'", WebView.class);
    target.vProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'vProgressBar'", NumberProgressBar.class);
    target.vRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'vRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoBuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the check above detect a repeated unbind.
    this.target = null;

    // With these fields null, the fragment's WebView callbacks return early on their vProgressBar
    // checks.
    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vRightButton = null;
    target.vToolbar = null;
    target.vWebview = null;
    target.vProgressBar = null;
    target.vRefreshLayout = null;
  }
}
