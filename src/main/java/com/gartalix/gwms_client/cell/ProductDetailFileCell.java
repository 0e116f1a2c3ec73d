/*
 * Lists one product document as a row showing its file name. The constructor passes the document
 * to ViewTypeItem. onBindViewHolder passes the holder to bindItem, which reads the document back
 * through getItem(). onUnbindViewHolder passes the holder to recycleItem.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.ProductDocument;
import com.jaychang.srv.SimpleViewHolder;

public class ProductDetailFileCell extends ViewTypeItem {

    @NonNull
    @Override
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View itemView) {
        return newViewHolder(parent, itemView);
    }

    @Override
    protected void onUnbindViewHolder(SimpleViewHolder holder) {
        recycleItem((ViewHolder) holder);
    }

    @Override
    protected void onBindViewHolder(SimpleViewHolder holder, int position, Context context, Object item) {
        bindItem((ViewHolder) holder, position, context, item);
    }

    public ProductDetailFileCell(int viewType, ProductDocument document) {
        super(viewType, document);
    }

    public static class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.file_name)
        TextView vFileName;

        ViewHolder(View view) {
            super(view);
            // Fills vFileName through the matching binding class; a layout without file_name fails
            // here.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_product_detail_file;
    }

    @NonNull
    protected ViewHolder newViewHolder(ViewGroup parent, View itemView) {
        return new ViewHolder(itemView);
    }

    protected void bindItem(ViewHolder vh, final int position, Context context, Object item) {
        // The item argument is not used; the document comes from the cell itself.
        ProductDocument document = (ProductDocument) getItem();
        vh.vFileName.setText(document.getFileName());
    }

    /**
     * Nothing to release on unbind, since the holder only shows text.
     */
    protected void recycleItem(ViewHolder vh) {
    }
}
