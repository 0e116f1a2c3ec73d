/*
 * Shows a question title with a fixed pair of options, yes then no, as nested
 * SameAnswerOptionRadioButtonCell rows that share one SparseBooleanArray of answers. Each option
 * is keyed by this cell's adapter position rather than by an id from the data, so a question's key
 * is its row position. Clicking an option stores its boolean under that key and refreshes the
 * nested list, so both options redraw.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.SparseBooleanArray;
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

import java.util.ArrayList;
import java.util.List;

public class SameAnswerQuestionCell extends ViewTypeItem<String, SameAnswerQuestionCell.ViewHolder> implements SimpleCell.OnCellClickListener2<SameAnswerOptionRadioButtonCell,
SameAnswerOptionRadioButtonCell.ViewHolder, Boolean>{

    /**
     * Always [true, false], built once in the constructor. The order decides which option appears
     * first.
     */
    private List<Boolean> options;
    private SparseBooleanArray selectedValues;

    public SameAnswerQuestionCell(int itemType, String title, SparseBooleanArray selectedValues) {
        super(itemType, title);
        this.selectedValues = selectedValues;
        initOptions();
    }

    private void initOptions() {
        options = new ArrayList<>();
        options.add(true);
        options.add(false);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.question_item_horizontal;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup viewGroup, View root) {
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder viewHolder, final int position, Context context, Object o) {
        final String title = getItem();
        viewHolder.vTitle.setText(title);

        // Emptied first because the holder may be reused by another row.
        viewHolder.vList.removeAllCells();
        for (int i = 0; i < options.size(); i++) {
            // position is passed as the option's titleId, so the answer for the row at position 2
            // is stored under key 2.
            SameAnswerOptionRadioButtonCell item = new SameAnswerOptionRadioButtonCell(i,
                    options.get(i), position, selectedValues);
            item.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<SameAnswerOptionRadioButtonCell, SameAnswerOptionRadioButtonCell.ViewHolder,
                    Boolean>() {
                @Override
                public void onCellClicked(SameAnswerOptionRadioButtonCell cell, SameAnswerOptionRadioButtonCell.ViewHolder holder, Boolean value) {
                    // Overwrites any earlier answer for the key, so only one option is ever
                    // selected.
                    selectedValues.put(cell.getTitleId(),value);
                    viewHolder.vList.getAdapter().notifyDataSetChanged();

                }
            });
            viewHolder.vList.addCell(item);
        }



    }

    /**
     * Marks the clicked holder selected and records the answer under its titleId. It does not
     * refresh the other option's row.
     */
    @Override
    public void onCellClicked(SameAnswerOptionRadioButtonCell sameAnswerOptionRadioButtonCell, SameAnswerOptionRadioButtonCell.ViewHolder itemViewHolder, Boolean item) {
        itemViewHolder.vRadioButton.setSelected(true);

        selectedValues.put(sameAnswerOptionRadioButtonCell.getTitleId(), item);
    }

    @Override
    protected void onUnbindViewHolder(ViewHolder viewHolder) {

    }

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
