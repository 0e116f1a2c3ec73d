/*
 * Hosts a pull-to-refresh candlestick chart with two selectors: one for the technical indicator
 * and one for the price-adjustment mode. Each selector appears both as a list in an option panel
 * and as a drop-down, and the list and drop-down of one kind share a single adapter. Most public
 * methods forward to the KlineMainDataView inside the refreshable wrapper. The current indicator,
 * adjustment type, period and bars live in that view's KlineParam, which this class reads and
 * writes through getDrawParam. The child views are looked up in onFinishInflate, so setters that
 * touch them need inflation to have finished first.
 */
package com.gartalix.cicc_chartview.chartview.kline;

import android.animation.TimeInterpolator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.gartalix.cicc_chartview.R;
import com.gartalix.cicc_chartview.model.KlineData;
import com.gartalix.cicc_chartview.chartview.component.ChartParams;
import com.gartalix.cicc_chartview.chartview.component.ChartPeriods;
import com.gartalix.cicc_chartview.chartview.component.TouchHandler;
import com.gartalix.cicc_chartview.chartview.kline.component.AdjustTypeAdapter;
import com.gartalix.cicc_chartview.chartview.kline.component.AdjustTypeListener;
import com.gartalix.cicc_chartview.chartview.kline.component.IndicatorAdapter;
import com.gartalix.cicc_chartview.chartview.kline.component.KlineInfoListener;
import com.gartalix.cicc_chartview.chartview.kline.component.KlineMainDataView;
import com.gartalix.cicc_chartview.chartview.kline.component.KlineParam;
import com.gartalix.cicc_chartview.chartview.kline.component.RefreshableKlineView;
import com.gartalix.cicc_chartview.chartview.kline.style.KlineColors;
import com.gartalix.cicc_chartview.chartview.kline.style.KlineTypes;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * k线图
 * 包含技术指标选择、复权方式选择等配置
 */
public class KlineView extends LinearLayout {

    private Context context;
    private RefreshableKlineView refreshableView;
    private View optionLayout;
    private Spinner techIndexSpinner;
    private IndicatorAdapter techIndexAdapter;

    private Spinner restorationSpinner;
    private AdjustTypeAdapter restorationAdapter;

    private ListView techIndexListView;
    private View optionDivider;
    private ListView restorationListView;

    /**
     * 0 means option-panel mode and 1 means drop-down mode; setSizeSpec stores it and switches
     * visibility to match.
     */
    private int sizeSpec = 0;
    /**
     * Told only when the adjustment type really changes through the panel list or the spinner;
     * while null, changes are applied silently.
     */
    private AdjustTypeListener restorationTypeListener;

    public KlineView(Context context) {
        super(context);
        initView(context);
    }

