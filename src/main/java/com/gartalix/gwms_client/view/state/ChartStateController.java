/*
 * Wraps a chart view in a FrameLayout that takes the chart's place in its parent, then stacks
 * loading, retry and empty overlays above the chart inside that container. Each overlay is
 * inflated on its first request, kept and reused, and show makes at most one of them visible while
 * hiding or revealing the chart. The listener hears once when the container is built, once when
 * the retry or empty overlay is first made, and on every showContent.
 */
package com.gartalix.gwms_client.view.state;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Puts a loading, retry (error) or empty view over a chart, or shows the chart. The three
 * layouts are set once at start (GwmsApplication).
 */
public class ChartStateController {

    /**
     * Shared by every controller and read only when an overlay is first made, so they must be set
     * before the first show call; a value of 0 gives a blank View instead of an inflated layout.
     */
    public static int retryLayout;
    public static int loadingLayout;
    public static int emptyLayout;

    private final View chartView;
    private final ChartStateListener listener;
    private final FrameLayout container;
    /**
     * Each stays null until its show method first runs; show skips the null ones.
     */
    private View loadingView;
    private View retryView;
    private View emptyView;

    private ChartStateController(View chartView, ChartStateListener listener) {
        this.chartView = chartView;
        this.listener = listener;
        this.container = new FrameLayout(chartView.getContext());
        // The container takes the chart's index and layout params so it fills the same slot; the
        // chart has to leave its parent before the container can adopt it, since a view has one
        // parent.
        ViewGroup parent = (ViewGroup) chartView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(chartView);
            ViewGroup.LayoutParams lp = chartView.getLayoutParams();
            parent.removeView(chartView);
            parent.addView(container, index, lp);
        }
        // Added first, so it sits at the bottom of the FrameLayout and every overlay added later
        // draws above it.
        container.addView(chartView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.setupContainer(chartView);
        }
    }

    /**
     * create and wrap do the same; every call wraps again, so calling twice on one chart nests a
     * second container inside the first.
     */
    public static ChartStateController attach(View chartView, ChartStateListener listener) {
        return new ChartStateController(chartView, listener);
    }

    public static ChartStateController create(View chartView, ChartStateListener listener) {
        return attach(chartView, listener);
    }

    public static ChartStateController wrap(View chartView, ChartStateListener listener) {
        return attach(chartView, listener);
    }

    private View overlay(int layout) {
        // Inflated against the container with attachToRoot false, then added with match-parent
        // params so it covers the chart; it starts GONE until show picks it.
        View view = layout != 0
                ? LayoutInflater.from(container.getContext()).inflate(layout, container, false)
                : new View(container.getContext());
        container.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setVisibility(View.GONE);
        return view;
    }

    private void show(View state) {
        // A null state means content: every overlay made so far goes GONE and the chart shows;
        // otherwise the chart turns INVISIBLE, so it keeps its layout space under the overlay.
        for (View v : new View[]{loadingView, retryView, emptyView}) {
            if (v != null) {
                v.setVisibility(v == state ? View.VISIBLE : View.GONE);
            }
        }
        chartView.setVisibility(state == null ? View.VISIBLE : View.INVISIBLE);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = overlay(loadingLayout);
        }
        show(loadingView);
    }

    public void startLoading() {
        showLoading();
    }

    public void showError() {
        if (retryView == null) {
            // The ten callbacks run, in this order, only when the retry view is first made; later
            // calls just show the kept view.
            retryView = overlay(retryLayout);
            if (listener != null) {
                listener.onBind(chartView, retryView);
                listener.onViewsReady(chartView, retryView);
                listener.onChartReady(chartView, retryView);
                listener.onStatusViewAttached(chartView, retryView);
                listener.bindRetryEvent(chartView, retryView);
                listener.onActionViewCreated(chartView, retryView);
                listener.setupRetryButton(chartView, retryView);
                listener.onBindStateView(retryView);
                listener.initRetryView(retryView);
                listener.onStateViewCreated(retryView);
            }
        }
        show(retryView);
    }

    public void showRetry() {
        showError();
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = overlay(emptyLayout);
            if (listener != null) {
                listener.onEmptyView(emptyView);
                listener.onChartEmpty(emptyView);
            }
        }
        show(emptyView);
    }

    public void showContent() {
        show(null);
        if (listener != null) {
            // Called on every showContent, even when no overlay was ever shown.
            listener.onStatusViewDetached(chartView);
        }
    }
}
