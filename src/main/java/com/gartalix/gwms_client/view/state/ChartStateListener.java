/*
 * Every callback is an empty default, so an implementation overrides only what it needs.
 * ChartStateController calls setupContainer once from its constructor, the ten retry callbacks in
 * declaration order once when the retry view is first made, the two empty callbacks once when the
 * empty view is first made, and onStatusViewDetached on every showContent.
 */
package com.gartalix.gwms_client.view.state;

import android.view.View;

/**
 * Hears of the state views a ChartStateController puts over a chart. Callers know these
 * callbacks under several names; each pair below is called at the same moment.
 */
public interface ChartStateListener {

    /** The retry view (over the chart) was made: set its click to reload. */
    default void onBind(View chartView, View retryView) {
    }

    default void onViewsReady(View chartView, View retryView) {
    }

    default void onChartReady(View chartView, View retryView) {
    }

    default void onStatusViewAttached(View chartView, View retryView) {
    }

    default void bindRetryEvent(View chartView, View retryView) {
    }

    default void onActionViewCreated(View chartView, View retryView) {
    }

    default void setupRetryButton(View chartView, View retryView) {
    }

    /** The retry view alone. */
    default void onBindStateView(View retryView) {
    }

    default void initRetryView(View retryView) {
    }

    default void onStateViewCreated(View retryView) {
    }

    /** The chart's container (the chart view). */
    default void setupContainer(View chartView) {
    }

    /** The empty view was made. */
    default void onEmptyView(View emptyView) {
    }

    /**
     * Called right after onEmptyView with the same view.
     */
    default void onChartEmpty(View emptyView) {
    }

    /** The state views were taken away (the chart shows). */
    default void onStatusViewDetached(View chartView) {
    }
}
