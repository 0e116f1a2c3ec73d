/*
 * Finds TransactionsActivity's views by id, assigns them to its fields and routes the delete and
 * search buttons to its onClick, following ButterKnife's Unbinder contract. The one-argument
 * constructor binds against the window's decor view. unbind clears every field and both click
 * listeners, and it can run only once.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The fields TransactionsActivity binds; delete_btn and search_btn go to onClick.
 */
public class TransactionsActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind so it can null the fields; a null value marks the bindings as already
     * cleared.
     */
    private TransactionsActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View viewDeleteBtn;
    private View viewSearchBtn;

    @UiThread
    public TransactionsActivity_ViewBinding(TransactionsActivity target) {
        // The decor view is the root, so this has to run after the activity's setContentView, or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransactionsActivity_ViewBinding(final TransactionsActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view is of another type; the quoted
        // text names the field in that error.
        target.vBeginDate = Utils.findRequiredViewAsType(source, R.id.begin_date, "field 'vBeginDate'", AppCompatTextView.class);
        target.vEndDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'vEndDate'", AppCompatTextView.class);
        target.vSearchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'vSearchContent'", EditText.class);
        // The view is looked up once as a plain View and then cast, so the same object serves both
        // the field and the listener.
        view = Utils.findRequiredView(source, R.id.delete_btn, "field 'vDeleteBtn' and method 'onClick'");
        target.vDeleteBtn = Utils.castView(view, R.id.delete_btn, "field 'vDeleteBtn'", ImageView.class);
        viewDeleteBtn = view;
        // ButterKnife's debouncing listener ignores clicks until the current one has been handled
        // on the main loop, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both buttons share one onClick, which has to tell them apart by the view it
                // receives.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_btn, "field 'vSearchBtn' and method 'onClick'");
        target.vSearchBtn = Utils.castView(view, R.id.search_btn, "field 'vSearchBtn'", TextView.class);
        viewSearchBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vQueryList = Utils.findRequiredViewAsType(source, R.id.query_list, "field 'vQueryList'", SimpleRecyclerView.class);
        target.vHisNote = Utils.findRequiredViewAsType(source, R.id.his_note, "field 'vHisNote'", TextView.class);
        target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", RelativeLayout.class);
        target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
        target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
        target.vRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'vRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransactionsActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vBeginDate = null;
        target.vEndDate = null;
        target.vSearchContent = null;
        target.vDeleteBtn = null;
        target.vSearchBtn = null;
        target.vQueryList = null;
        target.vHisNote = null;
        target.vToolbar = null;
        target.vToolbarTitle = null;
        target.vToolbarBack = null;
        target.vRefreshLayout = null;

        // The listeners are removed so that the views no longer hold closures that reference the
        // activity.
        viewDeleteBtn.setOnClickListener(null);
        viewDeleteBtn = null;
        viewSearchBtn.setOnClickListener(null);
        viewSearchBtn = null;
    }
}
