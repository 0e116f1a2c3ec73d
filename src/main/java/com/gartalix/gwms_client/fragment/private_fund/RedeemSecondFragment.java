/*
 * Result page of the redemption flow: when first shown while visible, it picks the result text
 * from RedeemActivity's can-proceed flag, and its back button closes the activity.
 */
package com.gartalix.gwms_client.fragment.private_fund;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.RedeemActivity;

/**
 * 私募赎回第二步
 */
public class RedeemSecondFragment extends PrivateFundBaseFragment {


    @BindView(R.id.redemption_result)
    TextView vRedemptionResult;

    private RedeemActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (RedeemActivity) context;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.redemption_result;
    }


    /**
     * Overrides the base hook without calling it, so the text is set even when no order data
     * exists; a true flag (pre-confirmation only) shows the pre-confirmation tips.
     */
    @Override
    protected void isParentHidden() {
        if (activity != null) {
            if (activity.isCanProceed()) {
                vRedemptionResult.setText(R.string.redeem_result_tips_for_pre);

            } else {
                vRedemptionResult.setText(R.string.redeem_result_tips);

            }
        }
    }

    @OnClick(R.id.back_btn)
    public void onClick() {
        getActivity().finish();
    }

}
