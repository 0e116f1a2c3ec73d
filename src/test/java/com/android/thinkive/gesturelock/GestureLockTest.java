/*
 * Drives the gesture password flow through GestureLockManager and the screens it starts: setting a
 * pattern on EditLockPatternActivity, checking it on VerifyLockPatternActivity, and clearing it.
 * Each screen is opened from the intent the manager started and is fed drawn cell lists directly.
 * The callback records its calls in events so tests can compare their order. hasGesturePassword
 * reports "1" or "0" for whether a pattern is saved.
 */
package com.android.thinkive.gesturelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    /**
     * Four cells each; OTHER ends on the same two cells as PATTERN but starts elsewhere, so it
     * differs only in its first half.
     */
    private static final List<LockPatternView.Cell> PATTERN = Arrays.asList(new LockPatternView.Cell(0, 0),
            new LockPatternView.Cell(1, 0), new LockPatternView.Cell(2, 0), new LockPatternView.Cell(2, 1));
    private static final List<LockPatternView.Cell> OTHER = Arrays.asList(new LockPatternView.Cell(0, 2),
            new LockPatternView.Cell(1, 1), new LockPatternView.Cell(2, 0), new LockPatternView.Cell(2, 1));

    private Application app;
    private GestureLockManager manager;
    private final List<String> events = new ArrayList<>();

    /**
     * Each callback adds one string to events, including the boolean for cancel and modify.
     */
    private final GestureLockManager.GestureLockCallback callback = new GestureLockManager.GestureLockCallback() {
        @Override
        public void onCancelGestureLock(boolean sucess) {
            events.add("cancel:" + sucess);
        }

        @Override
        public void onModifyGestureLock(boolean sucess) {
            events.add("modify:" + sucess);
        }

        @Override
        public void setPatternLockSucceed() {
            events.add("set");
        }

        @Override
        public void setPatternLockFailed() {
            events.add("setFailed");
        }

        @Override
        public void onClickForgetPassword() {
            events.add("forget");
        }

        @Override
        public void onClickUseOtherAccount() {
            events.add("otherAccount");
        }

        @Override
        public void onVerifyFailed() {
            events.add("verifyFailed");
        }

        @Override
        public void onVerifySucceed() {
            events.add("verified");
        }
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The manager is a static singleton; clearing its instance field gives each test a new one
        // bound to that test's host activity.
        Field instance = GestureLockManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        manager = GestureLockManager.getInstance(host);
        manager.setAccount("13800000000");
        manager.setMaxFailCount(5);
    }

    private <T extends Activity> T openedScreen(Class<T> type) {
        // Takes the next started intent, which is consumed so a later call gets the following one,
        // checks that it targets type, and builds that screen from it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private void setPattern() {
        manager.startSetGestureWithCallback(callback);
        EditLockPatternActivity edit = openedScreen(EditLockPatternActivity.class);
        // The same four-cell pattern drawn twice is saved, reports set and closes the screen.
        edit.onPatternDetected(PATTERN);
        edit.onPatternDetected(PATTERN);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void setVerifyAndClearTheGesturePassword() {
        assertEquals("0", manager.hasGesturePassword());
        setPattern();
        assertEquals("1", manager.hasGesturePassword());
        assertEquals(Arrays.asList("set"), events);

        manager.setListener(callback);
        manager.startVerifyActivity(false, true);
        VerifyLockPatternActivity verify = openedScreen(VerifyLockPatternActivity.class);
        verify.onPatternDetected(PATTERN);
        assertTrue(verify.isFinishing());
        assertEquals(Arrays.asList("set", "verified"), events);

        // With these arguments the verify screen clears the saved pattern after a correct drawing
        // and reports cancel:true.
        manager.verifyGesturePassword(callback, "1", null, "1");
        VerifyLockPatternActivity clear = openedScreen(VerifyLockPatternActivity.class);
        clear.onPatternDetected(PATTERN);
        assertEquals(Arrays.asList("set", "verified", "cancel:true"), events);
        assertEquals("0", manager.hasGesturePassword());
    }

    @Test
    public void aPatternNeedsFourCellsAndTwoMatchingDrawings() {
        manager.startSetGestureWithCallback(callback);
        EditLockPatternActivity edit = openedScreen(EditLockPatternActivity.class);
        // Three cells are too few: drawn twice, nothing is saved, no callback runs and the screen
        // stays open.
        edit.onPatternDetected(PATTERN.subList(0, 3));
        edit.onPatternDetected(PATTERN.subList(0, 3));
        assertEquals("0", manager.hasGesturePassword());
        assertFalse(edit.isFinishing());

        edit.onPatternDetected(PATTERN);
        // Two four-cell drawings that differ report setFailed once and save nothing.
        edit.onPatternDetected(OTHER);
        assertEquals("0", manager.hasGesturePassword());
        assertEquals(Arrays.asList("setFailed"), events);
        assertFalse(edit.isFinishing());
    }

    @Test
    public void tooManyWrongPatternsDropTheSavedGesture() {
        setPattern();
        events.clear();
        // With at most two failures, the first wrong drawing keeps the pattern, and the second
        // removes it, reports verifyFailed and closes the screen.
        manager.setMaxFailCount(2);
        manager.setListener(callback);
        manager.startVerifyActivity(false, true);
        VerifyLockPatternActivity verify = openedScreen(VerifyLockPatternActivity.class);

        verify.onPatternDetected(OTHER);
        assertEquals("1", manager.hasGesturePassword());
        assertFalse(verify.isFinishing());
        verify.onPatternDetected(OTHER);
        assertEquals("0", manager.hasGesturePassword());
        assertEquals(Arrays.asList("verifyFailed"), events);
        assertTrue(verify.isFinishing());
    }

    @Test
    public void wrongPatternsCountAcrossRelaunchesUntilAnUnlock() {
        setPattern();
        events.clear();
        manager.setMaxFailCount(2);
        manager.setListener(callback);
        manager.startVerifyActivity(false, true);
        // Failures are counted across screens, and a correct drawing resets the count: wrong (1),
        // right (0, verified), wrong (1) keeps the pattern. Had the right drawing not reset the
        // count, the third drawing would already have hit the limit of 2.
        openedScreen(VerifyLockPatternActivity.class).onPatternDetected(OTHER);
        manager.startVerifyActivity(false, true);
        openedScreen(VerifyLockPatternActivity.class).onPatternDetected(PATTERN);
        manager.startVerifyActivity(false, true);
        openedScreen(VerifyLockPatternActivity.class).onPatternDetected(OTHER);
        assertEquals("1", manager.hasGesturePassword());

        manager.startVerifyActivity(false, true);
        VerifyLockPatternActivity relaunched = openedScreen(VerifyLockPatternActivity.class);
        relaunched.onPatternDetected(OTHER);
        assertEquals("0", manager.hasGesturePassword());
        // The first wrong drawing reports nothing; only reaching the limit reports verifyFailed.
        assertEquals(Arrays.asList("verified", "verifyFailed"), events);
        assertTrue(relaunched.isFinishing());
    }
}
