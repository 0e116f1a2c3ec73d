/*
 * Binds the icon and name views of a StockStandpointNameCell row holder with ButterKnife, and
 * clears them again on unbind.
 */
package com.gartalix.gwms_client.fragment.robo.stock.research;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class StockStandpointNameCell$ViewHolder_ViewBinding implements Unbinder {
    private StockStandpointNameCell.ViewHolder target;

    @UiThread
    public StockStandpointNameCell$ViewHolder_ViewBinding(StockStandpointNameCell.ViewHolder target, View source) {
        this.target = target;

        // Both ids must exist in the row layout with these view types, or binding throws.
        target.vIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'vIcon'", ImageView.class);
        target.vName = Utils.findRequiredViewAsType(source, R.id.name, "field 'vName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StockStandpointNameCell.ViewHolder target = this.target;
        // Calling unbind a second time throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vIcon = null;
        target.vName = null;
    }
}
