/*
 * Binds EditText fields to a custom on-screen keyboard supplied by KeyboardService, keeps the
 * system input method from opening for them, and turns key codes into edits of the bound field.
 * bindingKeyboard maps a type constant to an XML layout and a header, then installs focus and
 * click listeners on the field. A focus gain loads the layout, attaches an
 * OnKeyboardActionListener and calls show, which re-adds the keyboard root as the top child of the
 * current activity's content view. A focus loss lowers the shared hasFocusNum counter, and a 120
 * ms timer closes the keyboard only if no bound field has gained focus meanwhile. Each key goes to
 * the optional interceptor, then to keyEventHandler, then to the results listener; an optional bar
 * above the keys lets the user swap between the custom and the system keyboard, driven by a
 * global-layout listener.
 */
package com.android.thinkive.framework.keyboard2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.thinkive.framework.R;
import com.android.thinkive.framework.JalvirexInitializer;
import com.android.jalvirex.framework.keyboard2.KeyBoardOptions;
import com.android.jalvirex.framework.keyboard2.KeyboSwitchSet;
import com.android.jalvirex.framework.keyboard2.OnClickKeyListener;
import com.android.thinkive.framework.keyboard.KeyboardManager;
import com.android.thinkive.framework.keyboard.KeyboardTools;
import com.android.thinkive.framework.keyboard2.header.BaseKeyHeader;
import com.android.thinkive.framework.keyboard2.header.ComKeyboardHeader;
import com.android.thinkive.framework.keyboard2.header.IOSKeyboardHeader;
import com.android.thinkive.framework.keyboard2.header.WarnKeyboardHeader;
import com.android.thinkive.framework.util.NotchScreenUtil;
import com.android.thinkive.framework.util.ScreenUtil;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Instances come only from builder, and each one keeps its own focus count and listeners. The
 * keyboard views are looked up through KeyboardService.getKeyboardService(mContext) whenever they
 * are needed.
 */
public class TkKeyboardManager {

    /**
     * Type codes for the two- and three-argument bindingKeyboard overloads. getKeyboardXml turns
     * the codes it lists into layout resource ids and returns any other value unchanged, so a raw
     * R.xml id can be passed as well.
     */
    public static final short KEYBOARD_TYPE_ENGLISH = 1;
    public static final short KEYBOARD_TYPE_STOCK = 2;
    public static final short KEYBOARD_TYPE_DIGITAL = 3;
    public static final short KEYBOARD_TYPE_RANDOM_DIGITAL = 4;
    public static final short KEYBOARD_TYPE_RANDOM_COMMON = 5;
    public static final short KEYBOARD_TYPE_MERCHANDISE = 6;
    public static final short KEYBOARD_TYPE_COMMON = 7;
    public static final short KEYBOARD_TYPE_THIRD_BOARD = 8;
    public static final short KEYBOARD_TYPE_THIRD_BOARD_688X = 30;

    public static final short KEYBOARD_TYPE_QH_ENGLISH = 40;
    public static final short KEYBOARD_TYPE_QH_DIGITAL = 41;
    public static final short KEYBOARD_TYPE_HQ_SIGN = 42;

    public static final short KEYBOARD_TYPE_IOS_DIGITAL = 10;
    public static final short KEYBOARD_TYPE_IOS_DIGITAL_RANDOM = 11;
    public static final short KEYBOARD_TYPE_IOS_ALPHABET = 12;
    public static final short KEYBOARD_TYPE_IOS_SIGN = 14;
    public static final short KEYBOARD_TYPE_IOS_SIGN_DIGITAL = 13;

    /**
     * getKeyboardXml has no case for this group, so these values reach KeyboardService exactly as
     * given.
     */
    public static final short KEYBOARD_TYPE_TF_STOCK = 21;
    public static final short KEYBOARD_TYPE_TF_DIGITAL_LOGIN = 20;
    public static final short KEYBOARD_TYPE_TF_ALPHABET = 24;
    public static final short KEYBOARD_TYPE_TF_DIGITAL_NUMBER = 23;
    public static final short KEYBOARD_TYPE_TF_DIGITAL_PRICE = 22;
    public static final short KEYBOARD_TYPE_TF_SIGN = 26;
    public static final short KEYBOARD_TYPE_TF_SIGN_DIGITAL = 25;

    private Context mContext;
    private KeyboardService keyBoardService;
    private Timer mTimer;
    /**
     * Each bound field's focus listener adds at most one to this count and only removes what it
     * added, so the count never goes below zero. It is read on the Timer thread in
     * timerCheckFocusNumClose.
     */
    private int hasFocusNum = 0;//当前有焦点EditText的控件个数
    private OnShowStateChangeListener mOnShowStateChangeListener;
    private OnFocusChangeListener onFocusChangeListener;

    private OnKeyCodeInterceptor mOnKeyCodeInterceptor;

    private OnKeyboardResultsListener mOnKeyboardResultsListener;

