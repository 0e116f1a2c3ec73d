/*
 * Base screen for the activities here. It keeps the screen's running RxJava work in three
 * containers, which are released on stop or destroy. On every resume it passes the screen's page
 * name to HttpClientFactory, and it checks the signed-in account against the one seen at creation,
 * calling onAuthChanged once after a change. Login and logout screens call onLoginSuccess or
 * onLogoutSuccess, which ask for the new session's MQTT topics and reconnect. The many same-bodied
 * methods each forward to addSubscription, hideKeyboard, trackPageView, initBaseView or
 * getKeyCode, so the behaviour lives only there.
 */
package com.gartalix.gwms_client.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.push_mqtt.GetTopicModel;
import com.gartalix.gwms_client.auth.NewAuthHelper;
import com.gartalix.gwms_client.biz.BizRequestSet;
import com.gartalix.gwms_client.biz.HttpClientFactory;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.helper.PushActionHandler;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.pririvan.android.push_mqtt.connection.MQTTConnectionHelper;
import com.pririvan.android.push_mqtt.connection.MQTTRuntimeManager;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 页面基类: holds the screen's requests (released when it goes), reports the page name the
 * requests go out under, and tells the screen when the account changed while it was away.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Called back when a post-back to the server went through.
     */
    public interface PostSuccessCallback {
        void onSuccess();
    }

    /**
     * RxJava 1 work tied to the whole life of the screen and unsubscribed in onDestroy; after that
     * the library unsubscribes anything added at once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * RxJava 2 counterpart of subscriptions, disposed in onDestroy; a disposable added later is
     * disposed immediately.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Cleared, not disposed, in onStop, so it keeps accepting work when the screen starts again;
     * disposed only in onDestroy.
     */
    private final CompositeDisposable stopDisposables = new CompositeDisposable();

    /**
     * Account id and version last seen by this screen; onResume compares against them to decide
     * whether to call onAuthChanged.
     */
    private String lastAccountId;
    private long lastAccountVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken at creation so a fresh screen does not report a change on its first onResume.
        lastAccountId = NewAuthHelper.getInstance().getAccountId();
        lastAccountVersion = NewAuthHelper.getInstance().getAccountVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Run on every resume so the page name follows whichever screen is in front, including one
        // returned to from another.
        trackPageView();
        String accountId = NewAuthHelper.getInstance().getAccountId();
        long accountVersion = NewAuthHelper.getInstance().getAccountVersion();
        // Either a different id or a changed version counts. Example: created with id A and
        // version 3, resumed with A and 4, so onAuthChanged runs once and the stored pair becomes
        // A/4, keeping the next resume quiet.
        if (!TextUtils.equals(accountId, lastAccountId) || accountVersion != lastAccountVersion) {
            lastAccountId = accountId;
            lastAccountVersion = accountVersion;
            onAuthChanged();
        }
    }

    @Override
    protected void onStop() {
        // Only the stop container is touched here; work in the other two keeps running while the
        // screen is hidden.
        stopDisposables.clear();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        disposables.dispose();
        stopDisposables.dispose();
        super.onDestroy();
    }

    /**
     * 页面名称, sent with the requests of this screen; null sends none.
     */
    protected String getCiccPageName() {
        return null;
    }

    /**
     * The account (login, logout or another account) changed while this screen was in the
     * background.
     */
    protected void onAuthChanged() {
    }

    // ---- requests of this screen ----
    public void addSubscription(Subscription subscription) {
        // A null is skipped rather than added.
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    protected void addToSubscription(Subscription subscription) {
        addSubscription(subscription);
    }

    protected void addSubscribe(Subscription subscription) {
        addSubscription(subscription);
    }

    protected void addRxSubscription(Subscription subscription) {
        addSubscription(subscription);
    }

    protected void addDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /**
     * Disposed when the screen stops.
     */
    protected void disposeOnStop(Disposable disposable) {
        if (disposable != null) {
            stopDisposables.add(disposable);
        }
    }

    // ---- page name ----
    protected void trackPageView() {
        String pageName = getCiccPageName();
        if (!TextUtils.isEmpty(pageName)) {
            // A null or empty name leaves the value set by the previous screen in place.
            HttpClientFactory.setApiVersion(pageName);
        }
    }

    protected void refreshPageName() {
        trackPageView();
    }

    protected void updatePageName() {
        trackPageView();
    }

    // ---- login ----
    /**
     * After a login: the pushes that came in before it no longer apply, and the account changed.
     */
    public void onLoginSuccess() {
        clearPendingState();
        // Cleared so the next onResume sees a different id for any non-null account and calls
        // onAuthChanged, even if the version did not change.
        lastAccountId = null;
        requestMqttTopicSilently();
    }

    /**
     * After a logout (the session is already cleared): the topics of the guest session.
     */
    protected void onLogoutSuccess() {
        requestMqttTopicSilently();
    }

    /**
     * 清除登录之前的推送缓存记录
     */
    protected void clearPendingState() {
        PushActionHandler.getInstance().clearPendingPush();
    }

    /**
     * Asks the server for the message topics of the current session and connects to the broker
     * with them (in place of any earlier connection); failures are ignored. Not tied to this
     * screen: login and logout screens close right after asking.
     */
    protected void requestMqttTopicSilently() {
        // The application context is used for the broker connection because this screen may
        // already be finished when the answer comes.
        final Context appContext = getApplicationContext();
        try {
            BizRequestSet.getInstance().getConfigApi()
                    .queryMqttTopics(SessionState.getDeviceId())
                    .compose(SchedulerTransformers.<ApiBaseMessage<GetTopicModel>>getApiTransformer())
                    .subscribe(new Subscriber<ApiBaseMessage<GetTopicModel>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(ApiBaseMessage<GetTopicModel> result) {
                            GetTopicModel model = result.getData();
                            // A refused answer, or one without data or topics, returns here and
                            // leaves any current broker connection as it is.
                            if (!result.isSuccess() || model == null || model.topics == null) {
                                return;
                            }
                            ArrayList<com.pririvan.android.push_mqtt.model.Subscription> list = new ArrayList<>();
                            for (String topic : model.topics) {
                                // Every topic gets the same settings; a topic repeated in the
                                // answer gives a repeated entry.
                                list.add(new com.pririvan.android.push_mqtt.model.Subscription(topic, 0, null, true));
                            }
                            // Client id and publication topic are stored before connecting. The
                            // old connection is closed before the new subscription list is set, so
                            // initConnection starts from the new session's settings only.
                            MQTTRuntimeManager.INSTANCE.setMEmqClientId(model.clientId);
                            MQTTRuntimeManager.INSTANCE.setMPublicationTopic(model.publishTopic);
                            MQTTConnectionHelper.INSTANCE.disConnect();
                            MQTTConnectionHelper.INSTANCE.setSubscriptions(list);
                            MQTTConnectionHelper.INSTANCE.initConnection(appContext, model.clientId);
                        }
                    });
        } catch (RuntimeException ignored) {
        }
    }

    // ---- views ----
    /**
     * 标题栏: the back button closes the screen.
     */
    protected void initBaseView() {
        // Layouts without a toolbar_back view get no listener. If other code also sets a listener
        // on this view, whichever call runs last decides what the button does.
        View back = findViewById(R.id.toolbar_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    protected void initBaseViews() {
        initBaseView();
    }

    protected void setupBaseView() {
        initBaseView();
    }

    protected void hideKeyboard() {
        View focus = getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void hideSoftInput() {
        hideKeyboard();
    }

    protected void hideSoftKeyboard() {
        hideKeyboard();
    }

    protected void beforeClick() {
        hideKeyboard();
    }

    /**
     * Key codes of the custom keyboards are integer resources.
     */
    protected int getKeyCode(int integerRes) {
        // Throws Resources.NotFoundException if the id is not an integer resource.
        return getResources().getInteger(integerRes);
    }

    protected int resolveKeyCode(int integerRes) {
        return getKeyCode(integerRes);
    }
}
