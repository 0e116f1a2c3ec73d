/*
 * Runs the gesture lock. PatternView turns a stroke over nine points into a string of point
 * indexes and hands it to the activity, which either compares it with the stored pattern or asks
 * for it twice and stores it. The pattern and the lock mode are kept in shared preferences under
 * keys built from SessionState.getAccountId() when each key is made, so they belong to whichever
 * account is current at that moment. done() is the only exit after a good draw or a skip: it may
 * start MainTabActivity and then always finishes.
 */
package com.gartalix.gwms_client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gartalix.cicc_commonlib.util.SharedPrefsUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.config.SessionState;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码: mode 1 sets a new pattern (drawn twice, then the lock is on: KEY_UNLOCK_MODE_ 2);
 * otherwise the stored pattern must be drawn, to unlock the app after it was in the background or
 * to confirm a change in the settings (RESULT_OK). Pattern and mode are kept per account.
 */
public class UnlockActivity extends BaseActivity {

    /**
     * The pattern handler runs the set-up only for MODE_SETUP; every other mode value checks the
     * pattern instead.
     */
    public static final int MODE_VERIFY = 0;
    public static final int MODE_SETUP = 1;

    private static final String KEY_MODE = "INTENT_KEY_UNLOCK_MODE";
    private static final String KEY_IS_TO_MAIN_TAB = "INTENT_KEY_IS_TO_MAIN_TAB";
    private static final String KEY_URL_PARAM = "url_param";
    private static final String KEY_TIP = "INTENT_KEY_UNLOCK_TIP";
    /**
     * A pattern string holds one digit per point, so 4 means at least four points, e.g. "0124".
     */
    private static final int MIN_POINTS = 4;

    private int mode;
    private boolean toMainTab;
    private String urlParam;
    /**
     * Holds the first of the two set-up draws. null means the next draw counts as a first one.
     */
    private String firstPattern;
    private TextView vTip;

    /**
     * After a login: set up the pattern, then go on to the main tabs when asked.
     */
    public static void launchActivity(Activity activity, int mode, boolean isToMainTab, String urlParam) {
        Intent intent = new Intent(activity, UnlockActivity.class);
        intent.putExtra(KEY_MODE, mode);
        intent.putExtra(KEY_IS_TO_MAIN_TAB, isToMainTab);
        // urlParam is only passed on to MainTabActivity by done(), and only when isToMainTab is
        // set.
        intent.putExtra(KEY_URL_PARAM, urlParam);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, int mode, boolean isToMainTab) {
        launchActivity(activity, mode, isToMainTab, null);
    }

    /**
     * Asks for the stored pattern; the result is RESULT_OK when it was drawn.
     */
    public static void startForResult(Activity activity, int requestCode, String tip) {
        Intent intent = new Intent(activity, UnlockActivity.class);
        // This is always a check. With no KEY_IS_TO_MAIN_TAB extra, toMainTab is false, so done()
        // only finishes.
        intent.putExtra(KEY_MODE, MODE_VERIFY);
        intent.putExtra(KEY_TIP, tip);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unlock_activity);
        // If the extras are missing, the screen falls back to a check that opens nothing after
        // success.
        mode = getIntent().getIntExtra(KEY_MODE, MODE_VERIFY);
        toMainTab = getIntent().getBooleanExtra(KEY_IS_TO_MAIN_TAB, false);
        urlParam = getIntent().getStringExtra(KEY_URL_PARAM);

        vTip = findViewById(R.id.vUnlockTip);
        ((TextView) findViewById(R.id.vUnlockAccount)).setText(SessionState.getAccountId());
        String tip = getIntent().getStringExtra(KEY_TIP);
        // A tip from startForResult replaces the default text. A null or empty tip keeps the
        // mode's own text.
        if (!TextUtils.isEmpty(tip)) {
            vTip.setText(tip);
        } else {
            vTip.setText(mode == MODE_SETUP ? R.string.unlock_tip_draw_new : R.string.unlock_tip_draw);
        }