    /**
     * Only an Activity context gets the soft-input mode and the portrait lock; any other context
     * is just stored.
     */
    private TkKeyboardManager(Context context) {

        this.mContext = context;
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            // STATE_HIDDEN keeps the system keyboard from opening by itself when the window gains
            // focus. ADJUST_RESIZE lets the window shrink if an input method does appear.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams
                    .SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            //屏蔽屏幕旋转
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    //================调用相关=================

    public static TkKeyboardManager builder(Context context) {
        // Every call makes a new instance, so listeners and focus counts are not shared between
        // separate builder calls.
        return new TkKeyboardManager(context);
    }


    //黑色皮肤
    public TkKeyboardManager initBlackSkinEnable(boolean isBlackSkin) {
        // Sets the skin through a local lookup. getConfigHeader reads isBlackSkin when it builds
        // headers, so call this before bindingKeyboard for the skin to reach the header.
        KeyboardService keyBoardService = KeyboardService.getKeyboardService(mContext);
        keyBoardService.initBlackSkinEnable(isBlackSkin);
        return this;
    }


    public final TkKeyboardManager bindingKeyboard(EditText editText, int keySrcXmlId) {
        // For example, KEYBOARD_TYPE_DIGITAL (3) becomes R.xml.tk_framework_keyboard_type_digital.
        // An id such as R.xml.tk_framework_keyboard_warn_set passes through unchanged and still
        // gets its own header from getConfigHeader.
        final int xmlId = getKeyboardXml(keySrcXmlId);
        // Must be assigned before getConfigHeader runs on the next line, because that method reads
        // keyBoardService.isBlackSkin().
        keyBoardService = KeyboardService.getKeyboardService(mContext);
        bindingKeyboard(editText, xmlId, getConfigHeader(xmlId), null, null);
        return this;
    }

    /**
     * Same as the overload above, but passes options on to control when the keyboard shows and
     * whether the system-keyboard switch bar appears.
     */
    public final TkKeyboardManager bindingKeyboard(EditText editText, int keySrcXmlId, KeyBoardOptions options) {
        final int xmlId = getKeyboardXml(keySrcXmlId);
        keyBoardService = KeyboardService.getKeyboardService(mContext);
        bindingKeyboard(editText, xmlId, getConfigHeader(xmlId), null, options);
        return this;
    }


    /**
     * @param editText     输入框
     * @param keySrcXmlId  键盘配置文件
     * @param keyHeader    顶部信息
     * @param diySwitchSet 自定义键盘切换规则
     */
    public final TkKeyboardManager bindingKeyboard(final EditText editText, final int keySrcXmlId, final BaseKeyHeader keyHeader, final KeyboSwitchSet diySwitchSet, final KeyBoardOptions options) {
        // Turns off the system input method on focus for this field, so focusing it opens only the
        // custom keyboard. With a null editText, the reflective call throws inside its try block
        // and the exception is only logged.
        setSystemKeyboardFocusEnable(editText, false);
        keyBoardService = KeyboardService.getKeyboardService(mContext);
        // With a field, focus and click events drive the keyboard. Without one, the else branch
        // loads and shows the keyboard at once, and there is no field for the keys to edit.
        if (editText != null) {
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                // Records whether this field's focus gain has been added to hasFocusNum, so
                // repeated gains or losses are not counted twice.
                private boolean counted = false;

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Ignores focus changes on invisible views, so that hidden fields cannot pop
                    // up the keyboard. A loss whose gain was counted is still handled.
                    if ((hasFocus || !counted) && v.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    ViewGroup viewParent = (ViewGroup) v.getParent();
                    // Applies the same visibility rule to the direct parent only; views further up
                    // are not checked.
                    if ((hasFocus || !counted) && viewParent != null && viewParent.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    if (hasFocus) {//获取焦点
                        // A ComKeyboardHeader's selected tab overrides the bound layout: index 0,
                        // 1 and 2 pick the qh English, digital and sign layouts. Refocusing a
                        // field therefore reopens the tab last chosen in the header.
                        int mKeyXmlId = keySrcXmlId;
                        if (keyHeader != null) {
                            if (keyHeader instanceof ComKeyboardHeader) {
                                ComKeyboardHeader comKeyboardHeader = (ComKeyboardHeader) keyHeader;
                                if (comKeyboardHeader.getCurrentIndex() == 0) {
                                    mKeyXmlId = R.xml.tk_framework_keyboard_type_qh_english;
                                } else if (comKeyboardHeader.getCurrentIndex() == 1) {
                                    mKeyXmlId = R.xml.tk_framework_type_qh_digital;
                                } else if (comKeyboardHeader.getCurrentIndex() == 2) {
                                    mKeyXmlId = R.xml.tk_framework_type_qh_sign;
                                }
                            }
                        }
                        // Each focus gain reloads the layout with this field and header and
                        // replaces the key listener, so keys go to whichever bound field gained
                        // focus last.
                        keyBoardService.initLoadKeboard(editText, keyHeader, mKeyXmlId);
                        // Uses getConfigKeyboSwitchSet when no custom rules are given. The
                        // listener is given the bound keySrcXmlId, not the tab-adjusted mKeyXmlId.
                        keyBoardService.getContentView().setOnKeyClickListener(new OnKeyboardActionListener(editText, keySrcXmlId, diySwitchSet == null ? getConfigKeyboSwitchSet() : diySwitchSet));
                        //隐藏按钮
                        View button = keyBoardService.getHeaderView().findViewById(R.id.tk_keyboard_hide_btn);
                        // Not every header layout contains a hide button, hence the null check.
                        if (button != null) {
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    close();
                                }
                            });
                        }

                        // Trace with options: if isFirstBindingShow starts false, the first gain
                        // only sets it to true and does not show. Every later gain shows, and a
                        // focus loss also sets the flag to true.
                        if (options != null) {
                            if (options.isFirstBindingShow) {
                                show(options);
                            } else {
                                options.isFirstBindingShow = true;
                            }
                        } else {
                            show(null);
                        }
                        // The count is raised after show, so a field that gains focus twice
                        // without losing it is counted once.
                        if (!counted) {
                            counted = true;
                            hasFocusNum++;
                        }
                    } else {
                        if (options != null) {
                            options.isFirstBindingShow = true;
                        }
                        if (counted) {
                            counted = false;
                            hasFocusNum--;
                        }
                        // Closing waits 120 ms. When focus moves from one bound field to another,
                        // the new field's gain can raise hasFocusNum above zero again before the
                        // check runs, so the keyboard stays open.
                        timerCheckFocusNumClose();
                    }
                    // Called for both gains and losses that pass the visibility checks, with the
                    // header this binding used.
                    if (onFocusChangeListener != null) {
                        onFocusChangeListener.onFocusChange(v, hasFocus, keyHeader);
                    }
                }
            });

            //点击问题处理方案
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editText.hasFocus()) {
                        show(options);
                        if (onFocusChangeListener != null) {
                            onFocusChangeListener.onFocusChange(v, true, keyHeader);
                        }
                    }
                }
            });
        } else {
            // Same tab override as in the focus handler above, because a ComKeyboardHeader can be
            // passed in directly.
            int mKeyXmlId = keySrcXmlId;
            if (keyHeader != null) {
                if (keyHeader instanceof ComKeyboardHeader) {
                    ComKeyboardHeader comKeyboardHeader = (ComKeyboardHeader) keyHeader;
                    if (comKeyboardHeader.getCurrentIndex() == 0) {
                        mKeyXmlId = R.xml.tk_framework_keyboard_type_qh_english;
                    } else if (comKeyboardHeader.getCurrentIndex() == 1) {
                        mKeyXmlId = R.xml.tk_framework_type_qh_digital;
                    } else if (comKeyboardHeader.getCurrentIndex() == 2) {
                        mKeyXmlId = R.xml.tk_framework_type_qh_sign;
                    }
                }
            }
            // No field is attached here, so delete, cursor and insert keys change nothing. Only
            // the interceptor and the results listener see the keys, while close and switch keys
            // still work.
            keyBoardService.initLoadKeboard(null, keyHeader, mKeyXmlId);
            keyBoardService.getContentView().setOnKeyClickListener(new OnKeyboardActionListener(null, keySrcXmlId,
                    diySwitchSet == null ? getConfigKeyboSwitchSet() : diySwitchSet));
            //隐藏按钮
            View button = keyBoardService.getHeaderView().findViewById(R.id.tk_keyboard_hide_btn);
            if (button != null) {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        close();
                    }
                });
            }
            // Shows at once. The focus listener is sent a new empty View because there is no real
            // field to report.
            show(options);
            if (onFocusChangeListener != null) {
                onFocusChangeListener.onFocusChange(new View(mContext), true, keyHeader);
            }
        }
        return this;
    }

    /**
     * A plain lookup from public type codes to layout resources. Any value it does not list,
     * including resource ids, is returned as it came in.
     */
    private int getKeyboardXml(int keySrcXmlId) {
        switch (keySrcXmlId) {
            case KEYBOARD_TYPE_ENGLISH:// 字母
                keySrcXmlId = R.xml.tk_framework_keyboard_type_english;
                break;
            case KEYBOARD_TYPE_STOCK:// 股票
                keySrcXmlId = R.xml.tk_framework_keyboard_type_stock;
                break;
            case KEYBOARD_TYPE_DIGITAL:// 数字键盘
                keySrcXmlId = R.xml.tk_framework_keyboard_type_digital;
                break;
            case KEYBOARD_TYPE_RANDOM_DIGITAL:// 随机数字键盘
                keySrcXmlId = R.xml.tk_framework_keyboard_type_random_digital;
                break;
            case KEYBOARD_TYPE_RANDOM_COMMON:// 随机键盘
                keySrcXmlId = R.xml.tk_framework_keyboard_type_random_common;
                break;
            case KEYBOARD_TYPE_MERCHANDISE:// 商品键盘
                keySrcXmlId = R.xml.tk_framework_keyboard_type_merchandise;
                break;
            case KEYBOARD_TYPE_COMMON:// 通用键盘
                keySrcXmlId = R.xml.tk_framework_keyboard_type_common;
                break;
            case KEYBOARD_TYPE_THIRD_BOARD:// 三板
                keySrcXmlId = R.xml.tk_framework_keyboard_type_third_board;
                break;
            case KEYBOARD_TYPE_QH_ENGLISH:// 期货字母
                keySrcXmlId = R.xml.tk_framework_keyboard_type_qh_english;
                break;
            case KEYBOARD_TYPE_QH_DIGITAL:// 期货数字
                keySrcXmlId = R.xml.tk_framework_type_qh_digital;
                break;
            case KEYBOARD_TYPE_HQ_SIGN:// 期货符号
                keySrcXmlId = R.xml.tk_framework_type_qh_sign;
                break;
            case KEYBOARD_TYPE_IOS_DIGITAL:// iOS 键盘 数字键盘
                keySrcXmlId = R.xml.tk_framework_keyboard_type_ios_digital;
                break;
            case KEYBOARD_TYPE_IOS_DIGITAL_RANDOM:// iOS 键盘 强制随机数字
                keySrcXmlId = R.xml.tk_framework_keyboard_type_ios_digital_random;
                break;
            case KEYBOARD_TYPE_IOS_ALPHABET:// iOS 键盘 字母
                keySrcXmlId = R.xml.tk_framework_keyboard_type_ios_alphabet;
                break;
            case KEYBOARD_TYPE_IOS_SIGN:// iOS 键盘 符号
                keySrcXmlId = R.xml.tk_framework_keyboard_type_ios_sign;
                break;
            case KEYBOARD_TYPE_IOS_SIGN_DIGITAL:// iOS 键盘 数字和符号
                keySrcXmlId = R.xml.tk_framework_keyboard_type_ios_sign_digital;
                break;
            default:
                break;

        }
        return keySrcXmlId;
    }

    /**
     * Cancels any pending check and starts a new Timer, so a burst of focus losses leads to one
     * check 120 ms after the last loss. The task runs on the Timer's own thread and posts close()
     * through JalvirexInitializer's handler instead of calling it directly.
     */
    private void timerCheckFocusNumClose() {
        if (mTimer != null) mTimer.cancel();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // If a bound field holds focus by then, nothing happens and no new check is
                // scheduled.
                if (hasFocusNum == 0) {
                    JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            close();
                        }
                    });
                }
            }
        }, 120);
    }

    /**
     * setShowSoftInputOnFocus is a public TextView method, so getMethod finds it where the
     * platform provides it. Any failure, such as the method being absent, is logged and the field
     * keeps its default behaviour.
     */
    private void setSystemKeyboardFocusEnable(EditText editText, boolean focusEnable) {
        try {
            Method method = editText.getClass().getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, focusEnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 关闭系统键盘
     */
    public void closeSystemKeyBoard() {
        // Uses the framework's current activity rather than mContext, and hides the input method
        // for that activity's decor view window.
        Activity activity = JalvirexInitializer.getInstance().getCurActivity();
        if (activity == null) {
            return;
        }
        InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputmanger != null) {
            inputmanger.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
        // Clearing this flag on every show keeps the layout listener from closing the keyboard
        // just shown. The flag is not cleared when there is no current activity.
        hasLoadSystemKeyboard = false;
    }

    /*
     * 获取自定义键盘之间的切换
     */
    private KeyboSwitchSet getConfigKeyboSwitchSet() {
        // Each setSwitchAction entry pairs source layouts, a key code and target layouts.
        // diyKeyboardSwitch asks getSwitchToXmlId with the bound layout, the current layout and
        // the code. Codes -7 and -1 each appear in two rules and are told apart by their source
        // layouts.
        KeyboSwitchSet keyboSwitchSet = KeyboSwitchSet.creat();
        ///ios_digital、type_ios_digital_random   切换字母
        keyboSwitchSet.setSwitchAction(new int[]{R.xml.tk_framework_keyboard_type_ios_digital, R.xml.tk_framework_keyboard_type_ios_digital_random}, -19, new int[]{R.xml.tk_framework_keyboard_type_ios_alphabet});

        ///ios_alphabet、ios_sign   切换数字字符
        keyboSwitchSet.setSwitchAction(new int[]{R.xml.tk_framework_keyboard_type_ios_alphabet, R.xml.tk_framework_keyboard_type_ios_sign}, -1, new int[]{R.xml.tk_framework_keyboard_type_ios_sign_digital});


        //ios_alphabet、ios_sign_digital、ios_sign    切换数字
        keyboSwitchSet.setSwitchAction(new int[]{R.xml.tk_framework_keyboard_type_ios_alphabet, R.xml.tk_framework_keyboard_type_ios_sign_digital, R.xml.tk_framework_keyboard_type_ios_sign}, -15, new int[]{R.xml.tk_framework_keyboard_type_ios_digital, R.xml.tk_framework_keyboard_type_ios_digital_random});

        //ios_sign_digital、ios_sign   切换字母
        keyboSwitchSet.setSwitchAction(new int[]{R.xml.tk_framework_keyboard_type_ios_sign_digital, R.xml.tk_framework_keyboard_type_ios_sign}, -7, new int[]{R.xml.tk_framework_keyboard_type_ios_alphabet});

        //ios_sign_digital  切换字符
        keyboSwitchSet.setSwitchAction(new int[]{R.xml.tk_framework_keyboard_type_ios_sign_digital}, -17, new int[]{R.xml.tk_framework_keyboard_type_ios_sign});

        //type_stock 、type_random_common、type_common、type_third_board    切换字母
        keyboSwitchSet.setSwitchAction(new int[]{R.xml.tk_framework_keyboard_type_stock, R.xml.tk_framework_keyboard_type_random_common, R.xml.tk_framework_keyboard_type_common, R.xml.tk_framework_keyboard_type_third_board}, -7, new int[]{R.xml.tk_framework_keyboard_type_english});

        //综合切换
        keyboSwitchSet.setSwitchAction(new int[]{R.xml.tk_framework_keyboard_type_english}, -1, new int[]{R.xml.tk_framework_keyboard_type_stock, R.xml.tk_framework_keyboard_type_random_common, R.xml.tk_framework_keyboard_type_common, R.xml.tk_framework_keyboard_type_third_board});


        return keyboSwitchSet;
    }

    /**
     * 获取自定义键盘的头
     */
    private BaseKeyHeader getConfigHeader(int xmlId) {
        // Picks a header by layout. The three qh layouts get a ComKeyboardHeader with tab 0, 1 or
        // 2 preselected, the warn-set layout gets a WarnKeyboardHeader, and the five iOS layouts
        // get an IOSKeyboardHeader unless both the configured icon and the title are empty. Every
        // other layout gets null, meaning no header.
        BaseKeyHeader headKeyboard = null;
        if (xmlId == R.xml.tk_framework_type_qh_sign || xmlId == R.xml.tk_framework_type_qh_digital || xmlId == R.xml.tk_framework_keyboard_type_qh_english) {
            ComKeyboardHeader comKeyboardHeader = new ComKeyboardHeader(mContext);
            comKeyboardHeader.setBlackSkinEnable(keyBoardService.isBlackSkin());
            headKeyboard = comKeyboardHeader;
            if (xmlId == R.xml.tk_framework_keyboard_type_qh_english) {
                comKeyboardHeader.clickItem(0);
            } else if (xmlId == R.xml.tk_framework_type_qh_digital) {
                comKeyboardHeader.clickItem(1);
            } else if (xmlId == R.xml.tk_framework_type_qh_sign) {
                comKeyboardHeader.clickItem(2);
            }
            // A tab tap swaps the layout straight away. The header's getCurrentIndex is read again
            // on the next focus gain to choose the layout then.
            comKeyboardHeader.setOnClickListener(new ComKeyboardHeader.OnClickListener() {
                @Override
                public void onClick(int index) {
                    switch (index) {
                        case 0:
                            switchKeyboard(R.xml.tk_framework_keyboard_type_qh_english);
                            break;
                        case 1:
                            switchKeyboard(R.xml.tk_framework_type_qh_digital);
                            break;
                        case 2:
                            switchKeyboard(R.xml.tk_framework_type_qh_sign);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else if (xmlId == R.xml.tk_framework_keyboard_warn_set) {
            WarnKeyboardHeader warnKeyboardHeader = new WarnKeyboardHeader(mContext);
            headKeyboard = warnKeyboardHeader;
            warnKeyboardHeader.setBlackSkinEnable(keyBoardService.isBlackSkin());
        } else if (xmlId == R.xml.tk_framework_keyboard_type_ios_alphabet || xmlId == R.xml.tk_framework_keyboard_type_ios_digital ||
                xmlId == R.xml.tk_framework_keyboard_type_ios_digital_random || xmlId == R.xml.tk_framework_keyboard_type_ios_sign
                || xmlId == R.xml.tk_framework_keyboard_type_ios_sign_digital) {
            // The title comes from a string resource; the header is left out only when both it and
            // the configured icon are empty.
            String title = mContext.getResources().getString(R.string.tk_ios_keyboard_title);
            if (TextUtils.isEmpty(KeyboardManager.getConfig_iOSKeyboardIcon()) && TextUtils.isEmpty(title)) {
                headKeyboard = null;
            } else {
                headKeyboard = new IOSKeyboardHeader(mContext);
            }
        }
        return headKeyboard;
    }

    /**
     * 显示键盘
     */
    public void show() {
        // Shows with no options, so any system-keyboard switch bar is removed.
        show(null);
    }


    /**
     * 显示键盘
     */
    public void show(final KeyBoardOptions options) {
        // Hides the system input method first, which also clears hasLoadSystemKeyboard. Header and
        // content are made visible again because the layout listener may have left them INVISIBLE
        // while the system keyboard was up.
        closeSystemKeyBoard();
        KeyboardService.hasShowUserKeyBoard = true;
        keyBoardService = KeyboardService.getKeyboardService(mContext);
        keyBoardService.getKeyboardRoot().setVisibility(View.VISIBLE);
        keyBoardService.getHeaderView().setVisibility(View.VISIBLE);
        keyBoardService.getContentView().setVisibility(View.VISIBLE);

        //确保keyboard在顶层
        ViewGroup rootView = ((ViewGroup) JalvirexInitializer.getInstance().getCurActivity().getWindow().getDecorView().findViewById(android.R.id.content));
        // addView throws if the root still has a parent, so the root is detached first. Re-adding
        // it as the last child of the content view draws it above its siblings and moves it into
        // the current activity if that activity has changed.
        ViewGroup parentView = ((ViewGroup) keyBoardService.getKeyboardRoot().getParent());
        if (parentView != null) {
            parentView.removeView(keyBoardService.getKeyboardRoot());
        }
        rootView.removeView(keyBoardService.getKeyboardRoot());
        rootView.addView(keyBoardService.getKeyboardRoot());
        // The bar is inserted at index 0 of the keyboard parent because removeExternalHeaderView
        // and getCurrentExternalHeaderView look only at child 0. Any old bar is removed first, so
        // repeated shows never stack bars.
        if (options != null && options.hasTopSwitchSysKeyboard) {
            //添加切换系统键盘的顶部
            removeExternalHeaderView();
            ViewGroup externalHeaderView = creatExternalHeaderView(options);
            keyBoardService.getKeyboardParent().addView(externalHeaderView, 0);
        } else {
            removeExternalHeaderView();
        }

        // The callback is posted 20 ms later instead of being called now, and any exception it
        // throws is swallowed.
        if (mOnShowStateChangeListener != null) {
            JalvirexInitializer.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mOnShowStateChangeListener.onShowStateChanged(keyBoardService.getKeyboardParent(), keyBoardService.getKeyboardHeight(), true);
                    } catch (Exception ignored) {

                    }
                }
            }, 20);
        }
    }

    /**
     * 关闭键盘
     */
    public void close() {
        // Uses GONE, so the keyboard takes no layout space while closed. Exceptions are swallowed;
        // for example, if a show-state listener is set while the keyBoardService field is still
        // null, the root is hidden and the error is ignored.
        try {
            KeyboardService.getKeyboardService(mContext).getKeyboardRoot().setVisibility(View.GONE);
            KeyboardService.hasShowUserKeyBoard = false;
            if (mOnShowStateChangeListener != null) {
                mOnShowStateChangeListener.onShowStateChanged(keyBoardService.getKeyboardParent(), keyBoardService.getKeyboardHeight(), false);
            }
        } catch (Exception ignored) {

        }
    }

    //顶部切换栏
    private int externalHeight;
    /**
     * Set true when the bar is tapped to return to the custom keyboard, and false when it is
     * tapped to open the system one. Together with hasLoadSystemKeyboard, it decides whether the
     * layout listener closes the custom keyboard.
     */
    private boolean hasClickShowUserKeyboard = true;//默认打开用户自已键盘，会在弹出键盘的状态标记为false
    /**
     * Set 500 ms after showSystemKeyboard requests the input method, and cleared by
     * closeSystemKeyBoard on every show.
     */
    private boolean hasLoadSystemKeyboard = false;//是否弹出过系统键盘
    /**
     * The listener registered by the latest creatExternalHeaderView call and the decor view it was
     * added to. Both are kept so the next call can unregister the listener.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mExternalLayoutListener;
    private View mExternalDecorView;

    /**
     * Bar height in pixels; it stays 0 until a bar has been created.
     */
    public int getExternalHeaderHeight() {
        return externalHeight;
    }

    private void removeExternalHeaderView() {
        // Only child 0 is checked and is removed if it carries the bar tag. getChildAt(0) is used
        // without a null check, so the keyboard parent must have at least one child.
        View childAt = keyBoardService.getKeyboardParent().getChildAt(0);
        if (childAt.getTag() instanceof String) {
            String flagTag = (String) childAt.getTag();
            if ("externalHeaderView".equals(flagTag)) {
                keyBoardService.getKeyboardParent().removeViewAt(0);
            }
        }
    }

    private ViewGroup getCurrentExternalHeaderView() {
        // Child 0 is cast to ViewGroup before its tag is checked, so it must be a ViewGroup. The
        // method returns null when child 0 is not the bar.
        ViewGroup childAt = (ViewGroup) keyBoardService.getKeyboardParent().getChildAt(0);
        if (childAt.getTag() instanceof String) {
            String flagTag = (String) childAt.getTag();
            if ("externalHeaderView".equals(flagTag)) {
                return childAt;
            }
        }
        return null;
    }

    /**
     * 创建系统键盘顶部多余的栏
     */
    private ViewGroup creatExternalHeaderView(final KeyBoardOptions options) {
        // 45 dp converted by ScreenUtil.dpToPx and truncated to int. The value is stored for
        // getExternalHeaderHeight and for the parent height set by the layout listener.
        externalHeight = (int) ScreenUtil.dpToPx(mContext, 45);
        FrameLayout layout = new FrameLayout(mContext);
        // This tag is the only marker the lookup and removal methods use to recognise the bar.
        layout.setTag("externalHeaderView");
        TextView cancelTextView = new TextView(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, externalHeight);
        int leftPadding = (int) ScreenUtil.dpToPx(mContext, 15);
        cancelTextView.setPadding(leftPadding, 0, 0, 0);
        cancelTextView.setLayoutParams(layoutParams);
        cancelTextView.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(cancelTextView);

        View decorView = JalvirexInitializer.getInstance().getCurActivity().getWindow().getDecorView();
        // Runs on every global layout of the decor view. When a system keyboard is visible, the
        // custom keys are hidden and the parent shrinks to just the bar. Otherwise the keys are
        // restored and the parent height becomes keyboard height plus bar height. The previous
        // listener is removed first, so at most one is registered.
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Activity curActivity = JalvirexInitializer.getInstance().getCurActivity();
                int[] notchDimension = NotchScreenUtil.getNotchDimensionPixelSize(curActivity);
                int notchHeight = notchDimension[1];
                // A positive height reported by KeyboardTools.getSystemKeyboardHeight is treated
                // as the system input method being on screen.
                if (KeyboardTools.getSystemKeyboardHeight(curActivity) > 0) {
                    //显示的系统键盘
                    ViewGroup externalHeaderView = getCurrentExternalHeaderView();
                    if (externalHeaderView != null) {
                        // Click listeners are reassigned on every layout pass. In this state a tap
                        // records the user's choice and brings back the custom keyboard with the
                        // same options.
                        externalHeaderView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hasClickShowUserKeyboard = true;
                                show(options);
                            }
                        });
                        // The header and content are hidden, and the parent is cut to the bar's
                        // height, so above the system keyboard only the bar shows, labelled
                        // TEXT_TRANS_VIEW_SYSTEM.
                        keyBoardService.getHeaderView().setVisibility(View.INVISIBLE);
                        keyBoardService.getContentView().setVisibility(View.INVISIBLE);
                        externalHeaderView.setBackgroundColor(0xFF666666);
                        TextView child1 = (TextView) externalHeaderView.getChildAt(0);
                        child1.setTextColor(Color.WHITE);
                        child1.setText(TEXT_TRANS_VIEW_SYSTEM);
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) keyBoardService.getKeyboardParent().getLayoutParams();
                        layoutParams1.height = externalHeight;
                        keyBoardService.getKeyboardParent().setLayoutParams(layoutParams1);
                        // Cleared because the custom keys are not showing while the system
                        // keyboard is up.
                        KeyboardService.hasShowUserKeyBoard = false;
                    }
                } else {
                    //显示的自已键盘
                    ViewGroup externalHeaderView = getCurrentExternalHeaderView();
                    if (externalHeaderView != null) {
                        // In this state a tap records that the user chose the system keyboard and
                        // requests it through showSystemKeyboard.
                        externalHeaderView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hasClickShowUserKeyboard = false;
                                showSystemKeyboard();
                            }
                        });
                        keyBoardService.getHeaderView().setVisibility(View.VISIBLE);
                        keyBoardService.getContentView().setVisibility(View.VISIBLE);
                        externalHeaderView.setBackgroundColor(0xFFFFFFFF);
                        TextView child1 = (TextView) externalHeaderView.getChildAt(0);
                        child1.setTextColor(Color.BLACK);
                        child1.setText(TEXT_TRANS_VIEW_FRAMEWORK);
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) keyBoardService.getKeyboardParent().getLayoutParams();
                        // Parent height is the keyboard height plus the bar; for example, a 600 px
                        // keyboard and a 135 px bar give 735 px.
                        layoutParams1.height = keyBoardService.getKeyboardHeight() + externalHeight;
                        keyBoardService.getKeyboardParent().setLayoutParams(layoutParams1);
                        // Closes the custom keyboard once the system keyboard has gone after the
                        // user switched to it. hasLoadSystemKeyboard turns true 500 ms after the
                        // request, and hasClickShowUserKeyboard stays false until the bar is
                        // tapped back.
                        if (hasLoadSystemKeyboard && !hasClickShowUserKeyboard) {
                            close();
                        }
                    }
                }
            }
        };
        if (mExternalLayoutListener != null && mExternalDecorView != null) {
            mExternalDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(mExternalLayoutListener);
        }
        mExternalLayoutListener = onGlobalLayoutListener;
        mExternalDecorView = decorView;
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        return layout;
    }

    /**
     * Bar labels: the first is shown while the system keyboard is up, the second while the custom
     * keys are showing.
     */
    private static final String TEXT_TRANS_VIEW_SYSTEM = "<股票输入";
    private static final String TEXT_TRANS_VIEW_FRAMEWORK = "<中文输入";

    /**
     * 显示系统键盘
     */
    public void showSystemKeyboard() {
        // Needs a current EditText in the service; without one, nothing is requested and
        // hasLoadSystemKeyboard is unchanged. SHOW_FORCED asks for the input method even though
        // setShowSoftInputOnFocus was turned off for the field.
        if (KeyboardService.getKeyboardService(mContext).getCurrentEditText() != null) {
            InputMethodManager inputmanger = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputmanger != null) {
                inputmanger.showSoftInput(KeyboardService.getKeyboardService(mContext).getCurrentEditText(), InputMethodManager.SHOW_FORCED);
                // Setting the flag after 500 ms means layout passes that happen before the input
                // method reports a height do not close the custom keyboard right after the switch.
                JalvirexInitializer.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hasLoadSystemKeyboard = true;
                    }
                }, 500);
            }
        }
    }

    //================对外接口相关=================
    public TkKeyboardManager setOnShowStateChangeListener(OnShowStateChangeListener listener) {
        // Setters return this for chaining. The fields are read when events occur, so a listener
        // set after bindingKeyboard still takes effect.
        this.mOnShowStateChangeListener = listener;
        return this;
    }

    public TkKeyboardManager setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
        return this;
    }

    public TkKeyboardManager setOnKeyCodeInterceptor(OnKeyCodeInterceptor onKeyInterceptor) {
        this.mOnKeyCodeInterceptor = onKeyInterceptor;
        return this;
    }

    public TkKeyboardManager setOnKeyboardResultsListener(OnKeyboardResultsListener listener) {
        this.mOnKeyboardResultsListener = listener;
        return this;
    }

    //================按键监听=================

    /**
     * 键盘按键监听
     */
    private class OnKeyboardActionListener implements OnClickKeyListener {
        /**
         * A new instance is made on each focus gain, or once for an unbound keyboard, in which
         * case editText is null.
         */
        private EditText editText;
        private int keySrcXmlId;
        private KeyboSwitchSet keyboSwitchSet;//自定义键盘切换规则

        public OnKeyboardActionListener(EditText editText, int keySrcXmlId, KeyboSwitchSet keyboSwitchSet) {
            this.editText = editText;
            this.keySrcXmlId = keySrcXmlId;
            this.keyboSwitchSet = keyboSwitchSet;
        }

        @Override
        public void onKeyEvent(int xmlId, int keyCode) {
            // A null editable and selection values of -1 stand for "no field"; keyEventHandler
            // checks both before it edits anything.
            int selectionStart = -1;
            int selectionEnd = -1;
            Editable editable = null;
            if (editText != null) {
                editable = editText.getText();
                selectionStart = editText.getSelectionStart();
                selectionEnd = editText.getSelectionEnd();
            }

            if (mOnKeyCodeInterceptor != null) {
                // When the interceptor returns true, the key is consumed: it gets no default
                // handling and no results callback.
                if (mOnKeyCodeInterceptor.onKeyInterceptor(xmlId, keyCode, editable, selectionStart, selectionEnd)) {
                    return;
                }
            }
            // The results listener gets the text produced for the key, which is empty for control
            // keys. It is called whether or not that text was inserted.
            String s = keyEventHandler(xmlId, keyCode, editable, selectionStart, selectionEnd);
            if (mOnKeyboardResultsListener != null) {
                mOnKeyboardResultsListener.onKeyboardResults(keyCode, s);
            }
        }

        /**
         * 默认按键事件处理
         */
        private String keyEventHandler(int xmlId, int keyCode, Editable editable, int selectionStart, int selectionEnd) {
            // Control codes are negative. Any code not listed is cast to char and inserted, so 65
            // inserts "A"; -10000 produces nothing.
            String s = "";
            if (keyCode == -26) {
                // "." is inserted by the shared insert step at the end of this method.
                s = ".";
            } else if (keyCode == -4 || keyCode == -3) {
                // Both codes close the keyboard and insert nothing.
                close();
            } else {
                if (keyCode == -5) {//删除
                    if (editable != null) {
                        if (editable.length() > 0) {
                            if (selectionStart > 0) {
                                // Removes the one character before the cursor. With a range
                                // selected, only the character before its start goes, and at
                                // position 0 nothing happens.
                                editable.delete(selectionStart - 1, selectionStart);
                            }
                        }
                    }
                } else if (keyCode == -2) {//清空
                    if (editable != null) {
                        editable.clear();
                    }
                } else if (keyCode == -8) {//光标左移
                    if (editText != null) {
                        if (selectionStart > 0) {
                            // setSelection with a single index collapses any selected range onto
                            // the new position.
                            editText.setSelection(selectionStart - 1);
                        }
                    }
                } else if (keyCode == -9) {//光标右移
                    if (editText != null) {
                        // The bound check against the text length keeps setSelection from going
                        // past the end, where it would throw.
                        if (editable != null && selectionStart < editable.length()) {
                            editText.setSelection(selectionStart + 1);
                        }
                    }
                } else if (keyCode == -6) {//大小写切换
                    // The case toggle is handled entirely by the service's current layout.
                    keyBoardService.switchKeyDxXie();
                } else if (keyCode == -7
                        || keyCode == -17
                        || keyCode == -1
                        || keyCode == -15
                        || keyCode == -19) {
                    // The boolean result is ignored; when no rule yields a layout, the key does
                    // nothing.
                    diyKeyboardSwitch(keySrcXmlId, xmlId, keyCode);
                } else if (keyCode == -21) {
                    // Codes -21 to -25 and -27 insert fixed digit strings; for example, -23
                    // inserts "000".
                    s = "600";
                } else if (keyCode == -22) {
                    s = "601";
                } else if (keyCode == -23) {
                    s = "000";
                } else if (keyCode == -24) {
                    s = "002";
                } else if (keyCode == -25) {
                    s = "300";
                } else if (keyCode == -27) {
                    s = "00";
                } else if (keyCode == -14) {
                    // Codes -11 to -14 produce their own number as text; for example, -12 yields
                    // "-12", which is inserted like any other text.
                    s = "-14";
                } else if (keyCode == -13) {
                    s = "-13";
                } else if (keyCode == -12) {
                    s = "-12";
                } else if (keyCode == -11) {
                    s = "-11";
                } else {
                    if (keyCode == -10000) {//空操作
                    } else {  // 输出字符
                        s = Character.toString((char) keyCode);
                    }
                }
            }
            // Inserts at selectionStart without replacing a selected range. For example, text "12"
            // with the cursor at 1 and code -27 becomes "1002".
            if (!TextUtils.isEmpty(s)) {
                if (editable != null) {
                    if (selectionStart >= 0) {
                        editable.insert(selectionStart, s);
                    }
                }
            }
            return s;
        }

        private boolean diyKeyboardSwitch(int keySrcXmlId, int mXmlId, int keyCode) {
            if (keyboSwitchSet != null) {
                // Asks the rule set with both the bound layout and the layout currently on screen,
                // so the rules can depend on either.
                int switchXmlID = keyboSwitchSet.getSwitchToXmlId(keySrcXmlId, mXmlId, keyCode);
                // A result of zero or less leaves the current layout as it is.
                if (switchXmlID > 0) {
                    switchKeyboard(switchXmlID);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Public entry point used by the header tabs and the switch rules; it only changes the
     * service's layout and does not reset tabs or options.
     */
    public void switchKeyboard(int xmlId) {
        KeyboardService.getKeyboardService(mContext).switchKeyboard(xmlId);
    }

}
