/*
 * Lets the banner load each image through Glide, which shows a placeholder drawable until the
 * image arrives.
 */
package com.gartalix.gwms_client.ui;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gartalix.gwms_client.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads a banner image from its URL (carousel thumbnails).
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path is passed to Glide as given, whatever type the banner hands over, and the request
        // follows the context's lifecycle.
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.b_banner_place_holder)
                .into(imageView);
    }
}
