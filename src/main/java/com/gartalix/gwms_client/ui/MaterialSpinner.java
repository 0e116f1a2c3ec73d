/*
 * Keeps one selection index and redraws the face through refresh whenever the adapter, the
 * selection, a hint or the adapter's data changes. The face is the adapter's own view for the
 * selected item, or hintView holding one of the two hints. A click builds a fresh popup list over
 * the same adapter. Picking a row dismisses the popup and goes through setSelection, so the
 * listener hears about choices made in the popup. setSelectionWithoutCallBack and setAdapter
 * change the face without telling the listener.
 */
package com.gartalix.gwms_client.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/**
 * A spinner that shows the adapter's view for the selected item with an arrow at the end; a tap
 * opens the adapter's drop-down views in a popup under it, and picking one selects it and tells
 * the listener. With no items it shows hintOfEmpty, with no selection hintOfTitle.
 */
public class MaterialSpinner extends FrameLayout {

    /**
     * Mirrors AdapterView.OnItemSelectedListener, but the parent passed is this spinner.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(MaterialSpinner parent, View view, int position, long id);

        void onNothingSelected(MaterialSpinner parent);
    }

    private final FrameLayout contentView;
    private final TextView hintView;
    private final ImageView arrowView;

    private SpinnerAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * Not validated: any int may be stored, and an index outside the items shows hintOfTitle.
     */
    private int selection = 0;
    private String hintOfEmpty;
    private String hintOfTitle;
    private boolean flipArrowWhenOpen = true;
    /**
     * Rebuilt on every open. The field keeps the latest one so the item click can dismiss it.
     */
    private ListPopupWindow popup;

    /**
     * Keeps the face in step with notifyDataSetChanged and notifyDataSetInvalidated. The selection
     * is not clamped, so if the list shrinks from 5 items to 2 while item 4 is selected, the face
     * falls back to hintOfTitle.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onInvalidated() {
            refresh();
        }
    };

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentView = new FrameLayout(context);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL);
        // The 20dp right margin leaves room for the 16dp arrow at the end, with a 4dp gap.
        contentParams.rightMargin = dp(20);
        addView(contentView, contentParams);

        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER_VERTICAL);
        hintView.setSingleLine(true);
        contentView.addView(hintView);

        arrowView = new ImageView(context);
        addView(arrowView, new LayoutParams(dp(16), dp(16), Gravity.END | Gravity.CENTER_VERTICAL));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
    }

    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Shows the first item, without telling the listener.
     */
    public void setAdapter(SpinnerAdapter adapter) {
        // The old adapter is unregistered first, so its later changes no longer redraw this
        // spinner.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // The selection is reset to the first item even when the new adapter is null or empty;
        // refresh then shows hintOfEmpty.
        selection = 0;
        refresh();
    }

    public OnItemSelectedListener getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public int getSelection() {
        return selection;
    }

    /**
     * Selects the item and tells the listener (onNothingSelected when the position is not an
     * item).
     */
    public void setSelection(int position) {
        setSelectionWithoutCallBack(position);
        if (onItemSelectedListener == null) {
            return;
        }
        // The view passed is the one refresh just put into contentView. Example: with 3 items,
        // setSelection(1) reports position 1, while setSelection(5) shows hintOfTitle and calls
        // onNothingSelected.
        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            onItemSelectedListener.onItemSelected(this, contentView.getChildAt(0), position, adapter.getItemId(position));
        } else {
            onItemSelectedListener.onNothingSelected(this);
        }
    }

    /**
     * The selected item of the adapter, or null when nothing is selected.
     */
    @SuppressWarnings("unchecked")
    public <T> T getSelectedItem() {
        if (adapter == null || selection < 0 || selection >= adapter.getCount()) {
            return null;
        }
        // The cast is unchecked, so a wrong T fails with ClassCastException where the caller
        // assigns the result.
        return (T) adapter.getItem(selection);
    }

    public void setSelectionWithoutCallBack(int position) {
        selection = position;
        refresh();
    }

    public String getHintOfEmpty() {
        return hintOfEmpty;
    }

    public void setHintOfEmpty(String hintOfEmpty) {
        this.hintOfEmpty = hintOfEmpty;
        refresh();
    }

    public String getHintOfTitle() {
        return hintOfTitle;
    }

    public void setHintOfTitle(String hintOfTitle) {
        this.hintOfTitle = hintOfTitle;
        refresh();
    }

    /**
     * The arrow at the end; when flipWhenOpen is set it points up while the popup is open.
     */
    public void setArrowDrawable(Drawable drawable, boolean flipWhenOpen) {
        arrowView.setImageDrawable(drawable);
        flipArrowWhenOpen = flipWhenOpen;
    }

    private void refresh() {
        // Everything is removed and re-added each time. getView gets no convertView, so the
        // adapter builds a new view on every refresh.
        contentView.removeAllViews();
        if (adapter == null || adapter.getCount() == 0) {
            hintView.setText(hintOfEmpty);
            contentView.addView(hintView);
        } else if (selection < 0 || selection >= adapter.getCount()) {
            hintView.setText(hintOfTitle);
            contentView.addView(hintView);
        } else {
            View view = adapter.getView(selection, null, contentView);
            contentView.addView(view);
        }
    }

    private void showPopup() {
        // With no adapter or no items, the click does nothing and the arrow does not turn.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        // Modal, so a tap outside dismisses the popup instead of reaching the views underneath.
        popup.setModal(true);
        popup.setAdapter(new DropDownListAdapter(adapter));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed before setSelection, so the listener runs with it closed.
                // The listener is called even when the same row is picked again.
                popup.dismiss();
                setSelection(position);
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the rotation on every dismissal, whether or not the arrow was flipped.
                arrowView.setRotation(0);
            }
        });
        if (flipArrowWhenOpen) {
            arrowView.setRotation(180);
        }
        popup.show();
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /**
     * The popup list shows the adapter's drop-down views.
     */
    private static class DropDownListAdapter extends BaseAdapter {
        private final SpinnerAdapter adapter;

        DropDownListAdapter(SpinnerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Routes the popup rows to getDropDownView, so the list uses the adapter's drop-down
            // views while the face uses getView.
            return adapter.getDropDownView(position, convertView, parent);
        }
    }
}
