/*
 * Looks up the fund-list screen's toolbar and swipe-to-load views under a root view and assigns
 * them to the activity's fields; unbind nulls them once, and a second call throws.
 */
package com.gartalix.gwms_client.activity.robo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.view.CommonQueryLoadMoreFooterView;
import com.gartalix.gwms_client.view.CommonQueryRefreshHeaderView;
import com.inqbarna.tablefixheaders.TableFixHeaders;

public class RoboQueryPortfolioFundListActivity_ViewBinding implements Unbinder {
  private RoboQueryPortfolioFundListActivity target;

  /**
   * Searches the window's decor view, so the activity must have set its content view before this
   * runs.
   */
  @UiThread
  public RoboQueryPortfolioFundListActivity_ViewBinding(RoboQueryPortfolioFundListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoboQueryPortfolioFundListActivity_ViewBinding(RoboQueryPortfolioFundListActivity target,
      View source) {
    this.target = target;

    // Butter Knife throws if an id is missing or its view is not of the given class; the quoted
    // text only names the field in that error.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vRightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'vRightButton'", Space.class);
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", RelativeLayout.class);
    target.vSwipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'vSwipeRefreshHeader'", CommonQueryRefreshHeaderView.class);
    target.vSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'vSwipeTarget'", TableFixHeaders.class);
    target.vSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'vSwipeLoadMoreFooter'", CommonQueryLoadMoreFooterView.class);
    target.vSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'vSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboQueryPortfolioFundListActivity target = this.target;
    // A null target means unbind already ran; clearing it before the fields marks the binding
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vRightButton = null;
    target.vToolbar = null;
    target.vSwipeRefreshHeader = null;
    target.vSwipeTarget = null;
    target.vSwipeLoadMoreFooter = null;
    target.vSwipeToLoadLayout = null;
  }
}
