/*
 * Binds POFProductDetailActivity's views in the ButterKnife style. The constructor finds each
 * required view by id under the source root and assigns it to the matching activity field. It also
 * wires four views to the activity's single onClick(View) through debouncing listeners, so the
 * activity must tell them apart by the clicked view's id. The four click views are also kept in
 * fields here, so unbind can remove their listeners after clearing the activity's fields. A
 * missing id or a wrong view type aborts binding with an exception naming the field.
 */
package com.gartalix.gwms_client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ui.SwitchMultiButton;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.github.mikephil.charting.charts.LineChart;
import com.jaychang.srv.SimpleRecyclerView;

public class POFProductDetailActivity_ViewBinding implements Unbinder {
    private POFProductDetailActivity target;

    /**
     * Each holds the raw view that a listener was attached to; only unbind reads them, to detach
     * the listener and drop the reference.
     */
    private View buyButtonView;
    private View autoInvestmentLayoutView;
    private View openNetValueListView;
    private View phoneCallView;

    /**
     * Binding from the decor view works only once the activity's content view has been set.
     */
    @UiThread
    public POFProductDetailActivity_ViewBinding(POFProductDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners capture it, and each one calls
     * target.onClick with the clicked view.
     */
    @UiThread
    public POFProductDetailActivity_ViewBinding(final POFProductDetailActivity target, View source) {
        this.target = target;

        // Reused as a temporary for each view that also needs a click listener: the view is looked
        // up untyped, cast into its field, stored for unbind, then given its listener.
        View view;
        target.vProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'vProductName'", AutoResizeTextView.class);
        target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
        target.vNetValueLatestTitle = Utils.findRequiredViewAsType(source, R.id.net_value_latest_title, "field 'vNetValueLatestTitle'", TextView.class);
        target.vNetValueLatest = Utils.findRequiredViewAsType(source, R.id.net_value_latest, "field 'vNetValueLatest'", TextView.class);
        target.vNetValueAccumulated = Utils.findRequiredViewAsType(source, R.id.net_value_accumulated, "field 'vNetValueAccumulated'", TextView.class);
        target.vPofType = Utils.findRequiredViewAsType(source, R.id.pof_type, "field 'vPofType'", TextView.class);
        target.vPofScale = Utils.findRequiredViewAsType(source, R.id.pof_scale, "field 'vPofScale'", TextView.class);
        target.vPofManager = Utils.findRequiredViewAsType(source, R.id.pof_manager, "field 'vPofManager'", TextView.class);
        target.vPofSetUpDate = Utils.findRequiredViewAsType(source, R.id.pof_set_up_date, "field 'vPofSetUpDate'", TextView.class);
        target.vPofAdmin = Utils.findRequiredViewAsType(source, R.id.pof_admin, "field 'vPofAdmin'", TextView.class);
        target.vPofRanking = Utils.findRequiredViewAsType(source, R.id.pof_ranking, "field 'vPofRanking'", TextView.class);
        target.vPofRiskLevel = Utils.findRequiredViewAsType(source, R.id.pof_risk_level, "field 'vPofRiskLevel'", TextView.class);
        target.vNetValueTab = Utils.findRequiredViewAsType(source, R.id.net_value_tab, "field 'vNetValueTab'", NavigationTabStrip.class);
        // The description names both the field and the onClick method, so the exception for a
        // missing view names everything that depended on it.
        view = Utils.findRequiredView(source, R.id.open_net_value_list, "field 'vOpenNetValueList' and method 'onClick'");
        target.vOpenNetValueList = Utils.castView(view, R.id.open_net_value_list, "field 'vOpenNetValueList'", ImageView.class);
        openNetValueListView = view;
        // DebouncingOnClickListener forwards to doClick and suppresses rapid repeat clicks, so a
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vPofNetValueTitle = Utils.findRequiredViewAsType(source, R.id.pof_net_value_title, "field 'vPofNetValueTitle'", RelativeLayout.class);
        target.vNetValueHeader = Utils.findRequiredViewAsType(source, R.id.net_value_header, "field 'vNetValueHeader'", LinearLayout.class);
        // net_value_list and pof_rate_list must both resolve to SimpleRecyclerView, or the cast
        // check fails.
        target.vNetValueList = Utils.findRequiredViewAsType(source, R.id.net_value_list, "field 'vNetValueList'", SimpleRecyclerView.class);
        target.vNetValueLayout = Utils.findRequiredViewAsType(source, R.id.net_value_layout, "field 'vNetValueLayout'", PercentRelativeLayout.class);
        target.vPofSwitchButton = Utils.findRequiredViewAsType(source, R.id.pof_switch_button, "field 'vPofSwitchButton'", SwitchMultiButton.class);
        target.vDateSwitchButton = Utils.findRequiredViewAsType(source, R.id.date_switch_button, "field 'vDateSwitchButton'", SwitchMultiButton.class);
        target.vPofRateMoney = Utils.findRequiredViewAsType(source, R.id.pof_rate_money, "field 'vPofRateMoney'", TextView.class);
        target.vPofRateRate = Utils.findRequiredViewAsType(source, R.id.pof_rate_rate, "field 'vPofRateRate'", TextView.class);
        target.vPofRateList = Utils.findRequiredViewAsType(source, R.id.pof_rate_list, "field 'vPofRateList'", SimpleRecyclerView.class);
        // The layout must declare the charting library's LineChart for this id, or binding throws.
        target.vLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'vLineChart'", LineChart.class);
        target.vPofNetListTitle1 = Utils.findRequiredViewAsType(source, R.id.pof_net_list_title1, "field 'vPofNetListTitle1'", TextView.class);
        target.vPofNetListTitle2 = Utils.findRequiredViewAsType(source, R.id.pof_net_list_title2, "field 'vPofNetListTitle2'", TextView.class);
        target.vAutomaticInvestmentBtn = Utils.findRequiredViewAsType(source, R.id.automatic_investment_button, "field 'vAutomaticInvestmentBtn'", TextView.class);
        // Bound as a plain View, so findRequiredView is used without a cast check.
        target.vSupportAllTime = Utils.findRequiredView(source, R.id.support_all_time, "field 'vSupportAllTime'");
        view = Utils.findRequiredView(source, R.id.buy_button, "field 'vBuyButton' and method 'onClick'");
        target.vBuyButton = Utils.castView(view, R.id.buy_button, "field 'vBuyButton'", TextView.class);
        buyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // auto_investment_layout is a ConstraintLayout, so the whole area reacts to clicks, not
        // only a button inside it.
        view = Utils.findRequiredView(source, R.id.auto_investment_layout, "field 'vAutoInvestmentLayout' and method 'onClick'");
        target.vAutoInvestmentLayout = Utils.castView(view, R.id.auto_investment_layout, "field 'vAutoInvestmentLayout'", ConstraintLayout.class);
        autoInvestmentLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vAutomaticInvestmentNewIcon = Utils.findRequiredViewAsType(source, R.id.automatic_investment_new_icon, "field 'vAutomaticInvestmentNewIcon'", TextView.class);
        target.vWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'vWebview'", WebView.class);
        target.vNativeLayout = Utils.findRequiredViewAsType(source, R.id.native_layout, "field 'vNativeLayout'", ConstraintLayout.class);
        target.vProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'vProgressBar'", NumberProgressBar.class);
        target.vWebLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'vWebLayout'", RelativeLayout.class);
        // phone_call has a click handler but no field; only the method was bound, so the view is
        // held only in phoneCallView.
        view = Utils.findRequiredView(source, R.id.phone_call, "method 'onClick'");
        phoneCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        POFProductDetailActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All field references are cleared first, so the activity holds no bound view once unbind
        // returns.
        target.vProductName = null;
        target.vToolbarBack = null;
        target.vNetValueLatestTitle = null;
        target.vNetValueLatest = null;
        target.vNetValueAccumulated = null;
        target.vPofType = null;
        target.vPofScale = null;
        target.vPofManager = null;
        target.vPofSetUpDate = null;
        target.vPofAdmin = null;
        target.vPofRanking = null;
        target.vPofRiskLevel = null;
        target.vNetValueTab = null;
        target.vOpenNetValueList = null;
        target.vPofNetValueTitle = null;
        target.vNetValueHeader = null;
        target.vNetValueList = null;
        target.vNetValueLayout = null;
        target.vPofSwitchButton = null;
        target.vDateSwitchButton = null;
        target.vPofRateMoney = null;
        target.vPofRateRate = null;
        target.vPofRateList = null;
        target.vLineChart = null;
        target.vPofNetListTitle1 = null;
        target.vPofNetListTitle2 = null;
        target.vAutomaticInvestmentBtn = null;
        target.vSupportAllTime = null;
        target.vBuyButton = null;
        target.vAutoInvestmentLayout = null;
        target.vAutomaticInvestmentNewIcon = null;
        target.vWebview = null;
        target.vNativeLayout = null;
        target.vProgressBar = null;
        target.vWebLayout = null;

        // Removing the listeners cuts the links from these views back to the activity through the
        // anonymous listeners, which captured target.
        openNetValueListView.setOnClickListener(null);
        openNetValueListView = null;
        buyButtonView.setOnClickListener(null);
        buyButtonView = null;
        autoInvestmentLayoutView.setOnClickListener(null);
        autoInvestmentLayoutView = null;
        phoneCallView.setOnClickListener(null);
        phoneCallView = null;
    }
}
