/*
 * Base activity that runs a fixed setup sequence and leaves each step to subclasses: onCreate sets
 * the layout from getLayoutId, then calls findViews, initData, initViews, setListeners and
 * initReceiver in that order. initData reads an IntentTransformer from the intent. getCookieUrl
 * uses it to pick the URL whose cookies are synced to the web view on every onStart, and
 * postResultToH5 uses it to address result messages. A full-screen lock overlay, with a spinning
 * progress drawable and animated tip text, is inflated on first use by showProgress, hidden by
 * dismissProgress and reported by isLocked. Both show and hide post their work to the UI thread.
 */
package com.jalvirex.fxc.open.base;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.storage.MemoryStorage;
import com.jalvirex.fxc.open.base.common.BaseConstant;
import com.jalvirex.fxc.open.base.tools.AppStatusManager;
import com.jalvirex.fxc.open.base.tools.MyLogger;
import com.jalvirex.fxc.open.base.tools.SystemUtil;
import com.jalvirex.fxc.open.base.tools.WebViewCompat;
import com.jalvirex.fxc.open.base.widget.CommonAlertDialog;
import com.jalvirex.fxc.open.base.widget.Titanic;
import com.jalvirex.fxc.open.base.widget.TitanicTextView;
import com.jalvirex.fxc.open.base.widget.circularprogressbar.CircularProgressBar;
import com.jalvirex.fxc.open.base.widget.circularprogressbar.CircularProgressDrawable;
import com.jalvirex.fxc.open.base.widget.circularprogressbar.FastOutSlowInInterpolator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OpenAcBaseActivity extends CallbackActivity {

    /**
     * Root of the lock overlay; null until the first showProgress inflates it, then reused for
     * every later show and hide.
     */
    protected FrameLayout mProgress;
    protected IntentTransformer transformer;
    /**
     * Kept so that tip text set before the overlay exists is applied when showProgress inflates
     * it.
     */
    protected String tipsString;
    private CircularProgressBar circularProgressBar;
    /**
     * Stroke width in dp, converted in updateValues; for example, 4 dp at density 2.0 gives 8 px.
     */
    private int mStrokeWidth = 4;
    /**
     * Used as both the sweep speed and the rotation speed of the progress drawable.
     */
    private float mSpeed = 1.0f;
    private Titanic titanic;
    protected TitanicTextView lockTips;

    protected static final int MSG_SELECT_SUCCESS = 0;
    protected static final int MSG_SELECT_FAILED = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26 and above, a translucent or floating window has its orientation adjusted
        // before super.onCreate; setRequestedOrientation below drops later requests under the same
        // condition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (SystemUtil.isTranslucentOrFloating(this)) {
                SystemUtil.fixOrientation(this);
                MyLogger.d("api 26 全屏横竖屏切换 crash");
            }
        }
        super.onCreate(savedInstanceState);
        // status 1: the app process was restored after being killed
        if (AppStatusManager.getInstance().getAppStatus() == 1) {
            // Returning here skips setContentView and every setup hook, so fields such as
            // mProgress and transformer stay null; onDestroy still runs dismissProgress, which
            // does nothing while mProgress is null.
            finish();
            return;
        }
        // The order matters: the layout must be set before findViews can look views up, and
        // initData fills transformer before initViews and setListeners might read it.
        int layoutId = getLayoutId();
        setContentView(layoutId);
        findViews();
        initData();
        initViews();
        setListeners();
        initReceiver();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // The request is ignored rather than forwarded when the window is translucent or floating
        // on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (SystemUtil.isTranslucentOrFloating(this)) {
                MyLogger.d("api 26 全屏横竖屏切换 crash");
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * The transformer's URL wins when it is non-empty; otherwise the "serverUrl" entry from
     * MemoryStorage is used, which may be null.
     */
    protected String getCookieUrl() {
        if (transformer != null && !TextUtils.isEmpty(transformer.getUrl())) {
            return transformer.getUrl();
        } else {
            return new MemoryStorage().loadData("serverUrl");
        }
    }

    private void syncMyCookies() {
        String url = getCookieUrl();
        // A null URL skips the sync entirely.
        if (url != null) {
            WebViewCompat.syncCookie(this, url);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        syncMyCookies();
    }

    /**
     * Layout resource passed to setContentView in onCreate; the only step a subclass must supply.
     */
    protected abstract int getLayoutId();

    @Override
    protected void findViews() {

    }

    @Override
    protected void initData() {
        // Null when the intent has no such extra; getCookieUrl and postResultToH5 handle that
        // case.
        transformer = (IntentTransformer) getIntent().getSerializableExtra(BaseConstant.INTENT_TRANS_PARAMS);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected boolean enableStatusBarColor() {
        return false;
    }

    protected void initReceiver() {

    }

    @Override
    protected void setListeners() {

    }

    /**
     * Reports whether the overlay is showing: false before the overlay is inflated, and isShown
     * also needs every ancestor to be visible. Any exception is logged and treated as unlocked.
     */
    public boolean isLocked() {
        try {
            if (mProgress != null) {
                return mProgress.isShown();
            }
        } catch (Exception e) {
            Log.e("asos", "get lock status error: " + e.getMessage());
        }
        return false;
    }

    /**
     * The text is always stored, so a later first inflation picks it up; the live view is updated
     * only if it already exists.
     */
    public void setLockTips(String tipsStr) {
        if (lockTips != null)
            lockTips.setText(tipsStr);
        tipsString = tipsStr;
    }

    /**
     * Converts dp to whole pixels for the current screen density; the fraction is truncated by the
     * int cast.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Needs circularProgressBar to be set; showProgress calls this only after finding the bar in
     * the freshly inflated overlay.
     */
    protected void updateValues() {
        CircularProgressDrawable.Builder b =
                new CircularProgressDrawable.Builder(this)
                        .colors(getResources().getIntArray(R.array.gplus_colors))
                        .sweepSpeed(mSpeed)
                        .rotationSpeed(mSpeed)
                        .strokeWidth(dpToPx(mStrokeWidth))
                        .style(1);

        b.sweepInterpolator(new FastOutSlowInInterpolator());

        circularProgressBar.setIndeterminateDrawable(b.build());
    }

    /**
     * Does nothing while the overlay is already visible. The lock check runs on the calling thread
     * and the view work is posted to the UI thread, so this can be called from any thread.
     */
    public void showProgress() {
        if (!isLocked()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When the overlay, the bar and the tip view already exist, the animations are
                    // restarted and the overlay is shown again without being inflated a second
                    // time.
                    if (OpenAcBaseActivity.this.mProgress != null && OpenAcBaseActivity.this.circularProgressBar != null && lockTips != null) {
                        ((CircularProgressDrawable) OpenAcBaseActivity.this.circularProgressBar.getIndeterminateDrawable()).start();
                        titanic.start(lockTips);
                        OpenAcBaseActivity.this.mProgress.setVisibility(View.VISIBLE);
                    } else {
                        LayoutInflater layoutInflater = (LayoutInflater) OpenAcBaseActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                        // Inflated with no parent; addContentView below attaches it over the
                        // existing layout with the match-parent params.
                        OpenAcBaseActivity.this.mProgress = (FrameLayout) layoutInflater.inflate(R.layout.fxc_kh_frame_lock, null);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        circularProgressBar = (CircularProgressBar) mProgress.findViewById(R.id.progressbar_circular);
                        OpenAcBaseActivity.this.updateValues();
                        lockTips = (TitanicTextView) OpenAcBaseActivity.this.mProgress.findViewById(R.id.fxc_kh_lock_tips);
                        // Applies text that setLockTips stored before the overlay existed.
                        if (!TextUtils.isEmpty(tipsString))
                            lockTips.setText(tipsString);
                        OpenAcBaseActivity.this.addContentView(OpenAcBaseActivity.this.mProgress, params);
                        ((CircularProgressDrawable) OpenAcBaseActivity.this.circularProgressBar.getIndeterminateDrawable()).start();
                        titanic = new Titanic();
                        titanic.start(lockTips);
                        OpenAcBaseActivity.this.mProgress.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Stops the tip animation, lets the spinner finish progressively and hides the overlay with
     * GONE, so isLocked returns false afterwards. It is posted to the UI thread and does nothing
     * before the first showProgress.
     */
    public void dismissProgress() {
        if (this.mProgress != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (titanic != null)
                        titanic.cancel();
                    if (circularProgressBar != null)
                        ((CircularProgressDrawable) OpenAcBaseActivity.this.circularProgressBar.getIndeterminateDrawable()).progressiveStop();
                    OpenAcBaseActivity.this.mProgress.setVisibility(View.GONE);
                }
            });
        }
    }

    public void showLogoutNoticeDialog(final int errorNo, final String msg) {
        // The listener is registered on CommonAlertDialog before the dialog is shown. Only which
        // == 24 posts the result and closes the activity; every button returns true.
        CommonAlertDialog.setOnClickListener(new CommonAlertDialog.OnUserClickListener() {
            @Override
            public boolean onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 24: // positive button
                        postResultToH5(errorNo, msg);
                        OpenAcBaseActivity.this.finish();
                        break;
                }
                return true;
            }
        });
        CommonAlertDialog.showDialog(this, "因为客户端长时间没有操作，您需要重新登陆!", "确定", null);
    }

    /**
     * Sends message 60051 to the transformer's module through MessageManager on the framework
     * handler, and returns silently when transformer is null. For example, errorNo -999 puts
     * errorNo -999, videoFlag -999 and rejectReason in the JSON, while any other value puts only
     * videoFlag and rejectReason.
     */
    protected void postResultToH5(final int errorNo, final String rejectReason) {
        JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (transformer == null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                AppMessage appMessage = new AppMessage(transformer.getModuleName(), 60051, jsonObject);
                try {
                    if (-999 == errorNo) {
                        jsonObject.put("errorNo", -999);
                    }
                    jsonObject.put("videoFlag", errorNo);
                    jsonObject.put("rejectReason", rejectReason);
                    MessageManager.getInstance(OpenAcBaseActivity.this).sendMessage(appMessage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The overlay is hidden and its animations stopped before the activity is torn down.
        dismissProgress();
        super.onDestroy();
    }
}