        View skip = findViewById(R.id.vUnlockSkip);
        // Skip is shown only while setting up; during a check it is gone.
        skip.setVisibility(mode == MODE_SETUP ? View.VISIBLE : View.GONE);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not now: the lock stays off (mode 1), so the set-up is not offered again.
                SharedPrefsUtils.putIntPref(UnlockActivity.this, modeKey(), 1);
                done();
            }
        });

        ((PatternView) findViewById(R.id.vUnlockPattern)).setListener(new PatternView.Listener() {
            @Override
            public void onPattern(String pattern) {
                // mode is fixed for the life of the screen, so every draw takes the same branch.
                if (mode == MODE_SETUP) {
                    onSetupPattern(pattern);
                } else {
                    onVerifyPattern(pattern);
                }
            }
        });
    }

    /**
     * Both keys end with the current account id; e.g. an account "A1" gives "KEY_UNLOCK_MODE_A1".
     */
    private String modeKey() {
        return "KEY_UNLOCK_MODE_" + SessionState.getAccountId();
    }

    private String patternKey() {
        return "KEY_UNLOCK_PATTERN_STRING_" + SessionState.getAccountId();
    }

    private void onSetupPattern(String pattern) {
        // This check comes before anything is kept, so a short draw neither counts as the first
        // one nor clears a first one already kept.
        if (pattern.length() < MIN_POINTS) {
            vTip.setText(R.string.unlock_tip_too_short);
            return;
        }
        if (firstPattern == null) {
            firstPattern = pattern;
            vTip.setText(R.string.unlock_tip_draw_again);
            return;
        }
        // A mismatch starts the set-up over, so the next draw is taken as a new first one.
        if (!firstPattern.equals(pattern)) {
            firstPattern = null;
            vTip.setText(R.string.unlock_tip_not_same);
            return;
        }
        // The pattern is stored only after two equal draws, and mode 2 then marks the lock as on
        // for this account.
        SharedPrefsUtils.putStringPref(this, patternKey(), pattern);
        SharedPrefsUtils.putIntPref(this, modeKey(), 2);
        done();
    }

    private void onVerifyPattern(String pattern) {
        // With no stored pattern, every draw is rejected, because the stored value must be
        // non-empty to match.
        String stored = SharedPrefsUtils.getStringPref(this, patternKey(), "");
        if (!TextUtils.isEmpty(stored) && stored.equals(pattern)) {
            // This is the only place RESULT_OK is set. A wrong draw just changes the tip and keeps
            // the screen open.
            setResult(RESULT_OK);
            done();
        } else {
            vTip.setText(R.string.unlock_tip_wrong);
        }
    }

    private void done() {
        // toMainTab is set only through launchActivity or start. FLAG_ACTIVITY_CLEAR_TOP closes
        // the activities above a MainTabActivity already in the task instead of stacking another
        // one.
        if (toMainTab) {
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.putExtra(KEY_URL_PARAM, urlParam);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // finish runs whether or not the main tabs were started.
        finish();
    }

    /**
     * The app's unlock cannot be gone round: back leaves the app. Set-up and the settings'
     * checks are closed with back as cancelled.
     */
    @Override
    public void onBackPressed() {
        // A check started with startActivity has no calling activity. moveTaskToBack(true) hides
        // the whole task and leaves this screen on top, still locked.
        if (mode == MODE_VERIFY && getCallingActivity() == null) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected String getCiccPageName() {
        return "Unlock";
    }

    /**
     * 3x3 points; a stroke through them gives the pattern as the points' indexes ("0124...").
     */
    public static class PatternView extends View {

        public interface Listener {
            void onPattern(String pattern);
        }

        /**
         * onDraw resets dotPaint's colour for every point. linePaint's colour also marks the
         * chosen points.
         */
        private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Holds the points of the current stroke in drawing order, each one at most once.
         */
        private final List<Integer> path = new ArrayList<>();
        private Listener listener;

        public PatternView(Context context, AttributeSet attrs) {
            super(context, attrs);
            dotPaint.setColor(Color.GRAY);
            linePaint.setColor(Color.rgb(0xC0, 0x30, 0x30));
            // The stroke is 6 dp in pixels, so the line is equally thick at every screen density.
            linePaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        private float cx(int i) {
            // Columns sit at 1/6, 3/6 and 5/6 of the width, and i % 3 picks the column; e.g. point
            // 5 is column 2, at 5/6.
            return getWidth() * (i % 3 * 2 + 1) / 6f;
        }

        private float cy(int i) {
            // Rows work the same way from i / 3; e.g. point 5 is row 1, at 3/6 of the height.
            return getHeight() * (i / 3 * 2 + 1) / 6f;
        }

        /** The point under (x, y), or -1 when none is within reach. */
        private int pointAt(float x, float y) {
            // Centres are a third of the shorter side apart, and reach is an eighth of it. For
            // example, 300 px gives 100 px between centres and 37.5 px of reach, so the reach
            // circles never overlap and at most one point can match.
            float reach = Math.min(getWidth(), getHeight()) / 8f;
            for (int i = 0; i < 9; i++) {
                float dx = x - cx(i);
                float dy = y - cy(i);
                if (dx * dx + dy * dy <= reach * reach) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A new stroke drops the old one, and the down position is then handled like a
                    // move.
                    path.clear();
                    // fall through
                case MotionEvent.ACTION_MOVE: {
                    int p = pointAt(event.getX(), event.getY());
                    // A point passed twice is kept once, so the string never repeats a digit and
                    // is at most nine long.
                    if (p >= 0 && !path.contains(p)) {
                        path.add(p);
                        invalidate();
                    }
                    // Returning true for ACTION_DOWN is what makes the view receive the later move
                    // and up events.
                    return true;
                }
                case MotionEvent.ACTION_UP: {
                    // The digits are joined in drawing order; e.g. a stroke over the top row and
                    // down the right column gives "01258".
                    StringBuilder pattern = new StringBuilder();
                    for (int p : path) {
                        pattern.append(p);
                    }
                    path.clear();
                    invalidate();
                    // A stroke that touched no point sends nothing. The path is already cleared
                    // when the listener runs.
                    if (listener != null && pattern.length() > 0) {
                        listener.onPattern(pattern.toString());
                    }
                    return true;
                }
                default:
                    return super.onTouchEvent(event);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The dot radius is 1/20 of the shorter side, which is inside the 1/8 touch reach.
            float r = Math.min(getWidth(), getHeight()) / 20f;
            for (int i = 0; i < 9; i++) {
                dotPaint.setColor(path.contains(i) ? linePaint.getColor() : Color.GRAY);
                canvas.drawCircle(cx(i), cy(i), r, dotPaint);
            }
            // One segment is drawn per pair of following points, so a single point draws no line.
            for (int k = 1; k < path.size(); k++) {
                canvas.drawLine(cx(path.get(k - 1)), cy(path.get(k - 1)), cx(path.get(k)), cy(path.get(k)), linePaint);
            }
        }
    }
}
