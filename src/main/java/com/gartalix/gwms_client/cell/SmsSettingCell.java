/*
 * Renders one SmsSettingBean as a labelled switch and reports user toggles to a
 * SettingChangeListener. Binding sets the label and the checked state from the bean. The cell
 * itself acts as the switch's OnCheckedChangeListener and forwards each change with the switch
 * view, its bean and the new state. setListener has to be called before the first toggle, because
 * onCheckedChanged calls the listener directly.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.SmsSettingBean;
import com.jaychang.srv.SimpleViewHolder;

public class SmsSettingCell extends ViewTypeItem<SmsSettingBean, SmsSettingCell.ViewHolder> implements CompoundButton.OnCheckedChangeListener {
    
    private SettingChangeListener listener;
    
    public interface SettingChangeListener {
        
        /**
         * Receives the switch view, the cell's bean and the switch's new checked state.
         */
        void onSettingChanged(View view, SmsSettingBean bean, boolean isChecked);
    }

    public SmsSettingCell(int cellId, SmsSettingBean e) {
        super(cellId, e);
    }

    @Override
    public int getViewType() {
        return R.layout.item_sms_setting_switch;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object payloads) {
        SmsSettingBean onlineTradeMenuSecondaryBean = getItem();
        holder.smsSettingSwitch.setText(onlineTradeMenuSecondaryBean.getConstDisplayName());
        // Detached before setChecked, so that restoring the saved state, or a recycled view still
        // holding another cell's listener, does not fire onCheckedChanged as if the user had
        // toggled it.
        holder.smsSettingSwitch.setOnCheckedChangeListener(null);
        // Only the string "1" counts as on; any other value, null included, binds unchecked.
        if ("1".equals(onlineTradeMenuSecondaryBean.getItemValue())) {
            holder.smsSettingSwitch.setChecked(true);
        } else {
            holder.smsSettingSwitch.setChecked(false);
        }
        // Reattached only after the state is set, so from here on only real changes reach the
        // listener.
        holder.smsSettingSwitch.setOnCheckedChangeListener(this);
    }

    public void setListener(SettingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        listener.onSettingChanged(compoundButton, getItem(), b);
    }

    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.smsSettingSwitch)
        public Switch smsSettingSwitch;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
