package com.gartalix.openaccount;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the account-opening video queue screens.
 */
public abstract class BaseActivity2 extends AppCompatActivity {
}
