/*
 * Abstract DialogFragment that inflates the layout given by intLayoutId and lets the subclass fill
 * it through convertView. On each onStart it applies the stored size, gravity, dim, animation and
 * cancel settings to the dialog window. The fluent setters only store values, so they take effect
 * at the next onStart. These values and the layout id are saved to and restored from the instance
 * state bundle. isDismiss and a 300 ms time check keep show from adding the dialog twice.
 */
package com.jalvirex.framework.support.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jalvirex.framework.support.R;
import com.jalvirex.framework.support.util.TKDensityUtil;

/**
 * 基础弹框基类
 */
public abstract class BaseNiceDialog<T extends BaseNiceDialog> extends DialogFragment {
    private static final String MARGIN = "margin";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";
    private static final String DIM = "dim_amount";
    private static final String BOTTOM = "show_bottom";
    private static final String CANCEL = "out_cancel";
    private static final String ANIM = "anim_style";
    private static final String LAYOUT = "layout_id";
    /**
     * In dp; initParams converts it with dp2px and subtracts it from both sides of the screen
     * width.
     */
    private int margin;
    /**
     * 0 means screen width minus the margin on both sides; any other value is a width in dp.
     */
    private int width;
    /**
     * 0 means WRAP_CONTENT; any other value is a height in dp.
     */
    private int height;
    private float dimAmount = 0.5f; //背景灰度
    private boolean showBottom;  //是否靠近底部显示
    private boolean outCancel = true; //是否外部可点击
    @LayoutRes
    protected int layoutId;
    protected LayoutInflater mInflater; //在创建view时赋值
    /**
     * Time of the last accepted show; a new show within 300 ms of it is ignored.
     */
    private long oldTimeMillis = 0;
    /**
     * True while the dialog is not shown; it starts true so the first show goes through.
     */
    private boolean isDismiss = true;
    @StyleRes
    private int animStyle; //弹出动画

    /**
     * 获取布局的id
     */
    public abstract int intLayoutId();

    /**
     * 转化View,在这里进行一系列View操作
     */
    public abstract void convertView(ViewHolder holder, T baseNiceDialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NiceDialog); //设置背景的样式,没有标题
        // Read before the bundle is checked, so a saved layout id overrides it on recreation.
        layoutId = intLayoutId();
        if(savedInstanceState != null) {
            margin = savedInstanceState.getInt(MARGIN);
            width = savedInstanceState.getInt(WIDTH);
            height = savedInstanceState.getInt(HEIGHT);
            dimAmount = savedInstanceState.getFloat(DIM);
            showBottom = savedInstanceState.getBoolean(BOTTOM);
            outCancel = savedInstanceState.getBoolean(CANCEL);
            animStyle = savedInstanceState.getInt(ANIM);
            layoutId = savedInstanceState.getInt(LAYOUT);
            // A restored dialog fragment is still showing.
            isDismiss = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so subclasses can inflate more views inside convertView.
        mInflater = inflater;
        View view = inflater.inflate(layoutId, container, false);
        // The unchecked cast relies on T being the concrete subclass, as in TkBottomMenu extending
        // BaseNiceDialog<TkBottomMenu>.
        convertView(ViewHolder.create(view), (T) this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs at every start, so changes made through the setters take effect the next time the
        // dialog starts.
        initParams();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(MARGIN, margin);
        outState.putInt(WIDTH, width);
        outState.putInt(HEIGHT, height);
        outState.putFloat(DIM, dimAmount);
        outState.putBoolean(BOTTOM, showBottom);
        outState.putBoolean(CANCEL, outCancel);
        outState.putInt(ANIM, animStyle);
        outState.putInt(LAYOUT, layoutId);
    }

    //初始化配置
    private void initParams() {
        Window window = getDialog().getWindow();
        if(window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            if(showBottom) {
                lp.gravity = Gravity.BOTTOM;
                // A bottom dialog with no animation set gets the default one, stored back so later
                // starts and saved state keep it.
                if(animStyle == 0) {
                    animStyle = R.style.DefaultAnimation;
                }
            }
            if(width == 0) {
                // Example: on a 1080 px screen where dp2px(37) gives 111, the width is 1080 - 222
                // = 858 px.
                lp.width = TKDensityUtil.getScreenWidth() - TKDensityUtil.dp2px(margin) * 2; //减去两边间距
            } else {
                lp.width = TKDensityUtil.dp2px(width);
            }
            if(height == 0) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                lp.height = TKDensityUtil.dp2px(height);
            }
            window.setWindowAnimations(animStyle);
            window.setAttributes(lp);
        }
        setCancelable(outCancel);
    }

    /**
     * 设置自己的间距
     */
    public T setMargin(int margin) {
        this.margin = margin;
        return (T) this;
    }

    /**
     * 设置宽度
     */
    public T setWidth(int width) {
        this.width = width;
        return (T) this;
    }

    /**
     * 设置高度
     */
    public T setHeight(int height) {
        this.height = height;
        return (T) this;
    }

    /**
     * 设置背景灰色程度
     */
    public T setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return (T) this;
    }

    /**
     * 设置是否靠下显示
     */
    public T setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return (T) this;
    }

    /**
     * 设置是否外部点击取消
     */
    public T setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return (T) this;
    }

    /**
     * 设置进入退出动画效果
     */
    public T setAnimStyle(@StyleRes int animStyle) {
        this.animStyle = animStyle;
        return (T) this;
    }

    public T show(FragmentManager manager) {
        // The current time is used as the fragment tag, so successive calls get different tags.
        show(manager, String.valueOf(System.currentTimeMillis()));
        return (T) this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Calls are ignored while the dialog counts as shown; closing the dialog resets isDismiss.
        if(isDismiss()) {
            //避免连续点击过快导致两个对话框弹出
            if(System.currentTimeMillis() - oldTimeMillis < 300) {
                return;
            }
            oldTimeMillis = System.currentTimeMillis();
            super.show(manager, tag);
            isDismiss = false;
        }
    }

    public boolean isDismiss() {
        return isDismiss;
    }

    @Override
    public void dismiss() {
        // Skips super.dismiss when the dialog already counts as closed.
        if(!isDismiss) {
            super.dismiss();
            isDismiss = true;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also catches closes by back key or outside touch, which do not go through dismiss().
        isDismiss = true;
    }
}
