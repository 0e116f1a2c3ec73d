/*
 * Turns presses on one XML-defined keyboard into edits of the EditText it was last attached to.
 * CustomKeyboardManager calls attach before it shows the keyboard, and attach sets the input and
 * the manager that onKey, onText and dismiss use; until then key presses do nothing. onKey first
 * offers each code to handleKey. If handleKey does not consume it, onKey deletes, hides the
 * keyboard or inserts the code as a character over the selection. The manager reads the
 * KeyStyleProvider set here when it shows the keyboard.
 */
package com.gartalix.gwms_client.view.keyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.widget.EditText;

import com.gartalix.gwms_client.R;

/**
 * One custom keyboard (the keys of an xml keyboard resource) and what its keys do in the bound
 * input. Screens override handleKey for their own keys (codes read with getKeyCode); the delete,
 * hide and complete keys and plain characters are handled here.
 */
public abstract class CustomKeyboardListener implements KeyboardView.OnKeyboardActionListener {

    private final Context context;
    private final Keyboard keyboard;
    private KeyStyleProvider keyStyleProvider;
    private EditText currentEditText;
    private CustomKeyboardManager manager;

    public CustomKeyboardListener(Context context, int keyboardXmlRes) {
        this.context = context;
        // The Keyboard is built once from the resource and reused every time the manager shows
        // this listener.
        this.keyboard = new Keyboard(context, keyboardXmlRes);
    }

    /** The key code an R.integer.keycode_* resource holds. */
    public int getKeyCode(int keyCodeRes) {
        // Read from the resources on every call, so each key comparison in onKey does a fresh
        // lookup.
        return context.getResources().getInteger(keyCodeRes);
    }

    /** Handles a screen's own key; true when the key was consumed. */
    public boolean handleKey(EditText etCurrent, int primaryCode) {
        return false;
    }

    public void setKeyStyleProvider(KeyStyleProvider keyStyleProvider) {
        this.keyStyleProvider = keyStyleProvider;
    }

    KeyStyleProvider getKeyStyleProvider() {
        return keyStyleProvider;
    }

    Keyboard getKeyboard() {
        return keyboard;
    }

    /** Hides this keyboard if it is showing. */
    public void dismiss() {
        // Both are null until the first attach, so calling dismiss before the keyboard was ever
        // shown does nothing.
        if (manager != null && currentEditText != null) {
            manager.hideCustomKeyboard(currentEditText);
        }
    }

    void attach(EditText editText, CustomKeyboardManager manager) {
        this.currentEditText = editText;
        this.manager = manager;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        EditText edit = currentEditText;
        // The input is null until attach runs, so presses that arrive before the manager has shown
        // this keyboard are dropped.
        if (edit == null) {
            return;
        }
        if (handleKey(edit, primaryCode)) {
            return;
        }
        Editable text = edit.getText();
        // Selection indexes are -1 when the input has no cursor; clamping them to 0 makes such a
        // press act at the start of the text.
        int start = Math.max(edit.getSelectionStart(), 0);
        int end = Math.max(edit.getSelectionEnd(), 0);
        if (primaryCode == getKeyCode(R.integer.keycode_input_delete) || primaryCode == Keyboard.KEYCODE_DELETE) {
            // A selection in either direction is deleted as a whole; otherwise one character
            // before the cursor goes, and nothing goes at position 0. Example: selection 5..2
            // deletes 2..5, and a cursor at 3 deletes 2..3.
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (primaryCode == getKeyCode(R.integer.keycode_hide_keyboard)
                || primaryCode == getKeyCode(R.integer.keycode_complete)
                || primaryCode == Keyboard.KEYCODE_DONE || primaryCode == Keyboard.KEYCODE_CANCEL) {
            // Hiding goes through the manager so the level layout and the height listener are
            // updated too.
            if (manager != null) {
                manager.hideCustomKeyboard(edit);
            }
        } else if (primaryCode > 0) {
            text.replace(Math.min(start, end), Math.max(start, end), String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        if (currentEditText != null && text != null) {
            // Inserts at the selection start and keeps any selected text, unlike onKey, which
            // replaces it.
            currentEditText.getText().insert(Math.max(currentEditText.getSelectionStart(), 0), text);
        }
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    /** Per-key look: a background and a text colour; null keeps the keyboard's default. */
    public static class KeyStyleProvider {

        /**
         * Returning null from both methods leaves a key as KeyboardView drew it;
         * StyledKeyboardView repaints only keys that get a non-null value.
         */
        public Drawable getKeyBackground(Keyboard.Key key, EditText edit) {
            return null;
        }

        public Integer getKeyTextColor(Keyboard.Key key, EditText edit) {
            return null;
        }

        /**
         * Same resource lookup as CustomKeyboardListener.getKeyCode.
         */
        public int resolveKeyCode(Context context, int keyCodeRes) {
            return context.getResources().getInteger(keyCodeRes);
        }
    }
}
