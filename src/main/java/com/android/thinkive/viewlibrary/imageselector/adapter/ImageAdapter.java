/*
 * Backs an image grid that may begin with a camera cell, and holds the image list, the selected
 * images and the square cell size. While the camera cell shows, positions are shifted by one, and
 * getImage, getCount and getItemViewType all read showCamera the same way. toggleSelection and
 * setSelectedPaths change the selection, setImages resets it, and ImageHolder.bind reads it to
 * draw the checkmark and mask. No image is loaded until setImageSize sets a positive size.
 */
package com.android.thinkive.viewlibrary.imageselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.thinkive.viewlibrary.R;
import com.android.thinkive.viewlibrary.imageselector.bean.ImageItem;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;

    private boolean showCamera = true;
    private boolean showCheckmark = true;

    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_IMAGE = 1;

    /**
     * Never null: setImages either keeps the caller's list, when it has items, or empties this
     * one.
     */
    private List<ImageItem> images = new ArrayList<>();

    /**
     * Lookups use ImageItem.equals, so two items whose paths match ignoring case count as the same
     * image.
     */
    private List<ImageItem> selectedImages = new ArrayList<>();

    private int imageSize;
    private AbsListView.LayoutParams layoutParams;

    public ImageAdapter(Context context, boolean showCamera) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.showCamera = showCamera;

        // Until setImageSize runs, cells fill their parent and imageSize stays 0.
        layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
    }

    public void setShowCheckmark(boolean showCheckmark) {
        this.showCheckmark = showCheckmark;
    }

    public void setShowCamera(boolean showCamera) {
        if (this.showCamera == showCamera) return;

        this.showCamera = showCamera;
        notifyDataSetChanged();
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /**
     * Removes the image if it is already selected and adds it otherwise, then redraws so the
     * checkmark and mask follow.
     */
    public void toggleSelection(ImageItem image) {
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
        } else {
            selectedImages.add(image);
        }
        notifyDataSetChanged();
    }

    /**
     * Each path is matched, ignoring case, against the current images, and paths with no match are
     * skipped. This has to run after setImages, because setImages clears the selection.
     */
    public void setSelectedPaths(ArrayList<String> paths) {
        for (String path : paths) {
            ImageItem image = findImageByPath(path);
            if (image != null) {
                selectedImages.add(image);
            }
        }

        // Redraws only when something ended up selected.
        if (selectedImages.size() > 0) {
            notifyDataSetChanged();
        }
    }

    private ImageItem findImageByPath(String path) {
        if (images == null || images.size() <= 0) return null;

        for (ImageItem image : images) {
            if (image.path.equalsIgnoreCase(path)) return image;
        }

        return null;
    }

    public void setImages(List<ImageItem> images) {
        // A new image set drops any earlier selection.
        selectedImages.clear();

        if (images != null && images.size() > 0) {
            this.images = images;
        } else {
            this.images.clear();
        }
        notifyDataSetChanged();
    }

    public void setImageSize(int imageSize) {
        if (this.imageSize == imageSize) return;

        this.imageSize = imageSize;

        // Cells become imageSize pixels on each side; getView applies these params to any view
        // whose height differs.
        layoutParams = new AbsListView.LayoutParams(this.imageSize, this.imageSize);

        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With the camera shown, only position 0 is the camera cell; otherwise every position is
        // an image.
        return showCamera ? (position == 0 ? TYPE_CAMERA : TYPE_IMAGE) : TYPE_IMAGE;
    }

    @Override
    public int getCount() {
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public Object getItem(int i) {
        return getImage(i);
    }

    // With the camera entry shown, position 0 is the camera and images start at 1
    public ImageItem getImage(int i) {
        // With the camera shown, position 3 maps to images.get(2); without it, position 3 maps to
        // images.get(3).
        return showCamera ? (i == 0 ? null : images.get(i - 1)) : images.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int type = getItemViewType(i);
        if (type == TYPE_CAMERA) {
            // The camera cell is inflated afresh on each call and its tag is cleared, so it is
            // never taken for an image cell with a holder.
            view = inflater.inflate(R.layout.tk_vlb_list_item_camera, viewGroup, false);
            view.setTag(null);
        } else if (type == TYPE_IMAGE) {
            ImageHolder holder;

            if (view == null) {
                view = inflater.inflate(R.layout.tk_vlb_list_item_image, viewGroup, false);
                holder = new ImageHolder(view);
            } else {
                holder = (ImageHolder) view.getTag();

                // A recycled view that has no holder, such as a camera cell, is replaced by a
                // newly inflated image cell.
                if (holder == null) {
                    view = inflater.inflate(R.layout.tk_vlb_list_item_image, viewGroup, false);
                    holder = new ImageHolder(view);
                }
            }

            if (holder != null) {
                holder.bind(getImage(i));
            }
        }

        // The shared params are applied only when the height differs, so cells already at the
        // current size are not laid out again.
        if (((AbsListView.LayoutParams) view.getLayoutParams()).height != imageSize) {
            view.setLayoutParams(layoutParams);
        }

        return view;
    }

    class ImageHolder {
        ImageView image;
        ImageView checkmark;
        View mask;

        ImageHolder(View view) {
            image = (ImageView) view.findViewById(R.id.image);
            checkmark = (ImageView) view.findViewById(R.id.checkmark);
            mask = view.findViewById(R.id.mask);
            view.setTag(this);
        }

        void bind(ImageItem data) {
            // Null arrives for the camera position.
            if (data == null) return;
            if (showCheckmark) {
                checkmark.setVisibility(View.VISIBLE);
                // A selected image shows the selected checkmark and the mask; any other image
                // shows the unselected checkmark with the mask gone.
                if (selectedImages.contains(data)) {
                    checkmark.setImageResource(R.drawable.btn_selected);
                    mask.setVisibility(View.VISIBLE);
                } else {
                    checkmark.setImageResource(R.drawable.btn_unselected);
                    mask.setVisibility(View.GONE);
                }
            } else {
                checkmark.setVisibility(View.GONE);
            }
            File file = new File(data.path);
            // Loading waits until the cell size is positive.
            if (imageSize > 0) {
                Glide.with(context)
                        .load(file)
                        .centerCrop()
                        .placeholder(R.drawable.default_error)
                        .error(R.drawable.default_error)
                        .into(image);
            }
        }
    }
}
