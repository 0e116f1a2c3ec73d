/*
 * Provides the container that the sign-up fragments replace each other in, and starts the flow on
 * its first step.
 */
package com.gartalix.gwms_client.activity;

import android.os.Bundle;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.fragment.SignUpFirstFragment;

/**
 * 注册: hosts the three sign-up steps (mobile and code, password and agreements, done) in
 * sign_up_container; the last step finishes it with result 1.
 */
public class SignUpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up_activity);
        // The first step is added only on a fresh start; after recreation the fragment manager
        // restores whichever step was showing, so the flow is not reset.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.sign_up_container, new SignUpFirstFragment())
                    .commit();
        }
    }

    @Override
    protected String getCiccPageName() {
        return "SignUp";
    }
}
