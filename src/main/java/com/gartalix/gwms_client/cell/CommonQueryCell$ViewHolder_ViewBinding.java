/*
 * Attaches the view fields of CommonQueryCell.ViewHolder to an inflated item by resource id,
 * checking each view's class, and clears them on unbind. Several ids match those of the combined
 * cell but expect different classes: order_operator must be an ImageView and order_type a
 * TextView. Each cell therefore needs its own layout. A missing id or mismatched class stops
 * binding with an exception naming the field.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class CommonQueryCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run. The null check turns a second unbind into an IllegalStateException.
   */
  private CommonQueryCell.ViewHolder target;

  @UiThread
  public CommonQueryCell$ViewHolder_ViewBinding(CommonQueryCell.ViewHolder target, View source) {
    this.target = target;

    target.vOrderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'vOrderName'", AppCompatTextView.class);
    target.vOrderOperator = Utils.findRequiredViewAsType(source, R.id.order_operator, "field 'vOrderOperator'", ImageView.class);
    target.vOrderCard1Title = Utils.findRequiredViewAsType(source, R.id.order_card1_title, "field 'vOrderCard1Title'", TextView.class);
    target.vOrderCard1Txt = Utils.findRequiredViewAsType(source, R.id.order_card1_txt, "field 'vOrderCard1Txt'", TextView.class);
    target.vOrderCard2Title = Utils.findRequiredViewAsType(source, R.id.order_card2_title, "field 'vOrderCard2Title'", TextView.class);
    target.vOrderCard2Txt = Utils.findRequiredViewAsType(source, R.id.order_card2_txt, "field 'vOrderCard2Txt'", TextView.class);
    target.vOrderCard3Title = Utils.findRequiredViewAsType(source, R.id.order_card3_title, "field 'vOrderCard3Title'", TextView.class);
    target.vOrderCard3Txt = Utils.findRequiredViewAsType(source, R.id.order_card3_txt, "field 'vOrderCard3Txt'", TextView.class);
    target.vOrderCard3View = Utils.findRequiredViewAsType(source, R.id.order_card3_view, "field 'vOrderCard3View'", LinearLayout.class);
    target.vOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'vOrderTime'", TextView.class);
    // order_type is expected to be a TextView here, unlike the image badge under the same id in
    // the combined cell.
    target.vOrderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'vOrderType'", TextView.class);
    // order_card_time is the container whose visibility shows or hides the whole time row.
    target.vOrderCardTime = Utils.findRequiredViewAsType(source, R.id.order_card_time, "field 'vOrderCardTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonQueryCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes the binding single-use.
    this.target = null;

    target.vOrderName = null;
    target.vOrderOperator = null;
    target.vOrderCard1Title = null;
    target.vOrderCard1Txt = null;
    target.vOrderCard2Title = null;
    target.vOrderCard2Txt = null;
    target.vOrderCard3Title = null;
    target.vOrderCard3Txt = null;
    target.vOrderCard3View = null;
    target.vOrderTime = null;
    target.vOrderType = null;
    target.vOrderCardTime = null;
  }
}
