/*
 * Looks up the position table in a PositionInfoFragment layout and assigns it to the fragment's
 * field. unbind clears the field, and a second call throws.
 */
package com.gartalix.gwms_client.fragment.robo.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.inqbarna.tablefixheaders.TableFixHeaders;

public class PositionInfoFragment_ViewBinding implements Unbinder {
  private PositionInfoFragment target;

  @UiThread
  public PositionInfoFragment_ViewBinding(PositionInfoFragment target, View source) {
    this.target = target;

    // Throws when source has no view with this id, or the view is not a TableFixHeaders, so the
    // layout must contain it.
    target.vPositionTable = Utils.findRequiredViewAsType(source, R.id.position_table, "field 'vPositionTable'", TableFixHeaders.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPositionTable = null;
  }
}
