/*
 * Renders one question as a numbered title above a nested list of answer options, with one
 * QuestionOptionRadioButtonCell per SuitAnswer. Every option cell shares the selectedAnswers map,
 * keyed by the question's title id. This cell changes the map when an option is clicked, and the
 * option cells read it on bind to draw their selected state. After each click the nested adapter
 * is told the data changed, so all options re-read the map. The multi flag, compared against "1",
 * decides whether a question keeps several answers or only one.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.suit.SuitAnswer;
import com.gartalix.gwms_client.api.model.suit.SuitQuestion;
import com.gartalix.gwms_client.model.AdequacyAnswerOptionItem;
import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.SimpleCell;
import com.jaychang.srv.SimpleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QuestionCell extends ViewTypeItem<SuitQuestion, QuestionCell.ViewHolder> {
    /**
     * Passed in by the caller and handed to every option cell. Maps a question's title id to the
     * options chosen for it.
     */
    private SimpleArrayMap<Integer,List<AdequacyAnswerOptionItem>> selectedAnswers;
    private int titleColor;

    public QuestionCell(int itemType, SuitQuestion question, SimpleArrayMap<Integer, List<AdequacyAnswerOptionItem>>
            selectedAnswers, int titleColor) {
        super(itemType, question);
        this.selectedAnswers = selectedAnswers;
        this.titleColor = titleColor;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.question_item_vertical;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup viewGroup, View root) {
        ViewHolder holder = new ViewHolder(root);
        // The colour is set once per holder, because onBindViewHolder never resets it.
        holder.vTitle.setTextColor(titleColor);
        return holder;
    }

    @Override
    protected void onBindViewHolder(final ViewHolder viewHolder, int position, Context context, Object o) {
        final SuitQuestion question = getItem();
        // Numbering is 1-based from the adapter position: position 0 with title "Risk" shows
        // "1.Risk".
        viewHolder.vTitle.setText(position + 1 + "." + question.getTitleContent());

        // Holders are reused across rows, so the nested list is emptied before this question's
        // options are added. Without this, options from an earlier question would remain.
        viewHolder.vList.removeAllCells();
        List<SuitAnswer> answerList = question.getAnswerList();
        for (int i = 0; i < answerList.size(); i++) {
            // The loop index i becomes the option cell's item type.
            QuestionOptionRadioButtonCell item = new QuestionOptionRadioButtonCell(i, answerList.get(i),
                    question.getTitleId(), selectedAnswers, question.getMultiFlag());
            item.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<QuestionOptionRadioButtonCell,QuestionOptionRadioButtonCell.ViewHolder, SuitAnswer>() {
                @Override
                public void onCellClicked(QuestionOptionRadioButtonCell questionOptionRadioButtonCell, QuestionOptionRadioButtonCell.ViewHolder holder, SuitAnswer answer) {
                    // The entry may not exist yet. It is then created and stored, so the handler
                    // and the option cells work on one list instance.
                    List<AdequacyAnswerOptionItem> answerList = selectedAnswers.get(question.getTitleId());
                    if (answerList == null) {
                        answerList = new ArrayList<>();
                        selectedAnswers.put(question.getTitleId(), answerList);
                    }
                    // multi-select toggles the option off; single-select replaces the previous choice
                    boolean isExist = false;
                    // Example: multi flag "1", stored [A,B], click on A. A is found and removed,
                    // leaving [B]. With any other flag, clicking the already chosen A leaves the
                    // list unchanged.
                    for (int i = 0; i < answerList.size(); i++) {
                        AdequacyAnswerOptionItem item = answerList.get(i);
                        if (item.getAnswerId().equals(answer.getAnswerId())) {
                            isExist = true;
                            if ("1".equals(question.getMultiFlag())) {
                                answerList.remove(i);
                            }
                            break;
                        }
                    }
                    if (!isExist) {
                        // Single-select: clicking a new option B while [A] is stored clears the
                        // list first, so it ends as [B]. Multi-select just appends B.
                        if (!"1".equals(question.getMultiFlag())) {
                            answerList.clear();
                        }

                        String answerDesc;
                        // The answer's description is kept unless the describe flag equals "0". A
                        // null flag also keeps it.
                        if (!"0".equals(question.getDescribeflagFlag())) {
                            answerDesc = answer.getAnswerDesc();
                        } else {
                            answerDesc = "";
                        }
                        AdequacyAnswerOptionItem item = new AdequacyAnswerOptionItem(answer.getAnswerId(),
                                answer.getScore().intValue(), answerDesc);

                        answerList.add(item);
                    }
                    selectedAnswers.put(question.getTitleId(), answerList);
                    // Refreshes every option row, so each re-reads selectedAnswers and redraws its
                    // selected state.
                    viewHolder.vList.getAdapter().notifyDataSetChanged();
                }
            });
            viewHolder.vList.addCell(item);
        }
    }


    @Override
    protected void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * The constructor binds the title and nested list from question_item_vertical through
     * ButterKnife.
     */
    public static class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.title)
        TextView vTitle;
        @BindView(R.id.list)
        SimpleRecyclerView vList;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
