/*
 * Draws one answer option: its description text and an image that shows a checkbox or a radio
 * button depending on the multi flag. The image is marked selected when the option's answer id
 * appears in the shared selectedAnswers list for titleId. The cell does not change which options
 * are chosen. Clicks go to a listener set by the owning cell, which edits the map and refreshes
 * the list.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.suit.SuitAnswer;
import com.gartalix.gwms_client.model.AdequacyAnswerOptionItem;
import com.jaychang.srv.SimpleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QuestionOptionRadioButtonCell extends ViewTypeItem<SuitAnswer, QuestionOptionRadioButtonCell.ViewHolder> {
    private int titleId;
    private SimpleArrayMap<Integer,List<AdequacyAnswerOptionItem>> selectedAnswers;
    private String multiFlag;

    public QuestionOptionRadioButtonCell(int itemType, SuitAnswer option, int titleId, SimpleArrayMap<Integer, List<AdequacyAnswerOptionItem>> selectedAnswers, String multiFlag) {
        super(itemType, option);
        this.titleId = titleId;
        this.selectedAnswers = selectedAnswers;
        this.multiFlag = multiFlag;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.option_radio_button_item_white;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup viewGroup, View root) {
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position, Context context, Object o) {
        SuitAnswer answer = getItem();
        viewHolder.vContent.setText(answer.getAnswerDesc());
        // A missing entry is filled with an empty list, so the click handler later fetches this
        // same instance.
        List<AdequacyAnswerOptionItem> answerList = selectedAnswers.get(titleId);
        if (answerList == null) {
            answerList = new ArrayList<>();
            selectedAnswers.put(titleId,answerList);
        }

        boolean isSelected = false;
        // The option counts as selected when any stored item has an equal answer id. With an empty
        // list, nothing is selected.
        for (AdequacyAnswerOptionItem item : answerList) {
            if (item.getAnswerId().equals(answer.getAnswerId())) {
                isSelected = true;
                break;
            }
        }

        // Multi flag "1" uses the checkbox drawable. Any other value, including null, uses the
        // radio button drawable.
        if("1".equals(multiFlag)){
            viewHolder.vRadioButton.setImageResource(R.drawable.s_checkbox_bg_default);
        }else{
            viewHolder.vRadioButton.setImageResource(R.drawable.s_radiobutton_bg_default);

        }

        // Selection is set in both directions because recycled holders may still carry another
        // option's state.
        if (isSelected) {
            viewHolder.vRadioButton.setSelected(true);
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
