/*
 * Binds the views of the activity's layout into the activity's fields and routes clicks on two
 * buttons to the activity's onClick. The constructor looks every view up by id, then unbind later
 * drops all of those references. The binding also keeps its own references to the two clickable
 * views so unbind can detach their listeners. Call unbind once, after construction; a second call
 * throws.
 */
package com.gartalix.gwms_client.activity.robo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ui.SwitchMultiButton;
import com.gartalix.gwms_client.view.SideBar;
import com.jaychang.srv.SimpleRecyclerView;

public class RoboPofFilterActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind runs; unbind uses a null value here to tell that the bindings
     * are already cleared.
     */
    private RoboPofFilterActivity target;

    /**
     * Kept only so unbind can remove the click listener. Each listener captures target, so leaving
     * it attached would keep the activity reachable from the view.
     */
    private View fundReplaceView;
    private View fundConfirmView;

    @UiThread
    public RoboPofFilterActivity_ViewBinding(RoboPofFilterActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set.
        // Otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoboPofFilterActivity_ViewBinding(RoboPofFilterActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the id is missing or the
        // view has a different type, so a layout change cannot leave a field silently null.
        target.vToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'vToolbarBack'", ImageView.class);
        target.vHeaderSwitchButton = Utils.findRequiredViewAsType(source, R.id.header_switch_button, "field 'vHeaderSwitchButton'", SwitchMultiButton.class);
        target.vFilterCompanyList = Utils.findRequiredViewAsType(source, R.id.filter_company_list, "field 'vFilterCompanyList'", SimpleRecyclerView.class);
        target.vFilterSidebar = Utils.findRequiredViewAsType(source, R.id.filter_sidebar, "field 'vFilterSidebar'", SideBar.class);
        target.vFilterFundCompanyLayout = Utils.findRequiredViewAsType(source, R.id.filter_fund_company_layout, "field 'vFilterFundCompanyLayout'", LinearLayout.class);
        target.vTopicSwitchButton = Utils.findRequiredViewAsType(source, R.id.topic_switch_button, "field 'vTopicSwitchButton'", SwitchMultiButton.class);
        target.vTopicHotSwitchButton = Utils.findRequiredViewAsType(source, R.id.topic_hot_switch_button, "field 'vTopicHotSwitchButton'", SwitchMultiButton.class);
        target.vFilterTopicGrid = Utils.findRequiredViewAsType(source, R.id.filter_topic_grid, "field 'vFilterTopicGrid'", SimpleRecyclerView.class);
        target.vFilterFundTopicLayout = Utils.findRequiredViewAsType(source, R.id.filter_fund_topic_layout, "field 'vFilterFundTopicLayout'", LinearLayout.class);
        target.vFilterAchievementTimeGrid = Utils.findRequiredViewAsType(source, R.id.filter_achievement_time_grid, "field 'vFilterAchievementTimeGrid'", SimpleRecyclerView.class);
        target.vFilterAchievementRankGrid = Utils.findRequiredViewAsType(source, R.id.filter_achievement_rank_grid, "field 'vFilterAchievementRankGrid'", SimpleRecyclerView.class);
        target.vFilterFundAchievementLayout = Utils.findRequiredViewAsType(source, R.id.filter_fund_achievement_layout, "field 'vFilterFundAchievementLayout'", LinearLayout.class);
        View view;
        // Found and cast in two steps because the same View object is also needed for the listener
        // and is stored in fundReplaceView.
        view = Utils.findRequiredView(source, R.id.robo_fund_replace, "field 'vRoboFundReplace' and method 'onClick'");
        target.vRoboFundReplace = Utils.castView(view, R.id.robo_fund_replace, "field 'vRoboFundReplace'", Button.class);
        fundReplaceView = view;
        // The debouncing listener suppresses rapid repeated clicks. Both buttons call the same
        // target.onClick, which has to tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.robo_fund_confirm, "field 'vRoboFundConfirm' and method 'onClick'");
        target.vRoboFundConfirm = Utils.castView(view, R.id.robo_fund_confirm, "field 'vRoboFundConfirm'", Button.class);
        fundConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoboPofFilterActivity target = this.target;
        // Guards against a second unbind, which would otherwise run on an already cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call hits the guard above.
        this.target = null;

        target.vToolbarBack = null;
        target.vHeaderSwitchButton = null;
        target.vFilterCompanyList = null;
        target.vFilterSidebar = null;
        target.vFilterFundCompanyLayout = null;
        target.vTopicSwitchButton = null;
        target.vTopicHotSwitchButton = null;
        target.vFilterTopicGrid = null;
        target.vFilterFundTopicLayout = null;
        target.vFilterAchievementTimeGrid = null;
        target.vFilterAchievementRankGrid = null;
        target.vFilterFundAchievementLayout = null;
        target.vRoboFundReplace = null;
        target.vRoboFundConfirm = null;

        // Removes the listeners that capture target; nulling the fields alone would leave those
        // references in place.
        fundReplaceView.setOnClickListener(null);
        fundReplaceView = null;
        fundConfirmView.setOnClickListener(null);
        fundConfirmView = null;
    }
}
