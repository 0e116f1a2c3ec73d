/*
 * Connects the single file-name text view of ProductDetailFileCell.ViewHolder to its row, and
 * clears it on unbind.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class ProductDetailFileCell$ViewHolder_ViewBinding implements Unbinder {
  private ProductDetailFileCell.ViewHolder target;

  @UiThread
  public ProductDetailFileCell$ViewHolder_ViewBinding(ProductDetailFileCell.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no file_name view or that view is not a TextView.
    target.vFileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'vFileName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailFileCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes a repeated unbind throw.
    this.target = null;

    target.vFileName = null;
  }
}
