/*
 * Builds, in code, a bottom popup with a "取消"/"确定" bar above three NumberPicker wheels. setPicker
 * stores up to three nested lists, fills wheel 1, hides the wheels whose level is null, and then
 * fills the lower wheels through fillSecond and fillThird. With linkage on, turning wheel 1
 * refills wheels 2 and 3, and turning wheel 2 refills wheel 3. Every wheel's range starts at 0, so
 * the three values passed to the listener on "确定" are indexes into the lists.
 */
package com.android.thinkive.viewlibrary.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker of one to three linked wheels shown at the bottom of the screen: the second wheel lists the children
 * of the first wheel's choice, the third those of the second's. "确定" reports the three positions.
 */
public class OptionsPickerView extends PopupWindow {

    /**
     * Gets the three wheel indexes; a hidden wheel or a wheel with no data reports 0, because
     * show() leaves it on a single blank entry.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private ArrayList<String> items1;
    /**
     * items2 is indexed by the wheel-1 position, and items3 by the wheel-1 and then the wheel-2
     * position.
     */
    private ArrayList<ArrayList<String>> items2;
    private ArrayList<ArrayList<ArrayList<String>>> items3;
    /**
     * When false, wheels 2 and 3 are filled once, for first-level position 0, and do not follow
     * later scrolling.
     */
    private boolean linkage;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
        // Scales the 44dp bar height and the 16dp button padding to pixels; for example, 44dp at
        // density 3 gives 132px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor("#fff5f5f5"));
        TextView cancel = button(context, "取消", density);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = button(context, "确定", density);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, but the wheels keep their values, so the callback
                // still reads the confirmed positions.
                dismiss();
                if (listener != null) {
                    listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue());
                }
            }
        });
        bar.addView(cancel);
        // A zero-width spacer with weight 1 takes the free space, which pushes "确定" to the right
        // edge and leaves "取消" on the left.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        LinearLayout wheels = new LinearLayout(context);
        wheel1 = wheel(context, wheels);
        wheel2 = wheel(context, wheels);
        wheel3 = wheel(context, wheels);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    // Wheel 2 goes back to index 0 because the old index may not exist under the
                    // new parent; fillSecond then refills wheel 3 as well.
                    fillSecond(newVal, 0);
                }
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    // Uses wheel 1's current value as the parent index for the third level.
                    fillThird(wheel1.getValue(), newVal);
                }
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touch, so the back key and taps outside the popup close it; the
        // transparent background lets the white root show.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static TextView button(Context context, String text, float density) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor("#ff1e88e5"));
        button.setGravity(Gravity.CENTER);
        button.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    private static NumberPicker wheel(Context context, LinearLayout parent) {
        NumberPicker wheel = new NumberPicker(context);
        // Blocking descendants keeps the picker's inner text field from taking focus, so a value
        // changes only by scrolling.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Wrapping is turned off, so the last entry does not scroll round to the first.
        wheel.setWrapSelectorWheel(false);
        // Width 0 with weight 1 shares the row equally among the visible wheels; a GONE wheel
        // takes no space.
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Lower levels may be null: only the wheels with data are shown. */
    public void setPicker(ArrayList<String> options1, ArrayList<ArrayList<String>> options2,
                          ArrayList<ArrayList<ArrayList<String>>> options3, boolean linkage) {
        this.items1 = options1;
        this.items2 = options2;
        this.items3 = options3;
        this.linkage = linkage;
        show(wheel1, options1, 0);
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        // Fills wheels 2 and 3 for the first first-level item whether or not linkage is on.
        fillSecond(0, 0);
    }

    private void fillSecond(int option1, int option2) {
        // A missing second level, or a parent index past its end, leaves wheel 2 blank.
        show(wheel2, items2 == null || option1 >= items2.size() ? null : items2.get(option1), option2);
        // Reads wheel 2 back after show(), because show() may have clamped the requested index.
        fillThird(option1, wheel2.getValue());
    }

    private void fillThird(int option1, int option2) {
        List<String> values = null;
        // Both levels are bounds-checked; for example, options1 = 5 against an items3 of size 3
        // leaves wheel 3 blank.
        if (items3 != null && option1 < items3.size() && option2 < items3.get(option1).size()) {
            values = items3.get(option1).get(option2);
        }
        show(wheel3, values, 0);
    }

    private static void show(NumberPicker wheel, List<String> values, int selected) {
        // The old displayed values are cleared before the range changes, because NumberPicker does
        // not accept a range that disagrees with the length of its displayed array.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        if (values == null || values.isEmpty()) {
            wheel.setMaxValue(0);
            // An empty or null list shows one blank entry at value 0, not an empty wheel.
            wheel.setDisplayedValues(new String[]{""});
            wheel.setValue(0);
            return;
        }
        wheel.setMaxValue(values.size() - 1);
        wheel.setDisplayedValues(values.toArray(new String[0]));
        // The selection is clamped to the last entry; for example, selected 4 with 3 values gives
        // 2.
        wheel.setValue(Math.min(selected, values.size() - 1));
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }
}
