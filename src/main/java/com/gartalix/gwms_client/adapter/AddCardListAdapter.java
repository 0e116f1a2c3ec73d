/*
 * Shows a list of strings in which the last row is an "add bank card" entry. Clicking that row
 * opens a full-screen page at ProfileApi.cardPaymentUrl; clicking any other row forwards the click
 * to the parent view.
 */
package com.gartalix.gwms_client.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.gartalix.gwms_client.activity.InfoFullScreenActivity;
import com.gartalix.gwms_client.api.ProfileApi;

import java.util.List;

public class AddCardListAdapter extends ArrayAdapter<String> {
    public AddCardListAdapter(@NonNull Context context, int resource, @NonNull List<String> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull final ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The listener is set again on every getView call, so a recycled view always carries the
        // position it is currently showing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 4 items, only position 3 opens the page, and positions 0 to 2 call
                // parent.performClick().
                if (position == getCount() - 1) {
                    InfoFullScreenActivity.start(parent.getContext(), ProfileApi.cardPaymentUrl, "添加银行卡", true);
                } else {
                    parent.performClick();
                }
            }
        });
        return view;
    }
}
