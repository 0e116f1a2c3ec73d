/*
 * Shows a confirmation dialog with a title, a message and OK and Cancel buttons, and reports the
 * choice to a ConfirmListener. Callers must set the title, the OK text and the message with its
 * listener before the dialog is shown, because initViews reads these fields when the view is
 * created. Either button dismisses the dialog and then calls the listener, if one was set.
 */
package com.gartalix.openaccount.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.gartalix.openaccount.R;

public class ConfirmDialog extends DialogFragment implements View.OnClickListener {
    TextView titleView;
    TextView contentView;
    TextView okButton;
    TextView cancelButton;

    /**
     * These values wait here until initViews applies them. An empty title or OK text leaves the
     * layout's own text in place.
     */
    private String title;
    private String okText;
    private CharSequence message;
    private ConfirmListener listener;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    public void setMessageAndListener(CharSequence message, ConfirmListener listener) {
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not dismiss the dialog, so it closes only through a
        // button.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are wired here, so the setters only take effect if they are called before this
        // runs.
        View view = inflater.inflate(R.layout.confirm_dialog_main, container);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        titleView = (TextView) view.findViewById(R.id.title);
        contentView = (TextView) view.findViewById(R.id.content);
        okButton = (TextView) view.findViewById(R.id.ok);
        okButton.setOnClickListener(this);
        cancelButton = (TextView) view.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(okText)) {
            okButton.setText(this.okText);
        }
        // Unlike the title and OK text, the message is applied even when it is null or empty.
        contentView.setText(message);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the window title bar so that only the layout's own title view shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    @Override
    public void onClick(View view) {
        // dismiss runs before the callback in both branches, so the listener acts while the dialog
        // is already closing.
        if (view.getId() == R.id.cancel) {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        } else if (view.getId() == R.id.ok) {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }
}
