/*
 * Generic contract for a view that toggles loading, content and error states and accepts data.
 */
package com.gartalix.cicc_chartview.chartview.component;

public interface DataView<T> {
    boolean isEmpty();
    void showLoading();
    void showContent();
    void showError();
    boolean hasData();
    void setData(T data);
}
