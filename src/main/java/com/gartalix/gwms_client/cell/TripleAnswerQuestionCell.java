/*
 * A question row: a title plus a nested list of answer option cells, two options normally and
 * three in special mode. Each bind rebuilds the nested list and gives every option the question's
 * adapter position and the answers SparseArray shared with its creator. Clicking an option stores
 * that option's code under the question's position and refreshes the nested list, so every option
 * re-reads its selection from the map. The class's own onCellClicked stores the code the same way
 * but does not refresh the list.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.SimpleCell;
import com.jaychang.srv.SimpleViewHolder;

/**
 * 问题选项父项Cell
 */

public class TripleAnswerQuestionCell extends ViewTypeItem<CharSequence, TripleAnswerQuestionCell.ViewHolder> implements SimpleCell.OnCellClickListener2<TripleAnswerOptionRadioButtonCell, TripleAnswerOptionRadioButtonCell.ViewHolder, String> {

    /**
     * Array order is the on-screen order of the options and also their index in the bind loop.
     */
    private static final String[] NORMAL_VALUES = new String[]{TripleAnswerOptionRadioButtonCell.ANSWER_YES, TripleAnswerOptionRadioButtonCell.ANSWER_NO};
    private static final String[] SPECIAL_VALUES = new String[]{TripleAnswerOptionRadioButtonCell.ANSWER_YES, TripleAnswerOptionRadioButtonCell.ANSWER_NO, TripleAnswerOptionRadioButtonCell.ANSWER_SPECIAL};
    private boolean special;
    private SparseArray<String> answers;

    public TripleAnswerQuestionCell(int spanSize, CharSequence content, boolean special, SparseArray<String> answers) {
        super(spanSize, content);
        this.special = special;
        this.answers = answers;
        initialize();
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.question_item_vertical;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View root) {
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder viewHolder, final int position, Context context, Object item) {
        CharSequence content = getItem();
        viewHolder.vTitle.setText(content);
        // The holder may be recycled, so old options are removed first; without this each bind
        // would append another set.
        viewHolder.vList.removeAllCells();
        // Special mode adds a third option with the code ANSWER_SPECIAL.
        String[] values = special ? SPECIAL_VALUES : NORMAL_VALUES;
        for (int i = 0; i < values.length; i++) {
            // The loop index goes into the span-size slot. position is this question's place in
            // the outer list and the key into answers; for a special question at position 4 three
            // options are built with codes "1", "0" and "3", all keyed 4.
            TripleAnswerOptionRadioButtonCell cell = new TripleAnswerOptionRadioButtonCell(i, values[i], special, position, answers);
            cell.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<TripleAnswerOptionRadioButtonCell, TripleAnswerOptionRadioButtonCell.ViewHolder, String>() {
                @Override
                public void onCellClicked(TripleAnswerOptionRadioButtonCell cell, TripleAnswerOptionRadioButtonCell.ViewHolder holder, String s) {
                    // Marks the tapped option at once; the full refresh below then rebinds all
                    // options, deselecting the others because the map now holds the new code.
                    holder.vRadioButton.setSelected(true);
                    // The key is the question position, so each question keeps one answer and a
                    // new tap overwrites the old one.
                    answers.put(cell.getPosition(), s);
                    viewHolder.vList.getAdapter().notifyDataSetChanged();
                }
            });
            viewHolder.vList.addCell(cell);
        }

    }

    @Override
    protected void onUnbindViewHolder(ViewHolder holder) {

    }


    @Override
    public void onCellClicked(TripleAnswerOptionRadioButtonCell cell, TripleAnswerOptionRadioButtonCell.ViewHolder holder, String o) {
        holder.vRadioButton.setSelected(true);
        answers.put(cell.getPosition(), o);
    }

    private void initialize() {

    }

    /**
     * The fields stay package-private so the binding class in this package can assign them.
     */
    public static class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.title)
        TextView vTitle;
        @BindView(R.id.list)
        SimpleRecyclerView vList;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
