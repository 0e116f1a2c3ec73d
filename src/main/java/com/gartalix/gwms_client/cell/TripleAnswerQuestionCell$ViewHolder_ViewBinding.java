/*
 * Wires the title text and the nested option list of a TripleAnswerQuestionCell.ViewHolder to
 * views found by id, and clears them on unbind.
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

public class TripleAnswerQuestionCell$ViewHolder_ViewBinding implements Unbinder {
  private TripleAnswerQuestionCell.ViewHolder target;

  @UiThread
  public TripleAnswerQuestionCell$ViewHolder_ViewBinding(TripleAnswerQuestionCell.ViewHolder target, View source) {
    this.target = target;

    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
    // The list must be a SimpleRecyclerView; the lookup throws if the id is absent or of another
    // type.
    target.vList = Utils.findRequiredViewAsType(source, R.id.list, "field 'vList'", SimpleRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripleAnswerQuestionCell.ViewHolder target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitle = null;
    target.vList = null;
  }
}
