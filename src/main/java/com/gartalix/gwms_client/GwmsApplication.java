/*
 * Sets up the app process. onCreate and the static init entry both lead into initSdks, which runs
 * once per process and keeps the Application in a static field that getInstance returns. A full
 * run also sets up the Realm database and watches app focus, showing the unlock screen after more
 * than five minutes in the background; the short run skips both. As the default uncaught-exception
 * handler, the class saves a brief crash record through ChatRecordRepository, restarts at the
 * splash screen and kills the process.
 */
package com.gartalix.gwms_client;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;

import com.android.thinkive.framework.JalvirexInitializer;
import com.gartalix.cicc_commonlib.util.SharedPrefsUtils;
import com.gartalix.gwms_client.activity.SplashActivity;
import com.gartalix.gwms_client.activity.UnlockActivity;
import com.gartalix.gwms_client.biz.HttpClientFactory;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.helper.GlideImageLoader;
import com.gartalix.gwms_client.view.state.ChartStateController;
import com.gartalix.openaccount.db.dao.ChatRecordRepository;
import com.gartalix.openaccount.db.model.ChatRecord;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.pririvan.android.push_mqtt.callback.onGetDeviceInfoListener;
import com.pririvan.android.push_mqtt.connection.MQTTRuntimeManager;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Locale;

