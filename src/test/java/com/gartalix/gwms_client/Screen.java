/*
 * Drives Robolectric screens from tests the way a user would. It searches a view tree depth-first
 * for a TextView or Button with exactly the given text and clicks it, climbing to a parent that
 * has a listener if needed. After each click it idles the main looper so the click's posted work
 * has run before the test continues. The wait helpers poll AppRig.await on what is shown, on the
 * latest dialog or on the backend's recorded requests, and on timeout rethrow with the screen and
 * dialog texts. firstRow forces a measure and layout so a RecyclerView creates its rows.
 */
package com.gartalix.gwms_client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowDialog;

/** What tests do on a screen as a user would: find a text, click it, wait for a text or a request. */
public final class Screen {
    private Screen() {
    }

    /** The view showing exactly this text under the given one, or null. */
    public static View withText(View view, String text) {
        // Only visible TextViews count, and contentEquals compares any CharSequence, so spanned
        // text matches too; a null text throws a NullPointerException here.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in index order, depth-first, so when a text appears twice the
            // first one in that order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the text, or the first parent that listens for clicks (a list row). */
    public static void click(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            // The message lists every text under the root, so a failing test shows what was on
            // screen instead.
            throw new AssertionError("no \"" + text + "\" in:\n" + AppRig.texts(root));
        }
        // Climbs until a view has a click listener, because a row's inner text usually has none;
        // if no ancestor has one, the topmost view is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs what the click posted to the main looper, so callers can assert right after this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Clicks a button of the dialog shown last. */
    public static void clickInDialog(String text) {
        // Only the last dialog's window is searched, so the same text on the activity behind it is
        // never clicked.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    public static String shown(Activity activity) {
        return AppRig.texts(activity.getWindow().getDecorView());
    }

    public static void awaitText(final Activity activity, final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A substring test over everything shown, not an exact match on one view.
                return shown(activity).contains(text);
            }
        }, activity);
    }

    public static void awaitDialog(final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // No activity is passed, so on timeout only the dialog texts are reported.
                return AppRig.dialogTexts().contains(text);
            }
        }, null);
    }

    /** Waits until the path was asked; returns the body of the first request. */
    public static String awaitRequest(final AppRig.Backend backend, final String path) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The request list is fetched again on every poll.
                return !backend.requests(path).isEmpty();
            }
        }, null);
        // Reads the requests again after the wait; index 0 is the earliest request to that path.
        return backend.requests(path).get(0).getBody().readUtf8();
    }

    /** AppRig.await, telling on timeout what the screen and the last dialog show. */
    public static void await(Callable<Boolean> condition, Activity activity) throws Exception {
        try {
            AppRig.await(condition);
        } catch (AssertionError e) {
            // The original timeout error is kept as the cause.
            throw new AssertionError("timed out; dialog: " + AppRig.dialogTexts()
                    + "; shown: " + (activity == null ? "" : shown(activity)), e);
        }
    }

    /** The first row of a list, laid out on a 1080-wide screen (rows are not laid out under the test runner). */
    public static View firstRow(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // The width is exactly 1080 and the height at most 1920; the list is then laid out at its
        // measured height so the adapter's rows get created. getChildAt returns null when the list
        // has no rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildAt(0);
    }

    /** The button showing this text under the given view, or null. */
    public static Button button(View root, String text) {
        // Unlike withText, visibility is not checked, so a hidden button is found too.
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
