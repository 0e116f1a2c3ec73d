/*
 * ButterKnife binding that fills each bound view field of StockSearchActivity from a view tree and
 * wires the clear button to the activity's onClick. The findRequired lookups throw when an id is
 * missing or has the wrong type, so the layout must contain every id listed. unbind releases the
 * views and the click listener and may run only once per binding.
 */
package com.gartalix.gwms_client.activity.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.view.FlowLayout;
import com.jaychang.srv.SimpleRecyclerView;

public class StockSearchActivity_ViewBinding implements Unbinder {
  private StockSearchActivity target;

  private View clearButtonView;

  @UiThread
  public StockSearchActivity_ViewBinding(StockSearchActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockSearchActivity_ViewBinding(final StockSearchActivity target, View source) {
    this.target = target;

    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'vToolbarTitle'", TextView.class);
    target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
    target.vProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'vProgressbar'", ProgressBar.class);
    target.vSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'vSearchIcon'", ImageView.class);
    target.vProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'vProgressBarLayout'", RelativeLayout.class);
    target.vSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'vSearchInput'", EditText.class);
    View view;
    // The clear button is both a field and a click target, so the raw view is found once, cast for
    // the field and kept in clearButtonView for unbind.
    view = Utils.findRequiredView(source, R.id.clear_button, "field 'vClearButton' and method 'onClick'");
    target.vClearButton = Utils.castView(view, R.id.clear_button, "field 'vClearButton'", ImageView.class);
    clearButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding one to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.vResultList = Utils.findRequiredViewAsType(source, R.id.result_list, "field 'vResultList'", SimpleRecyclerView.class);
    target.searchHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchHistoryRecyclerView, "field 'searchHistoryRecyclerView'", SimpleRecyclerView.class);
    target.searchHistoryLinearLayout = Utils.findRequiredViewAsType(source, R.id.searchHistoryLinearLayout, "field 'searchHistoryLinearLayout'", LinearLayout.class);
    target.clearHistoryRecordTextView = Utils.findRequiredViewAsType(source, R.id.clearHistoryRecordTextView, "field 'clearHistoryRecordTextView'", TextView.class);
    target.searchRecommendLinearLayout = Utils.findRequiredViewAsType(source, R.id.searchRecommendLinearLayout, "field 'searchRecommendLinearLayout'", FlowLayout.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.recommendLayout, "field 'recommendLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockSearchActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.vToolbarTitle = null;
    target.vToolbarBack = null;
    target.vProgressbar = null;
    target.vSearchIcon = null;
    target.vProgressBarLayout = null;
    target.vSearchInput = null;
    target.vClearButton = null;
    target.vResultList = null;
    target.searchHistoryRecyclerView = null;
    target.searchHistoryLinearLayout = null;
    target.clearHistoryRecordTextView = null;
    target.searchRecommendLinearLayout = null;
    target.recommendLayout = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds
    // target.
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
  }
}
