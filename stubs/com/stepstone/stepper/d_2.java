// Stand-in for material-stepper (com.stepstone.stepper): VerificationError under the obfuscated name d_2.
package com.stepstone.stepper;

public class d_2 extends VerificationError {
    public d_2(String errorMessage) {
        super(errorMessage);
    }
}
