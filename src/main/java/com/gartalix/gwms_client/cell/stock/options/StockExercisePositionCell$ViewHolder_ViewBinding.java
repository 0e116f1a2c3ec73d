/*
 * Connects StockExercisePositionCell.ViewHolder to its grid layout. The constructor finds six text
 * views, named by column and row, by id in the source view and stores them in the holder. unbind
 * clears target and nulls all six fields.
 */
package com.gartalix.gwms_client.cell.stock.options;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class StockExercisePositionCell$ViewHolder_ViewBinding implements Unbinder {
  private StockExercisePositionCell.ViewHolder target;

  @UiThread
  public StockExercisePositionCell$ViewHolder_ViewBinding(
      StockExercisePositionCell.ViewHolder target, View source) {
    this.target = target;

    // Ids and fields follow the same column-row scheme, so value_c2_r1 fills vValueC2R1. A missing
    // id, or a view that is not an AppCompatTextView, makes the lookup throw.
    target.vValueC1R1 = Utils.findRequiredViewAsType(source, R.id.value_c1_r1, "field 'vValueC1R1'", AppCompatTextView.class);
    target.vValueC1R2 = Utils.findRequiredViewAsType(source, R.id.value_c1_r2, "field 'vValueC1R2'", AppCompatTextView.class);
    target.vValueC2R1 = Utils.findRequiredViewAsType(source, R.id.value_c2_r1, "field 'vValueC2R1'", AppCompatTextView.class);
    target.vValueC2R2 = Utils.findRequiredViewAsType(source, R.id.value_c2_r2, "field 'vValueC2R2'", AppCompatTextView.class);
    target.vValueC3R1 = Utils.findRequiredViewAsType(source, R.id.value_c3_r1, "field 'vValueC3R1'", AppCompatTextView.class);
    target.vValueC3R2 = Utils.findRequiredViewAsType(source, R.id.value_c3_r2, "field 'vValueC3R2'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockExercisePositionCell.ViewHolder target = this.target;
    // A repeated unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vValueC1R1 = null;
    target.vValueC1R2 = null;
    target.vValueC2R1 = null;
    target.vValueC2R2 = null;
    target.vValueC3R1 = null;
    target.vValueC3R2 = null;
  }
}
