/*
 * A SmartTable that turns off the table title and both sequence bars, leaving only column titles
 * and rows. The same setup runs from every constructor, so the table looks the same whether built
 * in code or inflated from XML.
 */
package com.gartalix.gwms_client.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Table of the rank and query lists: column titles and rows only, without the table title and the
 * row / column sequence bars. Each list gives its own columns, formats and cell colours.
 */
@SuppressWarnings("rawtypes")
public class RankTable extends com.bin.david.form.core.SmartTable {

    public RankTable(Context context) {
        super(context);
        initConfig();
    }

    public RankTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfig();
    }

    public RankTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConfig();
    }

    private void initConfig() {
        // The config setters chain, so all three flags are set in one expression on the table's
        // own config.
        getConfig().setShowXSequence(false).setShowYSequence(false).setShowTableTitle(false);
    }
}
