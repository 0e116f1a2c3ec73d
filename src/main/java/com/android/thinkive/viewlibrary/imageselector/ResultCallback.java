/*
 * Declares a hook with the same parameters as Activity.onActivityResult.
 */
package com.android.thinkive.viewlibrary.imageselector;

import android.content.Intent;

public interface ResultCallback {
    public void onActivityResult(int requestCode, int resultCode, Intent data);
}
