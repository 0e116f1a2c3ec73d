/*
 * Runs a two-pass gesture setup screen: the user draws a pattern on the grid, draws it again to
 * confirm, and the confirmed pattern is saved per account in private shared preferences.
 * LockPatternView reports each finished pattern through onPatternDetected, which rejects patterns
 * under four cells, keeps the first valid one in the pattern field and compares each later one
 * against it. updateStep applies the result: it fills the indicator after the first pass, saves
 * and finishes on a match, or shows a red shake and clears the grid after a delay on a mismatch.
 * The static listener, if assigned, hears of success and of each mismatch.
 */
package com.android.thinkive.gesturelock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.viewlibrary.R;

import java.util.ArrayList;
import java.util.List;

public class EditLockPatternActivity extends Activity implements View.OnClickListener, LockPatternView.OnPatternListener{
    private static final String TAG = "GestureLock";
    /**
     * Steps passed to updateStep; each names the outcome of one detected pattern.
     */
    private static final int STEP_SET_FIRST = 1;    // 第一步：第一次设置手势密码
    private static final int STEP_CONFIRM = 2;      // 第二步：第二次确认设置手势密码
    private static final int STEP_MISMATCH = 3;     // 手势不匹配密码
    /**
     * Only tags the delayed message; the handler clears the grid on any message, whatever its what
     * value.
     */
    private static final int MSG_CLEAR_PATTERN = 4096;

    private SharedPreferences prefs;
    /**
     * First valid pattern of the current attempt; null means the next valid pattern is treated as
     * the first pass.
     */
    private List<LockPatternView.Cell> pattern;
    /**
     * Forms part of the preference keys, so each account has its own stored pattern and fail key.
     */
    private String account = "";

    private LockPatternView patternView;    // 九宫格视图
    private LockPatternIndicator indicator;// 解锁指示器
    private TextView tipText;    // 提示文本
    private TextView resetText;  // 重设

    private String position;
    /**
     * Static, so every instance shares it and it outlives the activity; whoever assigns it
     * receives the callbacks from updateStep.
     */
    protected static PatternLockListener listener;

    /**
     * Created on the thread that builds the activity, so the delayed clear runs there; it also
     * re-enables the input that STEP_MISMATCH disabled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            patternView.clearPattern();
            patternView.enableInput();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_vlb_activity_edit_lock_pattern);
        // If the account extra is missing, account becomes null and the preference keys end in
        // "null".
        account = getIntent().getStringExtra("account");
        position = getIntent().getStringExtra("position");
        initViews();
        bindListeners();
        // prefs is read only in updateStep after a confirmation, so loading it after the views are
        // wired is early enough.
        prefs = getSharedPreferences("lock_pattern", Context.MODE_PRIVATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the grid view and the indicator's bitmaps; after this the indicator has no bitmaps
        // to draw.
        patternView.release();
        indicator.recycleBitmaps();
    }

    private void initViews() {
        TextView edit_back = (TextView) findViewById(R.id.back);
        TextView edit_next = (TextView) findViewById(R.id.next);
        // A position of "0" shows and wires the back button and "1" the next button; any other
        // value, or none, leaves both without a click listener.
        if (position != null && position.equals("0")) {
            edit_back.setVisibility(View.VISIBLE);
            edit_back.setOnClickListener(this);
        } else if (position != null && position.equals("1")) {
            edit_next.setVisibility(View.VISIBLE);
            edit_next.setOnClickListener(this);
        }

        patternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
        indicator = (LockPatternIndicator) findViewById(R.id.lock_pattern_indicator);
        tipText = (TextView) findViewById(R.id.tv_tip);
        resetText = (TextView) findViewById(R.id.tv_reset);

        /*默认圆颜色(外圆)*/
        patternView.setDefaultOuterCircleColor(Color.parseColor("#EEEEEE"));
        /*默认圆颜色(内部小圆点)*/
        patternView.setDefaultInnerCircleColor(Color.parseColor("#EEEEEE"));
        /*touch之后的圆颜色(外圆)*/
        patternView.setTouchedOuterCircleColor(Color.parseColor("#1199EE"));
        /*touch之后的圆颜色(内部小圆点)*/
        patternView.setTouchedInnerCircleColor(Color.parseColor("#1199EE"));
        /*错误颜色(外圆)*/
        patternView.setErrorOuterCircleColor(Color.RED);
        /*错误颜色(内部小圆点)*/
        patternView.setErrorInnerCircleColor(Color.RED);

