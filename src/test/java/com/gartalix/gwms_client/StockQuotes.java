/*
 * Builds quote answers and session state for tests of the stock screens. serve starts a QuotePeer
 * against the test application. rank, timeShare and timeShareWithRecord return flat arrays in
 * which each key is followed by its value. capitalAccountSession fills the session that the trade
 * buttons check. openDetail launches the detail page through its companion launcher and follows
 * the started intent. confirmDialog and shown walk view trees much as Screen does, but with no
 * visibility check or with one.
 */
package com.gartalix.gwms_client;

import static org.robolectric.Shadows.shadowOf;


import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.api.model.Auths;
import com.gartalix.gwms_client.api.model.Role;
import com.gartalix.zzt_module.quotation.QuotePeer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Quotes for the app's screens in tests: a quote peer on 127.0.0.1 (QuotePeer, in app.link's
 * format) that QuotationConn.getInstance is made on, and the answers the quote screens read.
 */
public final class StockQuotes {

    private StockQuotes() {
    }

    public static QuotePeer serve() throws Exception {
        return new QuotePeer().serveApp(RuntimeEnvironment.getApplication());
    }

    /**
     * A ranking page (actions 2019x, 20601, 20620; 60 with the page size): rows of
     * "name|price|change rate|code", all of the given market number.
     */
    public static Object[] rank(String marketNo, String... rows) {
        // The header row ends with a bar and CRLF, the same as each data row.
        StringBuilder grid = new StringBuilder("名称|最新|涨幅|代码|\r\n");
        StringBuilder markets = new StringBuilder();
        for (String row : rows) {
            grid.append(row).append("|\r\n");
            // Adds one market number per row, in row order, each followed by a bar.
            markets.append(marketNo).append('|');
        }
        // Example: rank("1", "a|1|2|c", "b|1|2|d") gives ErrorNo "4", MaxCount "2", a BinData of 2
        // + 4 × 3 = 14 zero bytes and NewMarketNo "1|1|".
        return new Object[]{"ErrorNo", String.valueOf(rows.length + 2), "MaxCount", String.valueOf(rows.length),
                "Grid", grid.toString(), "BinData", QuotePeer.base64(new byte[2 + 4 * (rows.length + 1)]),
                "NewMarketNo", markets.toString()};
    }

    /**
     * The time-share answer (20109) of a stock: base and previous close 10.00, high 10.10, low 9.90,
     * two minutes traded.
     */
    public static Object[] timeShare(String name, String marketNo) throws Exception {
        // Both field lists are packed by QuotePeer.fields and base64-encoded before they go into
        // the answer.
        byte[] header = QuotePeer.fields(4, 1000, 4, 1000, 1, 2, 1, 2, 4, 1010, 8, 5000, 4, 990, 1, 0, 4, 0);
        byte[] grid = QuotePeer.fields(4, 0, 4, 0, 4, 100, 4, 5, 4, 2, 4, 200);
        // BinData is the name and a bar as UTF-8 bytes followed by the encoded header.
        // AccountIndex must stay the last value, because timeShareWithRecord overwrites the final
        // slot.
        return new Object[]{"ErrorNo", "2", "NewMarketNo", marketNo, "MaxCount", "241",
                "EndDate", "20240102|", "BeginDate", "09:30|11:30|13:00|15:00|",
                "BinData", QuotePeer.concat((name + "|").getBytes(StandardCharsets.UTF_8), QuotePeer.base64(header)),
                "Grid", QuotePeer.base64(grid), "AccountIndex", "0"};
    }

    /**
     * The time-share answer with the stock's record too, as asked by a page that sends AccountIndex 2:
     * the quote's header then carries the name (the record key, then the name; the parser keeps the
     * fields it read). Without the record the header has no name and no order book.
     */
    public static Object[] timeShareWithRecord(String name, String marketNo) throws Exception {
        Object[] answer = timeShare(name, marketNo);
        // This relies on AccountIndex's value being the final element of timeShare's array; moving
        // that key would overwrite another value.
        answer[answer.length - 1] = "2"; // AccountIndex
        // copyOf pads the array with two nulls, which the next lines fill with the WTAccount key
        // and its value.
        Object[] all = java.util.Arrays.copyOf(answer, answer.length + 2);
        all[answer.length] = "WTAccount";
        // The record value is the encoded field followed by the name between bars, as UTF-8.
        all[answer.length + 1] = QuotePeer.concat(QuotePeer.base64(QuotePeer.fields(4, 700)),
                ("|" + name + "|").getBytes(StandardCharsets.UTF_8));
        return all;
    }

    /** A logged-in client with a capital account (what the trade buttons of a stock ask for). */
    public static void capitalAccountSession() {
        // Sets the account id, token and logged-in flag first, then a CUST role with one
        // Base-CapitalAccount/Exist auth granted as "1".
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        Auths auth = new Auths();
        auth.setResourceCode("Base-CapitalAccount");
        auth.setActionCode("Exist");
        auth.setHasThisAuth("1");
        Role role = new Role();
        role.setCode("CUST");
        role.setAuths(Collections.singletonList(auth));
        SessionState.setCurrentRole(role);
    }

    /** The detail of 浦发银行 (600000, Shanghai A share 4353), opened as a quote list row opens it. */
    public static StockAllFactorActivity openDetail() throws Exception {
        // A bare activity serves only as the launching context; the intent it starts is picked up
        // by AppRig.nextStarted.
        StockAllFactorActivity.Companion.launchActivity(Robolectric.buildActivity(Activity.class).setup().get(),
                "600000", "sh", "浦发银行", "4353");
        // The cast fails if the launcher started a different screen.
        return (StockAllFactorActivity) AppRig.follow(AppRig.nextStarted());
    }

    /** Presses the confirm button of the dialog shown last. */
    public static void confirmDialog() {
        String label = RuntimeEnvironment.getApplication().getString(R.string.base_dialog_confirm);
        // find returns null when the label is absent, and then this throws a NullPointerException.
        // The matching view itself is clicked, with no climb to a parent that listens.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Like Screen.withText, except that hidden views also match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The views of the type shown under the root. */
    public static <T extends View> List<T> shown(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        // isShown is false when this view or any ancestor is hidden, so a whole hidden subtree is
        // cut off at its top.
        if (!root.isShown()) {
            return out;
        }
        // The root comes first, before its descendants, so the list is in depth-first order.
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(shown(group.getChildAt(i), type));
            }
        }
        return out;
    }
}
