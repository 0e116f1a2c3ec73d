/*
 * Sets the contract for fragments whose display state is tracked beyond the platform callbacks:
 * entering and leaving view, refresh, release, reset, selection, and a proxy that holds that
 * state. It also has them split view creation into inflater, cache-view and setup hooks. In this
 * document the pager adapter uses it to release, reset and query reused fragments, and
 * TkLifeCycleFragment implements most of it by forwarding to its proxy.
 */
package com.jalvirex.framework.support.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * The two constants are the values meant for setChildFragmentRelation; TkLifeCycleFragment starts
 * with the independent one.
 */
public interface ITkBaseFragment {
	
	/**子fragment和父fragment的关系：相互独立*/
    public static final String CHILD_FRAGMENT_RELATION_INDEPENDENT = "independent";
    /**子fragment和父fragment的关系：互斥*/
    public static final String CHILD_FRAGMENT_RELATION_MUTEX = "mutex";
	
	/**
	 * 设置子fragment和父fragment之间的关系
	 *
	 */
	void setChildFragmentRelation(String childFragmentRelation);
	
	/**
	 * 获取子fragment和父fragment之间的关系
	 *
	 */
	String getChildFragmentRelation();
	
	/**
	 * fragment刷新事件
	 * 使用时机：一般可以在该方法中做刷新操作
	 */
	void onRefresh();
	/**
	 * TkLifeCycleFragment forwards this one to its proxy and leaves onRefresh to concrete
	 * subclasses.
	 */
	void fragmentOnRefresh();

	/**
	 * fragment滑动进入
	 */
	void fragmentOnScrollIn();
	
	/**
	 * fragment事件释放
	 */
	void fragmentOnRelease();
	
	/**
	 * fragment重置
	 * 目 的：不是销毁重新Fragment，只是重置Fragment中的相关实例内容
	 */
	void fragmentOnReset();

	/**
	 * 返回fragment生命周期中的mFragmentOnPause
	 */
	boolean isFragmentOnPause();

	/**
	 * 返回fragment生命周期中的mFragmentOnResume
	 */
	boolean isFragmentOnResume();

	/**
	 * 返回fragment生命周期中的mFragmentOnReset
	 */
	boolean isFragmentOnReset();
	
	/**
     * 设置fragment中config应用中的信息值
     */
    void onSettingConfigChanaged(JSONObject msg);

    /**
     * 返回fragment当前是否可见
     */
    boolean isVisibleToUser();

    /**
     * 是否被选中
     */
    boolean isSelected();


    /**
     * The pager adapter reads this for a newly added page that is not the primary item, and only
     * when it returns false does the adapter call setUserVisibleHint(false).
     */
    boolean isOnCreateView();

    /**
     * 获取当前布局渲染器对象
     */
    LayoutInflater getMyLayoutInflater();

    /**
     * The adapter calls setFragmentOnResume(false) and setFragmentOnPause(true) on this proxy each
     * time it hands out a fragment.
     */
    TkLifeCycleFragmentProxy getProxy();

    /**
     * 设置当前fragment是否对用户可见
     */
    void setUserVisibleHint(boolean isVisibleToUser);

    /**
     * 返回新的布局渲染器对象
     */
    LayoutInflater buildLayoutInflater();

    /**
     * 创建view
     */
    View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 执行完oncreateview之后的方法
     */
    boolean onAfterCreateView(@NonNull LayoutInflater inflater, View view, Bundle savedInstanceState);

    /**
     * 自定义的创建view方法
     */
    boolean onMyCreateView(@NonNull LayoutInflater inflater, View view, Bundle savedInstanceState);

    /**
     * 创建view的缓存
     */
    View createCacheView(@NonNull LayoutInflater inflater, ViewGroup container);

    /**
     * 返回fragment当前根view
     */
    View getRoot();

    /**
     * @return the layout resource id
     */
    int obtainLayoutId();

    void findViews();

    void setListeners();

    void initObject();

    void initViews();

    void initData();

    <T extends View> T findViewById(@IdRes int id);

    /**
     * onResume, onPause and onHiddenChanged match the Fragment callbacks, so a Fragment subclass
     * meets them directly; TkLifeCycleFragment calls super on each and then forwards to its proxy.
     */
    void onResume();

    void onPause();

    void onHiddenChanged(boolean hidden);

    /**
     * fragment进入展示状态时的回调
     */
    void fragmentOnResume();

    /**
     * fragment不再展示时的回调
     */
    void fragmentOnPause();
}
