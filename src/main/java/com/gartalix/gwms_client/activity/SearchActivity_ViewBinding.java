/*
 * Looks up each view of SearchActivity by id in a root view, casts it to the field's declared type
 * and stores it on the activity. It also wires the clear button and the filter view to the
 * activity's onViewClicked(View) through debounced click listeners. unbind reverses this: it nulls
 * the activity's view fields, detaches both listeners, and may run only once per binding. Every
 * lookup is required, so the constructor must run after the activity's layout, with all these ids,
 * is in place.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View viewClearButton;
    private View viewFilter;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // With no explicit root, the window's decor view is searched, so ids anywhere in the
        // activity's layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", TextView.class);
        target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
        target.vProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'vProgressbar'", ProgressBar.class);
        target.vSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'vSearchIcon'", ImageView.class);
        target.vProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'vProgressBarLayout'", RelativeLayout.class);
        target.vSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'vSearchInput'", EditText.class);
        // The clear button is both a field and a click target, so the view is looked up once, cast
        // for the field, and also kept in viewClearButton so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.clear_button, "field 'vClearButton' and method 'onViewClicked'");
        target.vClearButton = Utils.castView(view, R.id.clear_button, "field 'vClearButton'", ImageView.class);
        viewClearButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vResultList = Utils.findRequiredViewAsType(source, R.id.result_list, "field 'vResultList'", SimpleRecyclerView.class);
        target.vFilterSpinner = Utils.findRequiredViewAsType(source, R.id.filter_spinner, "field 'vFilterSpinner'", Spinner.class);
        // The filter view is only a click target with no activity field, so viewFilter is its sole
        // reference and is kept for unbind. Both listeners pass the clicked view, so onViewClicked
        // has to tell them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.filter, "method 'onViewClicked'");
        viewFilter = view;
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
        SearchActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vToolbarTitle = null;
        target.vToolbarBack = null;
        target.vProgressbar = null;
        target.vSearchIcon = null;
        target.vProgressBarLayout = null;
        target.vSearchInput = null;
        target.vClearButton = null;
        target.vResultList = null;
        target.vFilterSpinner = null;

        // Listeners are detached as well as dropped, because the anonymous listeners capture the
        // activity and would otherwise keep it reachable from the views.
        viewClearButton.setOnClickListener(null);
        viewClearButton = null;
        viewFilter.setOnClickListener(null);
        viewFilter = null;
    }
}
