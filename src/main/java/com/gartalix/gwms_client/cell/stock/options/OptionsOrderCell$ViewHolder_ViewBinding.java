/*
 * Connects the eight order-row text views of an OptionsOrderCell.ViewHolder to views found by id
 * under the source view, and detaches them on unbind. The constructor fills the fields and keeps
 * the holder; unbind nulls the stored holder first and then every field, so a second call throws.
 */
package com.gartalix.gwms_client.cell.stock.options;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class OptionsOrderCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null is the already-unbound marker.
   */
  private OptionsOrderCell.ViewHolder holder;

  @UiThread
  public OptionsOrderCell$ViewHolder_ViewBinding(OptionsOrderCell.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup fails at once if the layout lacks the id or holds another view type there,
    // rather than leaving a null field.
    holder.vEntrustDate = Utils.findRequiredViewAsType(source, R.id.entrustDate, "field 'vEntrustDate'", AppCompatTextView.class);
    holder.vEntrustTime = Utils.findRequiredViewAsType(source, R.id.entrustTime, "field 'vEntrustTime'", AppCompatTextView.class);
    holder.vSoptName = Utils.findRequiredViewAsType(source, R.id.soptName, "field 'vSoptName'", AppCompatTextView.class);
    holder.vSoptCode = Utils.findRequiredViewAsType(source, R.id.soptCode, "field 'vSoptCode'", AppCompatTextView.class);
    holder.vEntrustPrice = Utils.findRequiredViewAsType(source, R.id.entrustPrice, "field 'vEntrustPrice'", AppCompatTextView.class);
    holder.vEntrustAmount = Utils.findRequiredViewAsType(source, R.id.entrustAmount, "field 'vEntrustAmount'", AppCompatTextView.class);
    holder.vEntrustType = Utils.findRequiredViewAsType(source, R.id.entrustType, "field 'vEntrustType'", AppCompatTextView.class);
    holder.vEntrustStatus = Utils.findRequiredViewAsType(source, R.id.entrustStatus, "field 'vEntrustStatus'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionsOrderCell.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the fields makes any later unbind hit the guard above.
    this.holder = null;

    holder.vEntrustDate = null;
    holder.vEntrustTime = null;
    holder.vSoptName = null;
    holder.vSoptCode = null;
    holder.vEntrustPrice = null;
    holder.vEntrustAmount = null;
    holder.vEntrustType = null;
    holder.vEntrustStatus = null;
  }
}
