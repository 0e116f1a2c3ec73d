/*
 * Attaches each view field of CombinedQueryCell.ViewHolder to the matching view inside an inflated
 * item, and detaches them all again. The constructor looks up every field by its resource id and
 * checks the view's class, so the item layout must contain all thirteen ids with compatible view
 * classes. If one is missing or of the wrong class, binding stops with an exception naming the
 * field. unbind reverses the constructor field by field, and it may run only once per binding.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class CombinedQueryCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private CombinedQueryCell.ViewHolder target;

  @UiThread
  public CombinedQueryCell$ViewHolder_ViewBinding(CombinedQueryCell.ViewHolder target,
      View source) {
    this.target = target;

    // The description string is only used in the error message when a view is missing or of the
    // wrong type.
    target.vOrderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'vOrderName'", AppCompatTextView.class);
    // The status text is read from the view with id order_operator, not from an id named after
    // status.
    target.vOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_operator, "field 'vOrderStatus'", TextView.class);
    target.vOrderCard1Title = Utils.findRequiredViewAsType(source, R.id.order_card1_title, "field 'vOrderCard1Title'", TextView.class);
    target.vOrderCard1Txt = Utils.findRequiredViewAsType(source, R.id.order_card1_txt, "field 'vOrderCard1Txt'", TextView.class);
    target.vOrderCard2Title = Utils.findRequiredViewAsType(source, R.id.order_card2_title, "field 'vOrderCard2Title'", TextView.class);
    target.vOrderCard2Txt = Utils.findRequiredViewAsType(source, R.id.order_card2_txt, "field 'vOrderCard2Txt'", TextView.class);
    target.vOrderCard3Title = Utils.findRequiredViewAsType(source, R.id.order_card3_title, "field 'vOrderCard3Title'", TextView.class);
    target.vOrderCard3Txt = Utils.findRequiredViewAsType(source, R.id.order_card3_txt, "field 'vOrderCard3Txt'", TextView.class);
    target.vOrderCard3View = Utils.findRequiredViewAsType(source, R.id.order_card3_view, "field 'vOrderCard3View'", LinearLayout.class);
    target.vOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'vOrderTime'", TextView.class);
    // The type badge must be an AppCompatImageView here, because the cell sets drawables on it.
    target.vOrderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'vOrderType'", AppCompatImageView.class);
    target.vFinishImg = Utils.findRequiredViewAsType(source, R.id.finish_img, "field 'vFinishImg'", ImageView.class);
    target.vOrderOp = Utils.findRequiredViewAsType(source, R.id.op_btn, "field 'vOrderOp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CombinedQueryCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a second call fails the null check above
    // instead of nulling the fields again.
    this.target = null;

    target.vOrderName = null;
    target.vOrderStatus = null;
    target.vOrderCard1Title = null;
    target.vOrderCard1Txt = null;
    target.vOrderCard2Title = null;
    target.vOrderCard2Txt = null;
    target.vOrderCard3Title = null;
    target.vOrderCard3Txt = null;
    target.vOrderCard3View = null;
    target.vOrderTime = null;
    target.vOrderType = null;
    target.vFinishImg = null;
    target.vOrderOp = null;
  }
}
