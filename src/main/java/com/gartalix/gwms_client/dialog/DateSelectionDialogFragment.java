/*
 * Shows a non-cancelable calendar dialog where the user picks one day or a date range, and reports
 * the choice as two formatted date strings. setRange may preset the mode and dates before the view
 * exists. onCreateView binds the views and wires the calendar listeners. onResume sizes the
 * window, refreshes today from server time and reselects the stored range. Calendar callbacks keep
 * startDate, endDate and the vRange label in step. Ok passes the two strings to the
 * DateRangeListener only when the calendar still has a selected date.
 */
package com.gartalix.gwms_client.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.util.DateUtils;
import com.gartalix.gwms_client.util.DateUtils2;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;

import java.util.Date;
import java.util.List;

public class DateSelectionDialogFragment extends BaseDialogFragment {

    private static final String TAG = DateSelectionDialogFragment.class.getSimpleName();

    @BindView(R.id.title)
    TextView vTitle;

    @BindView(R.id.range)
    TextView vRange;

    @BindView(R.id.caleandr_view)
    MaterialCalendarView vCaleandrView;

    @BindView(R.id.cancel)
    TextView vCancel;

    @BindView(R.id.ok)
    TextView vOk;

    // 3 selects a date range, 2 selects a single day
    private int selectionMode = MaterialCalendarView.SELECTION_MODE_RANGE;
    /**
     * Compared by string equality with startDate and endDate, so all three must come from the same
     * DateUtils2 date format for the today label to appear.
     */
    private String today = DateUtils2.formatDate(DateUtils2.getServerTimeMillis(getActivity()));
    private String startDate = today;
    private String endDate = today;

    private DateRangeListener listener;

    public void setListener(DateRangeListener listener) {
        this.listener = listener;
    }

    /**
     * setupCalendar reads selectionMode once, in onCreateView, so a mode change takes effect only
     * if this runs before the view is created. The dates are reselected on each onResume and must
     * parse with DateUtils.parseDate.
     */
    public void setRange(int selectionMode, String startDate, String endDate) {
        this.selectionMode = selectionMode;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.search_visit_date_select_dialog, container);
        this.unbinder = ButterKnife.bind(this, root);

        this.setupCalendar();

