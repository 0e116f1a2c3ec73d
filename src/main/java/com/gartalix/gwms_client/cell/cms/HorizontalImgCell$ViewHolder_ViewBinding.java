/*
 * Connects the carousel cell's single image field to the view with the matching id, and sets it
 * back to null on unbind. A second unbind throws.
 */
package com.gartalix.gwms_client.cell.cms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HorizontalImgCell$ViewHolder_ViewBinding implements Unbinder {
  private HorizontalImgCell.ViewHolder target;

  @UiThread
  public HorizontalImgCell$ViewHolder_ViewBinding(HorizontalImgCell.ViewHolder target,
      View source) {
    this.target = target;

    // Requires a SimpleDraweeView under that id; a missing view or a view of another class fails
    // here, at bind time.
    target.vImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'vImg'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalImgCell.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vImg = null;
  }
}
