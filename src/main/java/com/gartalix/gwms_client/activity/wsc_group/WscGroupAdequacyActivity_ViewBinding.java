/*
 * Implements ButterKnife's Unbinder for WscGroupAdequacyActivity. The constructor finds each
 * annotated view under the given root and assigns it to the matching activity field, and unbind
 * sets those fields back to null. The one-argument constructor uses the window's decor view as the
 * root, so it works only after the content view is set. No click listeners are attached here; the
 * activity sets up its back button itself in onCreate.
 */
package com.gartalix.gwms_client.activity.wsc_group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleRecyclerView;

public class WscGroupAdequacyActivity_ViewBinding implements Unbinder {

    private WscGroupAdequacyActivity target;

    @UiThread
    public WscGroupAdequacyActivity_ViewBinding(WscGroupAdequacyActivity target) {
        // The decor view holds the whole window hierarchy, so every id in the activity's layout
        // can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WscGroupAdequacyActivity_ViewBinding(WscGroupAdequacyActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is missing from the
        // layout or the view is not of the requested class.
        target.vRoboRiskText = Utils.findRequiredViewAsType(source, R.id.robo_risk_text, "field 'vRoboRiskText'", TextView.class);
        target.vRoboInvestVariety = Utils.findRequiredViewAsType(source, R.id.robo_invest_variety, "field 'vRoboInvestVariety'", TextView.class);
        target.vRoboInvestDuration = Utils.findRequiredViewAsType(source, R.id.robo_invest_duration, "field 'vRoboInvestDuration'", TextView.class);
        target.vRoboExpectedRevenue = Utils.findRequiredViewAsType(source, R.id.robo_expected_revenue, "field 'vRoboExpectedRevenue'", TextView.class);
        target.vProductAdequacyList = Utils.findRequiredViewAsType(source, R.id.product_adequacy_list, "field 'vProductAdequacyList'", SimpleRecyclerView.class);
        target.vRoboAdequacyLayout = Utils.findRequiredViewAsType(source, R.id.robo_adequacy_layout, "field 'vRoboAdequacyLayout'", LinearLayout.class);
        target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
        target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WscGroupAdequacyActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws instead of clearing
        // fields silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the activity's references are dropped here; the views themselves are left
        // untouched.
        target.vRoboRiskText = null;
        target.vRoboInvestVariety = null;
        target.vRoboInvestDuration = null;
        target.vRoboExpectedRevenue = null;
        target.vProductAdequacyList = null;
        target.vRoboAdequacyLayout = null;
        target.vToolbarTitle = null;
        target.vToolbarBack = null;
    }
}
