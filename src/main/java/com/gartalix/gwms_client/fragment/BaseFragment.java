/*
 * Inflates the subclass layout and merges the visibility signals a support Fragment receives into
 * one visible flag, which changes only through setVisible. These signals are the pager's
 * user-visible hint, show/hide, and resume/pause. setVisible ignores a value equal to the current
 * one, so every callback can report freely and the hooks fire once per real change. The first
 * showing calls onFragmentFirstVisible. Later showings compare the NewAuthHelper account id and
 * version with the remembered pair and call onAuthChanged when either differs. Subscriptions added
 * by subclasses are cleared with the view and unsubscribed for good in onDestroy.
 */
package com.gartalix.gwms_client.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.gartalix.gwms_client.auth.NewAuthHelper;
import com.gartalix.gwms_client.biz.HttpClientFactory;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment基类: inflates getLayoutResId, tells when it is shown (the first time and every
 * time, in a pager or by show/hide) and hidden, and when the account changed while it was away.
 */
public abstract class BaseFragment extends Fragment {

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Gates setUserVisibleHint and onHiddenChanged, which a pager or transaction can call before
     * the view exists.
     */
    private boolean viewCreated;
    private boolean visible;
    /**
     * Only setVisible sets this to false, and onDestroyView does not reset it. So
     * onFragmentFirstVisible runs once per fragment instance, even when the view is recreated.
     */
    private boolean firstVisible = true;
    /**
     * Account snapshot taken before the first showing. It is replaced only when a later showing
     * finds a different id or version.
     */
    private String lastAccountId;
    private long lastAccountVersion;

    @LayoutRes
    protected abstract int getLayoutResId();

    protected String getCiccPageName() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The snapshot is taken only before the first showing. A change made while the view was
        // destroyed is therefore still caught at the next showing instead of being absorbed into a
        // fresh snapshot.
        if (firstVisible) {
            lastAccountId = NewAuthHelper.getInstance().getAccountId();
            lastAccountVersion = NewAuthHelper.getInstance().getAccountVersion();
        }
        // Covers a fragment that is already visible when its activity is created, since no hint or
        // hidden-state callback arrives to report it.
        if (!isHidden() && getUserVisibleHint()) {
            setVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewCreated) {
            // Both conditions must hold: a pager page that a transaction has hidden still counts
            // as invisible.
            setVisible(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (viewCreated) {
            setVisible(!hidden && getUserVisibleHint());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores visibility after onPause lowered it, for example when coming back from another
        // activity. The same hidden-state and hint conditions as the other callers apply.
        if (viewCreated && !isHidden() && getUserVisibleHint()) {
            setVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause always lowers the flag. The page that was showing receives
        // onFragmentEveryTimeInvisible, and pages whose flag is already false receive nothing.
        setVisible(false);
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        // Reset without calling the invisible hook, so a recreated view starts as invisible and
        // its first showing fires the visible hooks again.
        visible = false;
        // clear unsubscribes the requests tied to this view but keeps the composite usable for the
        // next view. unsubscribe in onDestroy also makes any later add unsubscribe at once.
        subscriptions.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    private void setVisible(boolean show) {
        // Duplicate reports return here, for example onResume after onActivityCreated has already
        // set the flag to true.
        if (show == visible) {
            return;
        }
        visible = show;
        if (show) {
            // A non-empty page name is handed to HttpClientFactory.setApiVersion before any
            // visible hook runs, so requests started by those hooks come after it.
            String pageName = getCiccPageName();
            if (!TextUtils.isEmpty(pageName)) {
                HttpClientFactory.setApiVersion(pageName);
            }
            if (firstVisible) {
                firstVisible = false;
                onFragmentFirstVisible();
            } else {
                String accountId = NewAuthHelper.getInstance().getAccountId();
                long accountVersion = NewAuthHelper.getInstance().getAccountVersion();
                // TextUtils.equals treats two nulls as equal, so seeing a null id twice is no
                // change. If the id is unchanged but the version goes from 3 to 4, it still counts
                // as a change.
                if (!TextUtils.equals(accountId, lastAccountId) || accountVersion != lastAccountVersion) {
                    lastAccountId = accountId;
                    lastAccountVersion = accountVersion;
                    onAuthChanged();
                }
            }
            // Also runs on the first showing, right after onFragmentFirstVisible.
            onFragmentEveryTimeVisible();
        } else {
            onFragmentEveryTimeInvisible();
        }
    }

    /**
     * The fragment's view; it must have one (between onCreateView and onDestroyView).
     */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    public boolean isFragmentVisible() {
        return visible;
    }

    /** 第一次可见 */
    protected void onFragmentFirstVisible() {
    }

    /** 每次可见 */
    public void onFragmentEveryTimeVisible() {
    }

    /** 每次不可见 */
    public void onFragmentEveryTimeInvisible() {
    }

    /**
     * The account changed while this page was away.
     */
    protected void onAuthChanged() {
    }

    protected void addSubscription(Subscription subscription) {
        // Null subscriptions are ignored rather than added.
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    protected void hideKeyboard() {
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
