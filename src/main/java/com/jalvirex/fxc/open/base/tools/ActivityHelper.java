/*
 * Lets code that holds only a Context start an activity for a result and receive it through
 * ActivityCallback. A ResultFragment with no view is added under a tag built from the request code
 * and starts the activity itself. On the result it detaches its callback, removes itself and calls
 * the callback once. The context must be an Activity, or the cast throws ClassCastException.
 */
package com.jalvirex.fxc.open.base.tools;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;

/**
 * Starts a screen for its result from any caller holding the activity, and hands the result to a callback: a
 * fragment without a view is added to the activity, starts the screen and passes its result on, then removes itself.
 */
public class ActivityHelper
{
    private static final String TAG = "com.jalvirex.fxc.open.base.tools.ActivityHelper";

    public interface ActivityCallback
    {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public static void startActivityForResult(Context context, Intent intent, int requestCode, ActivityCallback callback)
    {
        FragmentManager manager = ((Activity) context).getFragmentManager();
        ResultFragment fragment = new ResultFragment();
        fragment.callback = callback;
        manager.beginTransaction().add(fragment, TAG + requestCode).commitAllowingStateLoss();
        // Runs the add at once so the fragment is attached before it starts the activity; an
        // unattached fragment throws IllegalStateException there.
        manager.executePendingTransactions();
        fragment.startActivityForResult(intent, requestCode);
    }

    public static class ResultFragment extends Fragment
    {
        private ActivityCallback callback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data)
        {
            ActivityCallback target = callback;
            // Cleared before use, so a second result delivered to this fragment reaches no
            // callback.
            callback = null;
            if (getFragmentManager() != null)
            {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (target != null)
            {
                target.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
