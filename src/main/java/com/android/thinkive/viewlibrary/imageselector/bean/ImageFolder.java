/*
 * A folder of images with its name, path, cover image and member list. Two folders are equal when
 * their paths match ignoring case; an object of another type falls back to identity comparison.
 */
package com.android.thinkive.viewlibrary.imageselector.bean;

import java.util.List;

public class ImageFolder {
    public String name;
    public String path;
    public ImageItem cover;
    public List<ImageItem> images;

    @Override
    public boolean equals(Object o) {
        try {
            ImageFolder obj = (ImageFolder) o;
            return path.equalsIgnoreCase(obj.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
