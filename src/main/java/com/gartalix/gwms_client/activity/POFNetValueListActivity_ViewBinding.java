/*
 * Binds POFNetValueListActivity's annotated view fields in the ButterKnife style. The constructor
 * looks up each view by id under the given root and assigns it to the matching activity field,
 * failing if a view is missing or has the wrong type. unbind clears those fields again.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.view.CommonQueryLoadMoreFooterView;
import com.gartalix.gwms_client.view.CommonQueryRefreshHeaderView;
import com.jaychang.srv.SimpleRecyclerView;

public class POFNetValueListActivity_ViewBinding implements Unbinder {
    private POFNetValueListActivity target;

    /**
     * Uses the window's decor view as the search root, so it must run after setContentView has
     * installed the layout.
     */
    @UiThread
    public POFNetValueListActivity_ViewBinding(POFNetValueListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public POFNetValueListActivity_ViewBinding(POFNetValueListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, quoting the field description, when the id is absent or
        // the view cannot be cast to the class given.
        target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
        target.vProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'vProductName'", AutoResizeTextView.class);
        target.vFavoriteButton = Utils.findRequiredViewAsType(source, R.id.favorite_button, "field 'vFavoriteButton'", ImageView.class);
        target.vSwipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'vSwipeRefreshHeader'", CommonQueryRefreshHeaderView.class);
        target.vSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'vSwipeTarget'", SimpleRecyclerView.class);
        target.vSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'vSwipeLoadMoreFooter'", CommonQueryLoadMoreFooterView.class);
        target.vSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'vSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.vNetListTitle1 = Utils.findRequiredViewAsType(source, R.id.net_list_title1, "field 'vNetListTitle1'", TextView.class);
        target.vNetListTitle2 = Utils.findRequiredViewAsType(source, R.id.net_list_title2, "field 'vNetListTitle2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        POFNetValueListActivity target = this.target;
        // unbind may run only once: the first call nulls target, so a second call throws instead
        // of touching an activity that has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field drops the activity's references to its view hierarchy.
        target.vToolbarBack = null;
        target.vProductName = null;
        target.vFavoriteButton = null;
        target.vSwipeRefreshHeader = null;
        target.vSwipeTarget = null;
        target.vSwipeLoadMoreFooter = null;
        target.vSwipeToLoadLayout = null;
        target.vNetListTitle1 = null;
        target.vNetListTitle2 = null;
    }
}
