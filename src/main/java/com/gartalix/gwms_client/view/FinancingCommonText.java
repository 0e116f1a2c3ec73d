/*
 * Fills a title/content row from XML attributes. Each constructor inflates the layout into this
 * view and then calls applyAttributes. applyAttributes finds the child views, sets the title and
 * content text, toggles the bottom line and recycles the TypedArray. The public setters and the
 * getter act on the same two TextViews afterwards.
 */
package com.gartalix.gwms_client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartalix.gwms_client.R;

/**
 * Title and content row built from R.layout.fanancing_common_text. The one-argument constructor
 * inflates the same layout with default attributes.
 */
public class FinancingCommonText extends RelativeLayout {

    private TextView titleView;
    private TextView contentView;

    public FinancingCommonText(Context context) {
        this(context, null);
    }

    public FinancingCommonText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.fanancing_common_text, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FinancingCommonText);
        applyAttributes(a);
    }

    public FinancingCommonText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.fanancing_common_text, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FinancingCommonText);
        applyAttributes(a);
    }

    private void applyAttributes(TypedArray attributes) {
        // Must run after inflate, because these lookups only find the children that the layout has
        // just added to this view.
        titleView = (TextView) findViewById(R.id.titleTextView);
        contentView = (TextView) findViewById(R.id.contentTextView);
        View bottomLine = findViewById(R.id.bottomLine);
        // 获取xml传递过来的参数
        // 标题
        String title = attributes.getString(R.styleable.FinancingCommonText_financing_title);
        //内容
        String contentText = attributes.getString(R.styleable.FinancingCommonText_financing_content_text);
        //是否显示下划线
        boolean  isBottomLine = attributes.getBoolean(R.styleable.FinancingCommonText_financing_is_bottom_line,true);
        //设置值
        titleView.setText(title);
        // A missing or empty content attribute shows the placeholder "--" instead of blank text.
        if(contentText!=null && !contentText.isEmpty()) {
            contentView.setText(contentText);
        }else{
            contentView.setText("--");
        }if(isBottomLine){
            // The bottom line is shown unless the XML sets financing_is_bottom_line to false,
            // because getBoolean defaults to true.
            bottomLine.setVisibility(VISIBLE);
        }else{
            bottomLine.setVisibility(GONE);
        }
        // Recycled last; the TypedArray must not be read after this call.
        attributes.recycle();
    }

    /**
     * 设置编辑框里的内容
     * @param contentString 字符串
     */
    public  void  setContentString(CharSequence contentString){
        // Unlike the XML path, no "--" substitution happens here, so null or empty text is shown
        // as given.
        contentView.setText(contentString);
    }
    /**
     * 设置标题
     * @param titleString 字符串
     */
    public  void  setTitleString(String titleString){
        titleView.setText(titleString);
    }

    //获取编辑框
    public CharSequence getContentString(){
        // Returns whatever is displayed, so a row created without content text yields "--" rather
        // than an empty value.
        return  contentView.getText();
    }
}
