/*
 * Shows the redemption result. When the base class calls isParentHidden, it picks one of two
 * messages depending on whether the host activity reports the redemption as confirmed. The back
 * button closes the whole host activity.
 */
package com.gartalix.gwms_client.biz.public_fund.public_fund_step;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.biz.public_fund.PublicFundRedeemActivity;
import com.gartalix.gwms_client.fragment.private_fund.PrivateFundBaseFragment;

/**
 * @desc 公募赎回结果
 */
public class POFRedeemSecondFragment extends PrivateFundBaseFragment {

    private PublicFundRedeemActivity activity;
    @BindView(R.id.redemption_result)
    TextView vRedemptionResult;

    @Override
    protected void isParentHidden() {
        // activity is set in onAttach; without it the text is left as the layout provides it.
        if (activity != null) {
            if (activity.isRedeemConfirmed()) {
                vRedemptionResult.setText(R.string.redeem_result_tips_for_pre);
            } else {
                vRedemptionResult.setText(R.string.redeem_result_tips);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.redemption_result;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (PublicFundRedeemActivity) context;
    }

    @OnClick(R.id.back_btn)
    public void onClick() {
        // Finishes the host activity instead of returning to the first step.
        getActivity().finish();
    }
}
