/*
 * Connects RoboPortfolioPlaceOrderActivity to its layout. The constructor looks up the four
 * annotated views by id and stores them in the activity's fields. It also attaches a debouncing
 * listener to next_step_btn that calls the activity's onClick. unbind undoes all of this and may
 * run only once.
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

public class RoboPortfolioPlaceOrderActivity_ViewBinding implements Unbinder {
    private RoboPortfolioPlaceOrderActivity target;

    private View nextStepButton;

    @UiThread
    public RoboPortfolioPlaceOrderActivity_ViewBinding(RoboPortfolioPlaceOrderActivity target) {
        // With no explicit root, views are searched for in the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoboPortfolioPlaceOrderActivity_ViewBinding(final RoboPortfolioPlaceOrderActivity target, View source) {
        this.target = target;

        View view;
        target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
        target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
        target.vFundList = Utils.findRequiredViewAsType(source, R.id.fund_list, "field 'vFundList'", SimpleRecyclerView.class);
        target.vTotalAmt = Utils.findRequiredViewAsType(source, R.id.total_amt, "field 'vTotalAmt'", TextView.class);
        // The button is kept in a field here only so unbind can detach its listener; the activity
        // has no field for it.
        view = Utils.findRequiredView(source, R.id.next_step_btn, "method 'onClick'");
        nextStepButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoboPortfolioPlaceOrderActivity target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vToolbarTitle = null;
        target.vToolbarBack = null;
        target.vFundList = null;
        target.vTotalAmt = null;

        // The listener is removed before the reference is dropped, so the button no longer calls
        // into the activity.
        nextStepButton.setOnClickListener(null);
        nextStepButton = null;
    }
}
