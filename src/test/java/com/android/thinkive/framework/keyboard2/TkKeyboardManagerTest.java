/*
 * Drives the framework's random-digit keyboard in an activity that holds two EditText fields, only
 * the second of which is bound. Each test first clears KeyboardService's static instance, so
 * nothing from an earlier test's activity carries over. Keys are pressed by sending a down event
 * and an up event at the centre of the key's laid-out box inside KeyContentView. This keeps the
 * tests independent of where the random layout puts each digit.
 */
package com.android.thinkive.framework.keyboard2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.jalvirex.framework.keyboard2.Key;
import com.android.jalvirex.framework.keyboard2.KeyContentView;
import com.android.jalvirex.framework.keyboard2.KeyLayoutParams;
import com.android.thinkive.framework.JalvirexInitializer;
import com.gartalix.gwms_client.AppRig;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TkKeyboardManagerTest {

    private Activity activity;
    private EditText password;

    @Before
    public void setUp() throws Exception {
        // KeyboardService holds its instance in the static field mKeyboardService. Setting it to
        // null through reflection drops any instance tied to a previous activity.
        Field service = KeyboardService.class.getDeclaredField("mKeyboardService");
        service.setAccessible(true);
        service.set(null, null);
        JalvirexInitializer.getInstance().initialze(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout content = new LinearLayout(activity);
        password = new EditText(activity);
        // The unbound field comes first so that focus has somewhere to go when the bound field is
        // hidden in the second test.
        content.addView(new EditText(activity));
        content.addView(password);
        activity.setContentView(content);
    }

    /** Taps the key shown with the given code, where it is drawn now. */
    private static void tap(KeyContentView keys, int code) {
        // Scans the children in order and stops at the first Key whose codes match. A code that is
        // not found fails the test rather than silently typing nothing.
        for (int i = 0; i < keys.getChildCount(); i++) {
            Key key = (Key) keys.getChildAt(i);
            if (key.codes == code) {
                KeyLayoutParams lp = (KeyLayoutParams) key.getLayoutParams();
                // Centre of the key in KeyContentView coordinates, taken from its layout params.
                // For example, lp.x 0, paddingLeft 4 and width 100 put the tap at x = 54, and y is
                // the vertical middle of the key.
                float x = lp.x + lp.paddingLeft + lp.width / 2f;
                float y = lp.y + lp.height / 2f;
                long now = SystemClock.uptimeMillis();
                // Down and up share one timestamp, which makes a zero-length tap well short of any
                // long press.
                keys.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                keys.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        throw new AssertionError("no key with code " + code);
    }

    @Test
    public void randomDigitKeyboardTypesIntoTheBoundFieldAndCloses() {
        TkKeyboardManager.builder(activity).bindingKeyboard(password, TkKeyboardManager.KEYBOARD_TYPE_RANDOM_DIGITAL);
        // The keyboard is only checked after the bound field takes focus, which is what brings it
        // up.
        password.requestFocus();

        KeyboardService service = KeyboardService.getKeyboardService(activity);
        View root = service.getKeyboardRoot();
        assertNotNull("keyboard not shown in the activity", root.getParent());
        assertEquals(View.VISIBLE, root.getVisibility());
        KeyContentView keys = service.getContentView();
        // Sixteen children is the full key count of this layout, so adding or removing a key fails
        // the test.
        assertEquals(16, keys.getChildCount());

        tap(keys, '7');
        tap(keys, '3');
        tap(keys, '0');
        // After 7, 3 and 0, the key with code -26 followed by 5 yields 730.5, so -26 types the
        // decimal point.
        tap(keys, -26);
        tap(keys, '5');
        assertEquals("730.5", password.getText().toString());
        // -5 removes the last character, turning 730.5 into 730.
        tap(keys, -5);
        assertEquals("730.", password.getText().toString());

        // -3 hides the keyboard by setting its root to GONE. The root stays in the activity.
        tap(keys, -3);
        assertEquals(View.GONE, root.getVisibility());
    }

    @Test
    public void keyboardClosesWhenTheFocusedFieldIsHidden() throws Exception {
        TkKeyboardManager.builder(activity).bindingKeyboard(password, TkKeyboardManager.KEYBOARD_TYPE_RANDOM_DIGITAL);
        password.requestFocus();
        final View root = KeyboardService.getKeyboardService(activity).getKeyboardRoot();
        assertEquals(View.VISIBLE, root.getVisibility());

        // hiding the field takes its focus; the other field is not bound to the keyboard
        password.setVisibility(View.GONE);
        // Hiding the field moves focus to the other field, and the keyboard reacts to that change
        // afterwards, so the test waits for the root to become GONE.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return root.getVisibility() == View.GONE;
            }
        });
    }
}
