/*
 * Binds the fragment's four view fields to views found by id in the inflated layout, and clears
 * them again when unbind is called. The constructor must run before the fragment uses the table or
 * the swipe layout.
 */
package com.gartalix.gwms_client.fragment.robo.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.view.CommonQueryLoadMoreFooterView;
import com.gartalix.gwms_client.view.CommonQueryRefreshHeaderView;
import com.inqbarna.tablefixheaders.TableFixHeaders;

public class PositionRecordFragment_ViewBinding implements Unbinder {
  private PositionRecordFragment target;

  @UiThread
  public PositionRecordFragment_ViewBinding(PositionRecordFragment target, View source) {
    this.target = target;

    // The ButterKnife required-view lookup throws if an id is missing or the view has another
    // type, so a layout mismatch fails at bind time.
    target.vSwipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'vSwipeRefreshHeader'", CommonQueryRefreshHeaderView.class);
    target.vRecordTable = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'vRecordTable'", TableFixHeaders.class);
    target.vSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'vSwipeLoadMoreFooter'", CommonQueryLoadMoreFooterView.class);
    target.vSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'vSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionRecordFragment target = this.target;
    // A second unbind call throws, because the target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSwipeRefreshHeader = null;
    target.vRecordTable = null;
    target.vSwipeLoadMoreFooter = null;
    target.vSwipeToLoadLayout = null;
  }
}
