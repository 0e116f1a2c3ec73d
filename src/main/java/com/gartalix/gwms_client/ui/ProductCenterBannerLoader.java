/*
 * Shows banner items that are drawable resource ids by setting them straight on the banner's
 * ImageView.
 */
package com.gartalix.gwms_client.ui;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Shows the product centre's banners, which are app images (resource ids).
 */
public class ProductCenterBannerLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A path that is not an Integer leaves the ImageView as it was.
        if (path instanceof Integer) {
            imageView.setImageResource((Integer) path);
        }
    }
}
