/*
 * Looks up the title TextView and the nested SimpleRecyclerView in the row's root view and writes
 * them into SameAnswerQuestionCell.ViewHolder's fields. unbind() clears them.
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

public class SameAnswerQuestionCell$ViewHolder_ViewBinding implements Unbinder {
  private SameAnswerQuestionCell.ViewHolder target;

  @UiThread
  public SameAnswerQuestionCell$ViewHolder_ViewBinding(SameAnswerQuestionCell.ViewHolder target, View source) {
    this.target = target;

    // The layout must provide title and list with these view types, otherwise the lookup fails
    // with the field name.
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.list, "field 'vList'", SimpleRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SameAnswerQuestionCell.ViewHolder target = this.target;
    // unbind() may run only once, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitle = null;
    target.vList = null;
  }
}
