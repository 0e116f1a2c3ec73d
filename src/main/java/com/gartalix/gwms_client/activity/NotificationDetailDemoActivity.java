/*
 * Shows a detail screen with a fixed title and a back button. On back, it checks recent running
 * tasks for one whose base activity is MainTabActivity. If none is found, it starts SplashActivity
 * before finishing, so leaving this screen relaunches the app instead of just closing it.
 */
package com.gartalix.gwms_client.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.gwms_client.R;

import java.util.List;

public class NotificationDetailDemoActivity extends BaseActivity2 {

    @BindView(R.id.toolbar_title)
    TextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_detail_main);
        ButterKnife.bind(this);
        setupToolbar();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // If MainTabActivity is not the base of a recent task, SplashActivity is started so the
        // user lands in the app rather than leaving it.
        if (!isActivityRunning(MainTabActivity.class)) {
            startActivity(new Intent(NotificationDetailDemoActivity.this, SplashActivity.class));
        }
        finish();
    }

    // Toolbar
    private void setupToolbar() {
        vToolbarTitle.setText("详情");

        // Back button
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    // 判断某个Activity是否依旧活着（在后台运行）
    private boolean isActivityRunning(Class<?> activityClass) {
        // Resolves the class to a ComponentName and compares it with the base activity of up to 10
        // running tasks. It returns false when the class does not resolve. On newer Android
        // versions getRunningTasks reports only the caller's own tasks.
        Intent intent = new Intent(this, activityClass);
        ComponentName cn = intent.resolveActivity(getPackageManager());
        if (cn != null) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : list) {
                if (taskInfo.baseActivity.equals(cn)) {
                    return true;
                }
            }
        }
        return false;
    }


}
