/*
 * Implements ButterKnife's Unbinder for WscGroupFundStatusActivity. The constructor finds every
 * annotated view under the source root and assigns it to the activity's field. It also attaches
 * debounced click listeners to the back and redeem views, which forward to onViewClicked. It keeps
 * its own references to those two views, so unbind can remove the listeners after clearing the
 * activity's fields. unbind may run once: the first call sets target to null, and a second call
 * throws.
 */
package com.gartalix.gwms_client.activity.wsc_group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleRecyclerView;

public class WscGroupFundStatusActivity_ViewBinding implements Unbinder {

    private WscGroupFundStatusActivity target;

    /**
     * These views are held apart from the activity's fields, so unbind can still reach them after
     * clearing the target's references.
     */
    private View toolbarBackView;

    private View redeemBtnView;

    @UiThread
    public WscGroupFundStatusActivity_ViewBinding(WscGroupFundStatusActivity target) {
        // The decor view is the lookup root, so the content view must be set first, as onCreate
        // does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WscGroupFundStatusActivity_ViewBinding(final WscGroupFundStatusActivity target, View source) {
        this.target = target;

        target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", AutoResizeTextView.class);
        // The lookup and the type cast are separate steps here because the same view also gets a
        // click listener. The quoted text names both the field and the method in any error.
        View toolbarBack = Utils.findRequiredView(source, R.id.toolbar_back, "field 'vToolbarBack' and method 'onViewClicked'");
        target.vToolbarBack = Utils.castView(toolbarBack, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
        toolbarBackView = toolbarBack;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, which helps keep a rapid double tap on redeem from opening two confirmation
        // dialogs.
        toolbarBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.vGroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'vGroupName'", TextView.class);
        target.vAmtNote = Utils.findRequiredViewAsType(source, R.id.amt_note, "field 'vAmtNote'", TextView.class);
        target.vRedeemEnableAmt = Utils.findRequiredViewAsType(source, R.id.redeem_enable_amt, "field 'vRedeemEnableAmt'", TextView.class);
        target.vRedeemEnableTable = Utils.findRequiredViewAsType(source, R.id.redeem_enable_table, "field 'vRedeemEnableTable'", SimpleRecyclerView.class);
        target.vRedeemNote = Utils.findRequiredViewAsType(source, R.id.redeem_note, "field 'vRedeemNote'", TextView.class);
        target.vRedeemDisableAmt = Utils.findRequiredViewAsType(source, R.id.redeem_disable_amt, "field 'vRedeemDisableAmt'", TextView.class);
        target.vRedeemDisableTable = Utils.findRequiredViewAsType(source, R.id.redeem_disable_table, "field 'vRedeemDisableTable'", SimpleRecyclerView.class);
        View redeemBtn = Utils.findRequiredView(source, R.id.redeemBtn, "field 'vRedeemBtn' and method 'onViewClicked'");
        target.vRedeemBtn = Utils.castView(redeemBtn, R.id.redeemBtn, "field 'vRedeemBtn'", Button.class);
        redeemBtnView = redeemBtn;
        redeemBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.vEnableEmptyView = Utils.findRequiredViewAsType(source, R.id.enable_empty_view, "field 'vEnableEmptyView'", TextView.class);
        target.vDisableEmptyView = Utils.findRequiredViewAsType(source, R.id.disable_empty_view, "field 'vDisableEmptyView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WscGroupFundStatusActivity target = this.target;
        // target is copied to a local and cleared first, so a repeated call fails at once instead
        // of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vToolbarTitle = null;
        target.vToolbarBack = null;
        target.vGroupName = null;
        target.vAmtNote = null;
        target.vRedeemEnableAmt = null;
        target.vRedeemEnableTable = null;
        target.vRedeemNote = null;
        target.vRedeemDisableAmt = null;
        target.vRedeemDisableTable = null;
        target.vRedeemBtn = null;
        target.vEnableEmptyView = null;
        target.vDisableEmptyView = null;

        // The listeners are removed because the anonymous listener captures the activity; leaving
        // it on the views would keep the activity reachable.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
        redeemBtnView.setOnClickListener(null);
        redeemBtnView = null;
    }
}
