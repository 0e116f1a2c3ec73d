/*
 * Text-only header for a swipe-to-refresh layout that mirrors the load-more footer. Each trigger
 * callback sets a string resource, going from empty through the pull and release prompts to the
 * refreshing text. onComplete reuses the load-more complete string.
 */
package com.gartalix.gwms_client.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.gartalix.gwms_client.R;

public class CommonQueryRefreshHeaderView extends AppCompatTextView implements com.aspsine.swipetoloadlayout.SwipeRefreshTrigger,
        com.aspsine.swipetoloadlayout.SwipeTrigger {

    public CommonQueryRefreshHeaderView( Context context ) {
        super( context );
    }

    public CommonQueryRefreshHeaderView( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }

    @Override
    public void onPrepare() {
        setText( "" );
    }

    @Override
    public void onMove( int currentY, boolean swipingToRefresh, boolean refreshEnabled ) {
        if( !swipingToRefresh ) {
            // The pull-down distance is positive here; reaching the header's height (currentY 80
            // with height 80) switches to the release prompt.
            if( currentY >= getHeight() ) {
                setText( R.string.base_release_to_refresh );
            } else {
                setText( R.string.base_pull_to_refresh );
            }
        } else {
            setText( R.string.base_refresh_underway );
        }
    }

    @Override
    public void onRelease() {
        setText( R.string.base_refresh_underway );
    }

    @Override
    public void onComplete() {
        setText( R.string.base_load_more_complete );
    }

    @Override
    public void onReset() {
        setText( "" );
    }

    @Override
    public void onRefresh() {
        setText( R.string.base_refresh_underway );
    }

}
