/*
 * Finds ServiceHallActivity's view fields by id in a root view, casts each to its declared type,
 * and makes the exit label call the activity's onViewClicked() through a debounced listener.
 * unbind nulls every view field, detaches that listener, and throws if called a second time.
 * Lookups are required, so the layout must contain every id when the constructor runs.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.singh.daman.proprogressviews.DotsZoomProgress;

public class ServiceHallActivity_ViewBinding implements Unbinder {
    private ServiceHallActivity target;

    private View viewExitServiceHall;

    @UiThread
    public ServiceHallActivity_ViewBinding(ServiceHallActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceHallActivity_ViewBinding(final ServiceHallActivity target, View source) {
        this.target = target;

        View view;
        target.vWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'vWebview'", WebView.class);
        target.vProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'vProgressView'", DotsZoomProgress.class);
        target.vProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'vProgressBar'", NumberProgressBar.class);
        target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
        target.vLoadingServiceHall = Utils.findRequiredViewAsType(source, R.id.loading_service_hall, "field 'vLoadingServiceHall'", TextView.class);
        // The exit label is both a field and a click target, so one lookup serves the cast field
        // and the listener. viewExitServiceHall keeps it for unbind. onViewClicked takes no
        // arguments here, so the clicked view is not passed on.
        view = Utils.findRequiredView(source, R.id.exit_service_hall, "field 'vExitServiceHall' and method 'onViewClicked'");
        target.vExitServiceHall = Utils.castView(view, R.id.exit_service_hall, "field 'vExitServiceHall'", TextView.class);
        viewExitServiceHall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceHallActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vWebview = null;
        target.vProgressView = null;
        target.vProgressBar = null;
        target.vToolbarTitle = null;
        target.vLoadingServiceHall = null;
        target.vExitServiceHall = null;

        // Detaching removes the listener, which captures the activity, from the view.
        viewExitServiceHall.setOnClickListener(null);
        viewExitServiceHall = null;
    }
}
