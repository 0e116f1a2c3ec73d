/*
 * Connects ProductTypeActivity's five view fields to the views with matching ids and later
 * releases them. The two-argument constructor does the lookups under a given root. unbind() nulls
 * the fields and the stored activity, so a second unbind() call throws because the reference is
 * already gone.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleRecyclerView;

public class ProductTypeActivity_ViewBinding implements Unbinder {
  private ProductTypeActivity productTypeActivity;

  @UiThread
  public ProductTypeActivity_ViewBinding(ProductTypeActivity activity) {
    // The decor view is the root of the whole window, so the ids are searched across the full
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ProductTypeActivity_ViewBinding(ProductTypeActivity target, View source) {
    this.productTypeActivity = target;

    // findRequiredViewAsType fails when an id is missing or belongs to a different view type, and
    // its message names the quoted field.
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vResultList = Utils.findRequiredViewAsType(source, R.id.result_list, "field 'vResultList'", SimpleRecyclerView.class);
    target.vFilter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'vFilter'", ImageView.class);
    target.vFilterSpinner = Utils.findRequiredViewAsType(source, R.id.filter_spinner, "field 'vFilterSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductTypeActivity target = productTypeActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    productTypeActivity = null;

    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vResultList = null;
    target.vFilter = null;
    target.vFilterSpinner = null;
  }
}
