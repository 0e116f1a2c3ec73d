// Stand-in for the framework's skin library: a view that can re-read its skinnable resources.
package com.jalvirex.skin.widget;

import android.content.res.Resources;
import android.view.View;

public interface SkinningInterface {
    void updateSkin();

    void setSkinning(Resources.Theme theme);

    View getView();
}
