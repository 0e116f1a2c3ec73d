// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): TimePickerBuilder, with the obfuscated names the code calls.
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

    /** setRangDate */
    public TimePickerBuilder a(Calendar start, Calendar end) {
        return setRangDate(start, end);
    }

    public TimePickerBuilder isDialog(boolean dialog) {
        return this;
    }

    /** isDialog */
    public TimePickerBuilder c(boolean dialog) {
        return isDialog(dialog);
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        view.setCancelable(cancelable);
        return this;
    }

    /** setOutSideCancelable */
    public TimePickerBuilder a(boolean cancelable) {
        return setOutSideCancelable(cancelable);
    }

    /** Whether only the selected row shows its unit label; the platform date picker has no such labels. */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        return this;
    }

    /** isCyclic */
    public TimePickerBuilder d(boolean cyclic) {
        return isCyclic(cyclic);
    }

    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        view.setLayout(layoutRes, customListener);
        return this;
    }

    /** setLayoutRes */
    public TimePickerBuilder a(int layoutRes, CustomListener customListener) {
        return setLayoutRes(layoutRes, customListener);
    }

    /** setSubmitColor */
    public TimePickerBuilder b(int color) {
        view.setSubmitColor(color);
        return this;
    }

    /** setCancelColor */
    public TimePickerBuilder c(int color) {
        view.setCancelColor(color);
        return this;
    }

    public TimePickerView build() {
        return view;
    }

    /** build */
    public TimePickerView a() {
        return build();
    }
}
