/*
 * Draws one option row: its text plus a radio image whose selected state comes from a shared
 * SparseBooleanArray keyed by the position the base passes in. The owner supplies that array
 * through setCheckedStates. bindData reads the array each time a row is bound, so a change to it
 * shows only after the row is rebound. Without an array, every row is shown selected.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleViewHolder;

public class NoNeedCheckOptionCell extends ViewTypeItem
{
    /**
     * Stored by reference, not copied: the caller keeps ownership, and its later edits are seen on
     * the next bind. Null means no selection tracking, and every row then appears selected.
     */
    private SparseBooleanArray checkedStates;

    public NoNeedCheckOptionCell(final int valueViewType, final CharSequence item)
    {
        super(valueViewType, item);
    }

    public void setCheckedStates(SparseBooleanArray checkedStates) {
        this.checkedStates = checkedStates;
    }

    @Override
    protected int getLayoutRes()
    {
        return R.layout.no_need_check_option_item;
    }

    @NonNull
    @Override
    protected SimpleViewHolder onCreateViewHolder(final ViewGroup parent, final View itemView)
    {
        return createViewHolder(parent, itemView);
    }

    @NonNull
    protected ViewHolder createViewHolder(final ViewGroup parent, final View itemView)
    {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onUnbindViewHolder(final SimpleViewHolder baseHolder)
    {
        onRecycleViewHolder((ViewHolder)baseHolder);
    }

    @Override
    protected void onBindViewHolder(SimpleViewHolder viewHolder, int position, Context context, Object payload)
    {
        bindData((ViewHolder)viewHolder, position, context , payload);
    }

    protected void bindData(final ViewHolder viewHolder, final int position, final Context context, final Object payload)
    {
        CharSequence model = (CharSequence) getItem();
        viewHolder.vContent.setText(model);
        if (checkedStates != null) {
            // SparseBooleanArray.get returns false for a missing key. With states {0:true},
            // position 0 is selected, and position 1, being absent, is not.
            if (checkedStates.get(position)) {
                viewHolder.vRadioButton.setSelected(true);
            }
            else {
                viewHolder.vRadioButton.setSelected(false);
            }
        }
        else viewHolder.vRadioButton.setSelected(true);
    }


    /**
     * Empty hook run from onUnbindViewHolder. A subclass can override it to reset the holder
     * before reuse.
     */
    protected void onRecycleViewHolder(final ViewHolder viewHolder)
    {
    }

    public static class ViewHolder extends SimpleViewHolder
    {
        @BindView(R.id.radio_button)
        ImageView vRadioButton;

        @BindView(R.id.content)
        TextView vContent;

        ViewHolder(final View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