        return root;
    }

    private void setupCalendar() {

        // A mode other than range or 2 leaves the calendar's own selection mode unchanged, and
        // updateRangeText then never fills vRange.
        if (selectionMode == MaterialCalendarView.SELECTION_MODE_RANGE) {
            vCaleandrView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE);
        } else if (selectionMode == 2) {
            vCaleandrView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        }

        // When a single day is selected, both ends collapse to that day. When a day is deselected,
        // clearSelection resets the calendar and empties both strings, which hides vRange.
        vCaleandrView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                if (selected) {
                    startDate = DateUtils2.formatDateOf(date.getDate());
                    endDate = startDate;

                    updateRangeText();
                } else {
                    clearSelection();
                }
            }
        });

        // The range listener exists only in range mode. When it fires, it overwrites the
        // single-day values with the first and last days of the selected list.
        if (selectionMode == MaterialCalendarView.SELECTION_MODE_RANGE) {
            vCaleandrView.setOnRangeSelectedListener(new OnRangeSelectedListener() {
                @Override
                public void onRangeSelected(@NonNull MaterialCalendarView widget, @NonNull List<CalendarDay> dates) {
                    // An empty list keeps the previous start and end.
                    if (dates.size() == 0) {
                        return;
                    }

                    // Example: a selected list of five consecutive days gives start from element 0
                    // and end from element 4, both formatted by DateUtils2.formatDateOf.
                    Date start = dates.get(0).getDate();
                    Date end = dates.get(dates.size() - 1).getDate();
                    startDate = DateUtils2.formatDateOf(start);
                    endDate = DateUtils2.formatDateOf(end);

                    updateRangeText();
                }
            });

        }
    }

    private void selectToday() {
        vCaleandrView.setSelectedDate(DateUtils2.getServerCalendar(getActivity()));
        startDate = DateUtils2.formatDateOf(vCaleandrView.getSelectedDate().getDate());
        endDate = startDate;

        updateRangeText();
    }

    private void selectDay(CalendarDay day) {
        vCaleandrView.setSelectedDate(day);
        startDate = DateUtils2.formatDateOf(day.getDate());
        endDate = startDate;

        updateRangeText();
    }

    private void clearSelection() {
        vCaleandrView.clearSelection();

        startDate = "";
        endDate = "";

        updateRangeText();
    }

    /**
     * Both ends empty hides the label. Both ends equal to today shows only the today text.
     * Otherwise each end that equals today is replaced by the today text before the two ends are
     * combined.
     */
    private void updateRangeText() {
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            vRange.setText("");
            vRange.setVisibility(View.GONE);
            return;
        }

        vRange.setVisibility(View.VISIBLE);

        if (today.equals(startDate) && today.equals(endDate)) {
            vRange.setText(getString(R.string.query_calendar_today, today));
            return;
        }

        String startText = startDate;
        String endText = endDate;
        if (today.equals(startDate)) {
            startText = getString(R.string.query_calendar_today, today);
        }
        if (today.equals(endDate)) {
            endText = getString(R.string.query_calendar_today, today);
        }

        // In range mode, equal ends appear once, so a range of a single non-today day shows just
        // that date. Different ends are joined with the query_calendar_to string between them.
        // Mode 2 shows only the start.
        if (selectionMode == MaterialCalendarView.SELECTION_MODE_RANGE) {
            if (startText.equals(endText)) {
                vRange.setText(startText);
            } else {
                vRange.setText(startText + getString(R.string.query_calendar_to) + endText);
            }
        } else if (selectionMode == 2) {
            vRange.setText(startText);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        adjustDialogWidth();

        // Refreshed on every resume, so the today label and comparisons follow the server clock at
        // the moment the dialog is shown again.
        today = DateUtils2.formatDate(DateUtils2.getServerTimeMillis(getActivity()));

        // The stored strings are parsed back into calendar days, so startDate and endDate must be
        // in a format DateUtils.parseDate accepts. After clearSelection both are empty and there
        // is nothing to select.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            vCaleandrView.selectRange(
                    CalendarDay.from(DateUtils.parseDate(startDate)),
                    CalendarDay.from(DateUtils.parseDate(endDate)));
            // Moves the calendar's displayed month to the start of the selection.
            vCaleandrView.setCurrentDate(CalendarDay.from(DateUtils.parseDate(startDate)));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must run before the dialog's content is set, which is why it is done here and not in
        // onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setWindowAnimations(R.style.date_select_dialog_anim);

        return dialog;
    }

    /**
     * Ok dismisses first and then reports. If the calendar has no selected dates, for example
     * after a deselection, the listener is not called, so the caller sees the same result as
     * cancel.
     */
    @OnClick({R.id.cancel, R.id.ok})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.ok) {
            dismiss();

            if (listener != null) {
                List<CalendarDay> days = vCaleandrView.getSelectedDates();
                if (days != null && days.size() > 0) {
                    listener.onRangeSelected(startDate, endDate);
                }
            }
        }
    }

    private void adjustDialogWidth() {
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        Window dialogWindow = getDialog().getWindow();
        // The width is 90% of the display and the height follows the content. Example: a display
        // 1080 pixels wide gives a dialog 972 pixels wide.
        dialogWindow.setLayout((int) (dm.widthPixels * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show while this fragment is already added, visible or being removed is ignored
        // instead of adding the same fragment again.
        if (!isAdded() && !isVisible() && !isRemoving()) {
            super.show(manager, tag);
        }
    }

    /**
     * Receives the formatted start and end strings. In single-day mode both strings are the same
     * day.
     */
    public interface DateRangeListener {
        void onRangeSelected(String startDateText, String endDateText);
    }
}
