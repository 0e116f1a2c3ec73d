/*
 * Renders one announcement item in a list. The cell supplies the row layout and builds a holder
 * whose three text views ButterKnife binds. On bind it fills the title, summary text and formatted
 * publish time from its ColumnCombinedListInfo entity. The framework hooks onCreateViewHolder,
 * onBindViewHolder and onUnbindViewHolder each forward to the protected createViewHolder,
 * bindViewHolder and releaseViewHolder, and those are the methods a subclass can override.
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
import com.gartalix.gwms_client.api.model.info.ColumnCombinedListInfo;
import com.gartalix.gwms_client.util.DateUtils;
import com.jaychang.srv.SimpleViewHolder;

/**
 * desc  : 公告cell
 */
public class AnnouncementCell extends ViewTypeItem<ColumnCombinedListInfo, SimpleViewHolder> {

    public AnnouncementCell(int viewType, ColumnCombinedListInfo entity) {
        super(viewType, entity);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.announcement_item_layout;
    }

    @NonNull
    @Override
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View cellView) {
        return createViewHolder(parent, cellView);
    }


    @Override
    protected void onUnbindViewHolder(SimpleViewHolder viewHolder) {
        // The cast holds because this cell's holders come from createViewHolder, whose return type
        // is ViewHolder.
        releaseViewHolder((ViewHolder) viewHolder);
    }


    @Override
    protected void onBindViewHolder(SimpleViewHolder viewHolder, int position, Context context, Object payload) {
        bindViewHolder((ViewHolder) viewHolder, position, context, payload);
    }

    @NonNull
    protected ViewHolder createViewHolder(ViewGroup parent, View cellView) {
        return new ViewHolder(cellView);
    }

    public static class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.name)
        TextView vName;
        @BindView(R.id.summary)
        TextView vSummary;
        @BindView(R.id.date)
        TextView vDate;

        ViewHolder(View view) {
            super(view);
            // Fills the three annotated fields from the row view; the fields are used only after
            // this constructor returns.
            ButterKnife.bind(this, view);
        }

    }

    protected void bindViewHolder(ViewHolder holder, int position, Context context, Object e) {

        // The entity is read on every bind, so a reused holder always ends up showing this cell's
        // announcement.
        ColumnCombinedListInfo announcementInfo = getItem();

        holder.vName.setText(announcementInfo.getTitle());
        holder.vSummary.setText(announcementInfo.getSummaryText());
        // The raw publish datetime is passed through DateUtils.formatDate, which decides the
        // display format.
        holder.vDate.setText(DateUtils.formatDate(announcementInfo.getPublishDatetime()));

    }


    /**
     * Left empty: bindViewHolder only sets text, which needs no release when the row is unbound.
     */
    protected void releaseViewHolder(ViewHolder holder) {
    }

}
