/*
 * Looks up the title TextView and the nested SimpleRecyclerView in a question row's root view and
 * writes them into QuestionCell.ViewHolder's package-private fields. unbind() later clears those
 * fields.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleRecyclerView;

public class QuestionCell$ViewHolder_ViewBinding implements Unbinder {
  private QuestionCell.ViewHolder target;

  @UiThread
  public QuestionCell$ViewHolder_ViewBinding(QuestionCell.ViewHolder target, View source) {
    this.target = target;

    // Both ids must be present in the inflated layout with these types, or the lookup fails and
    // reports the quoted field name.
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.list, "field 'vList'", SimpleRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionCell.ViewHolder target = this.target;
    // The target is nulled on the first unbind(), so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitle = null;
    target.vList = null;
  }
}
