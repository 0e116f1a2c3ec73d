/*
 * A title bar built from the item_title_bar layout and set up from TitleBarItem XML attributes
 * when it is inflated. The attributes supply the title, back text, info text and subtitle, and
 * decide whether the bottom line, subtitle and back image are shown. After construction, only the
 * title, the back text and the back layout's visibility can be changed through the public setters.
 */
package com.gartalix.gwms_client.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartalix.gwms_client.R;

public class TitleBarItem extends RelativeLayout {

    private TextView titleView;
    private TextView backContentView;
    private LinearLayout backLayout;

    public TitleBarItem(Context context) {
        // With null attrs, obtainStyledAttributes gives every attribute its default, so the bar
        // shows the back image, with no bottom line, no subtitle, and empty title, back and info
        // texts.
        this(context, null);
    }

    public TitleBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.item_title_bar, this);
        // The TypedArray is handed to initViews, which recycles it once it has been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarItem);
        initViews(typedArray);
    }

    public TitleBarItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.item_title_bar, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarItem);
        initViews(typedArray);
    }

    @SuppressLint("NewApi")
    private void initViews(TypedArray typedArray) {
        backLayout = (LinearLayout) findViewById(R.id.backLinearLayout);
        titleView = (TextView) findViewById(R.id.titleTextView);
        ImageView backImageView = (ImageView) findViewById(R.id.backImageView);
        backContentView = (TextView) findViewById(R.id.backContentTextView);
        TextView subTitleTextView = (TextView) findViewById(R.id.subTitleTextView);
        TextView infoTextView = (TextView) findViewById(R.id.infoTextView);
        View bottomLine = findViewById(R.id.bottomLine);

        String title = typedArray.getString(R.styleable.TitleBarItem_titleBarItem_title);
        String backContent = typedArray.getString(R.styleable.TitleBarItem_backContentTextView);
        String infoStr = typedArray.getString(R.styleable.TitleBarItem_infoTextView);
        String subTitle = typedArray.getString(R.styleable.TitleBarItem_subTitleTextView);
        // Defaults: no bottom line, back image shown, subtitle hidden, unless the XML says
        // otherwise.
        boolean isBottomLine = typedArray.getBoolean(R.styleable.TitleBarItem_TitleBarItem_isBottomLine, false);
        boolean isBackImg = typedArray.getBoolean(R.styleable.TitleBarItem_TitleBarItem_isBackImg, true);
        boolean isSubTitle = typedArray.getBoolean(R.styleable.TitleBarItem_isSubTitle, false);

        infoTextView.setText(infoStr);
        titleView.setText(title);
        // A missing back text attribute gives a null string, which is shown here as an empty text.
        if(backContent == null){
            backContentView.setText("");
        }else{
            backContentView.setText(backContent);
        }

        if(isBottomLine){
            bottomLine.setVisibility(View.VISIBLE);
        }else{
            bottomLine.setVisibility(View.GONE);
        }

        // The subtitle text is only applied when the subtitle is shown.
        if(isSubTitle){
            subTitleTextView.setVisibility(View.VISIBLE);
            subTitleTextView.setText(subTitle);
        }else{
            subTitleTextView.setVisibility(View.GONE);
        }


        if(isBackImg){
            backImageView.setVisibility(View.VISIBLE);
        }else{
            backImageView.setVisibility(View.GONE);
        }
        typedArray.recycle();
    }

    public void setText(String title){
        titleView.setText(title);
    }

    /**
     * Sets the title text in the same way as setText.
     */
    public void setIs(String title){
        titleView.setText(title);
    }

    public void setBackContentText(String content){
        backContentView.setText(content);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE; the null check skips the
     * call if the layout has no back layout view.
     */
    public void setBackLinearLayoutVisibility(int isVisibility){
        if(backLayout != null){
            backLayout.setVisibility(isVisibility);
        }
    }
}
