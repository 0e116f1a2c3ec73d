/*
 * Shows one option label in a list with a radio-style image that the user can toggle. The selected
 * state is read from, and written back to, a SparseBooleanArray keyed by adapter position. That
 * array is shared through setCheckedStates and must be set before binding if the state is to
 * survive a rebind. Without the array, every row binds as selected and a click only flips the
 * image.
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

public class SingleCheckOptionCell extends ViewTypeItem<CharSequence, SingleCheckOptionCell.ViewHolder> {

    public static class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.radio_button) ImageView vRadioButton;
        @BindView(R.id.content) TextView vContent;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Selection flags keyed by adapter position; a key that was never stored reads as false, so
     * that row binds unselected.
     */
    private SparseBooleanArray checkedStates;

    public SingleCheckOptionCell(int viewType, CharSequence content) {
        super(viewType, content);
    }

    public void setCheckedStates(SparseBooleanArray checkedStates) {
        this.checkedStates = checkedStates;
    }

    @Override
    public int getViewType() {
        return R.layout.single_check_option_item;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final int position, Context context, Object payloads) {
        final CharSequence option = getItem();
        holder.vContent.setText(option);
        // With no state array, every row starts selected.
        if (checkedStates != null) {
            if (checkedStates.get(position)) {
                holder.vRadioButton.setSelected(true);
            } else {
                holder.vRadioButton.setSelected(false);
            }
        } else {
            holder.vRadioButton.setSelected(true);
        }
        // The listener writes its flag under the position captured at this bind; e.g. tapping a
        // selected row at position 2 stores false under key 2 and clears the image's selected
        // state.
        holder.vRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean nextStat = !holder.vRadioButton.isSelected();
                holder.vRadioButton.setSelected(nextStat);
                if (checkedStates != null) {
                    checkedStates.put(position, nextStat);
                }
            }
        });
    }

    @Override
    protected void onUnbindViewHolder(ViewHolder holder) {

    }
}
