/*
 * Binds the nine text views of a UserQrpcodeQryCell row holder to their views by resource id, and
 * clears them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, so a layout
 * that lacks one of the ids, or has a view of another type there, fails when the binding is built.
 * unbind works once; the holder reference is dropped, so a second call throws.
 */
package com.gartalix.gwms_client.cell.stock_repurchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

/**
 * Holds the holder between construction and unbind; null means the bindings have already been
 * cleared.
 */
public class UserQrpcodeQryCell$ViewHolder_ViewBinding implements Unbinder {
  private UserQrpcodeQryCell.ViewHolder holder;

  @UiThread
  public UserQrpcodeQryCell$ViewHolder_ViewBinding(UserQrpcodeQryCell.ViewHolder holder,
      View source) {
    this.holder = holder;

    // The quoted field name is used only in the error message when the id is missing from the
    // source view.
    holder.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", TextView.class);
    holder.value2 = Utils.findRequiredViewAsType(source, R.id.value2, "field 'value2'", TextView.class);
    holder.value3 = Utils.findRequiredViewAsType(source, R.id.value3, "field 'value3'", TextView.class);
    holder.value4 = Utils.findRequiredViewAsType(source, R.id.value4, "field 'value4'", TextView.class);
    holder.vStockCode = Utils.findRequiredViewAsType(source, R.id.vStockCode, "field 'vStockCode'", TextView.class);
    holder.vStockName = Utils.findRequiredViewAsType(source, R.id.vStockName, "field 'vStockName'", TextView.class);
    holder.value5 = Utils.findRequiredViewAsType(source, R.id.value5, "field 'value5'", TextView.class);
    holder.value6 = Utils.findRequiredViewAsType(source, R.id.value6, "field 'value6'", TextView.class);
    holder.value7 = Utils.findRequiredViewAsType(source, R.id.value7, "field 'value7'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local first lets the field be nulled before the views are cleared, and makes
    // a repeated call fail fast.
    UserQrpcodeQryCell.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.value1 = null;
    holder.value2 = null;
    holder.value3 = null;
    holder.value4 = null;
    holder.vStockCode = null;
    holder.vStockName = null;
    holder.value5 = null;
    holder.value6 = null;
    holder.value7 = null;
  }
}
