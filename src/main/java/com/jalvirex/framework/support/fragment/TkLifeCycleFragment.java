/*
 * Gives Fragment subclasses the ITkBaseFragment contract by forwarding view creation, view lookup,
 * visibility and lifecycle state to a TkLifeCycleFragmentProxy created on first use. Each platform
 * callback it overrides (setUserVisibleHint, onHiddenChanged, onResume, onPause) calls super first
 * and only then calls the proxy. buildLayoutInflater, onAfterCreateView, onMyCreateView,
 * fragmentOnResume and fragmentOnPause are empty, false or null defaults for subclasses to
 * override. The child relation starts as independent.
 */
package com.jalvirex.framework.support.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * 将生命周期相关逻辑委托给TkLifeCycleFragmentProxy的Fragment基类
 */
public abstract class TkLifeCycleFragment extends Fragment implements ITkBaseFragment {
    /**
     * Made by getProxy on first use rather than in a constructor, so calls such as the pager
     * adapter's setUserVisibleHint before the fragment is added still find a proxy, and later
     * calls reuse it.
     */
    private TkLifeCycleFragmentProxy mFragmentProxy;
    private String childFragmentRelation = CHILD_FRAGMENT_RELATION_INDEPENDENT;

    @Override
    public TkLifeCycleFragmentProxy getProxy() {
        if (mFragmentProxy == null) {
            mFragmentProxy = new TkLifeCycleFragmentProxy(this);
        }
        return mFragmentProxy;
    }

    @Override
    public boolean isOnCreateView() {
        return getProxy().isOnCreateView();
    }

    @Override
    public LayoutInflater getMyLayoutInflater() {
        return getProxy().getMyLayoutInflater();
    }

    @Override
    public LayoutInflater buildLayoutInflater() {
        // Null by default; the interface describes this as returning a new inflater, which
        // subclasses can supply.
        return null;
    }

    @Override
    public View getRoot() {
        return getProxy().getRoot();
    }

    @Override
    public View createCacheView(@NonNull LayoutInflater inflater, ViewGroup container) {
        // The container is not passed on; the proxy builds the cache view from the inflater alone.
        return getProxy().createCacheView(inflater);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The platform receives whatever view the proxy returns.
        return getProxy().onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean onAfterCreateView(@NonNull LayoutInflater inflater, View view, Bundle savedInstanceState) {
        return false;
    }

    @Override
    public boolean onMyCreateView(@NonNull LayoutInflater inflater, View view, Bundle savedInstanceState) {
        return false;
    }

    @Override
    final public <T extends View> T findViewById(@IdRes int id) {
        return getProxy().findViewById(id);
    }

    @Override
    public void setChildFragmentRelation(String childFragmentRelation) {
        // Not checked against the two constants, so any string is stored.
        this.childFragmentRelation = childFragmentRelation;
    }

    @Override
    public String getChildFragmentRelation() {
        return childFragmentRelation;
    }

    @Override
    public boolean isFragmentOnReset() {
        return getProxy().isFragmentOnReset();
    }

    @Override
    public boolean isFragmentOnResume() {
        return getProxy().isFragmentOnResume();
    }

    /**
     * Empty here, as is fragmentOnResume; subclasses override them to act when the page stops or
     * starts being shown.
     */
    @Override
    public void fragmentOnPause() {

    }

    @Override
    public boolean isFragmentOnPause() {
        return getProxy().isFragmentOnPause();
    }

    @Override
    public boolean isVisibleToUser() {
        return getProxy().isVisibleToUser();
    }

    @Override
    public boolean isSelected() {
        return getProxy().isSelected();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs before the proxy, and the pager adapter calls this both for new pages and on
        // every primary change.
        super.setUserVisibleHint(isVisibleToUser);
        getProxy().setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // As with visibility, the proxy is updated after the platform handles the change.
        getProxy().onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        getProxy().onResume();
    }

    @Override
    public void fragmentOnResume() {

    }

    @Override
    public void onPause() {
        super.onPause();
        getProxy().onPause();
    }

    @Override
    public void fragmentOnRefresh() {
        getProxy().fragmentOnRefresh();
    }

    @Override
    public void fragmentOnScrollIn() {
        getProxy().fragmentOnScrollIn();
    }

    @Override
    public void fragmentOnRelease() {
        getProxy().fragmentOnRelease();
    }


    @Override
    public void fragmentOnReset() {
        // The pager adapter posts this call for a reused fragment that is already added.
        getProxy().fragmentOnReset();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSettingConfigChanaged(JSONObject msg) {
        // The config message is passed to the proxy unchanged.
        getProxy().onSettingConfigChanaged(msg);
    }
}
