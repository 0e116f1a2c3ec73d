/*
 * Adapts Glide to the album library's AlbumLoader interface. The AlbumFile overload reduces the
 * file to its path and delegates, so both overloads end in one Glide call that loads the path into
 * the ImageView, scoped to that view's context.
 */
package com.gartalix.gwms_client.helper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

public class GlideImageLoader implements AlbumLoader {

    public GlideImageLoader() {
    }

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String path) {
        Glide.with(imageView.getContext())
                .load(path)
                .into(imageView);
    }
}
