/*
 * Draws one yes/no option for a question whose answer is a boolean. The label comes from a string
 * resource chosen by the option's value. The image is selected when selectedValues holds an entry
 * for titleId equal to that value. The shared SparseBooleanArray is only read here.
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

public class SameAnswerOptionRadioButtonCell extends ViewTypeItem<Boolean, SameAnswerOptionRadioButtonCell.ViewHolder> {
    private int titleId;
    /**
     * Shared with the owning question cell. No entry for a key means no answer has been chosen
     * yet.
     */
    private SparseBooleanArray selectedValues;

    public SameAnswerOptionRadioButtonCell(int itemType, boolean value, int titleId, SparseBooleanArray selectedValues) {
        super(itemType, value);
        this.titleId = titleId;
        this.selectedValues = selectedValues;
    }

    /**
     * Read by the click handler to know which key to write.
     */
    public int getTitleId() {
        return titleId;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.option_radio_button_item;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup viewGroup, View root) {
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position, Context context, Object o) {
        Boolean value = getItem();

        if (value) {
            viewHolder.vContent.setText(context.getString(R.string.base_question_option_yes));
        } else {
            viewHolder.vContent.setText(context.getString(R.string.base_question_option_no));
        }

        // indexOfKey is checked first because get returns false for a missing key, which would
        // otherwise mark the "no" option as chosen. Example: no entry for key 3 leaves both
        // options unselected, while 3→false selects only "no".
        if (selectedValues.indexOfKey(titleId) >= 0) {
            if (selectedValues.get(titleId) == value) {
                viewHolder.vRadioButton.setSelected(true);
            } else {
                viewHolder.vRadioButton.setSelected(false);
            }

        } else {
            viewHolder.vRadioButton.setSelected(false);
        }


    }


    @Override
    protected void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    public static class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.radio_button)
        ImageView vRadioButton;
        @BindView(R.id.content)
        TextView vContent;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
