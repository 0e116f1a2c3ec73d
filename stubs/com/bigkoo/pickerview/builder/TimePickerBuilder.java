// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): TimePickerBuilder.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    private final TimePickerView view;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        view = new TimePickerView(context, listener);
    }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        view.setRange(start, end);
        return this;
    }

    /**
     * Ignored: the picker always opens in a Dialog, while the library shows a dialog only when
     * this is true.
     */
    public TimePickerBuilder isDialog(boolean dialog) {
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        view.setCancelable(cancelable);
        return this;
    }

    /** Whether only the selected row shows its unit label; the platform date picker has no such labels. */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    /**
     * Ignored here; the library's wheels wrap around when this is true.
     */
    public TimePickerBuilder isCyclic(boolean cyclic) {
        return this;
    }

    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        view.setLayout(layoutRes, customListener);
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        view.setSubmitColor(color);
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        view.setCancelColor(color);
        return this;
    }

    public TimePickerView build() {
        return view;
    }
}
