/*
 * Binds RedeemFirstFragment's view fields by id and routes taps on the redeem-all and next buttons
 * to its onClick. The constructor looks up each required view, casting it to the field's type, and
 * wraps the two buttons in DebouncingOnClickListener so taps in quick succession are dropped. It
 * keeps the two button views so unbind can detach their listeners; unbind also clears the fragment
 * fields and throws if called a second time.
 */
package com.gartalix.gwms_client.fragment.private_fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;

public class RedeemFirstFragment_ViewBinding implements Unbinder {
    private RedeemFirstFragment target;

    /**
     * Held only so unbind can remove the click listeners set in the constructor.
     */
    private View redeemAllView;
    private View nextButtonView;

    @UiThread
    public RedeemFirstFragment_ViewBinding(final RedeemFirstFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the id is missing from the layout
        // or the view has another type.
        target.vCapitalAccount = Utils.findRequiredViewAsType(source, R.id.capital_account, "field 'vCapitalAccount'", Spinner.class);
        target.vAvailableShare = Utils.findRequiredViewAsType(source, R.id.available_share, "field 'vAvailableShare'", TextView.class);
        target.vAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'vAmount'", EditText.class);
        // Clickable views are fetched once, then cast for the field, so the same View receives the
        // listener.
        view = Utils.findRequiredView(source, R.id.redeem_all, "field 'vRedeemAll' and method 'onClick'");
        target.vRedeemAll = Utils.castView(view, R.id.redeem_all, "field 'vRedeemAll'", Button.class);
        redeemAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vRedeemMethod = Utils.findRequiredViewAsType(source, R.id.redeem_method, "field 'vRedeemMethod'", Spinner.class);
        target.vChargeType = Utils.findRequiredViewAsType(source, R.id.charge_type, "field 'vChargeType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.next_button, "field 'vNextButton' and method 'onClick'");
        target.vNextButton = Utils.castView(view, R.id.next_button, "field 'vNextButton'", Button.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vExpireToMethod = Utils.findRequiredViewAsType(source, R.id.expire_to_method, "field 'vExpireToMethod'", Spinner.class);
        target.vExpireToLayout = Utils.findRequiredViewAsType(source, R.id.expire_to_layout, "field 'vExpireToLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedeemFirstFragment target = this.target;
        // target is nulled first, so a second unbind hits this check instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vCapitalAccount = null;
        target.vAvailableShare = null;
        target.vAmount = null;
        target.vRedeemAll = null;
        target.vRedeemMethod = null;
        target.vChargeType = null;
        target.vNextButton = null;
        target.vExpireToMethod = null;
        target.vExpireToLayout = null;

        redeemAllView.setOnClickListener(null);
        redeemAllView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
