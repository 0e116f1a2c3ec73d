/*
 * Shows the public fund home fragment as the whole content of its own window.
 */
package com.gartalix.gwms_client.activity;

import android.os.Bundle;

import com.gartalix.gwms_client.fragment.PofHomeFragment;

/**
 * 公募基金: the public fund home (PofHomeFragment) as a screen of its own, opened from the product
 * tab; outside the main tabs the fragment shows its back button.
 */
public class PofActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new PofHomeFragment())
                    .commit();
        }
    }

    @Override
    protected String getCiccPageName() {
        return "PofHome";
    }
}
