/*
 * Connects the icon and name views of ProductTypeTabCell.ViewHolder to views found by id, and
 * clears both on unbind, which may run only once.
 */
package com.gartalix.gwms_client.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProductTypeTabCell$ViewHolder_ViewBinding implements Unbinder {
    private ProductTypeTabCell.ViewHolder target;

    @UiThread
    public ProductTypeTabCell$ViewHolder_ViewBinding(ProductTypeTabCell.ViewHolder target, View source) {
        this.target = target;

        // The icon must be a Fresco SimpleDraweeView, since the cell sets its image by URI.
        target.vTabIcon = Utils.findRequiredViewAsType(source, R.id.tab_icon, "field 'vTabIcon'", SimpleDraweeView.class);
        target.vTypeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'vTypeName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductTypeTabCell.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vTabIcon = null;
        target.vTypeName = null;
    }
}
