/*
 * Hosts one StyledKeyboardView that every bound EditText shares, and puts in the bound
 * CustomKeyboardListener when an input gains focus or is clicked. bindKeyboard records the pairing
 * and routes focus changes to showCustomKeyboard and hideCustomKeyboard. Showing closes the system
 * keyboard, attaches the listener and gives its keyboard and style provider to the view; it then
 * reports the keyboard's height, and hiding reports 0. An optional level layout is shown and
 * hidden in step with the keyboard.
 */
package com.gartalix.gwms_client.view.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows a custom keyboard at the bottom of the screen (inside the given container, or over the
 * window's content) for the inputs bound to it, in place of the system keyboard.
 */
public class CustomKeyboardManager {

    /**
     * Receives the keyboard's height in pixels on show and 0 on hide, so a screen can make room at
     * the bottom.
     */
    public interface OnKeyboardHeightChangeListener {
        void onKeyboardHeightChanged(int height);
    }

    private final Context context;
    private final StyledKeyboardView keyboardView;
    private View levelLayout;
    private OnKeyboardHeightChangeListener heightChangeListener;
    /**
     * Weak keys: an entry does not by itself keep its EditText reachable.
     */
    private final Map<EditText, CustomKeyboardListener> listeners = new WeakHashMap<>();

    public CustomKeyboardManager(Context context, View decorView, ViewGroup container) {
        this.context = context;
        keyboardView = new StyledKeyboardView(context);
        // The view starts hidden and without key previews; showCustomKeyboard makes it visible.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setVisibility(View.GONE);
        // With a container, the view is appended to it; without one, it is laid over
        // android.R.id.content and pinned to the bottom by FrameLayout gravity.
        if (container != null) {
            container.addView(keyboardView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            ViewGroup content = decorView.findViewById(android.R.id.content);
            content.addView(keyboardView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /** The input shows this keyboard instead of the system one while it has focus. */
    public void bindKeyboard(final EditText editText, final CustomKeyboardListener listener) {
        // Binding the same input again replaces its listener and both view listeners, including
        // any focus or click listener the screen had set before.
        listeners.put(editText, listener);
        // Stops the system keyboard from opening on focus, so only this keyboard appears.
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showCustomKeyboard(editText);
                } else {
                    hideCustomKeyboard(editText);
                }
            }
        });
        // The click handler covers taps on an input that already has focus, where no focus change
        // fires.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomKeyboard(editText);
            }
        });
    }

    /** A layout (e.g. the quantity levels) shown together with the keyboard. */
    public void bindLevelLayout(View layout) {
        this.levelLayout = layout;
    }

    public void setHeightChangeListener(OnKeyboardHeightChangeListener listener) {
        this.heightChangeListener = listener;
    }

    public void showCustomKeyboard(EditText editText) {
        CustomKeyboardListener listener = listeners.get(editText);
        // Inputs that were never bound are ignored.
        if (listener == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Closes the system keyboard if it is open for this window.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        // attach must run before the view delivers key events, because onKey uses the input and
        // the manager it stores.
        listener.attach(editText, this);
        keyboardView.editText = editText;
        keyboardView.styleProvider = listener.getKeyStyleProvider();
        // The style fields are set before setKeyboard, so the redraw it triggers already uses this
        // input's provider.
        keyboardView.setKeyboard(listener.getKeyboard());
        keyboardView.setOnKeyboardActionListener(listener);
        keyboardView.setVisibility(View.VISIBLE);
        if (levelLayout != null) {
            levelLayout.setVisibility(View.VISIBLE);
        }
        if (heightChangeListener != null) {
            heightChangeListener.onKeyboardHeightChanged(listener.getKeyboard().getHeight());
        }
    }

    public void hideCustomKeyboard(EditText editText) {
        // The EditText argument is not used: any input hides the shared view, and hiding while
        // already hidden sends no height event.
        if (keyboardView.getVisibility() != View.VISIBLE) {
            return;
        }
        keyboardView.setVisibility(View.GONE);
        if (levelLayout != null) {
            levelLayout.setVisibility(View.GONE);
        }
        if (heightChangeListener != null) {
            heightChangeListener.onKeyboardHeightChanged(0);
        }
    }

    /** Draws the keys a KeyStyleProvider styles over the default look. */
    private static class StyledKeyboardView extends KeyboardView {
        CustomKeyboardListener.KeyStyleProvider styleProvider;
        EditText editText;
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        StyledKeyboardView(Context context) {
            super(context, null);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // 18 scaled pixels, so the label follows the user's font-size setting.
            textPaint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The default drawing runs first, and styled keys are painted over it.
            super.onDraw(canvas);
            if (styleProvider == null || getKeyboard() == null) {
                return;
            }
            for (Keyboard.Key key : getKeyboard().getKeys()) {
                Drawable background = styleProvider.getKeyBackground(key, editText);
                Integer textColor = styleProvider.getKeyTextColor(key, editText);
                // Keys for which the provider returns only nulls keep the default look.
                if (background == null && textColor == null) {
                    continue;
                }
                if (background != null) {
                    // The background fills the key's own bounds in keyboard coordinates.
                    background.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                    background.draw(canvas);
                }
                if (key.label != null) {
                    // The label is redrawn over the new background; a key with no label gets only
                    // the background. Without a provider colour, the text uses the fixed colour
                    // 0xFF333333.
                    textPaint.setColor(textColor != null ? textColor : 0xFF333333);
                    // Centres the text vertically: the baseline is the key's middle minus half of
                    // ascent plus descent. Example: key y 0, height 100, ascent -40, descent 10
                    // give a baseline of 50 + 15 = 65.
                    canvas.drawText(key.label.toString(), key.x + key.width / 2f,
                            key.y + key.height / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
                }
            }
        }
    }
}
