/*
 * Shows a blocking loading dialog as a DialogFragment with a transparent, undimmed window and an
 * optional close icon. The setters only store values, and onCreateView reads them when the view is
 * built, so configure the dialog before showing it. onCreateView picks one of four layouts from
 * the progress bar's visibility and type, then fills in the close icon, the spinner and the text.
 * show(FragmentManager) adds the fragment and runs the add at once. show(String,
 * FragmentTransaction) uses the caller's transaction and records this, so dismiss later ends it
 * with dismissAllowingStateLoss.
 */
package com.jalvirex.framework.support.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvirex.framework.support.R;

public class TkLoadProgressDialog extends DialogFragment {

    /**
     * Layout variants used only while the progress bar is VISIBLE. Type 1 also starts two rotation
     * animations, and any other value falls back to the base loading layout.
     */
    public static final int PROGRESS_BAR_TYPE_0 = 0;
    public static final int PROGRESS_BAR_TYPE_1 = 1;
    public static final int PROGRESS_BAR_TYPE_2 = 2;

    /**
     * Any value other than VISIBLE selects the base layout, and the same value is then applied to
     * that layout's progress bar.
     */
    private int progressBarVisibility = View.VISIBLE;
    private int progressBarType = 0;
    private ProgressBar mProgressBar;
    private ImageView mCloseIcon;
    private TextView mTextView;

    private View.OnClickListener clickCloseBtnListener;
    private int closeBtnVisibility = View.GONE;

    private String loadingText = "加载中...";

    /**
     * Set only by the transaction-based show and never reset, so every later dismiss of this
     * instance uses dismissAllowingStateLoss.
     */
    private boolean mShowWithTransaction;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The window is set up again each time the view is created: no title, transparent
        // background, and no cancelling by back key or outside touch.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 去除掉加载框默认的背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Consuming the back key's down event keeps a back press from closing the dialog,
                // and the up event falls through.
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });

        View view = null;
        // Example: type 2 with VISIBLE inflates loading3. Type 5, or any type with GONE, leaves
        // view null and falls through to the base layout below.
        if (progressBarVisibility == View.VISIBLE) {
            if (progressBarType == PROGRESS_BAR_TYPE_0) {
                view = inflater.inflate(R.layout.tk_framework_support_load_dialog_loading1, null);
            }else if (progressBarType == PROGRESS_BAR_TYPE_1) {
                view = inflater.inflate(R.layout.tk_framework_support_load_dialog_loading2, null);
            }else if (progressBarType == PROGRESS_BAR_TYPE_2) {
                view = inflater.inflate(R.layout.tk_framework_support_load_dialog_loading3, null);
            }
        }

        if (view == null) {
            view = inflater.inflate(R.layout.tk_framework_support_load_dialog_loading, null);
        }

        if (view != null) {
            mCloseIcon = (ImageView) view.findViewById(R.id.iv_close_icon);
            if (mCloseIcon != null) {
                // Any visibility other than VISIBLE, INVISIBLE included, ends up as GONE. The
                // wrapper dismisses first and then calls the caller's listener, and with no
                // listener the icon shows but ignores taps.
                if (closeBtnVisibility == View.VISIBLE) {
                    mCloseIcon.setVisibility(View.VISIBLE);
                    if (clickCloseBtnListener != null) {
                        mCloseIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                                clickCloseBtnListener.onClick(v);
                            }
                        });
                    }
                }else {
                    mCloseIcon.setVisibility(View.GONE);
                }
            }

            // Type 1 spins two views about their own centres at a linear pace and repeats forever:
            // loading_view1 makes one turn per 15000 ms and loading_view2 one turn per 500 ms.
            // This branch never looks up the progress bar.
            if(1 == progressBarType && progressBarVisibility == View.VISIBLE) {
                View loading1 = view.findViewById(R.id.loading_view1);
                if (loading1 != null) {
                    RotateAnimation rotateAnimation1 = new RotateAnimation(0, 360,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation1.setInterpolator(new LinearInterpolator());
                    rotateAnimation1.setDuration(15000);
                    rotateAnimation1.setRepeatCount(Animation.INFINITE);
                    loading1.setAnimation(rotateAnimation1);
                }
                View loading2 = view.findViewById(R.id.loading_view2);
                if (loading2 != null) {
                    RotateAnimation rotateAnimation2 = new RotateAnimation(0, 360,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation2.setInterpolator(new LinearInterpolator());
                    rotateAnimation2.setDuration(500);
                    rotateAnimation2.setRepeatCount(Animation.INFINITE);
                    loading2.setAnimation(rotateAnimation2);
                }
            }else {

                // For the other layouts the configured visibility goes to the progress bar, so the
                // base layout reached through GONE hides its spinner.
                mProgressBar = (ProgressBar) view.findViewById(R.id.loading_ProgressBar);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(progressBarVisibility);
                }
            }

            mTextView = (TextView) view.findViewById(R.id.loading_text);
            if (mTextView != null) {
                mTextView.setText(loadingText);
            }
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog and getWindow may return null, and the dim change is skipped in that case.
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (null != window) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0;// 去掉加载框背后的灰色部分背景
                window.setAttributes(params);
            }
        }
    }

    /**
     * Like every setter here, this returns this for chaining and only stores the value, so it has
     * no effect on a view that is already built until onCreateView runs again.
     */
    public TkLoadProgressDialog setOnClickCloseBtnListener(View.OnClickListener listener) {
        clickCloseBtnListener = listener;
        return this;
    }

    public TkLoadProgressDialog setCloseBtnVisibility(int visibility) {
        closeBtnVisibility = visibility;
        return this;
    }

    public TkLoadProgressDialog setProgressBarVisibility(int visibility) {
        progressBarVisibility = visibility;
        return this;
    }

    public TkLoadProgressDialog setProgressBarType(int type) {
        progressBarType = type;
        return this;
    }

    public TkLoadProgressDialog setLoadingText(String text) {
        loadingText = text;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The isAdded check stops the same instance from being added twice.
            // executePendingTransactions carries out the add right away, so isAdded is already
            // true when this returns. Exceptions from either step are printed and swallowed.
            if (!isAdded()) {
                super.show(manager, tag);
                manager.executePendingTransactions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Commits while allowing state loss, so it can be called after the host has saved its state.
     * The commit is not executed at once, so isAdded may read false until the transaction runs.
     */
    public void show(String tag, FragmentTransaction transaction) {
        if (!isAdded()) {
            mShowWithTransaction = true;
            transaction.add(this, tag).commitAllowingStateLoss();
        }
    }

    @Override
    public void dismiss() {
        try {
            // Matches the way the dialog was shown: the transaction path needs the state-loss
            // variant, and the normal path uses the default dismiss. Exceptions are printed and
            // swallowed.
            if (mShowWithTransaction) {
                dismissAllowingStateLoss();
            } else {
                super.dismiss();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
