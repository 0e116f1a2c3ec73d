/*
 * Binds the detail activity's six view fields by finding each one by id under the given root and
 * casting it to the field's type. The lookup fails with a message naming the field if a view is
 * missing or has another type. The one-argument constructor uses the window's decor view as the
 * root. unbind nulls every field and the stored target, so a second call throws.
 */
package com.gartalix.gwms_client.activity.robo;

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
import com.inqbarna.tablefixheaders.TableFixHeaders;

public class RoboQueryRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared.
   */
  private RoboQueryRecordDetailActivity target;

  @UiThread
  public RoboQueryRecordDetailActivity_ViewBinding(RoboQueryRecordDetailActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoboQueryRecordDetailActivity_ViewBinding(RoboQueryRecordDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup carries the field name, so a missing or wrongly typed view fails with a message
    // that points at that field.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vSwipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'vSwipeRefreshHeader'", CommonQueryRefreshHeaderView.class);
    target.vSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'vSwipeTarget'", TableFixHeaders.class);
    target.vSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'vSwipeLoadMoreFooter'", CommonQueryLoadMoreFooterView.class);
    target.vSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'vSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboQueryRecordDetailActivity target = this.target;
    // Guards against unbinding twice, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vSwipeRefreshHeader = null;
    target.vSwipeTarget = null;
    target.vSwipeLoadMoreFooter = null;
    target.vSwipeToLoadLayout = null;
  }
}
