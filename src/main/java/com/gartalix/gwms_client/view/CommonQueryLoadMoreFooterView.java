/*
 * Text-only footer for a swipe-to-load layout: each trigger callback replaces the text with a
 * string resource. The text goes from empty (prepare, reset) through the pull and release prompts
 * to loading and complete. It keeps no state of its own, so what it shows depends only on the
 * latest callback.
 */
package com.gartalix.gwms_client.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.gartalix.gwms_client.R;

public class CommonQueryLoadMoreFooterView extends AppCompatTextView implements com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger,
        com.aspsine.swipetoloadlayout.SwipeTrigger {

    public CommonQueryLoadMoreFooterView( Context context ) {
        super( context );
    }

    public CommonQueryLoadMoreFooterView( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }

    @Override
    public void onLoadMore() {
        setText( R.string.base_load_more_loading );
    }

    @Override
    public void onPrepare() {
        setText( "" );
    }

    @Override
    public void onMove( int currentY, boolean swipingToRefresh, boolean refreshEnabled ) {
        if( !swipingToRefresh ) {
            // While the user is pulling up, currentY is negative; once the pull reaches the
            // footer's full height (height 60, currentY -60 or less) the release prompt replaces
            // the pull prompt.
            if( currentY <= -getHeight() ) {
                setText( R.string.base_load_more_release );
            } else {
                setText( R.string.base_load_more_to_load );
            }
        } else {
            setText( R.string.base_load_more_returning );
        }
    }

    @Override
    public void onRelease() {
        setText( R.string.base_load_more_loading );
    }

    @Override
    public void onComplete() {
        setText( R.string.base_load_more_complete );
    }

    @Override
    public void onReset() {
        setText( "" );
    }

}
