/*
 * A menu row that inflates item_simple_menu into itself and configures it from XML attributes: a
 * title, an optional trailing image and an optional bottom divider. Both attribute-taking
 * constructors inflate first and then call applyAttributes, which needs the inflated children to
 * exist. The two public setters toggle the image and the divider after creation.
 */
package com.gartalix.gwms_client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gartalix.gwms_client.R;

public class SimpleMenuLayout extends RelativeLayout {

    /**
     * Children of the inflated layout, looked up once in applyAttributes. They stay null until
     * then.
     */
    private AppCompatTextView titleView = null;
    private View bottomLine = null;
    private ImageView nextImageView = null;

    public SimpleMenuLayout(Context context) {
        this(context, null);
    }

    public SimpleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the row's children directly to this layout.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_simple_menu, this);
        // With null attrs, as from the one-argument constructor, the array holds no values and the
        // defaults below apply.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable
                .SimpleMenuLayout);
        applyAttributes(typedArray);
    }

    public SimpleMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_simple_menu, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable
                .SimpleMenuLayout);
        applyAttributes(typedArray);
    }


    /**
     * 页面元素初始化
     *
     * @param typedArray
     */
    private void applyAttributes(TypedArray typedArray) {
        // Both flags default to true, so a row shows its image and divider unless XML turns them
        // off. A missing title yields null, which leaves the text empty.
        boolean bIsShowBackImg = typedArray.getBoolean(R.styleable.SimpleMenuLayout_menu_isBackImg, true);
        boolean bIsShowBottomLine = typedArray.getBoolean(R.styleable.SimpleMenuLayout_menu_isBottomLine, true);
        String gTitle = typedArray.getString(R.styleable.SimpleMenuLayout_menu_title);
        nextImageView = (ImageView) findViewById(R.id.nextImageView);
        titleView = (AppCompatTextView) findViewById(R.id.title);
        bottomLine = findViewById(R.id.bottomLine);
        titleView.setText(gTitle);
        setButtomLine(bIsShowBottomLine);
        setNextIndicator(bIsShowBackImg);
        // Recycled last because the array must not be read after this.
        typedArray.recycle();
    }

    /**
     * 设置按钮下线
     *
     * @param show 是否显示
     */
    public void setButtomLine(Boolean show) {
        // Takes a boxed Boolean, so passing null throws NullPointerException on unboxing. GONE
        // also removes the divider's space from the layout.
        if (show) {
            bottomLine.setVisibility(VISIBLE);
        } else {
            bottomLine.setVisibility(GONE);
        }
    }

    /**
     * 设置next指示
     *
     * @param show 是否显示
     */
    public void setNextIndicator(Boolean show) {
        // As with the divider, null throws on unboxing, and GONE frees the image's space.
        if (show) {
            nextImageView.setVisibility(VISIBLE);
        } else {
            nextImageView.setVisibility(GONE);
        }
    }
}
