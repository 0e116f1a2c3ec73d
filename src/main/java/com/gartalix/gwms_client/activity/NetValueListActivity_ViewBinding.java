/*
 * Looks up the seven views that NetValueListActivity declares, assigns them to its fields, and
 * clears those fields in unbind. No click listeners are attached here; the activity sets its own
 * back-button and swipe listeners in onCreate. The one-argument constructor searches from the
 * window's decor view, and the two-argument one accepts any root.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.view.CommonQueryLoadMoreFooterView;
import com.gartalix.gwms_client.view.CommonQueryRefreshHeaderView;
import com.jaychang.srv.SimpleRecyclerView;

public class NetValueListActivity_ViewBinding implements Unbinder {
  private NetValueListActivity target;

  @UiThread
  public NetValueListActivity_ViewBinding(NetValueListActivity target) {
    // The content view must already be set, since lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetValueListActivity_ViewBinding(NetValueListActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is absent or the view has a different
    // type.
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'vProductName'", AutoResizeTextView.class);
    target.vFavoriteButton = Utils.findRequiredViewAsType(source, R.id.favorite_button, "field 'vFavoriteButton'", ImageView.class);
    target.vSwipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'vSwipeRefreshHeader'", CommonQueryRefreshHeaderView.class);
    target.vSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'vSwipeTarget'", SimpleRecyclerView.class);
    target.vSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'vSwipeLoadMoreFooter'", CommonQueryLoadMoreFooterView.class);
    target.vSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'vSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetValueListActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views once unbound.
    target.vToolbarBack = null;
    target.vProductName = null;
    target.vFavoriteButton = null;
    target.vSwipeRefreshHeader = null;
    target.vSwipeTarget = null;
    target.vSwipeLoadMoreFooter = null;
    target.vSwipeToLoadLayout = null;
  }
}
