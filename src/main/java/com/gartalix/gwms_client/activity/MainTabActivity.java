/*
 * Main screen of bottom tabs: five TabLayout tabs, with titles from a string array, each backed by
 * a fragment. showPage creates and adds a tab's fragment on its first selection, then hides and
 * shows it on later ones. The intent's KEY_MAIN_TAB_INDEX chooses the opening tab, and a
 * KEY_PUSH_INFO extra goes to PushActionHandler. Inline MQTT messages from RxQuotationBus become
 * dialogs, whose post-backs run as this screen's subscriptions. Fragments carry the tag main_tab_
 * plus their index so they can be found again after the activity is recreated.
 */
package com.gartalix.gwms_client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.api.model.PushExtraInfo;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.biz.BizRequestSet;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.fragment.InvsProductFragment;
import com.gartalix.gwms_client.fragment.main_tab.TabHkOmsQuotationFragment;
import com.gartalix.gwms_client.fragment.main_tab.TabHkTradeFragment;
import com.gartalix.gwms_client.fragment.main_tab.TabProductFragment;
import com.gartalix.gwms_client.fragment.main_tab.TabSupperMyFragment;
import com.gartalix.gwms_client.fragment.main_tab.TabWealthPlanningFragment;
import com.gartalix.gwms_client.helper.InnerPushHelper;
import com.gartalix.gwms_client.helper.PushActionHandler;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pririvan.android.push_mqtt.connection.RxQuotationBus;
import com.pririvan.android.push_mqtt.constant.MQTTConstants;
import com.pririvan.android.push_mqtt.model.BasePushMessage;
import com.pririvan.android.push_mqtt.model.InnerPushInfo;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 主页面: the bottom tabs (home/product, quotes, wealth planning, trade, me). Each tab's page
 * is made the first time it is chosen and then shown or hidden.
 */
public class MainTabActivity extends BaseActivity2 {

    private static final int TAB_HOME = 0;
    private static final int TAB_QUOTATION = 1;
    private static final int TAB_WEALTH_PLANNING = 2;
    private static final int TAB_TRADE = 3;
    private static final int TAB_ME = 4;
    /**
     * Size of pages; selectTab sends any index outside 0 to 4 to the home tab.
     */
    private static final int TAB_COUNT = 5;

    /**
     * Set when the chosen tab is chosen again (the product home then scrolls to its hot list).
     */
    public boolean tabReselected;

    private TabLayout vTabBar;
    private final Fragment[] pages = new Fragment[TAB_COUNT];
    /**
     * Stays -1 until the first page is shown, so showPage has nothing to hide on its first call.
     */
    private int currentTab = -1;

    public static int getDefaultTabIndex() {
        return TAB_HOME;
    }

    public static int getHomeTabIndex() {
        return TAB_HOME;
    }

    /**
     * Product and home share index 0; createPage decides which product page that tab holds.
     */
    public static int getProductTabIndex() {
        return TAB_HOME;
    }

    public static int getQuotationTabIndex() {
        return TAB_QUOTATION;
    }

    public static int getWealthPlanningTabIndex() {
        return TAB_WEALTH_PLANNING;
    }

    public static int getTradeTabIndex() {
        return TAB_TRADE;
    }

    public static int getMeTabIndex() {
        return TAB_ME;
    }

