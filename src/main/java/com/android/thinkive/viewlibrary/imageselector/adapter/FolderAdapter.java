/*
 * Backs a folder-picker list whose first row stands for all images and whose other rows map onto
 * the folders list, shifted by one. setFolders replaces the data and getView fills each row
 * through a FolderHolder stored as the recycled view's tag. selectedIndex marks the row that shows
 * its indicator. Row 0 is built from totals: the summed image count of every folder and the first
 * folder's cover.
 */
package com.android.thinkive.viewlibrary.imageselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.thinkive.viewlibrary.R;
import com.android.thinkive.viewlibrary.imageselector.bean.ImageFolder;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter{
    private Context context;

    int coverSize;
    /**
     * 0 selects the all-images row by default.
     */
    int selectedIndex = 0;

    private LayoutInflater inflater;

    /**
     * Never null: setFolders either keeps the caller's list itself, when it has items, or empties
     * this one.
     */
    private List<ImageFolder> folders = new ArrayList<>();

    public FolderAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        coverSize = this.context.getResources().getDimensionPixelOffset(R.dimen.folder_cover_size);
    }

    public void setFolders(List<ImageFolder> folders) {
        // A null or empty argument clears the current list instead of being stored, so getCount
        // and getTotalCount can always read folders.
        if (folders != null && folders.size() > 0) {
            this.folders = folders;
        } else {
            this.folders.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra row for the all-images entry; with three folders there are four rows, and row
        // 3 shows folders.get(2).
        return folders.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return getFolder(i);
    }

    // Position 0 is the "all images" entry and has no folder of its own
    public ImageFolder getFolder(int i) {
        if (i == 0) {
            return null;
        } else {
            return folders.get(i - 1);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FolderHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.tk_vlb_list_item_folder, viewGroup, false);
            holder = new FolderHolder(view);
        } else {
            // Views inflated here always carry their holder as tag, because the FolderHolder
            // constructor sets it.
            holder = (FolderHolder) view.getTag();
        }

        if (holder != null) {
            if (i == 0) {
                holder.name.setText("所有图片");
                holder.size.setText(getTotalCount() + "张");
                // The cover is loaded only when a first folder exists to borrow it from.
                if (folders.size() > 0) {
                    ImageFolder f = folders.get(0);
                    Glide.with(context)
                            .load(new File(f.cover.path))
                            .error(R.drawable.default_error)
                            .centerCrop()
                            .into(holder.cover);
                }
            } else {
                holder.bind(getFolder(i));
            }

            // Both branches set the visibility on every bind, because a recycled view may still
            // show the indicator of the row it held before.
            if (selectedIndex == i) {
                holder.indicator.setVisibility(View.VISIBLE);
            } else {
                holder.indicator.setVisibility(View.INVISIBLE);
            }
        }

        return view;
    }

    class FolderHolder {
        ImageView cover;
        TextView name;
        TextView size;
        ImageView indicator;

        FolderHolder(View view) {
            cover = (ImageView) view.findViewById(R.id.cover);
            name = (TextView) view.findViewById(R.id.name);
            size = (TextView) view.findViewById(R.id.size);
            indicator = (ImageView) view.findViewById(R.id.indicator);
            // Keeping the holder as the tag lets getView reuse it instead of looking up the child
            // views again.
            view.setTag(this);
        }

        void bind(ImageFolder folder) {
            name.setText(folder.name);
            size.setText(folder.images.size() + "张");
            Glide.with(context)
                    .load(new File(folder.cover.path))
                    .placeholder(R.drawable.default_error)
                    .centerCrop()
                    .into(cover);
        }
    }

    /**
     * Sums the image counts of all folders; folders of 4 and 6 images give 10, and an empty list
     * gives 0.
     */
    private int getTotalCount() {
        int count = 0;

        if (folders != null && folders.size() > 0) {
            for (ImageFolder f : folders) {
                count += f.images.size();
            }
        }

        return count;
    }

    public void setSelectedIndex(int i) {
        // An unchanged index returns early, so no full redraw is triggered.
        if (selectedIndex == i) return;

        selectedIndex = i;

        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
