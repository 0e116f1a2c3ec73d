/*
 * A RelativeLayout overlay that inflates its own children and switches between a loading state and
 * an error state. In the loading state the progress bar shows and taps do nothing. In the error
 * state the reload icon shows and a tap sends the period remembered by showLoading to the refresh
 * listener. Child views are looked up in onFinishInflate, so the show and tint methods work only
 * after it has run.
 */
package com.gartalix.cicc_chartview.chartview.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartalix.cicc_chartview.R;

public class LoadingRefreshableLayout extends RelativeLayout {

    // region Views
    private TextView contentText;
    private ProgressBar loadingIcon;
    private ImageView reloadingIcon;
    // endregion

    // region Properties
    private Context context;
    private OnRefreshButtonClickListener refreshListener;
    private ChartPeriods.Period currentPeriod;
    // endregion

    // region Constructors
    public LoadingRefreshableLayout(Context context) {
        super(context);
        initView(context);
        // Made in code, so no inflater calls onFinishInflate to look up the child views.
        onFinishInflate();
    }

    public LoadingRefreshableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingRefreshableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingRefreshableLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }
    // endregion

    private void initView(Context context) {
        this.context = context;
        // Passing this as the root adds the inflated layout's views under this layout. When built
        // from XML, the inflater calls onFinishInflate after this constructor.
        inflate(context, R.layout.view_chartview_loading_refreshable_layout, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        loadingIcon = (ProgressBar) findViewById(R.id.loading_icon);
        reloadingIcon = (ImageView) findViewById(R.id.reloading_icon);
        contentText = (TextView) findViewById(R.id.content);

        // The listener reads currentPeriod at tap time, not when it is registered. That value is
        // whatever showLoading last stored, or null if it never ran.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(refreshListener != null) {
                    refreshListener.onRefreshClick(currentPeriod);
                }
            }
        });
        // setOnClickListener makes a View clickable, so clickability is turned off again here;
        // otherwise taps would reach the refresh listener before any error had been shown.
        setClickable(false);
    }

    public void setColorStateList(ColorStateList colorStateList) {
        contentText.setTextColor(colorStateList);
        // A new reload drawable is built and tinted on each call, and the same color list is
        // applied to the text.
        VectorDrawableCompat drawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.v_reloading, context.getTheme());
        drawableCompat.setTintList(colorStateList);
        reloadingIcon.setImageDrawable(drawableCompat);
    }

    public void showLoading(ChartPeriods.Period period, String text) {
        // The period is saved so that a later tap in the error state can ask for this same period
        // again.
        this.currentPeriod = period;

        contentText.setText(text);
        loadingIcon.setVisibility(VISIBLE);
        reloadingIcon.setVisibility(GONE);
        setClickable(false);

        setVisibility(VISIBLE);
    }

    public void showError(String text) {
        contentText.setText(text);
        loadingIcon.setVisibility(GONE);
        reloadingIcon.setVisibility(VISIBLE);
        // Only the error state allows taps, so a refresh can't be triggered while a load is still
        // in progress.
        setClickable(true);

        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setOnRefreshButtonClickListener(OnRefreshButtonClickListener listener) {
        refreshListener = listener;
    }
}
