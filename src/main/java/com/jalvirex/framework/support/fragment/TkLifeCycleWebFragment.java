/*
 * Web fragment base that hands its lifecycle events to a lazily created TkLifeCycleFragmentProxy,
 * which calls this fragment's hooks back. Android callbacks run the superclass first and then the
 * proxy, so the proxy acts after the base fragment has handled the event. By default no layout id
 * is given, the setup steps are skipped, and the proxy returns no root, so the BaseWebFragment
 * view is used. Subclasses change this by overriding obtainLayoutId and onMyCreateView.
 */
package com.jalvirex.framework.support.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.thinkive.framework.fragment.BaseWebFragment;

import org.json.JSONObject;

/**
 * 基础fragment
 * 处理代理类proxy中逻辑
 *
 */

public abstract class TkLifeCycleWebFragment extends BaseWebFragment implements ITkBaseFragment{

    /**
     * Created on the first getProxy call, so every member goes through getProxy rather than
     * reading this field.
     */
    private TkLifeCycleFragmentProxy mFragmentProxy;

    /**
     * Any value other than "mutex" lets every child receive resume, pause, scroll-in and refresh.
     */
    private String childFragmentRelation = "independent";

    @Override
    public TkLifeCycleFragmentProxy getProxy() {
        if (null == mFragmentProxy) {
            mFragmentProxy = new TkLifeCycleFragmentProxy(this);
        }
        return mFragmentProxy;
    }

    public boolean isOnCreateView() {
        return getProxy().isOnCreateView();
    }

    public View getRoot() {
        return getProxy().getRoot();
    }

    @Override
    public LayoutInflater getMyLayoutInflater() {
        return getProxy().getMyLayoutInflater();
    }

    /**
     * 在子类中覆写
     * 如果remove掉的ChildFragment重新显示的时候，使用的是缓存首个被加载的同类ChildFragment的onCreateView方法返回的View
     * @param inflater 父fragment的布局装载器
     * @return 获取缓存的根View
     */
    @Override
    public View createCacheView(@NonNull LayoutInflater inflater, ViewGroup container) {
        // The container is not passed on; the proxy inflates with no parent.
        return getProxy().createCacheView(inflater);
    }

    @Override
    public LayoutInflater buildLayoutInflater() {
        // Null makes the proxy use the inflater it is given.
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewContent = getProxy().onCreateView(inflater, container, savedInstanceState);
        // With the default layout id 0 the proxy has no root, so the superclass view is used
        // instead.
        if (viewContent == null) {
            viewContent = super.onCreateView(inflater, container, savedInstanceState);
        }
        return viewContent;
    }

    @Override
    public int obtainLayoutId(){
        return 0;
    }

    @Override
    public final <T extends View> T findViewById(@IdRes int id) {
        // Searches only the proxy's root, so with the default layout id it returns null.
        return getProxy().findViewById(id);
    }

    /**
     * 子类可以在onCreateView中覆写这个方法，实现与fragment相关的逻辑
     * * @return 消耗掉，返回true则不会调用其后方法，化为每个Fragment都不处理的逻辑{@link TkLifeCycleFragmentProxy#findViews} - {@link TkLifeCycleFragmentProxy#setListeners}
     */
    @Override
    public boolean onMyCreateView(@NonNull LayoutInflater inflater, View root, Bundle savedInstanceState) {
        // True skips findViews through setListeners; a subclass returns false to run them.
        return true;
    }

    /**
     * 在onAfterCreateView中处理获取焦点，获取屏幕尺寸等操作。
     */
    @Override
    public boolean onAfterCreateView(@NonNull LayoutInflater inflater, View root, Bundle savedInstanceState) {
        return false;
    }

    public void setChildFragmentRelation(String relation) {
        childFragmentRelation = relation;
    }

    public String getChildFragmentRelation() {
        return childFragmentRelation;
    }

    public boolean isFragmentOnReset() {
        return getProxy().isFragmentOnReset();
    }

    public boolean isFragmentOnResume() {
        return getProxy().isFragmentOnResume();
    }

    public boolean isFragmentOnPause() {
        return getProxy().isFragmentOnPause();
    }

    public boolean isVisibleToUser() {
        return getProxy().isVisibleToUser();
    }

    @Override
    public boolean isSelected() {
        return getProxy().isSelected();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getProxy().setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getProxy().onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        getProxy().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getProxy().onPause();
    }

    public void fragmentOnRefresh() {
        getProxy().fragmentOnRefresh();
    }

    public void fragmentOnScrollIn(){
        getProxy().fragmentOnScrollIn();
    }

    /**
     * 初始化时无法实现，需要被动调用
     */
    public void fragmentOnRelease(){
        getProxy().fragmentOnRelease();
    }

    /**
     * Empty hook that the proxy calls when this fragment pauses; subclasses put their pause work
     * here.
     */
    public void fragmentOnPause(){}

    /**
     * Empty hook that the proxy calls when this fragment resumes; it can read isFragmentOnReset
     * here before the proxy clears it.
     */
    public void fragmentOnResume(){}

    /**
     * Delegating lets a parent's reset reach this fragment's children through its proxy before its
     * own init steps rerun.
     */
    public void fragmentOnReset(){
        getProxy().fragmentOnReset();
    }

    /**
     * 配置文件更新后的回调方法
     * @param jsonObject 组件settingJson
     */
    public void onSettingConfigChanaged(JSONObject jsonObject){
        getProxy().onSettingConfigChanaged(jsonObject);
    }
}
