/*
 * Renders one OptionsHold as a grid of text views with three columns and two rows.
 * onCreateViewHolder wraps the row view named by getLayoutRes in a ViewHolder whose constructor
 * binds the six views. onBindViewHolder writes the option name and code into the first column and
 * four amounts into the second and third.
 */
package com.gartalix.gwms_client.cell.stock.options;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.option.OptionsHold;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

/**
 * 行权-期权头寸详情 item
 */

public class StockExercisePositionCell extends ViewTypeItem<OptionsHold, StockExercisePositionCell.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    public StockExercisePositionCell(int type, OptionsHold data) {
        super(type, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_stock_exercise_position;
    }

    @Override
    protected void onBindViewHolder(StockExercisePositionCell.ViewHolder holder, int position, Context context, Object model) {
        // The data comes from getItem, the OptionsHold given to the constructor; the model
        // argument is not read.
        OptionsHold item = getItem();
        holder.vValueC1R1.setText(item.getSoptName());
        holder.vValueC1R2.setText(item.getSoptCode());

        // Column two shows the confirm amount above the enable amount, the same pair
        // OptionsQueryCell shows, and uses the same formatter.
        holder.vValueC2R1.setText(NumberFormatter.toThousandSeparateIntOrDash(item.getConfirmAmount()));
        holder.vValueC2R2.setText(NumberFormatter.toThousandSeparateIntOrDash(item.getEnableAmount()));

        // Column three shows the used amount above the frozen amount. All four amounts share one
        // formatter, so the columns match in style.
        holder.vValueC3R1.setText(NumberFormatter.toThousandSeparateIntOrDash(item.getUsedAmount()));
        holder.vValueC3R2.setText(NumberFormatter.toThousandSeparateIntOrDash(item.getFrozenAmount()));
    }

    /**
     * Field names follow the grid position (column, row) rather than the meaning, so the mapping
     * in onBindViewHolder defines what each cell shows.
     */
    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.value_c1_r1)
        AppCompatTextView vValueC1R1;

        @BindView(R.id.value_c1_r2)
        AppCompatTextView vValueC1R2;

        @BindView(R.id.value_c2_r1)
        AppCompatTextView vValueC2R1;

        @BindView(R.id.value_c2_r2)
        AppCompatTextView vValueC2R2;

        @BindView(R.id.value_c3_r1)
        AppCompatTextView vValueC3R1;

        @BindView(R.id.value_c3_r2)
        AppCompatTextView vValueC3R2;

        /**
         * ButterKnife.bind fills the six fields through
         * StockExercisePositionCell$ViewHolder_ViewBinding before any bind reads them.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