public class GwmsApplication extends MultiDexApplication implements
        Thread.UncaughtExceptionHandler {

    /**
     * How long the app may sit in the background before a return to the foreground can ask for
     * unlock: 60 * 5 * 1000 = 300000 ms.
     */
    private static final long UNLOCK_DELAY_MS = 60 * 5 * 1000;
    /**
     * Set by the first initSdks call and never cleared, so it also serves as the run-once flag.
     */
    private static Application application;
    private static com.gramboid.rxappfocus.AppFocusProvider appFocusObserver;
    /**
     * Millis when the app last went to the background while logged in; 0 means no background
     * period is pending.
     */
    private static long lastBackgroundTime;

    /**
     * Share platform settings are applied at construction, before onCreate or any initSdks call.
     */
    public GwmsApplication() {
        PlatformConfig.setWeixin("", "");
        PlatformConfig.setWXFileProvider("com.gartalix.gwms_client.fileprovider");
    }

    public static Application getInstance() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // isEnabled returns false in ServiceUtils, so this class always becomes the process-wide
        // crash handler.
        if (!ServiceUtils.isEnabled()) {
            Thread.setDefaultUncaughtExceptionHandler(this);
        }

        // The framework initializer runs before initSdks, which then does the full set-up.
        JalvirexInitializer.getInstance().initialze(this);
        initSdks(GwmsApplication.this, false);
    }

    /**
     * 部分初始化，例如加载等场景使用
     */
    public static void init(Application application) {
        // Short run that skips Realm and the focus timer; if it runs first in a process, a later
        // full call returns at the guard and those steps never happen.
        initSdks(application, true);
    }

    private static void initSdks(final Application application, boolean shortInit) {
        // Whichever call arrives first decides between full and short set-up; every later call
        // returns here.
        if (GwmsApplication.application != null) {
            return;
        }
        GwmsApplication.application = application;

        // add for vector drawable
        if (Build.VERSION.SDK_INT < 21) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }

        // 注册一些需要的初始资源
        ChartStateController.retryLayout = R.layout.base_retry;
        ChartStateController.loadingLayout = R.layout.base_loading;
        ChartStateController.emptyLayout = R.layout.base_empty;

        // Fresco 初始化
        Fresco.initialize(application, OkHttpImagePipelineConfigFactory.newBuilder(application,
                HttpClientFactory.createHttpClient()).build());

        // 多媒体处理
        com.yanzhenjie.album.Album.initialize(com.yanzhenjie.album.AlbumConfig.newBuilder(application)
                .setAlbumLoader(new GlideImageLoader())
                .setLocale(Locale.getDefault())
                .build());

        if (!shortInit) {
            // 框架启动时必须初始化，其他的需要时再初始化
            Realm.init(application);
            // With deleteRealmIfMigrationNeeded, a schema that differs from version 3 wipes the
            // local database instead of migrating it.
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                    .schemaVersion(3L)
                    .name("cicc_open_account")
                    .deleteRealmIfMigrationNeeded()
                    .build());

            // 用于全局计时
            appFocusObserver = new com.gramboid.rxappfocus.AppFocusProvider(GwmsApplication.application);
            appFocusObserver.getAppFocus()
                    .subscribe(new rx.functions.Action1<Boolean>() {
                        @Override
                        public void call(Boolean inForeground) {
                            // While logged out or on a restricted account the event is ignored, so
                            // no background time is recorded either.
                            if (!SessionState.isLoggedIn() || ServiceUtils.isRestrictedAccount()) {
                                return;
                            }

                            if (inForeground) {
                                // Example: background at 1000000 ms and foreground at 1301000 ms
                                // gives 301000 > 300000, so the unlock check runs; a gap of
                                // exactly 300000 does not.
                                if (lastBackgroundTime != 0 && (System.currentTimeMillis() - lastBackgroundTime > UNLOCK_DELAY_MS)) {
                                    // Unlock mode is stored per account and defaults to 0; only
                                    // mode 2 opens the unlock screen.
                                    int mode = SharedPrefsUtils.getIntPref(application, "KEY_UNLOCK_MODE_" + SessionState.getAccountId(), 0);
                                    if (mode == 2) {
                                        Intent intent = new Intent(application, UnlockActivity.class);
                                        // Starting an activity from the Application context,
                                        // outside any activity, needs a new task.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("INTENT_KEY_IS_TO_MAIN_TAB", false);
                                        application.startActivity(intent);
                                    }
                                }
                                // Cleared on every return, so a later foreground event with no
                                // background event before it cannot trigger unlock.
                                lastBackgroundTime = 0;
                            } else {
                                lastBackgroundTime = System.currentTimeMillis();
                            }
                        }
                    });
        }

        // 更改默认的日志输出组件，需要传递tag值
        com.orhanobut.logger.Logger.init("GWMS").logLevel(com.orhanobut.logger.LogLevel.NONE);

        // Agoo初始化
        try {
            // Push SDK set-up is wrapped so that any Throwable is only printed and the MQTT set-up
            // below still runs.
            ACCSClient.init(application, new AccsClientConfig.Builder()
                    .setAppKey("")
                    .setAppSecret("")
                    .setTag("default").build());
            TaobaoRegister.setAccsConfigTag(application, "default");
            UMConfigure.preInit(application, "", "Umeng");

        } catch (Throwable e) {
            e.printStackTrace();
        }

        //初始化mqqt
        MQTTRuntimeManager.INSTANCE.set_Dev(false);
        final com.an.deviceinfo.device.DeviceInfo deviceInfo = new com.an.deviceinfo.device.DeviceInfo(application);
        MQTTRuntimeManager.INSTANCE.setMPhoneBrand(deviceInfo.getModel());
        // Network type and address are read each time the manager calls back, using the DeviceInfo
        // captured here, so they are not fixed at startup.
        MQTTRuntimeManager.INSTANCE.setOnGetDeviceInfoListener(new onGetDeviceInfoListener() {
            @Override
            public void getDeviceInfo() {
                MQTTRuntimeManager.INSTANCE.setMNetworkType(deviceInfo.getNetworkType());
                MQTTRuntimeManager.INSTANCE.setMAddressIp(deviceInfo.b(application));
            }
        });
    }

    // 未捕获的 crash 直接退启动页
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!ServiceUtils.isEnabled()) {
            ChatRecordRepository repository = new ChatRecordRepository();

            try {
                ChatRecord record = new ChatRecord();
                record.setRecordId(System.currentTimeMillis());
                record.setTitle("");
                record.setContent("Crash");
                // Status holds the exception text plus at most the first three stack frames, one
                // per line.
                StringBuilder statusBuilder = new StringBuilder(ex.toString());

                StackTraceElement[] traceElements = ex.getStackTrace();
                if (traceElements != null) {
                    for (int i = 0, n = Math.min(3, traceElements.length); i < n; i++) {
                        statusBuilder.append("\n" + traceElements[i].toString());
                    }
                }
                record.setStatus(statusBuilder.toString());

                String firstMobile = SharedPrefsUtils.getStringPref(this, "FIRST_LOGIN_MOBILE", "");
                // Example: logged in as 42 with no stored mobile gives "Account:42;"; logged out
                // with a stored mobile gives ";Mobile:" followed by that number.
                StringBuilder tsBuilder = new StringBuilder(SessionState.isLoggedIn() ? "Account:" + SessionState.getAccountId() : "");
                tsBuilder.append(";" + (TextUtils.isEmpty(firstMobile) ? "" : "Mobile:" + firstMobile));
                record.setTimestamp(tsBuilder.toString());

                // Save errors are swallowed so that the restart below always runs, and the
                // repository is closed in either case.
                repository.saveChatRecord(record);
            } catch (Exception e) {
            } finally {
                repository.close();
            }

            Intent intent = new Intent(this, SplashActivity.class);
            // Clearing the task drops the current activity stack before the process is killed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // 结束本应用
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
