/*
 * Draws one row of a choice between a capital account and a bank account. The entity is just an
 * integer kind from 1 to 4, and it picks the icon, label, label background, time text, description
 * text and which trailing controls appear. Rows for an existing account show a single arrow. Rows
 * for a missing account hide that arrow and show an add label with its own arrow. The framework
 * hooks forward to protected create, bind and release methods, casting to this class's holder.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleViewHolder;

/**
 * desc  : 选择银行或资金账户
 */
public class BankChooseBankOrCapitalAccountCell extends ViewTypeItem<Integer, SimpleViewHolder> {

    /**
     * 种类1：资金账户已存在
     */
    public static final int capitalAccountExistType = 1;
    /**
     * 种类2:资金账户不存在
     */
    public static final int capitalAccountNoneType = 2;
    /**
     * 种类3:银行已存在
     */
    public static final int bankAccountExistType = 3;
    /**
     * 种类4:银行不存在
     */
    public static final int bankAccountNoneType = 4;

    /**
     * The entity should be one of the four kind constants above; bindViewHolder ignores any other
     * value.
     */
    public BankChooseBankOrCapitalAccountCell(int viewType, Integer entity) {
        super(viewType, entity);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.choose_bank_or_capital_account_item;
    }

    @NonNull
    @Override
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View cellView) {
        return createViewHolder(parent, cellView);
    }


    @Override
    protected void onUnbindViewHolder(SimpleViewHolder viewHolder) {
        // The cast is valid because onCreateViewHolder only ever returns holders from
        // createViewHolder.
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

        @BindView(R.id.icon)
        AppCompatImageView vIcon;
        @BindView(R.id.icon_text)
        TextView vIconText;
        @BindView(R.id.icon_bg)
        LinearLayout vIconBg;
        @BindView(R.id.time)
        TextView vTime;
        @BindView(R.id.desc)
        TextView vDesc;
        @BindView(R.id.exist_arrow)
        ImageView vExistArrow;
        @BindView(R.id.add)
        TextView vAdd;
        @BindView(R.id.add_arrow)
        ImageView vAddArrow;

        /**
         * ButterKnife fills the eight annotated fields here, so they are usable as soon as the
         * holder exists.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    protected void bindViewHolder(ViewHolder holder, int position, Context context, Object e) {

        Integer type = getItem();
        // Switching on the boxed Integer unboxes it, so a null entity throws NullPointerException
        // here. Example: kind 2 shows the capital icon, the capital "none" label on the shared
        // none background, and the add label with its arrow.
        switch (type) {

            case capitalAccountExistType:
                // Each case sets every one of the eight bound views, so switching a reused holder
                // between kinds leaves nothing behind from the earlier kind.
                holder.vIcon.setImageResource(R.drawable.v_my_capital_icon);
                holder.vIconText.setText(R.string.choose_account_capital_exist);
                holder.vIconBg.setBackgroundResource(R.drawable.sh_choose_account_capital_exist_icon_bg);
                holder.vTime.setText(R.string.choose_account_capital_time);
                holder.vDesc.setText(R.string.choose_account_capital_desc);
                // Existing-account rows show only the exist arrow; the add controls are set to
                // GONE so they take no space in the row.
                holder.vExistArrow.setVisibility(View.VISIBLE);
                holder.vAdd.setVisibility(View.GONE);
                holder.vAddArrow.setVisibility(View.GONE);
                break;
            case capitalAccountNoneType:
                holder.vIcon.setImageResource(R.drawable.v_my_capital_icon);
                holder.vIconText.setText(R.string.choose_account_capital_none);
                holder.vIconBg.setBackgroundResource(R.drawable.sh_choose_account_none_icon_bg);
                holder.vTime.setText(R.string.choose_account_capital_time);
                holder.vDesc.setText(R.string.choose_account_capital_desc);
                // Missing-account rows swap the controls: the exist arrow is hidden and the add
                // label and add arrow are shown.
                holder.vExistArrow.setVisibility(View.GONE);
                holder.vAdd.setVisibility(View.VISIBLE);
                holder.vAddArrow.setVisibility(View.VISIBLE);
                break;
            case bankAccountExistType:
                holder.vIcon.setImageResource(R.drawable.v_my_banking_icon);
                holder.vIconText.setText(R.string.choose_account_bank_exist);
                holder.vIconBg.setBackgroundResource(R.drawable.sh_choose_account_bank_exist_icon_bg);
                holder.vTime.setText(R.string.choose_account_bank_time);
                holder.vDesc.setText(R.string.choose_account_bank_desc);
                holder.vExistArrow.setVisibility(View.VISIBLE);
                holder.vAdd.setVisibility(View.GONE);
                holder.vAddArrow.setVisibility(View.GONE);
                break;
            case bankAccountNoneType:
                holder.vIcon.setImageResource(R.drawable.v_my_banking_icon);
                // Kind 4 uses the same label string and none background as kind 2; it differs from
                // kind 2 only in its icon, time text and description.
                holder.vIconText.setText(R.string.choose_account_capital_none);
                holder.vIconBg.setBackgroundResource(R.drawable.sh_choose_account_none_icon_bg);
                holder.vTime.setText(R.string.choose_account_bank_time);
                holder.vDesc.setText(R.string.choose_account_bank_desc);
                holder.vExistArrow.setVisibility(View.GONE);
                holder.vAdd.setVisibility(View.VISIBLE);
                holder.vAddArrow.setVisibility(View.VISIBLE);
                break;
            // Any value outside 1 to 4 changes nothing, so the row keeps whatever an earlier bind
            // set on it.
            default:
                break;

        }
    }

    /**
     * Left empty: binding only sets resources and visibility, which need no release.
     */
    protected void releaseViewHolder(ViewHolder holder) {
    }

}
