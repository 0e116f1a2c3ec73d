/*
 * An image entry with a path, a display name and a date. Equality by path, ignoring case, is what
 * the adapters rely on when they call contains and remove on their selection lists.
 */
package com.android.thinkive.viewlibrary.imageselector.bean;

public class ImageItem {

    public String path;
    public String name;
    public long date;

    public ImageItem(String path, String name, long date) {
        this.path = path;
        this.name = name;
        this.date = date;
    }

    /**
     * 只要文件路径相同就认为 imageItem 相等
     *
     * @param o o
     * @return equals
     */
    @Override
    public boolean equals(Object o) {
        try {
            ImageItem other = (ImageItem) o;
            return this.path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
