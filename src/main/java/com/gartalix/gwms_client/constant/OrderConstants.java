/*
 * Groups two step enums. PeStep names the private fund order steps and tells which step ids mean
 * the server is still working on the order. PublicFundStep pairs each public fund buy step with
 * its title string resource.
 */
package com.gartalix.gwms_client.constant;

import android.support.annotation.StringRes;

import com.gartalix.gwms_client.R;

/**
 * Steps of the product orders: the private fund order steps as the server names them (actualStepId,
 * the action sent by doOrderAction), and the steps of the public fund buy.
 */
public class OrderConstants {

    /**
     * 私募下单步骤: the step ids are the enum names. B to F and I to K have a page each
     * (fragment/private_fund/B_ ... K_); G and H have none: the server works on the order there.
     */
    public enum PeStep {
        A, B, C, D, E, F, G, H, I, J, K;

        /**
         * Whether the step id is one where the server is still working on the order (G, H).
         */
        public static boolean isProcessingStep(String stepId) {
            // The match ignores case: "g" and "H" give true, "F" gives false, and null gives
            // false.
            return G.name().equalsIgnoreCase(stepId) || H.name().equalsIgnoreCase(stepId);
        }
    }

    /**
     * 公募基金购买步骤, in stepper order (professional investors skip A).
     */
    public enum PublicFundStep {
        A(R.string.public_fund_step_a),
        B(R.string.public_fund_step_b),
        C(R.string.public_fund_step_c),
        D(R.string.public_fund_step_d),
        E(R.string.public_fund_step_e);

        @StringRes
        private final int titleRes;

        PublicFundStep(@StringRes int titleRes) {
            this.titleRes = titleRes;
        }

        /**
         * Returns a string resource id, so callers need a Context to turn it into text.
         */
        public int getTitleRes() {
            return titleRes;
        }
    }
}
