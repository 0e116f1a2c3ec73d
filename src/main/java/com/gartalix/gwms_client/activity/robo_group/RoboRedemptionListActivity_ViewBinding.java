/*
 * Connects RoboRedemptionListActivity to its layout. The constructor finds seven views by id and
 * stores them in the activity's fields. It attaches debouncing click listeners to the toolbar back
 * icon and the redeem button, and both listeners call onViewClicked. Each clickable view is also
 * kept in a field of its own so unbind can detach its listener. unbind clears the activity's
 * fields and both listeners, and may run only once.
 */
package com.gartalix.gwms_client.activity.robo_group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleRecyclerView;

public class RoboRedemptionListActivity_ViewBinding implements Unbinder {
    private RoboRedemptionListActivity target;

    private View toolbarBackView;
    private View redeemButton;

    @UiThread
    public RoboRedemptionListActivity_ViewBinding(RoboRedemptionListActivity target) {
        // The decor view is the search root, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoboRedemptionListActivity_ViewBinding(final RoboRedemptionListActivity target, View source) {
        this.target = target;

        View view;
        target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
        // The back icon is both a field and a click source. It is found once as a plain View, cast
        // to ImageView for the field, and that same view receives the listener.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'vToolbarBack' and method 'onViewClicked'");
        target.vToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
        toolbarBackView = view;
        // Both listeners call the same method, which tells the back icon and the redeem button
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vRedeemEnableTable = Utils.findRequiredViewAsType(source, R.id.redeem_enable_table, "field 'vRedeemEnableTable'", SimpleRecyclerView.class);
        target.vRedeemDisableTable = Utils.findRequiredViewAsType(source, R.id.redeem_disable_table, "field 'vRedeemDisableTable'", SimpleRecyclerView.class);
        target.vEnableEmptyView = Utils.findRequiredViewAsType(source, R.id.enable_empty_view, "field 'vEnableEmptyView'", TextView.class);
        target.vDisableEmptyView = Utils.findRequiredViewAsType(source, R.id.disable_empty_view, "field 'vDisableEmptyView'", TextView.class);
        target.vGroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'vGroupName'", TextView.class);
        // The redeem button has no field in the activity; it is held here only so unbind can reach
        // it.
        view = Utils.findRequiredView(source, R.id.redeemBtn, "method 'onViewClicked'");
        redeemButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoboRedemptionListActivity target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vToolbarTitle = null;
        target.vToolbarBack = null;
        target.vRedeemEnableTable = null;
        target.vRedeemDisableTable = null;
        target.vEnableEmptyView = null;
        target.vDisableEmptyView = null;
        target.vGroupName = null;

        // Listeners are removed before the views are dropped, so neither view calls into the
        // activity afterwards.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
        redeemButton.setOnClickListener(null);
        redeemButton = null;
    }
}
