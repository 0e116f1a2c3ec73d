/*
 * Looks up the announcement list activity's five views by id and assigns them to its fields, then
 * nulls them on unbind. Each lookup fails if the id is absent or the view has another type. A
 * binding allows one unbind; a second call throws.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleRecyclerView;

public class AnnouncementListActivity_ViewBinding implements Unbinder {
  private AnnouncementListActivity target;

  @UiThread
  public AnnouncementListActivity_ViewBinding(AnnouncementListActivity target) {
    // Uses the window's decor view as the search root, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnouncementListActivity_ViewBinding(AnnouncementListActivity target, View source) {
    this.target = target;

    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vRightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'vRightButton'", Space.class);
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", RelativeLayout.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.list, "field 'vList'", SimpleRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target marks this binding as spent, so a repeated unbind fails at the check
    // above.
    this.target = null;

    // Releasing the references lets the views go while the activity lives on.
    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vRightButton = null;
    target.vToolbar = null;
    target.vList = null;
  }
}
