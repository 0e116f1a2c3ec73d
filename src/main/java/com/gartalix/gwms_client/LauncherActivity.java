/*
 * Entry activity that shows activity_main, opens LoginActivity with the to-main-tab flag set to
 * true, then finishes so it is not left on the back stack.
 */
package com.gartalix.gwms_client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gartalix.gwms_client.activity.LoginActivity;

public class LauncherActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.gartalix.gwms_client_app.R.layout.activity_main);
        startActivity(new Intent(LauncherActivity.this,LoginActivity.class).putExtra(LoginActivity.INTENT_KEY_IS_TO_MAIN_TAB, true));
        finish();
    }
}