    /**
     * The tab of the "my" pages (settings and the like return to it).
     */
    public static int getTabLayoutType() {
        return TAB_ME;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_tab_activity);
        vTabBar = findViewById(R.id.vMainTabBar);
        String[] titles = getResources().getStringArray(R.array.main_tab_titles);
        for (String title : titles) {
            // Added unselected so that selectTab below goes through tab.select() and onTabSelected
            // for the opening tab.
            vTabBar.addTab(vTabBar.newTab().setText(title), false);
        }
        vTabBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // For a reselect, showPage returns early because the page already exists, so
                // setting this flag is the only effect.
                tabReselected = true;
                showPage(tab.getPosition());
            }
        });
        // After recreation the fragment manager has already restored the pages. They are looked up
        // by tag and all hidden, so only the tab chosen next is visible, and showPage shows them
        // instead of adding duplicates.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            for (int i = 0; i < TAB_COUNT; i++) {
                pages[i] = fm.findFragmentByTag("main_tab_" + i);
                if (pages[i] != null) {
                    ft.hide(pages[i]);
                }
            }
            // Committed synchronously so the hides are done before selectTab shows one page.
            ft.commitNowAllowingStateLoss();
        }
        // Example: an intent with KEY_MAIN_TAB_INDEX 3 opens the trade tab; without the extra, the
        // home tab opens.
        selectTab(getIntent().getIntExtra("KEY_MAIN_TAB_INDEX", getDefaultTabIndex()));
        handlePush(getIntent());
        listenInnerPush();
        requestMqttTopicSilently();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept as the current intent so later getIntent calls return this one.
        setIntent(intent);
        // The tab only changes when the new intent names one, so a push-only intent keeps the
        // current tab.
        if (intent.hasExtra("KEY_MAIN_TAB_INDEX")) {
            selectTab(intent.getIntExtra("KEY_MAIN_TAB_INDEX", getDefaultTabIndex()));
        }
        handlePush(intent);
    }

    /**
     * A push that opened the app is handled once the main tabs are up.
     */
    private void handlePush(Intent intent) {
        PushExtraInfo info = (PushExtraInfo) intent.getSerializableExtra("KEY_PUSH_INFO");
        if (info != null) {
            // Removed after reading, so the same push is not handled again if this intent is read
            // a second time.
            intent.removeExtra("KEY_PUSH_INFO");
            SessionState.setPushExtraInfo(info);
            PushActionHandler.getInstance().handlePush(this, info);
        }
    }

    /**
     * Pop-up messages that come in over MQTT while the main tabs are up are shown as dialogs.
     */
    private void listenInnerPush() {
        final InnerPushHelper helper = new InnerPushHelper();
        final InnerPushHelper.InnerPushCallback callback = new InnerPushHelper.InnerPushCallback() {
            @Override
            public void exitApp() {
                finishAffinity();
            }

            @Override
            public void postBack(String noticeId, final PostSuccessCallback callback) {
                JsonObject json = new JsonObject();
                json.addProperty("notice_id", noticeId);
                // Sends a JSON body holding notice_id; the dialog's callback runs only when the
                // server answers with success. The call is added to this screen's subscriptions,
                // so it is dropped if the screen is destroyed first.
                addSubscription(BizRequestSet.getInstance().getApiInfo().insertPopupTrackNose(
                        RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString()))
                        .compose(SchedulerTransformers.<ApiBaseMessage>getApiTransformer())
                        .subscribe(new Action1<ApiBaseMessage>() {
                            @Override
                            public void call(ApiBaseMessage result) {
                                if (result.isSuccess()) {
                                    callback.onSuccess();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                            }
                        }));
            }
        };
        addSubscription(RxQuotationBus.getInstance().toObservable(MQTTConstants.RXBUS_MQTT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object message) {
                        // Each bus message is taken as a JSON string and parsed into a push whose
                        // body is handed to the dialog.
                        BasePushMessage<InnerPushInfo> push = new Gson().fromJson((String) message,
                                new TypeToken<BasePushMessage<InnerPushInfo>>() {}.getType());
                        helper.showDialog(MainTabActivity.this, push.getBody(), callback);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                    }
                }));
    }

    public void selectTab(int index) {
        // Out-of-range indexes fall back to the home tab; for example, 7 or -1 become 0.
        if (index < 0 || index >= TAB_COUNT) {
            index = getDefaultTabIndex();
        }
        TabLayout.Tab tab = vTabBar.getTabAt(index);
        // If the tab is already selected, select() would not call onTabSelected, and a missing tab
        // has nothing to select, so both cases go straight to showPage.
        if (tab != null && !tab.isSelected()) {
            tab.select();
        } else {
            showPage(index);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void showPage(int index) {
        // Nothing to do when the requested tab is already showing.
        if (index == currentTab && pages[index] != null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (currentTab >= 0 && pages[currentTab] != null) {
            ft.hide(pages[currentTab]);
        }
        if (pages[index] == null) {
            pages[index] = createPage(index);
            ft.add(R.id.vMainTabContainer, pages[index], "main_tab_" + index);
        } else {
            ft.show(pages[index]);
        }
        // Committed at once so currentTab matches what is on screen when this returns; because
        // state loss is allowed, a switch made after state was saved is left out of the saved
        // state.
        ft.commitNowAllowingStateLoss();
        currentTab = index;
    }

    private Fragment createPage(int index) {
        switch (index) {
            case TAB_QUOTATION:
                return new TabHkOmsQuotationFragment();
            case TAB_WEALTH_PLANNING:
                return new TabWealthPlanningFragment();
            case TAB_TRADE:
                return new TabHkTradeFragment();
            case TAB_ME:
                return new TabSupperMyFragment();
            case TAB_HOME:
            default:
                // the Invs channel ("22") has its own product home
                return ServiceUtils.isInvsAccount() ? new InvsProductFragment() : new TabProductFragment();
        }
    }

    /**
     * Back on the main tabs leaves the app to the background rather than closing the tabs.
     */
    @Override
    public void onBackPressed() {
        // Passing true moves the whole task back, so the tabs and their pages stay as they were
        // and reappear unchanged.
        moveTaskToBack(true);
    }

    @Override
    protected String getCiccPageName() {
        // A fixed name sent through trackPageView while the tabs are in front, whichever tab is
        // chosen.
        return "MainTab";
    }
}
