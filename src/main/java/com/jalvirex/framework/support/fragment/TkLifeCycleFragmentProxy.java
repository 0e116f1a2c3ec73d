/*
 * Carries the lifecycle bookkeeping for a fragment that implements ITkBaseFragment. The owning
 * fragment forwards its view creation, visibility, hidden, resume and pause events here, and the
 * proxy calls the fragment's hook methods back in a fixed order. The root view and the inflater
 * are built once and then reused, so a recreated view gets the same cached root. Per-proxy flags
 * for visibility, selection, resume, pause and reset are read by parent and child proxies to
 * decide whether a hook should fire. Resume, pause, scroll-in, refresh, reset and release are
 * pushed down the child fragment tree, and for resume, pause, scroll-in and refresh a "mutex"
 * parent with several children notifies only the selected ones.
 */
package com.jalvirex.framework.support.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.json.JSONObject;

/**
 * 基础fragment代理类
 *
 */

public class TkLifeCycleFragmentProxy {
    /**
     * Set only when the parent fragment implements ITkBaseFragment; every hook delegation below
     * goes through this reference.
     */
    private ITkBaseFragment mTkBaseFragment;
    /**
     * Becomes true after the first onCreateView. Before that, setUserVisibleHint and
     * onHiddenChanged only record flags and dispatch nothing.
     */
    private boolean isOnCreateView = false;
    private View root = null;
    /**
     * Starts true, so a fragment that never receives a visibility hint can still resume in
     * onResume.
     */
    private boolean isVisibleToUser = true;
    /**
     * Selection as read by parent and child proxies; a mutex parent uses each child's value to
     * decide which children to notify.
     */
    private boolean isSelected = true;

    /**
     * 是否触发过OnReset
     */
    private boolean isFragmentOnReset;

    /**
     * fagment是否在前台运行
     */
    private boolean isFragmentOnResume;

    /**
     * fagment是否在后台运行
     */
    private boolean isFragmentOnPause = true;

    public boolean isOnCreateView() {
        return isOnCreateView;
    }

    public View getRoot() {
        return root;
    }

    /**处理时用于判断是否为私有的LayoutInflater*/
    private LayoutInflater myLayoutInflater;
    /*
    * 当前Fragment
    * */
    private Fragment mParentFragment;

    /**
     * The fragment is kept for child-manager and parent lookups, and its ITkBaseFragment view
     * serves the hook calls.
     */
    public TkLifeCycleFragmentProxy(Fragment parentFragment) {
        mParentFragment = parentFragment;
        if (mParentFragment instanceof ITkBaseFragment) {
            this.mTkBaseFragment = (ITkBaseFragment) parentFragment;
        }
    }
    public LayoutInflater getMyLayoutInflater() {
        return myLayoutInflater;
    }

    /**
     * 获取子类提供的LayoutInflater，可为null
     * @return
     */
    public LayoutInflater buildLayoutInflater() {
        // A null result lets createCacheView fall back to the inflater passed in.
        return mTkBaseFragment.buildLayoutInflater();
    }

    public int obtainLayoutId(){
        return mTkBaseFragment.obtainLayoutId();
    }

    /**
     * 子类覆写该方法
     * 如果remove掉的ChildFragment重新显示的时候，使用的是缓存首个被加载的同类ChildFragment的onCreateView方法返回的View
     * @param inflater 父fragment的布局装载器
     * @return 获取缓存的根View
     */
    public final View createCacheView(@NonNull LayoutInflater inflater) {
        //优先用子类提供的LayoutInflater，没有时才使用传入的LayoutInflater
        if (myLayoutInflater == null) {
            // Asked only while no inflater is cached, so the choice is made once and then kept.
            myLayoutInflater = buildLayoutInflater();
        }
        // Falls back to the caller's inflater when the fragment provides none.
        if (myLayoutInflater == null) {
            myLayoutInflater = inflater;
        }
        // Inflates only once, and only for a non-zero layout id; with id 0 the root stays null on
        // every call. No parent view is passed, so the root is not attached here.
        if (null == root && obtainLayoutId() != 0) {
            root = myLayoutInflater.inflate(obtainLayoutId(), null);
        }
        return root;
    }