        /*引导线的箭头颜色*/
        String style = getIntent().getStringExtra("lineStyle");
        // A lineStyle of "0" passes 0 for both arrow colors; any other value, or none, gives move
        // arrows the touch color and error arrows red.
        if (style != null && style.equals("0")) {
            patternView.setMoveAspectArrowColor(0);
            patternView.setErrorAspectArrorColor(0);
        } else {
            /*移动线的箭头颜色*/
            patternView.setMoveAspectArrowColor(Color.parseColor("#1199EE"));
            /*错误箭头颜色*/
            patternView.setErrorAspectArrorColor(Color.RED);
        }

        /*Path宽度*/
        patternView.setMovePathLineWidth(4);

        /*九宫格提示颜色*/
        indicator.setIndicatorHighLightColor(Color.parseColor("#1199EE"));



    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            onBackPressed();
        } else if (v.getId() == R.id.next) {
            finish();
        }
    }

    private void bindListeners() {
        if (patternView != null) {
            patternView.setOnPatternListener(this);
        }

        // Reset drops the first-pass pattern and clears the indicator, so the next valid drawing
        // starts a new first pass.
        resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipText.setText(R.string.set_lock_pattern);
                tipText.setTextColor(Color.parseColor("#F98F12"));
                resetText.setText(R.string.set_gesture_pwd_reason);
                indicator.clearSelection();
                indicator.postInvalidate();
                pattern = null;
            }
        });

    }

    /**
     * 判断手势密码步骤
     */
    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // A pattern of fewer than four cells never reaches the step logic and leaves this.pattern
        // as it was, so a short drawing during confirmation counts as neither a match nor a
        // mismatch.
        if (pattern.size() < 4) {
            tipText.setText(R.string.set_lock_pattern_too_short);
            tipText.setTextColor(Color.RED);
            patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        } else {
            if (this.pattern == null) {
                // Keeps its own copy, so later changes to the list passed in cannot alter the
                // stored first pattern.
                this.pattern = new ArrayList<LockPatternView.Cell>(pattern);
                updateStep(STEP_SET_FIRST);
            } else if (this.pattern != null && this.pattern.equals(pattern)) {
                updateStep(STEP_CONFIRM);
            } else {
                updateStep(STEP_MISMATCH);
            }
        }
    }

    /**
     * 设置步骤
     */
    private void updateStep(int step) {
        switch (step) {
            case STEP_SET_FIRST:
                patternView.clearPattern();
                tipText.setText(R.string.set_lock_pattern_again);
                resetText.setText(R.string.reset_gesture_pwd);
                resetText.setClickable(true);
                // The indicator shows the first pattern, encoded by patternToString, as a guide
                // for the confirm pass.
                indicator.setPatternPwd(LockPatternView.patternToString(pattern));
                break;

            case STEP_CONFIRM:
                // Input is locked before saving so that no further pattern arrives while the
                // activity finishes.
                patternView.disableInput();
                showToast(getString(R.string.set_gesture_pwd_suc));
                String pattern = LockPatternView.patternToString(this.pattern);

                //保存本地
                String oldPwd = prefs.getString("gesture_pwd_" + account, "");
                if (oldPwd != null && !oldPwd.equals("")) {
                    prefs.edit().remove("gesture_pwd_" + account).commit();
                }
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("gesture_pwd_" + account, pattern);
                editor.remove("gesture_fail_" + account);
                editor.commit();
                if(listener != null){
                    listener.setPatternLockSucceed();
                }
                finish();
                break;

            case STEP_MISMATCH:
                tipText.setText(R.string.set_lock_pattern_inconsistent);
                tipText.setTextColor(Color.RED);
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                tipText.startAnimation(shake);
                patternView.disableInput();
                patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                // After 500ms the handler clears the red pattern and re-enables input;
                // this.pattern is kept, so the next drawing is compared against the same first
                // pattern.
                handler.sendEmptyMessageDelayed(MSG_CLEAR_PATTERN, 500);
                if(listener != null){
                    listener.setPatternLockFailed();
                }
                break;

        }
    }

    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }


    /**
     * Callbacks from updateStep: success once after the pattern is saved, and failure on every
     * mismatch.
     */
    interface PatternLockListener{
        void setPatternLockSucceed();
        void setPatternLockFailed();
    }

    /**
     * The view's start, cell-added and cleared callbacks need no handling on this screen.
     */
    @Override
    public void onPatternStart() {

    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

    }

    @Override
    public void onPatternCleared() {

    }

}
