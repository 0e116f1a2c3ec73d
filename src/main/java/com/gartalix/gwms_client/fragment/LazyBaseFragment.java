/*
 * Turns Android fragment lifecycle, hidden-state and user-visible-hint callbacks into one
 * visible/invisible state, held in isVisibleState and changed only by setVisibleState. Each
 * lifecycle override (onActivityCreated, setUserVisibleHint, onHiddenChanged, onResume, onPause)
 * routes through setVisibleState. That method ignores repeats, refuses to show a fragment with no
 * view or whose LazyBaseFragment parent is not visible, and passes each change on to visible,
 * hinted child LazyBaseFragments. Becoming visible runs onFirstShow once, then compares the
 * account id and version with the snapshot taken in onActivityCreated and calls onAccountChanged
 * on a difference. The root view is inflated once and reused, while subscriptions, bus
 * registrations and HTTP requests are released in onStop and onDestroyView.
 */
package com.gartalix.gwms_client.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartalix.cicc_commonlib.bus.RxBus;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.auth.NewAuthHelper;
import com.gartalix.gwms_client.biz.HttpClientFactory;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.HttpRequestManager;
import com.gartalix.zzt_module.quotation.SubscriptionManager;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 带可见性回调的Fragment基类
 */

public abstract class LazyBaseFragment extends BaseFragment {
    /**
     * Set each time the view is created. The cached rootView is reused on later
     * onCreateView calls and bound again.
     */
    protected Unbinder unbinder;
    /**
     * Filled through addSubscription by subclasses and emptied by releaseResources, so it outlives
     * each stop and can be reused after restart.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Cleared by the first transition to visible, which also calls onFirstShow; onResume only
     * re-shows once this is false, so the first show always comes from onActivityCreated or a hint
     * or hidden-state change.
     */
    public boolean isFirstShow = true;//标志是不是第一显示
    /**
     * Set in onActivityCreated; until then setUserVisibleHint only records the hint, which
     * onActivityCreated reads back through getUserVisibleHint.
     */
    private boolean isViewCreated = false;//标志界面是否创建
    /**
     * Written only in setVisibleState, which returns early when asked for the state it already
     * holds.
     */
    private boolean isVisibleState = false;//标志界面是否可见
    private boolean refreshPending = false;

