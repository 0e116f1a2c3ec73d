/*
 * Holds only the BuyStep enum; adding or reordering its constants changes their ordinals and so
 * shifts stepper positions.
 */
package com.gartalix.gwms_client.constant

/**
 * Steps of the new public fund buy, in the order of OrderConstants.PublicFundStep (A to E):
 * the stepper position of a step is its ordinal.
 */
object StepConstant {

    enum class BuyStep {
        ADEQUACY_RESULT,
        RISK_DISCLOSE,
        OPEN_ACCOUNT,
        AFTER_OPEN_ACCOUNT,
        COMPLETE
    }
}