    public KlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public KlineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Every constructor routes here, so the layout's children become children of this LinearLayout
     * however the view is created.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(this.context, R.layout.view_klineview_layout, this);
    }

    /**
     * Affects only the restoration controls: the spinner goes INVISIBLE and keeps its space, while
     * the list and divider go GONE. Passing false re-shows nothing. Returns this for chaining and
     * needs onFinishInflate to have run.
     */
    public KlineView hideOptions(boolean hide) {
        if (hide) {
            restorationSpinner.setVisibility(INVISIBLE);
            restorationListView.setVisibility(GONE);
            optionDivider.setVisibility(GONE);
        }
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        refreshableView = (RefreshableKlineView) findViewById(R.id.refreshable_kline_view);

        optionLayout = findViewById(R.id.kline_option_layout);
        // The cast requires the layout to give the option panel a GradientDrawable background; it
        // gets a 2 px stroke in the theme's up color.
        GradientDrawable gr = (GradientDrawable) optionLayout.getBackground();
        gr.setStroke(2, getBaseParam().upColor);
        optionLayout.setBackgroundDrawable(gr);

        optionDivider = findViewById(R.id.option_divider);
        optionDivider.setBackgroundColor(getBaseParam().upColor);

        techIndexListView = (ListView) findViewById(R.id.tech_index_listview);
        // The adapter starts with the indicator held in KlineParam, so the inner chart view must
        // already exist when inflation finishes.
        techIndexAdapter = new IndicatorAdapter(context, getBaseParam(), getDrawParam().indicator);
        techIndexListView.setAdapter(techIndexAdapter);
        techIndexListView.setSelector(android.R.drawable.list_selector_background);
        techIndexListView.setDividerHeight(0);
        techIndexListView.setVerticalScrollBarEnabled(false);
        techIndexListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ((KlineMainDataView) refreshableView.getRefreshableView()).setTechIndexMethod(KlineTypes.TechIndexType.values()[position]);
                // The indicator is read back from KlineParam after setTechIndexMethod, so the
                // highlighted row follows what the chart actually stored. The clicked position is
                // used as a TechIndexType ordinal, so adapter rows must follow the enum's
                // declaration order.
                techIndexAdapter.setSelectedType(getDrawParam().indicator);
            }
        });

        // One ColorDrawable serves both spinner popups and takes KlineColors.backgroundColor at
        // inflation time, so a later theme change does not reach it.
        ColorDrawable colorDrawable = new ColorDrawable(KlineColors.backgroundColor);

        techIndexSpinner = (Spinner) findViewById(R.id.tech_index_spinner);
        techIndexSpinner.setBackgroundColor(Color.TRANSPARENT);
        // setPopupBackgroundDrawable exists only from API 16, so older devices keep the default
        // popup background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            techIndexSpinner.setPopupBackgroundDrawable(colorDrawable);
        }
        // Sharing the list's adapter means setSelectedType highlights the same entry in the panel
        // and in the drop-down.
        techIndexSpinner.setAdapter(techIndexAdapter);

        techIndexSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((KlineMainDataView) refreshableView.getRefreshableView()).setTechIndexMethod(KlineTypes.TechIndexType.values()[position]);
                techIndexAdapter.setSelectedType(getDrawParam().indicator);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        restorationListView = (ListView) findViewById(R.id.restoration_type_listview);
        restorationAdapter = new AdjustTypeAdapter(context, getBaseParam(), getDrawParam().adjustType);
        restorationListView.setAdapter(restorationAdapter);
        restorationListView.setDividerHeight(0);
        restorationListView.setVerticalScrollBarEnabled(false);
        restorationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                KlineTypes.RestorationType type = KlineTypes.RestorationType.values()[position];
                // Re-selecting the current type returns early without notifying. For example, with
                // 不复权 active, tapping row 0 does nothing, while tapping row 1 stores 复权, moves the
                // highlight and calls onAdjustTypeChanged.
                if (getDrawParam().adjustType == type){
                    return;
                }
                getDrawParam().adjustType = type;
                restorationAdapter.setSelectedType(getDrawParam().adjustType);
                if (restorationTypeListener != null){
                    restorationTypeListener.onAdjustTypeChanged(getDrawParam().adjustType);
                }
            }
        });

        restorationSpinner = (Spinner) findViewById(R.id.restoration_type_spinner);
        restorationSpinner.setBackgroundColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= 16) {
            restorationSpinner.setPopupBackgroundDrawable(colorDrawable);
        }
        restorationSpinner.setAdapter(restorationAdapter);

        restorationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                KlineTypes.RestorationType type = KlineTypes.RestorationType.values()[position];
                // A Spinner reports a selection on its first layout and after setSelection in
                // setSizeSpec. Because those positions equal the stored adjustType, this guard
                // keeps them from firing onAdjustTypeChanged.
                if (getDrawParam().adjustType == type){
                    return;
                }
                getDrawParam().adjustType = type;
                restorationAdapter.setSelectedType(getDrawParam().adjustType);
                if (restorationTypeListener != null){
                    restorationTypeListener.onAdjustTypeChanged(getDrawParam().adjustType);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * 设置配置界面的显示方式
     *
     * @param sizeSpec 0：显示配置面板，隐藏下拉框   1：隐藏配置面板，改用下拉框
     */
    public void setSizeSpec(int sizeSpec) {
        this.sizeSpec = sizeSpec;
        // Values other than 0 and 1 are stored but change no visibility.
        switch (this.sizeSpec) {
            case 0:
                optionLayout.setVisibility(View.VISIBLE);
                techIndexSpinner.setVisibility(View.GONE);
                restorationSpinner.setVisibility(View.GONE);
                break;
            case 1:
                optionLayout.setVisibility(View.GONE);
                // Both spinners are moved to the current indicator and adjustment ordinals before
                // being shown, so they never display a stale entry; ordinal equals adapter
                // position.
                techIndexSpinner.setSelection(getDrawParam().indicator.ordinal());
                restorationSpinner.setSelection(getDrawParam().adjustType.ordinal());
                techIndexSpinner.setVisibility(View.VISIBLE);
                restorationSpinner.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 设置动画曲线
     */
    public void setInterpolator(TimeInterpolator interpolator) {
        if ((refreshableView != null) && (refreshableView.getRefreshableView() != null)) {
            ((KlineMainDataView) refreshableView.getRefreshableView()).setInterpolator(interpolator);
        }
    }

    /**
     * 设置Kline数据
     */
    public void setKlineData(ChartPeriods.Period period, List<KlineData> bars) {
        // The period is written into KlineParam before setData runs, so the data view already
        // holds the new period when it receives the bars.
        getDrawParam().period = period;
        if ((refreshableView != null) && (refreshableView.getRefreshableView() != null)) {
            ((KlineMainDataView) refreshableView.getRefreshableView()).setData(bars);
        }
    }

    /**
     * 向Kline数据组添加数据
     */
    public void appendKlineData(ChartPeriods.Period period, List<KlineData> bars) {

        // The bars go to prependData, which places them ahead of the existing data rather than
        // after it.
        getDrawParam().period = period;
        if ((refreshableView != null) && (refreshableView.getRefreshableView() != null)) {
            ((KlineMainDataView) refreshableView.getRefreshableView()).prependData(bars);
        }
    }

    /**
     * 设置游标数据回调
     */
    public void setOnKlineCursorListener(KlineInfoListener listener) {
        if ((refreshableView != null) && (refreshableView.getRefreshableView() != null)) {
            ((KlineMainDataView) refreshableView.getRefreshableView()).setOnKlineCursorListener(listener);
        }
    }

    /**
     * 设置刷新监听
     */
    public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener<KlineMainDataView> listener) {
        // Only the wrapper is needed here, since the pull gesture and its listener belong to
        // PullToRefreshBase.
        if (refreshableView != null) {
            refreshableView.setOnRefreshListener(listener);
        }
    }

    /**
     * 设置点击事件监听
     */
    public void setOnSingleTabListener(TouchHandler listener) {
        if (refreshableView != null) {
            ((KlineMainDataView) refreshableView.getRefreshableView()).setOnSingleTabListener(listener);
        }
    }

    /**
     * 设置复权方式切换、监听
     */
    public void setOnRestorationTypeSelectedListener(AdjustTypeListener listener){
        restorationTypeListener = listener;
    }

    public KlineTypes.RestorationType getRestorationType(){
        return getDrawParam().adjustType;
    }

    /**
     * 获取最后一组数据的日期
     */
    public String getLastDateString() {
        // Returns an empty string when bars are null or empty; otherwise it returns the date
        // string of the element at index 0.
        String temp = "";
        if ((getDrawParam().bars != null) && (getDrawParam().bars.size() > 0)) {
            temp = getDrawParam().bars.get(0).getDateString();
        }
        return temp;
    }

    public int getDataSize() {
        // Null bars count as zero.
        if (getDrawParam().bars != null) {
            return getDrawParam().bars.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns null until both the wrapper and its inner view exist. Many methods here dereference
     * the result directly, so they rely on that being true.
     */
    public KlineParam getDrawParam() {
        if ((refreshableView != null) && (refreshableView.getRefreshableView() != null)) {
            return ((KlineMainDataView) refreshableView.getRefreshableView()).getDrawParam();
        }
        return null;
    }

    public ChartParams getBaseParam() {
        if ((refreshableView != null) && (refreshableView.getRefreshableView() != null)) {
            return ((KlineMainDataView) refreshableView.getRefreshableView()).getBaseParam();
        }
        return null;
    }

    public void setBaseParam(ChartParams params){

        if ((refreshableView != null) && (refreshableView.getRefreshableView() != null)) {
             ((KlineMainDataView) refreshableView.getRefreshableView()).setBaseParam(params);
        }
   }

    /**
     * PULL_FROM_START lets a pull from the start edge trigger the refresh listener, and DISABLED
     * turns pulling off. refreshableView must already be set.
     */
    public void setLoadMoreEnable(boolean enable){
        if (enable){
            refreshableView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }else {
            refreshableView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }
}
