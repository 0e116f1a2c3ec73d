/*
 * Renders one carousel entry as a list cell made of a single image. The layout is inflated and
 * wrapped in a ViewHolder, which binds the image view. Each bind then takes the entry's thumbnail
 * path from getData, turns it into a full address and hands that address to the image view.
 */
package com.gartalix.gwms_client.cell.cms;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.info.Carouselinfo;
import com.gartalix.gwms_client.helper.UrlBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaychang.srv.SimpleViewHolder;

/**
 * cell: 轮播图
 */

public class HorizontalImgCell extends ViewTypeItem<Carouselinfo, HorizontalImgCell.ViewHolder> {

    public HorizontalImgCell(int cellType, Carouselinfo o) {
        super(cellType, o);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.horizontal_img_item;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onUnbindViewHolder(ViewHolder holder) {

    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object payload) {
        Carouselinfo carouselinfo = getData();
        String imageUrl = carouselinfo.getThumb_url();
        // The raw thumbnail value is never loaded as it is; only the string that
        // UrlBuilder.buildApiUrl returns reaches the view.
        imageUrl = UrlBuilder.buildApiUrl(imageUrl);
        // SimpleDraweeView accepts the string URI and loads the image in the background, replacing
        // whatever a recycled holder showed before.
        holder.vImg.setImageURI(imageUrl);
    }

    public static class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.img)
        SimpleDraweeView vImg;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