    /**
     * Account snapshot from NewAuthHelper, taken in onActivityCreated and replaced whenever
     * refreshIfAccountChanged finds a difference.
     */
    private String lastAccountId;
    private long lastAccountVersion;//账户版本

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflated view kept for the fragment's lifetime; onCreateView returns the same object again
     * instead of inflating, so widget state survives destruction and re-creation of the view.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = null;
        // A cached view may still be attached to its old container, and adding a view that already
        // has a parent throws IllegalStateException, so it is detached first.
        if (rootView != null) {
            root = rootView;

            ViewGroup parent = (ViewGroup) root.getParent();
            if (parent != null) {//从原父布局中移除
                parent.removeView(root);
            }
            // onDestroyView unbinds, which nulls the bound fields, so the reused view must be
            // bound again to restore them.
            unbinder = ButterKnife.bind(this, root);
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            root = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, root);
            rootView = root;
        }

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Taken before the first setVisibleState call; without it the snapshot would be null and
        // 0, and the first show would report an account change.
        lastAccountId = NewAuthHelper.getInstance().getAccountId();
        lastAccountVersion = NewAuthHelper.getInstance().getAccountVersion();
        isViewCreated = true;
        // Shows only when neither hidden nor hinted away; a fragment whose hint is false stays
        // invisible until setUserVisibleHint(true).
        if (!isHidden() && getUserVisibleHint()) {
            setVisibleState(true);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewCreated) {//界面已创建时，根据可见性切换状态
            if (isVisibleToUser && !isVisibleState) {
                setVisibleState(true);
            } else if (!isVisibleToUser && isVisibleState) {
                setVisibleState(false);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unhiding still goes through the view, parent and repeat checks in setVisibleState, so it
        // may leave the state unchanged.
        if (hidden) {
            setVisibleState(false);
        } else {
            setVisibleState(true);
        }
    }

    /**
     * The default only tracks the page; overrides should call super to keep that. It runs before
     * refreshIfAccountChanged on the first show.
     */
    public void onFirstShow() {
        trackPage();
    }

    /**
     * Runs on every transition to visible: tracks the page, then compares the current account with
     * the snapshot. TextUtils.equals treats two null ids as equal.
     */
    public void refreshIfAccountChanged() {
        String currentId = NewAuthHelper.getInstance().getAccountId();
        long currentVersion = NewAuthHelper.getInstance().getAccountVersion();
        trackPage();
        // Example: snapshot id A with version 3, current id A with version 4, so the versions
        // differ; the snapshot becomes A and 4 and onAccountChanged runs once. A later show with
        // the same values does nothing.
        if (!TextUtils.equals(currentId, lastAccountId) || currentVersion != lastAccountVersion) {
            lastAccountId = currentId;
            lastAccountVersion = currentVersion;
            onAccountChanged();
        }
    }

    /**
     * An exception from a subclass's getPageName is swallowed so it cannot interrupt a visibility
     * change; a null or empty name skips the call.
     */
    private void trackPage() {
        String pageName = null;
        try {
            pageName = getPageName();
        } catch (Exception exception) {
        }

        if (!TextUtils.isEmpty(pageName)) {
            /****************************
             * @Title: trackPage
             * @Description: 上传当前页面
             */
            HttpClientFactory.setApiVersion(pageName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores visibility that onPause removed; the isFirstShow check leaves the first show to
        // onActivityCreated and the hint or hidden-state callbacks.
        if (!isFirstShow && !isHidden() && !isVisibleState && getUserVisibleHint()) {
            setVisibleState(true);
        }
    }


    /**
     * Returns false once the view is gone even if the state flag is still set, so callers can use
     * it before touching views.
     */
    public boolean isVisibleToUser() {
        return isVisibleState && (getView() != null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume: only a hinted fragment is hidden here, and onResume shows it again
        // under the same hint condition.
        if (isVisibleState && getUserVisibleHint()) {
            setVisibleState(false);
        }
    }

    /**
     * Three early returns: no view, hidden LazyBaseFragment parent, or state unchanged. On show,
     * the first-show hook runs before the account check and children are shown last; on hide,
     * children go first and onInvisible runs after them.
     */
    private void setVisibleState(boolean visible) {
        if (visible && getView() == null) {

            return;
        }

        // A child cannot show while its LazyBaseFragment parent is invisible; the parent shows it
        // later through notifyChildrenVisibility.
        if (visible && isParentHidden()) {

            return;
        }

        if (isVisibleState == visible) {

            return;
        }


        // Written before callbacks and child notification so each child's isParentHidden already
        // sees this fragment as visible.
        isVisibleState = visible;
        if (visible) {
            if (isFirstShow) {
                isFirstShow = false;
                onFirstShow();
            }
            refreshIfAccountChanged();

            notifyChildrenVisibility(true);
        } else {
            notifyChildrenVisibility(false);
            onInvisible();
        }
    }

    /**
     * Only a LazyBaseFragment parent is consulted; a plain Fragment parent or no parent counts as
     * not hidden.
     */
    private boolean isParentHidden() {
        Fragment parent = getParentFragment();
        if (parent instanceof LazyBaseFragment) {
            return !((LazyBaseFragment) parent).isVisibleFlag();
        }
        return false;
    }

    private boolean isVisibleFlag() {
        return isVisibleState;
    }

    /**
     * Children that are hidden or whose hint is false are skipped and keep their own state.
     */
    private void notifyChildrenVisibility(boolean visible) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> childFragments = childFragmentManager.getFragments();
        if (!childFragments.isEmpty()) {
            for (Fragment child : childFragments) {
                if (child instanceof LazyBaseFragment &&
                        !child.isHidden() &&
                        child.getUserVisibleHint()) {
                    ((LazyBaseFragment) child).setVisibleState(visible);
                }
            }
        }
    }

    /**
     * Feeds BaseFragment's layout hook from getLayoutId, so subclasses implement only getLayoutId.
     */
    @Override
    protected int getLayoutResId() {
        return getLayoutId();
    }

    public void requestRefresh() {
        refreshPending = true;
    }

    protected void addSubscription(Subscription subscription) {

        subscriptions.add(subscription);
    }

    /**
     * CompositeSubscription.remove also unsubscribes the subscription it removes.
     */
    protected void removeSubscription(Subscription subscription) {
        subscriptions.remove(subscription);
    }
    /**
    * @Title: hideKeyboard
    * @Description: 设置隐藏键盘
    */
    protected void hideKeyboard() {
        // Requires an attached activity; the keyboard is hidden only when some view in it holds
        // focus.
        if (getActivity().getCurrentFocus() != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onStop() {
        // Runs on every stop, so requests, subscriptions and bus registrations made earlier end
        // here and are not restored on restart.
        releaseResources();
        super.onStop();
    }



    public void showRequestFailed() {
        DialogToastHelper.showShortReusableResToast(getActivity(), R.string.base_request_fail);
    }

    @Override
    public void onDestroyView() {
        // Released before unbinding so no pending callback reaches views whose fields are about to
        // be nulled.
        releaseResources();
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * HttpRequestManager's cancelAll cancels only the requests made through it; this fragment's
     * API requests end with its subscriptions, which are cleared but stay usable for later
     * additions.
     */
    private void releaseResources() {
        // Called from both onStop and onDestroyView, so these steps may run twice in a row and
        // each must tolerate a repeat.
        HttpRequestManager.getInstance().cancelAll();
        subscriptions.clear();
        RxBus.getInstance().unregister(this);
        SubscriptionManager.getInstance().unregister(this);
    }

    /**
    * @Title: getLayoutId
    * @Description: 获取当前的layout
    */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Null by default, which makes trackPage skip; a subclass returns a name to have its page
     * tracked.
     */
    protected String getPageName() {
        return null;
    }

    /**
     * Called when this fragment leaves visibility, after its children have been hidden; the
     * default does nothing.
     */
    public void onInvisible() {

    }
    
    /**
    * @Title: onVisible
    * @Description: 显示
    */
    protected void onVisible() {

    }
    /**
    * @Title: onAccountChanged
    * @Description: 账户改变
    */
    protected void onAccountChanged() {

    }
}
