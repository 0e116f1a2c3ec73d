/*
 * Holds the helpers the option tests share. loggedIn sets the app session and an option login with
 * a fund account, and openIndex first empties the started-intent queue and then starts the option
 * index directly. tap clicks an index entry and follows what it started. clickText walks the shown
 * view tree depth first and clicks the first TextView whose text matches, and clickInDialog runs
 * the same walk on the latest dialog.
 */
package com.gartalix.gwms_client.activity.stock_hund_sun_option;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptClientLoginResponse;
import com.gartalix.gwms_client.config.SessionState;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the option tests share: a logged-in option account, the option index, a tap on a shown text. */
public final class OptionRig {

    /**
     * Path prefix of every option counter call; tests append the call name.
     */
    public static final String API = "/api/counter-service/03/option/";

    /**
     * Only static helpers, so no instances.
     */
    private OptionRig() {
    }

    /** The session after the app login and the option account login. */
    public static void loggedIn() {
        SessionState.setAccountId("1001");
        SessionState.setClientId("C1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // An option login response with only the fund account set stands for the completed option
        // login.
        OptClientLoginResponse option = new OptClientLoginResponse();
        option.setFundAccount("88001");
        SessionState.setOptLoginResponse(option);
    }

    /** The option index as the option login opens it. */
    public static Activity openIndex() throws Exception {
        // The loop body is empty because each call takes one intent off the queue; the loop ends
        // when the queue returns null.
        while (AppRig.nextStarted() != null) {
            // what an earlier screen of the test started is not this index
        }
        return AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), StockHundSunOptionIndexActivity.class));
    }

    /** Taps the entry of the index and follows what it starts. */
    public static Activity tap(Activity index, int id) throws Exception {
        index.findViewById(id).performClick();
        return AppRig.follow(AppRig.nextStarted());
    }

    /** Clicks the first shown view whose text is the given one, under the root. */
    public static boolean clickText(View root, String text) {
        // A hidden view or a view under a hidden parent is never clicked, and its children are not
        // searched.
        if (!root.isShown()) {
            return false;
        }
        // contentEquals compares the characters of any CharSequence, so a styled text still
        // matches; the match must be the whole text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            // Returns performClick's result, which is true only when a click listener ran; on
            // false the caller goes on to the next sibling.
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Children are searched in index order, so the first match in depth-first order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the text in the dialog shown last. */
    public static boolean clickInDialog(String text) {
        // Returns false when no dialog has been shown yet.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && clickText(dialog.getWindow().getDecorView(), text);
    }
}
