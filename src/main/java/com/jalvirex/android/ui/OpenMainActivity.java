/*
 * Shows one web fragment inside a ViewPager, loading the url passed in the launching intent. In
 * onCreate it registers with ModuleManager and pushes itself onto the framework's activity stack
 * under its class name; onDestroy pops that entry. Intent extras choose whether a draggable
 * customer-service button is added to the root layout. They also choose full-screen mode, where
 * the system bars go transparent and a bottom-bar spacer tracks the navigation bar and keyboard. A
 * new intent with a url reloads the fragment. Exiting takes two back presses within two seconds,
 * which clear the activity stack and release the WebView manager.
 */
package com.jalvirex.android.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.fragment.BaseWebFragment;
import com.android.thinkive.framework.keyboard.KeyboardManager;
import com.android.thinkive.framework.keyboard.KeyboardTools;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.module.IModule;
import com.android.thinkive.framework.module.ModuleManager;
import com.android.thinkive.framework.module.ModuleMessage;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.ResourceUtil;
import com.android.thinkive.framework.util.ScreenUtil;
import com.tencent.smtt.sdk.WebView;
import com.tendcloud.tenddata.TCAgent;
import com.jalvirex.android.AndroidBug5497Workaround;
import com.jalvirex.fxc.open.base.grand.PermissionsManager;
import com.jalvirex.android.widget.BaseViewPager;
import com.jalvirex.android.widget.DragTextView;
import com.jalvirex.fxc.open.base.tools.StatusBarUtil;
import com.jalvirex.ifaas.open.R;
import com.jalvirex.mobile.account.base.TKOpenDelegateHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class OpenMainActivity extends AppCompatActivity implements IModule {
    /**
     * Longest gap, in milliseconds, between two back presses that still exits.
     */
    private final static int INTERVAL_TIME = 2000;
    public static final String EXTRA_IS_SHOW_SERVICE = "isShowService";
    /**
     * Time of the last back press that did not exit. It is 0 when no press is pending, so the
     * first press always gives a large gap.
     */
    private long mFirstPressedBackKeyTime = 0;
    private BaseViewPager mViewpager;
    private int mCurrentItem = 0;
    private FragmentAdapter mAdapter;
    private OpenWebFragment openWebFragment;
    private RelativeLayout mRlOpenRoot;
    /**
     * Root view inflated in onCreate; the service button is added to it directly.
     */
    private RelativeLayout contentView;

    /**
     * Spacer that full-screen mode gives a top margin equal to the navigation bar height.
     */
    private View mBottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is looked up by name at runtime through ResourceUtil rather than through an R
        // constant.
        contentView = (RelativeLayout)View.inflate(this, ResourceUtil.getResourceID(this,
                "layout", "fxc_kh_activity_main"), null);
        setContentView(contentView);
        // WebView content debugging is turned on only when framework debug logging is on, and only
        // on KitKat or later.
        if(Log.isDebug && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Registration lets ModuleManager route messages here, but both message handlers do
        // nothing.
        ModuleManager.getInstance().registerModule(this);
        findViews();
        initViews();

        // Pushed under the class name; onDestroy pops the same key and onBackPressed clears the
        // whole stack.
        JalvirexInitializer.getInstance().pushActivity(getClass().getName(),this);
    }


    @Override
    public String onMessageReceive(AppMessage msg) {
        return null;
    }


    @Override
    public void onModuleMessage(ModuleMessage msg) {

    }

    /**
     * Detects a navigation bar by comparing the real display size with the usable size plus the
     * status bar height. For example, a real height of 2340 against usable 2130 plus status 80
     * leaves 130 > 0, so it returns true. A width gap counts as well, so a bar at the side is also
     * detected. getRealMetrics needs API 17, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isNavigationBarShow(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics lastMetrics = new DisplayMetrics();
        display.getRealMetrics(lastMetrics);
        // 屏幕真实的宽高
        int screenHeight = lastMetrics.heightPixels;
        int screenWidth = lastMetrics.widthPixels;

        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // 可用高度加上状态栏高度
        int usableHeight = metrics.heightPixels + StatusBarUtil.getStatusBarHeight(
                JalvirexInitializer.getInstance().getContext());
        int usableWidth = metrics.widthPixels;

        // 如果上下左右任意边距值大于0， 则说明有导航栏
        return screenHeight - usableHeight > 0
                || screenWidth - usableWidth > 0;
    }

    /**
     * Reads the system dimen by name and returns 0 if the resource does not exist; it does not
     * check whether the bar is actually showing.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId == 0) {
            return 0;
        }
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        android.util.Log.d("OpenMainActivity", "onNewIntent");
        String url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url) && openWebFragment != null) {
            openWebFragment.reloadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session calls are paired here and in onPause.
        TCAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }


    protected void findViews() {
        // The pager id is resolved by name, while the other two views use R constants.
        mViewpager = findViewById(ResourceUtil.getResourceID(this, "id", "viewpager"));
        mRlOpenRoot = findViewById(R.id.rl_open_root);
        mBottomBar = findViewById(R.id.bottom_bar);
    }

    protected void setListeners() {
    }

    protected void initViews() {
        // The adapter holds the single web fragment, which gets the intent's url under the "url"
        // argument; it is null if the extra is missing.
        mAdapter = new FragmentAdapter(getSupportFragmentManager());

        openWebFragment = new OpenWebFragment();
        Bundle b = new Bundle();
        b.putString("url", getIntent().getStringExtra("url"));
        openWebFragment.setArguments(b);
        mAdapter.addFragment(openWebFragment);

        Log.e("onGranted permission!");

        mViewpager.setAdapter(mAdapter);
        // 添加联系客服按钮
       if ( getIntent().getBooleanExtra(EXTRA_IS_SHOW_SERVICE, false)) {
            final DragTextView mDragViewService = new DragTextView(this);
            mDragViewService.setText("联系\n客服");
            Drawable top = getResources().getDrawable(ResourceUtil.getResourceID(OpenMainActivity.this, "drawable", "fxc_kh_service"));
            // setCompoundDrawables draws the icon using its bounds, so they are set to its
            // intrinsic minimum size first.
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            mDragViewService.setCompoundDrawables(null, top, null, null);
            mDragViewService.setGravity(Gravity.CENTER);
            // 5 dp converted to pixels for the button's padding on all sides.
            int showPadding = (int) ScreenUtil.dpToPx(getApplicationContext(), 5);
            mDragViewService.setPadding(showPadding, showPadding, showPadding, showPadding);
            mDragViewService.setTextColor(Color.WHITE);
            mDragViewService.setBackgroundColor(Color.parseColor("#3F51B5"));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentView.addView(mDragViewService, params);
            mDragViewService.setOnDragViewClickListener(new DragTextView.onDragViewClickListener() {
                @Override
                public void onDragViewInit(boolean isOnLeftScreen) {
                    // Initialisation reuses the scrolling handler so the first background already
                    // matches the side of the screen.
                    onDragViewsScrolling(isOnLeftScreen);
                }

                @Override
                public void onDragViewsScrolling(boolean isOnLeftScreen) {
                    // The background switches between left and right drawables depending on which
                    // half of the screen the button sits on.
                    if (isOnLeftScreen) {
                        mDragViewService.setBackgroundResource(ResourceUtil.getResourceID(OpenMainActivity.this.getApplicationContext(), "drawable", "fxc_kh_service_bg_left"));
                    } else {
                        mDragViewService.setBackgroundResource(ResourceUtil.getResourceID(OpenMainActivity.this.getApplicationContext(), "drawable", "fxc_kh_service_bg_right"));
                    }
                }

                @Override
                public void onDragViewsEnd(boolean isOnLeftScreen) {

                }

                @Override
                public void onDragViewClick() {
                    Log.i("mDragViewService -- > onDragViewClick");
                    // Clicks are handed to the delegate helper with action "3" and no extra data.
                    TKOpenDelegateHelper.onStartAction(OpenMainActivity.this, "3", null);
                }
            });
        }

        // 全面屏处理
        boolean isUseFullScreen = getIntent().getBooleanExtra("isUseFullScreen", false);
        // Full screen makes the bars transparent and lets content draw behind them. The resize
        // workaround and navigation-bar handling are in a try block, so a failure there only
        // prints the trace.
        if (isUseFullScreen) {
            ScreenUtil.setSystemBarTransparent(this);
            mRlOpenRoot.setFitsSystemWindows(false);
              try {
                  AndroidBug5497Workaround.getInstance().assistActivity(this);
                  NavigationBarKeyboard();
              } catch (Exception e) {
                  e.printStackTrace();
              }
        } else {
            // Outside full screen, the root keeps its content padded clear of the system bars.
            mRlOpenRoot.setFitsSystemWindows(true);
        }
        // The fragment is told the mode in both cases.
        openWebFragment.setIsUseFullScreen(isUseFullScreen);
    }

    /**
     * Runs only when a navigation bar is detected. The spacer is made INVISIBLE, so it keeps its
     * space, and gets a top margin of the bar height. A global-layout listener then sets it GONE
     * while the system keyboard has height > 0, collapsing that space. When the keyboard closes it
     * goes back to INVISIBLE.
     */
    private void NavigationBarKeyboard() {
        if (isNavigationBarShow(getWindowManager())) {
            mBottomBar.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBottomBar.getLayoutParams();
            layoutParams.topMargin = getNavigationBarHeight(this);
            mBottomBar.setLayoutParams(layoutParams);

            View decorView = getWindow().getDecorView();
            ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int keyboardHeight = KeyboardTools.getSystemKeyboardHeight(OpenMainActivity.this);
                            if (keyboardHeight > 0) {
                                // 键盘显示的时候
                                mBottomBar.setVisibility(View.GONE);
                            } else {
                                mBottomBar.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                }
            };
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }


    protected void initData() {

    }

    /**
     * 6.0权限申请回调接口
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands results to PermissionsManager; requestCode is not passed on.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // While the framework keyboard is showing, back only dismisses it.
        if (KeyboardManager.getInstance() != null && KeyboardManager.getInstance().isShowing()) {
            KeyboardManager.getInstance().dismiss();
            return;
        }

        // Example: a press at 10000 ms stores the time and shows the toast. A second press at
        // 11500 ms gives 1500 ≤ 2000 and exits, while one at 12500 ms gives 2500 > 2000 and shows
        // the toast again.
        long secondPressedTime = System.currentTimeMillis();
        if ((secondPressedTime - mFirstPressedBackKeyTime) <= INTERVAL_TIME) {
            // Resetting means the next press starts a new two-press cycle.
            mFirstPressedBackKeyTime = 0;
            // 退出所有的Activity
            JalvirexInitializer.getInstance().clearActivityStack();
            WebViewManager.getInstance().release();
            finish();
        } else {
            Toast.makeText(this, "再按一次退出开户流程", Toast.LENGTH_SHORT).show();
            mFirstPressedBackKeyTime = secondPressedTime;
        }
    }

    /**
     * Sends message 50107 to the page through the fragment, with an empty JSON object as its
     * parameters.
     */
    private void sendMessage50107(BaseWebFragment webFragment) {
        JSONObject params = new JSONObject();
        webFragment.sendMessageToH5(
                new AppMessage(50107,params));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed on every destroy, whether or not full-screen mode attached it, then this
        // activity's stack entry is popped.
        AndroidBug5497Workaround.getInstance().closeAssistActivity();
        JalvirexInitializer.getInstance().popActivity(OpenMainActivity.this.getClass().getName());
    }


    /**
     * Pager adapter backed by a list: position n returns the n-th fragment added, and the count is
     * the list size.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }


        public void addFragment(Fragment fragment) {
            mFragments.add(fragment);
        }


        /**
         * Returns the backing list itself, so changes to it change what the adapter serves.
         */
        public List<Fragment> getmFragments() {
            return mFragments;
        }

        @Override
        public Fragment getItem(int position) {

            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
