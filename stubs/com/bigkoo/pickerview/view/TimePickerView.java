// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): TimePickerView, a date picker shown in a dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date = Calendar.getInstance();
    private Calendar start;
    private Calendar end;
    private boolean cancelable = true;
    private int layoutRes;
    private CustomListener customListener;
    private int submitColor;
    private int cancelColor;
    private Dialog dialog;
    private DatePicker picker;
    private View contentView;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setRange(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setLayout(int layoutRes, CustomListener customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
    }

    public void setSubmitColor(int color) {
        this.submitColor = color;
    }

    public void setCancelColor(int color) {
        this.cancelColor = color;
    }

    public void setDate(Calendar date) {
        this.date = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        if (picker != null) {
            picker.updateDate(this.date.get(Calendar.YEAR), this.date.get(Calendar.MONTH), this.date.get(Calendar.DAY_OF_MONTH));
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setContentView(buildContent());
        }
        setDate(date);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Hands the picked date to the listener. */
    public void returnData() {
        if (picker != null) {
            date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        }
        if (listener != null) {
            listener.onTimeSelect(date.getTime(), contentView);
        }
    }

    private View buildContent() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // A platform DatePicker takes the place of the library's wheel views, so only the year,
        // month and day can be picked.
        picker = new DatePicker(context);
        if (start != null) {
            picker.setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            picker.setMaxDate(end.getTimeInMillis());
        }
        // A custom layout is placed above the DatePicker and no buttons are added, so its own
        // views must call returnData and dismiss, as they must in the library.
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, root, false);
            root.addView(custom);
            root.addView(picker);
            contentView = root;
            if (customListener != null) {
                customListener.customLayout(root);
            }
        } else {
            root.addView(picker);
            LinearLayout buttons = new LinearLayout(context);
            Button cancel = new Button(context);
            cancel.setText(android.R.string.cancel);
            if (cancelColor != 0) {
                cancel.setTextColor(cancelColor);
            }
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            Button ok = new Button(context);
            ok.setText(android.R.string.ok);
            if (submitColor != 0) {
                ok.setTextColor(submitColor);
            }
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData();
                    dismiss();
                }
            });
            buttons.addView(cancel);
            buttons.addView(ok);
            root.addView(buttons);
            contentView = root;
        }
        return root;
    }
}
