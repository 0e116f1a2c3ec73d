/*
 * Binds StokeQueryOrderCell.ViewHolder to its inflated row by finding six views by id and
 * assigning them to the holder's package-private fields. Three are cast to TextView and three to
 * ItemWithContent. The constructor fills the fields, and unbind later nulls the target reference
 * and every field so the holder no longer keeps those views.
 */
package com.gartalix.gwms_client.cell.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.view.ItemWithContent;

public class StokeQueryOrderCell$ViewHolder_ViewBinding implements Unbinder {
  private StokeQueryOrderCell.ViewHolder target;

  @UiThread
  public StokeQueryOrderCell$ViewHolder_ViewBinding(StokeQueryOrderCell.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name only goes into that error message.
    target.stockNameTextView = Utils.findRequiredViewAsType(source, R.id.stockNameTextView, "field 'stockNameTextView'", TextView.class);
    target.stockTimeTextView = Utils.findRequiredViewAsType(source, R.id.stockTimeTextView, "field 'stockTimeTextView'", TextView.class);
    target.stockbsNameTextView = Utils.findRequiredViewAsType(source, R.id.stockbsNameTextView, "field 'stockbsNameTextView'", TextView.class);
    target.entrustPriceTextView = Utils.findRequiredViewAsType(source, R.id.entrustPriceTextView, "field 'entrustPriceTextView'", ItemWithContent.class);
    target.entrustAmountTextView = Utils.findRequiredViewAsType(source, R.id.entrustAmountTextView, "field 'entrustAmountTextView'", ItemWithContent.class);
    target.statusNameTextView = Utils.findRequiredViewAsType(source, R.id.statusNameTextView, "field 'statusNameTextView'", ItemWithContent.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StokeQueryOrderCell.ViewHolder target = this.target;
    // Unbind works once. The first call nulls target, so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stockNameTextView = null;
    target.stockTimeTextView = null;
    target.stockbsNameTextView = null;
    target.entrustPriceTextView = null;
    target.entrustAmountTextView = null;
    target.statusNameTextView = null;
  }
}
