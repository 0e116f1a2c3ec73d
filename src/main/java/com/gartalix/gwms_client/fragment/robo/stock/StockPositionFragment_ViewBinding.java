/*
 * Binds the ten view fields of StockPositionFragment from its inflated layout and clears them
 * again on unbind. Each lookup needs a view with the given id and of the given type, or binding
 * fails and the quoted field name appears in the error. unbind may run only once: a second call
 * throws because the target reference is already gone.
 */
package com.gartalix.gwms_client.fragment.robo.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.view.ItemWithContent;
import com.jaychang.srv.SimpleRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StockPositionFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private StockPositionFragment target;

    @UiThread
    public StockPositionFragment_ViewBinding(StockPositionFragment target, View source) {
        this.target = target;

        // The quoted description only labels the field in the error thrown when the id is missing
        // or the view has the wrong type.
        target.reportSimpleRecyclerView = Utils.findRequiredViewAsType(source, R.id.reportSimpleRecyclerView, "field 'reportSimpleRecyclerView'", SimpleRecyclerView.class);
        target.vSmartRefreshLayout      = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'vSmartRefreshLayout'", SmartRefreshLayout.class);
        target.totalAmount              = Utils.findRequiredViewAsType(source, R.id.totalAmount, "field 'totalAmount'", ItemWithContent.class);
        target.stockAmount              = Utils.findRequiredViewAsType(source, R.id.stockAmount, "field 'stockAmount'", ItemWithContent.class);
        target.floatAmount              = Utils.findRequiredViewAsType(source, R.id.floatAmount, "field 'floatAmount'", ItemWithContent.class);
        target.availableAmount          = Utils.findRequiredViewAsType(source, R.id.availableAmount, "field 'availableAmount'", ItemWithContent.class);
        target.bankTransferInfoTextView = Utils.findRequiredViewAsType(source, R.id.bankTransferInfoTextView, "field 'bankTransferInfoTextView'", TextView.class);
        target.nameTextView             = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
        target.accountTextView          = Utils.findRequiredViewAsType(source, R.id.accountTextView, "field 'accountTextView'", TextView.class);
        // The layout id user_info_layout fills the vUserInfoLayout field, which setVisibleState
        // makes visible.
        target.vUserInfoLayout          = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'vUserInfoLayout'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local and nulls the field first, so a repeat call reaches the
        // IllegalStateException instead of clearing views twice.
        StockPositionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the fragment from keeping references to views after they are
        // torn down.
        target.reportSimpleRecyclerView = null;
        target.vSmartRefreshLayout      = null;
        target.totalAmount              = null;
        target.stockAmount              = null;
        target.floatAmount              = null;
        target.availableAmount          = null;
        target.bankTransferInfoTextView = null;
        target.nameTextView             = null;
        target.accountTextView          = null;
        target.vUserInfoLayout          = null;

    }
}
