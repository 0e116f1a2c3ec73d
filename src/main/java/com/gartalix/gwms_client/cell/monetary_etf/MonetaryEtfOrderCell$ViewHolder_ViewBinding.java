/*
 * Links the ten view fields of MonetaryEtfOrderCell.ViewHolder to the views of an inflated row.
 * ButterKnife.bind, called in the holder's constructor, locates this class by the holder's class
 * name. The constructor here resolves every field, and unbind releases them again, permitting one
 * call only.
 */
package com.gartalix.gwms_client.cell.monetary_etf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class MonetaryEtfOrderCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled. It is nulled by unbind, which makes any repeated unbind
   * detectable.
   */
  private MonetaryEtfOrderCell.ViewHolder target;

  @UiThread
  public MonetaryEtfOrderCell$ViewHolder_ViewBinding(MonetaryEtfOrderCell.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup finds the view by id in source and casts it to the class given. If the id is absent
    // or the view's type differs, it fails with an error that names the quoted field, so the ids
    // and types must stay in step with the holder.
    target.vOrderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'vOrderName'", AppCompatTextView.class);
    target.vTypeName = Utils.findRequiredViewAsType(source, R.id.typeName, "field 'vTypeName'", AppCompatTextView.class);
    target.vEntrustBalance = Utils.findRequiredViewAsType(source, R.id.entrustBalance, "field 'vEntrustBalance'", AppCompatTextView.class);
    target.vEntrustAmount = Utils.findRequiredViewAsType(source, R.id.entrustAmount, "field 'vEntrustAmount'", AppCompatTextView.class);
    target.vEntrustBs = Utils.findRequiredViewAsType(source, R.id.entrustBs, "field 'vEntrustBs'", AppCompatTextView.class);
    target.vOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'vOrderTime'", AppCompatTextView.class);
    target.vWithdrawButton = Utils.findRequiredViewAsType(source, R.id.withdraw_button, "field 'vWithdrawButton'", TextView.class);
    target.vPropName = Utils.findRequiredViewAsType(source, R.id.propName, "field 'vPropName'", AppCompatTextView.class);
    target.vPrevBalance = Utils.findRequiredViewAsType(source, R.id.prevBalance, "field 'vPrevBalance'", AppCompatTextView.class);
    target.vStatusName = Utils.findRequiredViewAsType(source, R.id.statusName, "field 'vStatusName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonetaryEtfOrderCell.ViewHolder target = this.target;
    // this.target is cleared first, so every call after the first ends at this check before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vOrderName = null;
    target.vTypeName = null;
    target.vEntrustBalance = null;
    target.vEntrustAmount = null;
    target.vEntrustBs = null;
    target.vOrderTime = null;
    target.vWithdrawButton = null;
    target.vPropName = null;
    target.vPrevBalance = null;
    target.vStatusName = null;
  }
}
