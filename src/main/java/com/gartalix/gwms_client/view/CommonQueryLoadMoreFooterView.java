package com.gartalix.gwms_client.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.gartalix.gwms_client.R;

public class CommonQueryLoadMoreFooterView extends AppCompatTextView implements com.aspsine.swipetoloadlayout.e_2,
        com.aspsine.swipetoloadlayout.h_2 {

    public CommonQueryLoadMoreFooterView( Context context ) {
        super( context );
    }

    public CommonQueryLoadMoreFooterView( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }

    @Override
    public void a() {
        setText( R.string.base_load_more_loading );
    }

    @Override
    public void b() {
        setText( "" );
    }

    @Override
    public void a( int currentY, boolean swipingToRefresh, boolean refreshEnabled ) {
        if( !swipingToRefresh ) {
            // The footer is pulled upward, so currentY is negative; once it passes the full view
            // height the text switches to "release".
            if( currentY <= -getHeight() ) {
                setText( R.string.base_load_more_release );
            } else {
                setText( R.string.base_load_more_to_load );
            }
        } else {
            // While a refresh swipe is in progress the footer only shows the returning text.
            setText( R.string.base_load_more_returning );
        }
    }

    @Override
    public void c() {
        setText( R.string.base_load_more_loading );
    }

    @Override
    public void d() {
        setText( R.string.base_load_more_complete );
    }

    @Override
    public void e() {
        setText( "" );
    }

}
