/*
 * Attaches the eleven views of IncomeDocumentCell.ViewHolder to views found by id in an inflated
 * row, and detaches them again. These run from the text labels to the tag row and the permission
 * note. Lookup happens once per holder, in the constructor. unbind resets the holder's fields to
 * null and marks itself spent by dropping target.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ui.ExpandableTextView;

public class IncomeDocumentCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind uses its null state to refuse a
   * second call.
   */
  private IncomeDocumentCell.ViewHolder target;

  @UiThread
  public IncomeDocumentCell$ViewHolder_ViewBinding(IncomeDocumentCell.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is absent from
    // source or the view is not of the given class. A layout change that drops a view therefore
    // fails at binding time, not later with a null field.
    target.vProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'vProductName'", AppCompatTextView.class);
    target.vProductRaisePeriod = Utils.findRequiredViewAsType(source, R.id.product_raise_period, "field 'vProductRaisePeriod'", AppCompatTextView.class);
    target.vProductReturn = Utils.findRequiredViewAsType(source, R.id.product_return, "field 'vProductReturn'", AppCompatTextView.class);
    target.vProductMinSubscription = Utils.findRequiredViewAsType(source, R.id.product_min_subscription, "field 'vProductMinSubscription'", AppCompatTextView.class);
    target.vProductInvestPeriod = Utils.findRequiredViewAsType(source, R.id.product_invest_period, "field 'vProductInvestPeriod'", AppCompatTextView.class);
    target.vProductInfo = Utils.findRequiredViewAsType(source, R.id.product_info, "field 'vProductInfo'", LinearLayout.class);
    target.vProductTags = Utils.findRequiredViewAsType(source, R.id.product_tags, "field 'vProductTags'", LinearLayout.class);
    target.vProductTagsScroll = Utils.findRequiredViewAsType(source, R.id.product_tags_scroll, "field 'vProductTagsScroll'", HorizontalScrollView.class);
    // ExpandableTextView is this app's own view class, so the layout must declare that class under
    // this id rather than a plain TextView.
    target.vProductDescription = Utils.findRequiredViewAsType(source, R.id.product_description, "field 'vProductDescription'", ExpandableTextView.class);
    target.vProductReturnDescription = Utils.findRequiredViewAsType(source, R.id.product_return_description, "field 'vProductReturnDescription'", AppCompatTextView.class);
    target.vPermissionDisableNote = Utils.findRequiredViewAsType(source, R.id.permission_disable_note, "field 'vPermissionDisableNote'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeDocumentCell.ViewHolder target = this.target;
    // Calling unbind twice fails here with the message above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vProductName = null;
    target.vProductRaisePeriod = null;
    target.vProductReturn = null;
    target.vProductMinSubscription = null;
    target.vProductInvestPeriod = null;
    target.vProductInfo = null;
    target.vProductTags = null;
    target.vProductTagsScroll = null;
    target.vProductDescription = null;
    target.vProductReturnDescription = null;
    target.vPermissionDisableNote = null;
  }
}
