/*
 * Pairs each started activity with a callback: start stores the callback under its request code
 * and then starts the activity, and onActivityResult removes that entry and calls it once. The
 * fragment must be attached to an activity before start is called.
 */
package com.android.thinkive.viewlibrary.imageselector;

import android.app.Fragment;
import android.content.Intent;
import android.util.SparseArray;

/**
 * Headless platform fragment that starts an activity for a result and hands the result to the callback given
 * for its request code.
 */
public class ResultFragment extends Fragment {

    private final SparseArray<ResultCallback> callbacks = new SparseArray<>();

    public void start(Intent intent, int requestCode, ResultCallback callback) {
        callbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ResultCallback callback = callbacks.get(requestCode);
        // Removing the entry before the call means a reused request code never reaches a stale
        // callback.
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
