/*
 * RecyclerView adapter for gallery items whose rows are 60% of the screen height. The height is
 * measured when the adapter is attached to a RecyclerView and applied as each row is inflated.
 * Binding is left to the overridable bindGalleryItem, which does nothing here. The item count
 * comes from the IndexValue list.
 */
package com.gartalix.gwms_client.adapter;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ui.IndexProvider;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {
    /**
     * Set in onAttachedToRecyclerView, which must run before any holder is created; until then it
     * is 0.
     */
    private int itemHeight;

    private List<IndexProvider.IndexValue> items;

    public GalleryAdapter(List<IndexProvider.IndexValue> items) {
        this.items = items;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Requires the RecyclerView's context to be an Activity, or the cast throws
        // ClassCastException.
        Activity activity = (Activity) recyclerView.getContext();
        Point point = new Point();
        // Below API 13 the point stays at (0,0), so itemHeight becomes 0.
        if (Build.VERSION.SDK_INT >= 13) {
            activity.getWindowManager().getDefaultDisplay().getSize(point);
        }
        // Example: a display 1920 pixels tall gives round(1152.0) = 1152.
        itemHeight = Math.round(point.y * 0.6f);
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGalleryHolder(parent, viewType);
    }

    public GalleryViewHolder createGalleryHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        // Replaces the inflated params with full width and the computed fixed height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        return new GalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        bindGalleryItem(holder, position);
    }

    /**
     * Empty hook that subclasses override to fill in each holder.
     */
    public void bindGalleryItem(GalleryViewHolder holder, int position){}

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class GalleryViewHolder extends RecyclerView.ViewHolder {
        public GalleryViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            overlay = itemView.findViewById(R.id.overlay);
        }

        public void setOverlayColor(@ColorInt int color){
            overlay.setBackgroundColor(color);
        }

        private ImageView image;
        private View overlay;
    }
}
