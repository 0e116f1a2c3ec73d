/*
 * One answer option under a question: the cell holds an answer code, shows a label for it and
 * marks the option selected or not. In special mode the label comes from three special strings,
 * otherwise from two normal ones. Selection is read from a SparseArray shared with the parent
 * question cell and keyed by the question's position, so an option is selected only when the code
 * stored for its question equals its own code.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleViewHolder;

/**
 * 问题选项提付子项Cell
 */

public class TripleAnswerOptionRadioButtonCell extends ViewTypeItem<String, TripleAnswerOptionRadioButtonCell.ViewHolder> {

    /**
     * These codes are the values stored in the shared answers map and compared case-insensitively
     * when binding.
     */
    public static final String ANSWER_YES = "1";
    public static final String ANSWER_NO = "0";
    public static final String ANSWER_SPECIAL = "3";
    private boolean special;
    /**
     * The position of the parent question, not of this option; it is the key into selectedAnswers
     * and what getPosition returns to the click handler.
     */
    private int position;
    /**
     * Shared with the parent question cell, which writes to it on clicks; this cell only reads it
     * when binding.
     */
    private SparseArray<String> selectedAnswers;

    public TripleAnswerOptionRadioButtonCell(int spanSize, String content, boolean special, int position, SparseArray<String> selectedAnswers) {
        super(spanSize, content);
        this.special = special;
        this.position = position;
        this.selectedAnswers = selectedAnswers;
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.option_radio_button_item;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View root) {
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final int position, Context context, Object item) {
        String answer = getItem();
        // The default stays in place when special mode meets a code outside the three cases.
        int description = R.string.j_answer_special_1;
        if (special) {
            switch (answer) {
                case ANSWER_YES:
                    description = R.string.j_answer_special_1;
                    break;
                case ANSWER_NO:
                    description = R.string.j_answer_special_2;
                    break;
                case ANSWER_SPECIAL:
                    description = R.string.j_answer_special_3;
                    break;
            }
        } else {
            // Outside special mode only the code "1" gets normal_1; any other code, "0" or null
            // alike, gets normal_2.
            description = "1".equalsIgnoreCase(answer) ? R.string.j_answer_normal_1 : R.string.j_answer_normal_2;
        }
        holder.vContent.setText(description);
        // this.position is used because the position parameter shadows the field. No stored answer
        // gives null and an unselected option; with {2: "0"} stored, option "0" of question 2 is
        // selected and option "1" is not.
        if (selectedAnswers.get(this.position) != null && selectedAnswers.get(this.position).equalsIgnoreCase(answer)) {
            holder.vRadioButton.setSelected(true);
        } else {
            // Both branches set the state, so a recycled view never keeps the selection of the row
            // it showed before.
            holder.vRadioButton.setSelected(false);
        }
    }


    @Override
    protected void onUnbindViewHolder(final ViewHolder holder) {
    }

    public static class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.radio_button)
        ImageView vRadioButton;
        @BindView(R.id.content)
        TextView vContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
