// Stand-in for the framework's skin library: with no skin package loaded, colours come from the app's own resources.
package com.jalvirex.skin.content.res;

import android.content.res.Resources;

import com.android.thinkive.framework.JalvirexInitializer;

public class SkinCompatResources {

    private static final SkinCompatResources INSTANCE = new SkinCompatResources();

    public static SkinCompatResources getInstance() {
        return INSTANCE;
    }

    /** The colour resId names; throws Resources.NotFoundException for an unknown id. */
    public int getColor(int resId) throws Resources.NotFoundException {
        return JalvirexInitializer.getInstance().getContext().getResources().getColor(resId);
    }
}
