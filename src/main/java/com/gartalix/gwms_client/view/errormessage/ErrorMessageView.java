/*
 * Inflates view_error_message into itself and keeps its error TextView. showError and reset switch
 * that line on and off. Subclasses provide the input view and getValue.
 */
package com.gartalix.gwms_client.view.errormessage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartalix.gwms_client.R;

/**
 * A form field with an error line under it. Subclasses put their input view into the stub
 * (R.id.viewstub) and clear the error (reset) whenever the user changes the input.
 */
public abstract class ErrorMessageView<T> extends LinearLayout {

    private final TextView mErrorMessage;

    public ErrorMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With attachToRoot true, the layout's views become children of this view, so findViewById
        // on the next line can find the error line.
        LayoutInflater.from(context).inflate(R.layout.view_error_message, this, true);
        mErrorMessage = findViewById(R.id.vErrorMessage);
    }

    /**
     * The value the user entered or chose.
     */
    public abstract T getValue();

    /**
     * Shows the message under the field until the next reset.
     */
    public void showError(String message) {
        mErrorMessage.setText(message);
        mErrorMessage.setVisibility(VISIBLE);
    }

    /**
     * Hides the error line.
     */
    public void reset() {
        // Both the text and the visibility are cleared, so a later showError starts with a fresh
        // message.
        mErrorMessage.setText(null);
        mErrorMessage.setVisibility(GONE);
    }
}