    /**
     * Returns the cached root, which is null when no layout id is given; the caller then has to
     * supply its own view.
     */
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createCacheView(inflater);
        // When the hook returns false, the five setup steps run in this order: find views, init
        // objects, init views, init data, then listeners last. Returning true skips all five.
        if(!onMyCreateView(myLayoutInflater, root, savedInstanceState)){
            findViews();
            initObject();
            initViews();
            initData();
            setListeners();
        }
        // Runs whether or not the setup steps were skipped.
        onAfterCreateView(myLayoutInflater, root, savedInstanceState);
        // Marks creation as done, so later visibility and hidden changes dispatch resume and
        // pause.
        isOnCreateView = true;
        isSelected = true;
        return root;
    }

    public final <T extends View> T findViewById(@IdRes int id) {
        if (null != root) {
            // Searches only the cached root; the cast is unchecked, so a wrong T fails at the
            // caller's assignment.
            return (T) root.findViewById(id);
        } else {
            return null;
        }
    }

    /**
     * 子类可以在onCreateView中覆写这个方法，实现与fragment相关的逻辑
     * * @return 消耗掉，返回true则不会调用其后方法，化为每个Fragment都不处理的逻辑{@link TkLifeCycleFragmentProxy#findViews} - {@link TkLifeCycleFragmentProxy#setListeners}
     */
    public boolean onMyCreateView(@NonNull LayoutInflater inflater, View root, Bundle savedInstanceState) {
        return mTkBaseFragment.onMyCreateView(inflater, root,savedInstanceState);
    }

    /**
     * 在onAfterCreateView中处理获取焦点，获取屏幕尺寸等操作。
     */
    public boolean onAfterCreateView(@NonNull LayoutInflater inflater, View root, Bundle savedInstanceState) {
        return mTkBaseFragment.onAfterCreateView(inflater, root, savedInstanceState);
    }

    /**
     * 固定调用顺序中的数据初始化功能
     */
    public void initData(){
        mTkBaseFragment.initData();
    }

    /**
     * 固定调用顺序中的对象初始化功能
     */
    public void initObject(){
        mTkBaseFragment.initObject();
    }

    /**
     * 固定调用顺序中的对象初始化功能
     */
    public void initViews(){
        mTkBaseFragment.initViews();
    }

    /**
     * 固定调用顺序中的对象初始化功能
     */
    public void findViews(){
        mTkBaseFragment.findViews();
    }

    /**
     * 固定调用顺序中的对象初始化功能
     */
    public void setListeners() {
        mTkBaseFragment.setListeners();
    }

    public boolean isFragmentOnReset() {
        return isFragmentOnReset;
    }

    public void setFragmentOnReset(boolean fragmentOnReset) {
        isFragmentOnReset = fragmentOnReset;
    }

    public boolean isFragmentOnResume() {
        return isFragmentOnResume;
    }

    public void setFragmentOnResume(boolean fragmentOnResume) {
        isFragmentOnResume = fragmentOnResume;
    }

    public boolean isFragmentOnPause() {
        return isFragmentOnPause;
    }

    public void setFragmentOnPause(boolean fragmentOnPause) {
        isFragmentOnPause = fragmentOnPause;
    }

    public void setVisibleToUser(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
    }

    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * 根据器Child & ChilChild ... Fragment的层级关系来进行生命周期的回调
     * @param fragment
     * @param isResume
     */
    private void notifyChildFragmentResumePause(int operation,@NonNull Fragment fragment, boolean isResume) {
        // Does nothing for a fragment with no context, so its child manager is never queried.
        if (null == fragment.getContext()) return;
        // Declared outside the loop. Under a mutex parent it is reassigned for each child;
        // otherwise it stays true for every child.
        boolean isNotifyChliden = true;
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        ITkBaseFragment baseFragment = null;
        if (fragment instanceof ITkBaseFragment) {
            baseFragment = (ITkBaseFragment) fragment;
        }
        for(Fragment childFragment : fragments) {
            if(childFragment instanceof ITkBaseFragment && null != baseFragment) {
                ITkBaseFragment baseChildFragment = (ITkBaseFragment) childFragment;
                // Operation 2 comes from setUserVisibleHint and 1 from onHiddenChanged.
                if (operation == 2) {
                    String childFragmentRelation = baseFragment.getChildFragmentRelation();
                    // With several children under a mutex parent, only selected children are
                    // notified. For example, with tabs A (selected) and B, a pause reaches A only.
                    // An only child instead inherits the parent's selection.
                    if (fragments.size() > 1) {
                        if (!TextUtils.isEmpty(childFragmentRelation) && "mutex".equals(childFragmentRelation)) {
                            isNotifyChliden = baseChildFragment.isSelected();
                        }
                    } else {
                        baseChildFragment.getProxy().setSelected(baseFragment.isSelected());
                    }
                } else if (operation == 1){
                    // Hidden changes always copy the parent's selection down, whatever the
                    // relation.
                    baseChildFragment.getProxy().setSelected(baseFragment.isSelected());
                }
                // Grandchildren are visited after this even when this child was skipped, with each
                // level applying its own relation.
                if (isNotifyChliden) {
                    // The child's flags are set before its hook runs, so the hook sees the new
                    // state.
                    if (!isResume) {
                        baseChildFragment.getProxy().setVisibleToUser(false);
                        baseChildFragment.getProxy().setFragmentOnResume(false);
                        baseChildFragment.getProxy().setFragmentOnPause(true);
                        baseChildFragment.getProxy().fragmentOnPause();
                    } else {
                        baseChildFragment.getProxy().setVisibleToUser(true);
                        baseChildFragment.getProxy().setFragmentOnResume(true);
                        baseChildFragment.getProxy().setFragmentOnPause(false);
                        baseChildFragment.getProxy().fragmentOnResume();
                    }
                }
                //递归回调
                notifyChildFragmentResumePause(operation,(Fragment) baseChildFragment, isResume);
            }
        }
    }

    /**
     * 通过setUserVisibleHint、onHiddenChanged方法来处理Fragment Resume/Pause的问题
     *
     * @param operation
     * @param fragment
     * @param isResume
     */
    private void setFragmentResumePause(int operation,Fragment fragment, boolean isResume) {
        // The fragment's own flags and hook change first; the change then cascades to its
        // children.
        if (!isResume) {
            isFragmentOnPause = true;
            isFragmentOnResume = false;
            //与onPause()有些不同
            fragmentOnPause();
        } else {
            isFragmentOnResume = true;
            isFragmentOnPause = false;
            fragmentOnResume();
        }
        notifyChildFragmentResumePause(operation,fragment, isResume);
    }

    /**
     * Selection follows the hint, so a page that leaves the pager also becomes unselected.
     */
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        this.isSelected = isVisibleToUser;
        if (isOnCreateView) {
            setFragmentResumePause(2, mParentFragment,isVisibleToUser);
        }
    }

    public final void onHiddenChanged(boolean hidden) {
        // A hidden fragment counts as neither visible nor selected; when shown again, both become
        // true.
        this.isVisibleToUser = !hidden;
        this.isSelected = !hidden;
        if (isOnCreateView) {
            setFragmentResumePause(1,mParentFragment,!hidden);
        }
    }

    /**
     * Resumes only if this fragment is visible and its ITkBaseFragment parent, when there is one,
     * is selected and resumed. A parent of another type counts as selected and resumed. For
     * example, a non-current pager page has isVisibleToUser false and stays paused.
     */
    public void onResume() {
        // This local shadows the field and holds the parent's selection.
        boolean isSelected = true;
        boolean isParentResume = true;
        Fragment parentFragment = mParentFragment.getParentFragment();
        if (null != parentFragment && parentFragment instanceof ITkBaseFragment) {
            ITkBaseFragment baseFragment = (ITkBaseFragment) parentFragment;
            isSelected = baseFragment.isSelected();
            isParentResume = baseFragment.isFragmentOnResume();
        }
        if (isParentResume && isVisibleToUser && isSelected) {
            isFragmentOnResume = true;
            isFragmentOnPause = false;
            this.isSelected = true;
            fragmentOnResume();
        }
    }

    /**
     * isFragmentOnPause starts true, so a pause with no earlier resume fires no hook. The same
     * check prevents a second pause after a visibility change has already paused the fragment.
     */
    public void onPause() {
        boolean isSelected = true;
        Fragment parentFragment = mParentFragment.getParentFragment();
        if (null != parentFragment && parentFragment instanceof ITkBaseFragment) {
            ITkBaseFragment baseFragment = (ITkBaseFragment) parentFragment;
            isSelected = baseFragment.isSelected();
        }
        if (!isFragmentOnPause && isVisibleToUser && isSelected) {
            isFragmentOnPause = true;
            isFragmentOnResume = false;
            fragmentOnPause();
        }
    }

    public void fragmentOnResume() {
        // Selection is set before the hook, so the hook sees it.
        isSelected = true;
        mTkBaseFragment.fragmentOnResume();
        // Cleared after the hook, so fragmentOnResume can still read isFragmentOnReset to learn
        // that a reset happened since the last resume.
        isFragmentOnReset = false;
    }

    public void fragmentOnPause() {
        mTkBaseFragment.fragmentOnPause();
    }

    /**
     * 初始化时无法实现，需要被动调用
     */
    public void fragmentOnRelease(){
        // Reaches only ITkBaseFragment children; this fragment's own release hook is not called
        // here.
        notifyChildFragmentOnRelease(mParentFragment);
    }

    public void fragmentOnScrollIn(){
        notifyChildFragmentOnScrollIn(mParentFragment);
    }

    public void fragmentOnRefresh(){
        notifyChildFragmentOnRefresh(mParentFragment);
    }

    /**
     * 配置文件更新后的回调方法
     * @param jsonObject 组件settingJson
     */
    public void onSettingConfigChanaged(JSONObject jsonObject){
        // Defaults to a reset: a null object or a missing key reruns the steps. Only a value that
        // optBoolean reads as false, which includes values it cannot read as a boolean, skips
        // them.
        boolean isReset = true;
        if (null != jsonObject) {
            if (jsonObject.has("isFragmentReset")) {
                isReset = jsonObject.optBoolean("isFragmentReset");
            }
        }
        if(isReset) {
            // Only views and data are redone; objects, found views and listeners are kept.
            initViews();
            initData();
        }
    }

    public void fragmentOnReset() {
        // Stays true until the next fragmentOnResume clears it.
        isFragmentOnReset = true;
        // Children reset before this fragment reruns initObject, initViews and initData; findViews
        // and setListeners are not rerun.
        notifyChildFragmentOnReset(mParentFragment);
        initObject();
        initViews();
        initData();
    }

    /**
     * 根据器Child & ChilChild ... Fragment的层级关系来进行生命周期的回调
     * @param fragment
     */
    private void notifyChildFragmentOnScrollIn(@NonNull Fragment fragment) {
        // Only direct children are visited here. A child's own fragmentOnScrollIn forwards to its
        // proxy, as TkLifeCycleWebFragment does, which carries the call one level further.
        if (null == fragment.getContext()) return;
        boolean isNotifyChliden = true;
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        ITkBaseFragment baseFragment = null;
        if (fragment instanceof ITkBaseFragment) {
            baseFragment = (ITkBaseFragment) fragment;
        }
        for(Fragment childFragment : fragments) {
            if(childFragment instanceof ITkBaseFragment) {
                ITkBaseFragment baseChildFragment = (ITkBaseFragment) childFragment;
                // Children are notified even when the parent is not an ITkBaseFragment; the mutex
                // filter then does not apply.
                if (null != baseFragment) {
                    String childFragmentRelation = baseFragment.getChildFragmentRelation();
                    if (fragments.size() > 1) {
                        if (!TextUtils.isEmpty(childFragmentRelation) && "mutex".equals(childFragmentRelation)) {
                            isNotifyChliden = baseChildFragment.isSelected();
                        }
                    }
                }
                if (isNotifyChliden) {
                    baseChildFragment.fragmentOnScrollIn();
                }
            }
        }
    }

    /**
     * 根据器Child & ChilChild ... Fragment的层级关系来进行生命周期的回调
     * @param fragment
     */
    private void notifyChildFragmentOnRefresh(@NonNull Fragment fragment) {
        // Uses the same mutex filter as scroll-in, and reaches deeper levels through each child's
        // own fragmentOnRefresh.
        if (null == fragment.getContext()) return;
        boolean isNotifyChliden = true;
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        ITkBaseFragment baseFragment = null;
        if (fragment instanceof ITkBaseFragment) {
            baseFragment = (ITkBaseFragment) fragment;
        }
        for(Fragment childFragment : fragments) {
            if(childFragment instanceof ITkBaseFragment) {
                ITkBaseFragment baseChildFragment = (ITkBaseFragment) childFragment;
                if (null != baseFragment) {
                    String childFragmentRelation = baseFragment.getChildFragmentRelation();
                    if (fragments.size() > 1) {
                        if (!TextUtils.isEmpty(childFragmentRelation) && "mutex".equals(childFragmentRelation)) {
                            isNotifyChliden = baseChildFragment.isSelected();
                        }
                    }
                }
                if (isNotifyChliden) {
                    baseChildFragment.fragmentOnRefresh();
                }
            }
        }
    }

    /**
     * 根据器Child & ChilChild ... Fragment的层级关系来进行生命周期的回调
     * @param fragment
     */
    private void notifyChildFragmentOnRelease(@NonNull Fragment fragment) {
        // Release goes to every ITkBaseFragment child without the mutex filter; depth comes from
        // each child's own fragmentOnRelease.
        if (null == fragment.getContext()) return;
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        for(Fragment childFragment : fragments) {
            if(childFragment instanceof ITkBaseFragment) {
                ITkBaseFragment baseFragment = (ITkBaseFragment) childFragment;
                baseFragment.fragmentOnRelease();
            }
        }
    }

    /**
     * 根据器Child & ChilChild ... Fragment的层级关系来进行生命周期的回调
     * @param fragment
     */
    private void notifyChildFragmentOnReset(@NonNull Fragment fragment) {
        // Reset goes to every ITkBaseFragment child without filtering, and each child's
        // fragmentOnReset carries it further down.
        if (null == fragment.getContext()) return;
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        for(Fragment childFragment : fragments) {
            if(childFragment instanceof ITkBaseFragment) {
                ITkBaseFragment baseFragment = (ITkBaseFragment) childFragment;
                baseFragment.fragmentOnReset();
            }
        }
    }
}
